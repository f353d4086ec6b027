/*
 * Carries a new blood glucose reading for Gson to turn into JSON. It has the same keys as one
 * BloodGlucoseTrackerResourceList entry, without the id and links. Callers fill it through the
 * setters. With Gson's defaults, fields left null are omitted from the output.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBloodGlucoseRecordBean {
    @SerializedName("readingDate")
    @Expose
    private Long readingDate;
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    @SerializedName("comments")
    @Expose
    private String comments;
    /**
     * A free-form string, so the class imposes no fixed set of values for when the reading was
     * taken.
     */
    @SerializedName("bloodGlucoseReadingTakenWhen")
    @Expose
    private String bloodGlucoseReadingTakenWhen;
    /**
     * An Integer, matching the list entry's type, so a round trip keeps the value whole.
     */
    @SerializedName("bloodGlucoseReading")
    @Expose
    private Integer bloodGlucoseReading;

    public Integer getBloodGlucoseReading() {
        return bloodGlucoseReading;
    }

    public String getBloodGlucoseReadingTakenWhen() {
        return bloodGlucoseReadingTakenWhen;
    }

    public String getComments() {
        return comments;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public Long getReadingDate() {
        return readingDate;
    }

    /**
     * Stores the value without validation. A null here simply drops the key from the serialized
     * JSON.
     */
    public void setBloodGlucoseReading(Integer bloodGlucoseReading) {
        this.bloodGlucoseReading = bloodGlucoseReading;
    }

    public void setBloodGlucoseReadingTakenWhen(String bloodGlucoseReadingTakenWhen) {
        this.bloodGlucoseReadingTakenWhen = bloodGlucoseReadingTakenWhen;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setReadingDate(Long readingDate) {
        this.readingDate = readingDate;
    }
}

/*
 * Carries a new blood pressure reading for Gson to turn into JSON. It has the same keys as one
 * BloodPressureTrackerResourceList entry, minus the id and links. Callers fill it through the
 * setters. Under Gson's default settings, any field still null is left out of the output rather
 * than written as null.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBPRecordBean {
    /**
     * Every field is boxed, so a caller can leave any value unset and it drops out of the JSON.
     */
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
     * Systolic, diastolic and pulse are whole numbers here, matching the Integer fields of the
     * list entry.
     */
    @SerializedName("systolicReading")
    @Expose
    private Integer systolicReading;
    @SerializedName("diastolicReading")
    @Expose
    private Integer diastolicReading;
    @SerializedName("pulseReading")
    @Expose
    private Integer pulseReading;

    public String getComments() {
        return comments;
    }

    public Integer getDiastolicReading() {
        return diastolicReading;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public Integer getPulseReading() {
        return pulseReading;
    }

    public Long getReadingDate() {
        return readingDate;
    }

    public Integer getSystolicReading() {
        return systolicReading;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDiastolicReading(Integer diastolicReading) {
        this.diastolicReading = diastolicReading;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setPulseReading(Integer pulseReading) {
        this.pulseReading = pulseReading;
    }

    public void setReadingDate(Long readingDate) {
        this.readingDate = readingDate;
    }

    /**
     * Stores the value as given, with no range or ordering check against the diastolic reading.
     */
    public void setSystolicReading(Integer systolicReading) {
        this.systolicReading = systolicReading;
    }
}

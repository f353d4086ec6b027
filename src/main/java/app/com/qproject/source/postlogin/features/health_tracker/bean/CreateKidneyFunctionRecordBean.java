/*
 * Carries a new kidney function reading for Gson to turn into JSON. Its keys match a
 * KidneyFunctionTrackerResourceList entry, without the id, links and comments. Callers fill it
 * through the setters. With Gson's defaults, any field left null is omitted from the output.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateKidneyFunctionRecordBean {
    @SerializedName("readingDate")
    @Expose
    private Long readingDate;
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * The three readings are Doubles, so they accept fractional values and each may stay null when
     * not entered.
     */
    @SerializedName("serumCreatinineReading")
    @Expose
    private Double serumCreatinineReading;
    @SerializedName("bloodUreaNitrogenReading")
    @Expose
    private Double bloodUreaNitrogenReading;
    /**
     * The key is the all-lowercase egfrreading, the same key KidneyFunctionListBean reads, so the
     * JSON name stays consistent across the two classes.
     */
    @SerializedName("egfrreading")
    @Expose
    private Double egfrreading;

    public Double getBloodUreaNitrogenReading() {
        return bloodUreaNitrogenReading;
    }

    public Double getEgfrreading() {
        return egfrreading;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public Long getReadingDate() {
        return readingDate;
    }

    public Double getSerumCreatinineReading() {
        return serumCreatinineReading;
    }

    public void setBloodUreaNitrogenReading(Double bloodUreaNitrogenReading) {
        this.bloodUreaNitrogenReading = bloodUreaNitrogenReading;
    }

    public void setEgfrreading(Double egfrreading) {
        this.egfrreading = egfrreading;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setReadingDate(Long readingDate) {
        this.readingDate = readingDate;
    }

    /**
     * Stores the value without any range check.
     */
    public void setSerumCreatinineReading(Double serumCreatinineReading) {
        this.serumCreatinineReading = serumCreatinineReading;
    }
}

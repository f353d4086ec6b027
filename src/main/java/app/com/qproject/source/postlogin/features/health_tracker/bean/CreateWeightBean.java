/*
 * Carries a new weight entry for Gson to turn into JSON. It is the request form of one
 * WeightRecordListBean entry, without the id and links.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateWeightBean {
    /**
     * The field is readingDate, but its JSON key is readingData, the same key WeightRecordListBean
     * reads. Renaming only one side would stop the date from matching.
     */
    @SerializedName("readingData")
    @Expose
    private Long readingDate;
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * A Double, so fractional weights are kept, and a null value is left out under Gson's
     * defaults.
     */
    @SerializedName("weightInKg")
    @Expose
    private Double weightInKg;


    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public Long getReadingDate() {
        return readingDate;
    }

    public Double getWeightInKg() {
        return weightInKg;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setReadingDate(Long readingDate) {
        this.readingDate = readingDate;
    }

    public void setWeightInKg(Double weightInKg) {
        this.weightInKg = weightInKg;
    }
}

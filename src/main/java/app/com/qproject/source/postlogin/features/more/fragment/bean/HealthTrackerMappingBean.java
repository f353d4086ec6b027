/*
 * Holds one record of per-tracker on/off switches tied to an individual, as Gson reads it from or
 * writes it to JSON. Each private field carries a @SerializedName key matching its own name plus
 * @Expose, and the getters and setters only read and write those fields with no checks or
 * defaults. Being Serializable, an instance can also go through Java object serialization.
 */
package app.com.qproject.source.postlogin.features.more.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every flag and the version are boxed, so a key missing from the JSON leaves the field null
 * instead of false or 0; code that unboxes a getter result, such as if
 * (bean.getEnableWeightTracker()), throws NullPointerException in that case.
 */
public class HealthTrackerMappingBean implements Serializable {

    /**
     * Timestamps stay as the raw JSON strings; nothing in this class parses or validates them.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("enableBloodGlucoseTracker")
    @Expose
    private Boolean enableBloodGlucoseTracker;
    @SerializedName("enableBloodPressureTracker")
    @Expose
    private Boolean enableBloodPressureTracker;
    /**
     * enableHealthTracker is stored beside the per-tracker flags, not derived from them, so
     * setting one leaves the others as they were.
     */
    @SerializedName("enableHealthTracker")
    @Expose
    private Boolean enableHealthTracker;
    @SerializedName("enableKidneyFunctionTracker")
    @Expose
    private Boolean enableKidneyFunctionTracker;
    @SerializedName("enableWeightTracker")
    @Expose
    private Boolean enableWeightTracker;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("individualId")
    @Expose
    private String individualId;
    @SerializedName("lastModified")
    @Expose
    private String lastModified;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    /**
     * version is held as sent and is never incremented or compared here.
     */
    @SerializedName("version")
    @Expose
    private Integer version;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Boolean getEnableBloodGlucoseTracker() {
        return enableBloodGlucoseTracker;
    }

    public Boolean getEnableBloodPressureTracker() {
        return enableBloodPressureTracker;
    }

    public Boolean getEnableHealthTracker() {
        return enableHealthTracker;
    }

    public Boolean getEnableKidneyFunctionTracker() {
        return enableKidneyFunctionTracker;
    }

    public Boolean getEnableWeightTracker() {
        return enableWeightTracker;
    }

    public String getId() {
        return id;
    }

    public String getIndividualId() {
        return individualId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public Integer getVersion() {
        return version;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEnableBloodGlucoseTracker(Boolean enableBloodGlucoseTracker) {
        this.enableBloodGlucoseTracker = enableBloodGlucoseTracker;
    }

    public void setEnableBloodPressureTracker(Boolean enableBloodPressureTracker) {
        this.enableBloodPressureTracker = enableBloodPressureTracker;
    }

    public void setEnableHealthTracker(Boolean enableHealthTracker) {
        this.enableHealthTracker = enableHealthTracker;
    }

    public void setEnableKidneyFunctionTracker(Boolean enableKidneyFunctionTracker) {
        this.enableKidneyFunctionTracker = enableKidneyFunctionTracker;
    }

    public void setEnableWeightTracker(Boolean enableWeightTracker) {
        this.enableWeightTracker = enableWeightTracker;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndividualId(String individualId) {
        this.individualId = individualId;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

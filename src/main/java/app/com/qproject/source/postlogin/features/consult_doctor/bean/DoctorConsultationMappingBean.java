/*
 * Holds a server record with an id, an appId, a flag for online consultation and audit fields for
 * creation, last change and version. Gson reads and writes all of them from JSON, and the class
 * adds no logic of its own.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorConsultationMappingBean {

    @SerializedName("appId")
    @Expose
    private String appId;

    /**
     * The timestamps are kept as raw strings and nothing here parses them, so their format is
     * whatever the server sends.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    /**
     * A Boolean that is null when the key is absent, so unboxing it to boolean without a check
     * throws NullPointerException. Boolean.TRUE.equals(getEnableOnlineConsultation()) yields false
     * for both null and false.
     */
    @SerializedName("enableOnlineConsultation")
    @Expose
    private Boolean enableOnlineConsultation;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("lastModified")
    @Expose
    private String lastModified;

    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;

    @SerializedName("version")
    @Expose
    private Integer version;

    public String getAppId() {
        return appId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Boolean getEnableOnlineConsultation() {
        return enableOnlineConsultation;
    }

    public String getId() {
        return id;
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

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEnableOnlineConsultation(Boolean enableOnlineConsultation) {
        this.enableOnlineConsultation = enableOnlineConsultation;
    }

    public void setId(String id) {
        this.id = id;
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

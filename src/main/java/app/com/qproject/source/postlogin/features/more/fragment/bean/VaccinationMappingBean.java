/*
 * Carries one individual's vaccination on/off setting with its id and audit strings, mapped field
 * by field to JSON keys of the same names through Gson annotations. Getters and setters are plain
 * pass-throughs, so whatever Gson or a caller stores is what comes back.
 */
package app.com.qproject.source.postlogin.features.more.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike HealthTrackerMappingBean it does not implement Serializable, so passing an instance to
 * Java object serialization throws NotSerializableException.
 */
public class VaccinationMappingBean {
    @SerializedName("createdAt")
    @Expose
    private  String createdAt;
    @SerializedName("createdBy")
    @Expose
    private  String createdBy;
    /**
     * enableVaccination is a boxed Boolean that stays null when the key is absent, and unboxing a
     * null value throws NullPointerException.
     */
    @SerializedName("enableVaccination")
    @Expose
    private  Boolean enableVaccination;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("individualId")
    @Expose
    private String individualId;
    @SerializedName("lastModified")
    @Expose
    private  String lastModified;
    @SerializedName("lastModifiedBy")
    @Expose
    private  String lastModifiedBy;
    /**
     * version stays null when absent and is only stored, never checked.
     */
    @SerializedName("version")
    @Expose
    private  Integer version;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Boolean getEnableVaccination() {
        return enableVaccination;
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

    public void setEnableVaccination(Boolean enableVaccination) {
        this.enableVaccination = enableVaccination;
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

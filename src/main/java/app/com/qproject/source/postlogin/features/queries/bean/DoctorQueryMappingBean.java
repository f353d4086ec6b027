/*
 * Maps the server's record of whether a doctor accepts questions. DoctorListFragment requests it
 * when a doctor is tapped and tells it apart from the doctor list by its runtime type. It reads
 * only enableQAndA; the other fields are carried but not used there.
 */
package app.com.qproject.source.postlogin.features.queries.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorQueryMappingBean {

    /**
     * Timestamps here are kept as strings, unlike the Long values in the question beans, so no
     * date parsing happens on read.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * Boxed, so it is null when the key is missing; the caller tests Boolean.TRUE.equals, so null
     * and false both lead to the "not enabled" snackbar.
     */
    @SerializedName("enableQAndA")
    @Expose
    private Boolean enableQAndA;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("lastModified")
    @Expose
    private String lastModified;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    /**
     * Boxed Integer, null when the reply has no version key.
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

    public String getDoctorId() {
        return doctorId;
    }

    public Boolean getEnableQAndA() {
        return enableQAndA;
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

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEnableQAndA(Boolean enableQAndA) {
        this.enableQAndA = enableQAndA;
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

/*
 * Receives the server's reply to a prescription upload: Gson fills each field from the JSON key in
 * its @SerializedName, and callers read them through getters. It echoes much of
 * UploadPrescriptionRequestBean and adds record metadata such as id, audit fields, version and
 * s3PrescriptionPath. Keys missing from the reply leave the matching fields null, including the
 * numeric and boolean ones, because they use wrapper types.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadPrescriptionResponseBean {

    /**
     * Timestamps stay as raw strings; nothing here parses them, so comparing two of these compares
     * text, not instants.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * createdBy and lastModifiedBy hold whatever strings the reply carries; nothing here ties them
     * to the request's uploadedBy.
     */
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("entityId")
    @Expose
    private String entityId;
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
     * Long wrapper: null when absent, so unboxing into a long needs a null check first.
     */
    @SerializedName("mobileNumber")
    @Expose
    private Long mobileNumber;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("prescriptionDate")
    @Expose
    private String prescriptionDate;
    /**
     * Holds the path string exactly as returned, with no checks on its form.
     */
    @SerializedName("s3PrescriptionPath")
    @Expose
    private String s3PrescriptionPath;
    @SerializedName("shareToPatient")
    @Expose
    private Boolean shareToPatient;
    /**
     * Read from the key type, whereas the request bean's type field is written under documentType,
     * so one JSON shape cannot fill both beans' type fields.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Only the unregistered doctor's id comes back; there is no name field to match the request's
     * unRegisteredDoctorName.
     */
    @SerializedName("unRegisteredDoctorId")
    @Expose
    private String unRegisteredDoctorId;
    /**
     * Integer wrapper, so an omitted version is null rather than 0.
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

    public String getEntityId() {
        return entityId;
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

    public Long getMobileNumber() {
        return mobileNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPrescriptionDate() {
        return prescriptionDate;
    }

    public String getS3PrescriptionPath() {
        return s3PrescriptionPath;
    }

    public Boolean getShareToPatient() {
        return shareToPatient;
    }

    public String getType() {
        return type;
    }

    public String getUnRegisteredDoctorId() {
        return unRegisteredDoctorId;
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

    public void setEntityId(String entityId) {
        this.entityId = entityId;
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

    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPrescriptionDate(String prescriptionDate) {
        this.prescriptionDate = prescriptionDate;
    }

    public void setS3PrescriptionPath(String s3PrescriptionPath) {
        this.s3PrescriptionPath = s3PrescriptionPath;
    }

    public void setShareToPatient(Boolean shareToPatient) {
        this.shareToPatient = shareToPatient;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnRegisteredDoctorId(String unRegisteredDoctorId) {
        this.unRegisteredDoctorId = unRegisteredDoctorId;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

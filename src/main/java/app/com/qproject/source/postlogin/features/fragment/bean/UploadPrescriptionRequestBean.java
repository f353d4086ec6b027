/*
 * Builds the JSON body for uploading a prescription: callers fill the fields through setters, and
 * Gson writes each under the key named in its @SerializedName. The body can name a doctor by
 * doctorId and doctorName or by the unRegisteredDoctor pair; nothing here checks which pair is set
 * or whether both are. Unset wrapper fields stay null and, with Gson's default settings, are left
 * out of the output.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadPrescriptionRequestBean {

    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("entityId")
    @Expose
    private String entityId;
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * Boxed Long so it can stay null; Gson writes it as a bare JSON number, not a quoted string.
     */
    @SerializedName("mobileNumber")
    @Expose
    private Long mobileNumber;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    /**
     * Sent as a plain string; no format is parsed or checked here, so the caller supplies it
     * already formatted.
     */
    @SerializedName("prescriptionDate")
    @Expose
    private String prescriptionDate;
    /**
     * A boxed Boolean has three states: true, false, or null, and Gson omits null under default
     * settings.
     */
    @SerializedName("shareToPatient")
    @Expose
    private Boolean shareToPatient;
    /**
     * The Java name is type but the JSON key is documentType, the same key
     * GetPrescriptionRequestBean uses; renaming the field does not change the key, while changing
     * the annotation does.
     */
    @SerializedName("documentType")
    @Expose
    private String type;
    @SerializedName("unRegisteredDoctorId")
    @Expose
    private String unRegisteredDoctorId;
    @SerializedName("unRegisteredDoctorName")
    @Expose
    private String unRegisteredDoctorName;
    @SerializedName("uploadedBy")
    @Expose
    private String uploadedBy;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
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

    public Boolean getShareToPatient() {
        return shareToPatient;
    }

    public String getType() {
        return type;
    }

    public String getUnRegisteredDoctorId() {
        return unRegisteredDoctorId;
    }

    public String getUnRegisteredDoctorName() {
        return unRegisteredDoctorName;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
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

    public void setShareToPatient(Boolean shareToPatient) {
        this.shareToPatient = shareToPatient;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnRegisteredDoctorId(String unRegisteredDoctorId) {
        this.unRegisteredDoctorId = unRegisteredDoctorId;
    }

    public void setUnRegisteredDoctorName(String unRegisteredDoctorName) {
        this.unRegisteredDoctorName = unRegisteredDoctorName;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }
}

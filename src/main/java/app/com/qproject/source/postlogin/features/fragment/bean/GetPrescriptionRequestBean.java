/*
 * Holds the four string fields of a prescription lookup request and maps each to the JSON key of
 * the same name through Gson's @SerializedName; plain getters and setters read and write them with
 * no checks.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPrescriptionRequestBean {

    @SerializedName("appRole")
    @Expose
    private String appRole;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("documentType")
    @Expose
    private String documentType;
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;

    public String getAppRole() {
        return appRole;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public void setAppRole(String appRole) {
        this.appRole = appRole;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

}

/*
 * Holds the request body that pairs a doctor id and a family member id with a list of vaccination
 * entries, each field mapped by Gson to the JSON key in its annotation.
 */
package app.com.qproject.source.postlogin.features.vaccination.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateDoctorVaccinationBean {

    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * Reuses the response entry type, so entries read from a setup response can be sent back
     * unchanged; it starts null, and Gson by default leaves a null field out of the JSON.
     */
    @SerializedName("vaccinationMasterDTO")
    @Expose
    private List<VaccinationSetupResponseBean.Vaccination> vaccinationMasterDTO = null;

    public String getDoctorId() {
        return doctorId;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public List<VaccinationSetupResponseBean.Vaccination> getVaccinationMasterDTO() {
        return vaccinationMasterDTO;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setVaccinationMasterDTO(List<VaccinationSetupResponseBean.Vaccination> vaccinationMasterDTO) {
        this.vaccinationMasterDTO = vaccinationMasterDTO;
    }

}

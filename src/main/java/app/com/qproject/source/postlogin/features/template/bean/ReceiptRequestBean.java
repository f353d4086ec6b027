/*
 * Request body holding a clinic id, a patient mobile number as a boxed Long and a doctor id, which
 * Gson serializes under the listed keys.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptRequestBean {

    @SerializedName("indiClinicId")
    private String indiClinicId;
    @Expose
    @SerializedName("patientMobileNumber")
    private Long patientMobileNumber;
    @Expose
    @SerializedName("doctorId")
    private String doctorId;

    public String getDoctorId() {
        return doctorId;
    }

    public String getIndiClinicId() {
        return indiClinicId;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setIndiClinicId(String indiClinicId) {
        this.indiClinicId = indiClinicId;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }
}

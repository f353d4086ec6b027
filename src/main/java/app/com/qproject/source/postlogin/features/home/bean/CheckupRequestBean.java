/*
 * Serializable request holding a parent patient id, a mobile number, an app id and a start/end
 * date range. The three-argument constructor fills the identity fields and leaves both dates null
 * until the setters supply them. The no-argument constructor leaves every field null.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class CheckupRequestBean implements Serializable {
    private String parentPatientId;
    private String patientMobileNumber;
    private String endDate;
    private String startDate;
    private String indiClinicAppId;

    /**
     * Dates are not taken here; call setStartDate and setEndDate afterwards if a range is needed.
     */
    public CheckupRequestBean(String parentPatientId, String patientMobileNumber, String indiClinicAppId){
        this.parentPatientId = parentPatientId;
        this.patientMobileNumber = patientMobileNumber;
        this.indiClinicAppId = indiClinicAppId;
    }

    /**
     * Each line assigns a field to itself, so all fields keep their default null.
     */
    public CheckupRequestBean(){
        parentPatientId = parentPatientId;
        patientMobileNumber = patientMobileNumber;
        endDate = endDate;
        startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public String getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setPatientMobileNumber(String patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}

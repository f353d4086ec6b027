/*
 * Describes one patient's appointment request to a doctor, and the booking fragment uses it in
 * both directions. sendRequest fills in the doctor id, parent patient id, mobile number, name and
 * request date, then posts it. Replies of this type decide which status card is shown. Gson maps
 * each field from the JSON key of the same name, and every number is boxed, so an absent key stays
 * null.
 */
package app.com.qproject.source.postlogin.features.request_appointment.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientRequestAppointmentBean {

    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("indiClinicId")
    @Expose
    private String indiClinicId;
    @SerializedName("links")
    @Expose
    private List<Link> links = null;
    @SerializedName("parentPatientId")
    @Expose
    private String parentPatientId;
    /**
     * sendRequest fills this from the cached mobile_number with Long.parseLong, so that cached
     * value must be all digits.
     */
    @SerializedName("patientMobileNumber")
    @Expose
    private Long patientMobileNumber;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("requestAppointmentId")
    @Expose
    private String requestAppointmentId;
    /**
     * Epoch milliseconds; sendRequest stamps it with the current time from Joda's
     * DateTime.now().getMillis().
     */
    @SerializedName("requestDate")
    @Expose
    private Long requestDate;
    /**
     * This is read only when requestStatus is not PENDING. The fragment then matches ACCEPTED or
     * DECLINED exactly and case-sensitively, and any other value shows the plain request card.
     */
    @SerializedName("requestResponseStatus")
    @Expose
    private String requestResponseStatus;
    /**
     * This is checked first: PENDING shows the request-sent card whatever the response status
     * holds.
     */
    @SerializedName("requestStatus")
    @Expose
    private String requestStatus;
    @SerializedName("responseDate")
    @Expose
    private Long responseDate;
    /**
     * Shown as-is in the message text of the accepted or declined card.
     */
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    public String getDoctorId() {
        return doctorId;
    }


    public String getIndiClinicId() {
        return indiClinicId;
    }


    public List<Link> getLinks() {
        return links;
    }


    public String getParentPatientId() {
        return parentPatientId;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
    }


    public String getPatientName() {
        return patientName;
    }


    public String getRequestAppointmentId() {
        return requestAppointmentId;
    }


    public Long getRequestDate() {
        return requestDate;
    }


    public String getRequestResponseStatus() {
        return requestResponseStatus;
    }


    public String getRequestStatus() {
        return requestStatus;
    }

    public Long getResponseDate() {
        return responseDate;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }


    public void setIndiClinicId(String indiClinicId) {
        this.indiClinicId = indiClinicId;
    }


    public void setLinks(List<Link> links) {
        this.links = links;
    }


    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRequestAppointmentId(String requestAppointmentId) {
        this.requestAppointmentId = requestAppointmentId;
    }

    public void setRequestDate(Long requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestResponseStatus(String requestResponseStatus) {
        this.requestResponseStatus = requestResponseStatus;
    }


    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setResponseDate(Long responseDate) {
        this.responseDate = responseDate;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}

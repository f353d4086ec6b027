/*
 * Carries one patient's feedback for one booking: the booking's ids and contact details plus one
 * ResponseOfPatient per answered question. DoctorFeedbackFragment fills it through the setters and
 * sends it with submitFeedbackQuestions. A reply of this type is what the fragment treats as a
 * successful submit. There is no logic beyond plain getters and setters.
 */
package app.com.qproject.source.postlogin.features.Find.fragment.feedback;

import java.util.ArrayList;

public class PatientFeedbackBean {
    String doctorId;
    String bookingRequestId;
    String familyMemberId;
    String parentPatientId;
    String patientMobileNo;
    String patientName;
    /**
     * Defaults to false, and the fragment also sets it to false explicitly.
     */
    boolean read;
    /**
     * Only questions with a non-empty selection are added, and the fragment sends the bean only
     * when at least one exists, so a sent list is never empty.
     */
    ArrayList<ResponseOfPatient> responseOfPatient;

    public String getBookingRequestId() {
        return bookingRequestId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public String getPatientMobileNo() {
        return patientMobileNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public ArrayList<ResponseOfPatient> getResponseOfPatient() {
        return responseOfPatient;
    }

    public boolean isRead() {
        return read;
    }

    public void setBookingRequestId(String bookingRequestId) {
        this.bookingRequestId = bookingRequestId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setPatientMobileNo(String patientMobileNo) {
        this.patientMobileNo = patientMobileNo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setResponseOfPatient(ArrayList<ResponseOfPatient> responseOfPatient) {
        this.responseOfPatient = responseOfPatient;
    }
}

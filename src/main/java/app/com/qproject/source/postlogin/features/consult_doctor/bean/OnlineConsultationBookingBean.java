/*
 * Holds one online consultation booking as a plain Gson bean: each private field is read and
 * written under the JSON key named in its @SerializedName, and the @Expose marks matter only when
 * the Gson instance is built to skip unannotated fields. The getters and setters only read and
 * store the fields, with no checks or conversions, and Gson reads the fields directly. The
 * check-up type reuses a type nested in OnlineConsultationSlotSummaryBean, which ties this bean to
 * that one.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-arg one is used and every field starts as null
 * until a setter or Gson fills it.
 */
public class OnlineConsultationBookingBean {
    @SerializedName("bookedFamilyMemberFirstName")
    @Expose
    private String bookedFamilyMemberFirstName;
    /**
     * The booked family member and the parent patient each have their own id and mobile-number
     * fields, so the two sets of values can differ within one booking.
     */
    @SerializedName("bookedFamilyMemberId")
    @Expose
    private String bookedFamilyMemberId;
    @SerializedName("bookedFamilyMemberLastName")
    @Expose
    private String bookedFamilyMemberLastName;
    /**
     * Boxed Long, so an absent JSON key leaves it null rather than zero, and unboxing it to long
     * without a null check throws NullPointerException.
     */
    @SerializedName("bookedFamilyMemberMobileNumber")
    @Expose
    private Long bookedFamilyMemberMobileNumber;
    @SerializedName("bookingInitiatedThrough")
    @Expose
    private String bookingInitiatedThrough;
    /**
     * Same type as the checkUpType field of OnlineConsultationBookingStatusResponseBean, so a
     * value read from one bean can be set on the other without conversion.
     */
    @SerializedName("checkUpType")
    @Expose
    private OnlineConsultationSlotSummaryBean.CheckUpType checkUpType;
    @SerializedName("doctorFullName")
    @Expose
    private String doctorFullName;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("indiClinicAppId")
    @Expose
    private String indiClinicAppId;
    /**
     * Boxed Boolean with three states: true, false, and null when it was never set or was missing
     * from the JSON, so handle null before using it in a condition.
     */
    @SerializedName("lastDailySlotRequest")
    @Expose
    private Boolean lastDailySlotRequest;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("mainSlotId")
    @Expose
    private String mainSlotId;
    @SerializedName("parentPatientId")
    @Expose
    private String parentPatientId;
    /**
     * A Long, like the family member's number, so a ten-digit mobile number fits.
     */
    @SerializedName("parentPatientMobileNumber")
    @Expose
    private Long parentPatientMobileNumber;
    @SerializedName("patientBookingRequestId")
    @Expose
    private String patientBookingRequestId;
    @SerializedName("relationName")
    @Expose
    private String relationName;
    /**
     * The JSON key here is "slotSummaryId", while OnlineConsultationBookingStatusBean uses
     * "summarySlotId", so the two beans do not read each other's JSON for this value.
     */
    @SerializedName("slotSummaryId")
    @Expose
    private String slotSummaryId;
    /**
     * timeSlotId, mainSlotId and slotSummaryId are opaque strings to this class, which checks
     * neither their format nor how they relate.
     */
    @SerializedName("timeSlotId")
    @Expose
    private String timeSlotId;

    /**
     * Each getter returns its field directly, including null when the value was never set or the
     * key was absent from the parsed JSON.
     */
    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    public Long getBookedFamilyMemberMobileNumber() {
        return bookedFamilyMemberMobileNumber;
    }

    public String getBookingInitiatedThrough() {
        return bookingInitiatedThrough;
    }

    public OnlineConsultationSlotSummaryBean.CheckUpType getCheckUpType() {
        return checkUpType;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public Boolean getLastDailySlotRequest() {
        return lastDailySlotRequest;
    }

    public String getLocation() {
        return location;
    }

    public String getMainSlotId() {
        return mainSlotId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public Long getParentPatientMobileNumber() {
        return parentPatientMobileNumber;
    }

    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getSlotSummaryId() {
        return slotSummaryId;
    }

    public String getTimeSlotId() {
        return timeSlotId;
    }

    /**
     * Each setter stores the argument as given, so null and empty strings are accepted. Gson drops
     * null fields from its output unless the instance is set to serialize nulls, while empty
     * strings are written out as empty.
     */
    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
        this.bookedFamilyMemberId = bookedFamilyMemberId;
    }

    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
    }

    public void setBookedFamilyMemberMobileNumber(Long bookedFamilyMemberMobileNumber) {
        this.bookedFamilyMemberMobileNumber = bookedFamilyMemberMobileNumber;
    }

    public void setBookingInitiatedThrough(String bookingInitiatedThrough) {
        this.bookingInitiatedThrough = bookingInitiatedThrough;
    }

    public void setCheckUpType(OnlineConsultationSlotSummaryBean.CheckUpType checkUpType) {
        this.checkUpType = checkUpType;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public void setLastDailySlotRequest(Boolean lastDailySlotRequest) {
        this.lastDailySlotRequest = lastDailySlotRequest;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMainSlotId(String mainSlotId) {
        this.mainSlotId = mainSlotId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setParentPatientMobileNumber(Long parentPatientMobileNumber) {
        this.parentPatientMobileNumber = parentPatientMobileNumber;
    }

    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setSlotSummaryId(String slotSummaryId) {
        this.slotSummaryId = slotSummaryId;
    }

    public void setTimeSlotId(String timeSlotId) {
        this.timeSlotId = timeSlotId;
    }
}

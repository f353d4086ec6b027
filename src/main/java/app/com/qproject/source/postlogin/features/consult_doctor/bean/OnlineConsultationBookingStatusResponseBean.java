/*
 * Holds a consultation booking together with its status, queue position, times and audit fields,
 * read or written by Gson under the key in each @SerializedName. It also implements Serializable
 * for Java object serialization. It repeats the booking bean's identity, contact and slot fields
 * and adds the rest. Dates and timestamps stay as the strings received, and numbers and flags are
 * boxed, so any missing key shows up as null rather than a default value.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether an instance can be serialized also depends on the checkUpType value's type, which is
 * defined in OnlineConsultationSlotSummaryBean. The other fields are String, Integer, Long or
 * Boolean, all of which are Serializable.
 */
public class OnlineConsultationBookingStatusResponseBean implements Serializable {
    @SerializedName("bookedFamilyMemberFirstName")
    @Expose
    private String bookedFamilyMemberFirstName;
    @SerializedName("bookedFamilyMemberId")
    @Expose
    private String bookedFamilyMemberId;
    @SerializedName("bookedFamilyMemberLastName")
    @Expose
    private String bookedFamilyMemberLastName;
    /**
     * A Long, as is the parent's number, mirroring the request bean, so a ten-digit number fits.
     */
    @SerializedName("bookedFamilyMemberMobileNumber")
    @Expose
    private Long bookedFamilyMemberMobileNumber;
    @SerializedName("bookingInitiatedThrough")
    @Expose
    private String bookingInitiatedThrough;
    /**
     * Boxed Integer, so it is null when the key is absent. A JSON number above 2147483647 does not
     * fit, and Gson fails the parse instead of truncating it.
     */
    @SerializedName("bookingPosition")
    @Expose
    private Integer bookingPosition;
    /**
     * The IST-formatted date and the UTC date are kept as separate strings exactly as received.
     * Nothing here parses them or keeps them consistent, so changing one through its setter leaves
     * the other untouched.
     */
    @SerializedName("bookingSlotDateAsFormattedStringPerIST")
    @Expose
    private String bookingSlotDateAsFormattedStringPerIST;
    @SerializedName("bookingSlotDatePerUTC")
    @Expose
    private String bookingSlotDatePerUTC;
    /**
     * A free String rather than an enum, so any status text in the JSON is kept, and comparisons
     * against it must match its exact spelling.
     */
    @SerializedName("bookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("checkUpType")
    @Expose
    private OnlineConsultationSlotSummaryBean.CheckUpType checkUpType;
    /**
     * createdAt and lastModified are plain strings, so sorting or comparing them as times needs
     * parsing by the caller.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("doctorFullName")
    @Expose
    private String doctorFullName;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * startTime and endTime are boxed Integers whose unit is not fixed by this class. Either may
     * be null, so check both before computing a value such as endTime minus startTime.
     */
    @SerializedName("endTime")
    @Expose
    private Integer endTime;
    /**
     * Mapped to the bare JSON key "id", which is separate from the doctor, parent patient and
     * family member ids held in other fields.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("indiClinicAppId")
    @Expose
    private String indiClinicAppId;
    @SerializedName("lastModified")
    @Expose
    private String lastModified;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("parentPatientId")
    @Expose
    private String parentPatientId;
    @SerializedName("parentPatientMobileNumber")
    @Expose
    private Long parentPatientMobileNumber;
    /**
     * Boxed Boolean that is null when the key is absent, so a condition like if (getSlotFilled())
     * throws NullPointerException in that case, while Boolean.TRUE.equals(getSlotFilled()) does
     * not.
     */
    @SerializedName("slotFilled")
    @Expose
    private Boolean slotFilled;
    @SerializedName("startTime")
    @Expose
    private Integer startTime;

    /**
     * Each getter returns its field directly, null included, with no defaulting or copying.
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

    public Integer getBookingPosition() {
        return bookingPosition;
    }

    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    public String getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public OnlineConsultationSlotSummaryBean.CheckUpType getCheckUpType() {
        return checkUpType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLocation() {
        return location;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public Long getParentPatientMobileNumber() {
        return parentPatientMobileNumber;
    }

    public Boolean getSlotFilled() {
        return slotFilled;
    }

    public Integer getStartTime() {
        return startTime;
    }

    /**
     * Each setter stores the argument as given without validation, so null, empty or out-of-order
     * values such as an endTime before startTime are accepted.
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

    public void setBookingPosition(Integer bookingPosition) {
        this.bookingPosition = bookingPosition;
    }

    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setCheckUpType(OnlineConsultationSlotSummaryBean.CheckUpType checkUpType) {
        this.checkUpType = checkUpType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setParentPatientMobileNumber(Long parentPatientMobileNumber) {
        this.parentPatientMobileNumber = parentPatientMobileNumber;
    }

    public void setSlotFilled(Boolean slotFilled) {
        this.slotFilled = slotFilled;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }
}

/*
 * Holds the booking record returned after a cancellation, set through setters and read through
 * getters with nothing computed in between. Its fields match CheckinBookingResponseBean in name
 * and type, but the two classes share no supertype here, so neither can stand in for the other.
 * Unset Strings read null, unset longs read 0 and the unset flag reads false. A missing position
 * or number therefore looks the same as a real zero.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * All fields are String, long or boolean, so Java object serialization can write and restore an
 * instance. The implicit no-argument constructor is the only one.
 */
public class CancelBookingResponseBean implements Serializable {

    /**
     * The booked position and the current position are stored side by side, and nothing here
     * relates them, so any comparison between the two is the caller's work.
     */
    private long bookPosition;
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    /**
     * Stored as a long, not as formatted text, so it reads 0 when never set.
     */
    private long bookedFamilyMemberMobileNumber;
    private String bookingInitiatedThrough;
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    private String bookingStatus;
    private String bookingStatusDisplayName;
    /**
     * The check-in and check-out times are free text with no format enforced. Either one stays
     * null until its setter runs.
     */
    private String checkInTime;
    private String checkOutTime;
    /**
     * The current booked time is a String, while the original booked time further down is a long.
     * Comparing them needs a parse first, which throws on null or non-numeric text.
     */
    private String currentBookedTimeSecsFromMidnight;
    private long currentPosition;
    private String doctorFullName;
    /**
     * Reads false unless set. Its accessor uses the is-prefix convention for booleans, so
     * bean-style tools see a property named dummyPatient.
     */
    private boolean dummyPatient;
    private String entityName;
    private long originalBookedTimeSecsFromMidnight;
    private String patientBookingRequestId;
    private String queueName;
    private String queueWithType;
    private String relationName;

    public long getBookPosition() {
        return bookPosition;
    }

    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    public long getBookedFamilyMemberMobileNumber() {
        return bookedFamilyMemberMobileNumber;
    }

    public String getBookingInitiatedThrough() {
        return bookingInitiatedThrough;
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

    public String getBookingStatusDisplayName() {
        return bookingStatusDisplayName;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public String getEntityName() {
        return entityName;
    }

    public long getOriginalBookedTimeSecsFromMidnight() {
        return originalBookedTimeSecsFromMidnight;
    }

    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getQueueWithType() {
        return queueWithType;
    }

    public String getRelationName() {
        return relationName;
    }

    /**
     * A boolean getter named with is rather than get, matching the JavaBeans convention for this
     * flag.
     */
    public boolean isDummyPatient() {
        return dummyPatient;
    }

    public void setBookPosition(long bookPosition) {
        this.bookPosition = bookPosition;
    }

    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
    }

    public void setBookedFamilyMemberMobileNumber(long bookedFamilyMemberMobileNumber) {
        this.bookedFamilyMemberMobileNumber = bookedFamilyMemberMobileNumber;
    }

    public void setBookingInitiatedThrough(String bookingInitiatedThrough) {
        this.bookingInitiatedThrough = bookingInitiatedThrough;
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

    public void setBookingStatusDisplayName(String bookingStatusDisplayName) {
        this.bookingStatusDisplayName = bookingStatusDisplayName;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCurrentBookedTimeSecsFromMidnight(String currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public void setDummyPatient(boolean dummyPatient) {
        this.dummyPatient = dummyPatient;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setOriginalBookedTimeSecsFromMidnight(long originalBookedTimeSecsFromMidnight) {
        this.originalBookedTimeSecsFromMidnight = originalBookedTimeSecsFromMidnight;
    }

    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setQueueWithType(String queueWithType) {
        this.queueWithType = queueWithType;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }
}

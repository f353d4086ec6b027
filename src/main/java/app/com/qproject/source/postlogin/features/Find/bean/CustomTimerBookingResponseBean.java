/*
 * Holds one booking's queue and timing details as a flat set of fields, each with a plain getter
 * and setter and no logic between them. Nothing is derived or checked here: each value is stored
 * as set and handed back unchanged, so any computation such as lateness or position happens in
 * callers. Queue positions, token number and fees are kept as text while the count of patients
 * ahead is an int, so numeric comparisons need parsing by the caller. The class is Serializable,
 * so every non-null field must itself be serializable for a whole instance to be written.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.source.postlogin.features.checkups.bean.TimerMqttResponseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and previously serialized instances then fail to read with
 * InvalidClassException.
 */
public class CustomTimerBookingResponseBean implements Serializable {
    private String displayNotes;
    private String queueName;
    private String entityName;
    /**
     * Primitive int, so an unset value reads as 0, which cannot be told apart from a genuine zero
     * patients ahead.
     */
    private int patientsAheadOfYou ;
    /**
     * Kept as a String, like bookPosition; neither is parsed here, so comparing them as numbers
     * needs the caller to convert, and either may be null.
     */
    private String currentPosition;
    private String parentBookingQueueId;
    private String slotBusinessSideStatusDisplayName;
    private String dailyBookingSlotId;
    /**
     * Double, so fractional seconds survive; read as seconds after midnight, 36000.0 would be
     * 10:00 and 37800.0 would be 10:30. Unset, it reads as 0.0, the same as midnight.
     */
    private double originalBookedTimeSecsFromMidnight;
    private String entityArea;
    private String bookingSlotDateAsFormattedStringPerIST;
    private String doctorFullName;
    private String customDisplayNote;
    /**
     * Paired with the original time above, but the class never compares the two; a caller wanting
     * the shift subtracts them, e.g. 37800.0 - 36000.0 = 1800 seconds, which is 30 minutes.
     */
    private double currentBookedTimeSecsFromMidnight;
    private String bookingStatus;
    /**
     * Independent of lastUpdatedOn below: setting one leaves the other unchanged, and no format is
     * enforced on either.
     */
    private String lastUpdate;
    private String checkInStatus;
    private String parentPatientId;
    private String bookedFamilyMemberFirstName;
    private String prepaidPaymentStatus;
    private String bookingSlotDatePerUTC;
    private String doctorId;
    /**
     * Typed as a nested class of TimerMqttResponseBean, so this bean depends on that class; if the
     * value is non-null and not serializable, writeObject on this bean throws
     * NotSerializableException.
     */
    private TimerMqttResponseBean.AdditionlInfo additionalInfo;
    private String bookPosition;
    private String entityId;
    private String patientBookingRequestId;
    private String bookingStatusDisplayName;
    /**
     * The explicit false matches the primitive default. The accessors are isDoctorRunningLate and
     * setDoctorRunningLate, so bean introspection sees a property named doctorRunningLate, while
     * field-based mappers see the field name isDoctorRunningLate; renaming either side changes
     * which key maps here.
     */
    private boolean isDoctorRunningLate=false;
    private String bookedFamilyMemberId;
    private String noteEventName;
    private String queueWithType;
    private String tokenNo;
    private String bookedFamilyMemberLastName;
    private String prepaidPaymentId;
    private String opdStatus;
    private String relationName;
    private String lastUpdatedOn;
    private String businessSideOPDSlotStatus;
    private String prepaidFees;
    /**
     * Defaults to false when never set; its accessors follow the usual boolean pattern, so field
     * and property names agree here, unlike isDoctorRunningLate.
     */
    private boolean primeBooking;
    /**
     * A long count of minutes kept separately from the boolean flag; nothing here ties the two
     * together, so the flag can be false while this holds a positive count, and callers decide
     * which one to act on.
     */
    private long runningLateByMinutes;


    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this bean.
     */
    public TimerMqttResponseBean.AdditionlInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getBookPosition() {
        return bookPosition;
    }

    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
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

    public String getBusinessSideOPDSlotStatus() {
        return businessSideOPDSlotStatus;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public double getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public String getCustomDisplayNote() {
        return customDisplayNote;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public String getDisplayNotes() {
        return displayNotes;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getEntityArea() {
        return entityArea;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public String getNoteEventName() {
        return noteEventName;
    }

    public String getOpdStatus() {
        return opdStatus;
    }

    public double getOriginalBookedTimeSecsFromMidnight() {
        return originalBookedTimeSecsFromMidnight;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
    }

    public int getPatientsAheadOfYou() {
        return patientsAheadOfYou;
    }

    public String getPrepaidFees() {
        return prepaidFees;
    }

    public String getPrepaidPaymentId() {
        return prepaidPaymentId;
    }

    public String getPrepaidPaymentStatus() {
        return prepaidPaymentStatus;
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

    public long getRunningLateByMinutes() {
        return runningLateByMinutes;
    }

    public String getSlotBusinessSideStatusDisplayName() {
        return slotBusinessSideStatusDisplayName;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    public boolean isDoctorRunningLate() {
        return isDoctorRunningLate;
    }

    public boolean isPrimeBooking() {
        return primeBooking;
    }

    /**
     * Stores the reference without copying or validation; null is accepted and later returned by
     * the getter.
     */
    public void setAdditionalInfo(TimerMqttResponseBean.AdditionlInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBookPosition(String bookPosition) {
        this.bookPosition = bookPosition;
    }

    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
        this.bookedFamilyMemberId = bookedFamilyMemberId;
    }

    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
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

    public void setBusinessSideOPDSlotStatus(String businessSideOPDSlotStatus) {
        this.businessSideOPDSlotStatus = businessSideOPDSlotStatus;
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public void setCurrentBookedTimeSecsFromMidnight(double currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCustomDisplayNote(String customDisplayNote) {
        this.customDisplayNote = customDisplayNote;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public void setDisplayNotes(String displayNotes) {
        this.displayNotes = displayNotes;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Writes the field whose name keeps the is prefix; the parameter drops it, which is why this
     * assignment needs no this qualifier.
     */
    public void setDoctorRunningLate(boolean doctorRunningLate) {
        isDoctorRunningLate = doctorRunningLate;
    }

    public void setEntityArea(String entityArea) {
        this.entityArea = entityArea;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public void setNoteEventName(String noteEventName) {
        this.noteEventName = noteEventName;
    }

    public void setOpdStatus(String opdStatus) {
        this.opdStatus = opdStatus;
    }

    public void setOriginalBookedTimeSecsFromMidnight(double originalBookedTimeSecsFromMidnight) {
        this.originalBookedTimeSecsFromMidnight = originalBookedTimeSecsFromMidnight;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
    }

    public void setPatientsAheadOfYou(int patientsAheadOfYou) {
        this.patientsAheadOfYou = patientsAheadOfYou;
    }

    public void setPrepaidFees(String prepaidFees) {
        this.prepaidFees = prepaidFees;
    }

    public void setPrepaidPaymentId(String prepaidPaymentId) {
        this.prepaidPaymentId = prepaidPaymentId;
    }

    public void setPrepaidPaymentStatus(String prepaidPaymentStatus) {
        this.prepaidPaymentStatus = prepaidPaymentStatus;
    }

    public void setPrimeBooking(boolean primeBooking) {
        this.primeBooking = primeBooking;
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

    public void setRunningLateByMinutes(long runningLateByMinutes) {
        this.runningLateByMinutes = runningLateByMinutes;
    }

    public void setSlotBusinessSideStatusDisplayName(String slotBusinessSideStatusDisplayName) {
        this.slotBusinessSideStatusDisplayName = slotBusinessSideStatusDisplayName;
    }

    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }


}

/*
 * Models one booking's live queue state as a flat, mutable record: who is booked, for which
 * doctor, entity and queue, the slot date in two forms, booking and check-in statuses, positions
 * and times. Most values are kept as raw strings, while the two booked-time fields are doubles and
 * the prime-booking and running-late flags are booleans. Nothing here validates, parses or links
 * fields, so each setter changes only its own field. The nested info object is typed from
 * TimerMqttResponseBean, which ties this class to that type's shape.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.source.postlogin.features.checkups.bean.TimerMqttResponseBean;

import java.io.Serializable;

public class TimerBookingResponseBean implements Serializable {

    /**
     * Typed as the nested class of the checkups TimerMqttResponseBean, so changes to that nested
     * type change what this bean holds; it stays null unless set.
     */
    private TimerMqttResponseBean.AdditionlInfo additionalInfo;
    /**
     * A position kept as text, for example "4"; callers wanting arithmetic must parse it and
     * handle null or non-numeric values.
     */
    private String bookPosition;
    private String bookedFamilyMemberFirstName;
    /**
     * Identifies the booked family member; the first and last name fields beside it are stored
     * separately and are not derived from this id.
     */
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    /**
     * The slot date in its formatted form; the UTC field below is a separate string, and setting
     * one never updates the other.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    /**
     * The status value and its display name are separate fields, so code that changes one must
     * also set the other to keep them in step.
     */
    private String bookingStatus;
    private String bookingStatusDisplayName;
    private String businessSideOPDSlotStatus;
    private String checkInStatus;
    /**
     * Seconds from midnight as a double; an unset value reads as 0.0, so 0.0 cannot be told apart
     * from a real value of zero.
     */
    private double currentBookedTimeSecsFromMidnight;
    /**
     * Another position kept as text beside bookPosition; nothing here compares the two or keeps
     * them consistent.
     */
    private String currentPosition;
    /**
     * Held apart from displayNotes; the two notes fields are set and read independently.
     */
    private String customDisplayNote;
    private String dailyBookingSlotId;
    private String displayNotes;
    private String doctorFullName;
    private String doctorId;
    private String entityArea;
    private String entityId;
    private String entityName;
    /**
     * Two separate strings, lastUpdate here and lastUpdatedOn below; each has its own accessor and
     * neither is copied to the other.
     */
    private String lastUpdate;
    private String lastUpdatedOn;
    private String noteEventName;
    private String opdStatus;
    /**
     * Paired with currentBookedTimeSecsFromMidnight: both default to 0.0, and any difference
     * between them is left for callers to compute, for example 37800.0 minus 36000.0 gives 1800.0
     * seconds.
     */
    private double originalBookedTimeSecsFromMidnight;
    private String parentBookingQueueId;
    private String parentPatientId;
    private String patientBookingRequestId;
    /**
     * Both flags start false: primeBooking by the Java default and isDoctorRunningLate by the
     * explicit initializer, which has the same effect.
     */
    private boolean primeBooking, isDoctorRunningLate = false;
    private String queueName;
    private String queueWithType;
    private String relationName;
    /**
     * Minutes kept as text, separate from the isDoctorRunningLate flag; nothing forces a value
     * here when the flag is true.
     */
    private String runningLateByMinutes;
    private String slotBusinessSideStatusDisplayName;
    /**
     * A token number held as text, so leading zeros such as "007" survive unchanged.
     */
    private String tokenNo;

    /**
     * Builds a one-line dump of 34 of the 37 fields in a fixed order that differs from declaration
     * order, quoting string values; a null string prints as 'null' inside the quotes, doubles
     * print like 36000.0, and additionalInfo uses its own toString or prints null.
     * customDisplayNote, runningLateByMinutes and tokenNo are not included.
     */
    @Override
    public String toString() {
        // The concatenation is written by hand, so a field added to the class appears here only if
        // it is added to this chain too.
        return "TimerBookingResponseBean{" +
                "lastUpdate='" + lastUpdate + '\'' +
                ", opdStatus='" + opdStatus + '\'' +
                ", checkInStatus='" + checkInStatus + '\'' +
                ", bookedFamilyMemberFirstName='" + bookedFamilyMemberFirstName + '\'' +
                ", bookedFamilyMemberId='" + bookedFamilyMemberId + '\'' +
                ", bookedFamilyMemberLastName='" + bookedFamilyMemberLastName + '\'' +
                ", bookingSlotDateAsFormattedStringPerIST='" + bookingSlotDateAsFormattedStringPerIST + '\'' +
                ", bookingSlotDatePerUTC='" + bookingSlotDatePerUTC + '\'' +
                ", bookingStatus='" + bookingStatus + '\'' +
                ", bookingStatusDisplayName='" + bookingStatusDisplayName + '\'' +
                ", businessSideOPDSlotStatus='" + businessSideOPDSlotStatus + '\'' +
                ", currentBookedTimeSecsFromMidnight=" + currentBookedTimeSecsFromMidnight +
                ", dailyBookingSlotId='" + dailyBookingSlotId + '\'' +
                ", displayNotes='" + displayNotes + '\'' +
                ", doctorFullName='" + doctorFullName + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", entityArea='" + entityArea + '\'' +
                ", entityId='" + entityId + '\'' +
                ", entityName='" + entityName + '\'' +
                ", lastUpdatedOn='" + lastUpdatedOn + '\'' +
                ", originalBookedTimeSecsFromMidnight=" + originalBookedTimeSecsFromMidnight +
                ", parentBookingQueueId='" + parentBookingQueueId + '\'' +
                ", parentPatientId='" + parentPatientId + '\'' +
                ", patientBookingRequestId='" + patientBookingRequestId + '\'' +
                ", primeBooking=" + primeBooking +
                ", isDoctorRunningLate=" + isDoctorRunningLate +
                ", queueName='" + queueName + '\'' +
                ", queueWithType='" + queueWithType + '\'' +
                ", relationName='" + relationName + '\'' +
                ", slotBusinessSideStatusDisplayName='" + slotBusinessSideStatusDisplayName + '\'' +
                ", noteEventName='" + noteEventName + '\'' +
                ", bookPosition='" + bookPosition + '\'' +
                ", currentPosition='" + currentPosition + '\'' +
                ", additionalInfo=" + additionalInfo +
                '}';
    }

    public String getBookPosition() {
        return bookPosition;
    }

    /**
     * Returns the stored reference itself, not a copy.
     */
    public TimerMqttResponseBean.AdditionlInfo getAdditionalInfo() {
        return additionalInfo;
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

    /**
     * Returns 0.0 when the value was never set.
     */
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
     * Returns null when unset; callers parsing it as a number must handle that and non-numeric
     * text.
     */
    public String getRunningLateByMinutes() {
        return runningLateByMinutes;
    }

    public String getSlotBusinessSideStatusDisplayName() {
        return slotBusinessSideStatusDisplayName;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    /**
     * The getter name matches the field name, while the setter drops the is prefix as
     * setDoctorRunningLate.
     */
    public boolean isDoctorRunningLate() {
        return isDoctorRunningLate;
    }

    public boolean isPrimeBooking() {
        return primeBooking;
    }

    /**
     * Stores the given reference as is; passing null clears the info.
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

    /**
     * Accepts any double, including negatives or values above 86400.0; no range check happens
     * here.
     */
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
     * Writes only the isDoctorRunningLate field and leaves runningLateByMinutes untouched, so
     * callers set both if they need both.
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

    /**
     * Like its current-time counterpart, takes any double without a range check.
     */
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

    /**
     * Stores the text unchanged; a value like "15" stays a string and is not checked against the
     * running-late flag.
     */
    public void setRunningLateByMinutes(String runningLateByMinutes) {
        this.runningLateByMinutes = runningLateByMinutes;
    }

    public void setSlotBusinessSideStatusDisplayName(String slotBusinessSideStatusDisplayName) {
        this.slotBusinessSideStatusDisplayName = slotBusinessSideStatusDisplayName;
    }

    /**
     * Stores the token text unchanged, with no trimming or format check.
     */
    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }
}

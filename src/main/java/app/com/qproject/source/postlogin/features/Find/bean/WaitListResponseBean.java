/*
 * Models one waitlist entry as a flat, mutable record: the booked family member, the slot date in
 * two string forms, doctor, entity and queue details, the waitlist request id, position and
 * status, and a cancelled flag. Only the position is an int and only the cancelled flag is a
 * boolean; every other field is a string kept unparsed. Setters store values as given, and no
 * method derives one field from another.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class WaitListResponseBean implements Serializable {

    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    /**
     * Two independent forms of the slot date; setting one never updates the other.
     */
    private String bookingSlotDateAsFormattedStringPerIST, bookingSlotDatePerUTC;
    /**
     * Several ids and names share one declaration; each still has its own getter and setter, and
     * all start null.
     */
    private String dailyBookingSlotId, doctorFullName, doctorId, entityArea, entityId, entityName;
    /**
     * A single change marker held as a raw string; nothing here parses or compares it.
     */
    private String lastModified;
    private String parentBookingQueueId, parentPatientId, queueName, queueWithType, relationName;
    private String waitlistBookingRequestId;
    /**
     * Unlike the string position in WaitListMqttResponseBean, this is an int, so an unset value
     * reads as 0 and cannot be told apart from a real position of 0; converting from the text
     * form, for example "3", needs Integer.parseInt, which throws on non-numeric text.
     */
    private int waitlistPosition;
    /**
     * The status value and its display name are separate strings; the display name is not derived
     * from the status.
     */
    private String waitlistStatus, waitlistStatusDisplayName;
    /**
     * The explicit false matches the Java default; the flag is independent of waitlistStatus, so
     * setting one does not change the other.
     */
    private boolean isWaitlistCancelled = false;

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

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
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

    public String getLastModified() {
        return lastModified;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public String getParentPatientId() {
        return parentPatientId;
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

    public String getWaitlistBookingRequestId() {
        return waitlistBookingRequestId;
    }

    /**
     * Returns 0 when never set.
     */
    public int getWaitlistPosition() {
        return waitlistPosition;
    }

    public String getWaitlistStatus() {
        return waitlistStatus;
    }

    public String getWaitlistStatusDisplayName() {
        return waitlistStatusDisplayName;
    }

    /**
     * The getter keeps the is prefix of the field, while the setter drops it as
     * setWaitlistCancelled.
     */
    public boolean isWaitlistCancelled() {
        return isWaitlistCancelled;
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

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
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

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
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

    public void setWaitlistBookingRequestId(String waitlistBookingRequestId) {
        this.waitlistBookingRequestId = waitlistBookingRequestId;
    }

    /**
     * Writes only the cancelled flag; waitlistStatus and its display name stay as they were.
     */
    public void setWaitlistCancelled(boolean waitlistCancelled) {
        isWaitlistCancelled = waitlistCancelled;
    }

    /**
     * Accepts any int, including zero or negatives; no range check is made.
     */
    public void setWaitlistPosition(int waitlistPosition) {
        this.waitlistPosition = waitlistPosition;
    }

    public void setWaitlistStatus(String waitlistStatus) {
        this.waitlistStatus = waitlistStatus;
    }

    public void setWaitlistStatusDisplayName(String waitlistStatusDisplayName) {
        this.waitlistStatusDisplayName = waitlistStatusDisplayName;
    }
}

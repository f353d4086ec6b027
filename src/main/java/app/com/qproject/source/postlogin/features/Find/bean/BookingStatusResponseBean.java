/*
 * Holds one booking's status as plain values: whoever fills it calls the setters, and readers get
 * the same values back through the getters. Nothing is checked, converted or derived between those
 * two steps. Every field starts as null and stays null until its setter runs, so readers must
 * allow for missing data. The fields are Strings and String arrays, so a filled instance can be
 * written out and restored by Java object serialization.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and each value
 * arrives later through a setter, in any order.
 */
public class BookingStatusResponseBean implements Serializable {

    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    /**
     * The slot date is kept in two separate forms, and nothing here keeps them in step, so whoever
     * fills the bean must set both consistently.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    /**
     * The status code and its display text are independent fields, so one can change without the
     * other. Code that branches on status should read the code field and use the display text only
     * for showing.
     */
    private String bookingStatus;
    private String bookingStatusDisplayName;
    /**
     * This time is held as text, not a number, so any arithmetic needs a parse first. A null or
     * non-numeric value makes Integer.parseInt or Long.parseLong throw NumberFormatException.
     */
    private String currentBookedTimeSecsFromMidnight;
    private String dailyBookingSlotId;
    private String displayNotes;
    private String doctorFullName;
    private String doctorId;
    private String entityId;
    /**
     * Phone numbers are arrays that may be null, empty or hold several entries, so a reader must
     * check both null and length before taking element zero.
     */
    private String[] entityLandlineNumber;
    private String[] entityMobileNumber;
    private String entityName;
    private String lastUpdatedOn;
    private String parentPatientId;
    private String patientBookingRequestId;
    private String queueName;
    private String queueWithType;
    private String relationName;
    /**
     * These two slot status fields mirror the booking status pair above: two values set
     * separately, with no link kept between them.
     */
    private String slotBusinessSideStatusDisplayName;
    private String businessSideOPDSlotStatus;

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

    public String getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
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

    public String getEntityId() {
        return entityId;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result also changes this
     * bean.
     */
    public String[] getEntityLandlineNumber() {
        return entityLandlineNumber;
    }

    /**
     * This getter shares its array with the bean in the same way the landline getter does.
     */
    public String[] getEntityMobileNumber() {
        return entityMobileNumber;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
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

    public String getSlotBusinessSideStatusDisplayName() {
        return slotBusinessSideStatusDisplayName;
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

    public void setCurrentBookedTimeSecsFromMidnight(String currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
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

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * Keeps the caller's array reference, so later edits the caller makes to that array show
     * through the getter.
     */
    public void setEntityLandlineNumber(String[] entityLandlineNumber) {
        this.entityLandlineNumber = entityLandlineNumber;
    }

    /**
     * Stores the reference unchanged, like the landline setter, and accepts null.
     */
    public void setEntityMobileNumber(String[] entityMobileNumber) {
        this.entityMobileNumber = entityMobileNumber;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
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

    public void setSlotBusinessSideStatusDisplayName(String slotBusinessSideStatusDisplayName) {
        this.slotBusinessSideStatusDisplayName = slotBusinessSideStatusDisplayName;
    }
}

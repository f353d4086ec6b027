/*
 * Serializable record of one booking as returned by the server, extending ErrorBean. It holds the
 * booked member's names and relation, the doctor, entity and queue, the slot date, positions and
 * status. It has no Gson annotations, so a name-based mapper binds each field by its exact Java
 * name. There is no logic: every member is a plain getter or setter. The same getter names the
 * waitlist card label uses (queueWithType, doctorFullName, entityName, queueName) appear here.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import app.com.qproject.framework.network.Bean.ErrorBean;

import java.io.Serializable;

public class CheckResponseBean extends ErrorBean implements Serializable {
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    /**
     * Already a display string; nothing here parses or reformats it.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String checkInTime;
    /**
     * Positions arrive as strings, so parse them before any arithmetic or numeric comparison.
     */
    private String currentPosition;
    private String doctorFullName;
    private String entityName;
    private String patientBookingRequestId;
    private String queueName;
    private String queueWithType;
    private String relationName;
    private String bookPosition;
    private String bookingStatus;
    private String bookingStatusDisplayName;
    /**
     * Primitive boolean, so it reads false when the value is absent.
     */
    private boolean customBooking;


    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public String getEntityName() {
        return entityName;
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

    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
    }

    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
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

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getBookPosition() {
        return bookPosition;
    }

    public void setBookPosition(String bookPosition) {
        this.bookPosition = bookPosition;
    }

    public String getBookingStatusDisplayName() {
        return bookingStatusDisplayName;
    }

    public void setBookingStatusDisplayName(String bookingStatusDisplayName) {
        this.bookingStatusDisplayName = bookingStatusDisplayName;
    }

    public boolean isCustomBooking() {
        return customBooking;
    }

    public void setCustomBooking(boolean customBooking) {
        this.customBooking = customBooking;
    }
}

/*
 * Holds one patient booking as plain fields with paired getters and setters and no logic. It
 * repeats the fields of HomeLandingRespons and adds tokenNo and three prepaid values. Unlike that
 * class it has no toString override, so printing an instance gives Object's default
 * class-name-and-hash text. All values except customBookingFlag are Strings stored exactly as
 * given.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class HomePatientBookingList implements Serializable {
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingStatus;
    private String businessSlotStatus;
    private String dailyBookingSlotId;
    private String doctorFullName;
    private String entityName;
    private String patientBookingRequestId;
    private String queueName;
    private String queueWithType;
    private String relationName;
    private String slotStatusDisplayName;
    /**
     * Token number kept as a String, so leading zeros and non-digit text survive, and sorting by
     * it is textual: "10" sorts before "9".
     */
    private String tokenNo;
    /**
     * prepaidPaymentId, prepaidPaymentStatus and prepaidFees are independent Strings; nothing here
     * ties the status to the id or checks that the fee is numeric.
     */
    private String prepaidPaymentId;
    private String prepaidPaymentStatus;
    /**
     * Fee as text; a caller must parse it before arithmetic, and Double.parseDouble would throw on
     * a null or non-numeric value.
     */
    private String prepaidFees;
    /**
     * Primitive boolean, so it defaults to false and cannot be null.
     */
    private boolean customBookingFlag;

    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    /**
     * Returns preformatted date text; no parsing or time zone conversion happens here.
     */
    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getBusinessSlotStatus() {
        return businessSlotStatus;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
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

    public String getSlotStatusDisplayName() {
        return slotStatusDisplayName;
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

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setBusinessSlotStatus(String businessSlotStatus) {
        this.businessSlotStatus = businessSlotStatus;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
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

    public void setSlotStatusDisplayName(String slotStatusDisplayName) {
        this.slotStatusDisplayName = slotStatusDisplayName;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }

    public String getPrepaidPaymentId() {
        return prepaidPaymentId;
    }

    public void setPrepaidPaymentId(String prepaidPaymentId) {
        this.prepaidPaymentId = prepaidPaymentId;
    }

    public String getPrepaidPaymentStatus() {
        return prepaidPaymentStatus;
    }

    public void setPrepaidPaymentStatus(String prepaidPaymentStatus) {
        this.prepaidPaymentStatus = prepaidPaymentStatus;
    }

    public String getPrepaidFees() {
        return prepaidFees;
    }

    public void setPrepaidFees(String prepaidFees) {
        this.prepaidFees = prepaidFees;
    }

    public boolean isCustomBookingFlag() {
        return customBookingFlag;
    }

    public void setCustomBookingFlag(boolean customBookingFlag) {
        this.customBookingFlag = customBookingFlag;
    }
}

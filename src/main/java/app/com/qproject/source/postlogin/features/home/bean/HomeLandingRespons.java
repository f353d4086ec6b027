/*
 * Holds one booking record as thirteen Strings plus a customBookingFlag boolean, with a getter and
 * setter per field and a toString that lists every field. It carries the same fields as
 * HomePatientBookingList except for the token number and the three prepaid fields. Values are
 * stored exactly as given. The booking date arrives as already formatted text, so nothing here
 * parses or checks it.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class HomeLandingRespons implements Serializable {
    /**
     * First and last names are kept apart; any full name is built by the caller.
     */
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    /**
     * Already formatted date text, not a date type, so ordering by this field compares characters,
     * not points in time.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    /**
     * bookingStatus, businessSlotStatus and slotStatusDisplayName are three separate Strings never
     * derived from one another here; setting one does not update the others.
     */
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
     * Primitive boolean, so it defaults to false and can never be null, unlike the String fields,
     * which default to null.
     */
    private boolean customBookingFlag;

    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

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

    public boolean isCustomBookingFlag() {
        return customBookingFlag;
    }

    public void setCustomBookingFlag(boolean customBookingFlag) {
        this.customBookingFlag = customBookingFlag;
    }

    /**
     * Builds name='value' pairs for all fourteen fields in declaration order; String fields are
     * wrapped in single quotes while customBookingFlag is printed bare, and a null field prints as
     * the text null, for example queueName='null'. A new field is not printed unless it is
     * appended to this chain by hand.
     */
    @Override
    public String toString() {
        return "HomePatientBookingList{" +
                "bookedFamilyMemberFirstName='" + bookedFamilyMemberFirstName + '\'' +
                ", bookedFamilyMemberLastName='" + bookedFamilyMemberLastName + '\'' +
                ", bookingSlotDateAsFormattedStringPerIST='" + bookingSlotDateAsFormattedStringPerIST + '\'' +
                ", bookingStatus='" + bookingStatus + '\'' +
                ", businessSlotStatus='" + businessSlotStatus + '\'' +
                ", dailyBookingSlotId='" + dailyBookingSlotId + '\'' +
                ", doctorFullName='" + doctorFullName + '\'' +
                ", entityName='" + entityName + '\'' +
                ", patientBookingRequestId='" + patientBookingRequestId + '\'' +
                ", queueName='" + queueName + '\'' +
                ", queueWithType='" + queueWithType + '\'' +
                ", relationName='" + relationName + '\'' +
                ", slotStatusDisplayName='" + slotStatusDisplayName + '\'' +
                ", customBookingFlag=" + customBookingFlag +
                '}';
    }
}

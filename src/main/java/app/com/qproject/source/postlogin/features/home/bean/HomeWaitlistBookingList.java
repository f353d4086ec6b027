/*
 * Holds one waitlist booking as nine Strings with a getter and setter each and no logic. Its
 * fields overlap the other booking beans, but it has no status fields, no slot id and no
 * custom-booking flag. It carries waitlistBookingRequestId in place of patientBookingRequestId.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class HomeWaitlistBookingList implements Serializable {
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberLastName;
    /**
     * Preformatted date text; nothing here parses or validates it.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String doctorFullName;
    private String entityName;
    private String queueName;
    private String queueWithType;
    private String relationName;
    /**
     * The bean's only identifier; null until setWaitlistBookingRequestId runs.
     */
    private String waitlistBookingRequestId;

    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public String getEntityName() {
        return entityName;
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

    public void setBookedFamilyMemberFirstName(String bookedFamilyMemberFirstName) {
        this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
    }

    public void setBookedFamilyMemberLastName(String bookedFamilyMemberLastName) {
        this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
    }

    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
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
}

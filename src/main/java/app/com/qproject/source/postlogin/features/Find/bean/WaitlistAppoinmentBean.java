/*
 * Holds the request data for a waitlist appointment as plain mutable fields with paired getters
 * and setters, and nests the checkup type the booking refers to. No method validates or transforms
 * anything: each setter stores its argument as given, null included, and each getter returns the
 * stored reference. Both classes implement Serializable, so an instance can go wherever a
 * Serializable is accepted, provided every object it references serializes too.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class WaitlistAppoinmentBean implements Serializable {

    /**
     * The first four fields describe the booked family member; parentPatientId and
     * parentPatientMobileNumber below hold a separate set of patient details, with relationName
     * stored alongside them.
     */
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    private String bookedFamilyMemberMobileNumber;
    private String bookingInitiatedThrough;
    /**
     * A nested object rather than a bare id, so the checkup's id, name and average duration travel
     * together with the booking.
     */
    private CheckupTypeRequest checkUpType;
    /**
     * Every identifier here is a String, so this class does no numeric parsing or range checking
     * on any of them.
     */
    private String dailyBookingSlotId;
    private String indiClinicAppId;
    private String parentPatientId;
    private String parentPatientMobileNumber;
    private String relationName;

    public String getBookedFamilyMemberFirstName() {
        return bookedFamilyMemberFirstName;
    }

    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    public String getBookedFamilyMemberLastName() {
        return bookedFamilyMemberLastName;
    }

    public String getBookedFamilyMemberMobileNumber() {
        return bookedFamilyMemberMobileNumber;
    }

    public String getBookingInitiatedThrough() {
        return bookingInitiatedThrough;
    }

    public CheckupTypeRequest getCheckUpType() {
        return checkUpType;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public String getParentPatientMobileNumber() {
        return parentPatientMobileNumber;
    }

    public String getRelationName() {
        return relationName;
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

    public void setBookedFamilyMemberMobileNumber(String bookedFamilyMemberMobileNumber) {
        this.bookedFamilyMemberMobileNumber = bookedFamilyMemberMobileNumber;
    }

    public void setBookingInitiatedThrough(String bookingInitiatedThrough) {
        this.bookingInitiatedThrough = bookingInitiatedThrough;
    }

    public void setCheckUpType(CheckupTypeRequest checkUpType) {
        this.checkUpType = checkUpType;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setParentPatientMobileNumber(String parentPatientMobileNumber) {
        this.parentPatientMobileNumber = parentPatientMobileNumber;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    /**
     * A non-static inner class, so Java code creates one through an enclosing
     * WaitlistAppoinmentBean instance (outer.new CheckupTypeRequest()). Serializing one also
     * serializes the enclosing bean it holds a hidden reference to.
     */
    public class CheckupTypeRequest implements Serializable{
        /**
         * The average duration is kept as a String, so any caller doing time arithmetic must parse
         * it and handle a null or non-numeric value itself.
         */
        private String averageCheckUpTimeInSeconds;
        private String checkUpTypeId;
        private String name;

        public String getAverageCheckUpTimeInSeconds() {
            return averageCheckUpTimeInSeconds;
        }

        public String getCheckUpTypeId() {
            return checkUpTypeId;
        }

        public String getName() {
            return name;
        }

        public void setAverageCheckUpTimeInSeconds(String averageCheckUpTimeInSeconds) {
            this.averageCheckUpTimeInSeconds = averageCheckUpTimeInSeconds;
        }

        public void setCheckUpTypeId(String checkUpTypeId) {
            this.checkUpTypeId = checkUpTypeId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}

/*
 * Collects what a booking needs in one object: the family member booked for, the parent patient,
 * the chosen daily slot, the clinic app id, prime-related fields and a nested check-up type. Every
 * field is set one by one through setters with no validation, so which fields are required is
 * decided by whatever receives the bean. CheckupTypeRequest is a non-static inner class, so it is
 * built as bean.new CheckupTypeRequest(). When serialized, it carries its enclosing booking with
 * it.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookAppoinmentBean implements Serializable {
    /**
     * The member's name and mobile number are plain strings. Nothing ties them to
     * bookedFamilyMemberId, so they can disagree if they are set from different sources.
     */
    private String bookedFamilyMemberFirstName;
    private String bookedFamilyMemberId;
    private String bookedFamilyMemberLastName;
    private String bookedFamilyMemberMobileNumber;
    private String bookingInitiatedThrough;
    /**
     * Null unless set; it must be built from a BookAppoinmentBean instance because the type is an
     * inner class.
     */
    private CheckupTypeRequest checkUpType;
    /**
     * Within this bean, the slot is named only by this id; the bean carries no slot times of its
     * own.
     */
    private String dailyBookingSlotId;
    private String indiClinicAppId;
    private String parentPatientId;
    private String parentPatientMobileNumber;
    /**
     * Prime state appears twice, as this free string and as the boolean activePrimeUser, and
     * neither is derived from the other.
     */
    private String primeApplicabilityForBooking;
    private String relationName;
    /**
     * False unless setActivePrimeUser is called, so an unset bean reads as a non-prime user.
     */
    private boolean activePrimeUser;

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

    public String getPrimeApplicabilityForBooking() {
        return primeApplicabilityForBooking;
    }

    public String getRelationName() {
        return relationName;
    }

    public boolean isActivePrimeUser() {
        return activePrimeUser;
    }

    public void setActivePrimeUser(boolean activePrimeUser) {
        this.activePrimeUser = activePrimeUser;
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

    public void setPrimeApplicabilityForBooking(String primeApplicabilityForBooking) {
        this.primeApplicabilityForBooking = primeApplicabilityForBooking;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    /**
     * Describes the chosen check-up as three strings, with no checks on any of them.
     */
    public class CheckupTypeRequest implements Serializable{
        /**
         * Kept as a string, so any arithmetic needs a parse first. "900" would give 900 seconds,
         * or 15 minutes, while a non-numeric value would make Integer.parseInt throw
         * NumberFormatException.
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

/*
 * Carries three ids for a booking status request: the booked family member, the daily booking slot
 * and the parent patient.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookingStatusRequestBean implements Serializable{

    /**
     * All three fields start null and have no checks, so any id stays null unless its setter is
     * called.
     */
    private String bookedFamilyMemberId;
    private String dailyBookingSlotId;
    private String parentPatientId;

    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
        this.bookedFamilyMemberId = bookedFamilyMemberId;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }
}

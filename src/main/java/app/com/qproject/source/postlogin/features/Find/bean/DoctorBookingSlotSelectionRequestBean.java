/*
 * Carries a date string and a parent queue id for a slot lookup, both stored as given.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class DoctorBookingSlotSelectionRequestBean implements Serializable {

    /**
     * A String, not a date type, so its format is fixed only by whoever sets it; nothing here
     * checks it.
     */
    private String bookingDailySlotDatePerUTCMidnight;

    private String parentBookingQueueId;

    public String getBookingDailySlotDatePerUTCMidnight() {
        return bookingDailySlotDatePerUTCMidnight;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setBookingDailySlotDatePerUTCMidnight(String bookingDailySlotDatePerUTCMidnight) {
        this.bookingDailySlotDatePerUTCMidnight = bookingDailySlotDatePerUTCMidnight;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }
}

/*
 * Carries the two values for a slot request, a date string and a parent queue id, both given to
 * the constructor.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookingSlotRequestBean implements Serializable {

    /**
     * The date is a String, so the caller must format it before building the request.
     */
    private String bookingDailySlotDatePerUTCMidnight;
    private String parentBookingQueueId;

    /**
     * The only declared constructor, so both values must be passed up front; the setters can
     * replace them later. A null argument is stored as given.
     */
    public BookingSlotRequestBean(String bookingDailySlotDatePerUTCMidnight, String parentBookingQueueId) {
        this.bookingDailySlotDatePerUTCMidnight = bookingDailySlotDatePerUTCMidnight;
        this.parentBookingQueueId = parentBookingQueueId;
    }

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

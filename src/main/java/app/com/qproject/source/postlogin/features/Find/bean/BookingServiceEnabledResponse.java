/*
 * Wraps one flag saying whether booking is disabled, and it reads false when unset.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookingServiceEnabledResponse implements Serializable {

    /**
     * The field is public, so it can change directly as well as through setBookingDisabled.
     */
    public boolean isBookingDisabled;

    public boolean isBookingDisabled() {
        return isBookingDisabled;
    }

    public void setBookingDisabled(boolean bookingDisabled) {
        isBookingDisabled = bookingDisabled;
    }
}

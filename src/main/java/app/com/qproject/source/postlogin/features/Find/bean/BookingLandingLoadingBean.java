/*
 * Carries the values loaded for one booking slot: its date in two forms, the online-booking start,
 * two doctor name fields, entity and parent queue ids, and the status display text. It is a flat
 * Serializable holder with no logic, and each accessor reads or writes one field on its own.
 * Object fields start null and the long date field starts 0.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookingLandingLoadingBean implements Serializable {

    /**
     * The field name starts with a capital letter, which differs from the setter parameter only in
     * case. The setter can therefore assign it without this., while the getter and setter keep the
     * usual bean casing.
     */
    private String BookingSlotDateAsFormattedStringPerIST;
    /**
     * Held as a long, while the online-booking start below is a String, so comparing the two needs
     * parsing first.
     */
    private long bookingSlotDatePerUTC;
    private String bookingSlotOnlineBookingStartDateTimePerUTC;
    /**
     * doctorFullname and doctorname are independent fields, so setting one leaves the other
     * unchanged.
     */
    private String doctorFullname;
    private String doctorname;
    private String entityId;
    private String opdSlotStatusDisplayName;
    /**
     * Kept as a String, so it must be parsed before arithmetic. Integer.parseInt throws on null or
     * non-numeric text, for example when the field was never set.
     */
    private String OpdStartTimeSecsFromMidnight;
    private String parentBookingQueueId;


    public String getBookingSlotDateAsFormattedStringPerIST() {
        return BookingSlotDateAsFormattedStringPerIST;
    }

    public long getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public String getBookingSlotOnlineBookingStartDateTimePerUTC() {
        return bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public String getDoctorFullname() {
        return doctorFullname;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getOpdSlotStatusDisplayName() {
        return opdSlotStatusDisplayName;
    }

    public String getOpdStartTimeSecsFromMidnight() {
        return OpdStartTimeSecsFromMidnight;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        BookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public void setBookingSlotDatePerUTC(long bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public void setBookingSlotOnlineBookingStartDateTimePerUTC(String bookingSlotOnlineBookingStartDateTimePerUTC) {
        this.bookingSlotOnlineBookingStartDateTimePerUTC = bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public void setDoctorFullname(String doctorFullname) {
        this.doctorFullname = doctorFullname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
        this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
    }

    public void setOpdStartTimeSecsFromMidnight(String opdStartTimeSecsFromMidnight) {
        OpdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }
}

/*
 * Describes one bookable queue slot for an entity. It holds queue names and ids, the slot date in
 * UTC and as an IST display string, the online-booking start, OPD start and end times as integer
 * offsets, a status with display name and reason, and booking capacities. The class only stores
 * these values. No method converts times, checks capacities against each other or validates status
 * strings, so every such rule is left to callers.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class EntityServicesResponseBean implements Serializable{

    private String bookingQueueName;
    /**
     * The slot date arrives in two forms, a formatted IST string and a UTC string. Each is set
     * separately, so nothing here keeps them consistent with each other.
     */
    private String bookingSlotDateAsFormattedStringPerIST;
    private String bookingSlotDatePerUTC;
    private String bookingSlotOnlineBookingStartDateTimePerUTC;
    private String conductedBy;
    /**
     * Primitive flag that reads false unless set.
     */
    private boolean customBooking;
    private String dailyBookingSlotId;
    private String entityArea;
    private String entityCity;
    private String entityId;
    private String entityQueueTypeId;
    /**
     * Capacity counts are primitive ints, so a value never set reads as 0 and cannot be told apart
     * from an explicit zero. No check keeps noOfOnlineBookingsAllowed at or below
     * totalNoOfBookingsAllowed.
     */
    private int noOfOnlineBookingsAllowed;
    private String notes;
    /**
     * No range check or conversion is done on the OPD times. Under the seconds-from-midnight
     * reading, 34200 splits as 34200 / 3600 = 9 and (34200 % 3600) / 60 = 30, giving 09:30.
     */
    private int opdEndTimeSecsFromMidnight;
    /**
     * Status is kept in three strings: a code, its display name and a reason. They are set
     * independently and are not cross-checked.
     */
    private String opdSlotStatus;
    private String opdSlotStatusDisplayName;
    private String opdSlotstatusReason;
    private int opdStartTimeSecsFromMidnight;
    /**
     * Parent queue and schedule ids are plain strings that stay null unless set.
     */
    private String parentBookingQueueId;
    private String parentBookingQueueSlotScheduleId;
    private String queueWithType;
    /**
     * Another time kept as text, so any comparison with the UTC fields requires the caller to
     * parse both.
     */
    private String selectedOpdStartDateTime;
    private int totalNoOfBookingsAllowed;

    public String getBookingQueueName() {
        return bookingQueueName;
    }

    public String getBookingSlotDateAsFormattedStringPerIST() {
        return bookingSlotDateAsFormattedStringPerIST;
    }

    public String getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public String getBookingSlotOnlineBookingStartDateTimePerUTC() {
        return bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public String getConductedBy() {
        return conductedBy;
    }

    public String getDailyBookingSlotId() {
        return dailyBookingSlotId;
    }

    public String getEntityArea() {
        return entityArea;
    }

    public String getEntityCity() {
        return entityCity;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityQueueTypeId() {
        return entityQueueTypeId;
    }

    public int getNoOfOnlineBookingsAllowed() {
        return noOfOnlineBookingsAllowed;
    }

    public String getNotes() {
        return notes;
    }

    public int getOpdEndTimeSecsFromMidnight() {
        return opdEndTimeSecsFromMidnight;
    }

    public String getOpdSlotStatus() {
        return opdSlotStatus;
    }

    public String getOpdSlotStatusDisplayName() {
        return opdSlotStatusDisplayName;
    }

    /**
     * Accessor casing follows the field name opdSlotstatusReason exactly, with a lowercase s,
     * unlike the other status accessors.
     */
    public String getOpdSlotstatusReason() {
        return opdSlotstatusReason;
    }

    public int getOpdStartTimeSecsFromMidnight() {
        return opdStartTimeSecsFromMidnight;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public String getParentBookingQueueSlotScheduleId() {
        return parentBookingQueueSlotScheduleId;
    }

    public String getQueueWithType() {
        return queueWithType;
    }

    public String getSelectedOpdStartDateTime() {
        return selectedOpdStartDateTime;
    }

    public int getTotalNoOfBookingsAllowed() {
        return totalNoOfBookingsAllowed;
    }

    public boolean isCustomBooking() {
        return customBooking;
    }

    public void setBookingQueueName(String bookingQueueName) {
        this.bookingQueueName = bookingQueueName;
    }

    public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
        this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
    }

    public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public void setBookingSlotOnlineBookingStartDateTimePerUTC(String bookingSlotOnlineBookingStartDateTimePerUTC) {
        this.bookingSlotOnlineBookingStartDateTimePerUTC = bookingSlotOnlineBookingStartDateTimePerUTC;
    }

    public void setConductedBy(String conductedBy) {
        this.conductedBy = conductedBy;
    }

    public void setCustomBooking(boolean customBooking) {
        this.customBooking = customBooking;
    }

    public void setDailyBookingSlotId(String dailyBookingSlotId) {
        this.dailyBookingSlotId = dailyBookingSlotId;
    }

    public void setEntityArea(String entityArea) {
        this.entityArea = entityArea;
    }

    public void setEntityCity(String entityCity) {
        this.entityCity = entityCity;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityQueueTypeId(String entityQueueTypeId) {
        this.entityQueueTypeId = entityQueueTypeId;
    }

    public void setNoOfOnlineBookingsAllowed(int noOfOnlineBookingsAllowed) {
        this.noOfOnlineBookingsAllowed = noOfOnlineBookingsAllowed;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOpdEndTimeSecsFromMidnight(int opdEndTimeSecsFromMidnight) {
        this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
    }

    public void setOpdSlotStatus(String opdSlotStatus) {
        this.opdSlotStatus = opdSlotStatus;
    }

    public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
        this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
    }

    public void setOpdSlotstatusReason(String opdSlotstatusReason) {
        this.opdSlotstatusReason = opdSlotstatusReason;
    }

    public void setOpdStartTimeSecsFromMidnight(int opdStartTimeSecsFromMidnight) {
        this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }

    public void setParentBookingQueueSlotScheduleId(String parentBookingQueueSlotScheduleId) {
        this.parentBookingQueueSlotScheduleId = parentBookingQueueSlotScheduleId;
    }

    public void setQueueWithType(String queueWithType) {
        this.queueWithType = queueWithType;
    }

    public void setSelectedOpdStartDateTime(String selectedOpdStartDateTime) {
        this.selectedOpdStartDateTime = selectedOpdStartDateTime;
    }

    public void setTotalNoOfBookingsAllowed(int totalNoOfBookingsAllowed) {
        this.totalNoOfBookingsAllowed = totalNoOfBookingsAllowed;
    }
}

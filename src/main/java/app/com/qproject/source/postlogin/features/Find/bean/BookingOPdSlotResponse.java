/*
 * Describes one OPD booking slot for a day: its ids, doctor and entity details, contact numbers,
 * status, timing values and parent queue links. It also keeps two extra values, an expanded flag
 * and a subscription topic string, each with its own accessors. There is no logic, and each
 * accessor reads or writes a single field. Everything is Serializable, so both extra values travel
 * with the slot when it is serialized.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class BookingOPdSlotResponse implements Serializable {

    /**
     * This id and dailySlotSummaryId, parentBookingQueueId and parentBookingQueueSlotScheduleId
     * are independent Strings, and nothing here checks that they agree.
     */
    private String bookingDailySlotId;
    private String bookingQueueSlotName;
    /**
     * A long, unlike the timing fields below, so it can be compared numerically without parsing.
     */
    private long bookingSlotDatePerUTC;
    private String dailySlotSummaryId;
    private String doctorFullName;
    private String doctorId;
    private String doctorLastNameWithPrefix;
    private String entityId;
    /**
     * Both phone arrays are null until set, and they are stored and returned by reference, not
     * copied.
     */
    private String [] entityLandlineNumber;
    private String [] entityMobileNumber;
    /**
     * The timing fields are Strings, so ordering them needs parsing first. As text, "9000" sorts
     * after "36000" even though 9000 < 36000. If the values are seconds from midnight, 36000 is
     * 10:00 and 9000 is 02:30.
     */
    private String onlineBookingStartTimeSecsFromMidnight;
    private String opdEndTimeSecsFromMidnight;
    /**
     * The raw status and its display name are separate fields, and setting one does not update the
     * other.
     */
    private String opdSlotStatus;
    private String opdSlotStatusDisplayName;
    private String opdStartTimeSecsFromMidnight;
    private String opdTimeAllocatedAsSecsFromMidnight;
    private String parentBookingQueueId;
    private String parentBookingQueueSlotScheduleId;

    /**
     * Starts false. Its accessors are named isIsexpanded and setIsexpanded, so any code that looks
     * them up by name must use those exact names.
     */
    private boolean isexpanded = false;
    /**
     * Null until set. Its accessors keep the lower-case m, as getmSlotSubriptionTopic and
     * setmSlotSubriptionTopic.
     */
    private String mSlotSubriptionTopic;

    public String getBookingDailySlotId() {
        return bookingDailySlotId;
    }

    public String getBookingQueueSlotName() {
        return bookingQueueSlotName;
    }

    public long getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public String getDailySlotSummaryId() {
        return dailySlotSummaryId;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorLastNameWithPrefix() {
        return doctorLastNameWithPrefix;
    }

    public String getEntityId() {
        return entityId;
    }

    public String[] getEntityLandlineNumber() {
        return entityLandlineNumber;
    }

    public String[] getEntityMobileNumber() {
        return entityMobileNumber;
    }

    public String getOnlineBookingStartTimeSecsFromMidnight() {
        return onlineBookingStartTimeSecsFromMidnight;
    }

    public String getOpdEndTimeSecsFromMidnight() {
        return opdEndTimeSecsFromMidnight;
    }

    public String getOpdSlotStatus() {
        return opdSlotStatus;
    }

    public String getOpdSlotStatusDisplayName() {
        return opdSlotStatusDisplayName;
    }

    public String getOpdStartTimeSecsFromMidnight() {
        return opdStartTimeSecsFromMidnight;
    }

    public String getOpdTimeAllocatedAsSecsFromMidnight() {
        return opdTimeAllocatedAsSecsFromMidnight;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public String getParentBookingQueueSlotScheduleId() {
        return parentBookingQueueSlotScheduleId;
    }

    public boolean isIsexpanded() {
        return isexpanded;
    }

    public void setBookingDailySlotId(String bookingDailySlotId) {
        this.bookingDailySlotId = bookingDailySlotId;
    }

    public void setBookingQueueSlotName(String bookingQueueSlotName) {
        this.bookingQueueSlotName = bookingQueueSlotName;
    }

    public void setBookingSlotDatePerUTC(long bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public void setDailySlotSummaryId(String dailySlotSummaryId) {
        this.dailySlotSummaryId = dailySlotSummaryId;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorLastNameWithPrefix(String doctorLastNameWithPrefix) {
        this.doctorLastNameWithPrefix = doctorLastNameWithPrefix;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityLandlineNumber(String[] entityLandlineNumber) {
        this.entityLandlineNumber = entityLandlineNumber;
    }

    public void setEntityMobileNumber(String[] entityMobileNumber) {
        this.entityMobileNumber = entityMobileNumber;
    }

    public void setIsexpanded(boolean isexpanded) {
        this.isexpanded = isexpanded;
    }

    public void setOnlineBookingStartTimeSecsFromMidnight(String onlineBookingStartTimeSecsFromMidnight) {
        this.onlineBookingStartTimeSecsFromMidnight = onlineBookingStartTimeSecsFromMidnight;
    }

    public void setOpdEndTimeSecsFromMidnight(String opdEndTimeSecsFromMidnight) {
        this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
    }

    public void setOpdSlotStatus(String opdSlotStatus) {
        this.opdSlotStatus = opdSlotStatus;
    }

    public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
        this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
    }

    public void setOpdStartTimeSecsFromMidnight(String opdStartTimeSecsFromMidnight) {
        this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
    }

    public void setOpdTimeAllocatedAsSecsFromMidnight(String opdTimeAllocatedAsSecsFromMidnight) {
        this.opdTimeAllocatedAsSecsFromMidnight = opdTimeAllocatedAsSecsFromMidnight;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }

    public void setParentBookingQueueSlotScheduleId(String parentBookingQueueSlotScheduleId) {
        this.parentBookingQueueSlotScheduleId = parentBookingQueueSlotScheduleId;
    }

    public String getmSlotSubriptionTopic() {
        return mSlotSubriptionTopic;
    }

    public void setmSlotSubriptionTopic(String mSlotSubriptionTopic) {
        this.mSlotSubriptionTopic = mSlotSubriptionTopic;
    }
}

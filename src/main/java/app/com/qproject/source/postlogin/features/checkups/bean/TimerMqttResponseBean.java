/*
 * Holds one timer event message as a serializable bean: an event name with its display label, the
 * booking request it refers to, and a nested block of booking details. Every field is set and read
 * through plain getters and setters with no checks or conversion, so any value, including null, is
 * stored as given.
 */
package app.com.qproject.source.postlogin.features.checkups.bean;

import java.io.Serializable;

/**
 * Implements Serializable so the bean and its nested details block can be passed around as one
 * object.
 */
public class TimerMqttResponseBean implements Serializable {
    private String eventDisplayName;
    private String eventName;
    private String patientBookingRequestId;
    /**
     * Nested details; this stays null until setAdditionalinfo is called, so readers must check it
     * before calling its getters.
     */
    private AdditionlInfo additionalinfo;

    public AdditionlInfo getAdditionalinfo() {
        return additionalinfo;
    }

    public String getEventDisplayName() {
        return eventDisplayName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
    }

    public void setAdditionalinfo(AdditionlInfo additionalinfo) {
        this.additionalinfo = additionalinfo;
    }

    public void setEventDisplayName(String eventDisplayName) {
        this.eventDisplayName = eventDisplayName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing TimerMqttResponseBean
     * and can only be created through one (outer.new AdditionlInfo()); serializing it also writes
     * out that enclosing bean.
     */
    public class AdditionlInfo implements Serializable {
        private String bookingStatus;
        private String cancelOpdNote;
        private String checkInTime;
        private String displayNote;
        /**
         * Primitive fields here default to 0 rather than null when never set, so a stored zero
         * cannot be told apart from a missing value.
         */
        private long nextAvailableTimeAsSecsFromMidnight;
        private String opdSlotPauseReason;
        /**
         * Kept separately from the outer bean's field of the same name; nothing here copies one
         * into the other, so the two can differ.
         */
        private String patientBookingRequestId;
        private int runningLateByMinutes;
        private String runningLateNote;

        public String getBookingStatus() {
            return bookingStatus;
        }

        public String getCancelOpdNote() {
            return cancelOpdNote;
        }

        public String getCheckInTime() {
            return checkInTime;
        }

        public String getDisplayNote() {
            return displayNote;
        }

        public long getNextAvailableTimeAsSecsFromMidnight() {
            return nextAvailableTimeAsSecsFromMidnight;
        }

        public String getOpdSlotPauseReason() {
            return opdSlotPauseReason;
        }

        public String getPatientBookingRequestId() {
            return patientBookingRequestId;
        }

        public int getRunningLateByMinutes() {
            return runningLateByMinutes;
        }

        public String getRunningLateNote() {
            return runningLateNote;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public void setCancelOpdNote(String cancelOpdNote) {
            this.cancelOpdNote = cancelOpdNote;
        }

        public void setCheckInTime(String checkInTime) {
            this.checkInTime = checkInTime;
        }

        public void setDisplayNote(String displayNote) {
            this.displayNote = displayNote;
        }

        public void setNextAvailableTimeAsSecsFromMidnight(long nextAvailableTimeAsSecsFromMidnight) {
            this.nextAvailableTimeAsSecsFromMidnight = nextAvailableTimeAsSecsFromMidnight;
        }

        public void setOpdSlotPauseReason(String opdSlotPauseReason) {
            this.opdSlotPauseReason = opdSlotPauseReason;
        }

        public void setPatientBookingRequestId(String patientBookingRequestId) {
            this.patientBookingRequestId = patientBookingRequestId;
        }

        public void setRunningLateByMinutes(int runningLateByMinutes) {
            this.runningLateByMinutes = runningLateByMinutes;
        }

        public void setRunningLateNote(String runningLateNote) {
            this.runningLateNote = runningLateNote;
        }
    }
}

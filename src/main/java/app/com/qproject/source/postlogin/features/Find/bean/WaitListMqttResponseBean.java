/*
 * Models one waitlist event: an event name, a waitlist booking request id and a nested info object
 * with the doctor name, patient names, booking request id and waitlist position. All values are
 * strings, including the position, and all start null.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class WaitListMqttResponseBean implements Serializable {

    /**
     * Null until set, so readers should check it before reading the nested fields.
     */
    private Additionalinfo additionalinfo;
    private String eventName;
    private String waitlistBookingRequestId;

    public Additionalinfo getAdditionalinfo() {
        return additionalinfo;
    }

    public String getEventName() {
        return eventName;
    }

    public String getWaitlistBookingRequestId() {
        return waitlistBookingRequestId;
    }

    public void setAdditionalinfo(Additionalinfo additionalinfo) {
        this.additionalinfo = additionalinfo;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setWaitlistBookingRequestId(String waitlistBookingRequestId) {
        this.waitlistBookingRequestId = waitlistBookingRequestId;
    }

    /**
     * Declared as an inner, non-static class, so each instance holds a hidden reference to an
     * enclosing WaitListMqttResponseBean and cannot be created without one; it is Serializable
     * alongside its outer class.
     */
    public class Additionalinfo implements Serializable {

        private String doctorName;
        private String patientBookingRequestId;
        private String patientFirstName, patientLastName;
        /**
         * The position is text, for example "3"; compare it numerically only after parsing, since
         * string order puts "10" before "9".
         */
        private String waitlistPosition;

        public String getDoctorName() {
            return doctorName;
        }

        public String getPatientBookingRequestId() {
            return patientBookingRequestId;
        }

        public String getPatientFirstName() {
            return patientFirstName;
        }

        public String getPatientLastName() {
            return patientLastName;
        }

        public String getWaitlistPosition() {
            return waitlistPosition;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setPatientBookingRequestId(String patientBookingRequestId) {
            this.patientBookingRequestId = patientBookingRequestId;
        }

        public void setPatientFirstName(String patientFirstName) {
            this.patientFirstName = patientFirstName;
        }

        public void setPatientLastName(String patientLastName) {
            this.patientLastName = patientLastName;
        }

        public void setWaitlistPosition(String waitlistPosition) {
            this.waitlistPosition = waitlistPosition;
        }


    }
}

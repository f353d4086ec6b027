/*
 * Holds one event received over MQTT: the event name and display name, a patient booking request
 * ID, the current booked time as seconds after midnight, and a string map of extra details.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.Map;

public class MqttResponseBean implements Serializable {
    /**
     * Static, so it is never serialized with an instance; no code in this class reads it, so any
     * lookup using this key happens in callers.
     */
    public static final String NEXT_AVAILABLE_TIME_FROM_MIDNIGHT = "nextAvailableTimeAsSecsFromMidnight";
    private String eventName, patientBookingRequestId, eventDisplayName;
    /**
     * Text holding seconds after midnight; for example "3600" is one hour, so 01:00.
     */
    private String currentBookedTimeSecsFromMidnight;
    /**
     * Stored as given; serializing the bean throws NotSerializableException if the supplied Map
     * implementation is not itself serializable.
     */
    private Map<String, String> additionalinfo;

    public Map<String, String> getAdditionalinfo() {
        return additionalinfo;
    }

    public String getCurrentBookedTimeSecsFromMidnight() {
        return currentBookedTimeSecsFromMidnight;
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

    public void setAdditionalinfo(Map<String, String> additionalinfo) {
        this.additionalinfo = additionalinfo;
    }

    public void setCurrentBookedTimeSecsFromMidnight(String currentBookedTimeSecsFromMidnight) {
        this.currentBookedTimeSecsFromMidnight = currentBookedTimeSecsFromMidnight;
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
}

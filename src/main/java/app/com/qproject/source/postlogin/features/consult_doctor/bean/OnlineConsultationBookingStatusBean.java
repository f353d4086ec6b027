/*
 * Holds the id fields that name one consultation booking as a Gson bean: the slot ids, the parent
 * patient and the booked family member. It also implements Serializable, so an instance can go
 * through Java object serialization as well as JSON.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, which is itself Serializable, so serializing an instance needs nothing
 * beyond the default mechanism.
 */
public class OnlineConsultationBookingStatusBean implements Serializable {
    @SerializedName("bookedFamilyMemberId")
    @Expose
    private String bookedFamilyMemberId;
    @SerializedName("mainSlotId")
    @Expose
    private String mainSlotId;
    @SerializedName("parentPatientId")
    @Expose
    private String parentPatientId;
    /**
     * Mapped to the "summarySlotId" JSON key, not the "slotSummaryId" key that
     * OnlineConsultationBookingBean uses.
     */
    @SerializedName("summarySlotId")
    @Expose
    private String summarySlotId;
    @SerializedName("timeSlotId")
    @Expose
    private String timeSlotId;

    public String getBookedFamilyMemberId() {
        return bookedFamilyMemberId;
    }

    public String getMainSlotId() {
        return mainSlotId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public String getSummarySlotId() {
        return summarySlotId;
    }

    public String getTimeSlotId() {
        return timeSlotId;
    }

    public void setBookedFamilyMemberId(String bookedFamilyMemberId) {
        this.bookedFamilyMemberId = bookedFamilyMemberId;
    }

    public void setMainSlotId(String mainSlotId) {
        this.mainSlotId = mainSlotId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setSummarySlotId(String summarySlotId) {
        this.summarySlotId = summarySlotId;
    }

    public void setTimeSlotId(String timeSlotId) {
        this.timeSlotId = timeSlotId;
    }
}

/*
 * Pairs a doctor id with a slot date-time string as a small Gson bean, with each field mapped to
 * its @SerializedName key.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineConsultationSlotRequestBean {
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * The date-time is passed through as text, with no parsing or formatting here, so the caller
     * must set it in whatever format the receiver expects.
     */
    @SerializedName("slotDateTime")
    @Expose
    private String slotDateTime;

    public String getDoctorId() {
        return doctorId;
    }

    public String getSlotDateTime() {
        return slotDateTime;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setSlotDateTime(String slotDateTime) {
        this.slotDateTime = slotDateTime;
    }
}

/*
 * Carries a doctor's request-appointment settings, read by Gson from JSON keys of the same names.
 * It implements Serializable so it can travel in a fragment Bundle under "request appointment
 * payload". The booking fragment reads only the instruction text and shows it in a notes card when
 * it is non-empty.
 */
package app.com.qproject.source.postlogin.features.request_appointment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestAppointmentBean implements Serializable {

    /**
     * Timestamps are kept as raw strings, and nothing here parses them.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * This is a boxed Boolean, so a missing key leaves null rather than false, and unboxing it
     * without a check would throw.
     */
    @SerializedName("enableRequestAppointment")
    @Expose
    private Boolean enableRequestAppointment;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * A null or empty value hides the instructions card in the booking fragment; any other text is
     * shown verbatim.
     */
    @SerializedName("instruction")
    @Expose
    private String instruction;
    @SerializedName("lastModified")
    @Expose
    private String lastModified;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    /**
     * A boxed Integer, null when the key is absent.
     */
    @SerializedName("version")
    @Expose
    private Integer version;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }


    public String getDoctorId() {
        return doctorId;
    }


    public Boolean getEnableRequestAppointment() {
        return enableRequestAppointment;
    }

    public String getId() {
        return id;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getLastModified() {
        return lastModified;
    }


    public String getLastModifiedBy() {
        return lastModifiedBy;
    }


    public Integer getVersion() {
        return version;
    }


    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEnableRequestAppointment(Boolean enableRequestAppointment) {
        this.enableRequestAppointment = enableRequestAppointment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }


    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

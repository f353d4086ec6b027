/*
 * Carries a doctor's consultation charge settings as JSON through Gson: base and follow-up
 * charges, a discount, a follow-up window in days and a reply time. The doctor, entity, queue and
 * patient identifiers travel with them. The class only holds values. All numeric fields are boxed,
 * so any key left out reads back as null, and a default Gson omits null fields when writing.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsultationChargesDTO {

    @SerializedName("consultationCharges")
    @Expose
    private Double consultationCharges;
    @SerializedName("discount")
    @Expose
    private Double discount;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("doctorReplyTime")
    @Expose
    private Integer doctorReplyTime;
    @SerializedName("entityId")
    @Expose
    private String entityId;
    /**
     * Whole numbers only, unlike consultationCharges, which is a Double. A fractional JSON value
     * such as 150.5 fails to parse into this field with a JsonSyntaxException.
     */
    @SerializedName("followUpConsultationCharges")
    @Expose
    private Integer followUpConsultationCharges;
    /**
     * A count held as an Integer. A missing key gives null, not 0, so arithmetic on it must check
     * for null first.
     */
    @SerializedName("followUpDays")
    @Expose
    private Integer followUpDays;
    @SerializedName("patientMobileNumber")
    @Expose
    private Long patientMobileNumber;
    @SerializedName("queueId")
    @Expose
    private String queueId;

    public Double getConsultationCharges() {
        return consultationCharges;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public Integer getDoctorReplyTime() {
        return doctorReplyTime;
    }

    public String getEntityId() {
        return entityId;
    }

    public Integer getFollowUpConsultationCharges() {
        return followUpConsultationCharges;
    }

    public Integer getFollowUpDays() {
        return followUpDays;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setConsultationCharges(Double consultationCharges) {
        this.consultationCharges = consultationCharges;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorReplyTime(Integer doctorReplyTime) {
        this.doctorReplyTime = doctorReplyTime;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setFollowUpConsultationCharges(Integer followUpConsultationCharges) {
        this.followUpConsultationCharges = followUpConsultationCharges;
    }

    public void setFollowUpDays(Integer followUpDays) {
        this.followUpDays = followUpDays;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

}

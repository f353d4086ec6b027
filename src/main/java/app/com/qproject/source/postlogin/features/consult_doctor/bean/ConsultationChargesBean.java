/*
 * Carries the fee breakdown for an online consultation as read from JSON: base charges, a
 * discount, platform charges, central and integrated tax as both percentages and amounts, and a
 * total. The class only stores what Gson reads. It neither adds up the parts nor checks that the
 * total matches them, so each amount is taken from the server as given. A doctor reply time and
 * doctor, consultation and queue ids travel with the figures.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsultationChargesBean {

    @SerializedName("cgstAmount")
    @Expose
    private Double cgstAmount;

    /**
     * Percentage and amount are separate fields, and nothing here derives one from the other, so a
     * caller showing both relies on the server keeping them consistent.
     */
    @SerializedName("cgstPercentage")
    @Expose
    private Double cgstPercentage;

    @SerializedName("consultationCharges")
    @Expose
    private Double consultationCharges;

    @SerializedName("consultationId")
    @Expose
    private String consultationId;

    @SerializedName("discount")
    @Expose
    private Double discount;

    @SerializedName("doctorId")
    @Expose
    private String doctorId;

    /**
     * This is a primitive int, unlike the other numeric fields here. When the key is missing or
     * null the value stays 0 instead of null, so 0 cannot be told apart from an absent value.
     * ConsultationChargesDTO uses Integer for the same key.
     */
    @SerializedName("doctorReplyTime")
    @Expose
    private int doctorReplyTime;

    @SerializedName("igstAmount")
    @Expose
    private Double igstAmount;

    @SerializedName("igstPercentage")
    @Expose
    private Double igstPercentage;

    @SerializedName("platformCharges")
    @Expose
    private Double platformCharges;

    @SerializedName("queueId")
    @Expose
    private String queueId;


    /**
     * A Double, so a JSON value such as 499.5 parses here, unlike the Integer total in
     * ActiveConsultationBookingBean. If the key is left out the field is null, and unboxing it to
     * double throws NullPointerException.
     */
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;

    @SerializedName("links")
    @Expose
    private List<Link> links = null;

    public Double getCgstAmount() {
        return cgstAmount;
    }

    public Double getCgstPercentage() {
        return cgstPercentage;
    }

    public Double getConsultationCharges() {
        return consultationCharges;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public int getDoctorReplyTime() {
        return doctorReplyTime;
    }

    public Double getIgstAmount() {
        return igstAmount;
    }

    public Double getIgstPercentage() {
        return igstPercentage;
    }

    public List<Link> getLinks() {
        return links;
    }

    public Double getPlatformCharges() {
        return platformCharges;
    }

    public String getQueueId() {
        return queueId;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setCgstAmount(Double cgstAmount) {
        this.cgstAmount = cgstAmount;
    }

    public void setCgstPercentage(Double cgstPercentage) {
        this.cgstPercentage = cgstPercentage;
    }

    public void setConsultationCharges(Double consultationCharges) {
        this.consultationCharges = consultationCharges;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorReplyTime(int doctorReplyTime) {
        this.doctorReplyTime = doctorReplyTime;
    }

    public void setIgstAmount(Double igstAmount) {
        this.igstAmount = igstAmount;
    }

    public void setIgstPercentage(Double igstPercentage) {
        this.igstPercentage = igstPercentage;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setPlatformCharges(Double platformCharges) {
        this.platformCharges = platformCharges;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

}

/*
 * Holds the fields returned for a prepaid booking payment, each filled by Gson from the JSON key
 * in its @SerializedName and read back through plain getters. Unlike the request bean, it carries
 * a payment id of its own and a list of Link entries, and it keeps the transaction date as text.
 * Any key missing from the JSON leaves its field null.
 */
package app.com.qproject.source.postlogin.features.prepaid_booking.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrepaidBookingPaymentResponseBean  {

    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    /**
     * Appears only in this response bean; the request bean has no matching field.
     */
    @SerializedName("prepaidBookingPaymentId")
    @Expose
    private String prepaidBookingPaymentId;
    @SerializedName("queueId")
    @Expose
    private String queueId;
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    /**
     * Kept as the raw String from the JSON. Nothing here parses it, so a caller needing a number
     * or date must convert it.
     */
    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;
    /**
     * Stays null until Gson finds a "links" array, so callers should check for null before
     * iterating.
     */
    @SerializedName("links")
    @Expose
    private List<Link> links = null;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it are seen through this
     * bean.
     */
    public List<Link> getLinks() {
        return links;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPrepaidBookingPaymentId() {
        return prepaidBookingPaymentId;
    }

    public String getQueueId() {
        return queueId;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPrepaidBookingPaymentId(String prepaidBookingPaymentId) {
        this.prepaidBookingPaymentId = prepaidBookingPaymentId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}

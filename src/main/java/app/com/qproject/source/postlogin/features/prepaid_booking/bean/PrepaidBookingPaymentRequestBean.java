/*
 * Carries the fields of a prepaid booking payment for Gson, each mapped to the JSON key named in
 * its @SerializedName. Every field carries @Expose, so a Gson configured to require that
 * annotation still writes all eleven of them. Callers fill it through the setters, and the getters
 * return the stored values unchanged.
 */
package app.com.qproject.source.postlogin.features.prepaid_booking.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidBookingPaymentRequestBean  {

    /**
     * A primitive boolean, so it reads false until set and is always written rather than dropped
     * as null.
     */
    @SerializedName("customBooking")
    @Expose
    private boolean customBooking;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("patientBookingRequestId")
    @Expose
    private String patientBookingRequestId;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("queueId")
    @Expose
    private String queueId;
    /**
     * Kept as an opaque string; nothing here checks its form.
     */
    @SerializedName("razorPayOrderId")
    @Expose
    private String razorPayOrderId;
    /**
     * Boxed, so it stays null until set, and Gson with default settings leaves null fields out of
     * the JSON it writes.
     */
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    /**
     * Stored as a Long here, while the response bean keeps transactionDate as a String, so the two
     * values cannot be assigned across directly.
     */
    @SerializedName("transactionDate")
    @Expose
    private Long transactionDate;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getPatientBookingRequestId() {
        return patientBookingRequestId;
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

    public String getQueueId() {
        return queueId;
    }

    public String getRazorPayOrderId() {
        return razorPayOrderId;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Long getTransactionDate() {
        return transactionDate;
    }

    public boolean isCustomBooking() {
        return customBooking;
    }

    public void setCustomBooking(boolean customBooking) {
        this.customBooking = customBooking;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setPatientBookingRequestId(String patientBookingRequestId) {
        this.patientBookingRequestId = patientBookingRequestId;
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

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setRazorPayOrderId(String razorPayOrderId) {
        this.razorPayOrderId = razorPayOrderId;
    }

    /**
     * Accepts null, which drops the amount from the serialized output under Gson's default
     * settings.
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionDate(Long transactionDate) {
        this.transactionDate = transactionDate;
    }
}

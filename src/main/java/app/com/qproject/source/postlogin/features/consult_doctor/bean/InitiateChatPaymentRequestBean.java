/*
 * Collects the values needed to start a chat payment so that Gson can write them as JSON. These
 * are the booking slot date, the doctor, entity, patient, queue, summary and time-slot ids, a
 * payment order id, the chat and payment statuses, a total and a transaction date. The caller
 * fills it through setters, and no field is derived from another. Which fields reach the JSON
 * depends on how the Gson instance is built, because three fields carry @SerializedName without
 * @Expose.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitiateChatPaymentRequestBean {

    @SerializedName("bookingSlotDatePerUTC")
    private String bookingSlotDatePerUTC;

    @SerializedName("chatPaymentId")
    @Expose
    private String chatPaymentId;

    @SerializedName("chatStatus")
    @Expose
    private String chatStatus;

    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("entityId")
    @Expose
    private String entityId;

    @SerializedName("individualClinicAppId")
    private String individualClinicAppId;

    @SerializedName("patientId")
    @Expose
    private String patientId;
    @SerializedName("patientMobileNumber")
    @Expose
    private Long patientMobileNumber;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("queueId")
    @Expose
    private String queueId;

    @SerializedName("razorPayOrderId")
    private String razorPayOrderId;


    @SerializedName("summaryId")
    @Expose
    private String summaryId;

    @SerializedName("timeSlotId")
    @Expose
    private String timeSlotId;
    /**
     * A Double here, unlike the Integer total in ActiveConsultationBookingBean, so a value such as
     * 499.5 is written as is. A null total is left out of the JSON by a default Gson.
     */
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    /**
     * Written as a JSON number. Nothing in this class fills it, so it stays null and is omitted
     * unless the caller sets it.
     */
    @SerializedName("transactionDate")
    @Expose
    private Long transactionDate;

    public String getBookingSlotDatePerUTC() {
        return bookingSlotDatePerUTC;
    }

    public String getChatPaymentId() {
        return chatPaymentId;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getIndividualClinicAppId() {
        return individualClinicAppId;
    }

    public String getPatientId() {
        return patientId;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getQueueId() {
        return queueId;
    }

    @SerializedName("bookingSlotDatePerUTC")
    public String getRazorPayOrderId() {

        return razorPayOrderId;
    }

    public String getSummaryId() {
        return summaryId;
    }

    public String getTimeSlotId() {
        return timeSlotId;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Long getTransactionDate() {
        return transactionDate;
    }

    public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
        this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
    }

    public void setChatPaymentId(String chatPaymentId) {
        this.chatPaymentId = chatPaymentId;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setIndividualClinicAppId(String individualClinicAppId) {
        this.individualClinicAppId = individualClinicAppId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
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

    public void setSummaryId(String summaryId) {
        this.summaryId = summaryId;
    }

    public void setTimeSlotId(String timeSlotId) {
        this.timeSlotId = timeSlotId;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionDate(Long transactionDate) {
        this.transactionDate = transactionDate;
    }

}

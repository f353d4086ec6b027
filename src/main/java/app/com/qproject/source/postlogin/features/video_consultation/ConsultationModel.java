/*
 * Holds one consultation record as a plain mutable bean: fourteen private fields, each with a
 * getter and a setter that pass values through unchanged. DoneFragment receives a list of these
 * from the consultation-list request and hands it to VideoConsultationAdapter. On a tap,
 * DoneFragment puts the tapped instance into a Bundle with putSerializable before opening
 * ChatFragment, and implementing Serializable is what lets it travel that way. No field is
 * computed or checked here.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import java.io.Serializable;

public class ConsultationModel implements Serializable {


    /**
     * chatPaymentId : String
     * chatStatus : String
     * doctorId : String
     * doctorMobileNumber : Long
     * doctorName : String
     * entityId : String
     * patientId : String
     * patientMobileNumber : Long
     * patientName : String
     * paymentMode : String
     * paymentStatus : String
     * queueId : String
     * totalAmount : Long
     * transactionDate : Long
     */

    private String chatPaymentId;
    /**
     * Status and mode fields are free strings with no allowed set enforced here; whatever value
     * arrives is stored and returned as is.
     */
    private String chatStatus;
    private String doctorId;
    /**
     * Numeric fields use boxed Long, so an absent value stays null, and unboxing it into a long
     * throws NullPointerException.
     */
    private Long doctorMobileNumber;
    private String doctorName;
    private String entityId;
    private String patientId;
    private Long patientMobileNumber;
    private String patientName;
    private String paymentMode;
    private String paymentStatus;
    private String queueId;
    /**
     * No unit, currency or time base is applied to totalAmount or transactionDate here; they are
     * returned exactly as set.
     */
    private Long totalAmount;
    private Long transactionDate;

    /**
     * Getters return the stored reference directly; a field never set returns null.
     */
    public String getChatPaymentId() {
        return chatPaymentId;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public Long getDoctorMobileNumber() {
        return doctorMobileNumber;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getPatientId() {
        return patientId;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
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

    public Long getTotalAmount() {
        return totalAmount;
    }

    public Long getTransactionDate() {
        return transactionDate;
    }


    /**
     * Setters accept any value, null included, and do no validation.
     */
    public void setChatPaymentId(String chatPaymentId) {
        this.chatPaymentId = chatPaymentId;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorMobileNumber(Long doctorMobileNumber) {
        this.doctorMobileNumber = doctorMobileNumber;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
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

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionDate(Long transactionDate) {
        this.transactionDate = transactionDate;
    }
}

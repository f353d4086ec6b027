/*
 * Holds one consultation booking as the server describes it. Gson fills it from JSON whose keys
 * match each @SerializedName, and other code reads it back through plain getters. Nothing is
 * computed or checked: every setter stores its argument as given and every getter returns the
 * stored value, so any field whose key is absent stays null. Doctor and patient each appear twice,
 * once as an id string and once as a numeric mobile number. Chat, payment and queue identifiers
 * and a list of links sit alongside them.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveConsultationBookingBean {

    @SerializedName("chatPaymentId")
    @Expose
    private String chatPaymentId;
    /**
     * The statuses are plain strings with no enum or check here, so any value the server sends is
     * stored unchanged, and comparisons must match its exact spelling and case.
     */
    @SerializedName("chatStatus")
    @Expose
    private String chatStatus;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * Stored as a Long, so it holds only the numeric value: a leading zero or formatting is not
     * kept, and a missing key leaves null rather than 0.
     */
    @SerializedName("doctorMobileNumber")
    @Expose
    private Long doctorMobileNumber;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("entityId")
    @Expose
    private String entityId;
    @SerializedName("patientId")
    @Expose
    private String patientId;
    @SerializedName("patientMobileNumber")
    @Expose
    private Long patientMobileNumber;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("queueId")
    @Expose
    private String queueId;
    /**
     * This total is an Integer, while ConsultationChargesBean holds its total as a Double. Gson
     * rejects a fractional JSON value such as 499.5 for this field with a JsonSyntaxException, but
     * 499 and 499.0 both parse to 499.
     */
    @SerializedName("totalAmount")
    @Expose
    private Integer totalAmount;
    @SerializedName("transactionDate")
    @Expose
    private Long transactionDate;
    /**
     * Starts as null and stays null when the JSON has no links key, so callers must check before
     * iterating. Gson builds a new list only when the key is present.
     */
    @SerializedName("links")
    @Expose
    private List<Link> links = null;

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

    public List<Link> getLinks() {
        return links;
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

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getQueueId() {
        return queueId;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public Long getTransactionDate() {
        return transactionDate;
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

    public void setDoctorMobileNumber(Long doctorMobileNumber) {
        this.doctorMobileNumber = doctorMobileNumber;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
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

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionDate(Long transactionDate) {
        this.transactionDate = transactionDate;
    }
}

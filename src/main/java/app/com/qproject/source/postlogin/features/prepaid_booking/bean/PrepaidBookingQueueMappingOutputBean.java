/*
 * Describes a prepaid booking setup for one queue and doctor as read from JSON by Gson: three
 * amounts, an enabled flag, terms text and links. It implements Serializable so an instance can be
 * written by Java serialization, for example into a Bundle or Intent extra. Every field is boxed
 * or a reference, so any key absent from the JSON leaves its field null.
 */
package app.com.qproject.source.postlogin.features.prepaid_booking.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the links list, so its elements must be Serializable at runtime
 * or writing the object fails with NotSerializableException.
 */
public class PrepaidBookingQueueMappingOutputBean implements Serializable
{
    /**
     * The three Double amounts are independent fields; nothing here enforces any relation between
     * balance, minimum and total fees.
     */
    @SerializedName("balanceAmount")
    @Expose
    private Double balanceAmount;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * A boxed Boolean that stays null when the key is absent; unboxing getIsEnabled() in a
     * condition would then throw NullPointerException.
     */
    @SerializedName("isEnabled")
    @Expose
    private Boolean isEnabled;
    @SerializedName("minAmountToBePaid")
    @Expose
    private Double minAmountToBePaid;
    @SerializedName("prepaidBookingQueueMappingId")
    @Expose
    private String prepaidBookingQueueMappingId;
    @SerializedName("queueId")
    @Expose
    private String queueId;
    @SerializedName("termsAndConditions")
    @Expose
    private String termsAndConditions;
    @SerializedName("totalConsultationFees")
    @Expose
    private Double totalConsultationFees;
    @SerializedName("links")
    @Expose
    private List<Link> links = null;

    public Double getBalanceAmount() {
        return balanceAmount;
    }

    public String getDoctorId() {
        return doctorId;
    }

    /**
     * Returns the boxed value as stored, including null.
     */
    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public List<Link> getLinks() {
        return links;
    }

    public Double getMinAmountToBePaid() {
        return minAmountToBePaid;
    }

    public String getPrepaidBookingQueueMappingId() {
        return prepaidBookingQueueMappingId;
    }

    public String getQueueId() {
        return queueId;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public Double getTotalConsultationFees() {
        return totalConsultationFees;
    }

    public void setBalanceAmount(Double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setMinAmountToBePaid(Double minAmountToBePaid) {
        this.minAmountToBePaid = minAmountToBePaid;
    }

    public void setPrepaidBookingQueueMappingId(String prepaidBookingQueueMappingId) {
        this.prepaidBookingQueueMappingId = prepaidBookingQueueMappingId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setTotalConsultationFees(Double totalConsultationFees) {
        this.totalConsultationFees = totalConsultationFees;
    }

}

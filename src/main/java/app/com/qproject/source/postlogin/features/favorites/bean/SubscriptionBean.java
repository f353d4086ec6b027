/*
 * Carries a user's subscription details as a Serializable bean with one getter and one setter per
 * field and no other logic. Every value except activePrimeUser is kept as a String, including the
 * free-booking count and the plan dates, so a caller that needs a number or a date must parse it
 * itself. Nothing here checks formats, and a field never set reads back as null, or false for the
 * boolean.
 */
package app.com.qproject.source.postlogin.features.favorites.bean;

import java.io.Serializable;

public class SubscriptionBean  implements Serializable {
    String appSubscriptionType;
    /**
     * Date fields hold text exactly as the setter received it, with no parsing or validation.
     */
    String earlyBirdOfferExpiryDate;
    String mappedAppUserid;
    /**
     * A count stored as text: a value such as "3" must be converted by the reader, and it is null
     * when never set.
     */
    String noOfFreeBookingsAllowed;
    String planPurchaseStage;
    String primePlanExpiryDate;
    String primePlanId;
    String primePlanName;
    String primePlanStartDate;
    String userPlanMappingId;
    /**
     * The only non-String field; it stays false until setActivePrimeUser(true) is called.
     */
    boolean activePrimeUser;

    public String getAppSubscriptionType() {

        return appSubscriptionType;
    }

    public boolean isActivePrimeUser() {

        return activePrimeUser;
    }

    public String getEarlyBirdOfferExpiryDate() {

        return earlyBirdOfferExpiryDate;
    }

    public String getMappedAppUserid() {

        return mappedAppUserid;
    }

    public String getNoOfFreeBookingsAllowed() {

        return noOfFreeBookingsAllowed;
    }

    public String getPlanPurchaseStage() {

        return planPurchaseStage;
    }

    public String getPrimePlanExpiryDate() {

        return primePlanExpiryDate;
    }

    public String getPrimePlanId() {

        return primePlanId;
    }

    public String getPrimePlanName() {

        return primePlanName;
    }

    public String getPrimePlanStartDate() {

        return primePlanStartDate;
    }

    public String getUserPlanMappingId() {

        return userPlanMappingId;
    }

    public void setActivePrimeUser(boolean activePrimeUser) {
        this.activePrimeUser = activePrimeUser;
    }

    public void setAppSubscriptionType(String appSubscriptionType) {
        this.appSubscriptionType = appSubscriptionType;
    }

    public void setEarlyBirdOfferExpiryDate(String earlyBirdOfferExpiryDate) {
        this.earlyBirdOfferExpiryDate = earlyBirdOfferExpiryDate;
    }

    public void setMappedAppUserid(String mappedAppUserid) {
        this.mappedAppUserid = mappedAppUserid;
    }

    public void setNoOfFreeBookingsAllowed(String noOfFreeBookingsAllowed) {
        this.noOfFreeBookingsAllowed = noOfFreeBookingsAllowed;
    }

    public void setPlanPurchaseStage(String planPurchaseStage) {
        this.planPurchaseStage = planPurchaseStage;
    }

    public void setPrimePlanExpiryDate(String primePlanExpiryDate) {
        this.primePlanExpiryDate = primePlanExpiryDate;
    }

    public void setPrimePlanId(String primePlanId) {
        this.primePlanId = primePlanId;
    }

    public void setPrimePlanName(String primePlanName) {
        this.primePlanName = primePlanName;
    }

    public void setPrimePlanStartDate(String primePlanStartDate) {
        this.primePlanStartDate = primePlanStartDate;
    }

    public void setUserPlanMappingId(String userPlanMappingId) {
        this.userPlanMappingId = userPlanMappingId;
    }
}

/*
 * Holds one user's plan mapping. Ids, names, start, expiry and offer dates and a purchase stage
 * are Strings; alongside them sit a free-booking count, an activity flag and an array of HomeLink.
 * Each field has a plain getter and setter. Nothing derives activePrimeUser from the dates or
 * checks that the count is non-negative.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class HomePrimePlanMapping implements Serializable {

    private String appSubscriptionType;

    private String earlyBirdOfferExpiryDate;

    /**
     * An array, not a list; getLinks and setLinks pass the same array reference, so writing into
     * the returned array changes this bean's contents.
     */
    private HomeLink[] links;

    private String mappedAppUserid;

    /**
     * Primitive int that defaults to 0 when never set; the setter accepts any value, including
     * negatives.
     */
    private int noOfFreeBookingsAllowed;

    private String planPurchaseStage;

    /**
     * Expiry and start dates are stored as text, so comparing them with today requires parsing by
     * the caller.
     */
    private String primePlanExpiryDate;

    private String primePlanId;

    private String primePlanName;

    private String primePlanStartDate;

    private String userPlanMappingId;

    /**
     * Stored independently of the dates: it holds whatever setActivePrimeUser last received, false
     * by default.
     */
    private boolean activePrimeUser;

    public String getAppSubscriptionType() {
        return appSubscriptionType;
    }

    public String getEarlyBirdOfferExpiryDate() {
        return earlyBirdOfferExpiryDate;
    }

    public HomeLink[] getLinks() {
        return links;
    }

    public String getMappedAppUserid() {
        return mappedAppUserid;
    }

    public int getNoOfFreeBookingsAllowed() {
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

    public boolean isActivePrimeUser() {
        return activePrimeUser;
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

    public void setLinks(HomeLink[] links) {
        this.links = links;
    }

    public void setMappedAppUserid(String mappedAppUserid) {
        this.mappedAppUserid = mappedAppUserid;
    }

    public void setNoOfFreeBookingsAllowed(int noOfFreeBookingsAllowed) {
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

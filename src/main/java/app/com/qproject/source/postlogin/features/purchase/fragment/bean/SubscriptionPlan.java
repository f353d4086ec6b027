/*
 * Groups one user's plan state: the ApplicablePlan options, the early-bird offer expiry and
 * whether early-bird pricing applies to this user, the free-booking allowance, a purchase-stage
 * string and two id strings. Values pass through unchanged; the expiry date and the stage stay raw
 * strings and are never parsed here. Serializable covers the nested ApplicablePlan array as well.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.bean;

import java.io.Serializable;

public class SubscriptionPlan implements Serializable {

    /**
     * Null until set; the getter returns this same array, so editing an element, for example with
     * setPlanSelected, is seen by every holder of this plan.
     */
    private ApplicablePlan[] applicablePlans;
    private String earlyBirdOfferExpiryDate;
    private String mappedAppUserid;
    /**
     * Plain int with no bounds check; it reads 0 until setNoOfFreeBookingsAllowed is called.
     */
    private int noOfFreeBookingsAllowed;
    private String planPurchaseStage;
    /**
     * Per-user flag kept apart from each ApplicablePlan's own earlyBirdPlan flag; nothing here
     * combines the two.
     */
    private boolean userEarlyBirdApplicable;
    private String userPlanMappingId;

    public ApplicablePlan[] getApplicablePlans() {
        return applicablePlans;
    }

    public String getEarlyBirdOfferExpiryDate() {
        return earlyBirdOfferExpiryDate;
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

    public String getUserPlanMappingId() {
        return userPlanMappingId;
    }

    public boolean isUserEarlyBirdApplicable() {
        return userEarlyBirdApplicable;
    }

    public void setApplicablePlans(ApplicablePlan[] applicablePlans) {
        this.applicablePlans = applicablePlans;
    }

    public void setEarlyBirdOfferExpiryDate(String earlyBirdOfferExpiryDate) {
        this.earlyBirdOfferExpiryDate = earlyBirdOfferExpiryDate;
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

    public void setUserEarlyBirdApplicable(boolean userEarlyBirdApplicable) {
        this.userEarlyBirdApplicable = userEarlyBirdApplicable;
    }

    public void setUserPlanMappingId(String userPlanMappingId) {
        this.userPlanMappingId = userPlanMappingId;
    }
}

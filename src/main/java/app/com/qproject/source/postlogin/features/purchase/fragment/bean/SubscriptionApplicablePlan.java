/*
 * Carries the same plan id, name, validity, three integer prices and early-bird flag as
 * ApplicablePlan, without links or a selection flag, as a plain Serializable holder with getters
 * and setters. Nothing is validated: the int prices read 0 and the strings read null until they
 * are set.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.bean;

import java.io.Serializable;

public class SubscriptionApplicablePlan implements Serializable {

    /**
     * Discounted, early-bird and regular prices are separate values and none is computed from
     * another, so each price a caller reads must have been set.
     */
    private int discountedPrice;
    private boolean earlyBirdPlan;
    private int earlyBirdPrice;
    private String name;
    private String planId;
    private int regularPrice;
    private String validity;

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public int getEarlyBirdPrice() {
        return earlyBirdPrice;
    }

    public String getName() {
        return name;
    }

    public String getPlanId() {
        return planId;
    }

    public int getRegularPrice() {
        return regularPrice;
    }

    public String getValidity() {
        return validity;
    }

    public boolean isEarlyBirdPlan() {
        return earlyBirdPlan;
    }

    public void setDiscountedPrice(int discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setEarlyBirdPlan(boolean earlyBirdPlan) {
        this.earlyBirdPlan = earlyBirdPlan;
    }

    public void setEarlyBirdPrice(int earlyBirdPrice) {
        this.earlyBirdPrice = earlyBirdPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setRegularPrice(int regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}

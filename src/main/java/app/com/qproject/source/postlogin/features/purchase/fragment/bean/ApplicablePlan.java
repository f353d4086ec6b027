/*
 * Holds one plan's data as plain fields with getters and setters: its id, name, validity text,
 * three integer prices, an early-bird flag, an array of Link objects and a selection flag. No
 * method checks or derives anything, so prices and flags are exactly what was last set. Being
 * Serializable, an instance can go through Java serialization, which succeeds only if every
 * non-null Link in the array is serializable too.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import java.io.Serializable;

public class ApplicablePlan implements Serializable{
    private int discountedPrice;
    private boolean earlyBirdPlan;
    private int earlyBirdPrice;
    private Link[] links;
    private String name;
    private String planId;
    private int regularPrice;
    private String validity;
    /**
     * Not linked to any price or id here; it reads false until setPlanSelected is called, since
     * boolean fields start false.
     */
    private boolean planSelected;

    public int getDiscountedPrice() {
        return this.discountedPrice;
    }

    public int getEarlyBirdPrice() {
        return this.earlyBirdPrice;
    }

    /**
     * Returns the stored array itself, so a change to one of its elements shows in this plan; it
     * is null until setLinks is called.
     */
    public Link[] getLinks() {
        return this.links;
    }

    public String getName() {
        return this.name;
    }

    public String getPlanId() {
        return this.planId;
    }

    public int getRegularPrice() {
        return this.regularPrice;
    }

    public String getValidity() {
        return this.validity;
    }

    public boolean isEarlyBirdPlan() {
        return this.earlyBirdPlan;
    }

    public boolean isPlanSelected() {
        return planSelected;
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

    public void setLinks(Link[] links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanSelected(boolean planSelected) {
        this.planSelected = planSelected;
    }

    public void setRegularPrice(int regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}

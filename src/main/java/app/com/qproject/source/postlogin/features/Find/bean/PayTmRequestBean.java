/*
 * Carries a plan purchase request: the plan ID and a price held as a whole-number int, so
 * fractional amounts cannot be represented, and the unit is not fixed here.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class PayTmRequestBean implements Serializable {
    private String primePlanId;
    private int purchasePrice;

    public String getPrimePlanId() {
        return primePlanId;
    }

    public int getPurchasePrice() {
        return purchasePrice;
    }

    public void setPrimePlanId(String primePlanId) {
        this.primePlanId = primePlanId;
    }

    public void setPurchasePrice(int purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
}

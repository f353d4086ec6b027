/*
 * Carries a prime plan id and a purchase price, both as strings, in a Serializable object. The
 * fields are package-private, so code in the same package can read them without the getters.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

public class PaymentOrderBean implements Serializable {


    String purchasePrice;
    String primePlanId;

    public String getPrimePlanId() {
        return primePlanId;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPrimePlanId(String primePlanId) {
        this.primePlanId = primePlanId;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
}

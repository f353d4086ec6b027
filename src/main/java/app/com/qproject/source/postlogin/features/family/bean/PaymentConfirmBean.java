/*
 * Holds the three values the Razorpay checkout returns for one payment. Each is a plain string,
 * set one by one, with no check on presence or format.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * Razorpay payment details sent back to the server to verify a plan purchase.
 */
public class PaymentConfirmBean implements Serializable {

    private String razorpayOrderId;
    private String razorpayPaymentId;
    /**
     * Stored exactly as received, with no trimming or decoding.
     */
    private String razorpaySignature;

    public String getRazorpayOrderId() {
        return razorpayOrderId;
    }

    public String getRazorpayPaymentId() {
        return razorpayPaymentId;
    }

    public String getRazorpaySignature() {
        return razorpaySignature;
    }

    public void setRazorpayOrderId(String razorpayOrderId) {
        this.razorpayOrderId = razorpayOrderId;
    }

    public void setRazorpayPaymentId(String razorpayPaymentId) {
        this.razorpayPaymentId = razorpayPaymentId;
    }

    public void setRazorpaySignature(String razorpaySignature) {
        this.razorpaySignature = razorpaySignature;
    }
}

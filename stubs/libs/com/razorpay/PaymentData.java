// A stand-in for Razorpay's checkout (com.razorpay), a billing service that is not rebuilt here,
// with the members this app calls.
package com.razorpay;

/**
 * The ids of one checkout's payment; an unpaid checkout has only the order id.
 */
public class PaymentData {

    private final String mPaymentId;
    private final String mOrderId;
    private final String mSignature;

    PaymentData(String paymentId, String orderId, String signature) {
        mPaymentId = paymentId;
        mOrderId = orderId;
        mSignature = signature;
    }

    public String getPaymentId() {
        return mPaymentId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSignature() {
        return mSignature;
    }
}

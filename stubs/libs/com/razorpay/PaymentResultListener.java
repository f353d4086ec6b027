// A stand-in for Razorpay's checkout (com.razorpay), a billing service that is not rebuilt here,
// with the members this app calls.
package com.razorpay;

/**
 * How Checkout answers an activity that wants only the payment id.
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}

// A stand-in for Razorpay's checkout (com.razorpay), a billing service that is not rebuilt here,
// with the members this app calls.
package com.razorpay;

/**
 * How Checkout answers an activity that wants the payment's details as well.
 */
public interface PaymentResultWithDataListener {

    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String description, PaymentData paymentData);
}

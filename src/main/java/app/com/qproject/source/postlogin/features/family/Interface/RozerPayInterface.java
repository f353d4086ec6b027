/*
 * Callback for Razorpay outcomes that also passes the SDK's PaymentData object.
 */
package app.com.qproject.source.postlogin.features.family.Interface;

import com.razorpay.PaymentData;

public interface RozerPayInterface {
    void onPaymentSuccess(String i, PaymentData paymentData);
    void onPaymentError(int i, String s, PaymentData paymentData);
}

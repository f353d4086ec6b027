/*
 * Callback for the outcome of a Razorpay payment: success or error.
 */
package app.com.qproject.source.postlogin.features.family.Interface;

public interface RozerPayActivityInterface {
    void onPaymentSuccess(String i);
    void onPaymentError(int i, String s);
}

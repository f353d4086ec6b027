// A stand-in for Razorpay's checkout (com.razorpay), a billing service that is not rebuilt here,
// with the members this app calls. No payment can be taken here: open() answers unpaid, unless a
// test has asked for a paid answer through answerPaidForTest.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Opens a payment for the options' order and answers the activity, which implements
 * PaymentResultWithDataListener or PaymentResultListener, on the main thread.
 */
public class Checkout {

    /**
     * The error code of an unpaid answer: the payment gateway could not be reached.
     */
    private static final int NETWORK_ERROR = 2;
    private static final String NETWORK_ERROR_DESCRIPTION = "Payment failed: the payment gateway could not be reached";

    private static PaymentData sPaidAnswer;

    /**
     * Nothing to load ahead here.
     */
    public static void preload(Context context) {
    }

    /**
     * For tests only: the next open() answers paid, with these ids, instead of unpaid.
     */
    public static synchronized void answerPaidForTest(String paymentId, String orderId, String signature) {
        sPaidAnswer = new PaymentData(paymentId, orderId, signature);
    }

    /**
     * The checkout's logo; no checkout screen is shown here, so it is not drawn.
     */
    public void setImage(int drawableResource) {
    }

    /**
     * Only order_id is read from the options; key, amount and the rest are ignored here.
     */
    public void open(Activity activity, JSONObject options) {
        PaymentData paid;
        synchronized (Checkout.class) {
            paid = sPaidAnswer;
            sPaidAnswer = null;
        }
        PaymentData unpaid = new PaymentData(null, options.optString("order_id", null), null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity instanceof PaymentResultWithDataListener) {
                PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
                if (paid != null) {
                    listener.onPaymentSuccess(paid.getPaymentId(), paid);
                } else {
                    listener.onPaymentError(NETWORK_ERROR, NETWORK_ERROR_DESCRIPTION, unpaid);
                }
            } else if (activity instanceof PaymentResultListener) {
                PaymentResultListener listener = (PaymentResultListener) activity;
                if (paid != null) {
                    listener.onPaymentSuccess(paid.getPaymentId());
                } else {
                    listener.onPaymentError(NETWORK_ERROR, NETWORK_ERROR_DESCRIPTION);
                }
            }
        });
    }
}

/*
 * Declares the Retrofit payment endpoints for clinic subscriptions and chat payments. The
 * subscription calls are scoped by clinic app id and app user id. One starts a Razorpay payment,
 * one verifies it, one cancels it, and one confirms a Paytm payment. Each result comes back
 * asynchronously through the Callback argument.
 */
package app.com.qproject.source.postlogin.features.family.Interface;

import app.com.qproject.source.postlogin.features.consult_doctor.bean.OrderIdBean;
import app.com.qproject.source.postlogin.features.family.bean.PaymentConfirmBean;
import app.com.qproject.source.postlogin.features.family.bean.PaymentOrderBean;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface PaymentInterface {

    /**
     * The initiate response is read as Gson's LinkedTreeMap, so callers look up the order fields
     * by key instead of getting a typed bean.
     */
    @POST("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/razorpay/payment/initiate/{appUserId}")
    void getOrderId(@Path("indiClinicAppId") String indiClinicAppId,
                    @Path("appUserId") String appUserId,
                    @Body PaymentOrderBean paymentOrderBean, Callback<LinkedTreeMap> model);

    @POST("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/razorpay/payment/verify/{appUserId}")
    void verifyPayment(@Path("indiClinicAppId") String indiClinicAppId,
                    @Path("appUserId") String appUserId,
                    @Body PaymentConfirmBean paymentConfirmBean, Callback<SubscriptionBean> model);

    /**
     * Sends no body; the clinic and user path values are enough to identify the payment to cancel.
     */
    @PUT("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/payment/cancel/{appUserId}")
    void cancelOrder(@Path("indiClinicAppId") String indiClinicAppId,
                       @Path("appUserId") String appUserId, Callback<SubscriptionBean>  model);

    /**
     * Sends the Paytm result as a flat string-to-string map, so every field must already be a
     * String.
     */
    @POST("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/paytm/payment/verify/{appUserId}")
    void confirmPaytmPayment(@Path("indiClinicAppId") String indiClinicAppId,
                       @Path("appUserId") String appUserId,
                       @Body HashMap<String,String> paymentData, Callback<SubscriptionBean>  model);

    /**
     * The amount goes into the URL as the Double's text, so 150 is sent as "150.0".
     */
    @POST("/userauth/subscription/razorpay/chat-payment/initiate/{chatPaymentId}/{totalAmount}")
    void getRazorPayOrderId(@Path("chatPaymentId") String chatPaymentId, @Path("totalAmount") Double totalAmount, Callback<OrderIdBean> model);
}

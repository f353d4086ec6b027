/*
 * Declares the Retrofit endpoints used before and around login: sign-up, sign-in by mobile number,
 * OTP regeneration and exchange, language list and language change, accolades, contact details,
 * subscription plans and Paytm payment initiation. Every method returns void and hands its result
 * to the trailing Callback asynchronously, so callers react in the callback rather than on return.
 * Values in braces in each path are filled from the @Path arguments with matching names. Request
 * objects are serialized from @Body beans, and one call uses form fields instead.
 */
package app.com.qproject.source.prelogin.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.PayTmRequestBean;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.purchase.fragment.bean.SubscriptionPlan;
import app.com.qproject.source.prelogin.bean.AccoladesResponseBean;
import app.com.qproject.source.prelogin.bean.ContactResponseBean;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;
import app.com.qproject.source.prelogin.bean.OTPResponseBean;
import app.com.qproject.source.prelogin.bean.OtpSubmitResponseBean;
import app.com.qproject.source.prelogin.bean.SignInRequestBean;
import app.com.qproject.source.prelogin.bean.SignInResponseBean;
import app.com.qproject.source.prelogin.bean.SignupRequestResponseBean;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * @description Pre-login service interface
 *
 */
public interface PreLoginServiceInterface {

    @GET("/master-service/master/doctor/accolades/active")
    void getActiveAccolades(Callback<List<AccoladesResponseBean>> arrayListCallback);

    /**
     * Both placeholders are substituted. The response is a flat string map, so whatever keys the
     * server returns reach the caller untyped.
     */
    @POST("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/paytm/payment/initiate/{appUserId}")
    public void initiatePaytmPayment(@Path("indiClinicAppId") String indiClinicAppId, @Path("appUserId")String appUserId,@Body PayTmRequestBean request, Callback<HashMap<String,String>> initiatePaytmCallback);

    @GET("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/me")
    public void getMySubcription(@Path("indiClinicAppId") String indiClinicAppId, Callback<SubscriptionBean> getMySubcriptionCallback);

    /**
     * The plans are looked up for a specific app user within one clinic app, while
     * getMySubcription above needs only the clinic app id.
     */
    @GET("/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}/plans/for-me/{appUserId}")
    public void getMySubcriptionPlan(@Path("indiClinicAppId") String indiClinicAppId, @Path("appUserId")String appUserId, Callback<SubscriptionPlan> getMySubcriptionPlanCallback);

    @POST("/userauth/users/v2/sign-up")
    public void signUpUser(@Body SignupRequestResponseBean signupRequestResponseBean, Callback<SignupRequestResponseBean> signupRequestCallback);

    /**
     * The mobile number travels in the path, and the requested role travels in the JSON body built
     * from SignInRequestBean.
     */
    @POST("/userauth/users/v2/sign-in/{mobileNumber}")
    public void signinUser(@Path("mobileNumber")String mobileNumber, @Body SignInRequestBean request,Callback<SignInResponseBean> signupRequestCallback);

    @GET("/userauth/users/v2/regenerate-otp/{mobileNumber}")
    public void resendOTP(@Path("mobileNumber") String userName, Callback<OTPResponseBean> signupRequestCallback);

    /**
     * Sent form-url-encoded, so each map entry becomes one form field of the token request and the
     * callback receives the parsed token response.
     */
    @FormUrlEncoded
    @POST("/userauth/oauth/token")
    public void validateOtp(@FieldMap HashMap<String, String> OtpRequest, Callback<OtpSubmitResponseBean> otpSubmitRequestCallback);

    @GET("/master-service/master/common/language")
    public void getLanguageList(Callback<List<LanguageResponseBean>> listCallback);

    /**
     * Callback<?> leaves the response body type unspecified, so callers cannot rely on a typed
     * result from this change.
     */
    @PUT("/userauth/users/{appUserId}/language-change/{languageId}")
    public void getUpdateLanguage(@Path("appUserId") String appUserId,
                                  @Path("languageId") String languageId,
                                  Callback<?> getUpdateLanguageCallback);

    /**
     * The Java argument is called appUserId but fills {mobileNo}. The Authorization header is
     * supplied per call by the caller.
     */
    @DELETE("/userauth/users/delete/timer/{mobileNo}")
    public void deleteTimer(@Path("mobileNo") String appUserId, @Header("Authorization") String mAuth, Callback<SignupRequestResponseBean> getLanguageListCallback);

    @GET("/master-service/master/common/contact-qup")
    public void getContactDetails(Callback<List<ContactResponseBean>> getContactDetails);
}

/*
 * Declares the Retrofit 1 HTTP API behind the find-doctor and booking screens: name and speciality
 * search for doctors and clinic entities, profile and address lookups, today's and chosen-day
 * queue slots, prepaid and chat payments, request-appointment, feedback, favorites and online
 * consultation calls. A Retrofit RestAdapter builds the implementation, and each method becomes
 * one request whose relative path is resolved against the adapter's endpoint. @Body objects are
 * serialized by the adapter's converter, @Path values replace the matching braces in the path, and
 * @Query or @QueryMap values are appended as query parameters. Every method but one is
 * asynchronous and reports through the Callback passed last. The methods share no state, so they
 * can be called in any order.
 */
package app.com.qproject.source.postlogin.features.Find.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.AggregateBookingRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.AreaResource;
import app.com.qproject.source.postlogin.features.Find.bean.BookingAggregateResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingServiceEnabledResponse;
import app.com.qproject.source.postlogin.features.Find.bean.CityResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorBookingSlotSelectionRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorPracticeRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorPracticesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityAddressResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityDetailsResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityServicesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntitySpecialityListResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FavoriteStatusCheckResponseBean;
import app.com.qproject.source.postlogin.features.favorites.bean.FavoriteStatusSetResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameDoctorRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameDoctorResultResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.SearchByNameRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.SearchByNameResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.SetDoctorFavoriteRequestBean;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.PatientFeedbackBean;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.QuestionsBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ActiveConsultationBookingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesDTO;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorConsultationMappingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotSummaryBean;
import app.com.qproject.source.postlogin.features.home.bean.DoctorSpecialityResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.FindBySpecialityRequestBeanRD;
import app.com.qproject.source.postlogin.features.home.bean.FindBySpecialitySearchBeanRD;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingPaymentRequestBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingPaymentResponseBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.DoctorInfoBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.DoctorInfoRequestBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.PatientRequestAppointmentBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.RequestAppointmentBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Each method pairs one HTTP verb and path with its argument binding. Several paths appear twice
 * with different result types, so the same JSON can be parsed into whichever bean the calling
 * screen needs.
 */
public interface FindDoctorServiceInterface {

    /**
     * The indi-clinic booking aggregate and the custom-booking aggregate below take the same
     * request bean and yield the same response bean; only the server path differs, so the caller
     * chooses by booking kind.
     */
    @POST("/aggregate-service/v2/booking/indi-clinic/create/booking/data")
    public void getBookingDetailsAggregateData(@Body AggregateBookingRequestBean body, Callback<BookingAggregateResponseBean> mCallBack);

    @POST("/aggregate-service/v2/customBooking/create/customBooking/data")
    public void getCustomBookingDetailsAggregateData(@Body AggregateBookingRequestBean body, Callback<BookingAggregateResponseBean> mCallBack);

    /**
     * Asynchronous form of the name search: the parsed list arrives in the callback, and failures
     * arrive in its failure method rather than being thrown.
     */
    @POST("/provider-service/search/by-name")
    public void getdoctorAndEntitySuggestions(@Body SearchByNameRequestBean body, Callback<List<SearchByNameResponseBean>> mCallBack);

    /**
     * Synchronous twin of the call above, at the same path. Because it has no Callback, Retrofit 1
     * runs it on the calling thread and returns the list or throws RetrofitError. On Android it
     * must not run on the main thread, or the platform rejects the network access.
     */
    @POST("/provider-service/search/by-name")
    public List<SearchByNameResponseBean> searchByNameInDoctors(@Body SearchByNameRequestBean body);

    /**
     * The entityId string is URL-encoded into the braces, so an id "e1" requests
     * /provider-service/search/services/entity/e1.
     */
    @GET("/provider-service/search/services/entity/{entityId}")
    public void getEntityServices(@Path("entityId") String entityId, Callback<List<EntityServicesResponseBean>> mCallBack);

    /**
     * Takes no arguments; only the callback receives the category list.
     */
    @GET("/master-service/master/doctor/speciality-category/active")
    public void getDoctorsCategories(Callback<List<DoctorSpecialityResponseBean>> mCallBack);

    @GET("/master-service/master/doctor/speciality/category/{categoryId}")
    public void getSpecialityList(@Path("categoryId") String categoryId, Callback<List<DoctorSpecialityDetailResponseBean>> mCallBack);

    /**
     * Paging is sent as query parameters after the path. Because page and size are primitive ints
     * they are always present; page 0 and size 10 give ...by-speciality?page=0&size=10.
     */
    @POST("/provider-service/search/doctor/by-speciality")
    public void getDoctorsListBySpeciality(@Body FindBySpecialityRequestBeanRD body, @Query("page") int page,
                                           @Query("size") int size, Callback<List<FindByNameDoctorResultResponseBean>> mCallback);

    /**
     * Same body and paging as the speciality search above, on the on-leave path, but parsed into
     * FindDoctorResponseListBean instead of FindByNameDoctorResultResponseBean.
     */
    @POST("/provider-service/search/doctor/by-speciality/onleave")
    public void getDoctorsListBySpecialityOnLeave(@Body FindBySpecialityRequestBeanRD body, @Query("page") int page,
                                           @Query("size") int size, Callback<List<FindDoctorResponseListBean>> mCallback);

    /**
     * Shares the request bean and paging of the doctor search but returns clinic entities.
     */
    @POST("/provider-service/search/entity/by-speciality")
    public void getEntityListBySpeciality(@Body FindBySpecialityRequestBeanRD body, @Query("page") int page,
                                          @Query("size") int size, Callback<List<FindEntityResponseBean>> mCallBack);

    @POST("/provider-service/search/entity/by-ids")
    public void getEntityListById(@Body FindByNameEntityRequestBean body, Callback<List<FindEntityResponseBean>> mCallBack);

    /**
     * The bare String array is serialized by the converter as a JSON array, so {"a","b"} is posted
     * as ["a","b"], and an empty array is posted as [].
     */
    @POST("/provider-service/entity/address-info/by-ids")
    public void getEntityAddressDetails(@Body String[] body, Callback<List<EntityAddressResponseBean>> mCallBack);

    /**
     * Unlike the other entity lookups, this delivers a single EntitySpecialityListResponseBean,
     * not a list.
     */
    @GET("/provider-service/entity/entity/{entityId}/specialities")
    public void getSpecializationsForEntity(@Path("entityId") String entityId, Callback<EntitySpecialityListResponseBean> mCallback);

    @GET("/provider-service/search/doctor-in/entity/{entityId}")
    public void getIndiClinicAssociatedDoctors(@Path("entityId") String entityId, Callback<List<FindDoctorResponseListBean>> mCallback);

    /**
     * Both path values are substituted independently, so both must be non-empty for the path to
     * keep its shape.
     */
    @GET("/provider-service/search/doctor/entity/{entityId}/speciality/{specialityId}")
    public void getEntityDoctorForSpeciality(@Path("entityId") String entityId, @Path("specialityId") String specialityId, Callback<List<FindDoctorResponseListBean>> mCallback);

    @GET("/provider-service/entity/search-details/{id}")
    public void getEntityProfileDetails(@Path("id") String id, Callback<EntityDetailsResponseBean> mCallback);

    /**
     * The entity queue-slot call, the doctor OPD call and the custom-queue call below all answer
     * with a response bean that wraps the day's slots.
     */
    @POST("/aggregate-service/v2/booking/entity/queue/today/slots")
    public void getEntityAggregateDetails(@Body AggregateEntityRequestBean body, Callback<AggregateEntityDataResponse> mCallback);

    @POST("/aggregate-service/v2/booking/doctor/opd/today/slots")
    public void getDoctorAggregateDetails(@Body AggregateDoctorRequestBean body, Callback<AggregateDoctorDataResponse> mCallback);

    /**
     * Custom-queue counterpart of the entity call above: same request and response beans,
     * different path.
     */
    @POST("/aggregate-service/v2/booking/entity/custom/queue/today/slots")
    public void getEntityCustomAggregateDetails(@Body AggregateEntityRequestBean body, Callback<AggregateEntityDataResponse> mCallback);

    @GET("/provider-service/doctor/search-details/{id}")
    public void getDoctorProfileDetails(@Path("id") String id, Callback<DoctorProfileDetailResponseBean> mCallback);

    @POST("/provider-service/search/doctor/by-id/practices-in")
    public void getDoctorPractiseDetails(@Body DoctorPracticeRequestBean body, Callback<List<DoctorPracticesResponseBean>> mCallback);

    @POST("/provider-service/search/doctor/in-location/by-ids")
    public void getDoctorListById(@Body FindByNameDoctorRequestBean body, Callback<List<FindDoctorResponseListBean>> mCallBack);

    @GET("/provider-service/location/city/all")
    public void getAllCities(Callback<List<CityResponseBean>> mCallBack);

    /**
     * Each map entry becomes one query parameter, so a map holding k mapped to v requests
     * /provider-service/entity/area?k=v; an empty map sends no parameters.
     */
    @GET("/provider-service/entity/area")
    public void getArea(@QueryMap Map<String, String> filter, Callback<AreaResource> mCallBack);

    /**
     * This call and the one after post the same search bean to the entity-only and the doctor
     * speciality-and-name paths, and both parse into the SearchByNameResponseBean list used by the
     * plain name search.
     */
    @POST("/provider-service/search/entity/by-speciality-and-name")
    public void getSpecialityEntitySuggestions(@Body FindBySpecialitySearchBeanRD body, Callback<List<SearchByNameResponseBean>> mCallBack);

    @POST("/provider-service/search/doctor/by-speciality-and-name")
    public void getSpecialityDoctorAndEntitySuggestions(@Body FindBySpecialitySearchBeanRD body, Callback<List<SearchByNameResponseBean>> mCallBack);

    /**
     * The queue id from the path selects the prepaid configuration; the result is a single mapping
     * bean.
     */
    @GET("/booking-service/prepaid-booking/config/get-by/queueId/{queueId}")
    public void getPrepaidQueueMapping(@Path("queueId") String queueId, Callback<PrepaidBookingQueueMappingOutputBean> mCallBack);

    @POST("/booking-service/prepaid-booking/payment/add")
    public void initiatePrepaidBookingPayment(@Body PrepaidBookingPaymentRequestBean body, Callback<PrepaidBookingPaymentResponseBean> mCallBack);

    /**
     * The payment id goes into the path and the full request bean goes in the body, so this PUT
     * needs the same bean type used when adding the payment.
     */
    @PUT("/booking-service/prepaid-booking/payment/update/{paymentId}")
    public void updatePrepaidBookingPayment(@Path("paymentId") String paymentId, @Body PrepaidBookingPaymentRequestBean body, Callback<PrepaidBookingPaymentResponseBean> mCallBack);

    /**
     * This and the next method post to one path; Gson parses the same JSON into either the entity
     * or the doctor SlotDetails class, depending on which callback type the caller passes.
     */
    @POST("/aggregate-service/v2/booking/queue/slots/for-passed-day")
    public void getServiceSlotDetailsForDateSelected(@Body DoctorBookingSlotSelectionRequestBean body, Callback<List<AggregateEntityDataResponse.SlotDetails>> mCallBack);

    @POST("/aggregate-service/v2/booking/queue/slots/for-passed-day")
    public void getSlotDetailsForDateSelected(@Body DoctorBookingSlotSelectionRequestBean body, Callback<List<AggregateDoctorDataResponse.SlotDetails>> mCallBack);

    /**
     * Custom-queue pair of the previous two: one path, parsed into the doctor or the entity
     * MainSlotDetails list.
     */
    @POST("/aggregate-service/v2/booking/custom/queue/slots/for-passed-day")
    public void getCustomSlotDetailsForDateSelected(@Body DoctorBookingSlotSelectionRequestBean body, Callback<List<AggregateDoctorDataResponse.MainSlotDetails>> mCallBack);

    @POST("/aggregate-service/v2/booking/custom/queue/slots/for-passed-day")
    public void getCustomEntitySlotDetailsForDateSelected(@Body DoctorBookingSlotSelectionRequestBean body, Callback<List<AggregateEntityDataResponse.MainSlotDetails>> mCallBack);

    @POST("/provider-service/doctor/get-request-appointment-details")
    public void getDoctorInfo(@Body DoctorInfoRequestBean body, Callback<DoctorInfoBean> mCallBack);

    @POST("/patient-service/request-appointment/patient/add")
    void sendRequestAppointment(@Body PatientRequestAppointmentBean body, Callback<PatientRequestAppointmentBean> mCallBack);

    @GET("/patient-service/request-appointment/get/doctor-mapping/{doctorId}")
    void getDoctorRequestAppointmentMapping(@Path("doctorId") String doctorId, Callback<RequestAppointmentBean> mCallBack);

    /**
     * Two path values are needed; the Java parameter patientId fills the parentPatientId
     * placeholder, and doctorId fills the second.
     */
    @GET("/patient-service/request-appointment/get/existing-request/{parentPatientId}/{doctorId}")
    void getPatientRequestAppointmentBooking(@Path("parentPatientId") String patientId, @Path("doctorId") String doctorId, Callback<PatientRequestAppointmentBean> mCallBack);

    /**
     * The result is declared as ArrayList rather than List, so the converter builds an ArrayList
     * of QuestionsBean for the callback.
     */
    @GET("/provider-service/feedback_question/form/by/doctorId/{doctorId}")
    void getDoctorQuestions(@Path("doctorId") String doctorId, Callback<ArrayList<QuestionsBean>> mCallBackFeedback);

    @POST("/provider-service/patient_feedback_resopnse/add")
    void submitFeedbackQuestions(@Body PatientFeedbackBean body, Callback<PatientFeedbackBean> mCallBackFeedback);

    @POST("/custom-booking-service/patient/online-consultation/slot-summary")
    void getOnlineConsultationSlotSummary(@Body OnlineConsultationSlotRequestBean body, Callback<List<OnlineConsultationSlotSummaryBean>> mCallBackSummary);

    /**
     * The appId fills the path, and the callback receives a single mapping bean.
     */
    @GET("/provider-service/indi-clinic/get/doctor-mapping/{appId}")
    void getDoctorConsultationMapping(@Path("appId") String appId, Callback<DoctorConsultationMappingBean> mCallBackFeedback);

    @GET("/provider-service/indi-clinic/by-appId/{appId}")
    void getEntityIdListById(@Path("appId") String appId, Callback<EntityIdListResposeBean> mCallback);

    /**
     * The single docIdList string is substituted whole into {id}.
     */
    @GET("/provider-service/doctor/by-id/{id}")
    void getDoctorById(@Path("id") String docIdList, Callback<DoctorResponseBean> mCallback);

    /**
     * Callback<Response> skips conversion: the caller gets Retrofit's raw response and must read
     * the status and body itself. The path ends with a slash, which is sent as written.
     */
    @POST("/custom-booking-service/online-appointment/")
    void bookConsultationAppointment(@Body OnlineConsultationBookingBean body, Callback<retrofit.client.Response> mCallBackBooking);

    @POST("/custom-booking-service/online-appointment/status")
    void getAppointmentStatus(@Body OnlineConsultationBookingStatusBean body, Callback<OnlineConsultationBookingStatusResponseBean> mCallBackFeedback);

    @GET("/aggregate-service/v2/booking/queue/{bookingQueueId}/with-slots")
    void getDoctorDataForOpdSlot(@Path(value = "bookingQueueId") String queueId, Callback<AggregateDoctorDataResponse.SelectedQueueSlotData> responseCallLink);

    @GET("/aggregate-service/v2/customBooking/queue/{bookingQueueId}/with-slots")
    void getDoctorDataForCustomOpdSlot(@Path(value = "bookingQueueId") String queueId, Callback<AggregateDoctorDataResponse.SelectedQueueSlotData> responseCallLink);

    /**
     * Both path values are required: the Java parameter parentPatientId fills the patientAppUserId
     * placeholder, and doctorId fills the last segment.
     */
    @GET("/patient-service/patient/{patientAppUserId}/favorite/{doctorId}")
    void getDoctorFavoriteStatus(@Path("patientAppUserId") String parentPatientId, @Path("doctorId") String doctorId, Callback<FavoriteStatusCheckResponseBean> mCallBackAppointment);

    /**
     * The patient id fills the path while the doctor to mark travels in the request bean.
     */
    @POST("/patient-service/patient/{patientAppUserId}/favorite-doctor")
    void markDoctorAsFavorite(@Path("patientAppUserId") String parentPatientId, @Body SetDoctorFavoriteRequestBean body, Callback<FavoriteStatusSetResponseBean> mCallBackAppointment);

    @GET("/provider-service/search/is-booking-enabled")
    void getIfBookingEnabled(Callback<BookingServiceEnabledResponse> mCallBack);

    /**
     * The status string becomes the last path segment, so "x" posts to .../payment-cancel/x; like
     * the booking call, the result is the raw, unconverted response.
     */
    @POST("/custom-booking-service/online-appointment/payment-cancel/{status}")
    void updateAppointmentStatus(@Path("status") String status, @Body OnlineConsultationBookingStatusBean body, Callback<retrofit.client.Response> mCallBackBooking);

    /**
     * The four chat-payment calls below all post an InitiateChatPaymentRequestBean. Add and update
     * answer with the same bean type, the patient call answers with a list of active bookings, and
     * the status check answers with the bean again.
     */
    @POST("/master-service/chat-payment/add")
    public void initiatePayment(@Body InitiateChatPaymentRequestBean body, Callback<InitiateChatPaymentRequestBean> mCallBackChat);

    @PUT("/master-service/chat-payment/update")
    public void updatePayment(@Body InitiateChatPaymentRequestBean body, Callback<InitiateChatPaymentRequestBean> mCallBackChat);

    @POST("/master-service/chat-payment/chat-is-open/patient")
    public void getActiveConsultationBookings(@Body InitiateChatPaymentRequestBean body, Callback<List<ActiveConsultationBookingBean>> mCallBackChat);

    @POST("/master-service/chat-payment/chat-isopen")
    public void checkChatStatus(@Body InitiateChatPaymentRequestBean body, Callback<InitiateChatPaymentRequestBean> mCallBackChat);

    /**
     * Charges take their own DTO as the body and return ConsultationChargesBean.
     */
    @POST("/master-service/chat/charges/patient/get")
    public void getApointmentCharges(@Body ConsultationChargesDTO body, Callback<ConsultationChargesBean> mCallBackChat);

    @GET("/provider-service/patient_feedback_resopnse/getBy/{bookingRequestId}")
    void getActiveFeedback(@Path("bookingRequestId") String bid, Callback<PatientFeedbackBean> mcallback);
}

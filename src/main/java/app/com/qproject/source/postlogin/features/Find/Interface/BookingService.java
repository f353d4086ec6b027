/*
 * Declares the Retrofit 1 REST calls used around bookings. They check, read, check in and cancel
 * regular and custom bookings and wait-list entries, and they also load queue slots, queue notes,
 * entity contact details and doctor recommendations. Each method returns void and delivers the
 * parsed response or the error to its Callback asynchronously. Path placeholders are filled from
 * the matching @Path argument, and @Body objects are serialized as the request body. Regular
 * bookings use booking-service paths and custom bookings use parallel custom-booking-service
 * paths.
 */
package app.com.qproject.source.postlogin.features.Find.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingOPdSlotResponse;
import app.com.qproject.source.postlogin.features.Find.bean.BookingSlotRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CancelBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckinBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityContactBean;
import app.com.qproject.source.postlogin.features.Find.bean.RecommendDoctorRequest;
import app.com.qproject.source.postlogin.features.Find.bean.RecommendSetStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.RecommendStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitListResponseBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface BookingService {
    /**
     * Posts the request bean, and the response bean carries the saved status of the booking.
     */
    @POST("/booking-service/patient-appointment/booking/status")
    void  checkIfBookingSaved(@Body BookingStatusRequestBean bookingSatusRequestBean,
                                    Callback<BookingStatusResponseBean> callback);

    /**
     * PUT with no body, where the booking id fills the path segment.
     */
    @PUT("/booking-service/patient/event/cancel-booking/{patientBookingRequestId}")
    void cancelBooking(final @Path("patientBookingRequestId") String patientBookingId, Callback<CancelBookingResponseBean> callback);

    /**
     * Fetches one booking by id and parses it into the same bean that getCustomTimerScreenData
     * uses.
     */
    @GET("/booking-service/patient-appointment/booking/by-id/{patientBookingId}")
    void getTimerScreenData(final @Path("patientBookingId") String patientBookingId,
                          Callback<CustomTimerBookingResponseBean> callback);

    /**
     * The user id goes in the path, and the doctor to recommend goes in the body.
     */
    @POST("/patient-service/patient/{patientAppUserId}/recommend-doctor")
    void setDoctorAsRecommended(final @Path("patientAppUserId") String patientappUserid,
                                final @Body RecommendDoctorRequest recommendDoctorRequest,
                            Callback<RecommendSetStatusResponseBean> callback);

    /**
     * Two path values are filled: the user first, then the doctor.
     */
    @GET("/patient-service/patient/{patientAppUserId}/recommended/{doctorId}")
    void checkifDoctorIsRecomemded(final @Path("patientAppUserId") String patientappUserid,
                                   final  @Path("doctorId") String doctor_id,
                                Callback<RecommendStatusResponseBean> callback);

    @PUT("/booking-service/patient/event/check-in/by-patient/{patientBookingRequestId}")
    void checkinUser(final @Path("patientBookingRequestId") String patientBookingId, Callback<CheckinBookingResponseBean> callback);

    /**
     * DELETE by wait-list id. The callback type is left open, so no response bean is declared.
     */
    @DELETE("/booking-service/patient-appointment/waitlist/cancel/{waitlistBookingId}")
    void cancelWaitingListBooking(final @Path("waitlistBookingId") String patientBookingId, Callback<?> callback);


    @GET("/booking-service/patient-appointment/waitlist/{waitlistBookingId}")
    void getWaitistData(final @Path("waitlistBookingId") String patientBookingId, Callback<WaitListResponseBean> callback);

    /**
     * Same call as cancelBooking, but sent under custom-booking-service.
     */
    @PUT("/custom-booking-service/patient/event/cancel-booking/{patientBookingRequestId}")
    void cancelCustomBooking(final @Path("patientBookingRequestId") String patientBookingId, Callback<CancelBookingResponseBean> callback);

/**
 * Custom counterpart of checkIfBookingSaved, reusing its request and response beans.
 */
@POST("/custom-booking-service/patient-custom-appointment/customBooking/status")
    void checkIfCustomBookingSaved(@Body BookingStatusRequestBean bookingSatusRequestBean,
                              Callback<BookingStatusResponseBean> callback);

    @GET("/custom-booking-service/patient-custom-appointment/booking/by-id/{patientBookingId}")
    void getCustomTimerScreenData(final @Path("patientBookingId") String patientBookingId,
                            Callback<CustomTimerBookingResponseBean> callback);

    @PUT("/custom-booking-service/patient/event/check-in/by-patient/{patientBookingRequestId}")
    void checkinCustomUser(final @Path("patientBookingRequestId") String patientBookingId, Callback<CheckinBookingResponseBean> callback);

    /**
     * The response is parsed as a list of slot entries.
     */
    @POST("/booking-service/patient-booking/queue/slots/current-status")
    void getBookingSlots(@Body BookingSlotRequestBean bookingSlotRequestBean, Callback<List<BookingOPdSlotResponse>> callback);

    /**
     * The ids are sent as a JSON array in the body, and a list of contact entries comes back.
     */
    @POST("/provider-service/entity/contact-info/by-ids")
    void getEntityContactDetails(@Body String[] arr, Callback<List<EntityContactBean>> callback);

    /**
     * Uses the same endpoint, path value and response type as getTimerNotes.
     */
    @GET("/provider-service/booking/queue/{bookingQueueid}/notes")
    void getNotesForDoctor(final @Path("bookingQueueid") String timerId, Callback<BookingNotesResponseBean> callback);

    @GET("/provider-service/booking/queue/{bookingQueueid}/notes")
    void getTimerNotes(final @Path("bookingQueueid") String timerId, Callback<BookingNotesResponseBean> callback);

    /**
     * Notes for custom queues come from custom-booking-admin instead of provider-service.
     */
    @GET("/custom-booking-admin/custom/queue/{bookingQueueid}/notes")
    void getCustomTimerNotes(final @Path("bookingQueueid") String timerId, Callback<BookingNotesResponseBean> callback);


}

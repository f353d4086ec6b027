/*
 * Declares the Retrofit 1 API for placing bookings and loading data used while booking: regular,
 * custom and prepaid appointment posts, a waitlist join, checkup types for regular or custom
 * queues, the server clock and a queue's note. Each method sends one request whose path is
 * resolved against the RestAdapter's endpoint and delivers its parsed result to the Callback
 * passed last. The methods share no state.
 */
package app.com.qproject.source.postlogin.features.Find.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.BookAppoinmentBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;
import app.com.qproject.source.postlogin.features.Find.bean.JoinWaitlistResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.ServerTimeResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.VideoNoteResponseDto;
import app.com.qproject.source.postlogin.features.Find.bean.WaitlistAppoinmentBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface GetDoctorServieInterface {

    /**
     * This call and the prepaid one below post the same bean to one path; the prepaid form types
     * its callback so the reply is parsed as BookAppoinmentBean.
     */
    @POST("/booking-service/patient-appointment/")
    void bookAppoinment(@Body BookAppoinmentBean body, Callback<?> mCallback);

    @POST("/booking-service/patient-appointment/waitlist")
    void getWaitlistBooking(@Body WaitlistAppoinmentBean body, Callback<JoinWaitlistResponseBean> mCallback);

    /**
     * Custom-booking pair of the two regular booking calls, with the same body bean and the same
     * callback typing split.
     */
    @POST("/custom-booking-service/patient-custom-appointment/")
    void bookCustomAppoinment(@Body BookAppoinmentBean body, Callback<?> mCallback);

    @POST("/booking-service/patient-appointment/")
    void bookPrepaidAppoinment(@Body BookAppoinmentBean body, Callback<BookAppoinmentBean> mCallback);

    @POST("/custom-booking-service/patient-custom-appointment/")
    void bookPrepaidCustomAppoinment(@Body BookAppoinmentBean body, Callback<BookAppoinmentBean> mCallback);

    @GET("/provider-service/booking/queue/{bookingQueueid}/checkup-types")
    void getAllCheckUpType(@Path("bookingQueueid") String bookingQueueid,
                           Callback<List<CheckupTypeBean>> responceCallback);

    /**
     * Same path, argument and result type as the method above, so both issue identical requests.
     */
    @GET("/provider-service/booking/queue/{bookingQueueid}/checkup-types")
    void getNormalAllCheckUpType(@Path("bookingQueueid") String bookingQueueid,
                           Callback<List<CheckupTypeBean>> responceCallback);

    @GET("/custom-booking-admin/custom/queue/{customBookingQueueId}/checkup-types")
    void getCustomAllCheckUpType(@Path("customBookingQueueId") String customBookingQueueId,
                           Callback<List<CheckupTypeBean>> responceCallback);

    /**
     * Takes no arguments; the callback receives the server's current time.
     */
    @GET("/provider-service/search/server/current-time")
    void getServerTime(Callback<ServerTimeResponseBean> responseCallback);

    @GET("/custom-booking-admin/queue/note/patient/side/get/{queueId}")
    void getMediaClinicNote(@Path("queueId") String queueId,
                            Callback<VideoNoteResponseDto> responceCallback);

}

/*
 * Declares Retrofit 1 endpoints for checkup screens: value lookups, active-checkup lists, single
 * booking details and the home landing data. Every method returns void and takes a Callback, so
 * each request runs asynchronously and its result or failure reaches that callback. Each path is
 * relative to the endpoint of the RestAdapter that builds this interface.
 */
package app.com.qproject.source.postlogin.features.checkups.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.HomeLandingRespons;
import app.com.qproject.source.postlogin.features.home.bean.HomePatientBookingList;
import app.com.qproject.source.postlogin.features.home.bean.homeCheckupsDTO;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface CheckupsListInterface {

    /**
     * The callback type is a wildcard, so the shown code fixes no response type for this lookup or
     * for the two OPD-status lookups below.
     */
    @GET("/booking-service/patient-appointment/booking/patient-status/values")
    void getPatientList(Callback<?> stringCallback);

    @GET("/provider-service/booking/queue/slot/business-opd-status/values")
    void getBusinessOpdStatus(Callback<?> stringCallback);

    @GET("/provider-service/booking/queue/slot/opd-status/values")
    void getOpdStatus(Callback<?> stringCallback);

    /**
     * These three active-checkup calls send the same homeCheckupsDTO body and expect the same list
     * type. They differ only in path: aggregate, custom-booking and normal booking service.
     */
    @POST("/aggregate-service/v2/home/combine/active-checkups")
    void checkActiveBookings(@Body homeCheckupsDTO request, Callback<ArrayList<HomePatientBookingList>> stringCallback);

    @POST("/custom-booking-service/patient-custom-appointment/booking/active-checkups")
    void checkCustomActiveBookings(@Body homeCheckupsDTO request, Callback<ArrayList<HomePatientBookingList>> stringCallback);

    @POST("/booking-service/patient-appointment/booking/active-checkups")
    void checkNormalActiveBookings(@Body homeCheckupsDTO request, Callback<ArrayList<HomePatientBookingList>> stringCallback);

    /**
     * Retrofit replaces {patientBookingRequestId} in the path with the argument and URL-encodes it
     * first.
     */
    @GET("/booking-service/patient-appointment/booking/by-id/{patientBookingRequestId}")
    void getCheckupDetails(@Path("patientBookingRequestId") String patientBookingRequestId, Callback<BookingStatusResponseBean> stringCallback);

    /**
     * Posts the same DTO type as the active-checkup calls, but expects a single HomeLandingRespons
     * object.
     */
    @POST("/aggregate-service/v2/home/indi-clinic/landing")
    void getAggregrateHomeLanding(@Body homeCheckupsDTO request, Callback<HomeLandingRespons> stringCallback);
}

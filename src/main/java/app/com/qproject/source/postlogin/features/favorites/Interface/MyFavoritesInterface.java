/*
 * Declares two Retrofit callback endpoints: a GET that returns the favorite doctors of the patient
 * in the path as an array of ID strings, and a POST that takes such an ID array as its body and
 * returns the matching doctor beans.
 */
package app.com.qproject.source.postlogin.features.favorites.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface MyFavoritesInterface {
    @GET("/patient-service/patient/{patientAppUserId}/favorite-doctor")
    void markDoctorAsFavorite(@Path("patientAppUserId") String patientAppUserId,
                              retrofit.Callback<String[]> callback);

    @POST("/provider-service/search/doctor/without-location/by-ids")
    void getDoctorListById(@Body String[] doctorIds , Callback<List<FindDoctorResponseListBean>> callback);
}

/*
 * Declares the Retrofit REST endpoints for family members, the current user's own profile, and the
 * relation, blood group and gender lists. Each method returns void and takes a Callback as its
 * last argument, so Retrofit runs the request in the background and delivers the parsed body or
 * the error to that callback. Values marked @Path are put into the URL template, and @Body beans
 * are serialized as the JSON request body.
 */
package app.com.qproject.source.postlogin.features.family.Interface;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.source.postlogin.features.family.bean.MySelfUpdateResponseBean;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;
import app.com.qproject.source.postlogin.features.family.bean.UpdateSelfRequestBean;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface GetMemberServiceInterface {

    /**
     * Uses the same URL and result type as getFamilyListByMobileNo, so both calls return the same
     * data.
     */
    @GET("/patient-service/patient/by-mobile-no/{mobileNumber}/family")
    void getAllMemberList(@Path("mobileNumber") String mobileNumber, Callback<List<MyFamilyListResponseBean>> callback);

    @POST("/patient-service/patient/{patientAppUserId}/family")
    void addFamilyMember(@Path("patientAppUserId") String patientAppUserId,@Body MyFamilyListResponseBean memberBean, Callback<MyFamilyListResponseBean> callback);

    @PUT("/patient-service/patient/{patientAppUserId}/family/{id}")
    void updateFamilyMember(@Path("patientAppUserId") String patientAppUserId,@Path("id") String memberId,@Body MyFamilyListResponseBean memberBean, Callback<MyFamilyListResponseBean> callback);

    /**
     * Uses DELETE on a "de-activate" path and still expects a member bean back in the callback.
     */
    @DELETE("/patient-service/patient/{patientAppUserId}/family/de-activate/{id}")
    void deleteFamilyMember(@Path("patientAppUserId") String patientAppUserId,@Path("id") String memberId, Callback<MyFamilyListResponseBean> callback);

    @GET("/master-service/master/patient/relation/active")
    void getRelationsList(Callback<List<RelationReaponceBean>> callback);

    /**
     * The result is an untyped HashMap, so callers must read the keys and values themselves.
     */
    @GET("/master-service/master/common/bloodgroup")
    void getActiveBloodGroupList(Callback<HashMap> callback);

    /**
     * The response is read as a plain JSON array of strings.
     */
    @GET("/master-service/master/common/gender")
    void getActiveGenderList(Callback<String[]> callback);

    @GET("/patient-service/patient/by-mobile-no/{mobileNumber}/family")
    void getFamilyListByMobileNo(@Path("mobileNumber") String mobileNumber, Callback<List<MyFamilyListResponseBean>> callback);

    /**
     * Sends an UpdateSelfRequestBean, not the full member bean used by the family add and update
     * calls.
     */
    @PUT("/patient-service/patient/{patientAppUserId}/family/self/update")
    void updateSelfDetails(@Path("patientAppUserId") String patientAppUserId, @Body UpdateSelfRequestBean updateSelfRequestBean, Callback<MyFamilyListResponseBean> callback);

    /**
     * Keyed by mobile number, not app user id, and answered with a MySelfUpdateResponseBean.
     */
    @PUT("/userauth/users/{mobileNumber}")
    void updateUserProfile(@Path("mobileNumber") String mobileNumber, @Body MyFamilyListResponseBean userProfileBean, Callback<MySelfUpdateResponseBean> callback);
}

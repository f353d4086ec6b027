/*
 * Retrofit 1 contract for the signed-in patient's backend calls across several services: profile,
 * family members, bookings, doctor queries, four health trackers, prescriptions, receipts,
 * templates, notifications, app update, accolades, vaccination charts, cities and online
 * consultations. Each method returns void and takes a Callback last, so Retrofit sends the request
 * off the calling thread and reports the converted body or a RetrofitError to it. Values in braces
 * come from @Path arguments, @Query arguments form the query string, and @Body objects are
 * serialized by the adapter's converter. The base URL and any auth headers come from the
 * RestAdapter that creates this interface.
 */
package app.com.qproject.source.postlogin.features.home.Interface;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionUpdateRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.GetPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectDocumentTypeBean;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectRegisterDoctorBean;
import app.com.qproject.source.postlogin.features.fragment.bean.UploadPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.UploadPrescriptionResponseBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodGlucoseRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodPressureRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateBPRecordBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateBloodGlucoseRecordBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateKidneyFunctionRecordBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateWeightBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean;
import app.com.qproject.source.postlogin.features.home.bean.AllNotificationResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.CheckResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.CheckupRequestBean;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.DoctorAccoladesResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.EntityAccoladeResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificationAppIdBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificationByTypeBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificatonCategoryUnReadCountBean;
import app.com.qproject.source.postlogin.features.home.bean.OtherCheckupRequestBean;
import app.com.qproject.source.postlogin.features.home.bean.SelfMemberRequestBean;
import app.com.qproject.source.postlogin.features.home.bean.UnReadNotificationResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.UserProfileresponseBean;
import app.com.qproject.source.postlogin.features.more.fragment.bean.HealthTrackerMappingBean;
import app.com.qproject.source.postlogin.features.more.fragment.bean.VaccinationMappingBean;
import app.com.qproject.source.postlogin.features.queries.bean.CreateQueryQuestionBean;
import app.com.qproject.source.postlogin.features.queries.bean.DoctorQueryMappingBean;
import app.com.qproject.source.postlogin.features.queries.bean.QueryListBean;
import app.com.qproject.source.postlogin.features.template.bean.GetPatientTemplateBean;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptRequestBean;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptResponseBean;
import app.com.qproject.source.postlogin.features.vaccination.bean.CreateDoctorVaccinationBean;
import app.com.qproject.source.postlogin.features.vaccination.bean.VaccinationSetupResponseBean;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface HomeServiceClass {

	/**
	 * No user id is sent; the path names the current user, so which profile comes back depends on
	 * the credentials the adapter attaches.
	 */
	@GET("/userauth/users/me")
	void getuserId(
			Callback<UserProfileresponseBean> userIdResponseBeanCallback);

	/**
	 * The mobile number is placed in the path, and Retrofit URL-encodes path values by default, so
	 * characters such as a leading "+" are escaped. The result is the whole family list for that
	 * number.
	 */
	@GET("/patient-service/patient/by-mobile-no/{mobileNumber}/family")
	void getFamilyListByMobileNo(@Path("mobileNumber") String mobileNumber, Callback<List<MyFamilyListResponseBean>> familyListResponseBeanCallback);

	/**
	 * Both ids go into the path, and the member bean is sent whole as the PUT body; the callback
	 * receives the member as the server returns it.
	 */
	@PUT("/patient-service/patient/{patientAppUserId}/family/{id}")
	void updateFamilyMember(@Path("patientAppUserId") String patientAppUserId,
							@Path("id") String id,
							@Body MyFamilyListResponseBean familyListResponseBean, Callback<MyFamilyListResponseBean> familyListResponseBeanCallback);

	/**
	 * Fetches checkups with a POST so the filter can travel in the request body; it shares its
	 * request bean and response list type with getCheckupsList, and only the endpoint differs.
	 */
	@POST("/booking-service/patient-appointment/booking/active-checkups")
	void getActiveCheckups(@Body CheckupRequestBean checkupRequestBean,
						   Callback<List<CheckResponseBean>> checkupListResponseBeanCallback);

	@POST("/booking-service/patient-appointment/booking/my-checkups")
	void getCheckupsList(@Body CheckupRequestBean checkupRequestBean,
						   Callback<List<CheckResponseBean>> checkupListResponseBeanCallback);

	/**
	 * Uses its own request bean for the family date-range search, but yields the same list type as
	 * the two calls above, so one list handler can serve all three.
	 */
	@POST("/booking-service/patient-appointment/booking/family-checkups/date-range")
	void getOtherSearchCheckupsList(@Body OtherCheckupRequestBean otherCheckupRequestBean,
									Callback<List<CheckResponseBean>> activeCheckupListResponseBeanCallback);


	/**
	 * Retrofit places each argument by its annotation, not its position, so page and size always
	 * end up as ?page=..&size=.. while the patient and doctor ids fill the path.
	 */
	@GET("/patient-service/question-answer/get/question-answers/paginated/{parentPatientId}/{doctorId}")
	void getQuestionAnswersPaginated(@Query("page") int page,
									 @Query("size") int size,@Path("parentPatientId") String parentPatientId,
									 @Path("doctorId") String doctorId,Callback<QueryListBean> questionListBeanCallback);

	/**
	 * Returns the health tracker mapping for one individual.
	 */
	@GET("/patient-service/health-tracker-mapping/get/individual-mapping/{individualId}")
	void getHealthTrackerMapping(@Path("individualId") String individualId,
								 Callback<HealthTrackerMappingBean> healthTrackerMappingBeanCallback);

	/**
	 * Same shape as the health tracker call but against the vaccination mapping endpoint.
	 */
	@GET("/patient-service/vaccination-mapping/get/individual-mapping/{individualId}")
	void getVaccinationMapping(@Path("individualId") String individualId,
							   Callback<VaccinationMappingBean> vaccinationMappingBeanCallback);

	@GET("/patient-service/question-answer/get/doctor-mapping/{doctorId}")
	void getDoctorQueryMapping(@Path("doctorId") String doctorId,
							   Callback<DoctorQueryMappingBean> doctorQueryMappingBeanCallback);
	/**
	 * The callback is typed to the list's nested entry type, so the response is one
	 * question-answer entry rather than a page.
	 */
	@POST("/patient-service/question-answer/patient/add")
	void createQuestion(@Body CreateQueryQuestionBean createQueryQuestionBean,
						Callback<QueryListBean.QuestionAnswerResourceList> questionAnswerResourceListCallback);

	/**
	 * Weight, blood pressure, glucose and kidney reads below share this shape: the family member
	 * id in the path and page and size in the query, each returning its own paged list bean.
	 */
	@GET("/patient-service/patient-weight-tracker/get/templates/paginated/{familyMemberId}")
	void getWeightRecordsPaginated(@Path("familyMemberId") String  memberId,
								   @Query("page") int page,
								   @Query("size") int size,
								   Callback<WeightRecordListBean> weightRecordListCallback);

	@GET("/patient-service/patient-blood-pressure-tracker/get/templates/paginated/{familyMemberId}")
	void getBPRecordsPaginated(@Path("familyMemberId") String  memberId,
							   @Query("page") int page,
							   @Query("size") int size,
							   Callback<BloodPressureRecordListBean> bloodPressureRecordListCallback);

	@GET("/patient-service/patient-blood-glucose-tracker/get/templates/paginated/{familyMemberId}")
	void getBloodGlucoseRecordsPaginated(@Path("familyMemberId") String  memberId,
										 @Query("page") int page,
										 @Query("size") int size,
										 Callback<BloodGlucoseRecordListBean> bloodGlucoseRecordListBeanCallback);

	@GET("/patient-service/patient-kidney-function-tracker/get/templates/paginated/{familyMemberId}")
	void getKidneyFunctionRecordsPaginated(@Path("familyMemberId") String  memberId,
										   @Query("page") int page,
										   @Query("size") int size,
										   Callback<KidneyFunctionListBean> kidneyFunctionListBeanCallback);

	/**
	 * Create and update both send CreateWeightBean; create posts to the family endpoint, while
	 * update puts to a path holding the tracker id, and both return a single entry type.
	 */
	@POST("/patient-service/patient-weight-tracker/family")
	void createWeightRecord(@Body CreateWeightBean createWeightBean,
							Callback<WeightRecordListBean.WeightTrackerResourceList> weightTrackerResourceListCallback);

	@PUT("/patient-service/patient-weight-tracker/family/update/{weightTrackerId}")
	void updateWeightRecord(@Path("weightTrackerId") String weightTrackerId,
							@Body CreateWeightBean createWeightBean,
							Callback<WeightRecordListBean.WeightTrackerResourceList> weightTrackerResourceListCallback);


	/**
	 * Typing the callback as Response makes Retrofit skip body conversion and hand back the raw
	 * HTTP response, so success is judged from the status alone.
	 */
	@DELETE("/patient-service/patient-weight-tracker/delete/{weightTrackerId}")
	void deleteWeightRecord(@Path("weightTrackerId") String weightTrackerId,
							Callback<Response> responseCallback);

	/**
	 * Deletes one blood pressure entry by id and, like the weight delete, returns the raw
	 * response.
	 */
	@DELETE("/patient-service/patient-blood-pressure-tracker/delete/{bloodPressureTrackerId}")
	void deleteBpRecord(@Path("bloodPressureTrackerId") String bloodPressureTrackerId,
							Callback<Response> responseCallback);

	/**
	 * Creation posts without an id; editBpRecord below sends the same bean with a PUT to the
	 * id-bearing path.
	 */
	@POST("/patient-service/patient-blood-pressure-tracker/family")
	void saveBPRecord(@Body CreateBPRecordBean createBPRecordBean, Callback<BloodPressureRecordListBean.BloodPressureTrackerResourceList> familyCallback);

	/**
	 * Updates the glucose entry named in the path with the bean as the PUT body.
	 */
	@PUT("/patient-service/patient-blood-glucose-tracker/family/update/{bloodGlucoseTrackerId}")
	void updateBloodGlucoseReocrd(@Path("bloodGlucoseTrackerId") String bloodGlucoseTrackerId,
								  @Body CreateBloodGlucoseRecordBean createBloodGlucoseRecordBean,
								  Callback<BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceListCallback);

	@PUT("/patient-service/patient-blood-pressure-tracker/family/update/{bloodPressureTrackerId}")
	void editBpRecord(@Path("bloodPressureTrackerId") String bloodPressureTrackerId,
						  @Body CreateBPRecordBean createBPRecordBean,
						  Callback<BloodPressureRecordListBean.BloodPressureTrackerResourceList> bpRecordCallback);

	/**
	 * Removes one glucose entry by id; the raw response carries the outcome.
	 */
	@DELETE("/patient-service/patient-blood-glucose-tracker/delete/{bloodGlucoseTrackerId}")
	void deleteBloodGlucoseRecord(@Path("bloodGlucoseTrackerId") String bloodGlucoseTrackerId,
							Callback<Response> responseCallback);

	/**
	 * Posts a new glucose entry; the callback receives the single stored entry.
	 */
	@POST("/patient-service/patient-blood-glucose-tracker/family")
	void createBloodGlucoseRecord(@Body CreateBloodGlucoseRecordBean createBloodGlucoseRecordBean,
									   Callback<BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList> listCallback);

	/**
	 * Kidney function create, update and delete follow the same post, put-by-id and delete-by-id
	 * pattern as the other trackers.
	 */
	@POST("/patient-service/patient-kidney-function-tracker/family")
	void createKidneyFunctionRecord(@Body CreateKidneyFunctionRecordBean createKidneyFunctionRecordBean,
							   Callback<KidneyFunctionListBean.KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceListCallback);

	@PUT("/patient-service/patient-kidney-function-tracker/family/update/{kidneyFunctionTrackerId}")
	void updateKidneyFunctionRecord(@Path("kidneyFunctionTrackerId") String kidneyFunctionTrackerId,
								@Body CreateKidneyFunctionRecordBean createKidneyFunctionRecordBean,
								Callback<KidneyFunctionListBean.KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceListCallback);

	@DELETE("/patient-service/patient-kidney-function-tracker/delete/{kidneyFunctionTrackerId}")
	void deleteKidneyFunctionRecord(@Path("kidneyFunctionTrackerId") String kidneyFunctionTrackerId,
									Callback<Response> responseCallback);

	/**
	 * Returns the document types as an ArrayList.
	 */
	@GET("/master-service/cms/masters/get/document-types")
	void getDocumentType(Callback<ArrayList<SelectDocumentTypeBean>> selectDocumentTypeBeanCallback);

	/**
	 * Sent as multipart form data with one part named "file"; the TypedFile supplies the part's
	 * bytes and MIME type, and the prescription id goes in the path.
	 */
	@Multipart
	@POST("/master-service/cms/masters/doctor/prescription/upload/{prescriptionId}")
	void uploadPrescription(@Path("prescriptionId") String prescriptionId,
							@Part("file") TypedFile file,
							Callback<UploadPrescriptionResponseBean> uploadPrescriptionResponseBeanCallback);


	/**
	 * Posts the upload request bean as JSON to the same path without an id segment and returns the
	 * same response bean as the multipart upload.
	 */
	@POST("/master-service/cms/masters/doctor/prescription/upload")
	void createRecordForPrecriptionUpload(@Body UploadPrescriptionRequestBean uploadPrescriptionRequestBean,
								 Callback<UploadPrescriptionResponseBean> uploadPrescriptionResponseBeanCallback);

	/**
	 * Despite the method name, the path targets the unregistered-doctor list for the patient's
	 * mobile number.
	 */
	@GET("/master-service/cms/masters/get/unregistered-doctor/list/{patientMobileNumber}")
	void getRegisterDoctorList(@Path("patientMobileNumber") String patientMobileNumber,
							   Callback<ArrayList<SelectRegisterDoctorBean>> docList);

	/**
	 * Returns the raw Response, so the caller must read and parse the body itself.
	 */
	@GET("/master-service/cms/masters/patient/prescription/recent/doctors/{patientMobileNumber}")
	void getRecentDoctors(@Path("patientMobileNumber") String patientMobileNumber,
							   Callback<Response> responseCallback);

	/**
	 * Posts the doctor bean to the create-unregistered-doctor endpoint and returns the raw
	 * response.
	 */
	@POST("/master-service/cms/masters/create/unregistered-doctor")
	void registerDoctor(@Body SelectRegisterDoctorBean selectRegisterDoctorBean,
			Callback<Response> responseCallback);

	/**
	 * The wildcard callback lets the caller choose the expected result type.
	 */
	@POST("/patient-service/patient/{patientAppUserId}/family/self")
	void makeSelfRelation(@Path("patientAppUserId") String patientAppUserId,
						  @Body SelfMemberRequestBean selfMemberRequestBean,
						  Callback<?> familyListResponseBeanCallback);

	/**
	 * Paged by page and size query values, with the family member id in the path.
	 */
	@GET("/master-service/cms/masters/get/past/prescriptions/{familyMemberId}")
	void getPastPrescription(@Path("familyMemberId") String familyMemberId,
							 @Query("page") int page,
							 @Query("size") int size,
							 Callback<PrescriptionResponseBean> prescriptionListCallback);

	/**
	 * The filter bean goes in the POST body and paging goes in the query, so a filter change and a
	 * page change can be sent independently.
	 */
	@POST("/master-service/cms/masters/get/past/prescriptions/by-filters")
	void getPrescriptionByFilter(@Body GetPrescriptionRequestBean prescriptionRequestBean,
								 @Query("page") int page,
								 @Query("size") int size,
								 Callback<PrescriptionResponseBean> prescriptionResponseBeanCallback);

	/**
	 * Deletion returns a prescription response bean instead of a raw response, so the callback
	 * receives a converted body.
	 */
	@DELETE("/master-service/cms/masters/delete/prescription/{prescriptionId}")
	void deletePrescription(@Path("prescriptionId") String prescriptionId,
							Callback<PrescriptionResponseBean> prescriptionResponseBeanCallback);

	/**
	 * Paging goes in the query and the receipt filter in the body, as with the prescription filter
	 * call.
	 */
	@POST("/master-service/billing/patient/bill/get")
	void getPatientReceipts(@Query("page") int page,
							@Query("size") int size,
							@Body ReceiptRequestBean receiptRequestBean,
							Callback<ReceiptResponseBean> receiptRequestBeanCallback);


	/**
	 * Paged template fetch, with the lookup criteria in the body.
	 */
	@POST("/custom-booking-admin/templates/get/templates/for-patient/by-app-id/")
	void getAllPatientTemplates(@Query("page") int page,
								@Query("size") int size,
								@Body GetPatientTemplateBean getPatientTemplateBean,
								Callback<PatientTemplateBean> patientTemplateBeanCallback);

	/**
	 * The notification calls carry an explicit Accept: application/json header; this one narrows
	 * the paged list by the type given in the body.
	 */
	@Headers("Accept: application/json")
	@POST("/notification-service/communication/notification/subscription/getAll/notifications/byType/paged")
	void getCategoryWiseNotifications(@Body NotificationByTypeBean notificationByTypeBean,
									  @Query("page") int page,
									  @Query("size") int size,
									  Callback<AllNotificationResponseBean> allNotificationResponseBeanCallback);

	/**
	 * Same paging as the typed call, but it returns notifications of every type for the app id in
	 * the body.
	 */
	@Headers("Accept: application/json")
	@POST("/notification-service/communication/notification/subscription/getAll/notifications/paged")
	void getAllNotifications(@Body NotificationAppIdBean notificationAppIdBean,
							 @Query("page") int page,
							 @Query("size") int size,
							 Callback<AllNotificationResponseBean> notificationByTypeBeanCallback);

	/**
	 * Returns one entry per category with its unread count.
	 */
	@Headers("Accept: application/json")
	@POST("/notification-service/notification-type/get/count/category-wise")
	void getNotificationCatagories(@Body NotificationAppIdBean notificationAppIdBean,
							Callback<ArrayList<NotificatonCategoryUnReadCountBean>> categoryList);

	/**
	 * A PUT with no body; the notification id in the path alone identifies what to mark as read,
	 * and the raw response reports the outcome.
	 */
	@Headers("Accept: application/json")
	@PUT("/notification-service/communication/notification/subscription/mark/read/{notificationForPatientId}")
	void changeNotificationReadStatus(@Path("notificationForPatientId") String notificationForPatientId,
									  Callback<Response> responseCallback);

	/**
	 * Returns a single unread total for the app id in the body, unlike the per-category counts
	 * above.
	 */
	@Headers("Accept: application/json")
	@POST("/notification-service/communication/notification/subscription/get/unread-notification-count")
	void getUserUnreadNotificationCount(@Body NotificationAppIdBean notificationAppIdBean,
										Callback<UnReadNotificationResponseBean> unReadNotificationResponseBeanCallback);

	/**
	 * Posts the installed version details and returns the server's update decision in
	 * AppVersionResponseBean.
	 */
	@POST("/master-service/master/common/clinic/app-version/check-for-update")
	void checkAppUpdate(@Body AppVersionUpdateRequestBean appVersionUpdateRequestBean,
						Callback<AppVersionResponseBean> appVersionResponseBeanCallback);

	/**
	 * Doctor and entity accolades take no parameters and return only the active ones.
	 */
	@GET("/master-service/master/doctor/accolades/active")
	void getDoctorAccolades(Callback<DoctorAccoladesResponseBean> doctorAccoladesResponseBeanCallback);

	@GET("/master-service/master/entity/accolades/active")
	void getEntityAccolades(Callback<EntityAccoladeResponseBean> entityAccoladeResponseBeanCallback);

	/**
	 * The shared chart and the per-patient chart below use the same response bean, so one parser
	 * can handle both.
	 */
	@GET("/master-service/vaccination/common/get")
	void getIAPStandardChart(Callback<VaccinationSetupResponseBean> vaccinationSetupResponseBeanCallback);

	/**
	 * Posts a doctor-set vaccination schedule for a family member and returns it in the common
	 * setup bean.
	 */
	@POST("/master-service/vaccination/doctor/family-member/create")
	void createPatientDoctorVaccination(@Body CreateDoctorVaccinationBean createDoctorVaccinationSetupBean,
							Callback<VaccinationSetupResponseBean> vaccinationSetupResponseBeanCallback);

	/**
	 * Fetches the chart saved for one family member.
	 */
	@GET("/master-service/vaccination/patient/get/{familyMemberId}")
	void getPatientChart(@Path("familyMemberId") String familyMemberId,
						 Callback<VaccinationSetupResponseBean> vaccinationSetupResponseBeanCallback);

	/**
	 * Returns every city the endpoint lists, with no filter or paging.
	 */
	@GET("/provider-service/location/city/all")
	void getCityList(Callback<List<CityListResponseBean>> cityListResponseBean);


	/**
	 * Both the patient id and the chat status string are path segments, so the status is part of
	 * the URL rather than a query value.
	 */
	@GET("/master-service/chat-payment/getOnlineConsultation/details/{patientId}/{chatStatus}")
	void getConsultationList(@Path("patientId") String patientId,
							 @Path("chatStatus") String chatStatus,
										 Callback<ArrayList<ConsultationModel>> consultationListCallback);


}

package app.com.qproject.framework.notification.Interface;

import app.com.qproject.framework.notification.Bean.PushNotificationRegistrationRequestBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificationResponseBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit 1 service of the notification service's push registration.
 */
public interface NotificationServiceInterface {

	/**
	 * Registers the device token of the user with the given app user id in the given clinic app;
	 * the reply is the stored registration.
	 */
	@POST("/notification-service/push-notification/registration/app/{appId}/user/{appUserId}")
	void regsiterForPushNotification(@Path("appId") String appId,
									 @Path("appUserId") String appUserId,
									 @Body PushNotificationRegistrationRequestBean requestBean,
									 Callback<NotificationResponseBean> callback);
}

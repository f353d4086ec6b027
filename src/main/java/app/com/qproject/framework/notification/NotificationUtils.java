/*
 * Posts push messages as high-importance system notifications, plays the default notification
 * sound, and tells whether any of the app's processes is in the foreground.
 * showNotificationMessage makes sure the channel exists on every call, wraps the caller's intent
 * in a PendingIntent, and posts under an id taken from the clock. Because each post gets its own
 * id, successive messages stack rather than replace one another.
 */
package app.com.qproject.framework.notification;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.List;

import app.com.qproject.R;

/**
 * Shows push messages as system notifications on the app's notification channel.
 */
public class NotificationUtils {

    /**
     * The channel MyFirebaseMessagingService posts on as well.
     */
    private static final String CHANNEL_ID = "MyAppChannelId";

    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    /**
     * Posts a notification whose full message shows when expanded; tapping it starts the intent.
     *
     * @param timeStamp the time shown on the notification, as epoch milliseconds; "" for now
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id makes no second channel, so this
            // can run on every post; before Android O there are no channels and the builder's
            // channel id is ignored.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Newer Android versions require a PendingIntent to declare whether it is mutable.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The cast keeps the low 32 bits of the millisecond clock, so two posts a millisecond
        // apart get different values. The same value is used as both request code and notification
        // id, so each notification gets its own PendingIntent and its own entry in the shade.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // A non-empty timeStamp must be plain digits of epoch milliseconds; any other text makes
        // Long.parseLong throw NumberFormatException before anything is posted.
        if (!TextUtils.isEmpty(timeStamp)) {
            builder.setWhen(Long.parseLong(timeStamp));
        }
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Plays the default notification sound once.
     */
    public void playNotificationSound() {
        Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * @return false while one of the app's processes runs in the foreground
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; with no list, or no foreground process listing
        // this package, the method returns true.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String packageName : process.pkgList) {
                        if (packageName.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}

/*
 * Turns incoming Firebase Cloud Messaging traffic into user-facing notifications or in-app
 * broadcasts, and saves each new device token to the local cache. onMessageReceived routes each
 * message: data carrying a senderId becomes a chat notification that opens the home activity with
 * consultation extras, other data is turned into JSON and broadcast only while the app is in the
 * foreground, and a message with no data is shown from its notification payload. Both notification
 * builders share the same channel id, optional image download, and tap intent setup, and differ
 * only in the extras and request code of the PendingIntent.
 */
package app.com.qproject;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.qproject.framework.notification.NotificationUtils;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingService";
    public static final String CHANNEL_ID = "Q UP Notification";
    PendingIntent pendingIntent;
    private NotificationUtils notificationUtils;

    @Override
    public void onNewToken(String s) {
        // The token is kept under the "user_notification_id" key so other parts of the app can
        // read it from the cache later.
        storeRegIdInPref(s);
    }

    private void storeRegIdInPref(String token) {
        DataCacheManager.getInstance(getApplicationContext()).storeData("user_notification_id", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A null message is ignored.
        if (remoteMessage == null)
            return;
        // Data messages take priority; only a message with an empty data map falls through to the
        // notification payload branch.
        if (remoteMessage.getData().size() > 0) {
            // The mere presence of a senderId key marks a message as chat; its value is not
            // checked here.
            String chatDetails = remoteMessage.getData().get("senderId");
            if (null != chatDetails) {
                ShowChatNotification(remoteMessage);
            } else {
                try {
                    // The JSON is built from the data map; any failure here is dropped without a trace.
                    JSONObject json = new JSONObject(remoteMessage.getData());
                    // getNotification() returns null for a data-only message, so no body is passed then.
                    handleDataMessage(json, remoteMessage.getNotification() != null
                            ? remoteMessage.getNotification().getBody() : null);
                } catch (Exception e) {
                }
            }
        } else {
            // Pass no image URL when the notification carries none
            sendNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getImageUrl() != null
                            ? String.valueOf(remoteMessage.getNotification().getImageUrl()) : null);

        }
    }

    /**
     * Reads the chat fields from the data map by key; any missing key yields null, which is passed
     * on as is.
     */
    private void ShowChatNotification(RemoteMessage remoteMessage) {
        String senderName = remoteMessage.getData().get("title");
        String senderMessage = remoteMessage.getData().get("message");
        String senderImage = remoteMessage.getData().get("image_url");
        String senderId = remoteMessage.getData().get("senderId");
        String doctorId = remoteMessage.getData().get("doctorId");
        sendChatNotification(senderName, senderMessage, senderImage, senderId, doctorId);
    }

    private void sendNotification(String title, String messageBody, String imageUrl) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // This channel id must match the one created below, because on Android O and later a
        // notification posted to a channel that does not exist is not shown.
        NotificationCompat.Builder pushNotification = new NotificationCompat.Builder(this, "MyAppChannelId")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Check if there's an image URL and handle it
        if (imageUrl != null) {
            // The download runs on the calling thread and blocks until the image arrives or fails;
            // a null bitmap leaves the notification with no large icon and no expanded style.
            Bitmap image = getBitmapFromUrl(imageUrl);
            if (image != null) {
                pushNotification.setLargeIcon(image);
                pushNotification.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(image));
            }
        } else if (messageBody != null) {
            // Big text is used only when no image URL was given, so a failed image download does
            // not fall back to it.
            pushNotification.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        }

        // Create the notification channel on Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the settings the user
            // chose for it, so calling this on every message is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("MyAppChannelId", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The Notification is built at this point, so the content intent and flags that follow are
        // written straight onto the built object rather than through the builder.
        Notification notification = pushNotification.build();
        Intent appIntent = new Intent(this, QupHomeActivity.class);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = 0;

        // Android 12 (S) and later require every PendingIntent to declare mutability, so
        // FLAG_IMMUTABLE is set there; FLAG_UPDATE_CURRENT replaces the extras of an existing
        // matching intent, so the newest notification's extras are the ones a tap delivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags |= PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Request code 0 is shared by every non-chat notification, so they all reuse one
        // PendingIntent, whose intent carries no extras.
        notification.contentIntent = PendingIntent.getActivity(this, 0, appIntent, flags);

        // Priority or lights depending on whether an image URL was given
        if (imageUrl != null) {
            pushNotification.setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            // Lights are requested only for text notifications, by setting the flag on the built
            // notification.
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        // Casting the millisecond clock to int keeps its low 32 bits, for example 4294967297
        // becomes 1, giving each notification its own id so a newer one does not replace an older
        // one.
        long timestamp = System.currentTimeMillis();
        notificationManager.notify((int) timestamp, notification);
    }

    private void sendChatNotification(String title, String messageBody, String imageUrl, String senderId, String doctorId) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Builds the notification the same way as sendNotification; only the tap intent below
        // differs.
        NotificationCompat.Builder pushNotification = new NotificationCompat.Builder(this, "MyAppChannelId")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Check if there's an image URL and handle it
        if (imageUrl != null) {
            Bitmap image = getBitmapFromUrl(imageUrl);
            if (image != null) {
                pushNotification.setLargeIcon(image);
                pushNotification.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(image));
            }
        } else if (messageBody != null) {
            pushNotification.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        }

        // Create the notification channel on Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("MyAppChannelId", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = pushNotification.build();
        Intent appIntent = new Intent(this, QupHomeActivity.class);
        // These extras tell QupHomeActivity to open the video consultation with this sender and
        // doctor.
        appIntent.putExtra("navigate_to", "VIDEO_CONSULTATION");
        appIntent.putExtra("sender_id", senderId);
        appIntent.putExtra("sender_name", title);
        appIntent.putExtra("doctorId", doctorId);
        // With CLEAR_TOP, if the home activity is already in the task, the activities above it are
        // closed instead of a new copy being stacked on top.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags |= PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // The request code is derived from the sender, so a newer notification from another
        // sender does not replace the extras of an older one still in the tray.
        notification.contentIntent = PendingIntent.getActivity(this, senderId.hashCode(), appIntent, flags);

        // Priority or lights depending on whether an image URL was given
        if (imageUrl != null) {
            pushNotification.setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        long timestamp = System.currentTimeMillis();
        notificationManager.notify((int) timestamp, notification);
    }

    /**
     * Called only for data messages without a senderId; nothing is shown in the tray here, so a
     * message arriving while the app is in the background produces no visible result.
     */
    private void handleDataMessage(JSONObject json, String body) {
        try {
            // Only a foreground app gets the broadcast and sound.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                Intent resultIntent = new Intent("pushNotification");
                resultIntent.putExtra("message", body);
                // getString throws when a key is missing, so both screenToOpen and
                // deepLinkPrimaryKey must be present or the catch below swallows the whole
                // message.
                resultIntent.putExtra("navigate_to", json.getString("screenToOpen"));
                resultIntent.putExtra("navigate_to_id", json.getString("deepLinkPrimaryKey"));
                // Goes only to receivers in this process registered for the "pushNotification"
                // action.
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
                // play notification sound
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                // The sound plays only after the broadcast was sent, so a message missing either
                // key stays silent.
                notificationUtils.playNotificationSound();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Downloading push notification image before displaying it in
     * the notification tray
     */
    private Bitmap getBitmapFromUrl(String imageUrl) {
        try {
            // A malformed URL throws MalformedURLException, a subclass of IOException, so it also
            // ends in a null return.
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the data is not a decodable image, which callers
            // treat the same as a failed download.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

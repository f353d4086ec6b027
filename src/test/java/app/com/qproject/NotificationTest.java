/*
 * Tests the Firebase messaging service and what a notification's tap opens. The service is started
 * through Robolectric and fed RemoteMessages built from string pairs. What it posts is read back
 * from the shadowed NotificationManager, and each tap's saved intent is replayed into a new
 * QupHomeActivity to check which page it shows. Other tests drive home's important-messages screen
 * against the backend that ScreenTestBase starts for each test, reading category counts and row
 * counts after clicks and scrolls. Tests that open home call startHome() first, so the user is
 * signed in and the landing page has loaded before any link is followed.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BookingApi;
import backend.TimerApi;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragmentActivity;
import app.com.qproject.source.postlogin.features.fragment.MyMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.home.fragment.NotificationCategoriesFragment;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

public class NotificationTest extends ScreenTestBase {

    /** A message as firebase hands it to the service: "gcm.n." keys are the notification part. */
    private static RemoteMessage message(String... pairs) {
        Bundle bundle = new Bundle();
        // Arguments are read as key then value. An odd count makes pairs[i + 1] run past the end
        // and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * setupService creates the service and runs its onCreate, so each call yields a new instance.
     */
    private static MyFirebaseMessagingService service() {
        return Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    private static NotificationManager notifications() {
        // This is the same NotificationManager the service posts to, since both come from the
        // Robolectric application.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<Notification> tray() {
        // getAllNotifications holds every notification still posted. The first test calls
        // cancelAll between messages so that get(0) is always the latest one.
        return shadowOf(notifications()).getAllNotifications();
    }

    private static Intent tap(Notification notification) {
        // This reads the intent the PendingIntent would start, without sending it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static Fragment current(QupHomeActivity home) {
        // Home's current fragment is itself a holder, so the second call reaches the page it
        // shows. Tests compare that page against fragment classes.
        return home.getCurrentFragment().getCurrentFragment();
    }

    @Test
    public void theServiceKeepsTheTokenAndPutsNotificationsAndChatsInTheTray() throws Exception {
        MyFirebaseMessagingService service = service();
        // The token is kept in DataCacheManager under "user_notification_id", where the assertion
        // reads it.
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", DataCacheManager.getInstance(service).getData("user_notification_id"));

        // This message has only notification keys: a title and a body. It must land on the
        // service's channel with the body as big text, and its tap must target home.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Sample Clinic", "gcm.n.body", "Your bill is ready"));
        Notification notification = tray().get(0);
        assertEquals("MyAppChannelId", notification.getChannelId());
        assertEquals("Your bill is ready", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(QupHomeActivity.class.getName(), tap(notification).getComponent().getClassName());

        // The tray is emptied so that get(0) below is the image message's notification and not the
        // first one.
        notifications().cancelAll();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2×2 PNG is served by the backend under P1, and a record points at it. The image URL,
        // built on base_url, therefore resolves to a real picture from the backend.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.data.files.put("P1", png.toByteArray());
        backend.data.list("records").add(JsonParser.parseString("{prescriptionId: P1, s3PrescriptionPath: 'P1.png'}"));
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.body", "Our new clinic", "gcm.n.image",
                service.getString(R.string.base_url) + "master-service/cms/masters/patient/prescription/P1/file/image"));
        // A non-null EXTRA_PICTURE shows that the service fetched the image and attached it to the
        // notification.
        assertNotNull(tray().get(0).extras.get(Notification.EXTRA_PICTURE));

        notifications().cancelAll();
        // This message has no "gcm.n." keys, only chat data. Its tap intent must route to
        // VIDEO_CONSULTATION and carry the sender and doctor ids through as extras.
        service.onMessageReceived(message("senderId", "+919822000011", "title", "Dr. Meera Joshi", "message", "Please rest", "doctorId", "D1"));
        Intent chat = tap(tray().get(0));
        assertEquals("Please rest", tray().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("VIDEO_CONSULTATION", chat.getStringExtra("navigate_to"));
        assertEquals("+919822000011", chat.getStringExtra("sender_id"));
        assertEquals("D1", chat.getStringExtra("doctorId"));
    }

    @Test
    public void aMessageWhileHomeIsInFrontIsShownAndItsTapOpensTheScreenItNames() throws Exception {
        QupHomeActivity home = startHome();
        // Home has settled before the message arrives, so the message meets the in-front path and
        // not the bootstrap.
        settle();
        service().onMessageReceived(message("gcm.n.e", "1", "gcm.n.body", "Your bill is ready", "screenToOpen", "NOTIFICATION", "deepLinkPrimaryKey", "BILL"));
        // The main looper is idled so anything the service posts to the main thread runs before
        // the tray is counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry is expected: the message is shown once even with home in front.
        assertEquals(1, tray().size());
        assertEquals("Your bill is ready", tray().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap is replayed into a new home, not the running one, as a tap from the tray would
        // start it.
        QupHomeActivity opened = Robolectric.buildActivity(QupHomeActivity.class, tap(tray().get(0))).setup().get();
        waitFor(() -> current(opened) instanceof NotificationCategoriesFragment);
        View list = current(opened).getView();
        // The BILL key filters the list: the bill's text appears and the appointment's text must
        // not.
        waitFor(() -> texts(list).contains("Your bill of Rs 500 is ready"));
        assertFalse(texts(list).contains("Your token 4 is next"));
    }

    @Test
    public void aDataOnlyMessageAfterHomeCameBackIsShownOnce() throws Exception {
        QupHomeActivity home = startHome();
        settle();
        // Pausing and resuming home puts it back in front before a data-only message arrives.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        service().onMessageReceived(message("screenToOpen", "NOTIFICATION", "deepLinkPrimaryKey", "BILL"));
        shadowOf(Looper.getMainLooper()).idle();
        // With no notification keys, the service still posts exactly one entry, and its tap names
        // the screen.
        assertEquals(1, tray().size());
        assertEquals("NOTIFICATION", tap(tray().get(0)).getStringExtra("navigate_to"));
    }

    @Test
    public void aTapThroughTheLauncherOpensItsScreenAndATimerStartsOnce() throws Exception {
        // Home is started first so the sign-in state exists when the launcher forwards the link.
        startHome();
        Intent tap = new Intent(Intent.ACTION_MAIN).putExtra("screenToOpen", "MEDICAL_RECORD").putExtra("deepLinkPrimaryKey", "P1");
        PreLoginActivity launcher = Robolectric.buildActivity(PreLoginActivity.class, tap).setup().get();
        // The activity that PreLoginActivity started is replayed as home, which must open the
        // medical-record page.
        QupHomeActivity home = Robolectric.buildActivity(QupHomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        waitFor(() -> current(home) instanceof MyMedicalRecordFragment);

        ActivityController<QupHomeActivity> timer = Robolectric.buildActivity(QupHomeActivity.class,
                new Intent().putExtra("navigate_to", "CUSTOM_TIMER").putExtra("navigate_to_id", "B7")).setup();
        // The CUSTOM_TIMER link must start the timer activity exactly once. That activity gets B7
        // as its payload and the custom-booking flag.
        List<Intent> started = timersStarted(timer.get());
        assertEquals(1, started.size());
        assertEquals("B7", started.get(0).getStringExtra("payload"));
        assertTrue(started.get(0).getBooleanExtra("flag_is_custom_booking", false));
        // A pause and resume must not start the timer again. timersStarted drains the queue, so
        // this count covers only starts after the first check.
        timer.pause().resume();
        assertEquals(0, timersStarted(timer.get()).size());
    }

    @Test
    public void theWaitlistLinkOpensTheEntrysTimer() throws Exception {
        // The desk booking fills DS13, so joinWaitlist returns an entry id, which the WAITLIST
        // link then opens.
        BookingApi.deskBooking(backend, "DS13", null);
        String entry = TimerApi.joinWaitlist(backend, "DS13", "FM1");
        startHome();
        QupHomeActivity home = Robolectric.buildActivity(QupHomeActivity.class,
                new Intent().putExtra("navigate_to", "WAITLIST").putExtra("navigate_to_id", entry)).setup().get();
        waitFor(() -> current(home) instanceof WaitlistTimerFragment && texts(current(home).getView()).contains("Asha's queue timer (Morning OPD)"));
    }

    private static List<Intent> timersStarted(QupHomeActivity home) {
        List<Intent> timers = new ArrayList<>();
        // Started activities are drained until none are left, so each call consumes what it reads.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            // Intents without a component are skipped, as are intents for any class other than
            // CustomBookingTimerFragmentActivity.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(CustomBookingTimerFragmentActivity.class.getName())) {
                timers.add(next);
            }
        }
        return timers;
    }

    @Test
    public void importantMessagesListTheCategoriesAndReadingOneLowersTheCount() throws Exception {
        QupHomeActivity home = startHome();
        RecyclerView categories = openMessages(home, 3);
        // Category texts come in label-then-count order: ALL 2, APPOINTMENT 1, BILL 1.
        assertEquals(List.of("ALL", "2", "APPOINTMENT", "1", "BILL", "1"), texts(categories));
        assertEquals("Your token 4 is next", texts(list(home).getChildAt(0)).get(3));

        // The all-notifications list is kept so the wait below can tell when the category's own
        // list has replaced it.
        RecyclerView all = list(home);
        // Child 2 is BILL in the order asserted above. Its list must show one row.
        categories.getChildAt(2).performClick();
        waitFor(() -> list(home) != all && shown(home) == 1);
        list(home).getChildAt(0).findViewById(R.id.rl_notification_item).performClick();
        settle();
        // Reading the bill lowers ALL from 2 to 1 and BILL from 1 to 0, and the backend marks
        // notification 1 as read.
        assertEquals(List.of("ALL", "1", "APPOINTMENT", "1", "BILL", "0"), texts(categories));
        assertTrue(backend.data.list("notifications").get(1).getAsJsonObject().get("read").getAsBoolean());
    }

    @Test
    public void aCategoryPagesThroughItsOwnNotifications() throws Exception {
        // Eleven copies of the seed's bill, each with its own patient id, give BILL twelve bills
        // in all.
        for (int i = 1; i <= 11; i++) {
            JsonObject bill = backend.data.list("notifications").get(1).getAsJsonObject().deepCopy();
            bill.addProperty("notificationForPatientId", "B" + i);
            backend.data.list("notifications").add(bill);
        }
        QupHomeActivity home = startHome();
        RecyclerView categories = openMessages(home, 11);
        RecyclerView all = list(home);
        categories.getChildAt(2).performClick();
        waitFor(() -> list(home) != all && shown(home) == 11);
        // Scrolling to position 10, the last shown row, asks for the category's next page.
        list(home).scrollToPosition(10);
        waitFor(() -> list(home).getAdapter().getItemCount() != 11); // the loading row goes with the page's answer
        settle();
        // the second page is the category's: its last two bills, not the rest of all notifications
        assertEquals(12, list(home).getAdapter().getItemCount());
    }

    /** Opens home's important messages and waits for the first page's rows; returns the categories. */
    private RecyclerView openMessages(QupHomeActivity home, int rows) throws Exception {
        // Settling first lets home's own bootstrap calls finish before the messages button is
        // clicked.
        settle();
        home.findViewById(R.id.important_messagesBtn).performClick();
        waitFor(() -> current(home) instanceof NotificationCategoriesFragment && shown(home) == rows);
        return current(home).getView().findViewById(R.id.notification_category_list);
    }

    private static RecyclerView list(QupHomeActivity home) {
        // This is null when the current page has no rv_notifications, which shown() treats as zero
        // rows.
        return current(home).getView().findViewById(R.id.rv_notifications);
    }

    /** The number of rows in the list once it shows some. */
    private static int shown(QupHomeActivity home) {
        RecyclerView list = list(home);
        // The count stays 0 until rows are laid out, so a wait on the adapter's count cannot pass
        // before anything is drawn.
        return list == null || list.getChildCount() == 0 ? 0 : list.getAdapter().getItemCount();
    }
}

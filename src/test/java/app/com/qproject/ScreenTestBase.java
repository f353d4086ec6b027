package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.fragment.HomeLandingFragment;
import backend.Backend;

/**
 * Runs each test against a fresh stand-in backend on the base_url's port, and drives the main
 * looper while the app's network calls come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(Backend.loadSeed()).start(Backend.PORT);
    }

    /** The app's process-wide singletons outlive a test here: each test starts from none. */
    @After
    public void stopBackend() throws Exception {
        backend.stop();
        Field database = QUPDatabase.class.getDeclaredField("sInstance");
        database.setAccessible(true);
        if (database.get(null) != null) {
            ((QUPDatabase) database.get(null)).close();
            database.set(null, null);
        }
        FirebaseApp.clearInstancesForTest();
        Field realtime = FirebaseDatabase.class.getDeclaredField("sInstance"); // the next test's starts from the seed again
        realtime.setAccessible(true);
        realtime.set(null, null);
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager"); // else a snackbar left shown blocks the next
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance"); // else the receivers of a test's activities hear the next test's broadcasts
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) { // home's banner scrollers, which run until its view goes, else scroll a test's views into the next
                thread.stop();
            }
        }
    }

    /**
     * Signs the seeded user in as OTP validation leaves things (tokens, mobile number, name) and
     * starts home, as PreLoginActivity does; waits for the first-run bootstrap to reach home and
     * cache the subscription, which the bootstrap asks for beside the member list.
     */
    protected QupHomeActivity startHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String mobile = "9876543210";
        String token = backend.data.login(mobile, backend.data.newOtp(mobile));
        NetworkCacheManager.getInstance(context).storeData("access_sec_token", token);
        DataCacheManager.getInstance(context).storeData("mobile_number", mobile);
        DataCacheManager.getInstance(context).storeData("qup_user_name", "Asha Rao");
        DataCacheManager.getInstance(context).storeBooleanData("isLogin", true);
        QupHomeActivity home = Robolectric.buildActivity(QupHomeActivity.class).setup().get();
        waitFor(() -> home.getCurrentFragment().getCurrentFragment() instanceof HomeLandingFragment
                && DataCacheManager.getInstance(context).getData("user_subscription_bean", SubscriptionBean.class) != null);
        return home;
    }

    /** Runs the main looper until the condition holds, for up to thirty seconds of real time. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the app's calls have been answered and their answers handled. */
    protected void settle() throws Exception {
        waitFor(backend::quiet);
    }

    /** The texts of the shown text views under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) throws Exception {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The host's latest sheet of that class, once it shows. */
    protected static DialogFragment sheet(Fragment host, Class<? extends DialogFragment> type) throws Exception {
        return sheet(host.getChildFragmentManager(), type);
    }

    /** The latest sheet of that class shown through the manager, once it shows. */
    protected static DialogFragment sheet(FragmentManager manager, Class<? extends DialogFragment> type) throws Exception {
        Callable<DialogFragment> find = () -> {
            DialogFragment found = null;
            for (Fragment child : manager.getFragments()) {
                found = type.isInstance(child) && ((DialogFragment) child).getDialog() != null ? (DialogFragment) child : found;
            }
            return found;
        };
        await(() -> find.call() != null);
        return find.call();
    }

    protected static View window(DialogFragment sheet) {
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** waitFor with the clock moving, so layout passes and delayed posts run as they would. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** The page that the in-app browser started by this intent loads, fetched as its WebView would. */
    protected static String browserPage(Intent intent) throws Exception {
        assertEquals(InAppBrowser.class.getName(), intent.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(InAppBrowser.class, intent).setup().get().findViewById(android.R.id.content);
        try (InputStream in = new URL(shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

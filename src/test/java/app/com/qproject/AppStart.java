package app.com.qproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start (see README): launches the manifest's launcher activity under Robolectric against the
 * stand-in backend and prints the texts on screen as they change. Not a test: run it by name.
 */
public class AppStart extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is resolved from the manifest's launch intent, so a change there
        // needs no change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        print("started " + launcher.getSimpleName(), activity);
        // Three rounds, each sleeping half a second of real time for work on other threads, then
        // running main looper tasks due within one simulated second.
        for (int second = 1; second <= 3; second++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print("after " + second + " s", activity);
        }
    }

    private static void print(String moment, Activity activity) {
        System.out.println("== " + moment + ": " + String.join(" | ", texts(activity.getWindow().getDecorView())));
    }
}

/*
 * Checks the pre-login start: the splash fragment inside PreLoginActivity's master fragment
 * fetches accolades and theme data into DataCacheManager, then later switches to the mobile-number
 * screen.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.ThemeValuesBean;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.prelogin.Fragment.EnterMobileFragment;
import app.com.qproject.source.prelogin.Fragment.SplashFragment;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

public class StartTest extends ScreenTestBase {

    @Test
    public void splashCachesAccoladesAndThemeThenShowsTheMobileNumberScreen() throws Exception {
        PreLoginActivity activity = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        MasterFragment master = (MasterFragment) activity.getCurrentFragment();
        assertTrue(master.getCurrentFragment() instanceof SplashFragment);

        DataCacheManager cache = DataCacheManager.getInstance(activity);
        // Both cache entries are written only once the backend's answers have been handled.
        waitFor(() -> cache.getData("accolades", ArrayList.class) != null
                && cache.getData("app_theme_data_bean", ThemeValuesBean.class) != null);
        // The count must match the number of accolades the backend serves.
        assertEquals(2, cache.getData("accolades", ArrayList.class).size());

        // waitFor only runs tasks that are already due, so the clock is moved forward two seconds
        // to let the splash's delayed switch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment shown = master.getCurrentFragment();
        assertTrue(shown instanceof EnterMobileFragment);
        assertTrue(shown.getView().findViewById(R.id.sign_in).isShown());
    }
}

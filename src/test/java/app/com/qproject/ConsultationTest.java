package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.video_consultation.ActiveFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;
import app.com.qproject.source.postlogin.features.video_consultation.DoneFragment;

/**
 * Online consultation: the consultations list, booking and paying for a consultation slot, the
 * chat with the doctor and the video call it links to.
 */
public class ConsultationTest extends ScreenTestBase {

    private QupHomeActivity home;

    @Test
    public void theHubListsActiveAndDoneConsultationsAndARowOpensItsChat() throws Exception {
        openHub();
        View done = page(DoneFragment.class);
        assertTrue(texts(row(done.findViewById(R.id.rvTemplates), 0)).contains("Dr. Sana Shaikh"));
        View active = row(page(ActiveFragment.class).findViewById(R.id.rvTemplates), 0);
        assertTrue(texts(active).containsAll(Arrays.asList("Dr. Meera Joshi", "Asha Rao")));
        active.performClick();
        await(() -> shown() instanceof ChatFragment);
        assertEquals("Dr. Meera Joshi", texts(shown().getView()).get(0));
    }

    /** Signs in and opens the online-consultation hub from home. */
    private View openHub() throws Exception {
        home = startHome();
        settle();
        home.findViewById(R.id.online_ConsultationBtn).performClick();
        await(() -> shown() instanceof ConsultationFragment);
        return shown().getView();
    }

    private Fragment shown() {
        return home.getCurrentFragment().getCurrentFragment();
    }

    /** The view of the hub's tab page of that class. */
    private View page(Class<? extends Fragment> type) throws Exception {
        Callable<Fragment> find = () -> shown().getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
        await(() -> find.call() != null && find.call().getView() != null);
        return find.call().getView();
    }

    /** The row, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) throws Exception {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** waitFor with the clock moving, so layout passes and delayed posts run as they would. */
    private static void await(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }
}

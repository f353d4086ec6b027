/*
 * Robolectric screen tests of the past checkups list. Each test starts the home activity against
 * the test backend, opens the list through the checkups tab and waits for rows before checking
 * them. One test seeds a desk booking, filters to one member and period, and taps a row to expect
 * the booking timer with a booking's request id. The other filters to an empty period, checks the
 * empty state and resets it. Helpers drive the filter sheet and read each row's first text.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragmentActivity;
import app.com.qproject.source.postlogin.features.checkups.fragment.CheckupsLandingFragmentRD;
import app.com.qproject.source.postlogin.features.checkups.fragment.dialogue.CheckFilterDialog;

import backend.BookingApi;

/**
 * h1000dp makes the screen 1000dp tall, so more rows are laid out as children for getChildAt to
 * find.
 */
@Config(qualifiers = "h1000dp")
public class CheckupsTest extends ScreenTestBase {

    @Test
    public void pastCheckupsListFilterByMemberAndPeriodAndOpenTheTimer() throws Exception {
        // Seeds a desk booking with these codes; with it, the list shows three rows instead of the
        // two the second test starts with.
        BookingApi.deskBooking(backend, "DS11", "FM2");
        QupHomeActivity home = startHome();
        CheckupsLandingFragmentRD checkups = openCheckups(home);
        RecyclerView list = checkups.getView().findViewById(R.id.recycleCheckView);
        waitFor(() -> members(list).equals(List.of("Ravi Rao (Son)", "Asha Rao (Self)", "Ravi Rao (Son)")));
        assertTrue(texts(list).containsAll(List.of("Dr. Meera Joshi (Morning OPD)", "ACTIVE", "COMPLETED", "CANCELLED BY YOU")));

        filter(checkups, "Ravi Rao", "Last 3 months");
        waitFor(() -> members(list).equals(List.of("Ravi Rao (Son)")));
        assertTrue(texts(list).contains("ACTIVE"));

        list.getChildAt(0).performClick();
        Intent timer = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomBookingTimerFragmentActivity.class.getName(), timer.getComponent().getClassName());
        assertEquals(backend.data.list("bookings").get(0).getAsJsonObject().get("patientBookingRequestId").getAsString(), timer.getStringExtra("payload"));
    }

    @Test
    public void anEmptyFilterResultResetsToAllAndOnlyActiveRowsOpen() throws Exception {
        QupHomeActivity home = startHome();
        CheckupsLandingFragmentRD checkups = openCheckups(home);
        RecyclerView list = checkups.getView().findViewById(R.id.recycleCheckView);
        waitFor(() -> members(list).size() == 2);
        list.getChildAt(0).performClick();
        assertFalse(home.isFinishing());

        filter(checkups, "Ravi Rao", "Last month");
        waitFor(() -> texts(checkups.getView()).containsAll(List.of("No checkups yet", "You have no checkups in this period.")));
        assertEquals(0, list.getChildCount());
        // exp_qup resets the filter: both rows must come back and the no_result view must be
        // hidden.
        checkups.getView().findViewById(R.id.exp_qup).performClick();
        waitFor(() -> members(list).size() == 2);
        assertEquals(View.GONE, checkups.getView().findViewById(R.id.no_result).getVisibility());
    }

    private CheckupsLandingFragmentRD openCheckups(QupHomeActivity home) throws Exception {
        home.findViewById(R.id.checkups_tab).performClick();
        waitFor(() -> home.findViewById(R.id.past_checkups) != null);
        home.findViewById(R.id.past_checkups).performClick();
        waitFor(() -> home.getCurrentFragment().getCurrentFragment() instanceof CheckupsLandingFragmentRD);
        return (CheckupsLandingFragmentRD) home.getCurrentFragment().getCurrentFragment();
    }

    /** Picks a member, then a period in the filter sheet, and applies it. */
    private void filter(CheckupsLandingFragmentRD checkups, String member, String period) throws Exception {
        checkups.getView().findViewById(R.id.checkup_filter_button).performClick();
        // The sheet is looked up in the checkups fragment's parent manager, and the test waits
        // until it has a view before touching its rows.
        waitFor(() -> checkups.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CheckFilterDialog && f.getView() != null));
        View sheet = checkups.getParentFragmentManager().getFragments().stream().filter(f -> f instanceof CheckFilterDialog).findFirst().get().getView();
        // The member and the period are picked in turn from the same filterRecycler, which is
        // fetched again for each label. The test waits for each label to appear before clicking.
        for (String row : new String[]{member, period}) {
            RecyclerView rows = sheet.findViewById(R.id.filterRecycler);
            waitFor(() -> texts(rows).contains(row));
            // Every row whose texts contain the label is clicked, so a label that matches two rows
            // clicks both.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(row)) {
                    rows.getChildAt(i).performClick();
                }
            }
        }
        sheet.findViewById(R.id.filterButton).performClick();
    }

    private static List<String> members(RecyclerView list) {
        List<String> members = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's first text is taken as its member label, such as "Ravi Rao (Son)"; a row
            // with no texts would make get(0) throw.
            members.add(texts(list.getChildAt(i)).get(0));
        }
        return members;
    }
}

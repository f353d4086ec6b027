package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.TimerMoreActionsBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragmentActivity;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import backend.BookingApi;
import backend.TimerApi;

/**
 * After booking: the live timer, check-in, cancel, the waiting list and the feedback to the doctor.
 */
public class TimerTest extends ScreenTestBase {

    private CustomBookingTimerFragmentActivity timer;

    @Test
    public void theTimerShowsTheBookingItsQueueAndNotes() throws Exception {
        prime();
        BookingApi.deskBooking(backend, "DS11", null);
        openTimer("DS11");
        View screen = timer.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(Arrays.asList("Asha's queue timer", "Dr. Meera Joshi", "Sample Clinic", "Kothrud",
                "OPD NOT STARTED", "The clinic has not started yet", "2", "• Bring your old reports")));
        assertFalse(blurred(timer.findViewById(R.id.updated_at)));
        assertTrue(timer.findViewById(R.id.timer_main_layout).isShown());
    }

    @Test
    public void aNonPrimeUserSeesTheTimeBlurredAndAnOfferOfPrime() throws Exception {
        openTimer("DS11");
        assertTrue(blurred(timer.findViewById(R.id.updated_at)));
        assertFalse(timer.findViewById(R.id.timer_main_layout).isShown());
        assertFalse(timer.findViewById(R.id.self_checkinBtn).isShown());
        assertTrue(texts(timer.findViewById(R.id.get_prime_view)).contains("Get Prime"));
    }

    @Test
    public void theQueueAdvancingOutsideMovesTheTimer() throws Exception {
        prime();
        BookingApi.deskBooking(backend, "DS21", null);
        openTimer("DS21");
        assertEquals("1", text(R.id.checkup_time_hr));
        assertEquals("Patients ahead of you", text(R.id.checkup_time_min));
        TimerApi.next(backend, "DS21");
        await(() -> text(R.id.checkup_time_hr).equals("0") && text(R.id.opd_status).equals("OPD IN PROGRESS"));
    }

    @Test
    public void selfCheckInChangesTheStatus() throws Exception {
        prime();
        openTimer("DS11");
        timer.findViewById(R.id.self_checkinBtn).performClick();
        window(BookingConfirmationBottomSheet.class).findViewById(R.id.yes).performClick();
        await(() -> text(R.id.selcheckin_tv).equals("You have checked in"));
        assertEquals("PATIENT_CHECK_IN", BookingApi.booking(backend, bookingId()).get("bookingStatus").getAsString());
    }

    @Test
    public void theMoreSheetLocatesContactsAndCancels() throws Exception {
        prime();
        openTimer("DS11");
        timer.findViewById(R.id.moreBtn).performClick();
        window(TimerMoreActionsBottomSheet.class).findViewById(R.id.callBtn).performClick();
        assertEquals(Arrays.asList("+91 9822000011"), ((ContactBottomSheetDialog) sheet(ContactBottomSheetDialog.class)).getmList());
        timer.findViewById(R.id.moreBtn).performClick();
        window(TimerMoreActionsBottomSheet.class).findViewById(R.id.locationBtn).performClick();
        await(() -> texts(window(DoctorEntityAddressBottomSheetFragment.class)).contains("12 Karve Road, Kothrud, Pune 411038"));
        timer.findViewById(R.id.moreBtn).performClick();
        window(TimerMoreActionsBottomSheet.class).findViewById(R.id.cancelBtn).performClick();
        window(BookingConfirmationBottomSheet.class).findViewById(R.id.yes).performClick();
        await(() -> timer.findViewById(R.id.timer_main_layout3).isShown() && texts(window(BookingErrorBottomSheet.class)).contains("Booking cancelled"));
        assertFalse(timer.findViewById(R.id.timer_card_view).isShown());
        assertEquals("CANCELLED_BY_PATIENT", BookingApi.booking(backend, bookingId()).get("bookingStatus").getAsString());
    }

    @After
    public void settleLastAnswers() throws Exception {
        settle();
    }

    /** The user (the seed's first subscription) is a prime member. */
    private void prime() {
        backend.data.list("subscriptions").get(0).getAsJsonObject().addProperty("activePrimeUser", true);
    }

    /** Books the slot for Asha at the desk and opens the booking from the home card. */
    private void openTimer(String slotId) throws Exception {
        BookingApi.deskBooking(backend, slotId, "FM1");
        QupHomeActivity home = startHome();
        waitFor(() -> home.findViewById(R.id.patient_booking_card).isShown());
        home.findViewById(R.id.parentView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        timer = Robolectric.buildActivity(CustomBookingTimerFragmentActivity.class, intent).setup().get();
        settle();
    }

    private String bookingId() {
        return timer.getIntent().getStringExtra("payload");
    }

    private String text(int id) {
        return ((TextView) timer.findViewById(id)).getText().toString();
    }

    private static boolean blurred(TextView view) {
        return view.getText() instanceof Spanned && ((Spanned) view.getText()).getSpans(0, view.length(), MaskFilterSpan.class).length > 0;
    }

    /** The latest sheet of that class the timer shows, once it shows. */
    private DialogFragment sheet(Class<? extends DialogFragment> type) throws Exception {
        Callable<DialogFragment> find = () -> {
            DialogFragment found = null;
            for (Fragment child : timer.getSupportFragmentManager().getFragments()) {
                found = type.isInstance(child) && ((DialogFragment) child).getDialog() != null ? (DialogFragment) child : found;
            }
            return found;
        };
        await(() -> find.call() != null);
        return find.call();
    }

    private View window(Class<? extends DialogFragment> type) throws Exception {
        return sheet(type).getDialog().getWindow().getDecorView();
    }

    /** waitFor with the clock moving, so delayed posts run as they would. */
    private static void await(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }
}

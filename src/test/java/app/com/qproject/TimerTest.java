/*
 * Tests the timer and what follows a booking, against the backend each test starts. Bookings and
 * waiting-list entries are seeded through BookingApi and TimerApi. The test then signs in with
 * startHome and opens CustomBookingTimerFragmentActivity from home's booking card, or reaches the
 * doctor's slots through the booking tab. Changes made on the backend mid-test, such as the queue
 * moving, a late doctor or a patient's new status, are awaited on the open screen, and the
 * backend's stored lists are read back to check what the app sent. openTimer or tomorrowsSlots
 * sets the home and timer fields that the small helpers read, and the @After hook settles and
 * destroys any timer screen.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.GetPrimeBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.TimerMoreActionsBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragmentActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityInformationFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.DoctorFeedbackActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.DoctorFeedbackFragment;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.purchase.fragment.QupPrimeSubscriptionFragment;
import backend.BookingApi;
import backend.TimerApi;

/**
 * After booking: the live timer, check-in, cancel, the waiting list and the feedback to the doctor.
 */
public class TimerTest extends ScreenTestBase {

    /**
     * This is set by startHome in openTimer, tomorrowsSlots and the home-key test. shown() reads
     * it.
     */
    private QupHomeActivity home;
    /**
     * Only openTimer sets this. It stays null otherwise, so leaveTheTimer skips the teardown.
     */
    private ActivityController<CustomBookingTimerFragmentActivity> timerScreen;
    /**
     * The timer activity that text, bookingId, window and blurred look into.
     */
    private CustomBookingTimerFragmentActivity timer;

    @Test
    public void theTimerShowsTheBookingItsQueueAndNotes() throws Exception {
        // prime must come before openTimer, so the subscription that home caches already carries
        // the flag.
        prime();
        // A booking with no family member is made on the same slot before openTimer books the
        // user's own.
        BookingApi.deskBooking(backend, "DS11", null);
        openTimer("DS11");
        View screen = timer.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(Arrays.asList("Asha's queue timer", "Dr. Meera Joshi", "Sample Clinic", "Kothrud",
                "OPD NOT STARTED", "The clinic has not started yet", "2", "• Bring your old reports")));
        // For a prime user, the update time carries no MaskFilterSpan and the main timer layout
        // shows.
        assertFalse(blurred(timer.findViewById(R.id.updated_at)));
        assertTrue(timer.findViewById(R.id.timer_main_layout).isShown());
    }

    @Test
    public void aNonPrimeUserSeesTheTimeBlurredAndAnOfferOfPrime() throws Exception {
        // Without prime(), the seed's non-prime subscription stands.
        openTimer("DS11");
        assertTrue(blurred(timer.findViewById(R.id.updated_at)));
        assertFalse(timer.findViewById(R.id.timer_main_layout).isShown());
        assertFalse(timer.findViewById(R.id.self_checkinBtn).isShown());
        assertTrue(texts(timer.findViewById(R.id.get_prime_view)).contains("Get Prime"));
        timer.findViewById(R.id.all_benefits).performClick();
        // The benefits link starts the in-app browser, and browserPage fetches the page that its
        // WebView loads.
        assertTrue(browserPage(shadowOf(timer).getNextStartedActivity()).contains("Yearly: Rs. 499 for 12 months"));
    }

    @Test
    public void theQueueAdvancingOutsideMovesTheTimer() throws Exception {
        prime();
        BookingApi.deskBooking(backend, "DS21", null);
        openTimer("DS21");
        // One desk booking sits ahead on DS21, so the timer shows 1 with the "Patients ahead of
        // you" label.
        assertEquals("1", text(R.id.checkup_time_hr));
        assertEquals("Patients ahead of you", text(R.id.checkup_time_min));
        // The queue moves on the backend only. The open timer must pick this up itself, hence
        // await rather than a single check.
        TimerApi.next(backend, "DS21");
        await(() -> text(R.id.checkup_time_hr).equals("0") && text(R.id.opd_status).equals("OPD IN PROGRESS"));
    }

    @Test
    public void theDoctorRunningLateSkippingAndFinishingShowTheirLayouts() throws Exception {
        prime();
        openTimer("DS11");
        // A 30-minute delay with a reason must show both the late message and a status line built
        // from the minutes and the reason.
        TimerApi.runLate(backend, "DS11", 30, "Stuck in traffic");
        await(() -> text(R.id.timer_message).equals("Doctor is running late")
                && text(R.id.tv_status_reason).equals("Doctor is running late by 30 minutes. Reason: Stuck in traffic"));
        // A SKIPPED patient swaps to timer_main_layout2. COMPLETED later swaps that for
        // timer_main_layout4, each hiding the layout before it.
        TimerApi.patient(backend, bookingId(), "SKIPPED");
        await(() -> timer.findViewById(R.id.timer_main_layout2).isShown() && !timer.findViewById(R.id.timer_main_layout).isShown());
        TimerApi.patient(backend, bookingId(), "COMPLETED");
        await(() -> timer.findViewById(R.id.timer_main_layout4).isShown() && !timer.findViewById(R.id.timer_main_layout2).isShown());
    }

    @Test
    public void selfCheckInChangesTheStatus() throws Exception {
        prime();
        openTimer("DS11");
        timer.findViewById(R.id.self_checkinBtn).performClick();
        // Self check-in first asks for confirmation. Only "yes" changes the booking to
        // PATIENT_CHECK_IN on the backend.
        window(BookingConfirmationBottomSheet.class).findViewById(R.id.yes).performClick();
        await(() -> text(R.id.selcheckin_tv).equals("You have checked in"));
        assertEquals("PATIENT_CHECK_IN", BookingApi.booking(backend, bookingId()).get("bookingStatus").getAsString());
    }

    @Test
    public void theMoreSheetLocatesContactsAndCancels() throws Exception {
        prime();
        openTimer("DS11");
        // Each action is reached through a new click on moreBtn.
        timer.findViewById(R.id.moreBtn).performClick();
        window(TimerMoreActionsBottomSheet.class).findViewById(R.id.callBtn).performClick();
        // The contact sheet is found through the timer's own fragment manager. getmList is read as
        // named.
        assertTrue(((ContactBottomSheetDialog) sheet(timer.getSupportFragmentManager(), ContactBottomSheetDialog.class)).getmList().contains("+91 9822000011"));
        timer.findViewById(R.id.moreBtn).performClick();
        window(TimerMoreActionsBottomSheet.class).findViewById(R.id.locationBtn).performClick();
        await(() -> texts(window(DoctorEntityAddressBottomSheetFragment.class)).contains("12 Karve Road, Kothrud, Pune 411038"));
        timer.findViewById(R.id.moreBtn).performClick();
        // Cancelling needs the confirmation too. It must then show timer_main_layout3 and the
        // "Booking cancelled" sheet, hide the timer card, and store CANCELLED_BY_PATIENT.
        window(TimerMoreActionsBottomSheet.class).findViewById(R.id.cancelBtn).performClick();
        window(BookingConfirmationBottomSheet.class).findViewById(R.id.yes).performClick();
        await(() -> timer.findViewById(R.id.timer_main_layout3).isShown() && texts(window(BookingErrorBottomSheet.class)).contains("Booking cancelled"));
        assertFalse(timer.findViewById(R.id.timer_card_view).isShown());
        assertEquals("CANCELLED_BY_PATIENT", BookingApi.booking(backend, bookingId()).get("bookingStatus").getAsString());
    }

    @Test
    public void feedbackIsAskedForSubmittedAndAHighRatingAsksForAReview() throws Exception {
        DoctorFeedbackActivity feedback = openFeedback();
        RecyclerView questions = feedback.findViewById(R.id.rv_questions);
        assertEquals("Q.2 Were you seen on time?", question(questions, 1));
        // Saving with no answer gives the toast, and the later save is the first entry in the
        // backend's feedback list.
        feedback.findViewById(R.id.btnSave).performClick();
        assertEquals("Please answer at least 1 question", ShadowToast.getTextOfLatestToast());
        ((RatingBar) row(questions, 0).findViewById(R.id.ratingBar)).setRating(5f);
        ((RadioGroup) row(questions, 1).findViewById(R.id.rgGroup)).getChildAt(0).performClick();
        feedback.findViewById(R.id.btnSave).performClick();
        // The toast and the dialog both come after the save is answered, so they are awaited
        // together.
        await(() -> "Feedback Submitted".equals(ShadowToast.getTextOfLatestToast()) && ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Rate us on Google"));
        JsonObject saved = backend.data.list("feedback").get(0).getAsJsonObject();
        assertEquals(bookingId(), saved.get("bookingRequestId").getAsString());
        // Choice 0 of question 1 is stored as "Yes" in the second response, next to the booking id
        // taken from the timer's payload.
        assertEquals("Yes", saved.getAsJsonArray("responseOfPatient").get(1).getAsJsonObject().getAsJsonArray("value").get(0).getAsString());
    }

    @Test
    public void aRedrawnQuestionKeepsItsChoicesAndAnswerAndFourStarsAsksForAReview() throws Exception {
        DoctorFeedbackActivity feedback = openFeedback();
        RecyclerView questions = feedback.findViewById(R.id.rv_questions);
        ((RadioGroup) row(questions, 1).findViewById(R.id.rgGroup)).getChildAt(0).performClick();
        // Row 1 is rebound after it has been answered, to check what a redraw keeps.
        questions.getAdapter().notifyItemChanged(1);
        // The wait lasts until the change has been applied and any animation has ended, so the row
        // read next is the rebound one.
        await(() -> !questions.hasPendingAdapterUpdates() && !questions.isAnimating());
        RadioGroup choices = row(questions, 1).findViewById(R.id.rgGroup);
        // After the rebind, the row still has exactly two choices and the first is still checked.
        assertEquals(2, choices.getChildCount());
        assertTrue(((RadioButton) choices.getChildAt(0)).isChecked());
        ((RatingBar) row(questions, 0).findViewById(R.id.ratingBar)).setRating(4f);
        feedback.findViewById(R.id.btnSave).performClick();
        await(() -> "Feedback Submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Rate us on Google"));
        assertEquals("Yes", backend.data.list("feedback").get(0).getAsJsonObject().getAsJsonArray("responseOfPatient").get(1).getAsJsonObject().getAsJsonArray("value").get(0).getAsString());
    }

    @Test
    public void aPrimeUserWaitsForAFullSlotMovesUpAndGetsTheFreedPlace() throws Exception {
        prime();
        // The desk booking fills DS13. The entry made next joins the waiting list before the user,
        // so the user's place is 2.
        BookingApi.deskBooking(backend, "DS13", null);
        String ravi = TimerApi.joinWaitlist(backend, "DS13", "FM2");
        joinWaitlist();
        await(() -> shown() instanceof WaitlistTimerFragment && texts(shown().getView()).containsAll(Arrays.asList("2", "Asha's queue timer (Morning OPD)", "Notes")));
        // Removing the other entry moves the user up to place 1.
        TimerApi.cancelWaitlist(backend, ravi);
        await(() -> ((TextView) shown().getView().findViewById(R.id.checkup_time_hr)).getText().toString().equals("1"));
        // The doctor cancels the booked patient, which frees the slot. The waitlist page then
        // offers the freed place in a "Slot available" sheet.
        TimerApi.patient(backend, first("bookings", "patientBookingRequestId"), "CANCELLED_BY_DOCTOR");
        View converted = window(shown().getChildFragmentManager(), BookingErrorBottomSheet.class);
        assertTrue(texts(converted).contains("Slot available"));
        converted.findViewById(R.id.yes).performClick();
        // Accepting turns the entry into a booking, and the page becomes BookingTimerFragmentRd.
        await(() -> shown() instanceof BookingTimerFragmentRd && texts(shown().getView()).contains("Dr. Meera Joshi"));
        settle();
        // The feedback button on that page opens DoctorFeedbackFragment inside home, with the same
        // questions as the activity.
        shown().getView().findViewById(R.id.btn_open_feedback).performClick();
        await(() -> shown() instanceof DoctorFeedbackFragment);
        assertEquals("Q.2 Were you seen on time?", question(shown().getView().findViewById(R.id.rv_questions), 1));
    }

    @Test
    public void aWaitingListEntryTheDoctorCancelsShowsTheCancelledCard() throws Exception {
        prime();
        BookingApi.deskBooking(backend, "DS13", null);
        joinWaitlist();
        await(() -> shown() instanceof WaitlistTimerFragment);
        settle();
        // The user's entry is the only one in the backend's waiting list, so first() finds it.
        TimerApi.cancelWaitlist(backend, first("waitlist", "waitlistBookingRequestId"));
        await(() -> texts(shown().getView()).contains("Waiting list cancelled"));
        shown().getView().findViewById(R.id.close).performClick();
    }

    @Test
    public void leavingTheWaitingListTakesTheUserBack() throws Exception {
        prime();
        BookingApi.deskBooking(backend, "DS13", null);
        joinWaitlist();
        await(() -> shown() instanceof WaitlistTimerFragment);
        settle();
        Fragment waitlist = shown();
        // Leaving needs a confirmation on the page's own fragment manager. The page must then go,
        // and the backend entry must become CANCELLED_BY_PATIENT.
        waitlist.getView().findViewById(R.id.cancel_checkup).performClick();
        window(waitlist.getChildFragmentManager(), BookingConfirmationBottomSheet.class).findViewById(R.id.yes).performClick();
        await(() -> !(shown() instanceof WaitlistTimerFragment));
        assertEquals("CANCELLED_BY_PATIENT", first("waitlist", "waitlistStatus"));
    }

    @Test
    public void aNonPrimeUserIsOfferedPrimeInsteadOfTheWaitingList() throws Exception {
        BookingApi.deskBooking(backend, "DS13", null);
        Fragment page = tomorrowsSlots();
        // The slot is full and the user is not prime, so join_queue shows GetPrimeBottomSheet
        // instead of the waiting-list offer.
        row(page.getView().findViewById(R.id.opd_slot_list), 0).findViewById(R.id.join_queue).performClick();
        View offer = window(page.getChildFragmentManager(), GetPrimeBottomSheet.class);
        assertTrue(texts(offer).containsAll(Arrays.asList("Get Prime to join the waiting list",
                "The waiting list is for Prime members. Would you like to see the Prime plans?")));
        offer.findViewById(R.id.yes).performClick();
        await(() -> shown() instanceof QupPrimeSubscriptionFragment);
    }

    @Test
    public void theHomeKeyCancelsABookingLeftUnpaid() throws Exception {
        BookingApi.deskBooking(backend, "DS11", "FM1");
        home = startHome();
        String id = first("bookings", "patientBookingRequestId");
        // The booking id is cached under this exact key, which is what marks the booking as left
        // unpaid.
        DataCacheManager.getInstance(home).storeData("patient booking request id", id);
        // A close-system-dialogs broadcast with reason "homekey" must finish home and cancel that
        // booking on the backend.
        home.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        await(home::isFinishing);
        settle();
        assertEquals("CANCELLED_BY_PATIENT", BookingApi.booking(backend, id).get("bookingStatus").getAsString());
        // a home screen that is closed no longer listens for the key
        Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ActivityController<QupHomeActivity> again = Robolectric.buildActivity(QupHomeActivity.class).setup();
        settle();
        // The first home has finished but is never destroyed here, so its receiver and the new
        // home's receiver make 2.
        assertEquals(2, shadowOf(home.getApplication()).getReceiversForIntent(homeKey).size());
        again.pause().stop().destroy();
        // Destroying the new home leaves only 1 receiver.
        assertEquals(1, shadowOf(home.getApplication()).getReceiversForIntent(homeKey).size());
    }

    /** The timer stops listening to the queue, as when the user leaves it. */
    @After
    public void leaveTheTimer() throws Exception {
        // JUnit runs this before ScreenTestBase's @After, so pending calls are answered while the
        // backend is still up.
        settle();
        if (timerScreen != null) {
            timerScreen.pause().stop().destroy();
        }
    }

    /** The user (the seed's first subscription) is a prime member. */
    private void prime() {
        // This only changes the backend's record. Home must be started after it to cache the prime
        // flag.
        backend.data.list("subscriptions").get(0).getAsJsonObject().addProperty("activePrimeUser", true);
    }

    /** The doctor's page on tomorrow's slots, from the booking tab. */
    private Fragment tomorrowsSlots() throws Exception {
        home = startHome();
        home.findViewById(R.id.book_now_tab).performClick();
        await(() -> shown() instanceof EntityInformationFragmentRd);
        // The first doctor listed on the booking tab is opened.
        row(shown().getView().findViewById(R.id.doctors_list), 0).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof DoctorBookingFragment);
        Fragment page = shown();
        // The wait for today's first slot row lets today's list load before the tomorrow click.
        row(page.getView().findViewById(R.id.opd_slot_list), 0);
        page.getView().findViewById(R.id.tomorrow).performClick();
        // Tomorrow's list is expected to hold exactly one slot, the one the tests use.
        await(() -> ((RecyclerView) page.getView().findViewById(R.id.opd_slot_list)).getAdapter().getItemCount() == 1);
        return page;
    }

    /** Asha joins the waiting list of tomorrow's full slot. */
    private void joinWaitlist() throws Exception {
        Fragment page = tomorrowsSlots();
        // Joining a full slot first offers the waiting list in a BookingErrorBottomSheet. Then the
        // first checkup type is picked in the scheduling sheet before booking.
        row(page.getView().findViewById(R.id.opd_slot_list), 0).findViewById(R.id.join_queue).performClick();
        window(page.getChildFragmentManager(), BookingErrorBottomSheet.class).findViewById(R.id.yes).performClick();
        View scheduling = window(page.getChildFragmentManager(), BookingSchedulingBottomSheet.class);
        row(scheduling.findViewById(R.id.checkup_type_list), 0).performClick();
        scheduling.findViewById(R.id.book_now).performClick();
    }

    private Fragment shown() {
        // Two levels, as in home's page holder: the holder, then the page it shows.
        return home.getCurrentFragment().getCurrentFragment();
    }

    /** Books the slot for Asha at the desk and opens the booking from the home card. */
    private void openTimer(String slotId) throws Exception {
        // The user's booking is made on the slot, after any booking the test has already made
        // there.
        BookingApi.deskBooking(backend, slotId, "FM1");
        home = startHome();
        // The booking card appears only once home has loaded the booking, so the click below has
        // something to open.
        waitFor(() -> home.findViewById(R.id.patient_booking_card).isShown());
        home.findViewById(R.id.parentView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The intent that home started from the card is replayed as the timer screen. Settling
        // lets its first answers arrive.
        timerScreen = Robolectric.buildActivity(CustomBookingTimerFragmentActivity.class, intent).setup();
        timer = timerScreen.get();
        settle();
    }

    /** A field of the first item of the backend's list. */
    private String first(String list, String field) {
        return backend.data.list(list).get(0).getAsJsonObject().get(field).getAsString();
    }

    private String bookingId() {
        // The booking id is the payload extra that home put on the timer's intent.
        return timer.getIntent().getStringExtra("payload");
    }

    private String text(int id) {
        return ((TextView) timer.findViewById(id)).getText().toString();
    }

    private static boolean blurred(TextView view) {
        // This is true only for Spanned text holding a MaskFilterSpan. Plain String text is never
        // counted as blurred.
        return view.getText() instanceof Spanned && ((Spanned) view.getText()).getSpans(0, view.length(), MaskFilterSpan.class).length > 0;
    }

    private static View window(FragmentManager manager, Class<? extends DialogFragment> type) throws Exception {
        return window(sheet(manager, type));
    }

    /** The window of the timer's latest sheet of that class. */
    private View window(Class<? extends DialogFragment> type) throws Exception {
        // This looks in the timer activity's own fragment manager, not in a fragment's child
        // manager.
        return window(timer.getSupportFragmentManager(), type);
    }

    /** Opens the completed booking's feedback screen from its timer, once its questions and review link are in. */
    private DoctorFeedbackActivity openFeedback() throws Exception {
        openTimer("DS11");
        // The feedback block must be shown on the timer before its button can be clicked.
        await(() -> timer.findViewById(R.id.lv_feedback).isShown());
        timer.findViewById(R.id.btn_open_feedback).performClick();
        // The intent that the timer started is replayed as the feedback activity. Settling lets
        // its questions load.
        DoctorFeedbackActivity feedback = Robolectric.buildActivity(DoctorFeedbackActivity.class, shadowOf(timer).getNextStartedActivity()).setup().get();
        settle();
        return feedback;
    }

    private static String question(RecyclerView questions, int position) throws Exception {
        return ((TextView) row(questions, position).findViewById(R.id.et_tittle)).getText().toString();
    }
}

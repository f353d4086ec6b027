/*
 * Robolectric tests that start QupHomeActivity against a test backend and check its welcome, tab,
 * dashboard, booking-list, language, helpline and update screens. Most tests first change a record
 * in backend.data, such as a booking, subscription, minimum version, clock skew or consultation
 * mapping, and then call startHome. They then check visible texts, intents the activity started,
 * cached values or backend records. The main looper is idled by hand where delayed work matters.
 * landing and waitForDialog find the nested landing fragment and wait for a bottom sheet to finish
 * inflating, so later lookups do not see a half-built screen.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.AppUpdateBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.ServerTimeMissmatchBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragmentActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.EmailBottomSheetDialog;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilyMasterFragment;
import app.com.qproject.source.postlogin.features.home.dialogfragment.LanguageResetFragmentDialog;
import app.com.qproject.source.postlogin.features.home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.more.fragment.MoreMasterFragment;

public class HomeTest extends ScreenTestBase {

    @Test
    public void firstRunFetchesTheConfigProfileAndFamilyThenShowsHome() throws Exception {
        QupHomeActivity home = startHome();
        // The first start must leave two family members in the local database and the clinic
        // config cached under entity_config_details_bean; both are read back here rather than from
        // the screen.
        assertEquals(2, QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers().size());
        assertEquals("Sample Clinic", DataCacheManager.getInstance(home)
                .getData("entity_config_details_bean", EntityIdListResposeBean.class).getAppName());

        // the next launch passes the welcome screen again (PreLoginActivity sets isLogin each time);
        // while the backend refuses the session it stays there and retries after 50 s
        String token = NetworkCacheManager.getInstance(home).getData("access_sec_token");
        // The real token is kept in token and replaced with "expired", so the next launch is
        // refused and held on the welcome screen.
        NetworkCacheManager.getInstance(home).storeData("access_sec_token", "expired");
        // isLogin is set by hand because this launch builds QupHomeActivity directly and skips
        // PreLoginActivity, which would otherwise set it.
        DataCacheManager.getInstance(home).storeBooleanData("isLogin", true);
        QupHomeActivity again = Robolectric.buildActivity(QupHomeActivity.class).setup().get();
        // Runs the work queued during setup so the welcome text is laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(again.getWindow().getDecorView())
                .contains(home.getString(R.string.welcome_title_to, "Asha", home.getString(R.string.app_name))));
        // While the session is refused, the bottom tab menu must stay hidden.
        assertFalse(again.findViewById(R.id.lower_menu_container).isShown());
        // The valid token goes back before the clock advances, so the pending retry succeeds
        // instead of being refused again.
        NetworkCacheManager.getInstance(home).storeData("access_sec_token", token);
        // Advancing the looper clock by the full 50 s fires the delayed retry; a shorter idle
        // would leave it queued and no toast would appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("Retrying...", ShadowToast.getTextOfLatestToast());
        // A successful retry must reach the landing fragment with the tab menu shown.
        waitFor(() -> landing(again) != null && again.findViewById(R.id.lower_menu_container).isShown());
    }

    @Test
    public void eachTabOpensItsScreenHighlightedAndBackLeavesFromTheFirst() throws Exception {
        QupHomeActivity home = startHome();
        TextView profileLabel = home.findViewById(R.id.profile_title);
        // The colour of a highlighted tab label; every later colour check compares against it.
        int selected = home.getColor(R.color.light_text_color_rd);
        home.findViewById(R.id.search_tab).performClick();
        waitFor(() -> home.getCurrentFragment() instanceof FindMasterFragment);
        home.findViewById(R.id.checkups_tab).performClick();
        waitFor(() -> home.getCurrentFragment() instanceof MoreMasterFragment);
        home.findViewById(R.id.profile_tab).performClick();
        waitFor(() -> home.getCurrentFragment() instanceof MyFamilyMasterFragment);
        // Lets the tab switch finish so the label colour is read after it has been updated.
        settle();
        assertEquals(selected, profileLabel.getCurrentTextColor());

        // Back from the profile tab goes to the previously opened checkups tab, not to home, and
        // moves the highlight with it.
        home.onBackPressed();
        waitFor(() -> home.getCurrentFragment() instanceof MoreMasterFragment);
        assertEquals(selected, ((TextView) home.findViewById(R.id.checkups_title)).getCurrentTextColor());
        assertFalse(profileLabel.getCurrentTextColor() == selected);

        // book_now_tab leads to the same FindMasterFragment as search_tab.
        home.findViewById(R.id.book_now_tab).performClick();
        waitFor(() -> home.getCurrentFragment() instanceof FindMasterFragment);
        home.findViewById(R.id.home_tab).performClick();
        waitFor(() -> home.getCurrentFragment() instanceof HomeMasterFragment && landing(home) != null);
        // Back on the home tab's landing page finishes the activity rather than returning to an
        // earlier tab.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void dashboardShowsTheUserTheClinicAndTheBookingWhichOpensTheTimer() throws Exception {
        // One open booking for U1 with no prepaid fields, so the card shows it without a payment
        // label.
        addBooking("B1", "U1", "ACTIVE", null);
        QupHomeActivity home = startHome();
        waitFor(() -> home.findViewById(R.id.patient_booking_card).isShown() && home.findViewById(R.id.prime_benefit_card).isShown());
        List<String> texts = texts(home.getWindow().getDecorView());
        // Name, relation, doctor, date and slot status come from addBooking's record; greeting,
        // clinic, city and prime texts come from the backend's other fixtures.
        for (String text : new String[]{"Hello, Asha", "Sample Clinic", "Pune", "Asha Rao (Self)", "Dr. Meera Joshi", "12 Jun 2025", "Open",
                "Hurry up! Limited period offer.", "3 free bookings this month"}) {
            assertTrue(text, texts.contains(text));
        }

        // Clears activities started during setup so the next read returns the one started by the
        // card click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.parentView).performClick();
        Intent timer = shadowOf(home).getNextStartedActivity();
        // The intent is resolved through the package manager, so the check holds whether it names
        // its target by component or by action.
        assertEquals(CustomBookingTimerFragmentActivity.class.getName(), home.getPackageManager().resolveActivity(timer, 0).activityInfo.name);
        assertEquals("B1", timer.getStringExtra("payload"));
        // The default of true makes a missing extra fail; the record's customBookingFlag is false.
        assertFalse(timer.getBooleanExtra("flag_is_custom_booking", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void anActivePrimeMemberIsNotOfferedPrime() throws Exception {
        // Marks the first subscription record as an active prime user before home loads it.
        backend.data.list("subscriptions").get(0).getAsJsonObject().addProperty("activePrimeUser", true);
        QupHomeActivity home = startHome();
        // Waits for the contact card so the dashboard is built before checking that the prime card
        // is absent.
        waitFor(() -> home.findViewById(R.id.home_contact_us).isShown());
        assertFalse(home.findViewById(R.id.prime_benefit_card).isShown());
    }

    @Test
    public void onlyTheUsersOpenBookingsAreListedAndAnUnpaidOneDoesNotOpen() throws Exception {
        // B1 and B2 belong to U1 and are open; B3 was cancelled by the patient and B4 belongs to
        // U2, so only two appointments are counted.
        addBooking("B1", "U1", "ACTIVE", null);
        addBooking("B2", "U1", "SKIPPED", "INITIATED");
        addBooking("B3", "U1", "CANCELLED_BY_PATIENT", null);
        addBooking("B4", "U2", "ACTIVE", null);
        QupHomeActivity home = startHome();
        waitFor(() -> home.findViewById(R.id.appointments_list_card).isShown());
        List<String> texts = texts(home.findViewById(R.id.appointments_list_card));
        assertTrue(texts.contains("You Have 2 Active Appointments"));
        assertTrue(texts.contains("MISSED YOUR TURN"));
        // The expected text keeps its two leading spaces, so it must match exactly; it comes from
        // B2's INITIATED prepaid status.
        assertTrue(texts.contains("  Payment Failed"));

        // Child 1 is the second row, which is B2 if rows keep the order the bookings were added
        // in.
        View row = home.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.patient_booking_list).getChildAt(1);
        row.performClick();
        // Tapping the unpaid booking shows an alert instead of opening the timer, so home keeps
        // running.
        assertEquals("Your payment was not completed.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertFalse(home.isFinishing());
    }

    @Test
    public void changingTheLanguageUpdatesItAndRestartsHome() throws Exception {
        QupHomeActivity home = startHome();
        home.findViewById(R.id.select_language).performClick();
        // The language sheet is attached to the landing fragment's parent manager, not its child
        // manager.
        LanguageResetFragmentDialog sheet = waitForDialog(landing(home).getParentFragmentManager(), LanguageResetFragmentDialog.class);
        List<String> names = texts(sheet.getView());
        assertTrue(names.containsAll(List.of("English", "हिंदी", "मराठी")));

        // Tag 2 picks the third entry, which later checks show to be Hindi with backend id L3.
        sheet.getView().findViewById(R.id.selectionRecycler).findViewWithTag(2).performClick();
        // Cleared just before the update so the only started activity read afterwards is the
        // restarted home.
        shadowOf(home).clearNextStartedActivities();
        sheet.getView().findViewById(R.id.updateButton).performClick();
        // Restarting home means finishing this activity and starting a new QupHomeActivity.
        waitFor(home::isFinishing);
        assertEquals(QupHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Hindi", DataCacheManager.getInstance(home).getData("user_language_name"));
        // The locale is checked on the application context, so it covers screens beyond this
        // activity.
        assertEquals("hi", home.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The choice is also saved to the first backend user's preferredLanguageId.
        assertEquals("L3", backend.data.list("users").get(0).getAsJsonObject().get("preferredLanguageId").getAsString());
    }

    @Test
    public void theHelplineListsTheHospitalsNumbersAndEmailsAndFaqOpensTheBrowser() throws Exception {
        QupHomeActivity home = startHome();
        waitFor(() -> home.findViewById(R.id.support_card).isShown());
        // The contact and email sheets are both attached to this manager.
        FragmentManager sheets = landing(home).getParentFragmentManager();

        home.findViewById(R.id.contactUse).performClick();
        ContactBottomSheetDialog contacts = waitForDialog(sheets, ContactBottomSheetDialog.class);
        assertEquals(List.of("+91 9800000000"), contacts.getmList());
        assertTrue(texts(contacts.getView()).contains(home.getString(R.string.hospital_helpline)));
        // Dismissed so the email sheet opens on its own.
        contacts.dismiss();

        home.findViewById(R.id.emailUs).performClick();
        EmailBottomSheetDialog emails = waitForDialog(sheets, EmailBottomSheetDialog.class);
        assertTrue(texts(emails.getView()).contains("care@sampleclinic.example"));
        emails.dismiss();

        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.faqs).performClick();
        // The FAQ link must start an activity whose page contains the booking question.
        assertTrue(browserPage(shadowOf(home).getNextStartedActivity()).contains("How do I book an appointment?"));
    }

    @Test
    public void aServerClockTenMinutesOffAsksToFixTheDeviceTime() throws Exception {
        // Eleven minutes is just over the ten-minute difference named by the test.
        backend.data.clockSkew = 11 * 60 * 1000;
        QupHomeActivity home = startHome();
        // Unlike the language sheet, this sheet lives in the landing fragment's child manager.
        ServerTimeMissmatchBottomSheet sheet = waitForDialog(landing(home).getChildFragmentManager(), ServerTimeMissmatchBottomSheet.class);
        assertTrue(texts(sheet.getView()).contains(home.getString(R.string.weNoticedTimeDifference)));
        shadowOf(home).clearNextStartedActivities();
        sheet.getView().findViewById(R.id.yes).performClick();
        // The yes button must open the system date settings.
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void anAppOlderThanTheMinimumMustBeUpdated() throws Exception {
        // Raising the minimum version above the installed one forces a hard update.
        backend.data.object("appVersion").addProperty("minimumVersion", "2.0");
        QupHomeActivity home = startHome();
        AppUpdateBottomSheet sheet = waitForDialog(landing(home).getChildFragmentManager(), AppUpdateBottomSheet.class);
        // A hard update sheet cannot be cancelled and has no visible "no" button.
        assertFalse(sheet.isCancelable());
        assertTrue(texts(sheet.getView()).contains(home.getString(R.string.hardUpdateMessage)));
        assertFalse(sheet.getView().findViewById(R.id.no).isShown());
    }

    @Test
    public void aClinicWithoutConsultationMappingHidesOnlineConsultation() throws Exception {
        // A mapping for another app id leaves this app without one, so the button must be GONE
        // rather than only invisible.
        backend.data.object("consultationMapping").addProperty("appId", "another.clinic");
        QupHomeActivity home = startHome();
        waitFor(() -> home.findViewById(R.id.online_ConsultationBtn).getVisibility() == View.GONE);
    }

    /**
     * Appends a booking record to the backend; values are pasted into the JSON text as they are. A
     * null prepaidStatus leaves out both prepaid fields, otherwise fees of 200 and that status are
     * added.
     */
    private void addBooking(String id, String owner, String status, String prepaidStatus) {
        backend.data.list("bookings").add(JsonParser.parseString("{\"patientBookingRequestId\": \"" + id + "\", \"owner\": \"" + owner
                + "\", \"bookingStatus\": \"" + status + "\", \"dailyBookingSlotId\": \"S1\", \"tokenNo\": \"4\","
                + " \"bookedFamilyMemberFirstName\": \"Asha\", \"bookedFamilyMemberLastName\": \"Rao\", \"relationName\": \"Self\","
                + " \"doctorFullName\": \"Dr. Meera Joshi\", \"entityName\": \"Sample Clinic\", \"queueName\": \"Morning OPD\","
                + " \"queueWithType\": \"DOCTOR\", \"businessSlotStatus\": \"STARTED\", \"slotStatusDisplayName\": \"Open\","
                + " \"bookingSlotDateAsFormattedStringPerIST\": \"12 Jun 2025\", \"customBookingFlag\": false"
                + (prepaidStatus == null ? "" : ", \"prepaidFees\": \"200\", \"prepaidPaymentStatus\": \"" + prepaidStatus + "\"") + "}"));
    }

    /**
     * The activity's current fragment is a master fragment whose own current fragment is the shown
     * page; null is returned for any other page, so this can be used inside waiting conditions.
     */
    private static HomeLandingFragment landing(QupHomeActivity home) {
        Fragment shown = home.getCurrentFragment().getCurrentFragment();
        return shown instanceof HomeLandingFragment ? (HomeLandingFragment) shown : null;
    }

    /**
     * Waits until a fragment of the given type exists and has a view, then returns the first one;
     * without the view check, callers that read getView at once could get null.
     */
    private static <T extends DialogFragment> T waitForDialog(FragmentManager manager, Class<T> type) throws Exception {
        waitFor(() -> manager.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(manager.getFragments().stream().filter(type::isInstance).findFirst().get());
    }
}

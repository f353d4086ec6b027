/*
 * Drives the app's pre-login screens end to end under Robolectric against the backend data that
 * the test base exposes as backend.data. Most tests start with numberScreen(), which builds
 * PreLoginActivity, gets its MasterFragment, and waits out the splash. signIn() then carries a
 * number through the consent checkbox and the confirmation dialog to the next screen. Tests
 * advance the main looper by hand with idle or idleFor. waitFor polls conditions until
 * asynchronous responses land. The activity and master fields are set afresh by each test's
 * numberScreen() call, and the helpers read them.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.TimeZone;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.fragment.HomeLandingFragment;
import app.com.qproject.source.prelogin.Fragment.EnterMobileFragment;
import app.com.qproject.source.prelogin.Fragment.LanguageSelectionFragment;
import app.com.qproject.source.prelogin.Fragment.OTPExistingUserFragment;
import app.com.qproject.source.prelogin.Fragment.PatientSignUpFragment;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

/** The pre-login jobs, from the app's start against the stand-in backend. */
public class PreLoginTest extends ScreenTestBase {

    /**
     * Registered number that the backend already knows as an existing patient, so signing in with
     * it leads straight to the OTP screen.
     */
    private static final String ASHA = "9876543210";
    /**
     * Captured when JUnit creates the instance for each test, before needHelpAt can change the
     * default zone, so restoreZone puts back the JVM-wide setting and later tests are unaffected.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private PreLoginActivity activity;
    private MasterFragment master;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void knownNumberSignsInWithThePrintedOtp() throws Exception {
        // The number screen is looked up after sign-in because the update sheet, if any, would be
        // attached to its child fragment manager.
        View otpScreen = signIn(ASHA, OTPExistingUserFragment.class);
        Fragment numberScreen = master.getChildFragmentManager().findFragmentByTag("EnterMobileFragment");
        assertTrue(texts(otpScreen).contains("Asha Rao"));
        // The OTP is read back from the backend record for this number instead of being
        // hard-coded, because each request issues a new code.
        typeOtp(otpScreen, backend.data.lastOtp(ASHA));
        waitFor(activity::isFinishing);
        // getNextStartedActivity pops Robolectric's queue of started intents, so this reads the
        // intent the activity fired as it finished.
        assertEquals(QupHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(NetworkCacheManager.getInstance(activity).getData("access_sec_token").isEmpty());
        assertEquals("Asha Rao", DataCacheManager.getInstance(activity).getData("qup_user_name"));
        // the installed version is the latest: AV003, no update sheet
        assertNull(numberScreen.getChildFragmentManager().findFragmentByTag("AppUpdateBottomSheet"));
    }

    @Test
    public void wrongOtpShowsTheErrorAndStays() throws Exception {
        View otpScreen = signIn(ASHA, OTPExistingUserFragment.class);
        // Picks whichever of two six-digit codes differs from the issued one, so the entry is
        // wrong whatever code the backend issued.
        typeOtp(otpScreen, backend.data.lastOtp(ASHA).equals("111111") ? "222222" : "111111");
        // The error is expected as a QupDialogFragment on the OTP screen, not in an AlertDialog.
        assertTrue(texts(shownDialog(master.getCurrentFragment(), "QupDialogFragment")).contains("The OTP is not valid, please try again"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyOrNineDigitNumberIsRefused() throws Exception {
        View screen = numberScreen();
        // Consent is given once before the loop, so the refusal is caused by the length check
        // alone and not by the checkbox.
        screen.findViewById(R.id.i_agree).performClick();
        // Covers an empty number and a nine-digit one; both must produce the same message.
        for (String number : new String[]{"", "987654321"}) {
            ((EditText) screen.findViewById(R.id.mobile_number)).setText(number);
            screen.findViewById(R.id.sign_in).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(activity.getWindow().getDecorView()).contains("Mobile number must have 10 digits"));
        }
        // No AlertDialog means the "+91…" confirmation was never opened for either input.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unknownNumberSignsUpAndReachesHome() throws Exception {
        // An unregistered number goes to language selection instead of the OTP screen.
        View languages = signIn("9123456789", LanguageSelectionFragment.class);
        RecyclerView list = languages.findViewById(R.id.recyclerView);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays the rows out
            // Four rows are expected from the backend's language list, and index 2 is the row
            // whose name is asserted below.
            return list.getChildCount() == 4;
        });
        assertEquals("हिंदी", ((TextView) list.getChildAt(2).findViewById(R.id.languageName)).getText().toString());
        list.getChildAt(2).findViewById(R.id.touch_layer).performClick();
        languages.findViewById(R.id.language_next).performClick();
        View signUp = waitForScreen(PatientSignUpFragment.class);
        // The first tap comes with the name fields empty, to check the validation message before
        // they are filled.
        signUp.findViewById(R.id.buttonSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Please enter all the details"));
        ((EditText) signUp.findViewById(R.id.patient_fname)).setText("meera");
        ((EditText) signUp.findViewById(R.id.patient_lname)).setText("shah");
        signUp.findViewById(R.id.buttonSignUp).performClick();
        View otpScreen = waitForScreen(OTPExistingUserFragment.class);
        // Lower-case input comes back capitalised on the OTP screen.
        assertTrue(texts(otpScreen).contains("Meera Shah"));
        typeOtp(otpScreen, backend.data.lastOtp("9123456789"));
        waitFor(activity::isFinishing);
        // The finished pre-login activity's started intent is replayed into a fresh home activity,
        // because Robolectric does not launch it by itself.
        QupHomeActivity home = Robolectric.buildActivity(QupHomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> home.getCurrentFragment().getCurrentFragment() instanceof HomeLandingFragment);
        assertTrue(texts(home.getWindow().getDecorView()).contains("Hello, Meera"));
        // The language chosen at index 2 is stored under its English name.
        assertEquals("Hindi", DataCacheManager.getInstance(home).getData("user_language_name"));
    }

    @Test
    public void nextBeforeAnyLanguageIsListedStaysOnTheLanguageScreen() throws Exception {
        // Empties the backend language list in place, one element at a time, so the screen loads
        // with no rows.
        while (backend.data.list("languages").size() > 0) {
            backend.data.list("languages").remove(0);
        }
        View languages = signIn("9123456789", LanguageSelectionFragment.class);
        settle();
        languages.findViewById(R.id.language_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing selected, Next must leave the language screen as the current fragment.
        assertTrue(master.getCurrentFragment() instanceof LanguageSelectionFragment);
    }

    @Test
    public void resendAfterTheCountdownThenChangeTheNumber() throws Exception {
        View otpScreen = signIn(ASHA, OTPExistingUserFragment.class);
        String first = backend.data.lastOtp(ASHA);
        View resend = otpScreen.findViewById(R.id.didnt_get_code_link);
        // The resend link stays hidden while the countdown runs.
        assertFalse(resend.isShown());
        // Advancing the looper clock by 60 seconds runs the countdown out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isShown());
        resend.performClick();
        waitFor(() -> "Request shared".equals(ShadowToast.getTextOfLatestToast()));
        // The resend must have issued a code different from the first.
        assertFalse(first.equals(backend.data.lastOtp(ASHA)));

        otpScreen.findViewById(R.id.btn_edit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Change", shadowOf(confirm).getTitle().toString());
        // The negative button of the "Confirm Change" dialog is the one that returns to number
        // entry.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForScreen(EnterMobileFragment.class);
    }

    @Test
    public void needHelpListsTheContactsAndDialsOrMails() throws Exception {
        // Hour 12 local is within the hours for which phone contacts are listed.
        View contacts = needHelpAt(12);
        waitFor(() -> texts(contacts).contains("+912012345678"));
        assertTrue(texts(contacts).contains("support@sampleclinic.example"));
        clickText(contacts, "+912012345678");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:+912012345678", dial.getAction() + " " + dial.getData());
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@sampleclinic.example"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registers a fake handler for the mailto intent; the mail click is expected to start only
        // when the package manager can resolve it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        clickText(contacts, "support@sampleclinic.example");
        assertEquals(mail.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void needHelpAtNightListsNoPhoneNumber() throws Exception {
        // At 21 local, only the "not available" list is shown in place of phone numbers.
        View contacts = needHelpAt(21);
        waitFor(() -> texts(contacts).contains("support@sampleclinic.example"));
        assertFalse(contacts.findViewById(R.id.phone_list).isShown());
        assertTrue(contacts.findViewById(R.id.not_available_list).isShown());
    }

    @Test
    public void termsAndPrivacyOpenInTheAppBrowser() throws Exception {
        TextView policy = numberScreen().findViewById(R.id.tv_policy);
        // The policy text holds two clickable spans, terms first and privacy second.
        ClickableSpan[] spans = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        spans[0].onClick(policy);
        // The terms intent is popped before the second click, because each getNextStartedActivity
        // call takes the next intent off the queue.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        spans[1].onClick(policy);
        // The URL to open travels in the "payload" extra.
        assertEquals("http://localhost:8089/privacy.html", shadowOf(activity).getNextStartedActivity().getStringExtra("payload"));
        InAppBrowser browser = Robolectric.buildActivity(InAppBrowser.class, terms).setup().get();
        // The browser's WebView is expected as the first child of the content root.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:8089/terms.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void belowTheMinimumVersionTheUpdateSheetCannotBeDismissed() throws Exception {
        // Version "0.9" lies below the backend's minimum, so the hard-update message is expected.
        View sheet = updateSheetFor("0.9");
        assertTrue(texts(sheet).contains(activity.getString(R.string.hardUpdateMessage)));
        // A hard update hides the "no" button, and the sheet cannot be cancelled.
        assertFalse(sheet.findViewById(R.id.no).isShown());
        assertFalse(((DialogFragment) master.getCurrentFragment().getChildFragmentManager().findFragmentByTag("AppUpdateBottomSheet")).isCancelable());
    }

    @Test
    public void belowTheLatestVersionTheUpdateSheetCanBeDismissed() throws Exception {
        // Version "1.1" is below the latest but not below the minimum, so the soft message and a
        // working "no" are expected.
        View sheet = updateSheetFor("1.1");
        assertTrue(texts(sheet).contains(activity.getString(R.string.softUpdateMessage)));
        sheet.findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShown());
    }

    /** Starts the app and waits past the splash to the mobile-number screen. */
    private View numberScreen() throws Exception {
        // Also resets the activity and master fields that the other helpers read.
        activity = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        master = (MasterFragment) activity.getCurrentFragment();
        // Two seconds of looper time move past the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return waitForScreen(EnterMobileFragment.class);
    }

    private View waitForScreen(Class<? extends Fragment> screen) throws Exception {
        // Also requires isResumed, so getView() below is non-null and laid out.
        waitFor(() -> screen.isInstance(master.getCurrentFragment()) && master.getCurrentFragment().isResumed());
        return master.getCurrentFragment().getView();
    }

    /** Types the number, agrees, signs in and confirms the number; the screen that follows. */
    private View signIn(String mobile, Class<? extends Fragment> next) throws Exception {
        // Sets the number before ticking consent, then taps sign in, so a confirmation AlertDialog
        // must be open.
        View screen = numberScreen();
        ((EditText) screen.findViewById(R.id.mobile_number)).setText(mobile);
        screen.findViewById(R.id.i_agree).performClick();
        screen.findViewById(R.id.sign_in).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title must be the number with "+91" prefixed.
        assertEquals("+91" + mobile, shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return waitForScreen(next);
    }

    /**
     * Writes one character into each of the six OTP boxes in order. The otp needs at least six
     * characters, or substring throws.
     */
    private static void typeOtp(View screen, String otp) {
        int[] boxes = {R.id.otp_active_editbox1, R.id.otp_active_editbox2, R.id.otp_active_editbox3,
                R.id.otp_active_editbox4, R.id.otp_active_editbox5, R.id.otp_active_editbox6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
    }

    /** The content of the dialog fragment the screen shows under the tag, once it is shown. */
    private static View shownDialog(Fragment screen, String tag) throws Exception {
        // Polls until a fragment with the tag is attached. The dialog is read only after that, so
        // getDialog() is taken once the fragment exists.
        waitFor(() -> screen.getChildFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Opens "Need help" on the number screen with the local clock at the hour. */
    private View needHelpAt(int hour) throws Exception {
        // Chooses a whole-hour GMT offset that puts the local clock at the wanted hour, normalised
        // into -12..+11. Example: for hour 12 when UTC is 3, (12-3+12) mod 24 = 21, and 21-12 = 9,
        // so GMT+9 gives local 12.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // The format's "%+d" always writes a sign, giving names like "GMT+9" or "GMT-2".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        // The zone is changed before the app starts, so the contact screen reads the shifted hour.
        numberScreen().findViewById(R.id.need_help).performClick();
        return shownDialog(master.getCurrentFragment(), "PreLoginContactUsFragment");
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view under root whose text contains the string.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; throws if nothing matches.
        found.get(0).performClick();
    }

    /** Starts the app as if the installed version were the given one; the update sheet's content. */
    private View updateSheetFor(String version) throws Exception {
        // Overwrites the installed versionName in Robolectric's package manager before the
        // activity is built, so the app reads this version at start-up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
        numberScreen();
        // Waits on the number screen, because the sheet is attached there.
        return shownDialog(master.getCurrentFragment(), "AppUpdateBottomSheet");
    }
}

/*
 * Robolectric tests drive the profile tab of the signed-in home: the landing listing the user,
 * family members, subscription and helpline, adding, editing and removing members, editing one's
 * own profile, logging out and the web pages. profile() signs in and sets both home and master;
 * open() reuses master when it is already set and otherwise goes through profile(). The tests
 * check both what the screens show and what is stored: the Room family table, the two cache
 * managers and the backend's lists. The helpers wait on the main looper in small steps until a
 * screen, sheet, message or loader state appears.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;
import app.com.qproject.source.postlogin.features.family.fragment.MemberDetailsFragment;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilyLandingFragmentRD;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilyMasterFragment;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilyMemberEditFragment;
import app.com.qproject.source.postlogin.features.family.fragment.SelfDetailsFragment;
import app.com.qproject.source.prelogin.Fragment.EnterMobileFragment;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

/** The profile tab's jobs, from the signed-in home. */
public class FamilyTest extends ScreenTestBase {

    /**
     * Read when the test instance is built; JUnit 4 builds one instance per test method, so
     * restoreZone puts back the zone each test started with.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private QupHomeActivity home;
    /**
     * The profile tab's master fragment; null until profile() runs, which open() uses to decide
     * whether to sign in first.
     */
    private MasterFragment master;

    @After
    public void restoreZone() {
        // Runs after every test, whether or not it changed the default zone.
        TimeZone.setDefault(zone);
    }

    @Test
    public void profileShowsMeMyFamilyTheSubscriptionAndTheAppHelpline() throws Exception {
        int hour = 12; // calls are offered by day only
        // Picks a GMT offset that makes the local hour 12: floorMod(12 − utcHour + 12, 24) − 12.
        // With utcHour 3 this is 21 − 12 = +9, giving 12; with utcHour 20 it is 4 − 12 = −8,
        // giving 12. The offset always lies in −12..+11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12)));
        View landing = profile();
        // The expected age is derived from the seeded birth date in millis, the way the screen
        // does it, so the check holds on any day.
        int age = Period.between(localDate("631152000000"), LocalDate.now()).getYears();
        // The first seven texts of the landing, in order: the user's name, the age, gender, blood
        // group and number line, the buttons, the family strip and the subscription.
        assertEquals(List.of("Asha Rao", age + " F  ·  B+  ·  +91 9876543210", "Edit", "Add member", "Ravi Rao", "Prime subscription", "Early bird"),
                texts(landing).subList(0, 7));
        settle();
        landing.findViewById(R.id.app_contactUse).performClick();
        clickText(shownSheet("+912012345678"), "+912012345678");
        Intent dial = shadowOf(home).getNextStartedActivity();
        // Action and data are compared as one string, so a failure shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:+912012345678", dial.getAction() + " " + dial.getData());
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose"); // mail is sent only when an app takes it
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a made-up activity with a SENDTO mailto filter in the default category so the
        // email intent resolves to it.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        landing.findViewById(R.id.app_emailUs).performClick();
        clickText(shownSheet("support@sampleclinic.example"), "support@sampleclinic.example");
        // getNextStartedActivity returns the oldest not-yet-read start; the dial intent was
        // already read, so this is the email one.
        assertEquals("mailto:support@sampleclinic.example", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void addedMemberIsSavedAndShownInTheStrip() throws Exception {
        View form = open("Add member", AddFamilyMemberFragment.class);
        ((EditText) form.findViewById(R.id.first_name)).setText("meera");
        form.findViewById(R.id.relation_selection).performClick();
        clickText(shownSheet("Daughter"), "Daughter");
        form.findViewById(R.id.gender_selection).performClick();
        clickText(shownSheet("Female"), "Female");
        form.findViewById(R.id.blood_group_selection).performClick();
        clickText(shownSheet("A+"), "A+");
        form.findViewById(R.id.dob_selection).performClick();
        // Lets the date picker's fragment transaction commit so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) master.getCurrentFragment().getChildFragmentManager().findFragmentByTag("DatePickerDialog");
        // The picker's month is zero-based: (2015, 2, 5) is 5 March 2015, shown as 05/03/2015 and
        // stored as 2015-03-05.
        picker.onDayOfMonthSelected(2015, 2, 5);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        form.findViewById(R.id.userLocation).performClick();
        Dialog location = ShadowDialog.getLatestDialog();
        ((EditText) location.findViewById(R.id.enter_search_place)).setText("Pune");
        location.findViewById(R.id.buttonDone).performClick();
        // The form keeps the first name as typed in lowercase, and its first and last texts are
        // the heading and the action button.
        assertEquals(List.of("Add member", "meera", "A+", "Daughter", "Female", "05/03/2015", "Pune", "Add member"), texts(form));
        form.findViewById(R.id.action_button).performClick();
        View landing = waitForScreen(MyFamilyLandingFragmentRD.class);
        // Without this wait the landing could still show the strip from before the save.
        waitForAnswers(); // the strip now shows the backend's list
        // The strip capitalises the first name and leaves a trailing space where the empty last
        // name would go.
        assertTrue(texts(landing).contains("Meera "));
        MyFamilyListResponseBean meera = member("Meera");
        // All saved fields are joined into one string, so a mismatch shows them all at once.
        assertEquals("Daughter Female A+ Pune 2015-03-05", meera.getRelationInfo().getRelationName() + " " + meera.getGender() + " "
                + meera.getBloodGroup() + " " + meera.getLocation() + " " + localDate(meera.getDateOfBirth()));
    }

    @Test
    public void anEmailTypedOnTheMemberFormIsSaved() throws Exception {
        profile();
        // Opens the member edit screen straight on the master fragment rather than by a tap on the
        // landing.
        master.loadFragment(new MyFamilyMemberEditFragment(), true); // as the booking's member list opens it
        View form = waitForScreen(MyFamilyMemberEditFragment.class);
        waitForAnswers();
        ((Spinner) form.findViewById(R.id.spinnerRelationship)).setSelection(1);
        ((EditText) form.findViewById(R.id.member_first_name)).setText("Meera");
        ((EditText) form.findViewById(R.id.member_last_name)).setText("Rao");
        ((EditText) form.findViewById(R.id.member_email_id)).setText("meera@example.com");
        form.findViewById(R.id.buttonAction).performClick();
        settle();
        // Checks the JSON text of the backend's family list for the email pair, so it passes
        // whatever order the fields are in.
        assertTrue(backend.data.list("family").toString().contains("\"email\":\"meera@example.com\""));
    }

    @Test
    public void locationFieldSuggestsTheAreasOfTheTypedText() throws Exception {
        View form = open("Add member", AddFamilyMemberFragment.class);
        form.findViewById(R.id.userLocation).performClick();
        Dialog location = ShadowDialog.getLatestDialog();
        AutoCompleteTextView place = location.findViewById(R.id.enter_search_place);
        shadowOf(Looper.getMainLooper()).idle();
        // AutoCompleteTextView shows its dropdown only while it has window focus, so the dialog's
        // window is made visible and focused first.
        place.getViewRootImpl().dispatchAppVisibility(true); // the dialog's window shows and takes focus, as on a device
        ((ShadowViewRootImpl) Shadow.extract(place.getViewRootImpl())).callWindowFocusChanged(true);
        place.requestFocus();
        place.setText("thr");
        // Waits until the popup shows exactly one suggestion for the typed letters.
        waitFor(() -> place.isPopupShowing() && texts(ShadowListPopupWindow.getLatestListPopupWindow().getListView()).equals(List.of("Kothrud")));
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Selecting the row fills the field; done then copies it to the form.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        location.findViewById(R.id.buttonDone).performClick();
        assertEquals("Kothrud", ((TextView) form.findViewById(R.id.userLocation)).getText().toString());
    }

    @Test
    public void memberWithoutAFirstNameIsNotAdded() throws Exception {
        View form = open("Add member", AddFamilyMemberFragment.class);
        form.findViewById(R.id.action_button).performClick();
        // The message is a snackbar in the window, searched for across the whole decor view.
        waitForMessage("Please enter the first name");
        assertTrue(master.getCurrentFragment() instanceof AddFamilyMemberFragment);
        // The stored family still holds the two seeded members, so nothing was added.
        assertEquals(2, QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers().size());
    }

    @Test
    public void memberIsEditedThenRemoved() throws Exception {
        View form = open("Ravi Rao", MemberDetailsFragment.class);
        TextView action = form.findViewById(R.id.action_button);
        // The button removes the member until a field is changed, then turns into a save button.
        assertEquals("Remove user", action.getText().toString());
        ((EditText) form.findViewById(R.id.first_name)).setText("Ravindra");
        assertEquals("Save changes", action.getText().toString());
        action.performClick();
        confirm("Do you want to save the changes?");
        View landing = waitForScreen(MyFamilyLandingFragmentRD.class);
        waitForAnswers();
        assertTrue(texts(landing).contains("Ravindra Rao"));
        // The rename is stored as well as shown.
        assertEquals("Ravindra", member("Ravindra").getFirstName());

        // The same button, now unchanged again, removes the renamed member after confirmation.
        open("Ravindra Rao", MemberDetailsFragment.class).findViewById(R.id.action_button).performClick();
        confirm("Remove Ravindra Rao?");
        View after = waitForScreen(MyFamilyLandingFragmentRD.class);
        waitForAnswers();
        assertFalse(texts(after).contains("Ravindra Rao"));
        // One stored member remains after the removal.
        assertEquals(1, QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers().size());
    }

    @Test
    public void myProfileEditUpdatesTheNameAndLanguage() throws Exception {
        View form = open("Edit", SelfDetailsFragment.class);
        // The form opens filled with the user's first and last name, language, number and
        // location.
        assertTrue(texts(form).containsAll(List.of("Asha", "Rao", "English", "+91 9876543210", "Pune")));
        ((EditText) form.findViewById(R.id.last_name)).setText("rao-kulkarni");
        form.findViewById(R.id.language_selection).performClick();
        // The language sheet lists the name in its own script; the cache keeps its English name,
        // checked below.
        clickText(shownSheet("हिंदी"), "हिंदी");
        form.findViewById(R.id.action_button).performClick();
        confirm("Do you want to save the changes?");
        View landing = waitForScreen(MyFamilyLandingFragmentRD.class);
        // The landing capitalises the first letter of the typed last name.
        waitFor(() -> texts(landing).contains("Asha Rao-kulkarni"));
        DataCacheManager cache = DataCacheManager.getInstance(home);
        assertEquals("Asha Rao-kulkarni Hindi", cache.getData("qup_user_name") + " " + cache.getData("user_language_name"));
    }

    @Test
    public void myProfileNeedsALastName() throws Exception {
        View form = open("Edit", SelfDetailsFragment.class);
        ((EditText) form.findViewById(R.id.last_name)).setText(" ");
        form.findViewById(R.id.action_button).performClick();
        waitForMessage("Please enter the last name");
        assertTrue(master.getCurrentFragment() instanceof SelfDetailsFragment);
        // The latest dialog is not showing, so no confirmation sheet opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutClearsEverythingAndOpensSignIn() throws Exception {
        View landing = profile();
        settle();
        landing.findViewById(R.id.actionLogout).performClick();
        confirm("Do you want to log out of Clinic?");
        // Confirming log out finishes home, empties the token and number caches and the family
        // table.
        assertTrue(home.isFinishing());
        assertEquals("", NetworkCacheManager.getInstance(home).getData("access_sec_token"));
        assertEquals("", DataCacheManager.getInstance(home).getData("mobile_number"));
        assertEquals(0, QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers().size());
        // The next started activity is the sign-in screen; building it from that intent checks
        // where log out leads.
        PreLoginActivity signIn = Robolectric.buildActivity(PreLoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Advances the main looper two seconds before waiting for the number entry screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> ((MasterFragment) signIn.getCurrentFragment()).getCurrentFragment() instanceof EnterMobileFragment);
    }

    @Test
    public void logOutIsRefusedDuringACall() throws Exception {
        View landing = profile();
        // Sets the flag directly, without starting a call.
        home.isCallActive = true; // as a video call sets it
        landing.findViewById(R.id.actionLogout).performClick();
        confirm("Do you want to log out of Clinic?");
        // The refusal is a toast; the activity stays open and the family table keeps both members.
        assertEquals("Call is active", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        assertEquals(2, QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers().size());
    }

    @Test
    public void termsFaqAndPrivacyOpenInTheAppBrowser() throws Exception {
        View landing = profile();
        landing.findViewById(R.id.termConditions).performClick();
        // browserPage returns the loaded page's source, where the ampersand is written as an HTML
        // entity.
        assertTrue(browserPage(shadowOf(home).getNextStartedActivity()).contains("Terms &amp; Conditions"));
        landing.findViewById(R.id.faqs).performClick();
        assertTrue(browserPage(shadowOf(home).getNextStartedActivity()).contains("How do I book an appointment?"));
        landing.findViewById(R.id.privacy_policy).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        // Privacy opens the in-app browser with the page's address passed in the payload extra,
        // checked by value.
        assertEquals(InAppBrowser.class.getName(), page.getComponent().getClassName());
        assertEquals("http://company.example/privacy_policy.html", page.getStringExtra("payload"));
    }

    /** Signs in, opens the profile tab and waits for the member list. */
    private View profile() throws Exception {
        home = startHome();
        home.findViewById(R.id.profile_tab).performClick();
        // Waits for the tab's master fragment to become home's current fragment before keeping it
        // in master.
        waitFor(() -> home.getCurrentFragment() instanceof MyFamilyMasterFragment);
        master = home.getCurrentFragment();
        View landing = waitForScreen(MyFamilyLandingFragmentRD.class);
        // The wait ends once the seeded second member's name is listed, so the landing has its
        // data.
        waitFor(() -> texts(landing).contains("Ravi Rao"));
        return landing;
    }

    /** From the profile tab, taps the text and waits for the screen it opens and its lists. */
    private View open(String text, Class<? extends Fragment> screen) throws Exception {
        // Uses the current screen of the already open profile tab, or signs in when master is
        // still null.
        View landing = master == null ? profile() : master.getCurrentFragment().getView();
        clickText(landing, text);
        View form = waitForScreen(screen);
        // Waits for the screen's own calls so its lists are filled before the caller reads them.
        waitForAnswers();
        return form;
    }

    /** Waits until no call's progress loader shows. */
    private static void waitForAnswers() throws Exception {
        waitFor(() -> {
            // Runs 20ms of the main looper on each poll so queued work and the calls' answers can
            // arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Any showing dialog other than a bottom sheet counts as a loader; bottom sheets are
            // left out because selection and confirm sheets are themselves bottom sheets.
            return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof BottomSheetDialog));
        });
    }

    private View waitForScreen(Class<? extends Fragment> screen) throws Exception {
        // Also requires the screen to be resumed, so its view exists when it is returned.
        waitFor(() -> screen.isInstance(master.getCurrentFragment()) && master.getCurrentFragment().isResumed());
        return master.getCurrentFragment().getView();
    }

    /** Waits for the snackbar with the message. */
    private void waitForMessage(String message) throws Exception {
        waitFor(() -> {
            // Runs 100ms of the main looper per poll so the snackbar can be shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(home.getWindow().getDecorView()).contains(message);
        });
    }

    /** The content of the shown selection sheet once it lists the text. */
    private View shownSheet(String text) throws Exception {
        // An array lets the lambda store the sheet it finds.
        View[] sheet = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays the rows out
            for (Fragment f : master.getChildFragmentManager().getFragments()) {
                // Only dialog fragments of master with a view listing the text count; if several
                // match, the last one listed wins.
                if (f instanceof DialogFragment && f.getView() != null && texts(f.getView()).contains(text)) {
                    sheet[0] = f.getView();
                }
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }

    /** Checks the confirmation sheet's message and confirms. */
    private void confirm(String message) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains(message));
        // Uses the remove button when the sheet has one, otherwise the log out button, so one
        // helper confirms both kinds of sheet.
        View ok = sheet.findViewById(R.id.removeUser) != null ? sheet.findViewById(R.id.removeUser) : sheet.findViewById(R.id.logoutOk);
        ok.performClick();
        // Runs the work the click posted, such as closing the sheet and starting the save.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view holding the text is used; none found throws out of get(0).
        View view = found.get(0);
        // Texts inside rows have no listener, so the search climbs to the nearest parent that
        // handles the click.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static LocalDate localDate(String millis) {
        // Stored dates are epoch millis kept as strings, turned into a date in the default zone.
        return Instant.ofEpochMilli(Long.parseLong(millis)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private MyFamilyListResponseBean member(String firstName) {
        for (MyFamilyListResponseBean member : QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers()) {
            if (member.getFirstName().equals(firstName)) {
                return member;
            }
        }
        // Throwing AssertionError fails the test with the missing name rather than a null pointer
        // later.
        throw new AssertionError(firstName + " is not stored");
    }
}

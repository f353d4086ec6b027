/*
 * Robolectric tests that drive the weight, blood-pressure, blood-glucose and kidney-function
 * trackers of the home screen's tools tab end to end against the in-process backend. They change
 * or seed `backend.data` first, and then `tools()` or `records()` starts the home activity and
 * opens the right list. Forms are filled, saved, edited and deleted through shared helpers that
 * wait on toasts, the fragment stack and the loader dialog. `home`, and every call to `screen()`
 * that depends on it, is valid only after `tools()` has run, so each test opens the tab before
 * touching any view.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.HealthTrackerFragment;
import app.com.qproject.source.postlogin.features.more.fragment.MoreLandingFragment;
import backend.Backend;

/** The four health trackers of the tools tab, against the stand-in's mappings and records. */
@Config(qualifiers = "h1000dp")
public class TrackerTest extends ScreenTestBase {

    /**
     * Fixed when the class loads: if the clock reads year N, YEAR is N-1, so `pickDate` and `date`
     * always refer to January of the year before.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;
    /**
     * Set only by `tools()`; `screen()` and `loading()` checks that use the decor view read it.
     */
    private QupHomeActivity home;

    @Test
    public void theToolsTabShowsTheMappedCardsTheMenuHidesADisabledTrackerAndAMemberCanBeAdded() throws Exception {
        // The backend data is changed before `tools()` starts the activity, so the app's first
        // requests already see one vaccination mapping fewer and the kidney tracker flag turned
        // off.
        backend.data.list("vaccinationMappings").remove(0);
        backend.data.list("healthTrackerMappings").get(0).getAsJsonObject().addProperty("enableKidneyFunctionTracker", false);
        View tools = tools();
        assertFalse(tools.findViewById(R.id.vaccination).isShown());
        tools.findViewById(R.id.health_tracker).performClick();
        waitFor(() -> screen() instanceof HealthTrackerFragment);
        List<String> menu = texts(screen().getView());
        assertTrue(menu.containsAll(Arrays.asList("Weight", "Blood pressure", "Blood glucose")));
        assertFalse(menu.contains("Kidney function"));
        screen().getView().findViewById(R.id.weight_tracker).performClick();
        // Opening the weight tracker must list both family members before the add-member button is
        // tried.
        waitFor(() -> texts(screen().getView()).containsAll(Arrays.asList("Asha Rao", "Ravi Rao")));
        screen().getView().findViewById(R.id.add_family_member).performClick();
        waitFor(() -> screen() instanceof AddFamilyMemberFragment);
    }

    @Test
    public void bloodPressureReadingsAreListedNewestFirstEditedAndDeleted() throws Exception {
        // The first reading gets day 10 and 07:05 from the pickers; the second keeps the form's
        // defaults.
        records(R.id.bp_tracker);
        View form = add();
        pickDate(form, R.id.bp_date, 10);
        form.findViewById(R.id.bp_time).performClick();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(7, 5);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bloodPressure(form, "120", "Record saved successfully!");
        bloodPressure(add(), "130", "Record saved successfully!");
        // Filtering on the "/80" suffix leaves only the reading labels, so the assertion checks
        // their order alone: the later-added 130 comes first.
        assertEquals(Arrays.asList("130/80", "120/80"),
                texts(screen().getView()).stream().filter(text -> text.endsWith("/80")).collect(Collectors.toList()));
        bloodPressure(edit("120/80"), "125", "Record updated successfully!");
        delete("130/80", "Record deleted successfully");
        // After the edit, the row still shows the date and time picked at creation, so editing
        // keeps fields the edit form left untouched.
        assertTrue(texts(row("125/80")).containsAll(Arrays.asList(date(10), "07:05 AM")));
    }

    @Test
    public void aBloodPressureFormWithAnEmptyOrTooHighValueIsRefused() throws Exception {
        records(R.id.bp_tracker);
        View form = add();
        form.findViewById(R.id.btnSave).performClick();
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("Please enter all the values"));
        // Moves the main looper's clock on five seconds so the timed display from the first
        // refusal has run before the second attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        type(form, R.id.systolic, "300");
        type(form, R.id.diastolic, "80");
        type(form, R.id.pulse, "72");
        form.findViewById(R.id.none).performClick();
        form.findViewById(R.id.btnSave).performClick();
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("Systolic value cannot be more than 255"));
        // The too-high systolic value is cleared from the field, no record reaches the backend and
        // no loader is left showing.
        assertEquals("", ((EditText) form.findViewById(R.id.systolic)).getText().toString());
        assertEquals(0, backend.data.list("blood-pressure-records").size());
        assertFalse(loading());
    }

    @Test
    public void weightRecordsAreListedLatestDateFirstEditedAndDeleted() throws Exception {
        records(R.id.weight_tracker);
        // Day 12 is later than day 10, so the 71 kg record must come first even though it was
        // added second.
        weight(add(), "70", 10, "Record saved successfully");
        weight(add(), "71", 12, "Record saved successfully");
        List<String> shown = texts(screen().getView());
        // The sublist starts at the newest date, so header texts above the list are left out of
        // the comparison.
        assertEquals(Arrays.asList(date(12), "71.0 KG", date(10), "70.0 KG"), shown.subList(shown.indexOf(date(12)), shown.size()));
        // Day 0 keeps the record's stored date, so only the weight changes.
        weight(edit("70.0 KG"), "69", 0, "Record updated successfully");
        delete("71.0 KG", "Record deleted successfully");
        assertTrue(texts(screen().getView()).contains("69.0 KG"));
    }

    @Test
    public void aWeightSheetClosedBeforeItsSaveIsAnsweredDoesNotCrash() throws Exception {
        records(R.id.weight_tracker);
        View form = add();
        type(form, R.id.weight, "70");
        pickDate(form, R.id.weight_record_date, 10);
        form.findViewById(R.id.btnSave).performClick();
        // The sheet is dismissed right after Save, before the backend's answer arrives;
        // `executePendingTransactions` applies the removal at once, so the answer lands on a
        // detached sheet.
        DialogFragment sheet = FragmentManager.findFragment(form);
        sheet.dismiss();
        sheet.getParentFragmentManager().executePendingTransactions();
        settle();
        // Exactly one record is stored, so the save went through once and its late answer did not
        // crash the test.
        assertEquals(1, backend.data.list("weight-records").size());
    }

    @Test
    public void aLongWeightListIsPagedNewestFirst() throws Exception {
        RecyclerView rows = twelveWeights();
        // Index 1 is the newest record's weight, day 12 → 60 + 12 = 72 kg; index 0 is presumably
        // its date.
        assertEquals("72.0 KG", texts(rows).get(1));
        rows.scrollToPosition(10);
        // Scrolling near the end of the first page asks for the next one; the count reaching 12
        // shows that every seeded record arrived.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        // Day 1 (61 kg) is the oldest and so the last row.
        waitFor(() -> texts(rows).contains("61.0 KG"));
    }

    @Test
    public void aBloodPressureTimePickedUnderAnotherLanguageIsSaved() throws Exception {
        records(R.id.bp_tracker);
        View form = add();
        Locale language = Locale.getDefault();
        // The default locale changes only after the form is open, so the time is picked and
        // formatted under Korean rules.
        Locale.setDefault(Locale.KOREA);
        try {
            form.findViewById(R.id.bp_time).performClick();
            TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
            clock.updateTime(19, 5);
            clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            bloodPressure(form, "120", "Record saved successfully!");
        } finally {
            // The JVM default locale is shared by later tests, so it is put back even if the save
            // fails.
            Locale.setDefault(language);
        }
    }

    @Test
    public void aWeightPageThatFailedIsAskedForAgain() throws Exception {
        RecyclerView rows = twelveWeights();
        backend.stop();
        AtomicInteger failed = new AtomicInteger();
        // A server bound to the backend's port answers every request with 500 and no body (length
        // -1) and counts the requests it has refused.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", Backend.PORT), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            failed.incrementAndGet();
        });
        failing.start();
        rows.scrollToPosition(10);
        waitFor(() -> failed.get() > 0);
        // The half-second sleep lets the client's off-main-thread failure handling finish before
        // `idle()` runs whatever it posted to the main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        failing.stop(0);
        backend.start(Backend.PORT);
        // Scrolling back to the top and down again gives the pager a fresh trigger; reaching 12
        // items proves the failed page was requested again from the restored backend.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(10);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aBloodGlucoseReadingIsRecordedEditedAndDeleted() throws Exception {
        records(R.id.blood_glucose_tracker);
        glucose(add(), "110", R.id.fasting_layout, "Record saved successfully!");
        // With the sheet closed, "Fasting" must appear once, in the single row.
        assertEquals(1, Collections.frequency(texts(screen().getView()), "Fasting"));
        glucose(edit("110 mg/dl"), "140", R.id.after_lunch_layout, "Record updated successfully!");
        assertTrue(texts(screen().getView()).contains("After Lunch"));
        // A null toast skips the toast check; the empty-list text then shows that the only record
        // is gone.
        delete("140 mg/dl", null);
        waitFor(() -> texts(screen().getView()).contains("No blood glucose records yet"));
    }

    @Test
    public void aBloodGlucoseReadingWithAPickedTimeIsSavedAndEditedOnAKoreanPhone() throws Exception {
        records(R.id.blood_glucose_tracker);
        Locale.setDefault(Locale.KOREAN); // once the app has started, which sets its own
        View form = add();
        form.findViewById(R.id.blood_glucose_time).performClick();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(19, 5);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        glucose(form, "110", R.id.fasting_layout, "Record saved successfully!");
        glucose(edit("110 mg/dl"), "140", R.id.after_lunch_layout, "Record updated successfully!");
    }

    @Test
    public void aKidneyFunctionValueThatIsNotANumberIsRefused() throws Exception {
        records(R.id.kidney_function_tracker);
        View form = add();
        type(form, R.id.blood_urea_nitrogen, "14.0");
        type(form, R.id.egfr, "90.0");
        // A lone "." is not a number, so the save is refused with a toast and nothing is stored.
        type(form, R.id.serum_creatinine, ".");
        pickDate(form, R.id.kidney_function_record_date, 10);
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter valid values", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.data.list("kidney-function-records").size());
    }

    @Test
    public void aKidneyFunctionRecordIsRecordedEditedAndDeleted() throws Exception {
        records(R.id.kidney_function_tracker);
        kidney(add(), "1.1", 10, "Record saved successfully");
        // Day 0 leaves the record date as stored.
        kidney(edit("1.1"), "1.3", 0, "Record updated successfully");
        delete("1.3", null);
        waitFor(() -> texts(screen().getView()).contains("No kidney function records yet"));
    }

    /**
     * Diastolic and pulse are fixed at 80 and 72, so the listed label is always `systolic +
     * "/80"`, e.g. "120/80".
     */
    private void bloodPressure(View form, String systolic, String toast) throws Exception {
        type(form, R.id.systolic, systolic);
        type(form, R.id.diastolic, "80");
        type(form, R.id.pulse, "72");
        form.findViewById(R.id.none).performClick();
        save(form, toast, systolic + "/80");
    }

    /**
     * The list shows one decimal place, so `kg` must be a whole-number string: "70" is expected as
     * "70.0 KG".
     */
    private void weight(View form, String kg, int day, String toast) throws Exception {
        type(form, R.id.weight, kg);
        pickDate(form, R.id.weight_record_date, day);
        save(form, toast, kg + ".0 KG");
    }

    /**
     * `when` is the id of the time-of-day option to tap, such as `R.id.fasting_layout`; a reading
     * of "110" is expected listed as "110 mg/dl".
     */
    private void glucose(View form, String reading, int when, String toast) throws Exception {
        type(form, R.id.blood_glucose_reading, reading);
        form.findViewById(when).performClick();
        save(form, toast, reading + " mg/dl");
    }

    /**
     * Only creatinine varies, and it is the text the list is expected to show.
     */
    private void kidney(View form, String creatinine, int day, String toast) throws Exception {
        type(form, R.id.serum_creatinine, creatinine);
        type(form, R.id.blood_urea_nitrogen, "14.0");
        type(form, R.id.egfr, "90.0");
        pickDate(form, R.id.kidney_function_record_date, day);
        save(form, toast, creatinine);
    }

    /** Seeds a weight a day for twelve days and opens their list, with its first page shown. */
    private RecyclerView twelveWeights() throws Exception {
        // Day d stores 60 + d kg at d × 86,400,000 ms, one day after the epoch per step; day 12
        // gives 72 kg at 1,036,800,000, the latest timestamp.
        for (int day = 1; day <= 12; day++) {
            backend.data.list("weight-records").add(JsonParser.parseString("{weightTrackerId: W" + day
                    + ", familyMemberId: FM2, weightInKg: " + (60 + day) + ", readingData: " + day * 86_400_000L + "}"));
        }
        records(R.id.weight_tracker);
        RecyclerView rows = screen().getView().findViewById(R.id.rvWeightRecordList);
        // More than one text means the first page has been bound.
        waitFor(() -> texts(rows).size() > 1);
        return rows;
    }

    private Fragment screen() {
        // The home screen's current fragment is a container whose own current fragment is the
        // visible screen.
        return home.getCurrentFragment().getCurrentFragment();
    }

    /** The tools tab once its health-tracker card is shown. */
    private View tools() throws Exception {
        home = startHome();
        home.findViewById(R.id.checkups_tab).performClick();
        waitFor(() -> screen() instanceof MoreLandingFragment && screen().getView().findViewById(R.id.health_tracker).isShown());
        return screen().getView();
    }

    /** A tracker's records of Ravi, picked from its member list. */
    private void records(int tracker) throws Exception {
        // Every call starts a fresh home activity through `tools()`.
        tools().findViewById(R.id.health_tracker).performClick();
        waitFor(() -> screen() instanceof HealthTrackerFragment);
        screen().getView().findViewById(tracker).performClick();
        waitFor(() -> texts(screen().getView()).contains("Ravi Rao"));
        row("Ravi Rao").performClick();
        // The list is ready once its add button exists and no loader dialog is showing.
        waitFor(() -> screen().getView().findViewById(R.id.add_record) != null && !loading());
    }

    private View add() throws Exception {
        return open(screen().getView().findViewById(R.id.add_record));
    }

    private View edit(String rowText) throws Exception {
        return open(row(rowText).findViewById(R.id.edit_record));
    }

    /** The form the button opens: a screen of its own or a sheet over the list. */
    private View open(View button) throws Exception {
        // The list is captured before the click so that a change of screen can be told apart from
        // a sheet being added.
        Fragment list = screen();
        button.performClick();
        // A sheet is a child fragment of the list; a full-screen form replaces `screen()`, and
        // either outcome ends the wait.
        waitFor(() -> screen() != list || !list.getChildFragmentManager().getFragments().isEmpty());
        return screen() != list ? screen().getView() : list.getChildFragmentManager().getFragments().get(0).getView();
    }

    /** Saves the form and waits for its toast and for the list to show the record. */
    private void save(View form, String toast, String listed) throws Exception {
        // Only toasts shown after this count are considered, so an earlier toast with the same
        // text cannot satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btnSave).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && toast.equals(ShadowToast.getTextOfLatestToast()));
        // An empty child fragment list means the sheet has closed; a full-screen form must have
        // returned to the list for the listed text to appear.
        waitFor(() -> screen().getChildFragmentManager().getFragments().isEmpty() && texts(screen().getView()).contains(listed) && !loading());
    }

    private void delete(String rowText, String toast) throws Exception {
        row(rowText).findViewById(R.id.delete_record).performClick();
        // The latest alert dialog is taken to be the delete confirmation opened by the click
        // above.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(screen().getView()).contains(rowText) && !loading());
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Picks a day of January last year in the form's date picker; day 0 keeps the date. */
    private void pickDate(View form, int label, int day) throws Exception {
        if (day == 0) {
            return;
        }
        form.findViewById(label).performClick();
        // The picker is looked up in the child fragment manager of the fragment that owns the
        // form, under the tag "DatePickerDialog".
        FragmentManager fragments = FragmentManager.findFragment(form).getChildFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("DatePickerDialog") != null);
        DatePickerDialog picker = (DatePickerDialog) fragments.findFragmentByTag("DatePickerDialog");
        picker.onDayOfMonthSelected(YEAR, Calendar.JANUARY, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // The label must end with the picked date, e.g. day 10 → "10-01-" followed by YEAR.
        assertTrue(((TextView) form.findViewById(label)).getText().toString().endsWith(date(day)));
    }

    private static String date(int day) {
        // `%02d` pads the day, so day 5 gives "05-01-" followed by the year.
        return String.format("%02d-01-%d", day, YEAR);
    }

    private static void type(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Whether a network loader is up. */
    private static boolean loading() {
        // Any dialog still showing counts, so an open alert or picker would also read as loading.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing();
    }

    /** The list row on screen that shows the text. */
    private View row(String text) {
        // The text must be on screen, because `find` returns null when no view matches.
        View view = find(screen().getView(), text);
        // Climbs from the matching TextView until its parent is the RecyclerView, which yields the
        // row's root view so that its edit and delete buttons can be found.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // A depth-first search in child order, so the first match found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Covers two post-login flows, each started from the home activity that startHome() builds. One
 * asks a doctor a question; the other records a family member's birth date and vaccine doses.
 * Helpers move between screens by clicking home views and polling screen(), which returns the
 * fragment nested inside the home's current fragment. row() and chart() advance the looper in
 * short steps until RecyclerView rows are laid out. Tests edit backend.data lists before the app
 * starts, to set up the states they check.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.more.fragment.MoreLandingFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.DoctorListFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.QueryTabFragment;
import app.com.qproject.source.postlogin.features.vaccination.fragment.VaccinationChartFragment;
import app.com.qproject.source.postlogin.features.vaccination.fragment.VaccinationLandingFragment;
import backend.QueriesApi;

/** Ask your doctor from the home cards, and a member's vaccination chart from the tools tab. */
@Config(qualifiers = "h1000dp")
public class QueryVaccinationTest extends ScreenTestBase {

    /**
     * Set by doctors() or landing(), which every test calls before any helper that reads it.
     */
    private QupHomeActivity home;

    @Test
    public void aQuestionAskedOfADoctorIsListedUnderPastQuestionsWithTheDoctorsAnswer() throws Exception {
        // A new question starts with its counter at "0/200".
        View tabs = queryTabs("Dr. Meera Joshi");
        assertTrue(texts(tabs).containsAll(List.of("Dr. Meera Joshi", "New Question", "Past Question", "0/200")));
        View send = tabs.findViewById(R.id.btnSend);
        // Send stays disabled until text is entered.
        assertFalse(send.isEnabled());
        ((EditText) tabs.findViewById(R.id.write_your_question_here)).setText("Can I take paracetamol with milk?");
        // The 33-character question moves the counter to "33/200".
        assertTrue(texts(tabs).contains("33/200"));
        send.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Question sent"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_i_understand).performClick();
        // Answers the sent question through the backend, after the confirmation is dismissed and
        // before the past-questions tab is opened.
        QueriesApi.answerQuestions(backend, "D1", "Yes, that is fine.");
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> texts(tabs).containsAll(List.of("1. Can I take paracetamol with milk?", "Yes, that is fine.")));
    }

    @Test
    public void aDoctorWithoutQuestionsEnabledOrWithoutTheMappingShowsTheNotEnabledMessage() throws Exception {
        doctors();
        String message = "The selected Doctor has not enabled this feature.";
        // One listed doctor lacks the questions flag and the other lacks the mapping; both must
        // behave the same.
        for (String doctor : List.of("Dr. Sana Shaikh", "Dr. Arun Kulkarni")) {
            row(doctor).findViewById(R.id.proceed).performClick();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return texts(home.getWindow().getDecorView()).contains(message);
            });
            // The message must appear while the doctor list stays the current screen.
            assertTrue(screen() instanceof DoctorListFragment);
            // After five more seconds of looper time the message must be gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(texts(home.getWindow().getDecorView()).contains(message));
        }
    }

    @Test
    public void aMappingWithoutTheEnableFlagShowsTheNotEnabledMessage() throws Exception {
        // Removes only the enable flag from the third backend doctor's queryMapping, keeping the
        // mapping itself.
        backend.data.list("doctors").get(2).getAsJsonObject().getAsJsonObject("queryMapping").remove("enableQAndA");
        doctors();
        row("Dr. Sana Shaikh").findViewById(R.id.proceed).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(home.getWindow().getDecorView()).contains("The selected Doctor has not enabled this feature.");
        });
    }

    @Test
    public void pastQuestionsArePagedNewestFirst() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Question i is dated i days after the epoch (86,400,000 ms a day), so Question 12 is
            // the newest. The lenient Gson parser accepts the unquoted keys.
            backend.data.list("questions").add(JsonParser.parseString("{parentPatientId: U1, doctorId: D1, question: 'Question " + i + "', questionDate: " + i * 86_400_000L + "}"));
        }
        View tabs = queryTabs("Dr. Meera Joshi");
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView rows = tabs.findViewById(R.id.rvQueryList);
        // The newest question is listed first, numbered 1.
        waitFor(() -> texts(rows).contains("1. Question 12"));
        rows.scrollToPosition(10);
        // Scrolling near the end should load more rows until the adapter holds all 12.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        // The oldest question ends up last, numbered 12.
        waitFor(() -> texts(rows).contains("12. Question 1"));
    }

    @Test
    public void aMemberGetsABirthDateTwoDosesMarkedGivenAndTheSavedChartShowsThem() throws Exception {
        // Adds a member with no birth date for the owning user, so selecting the row asks for one.
        backend.data.list("family").add(JsonParser.parseString("{familyMemberId: FM9, owner: U1, patientAppUserId: U1, firstName: Tara, lastName: Rao,"
                + " gender: Female, relationInfo: {relationId: R4, relationName: Daughter}}"));
        landing();
        row("Tara Rao , F").performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Month index 0 is the first month in the picker, so this sets day 15 of the first month.
        pick(ask.findViewById(R.id.selectDate), 0, 15);
        ask.findViewById(R.id.dialog_button_yes).performClick();
        waitFor(() -> "Birthdate added!".equals(ShadowToast.getTextOfLatestToast()));
        // The list row shows the saved birth date as dd/MM/yyyy.
        assertTrue(texts(row("Tara Rao , F")).contains("15/01/2024"));
        RecyclerView rows = chart("Tara Rao , F").findViewById(R.id.chartRecyclerView);
        // Marks chart rows 0 and 2 as given. Each row index is also passed as the month, so the
        // dose dates fall on day 20 of the first and third months.
        for (int row : new int[]{0, 2}) {
            rows.getChildAt(row).findViewById(R.id.status).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The status sheet is a child fragment of the chart screen, found by its tag.
            View sheet = screen().getChildFragmentManager().findFragmentByTag("VaccinationStatusBottomSheet").getView();
            ((EditText) sheet.findViewById(R.id.enter_note)).setText("Given at the clinic");
            ((EditText) sheet.findViewById(R.id.enter_description)).setText("Left arm");
            pick(sheet.findViewById(R.id.changeDate), row, 20);
            sheet.findViewById(R.id.dialog_button_yes).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The marked rows are captured before saving, to be compared with the chart after
        // reopening.
        List<String> marked = texts(rows);
        screen().getView().findViewById(R.id.btnDone).performClick();
        waitFor(() -> "Vaccination chart for patient saved successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // Going back and reopening the chart makes it show the data as reloaded, not the screen's
        // unsaved state.
        home.onBackPressed();
        waitFor(() -> screen() instanceof VaccinationLandingFragment);
        List<String> shown = texts(chart("Tara Rao , F").findViewById(R.id.chartRecyclerView));
        assertEquals(marked, shown);
        // Exactly the two marked doses show "Given".
        assertEquals(2, Collections.frequency(shown, "Given"));
        assertTrue(shown.containsAll(List.of("20/01/2024", "20/03/2024")));
    }

    @Test
    public void withoutAStandardChartTheChartSaysNoneIsFound() throws Exception {
        // Empties the standard chart list, so a member's chart has no rows.
        backend.data.list("vaccinationChart").asList().clear();
        landing();
        View chart = chart("Ravi Rao , M");
        assertTrue(chart.findViewById(R.id.noChartFound).isShown());
    }

    /** Picks the day of 2024 in the date picker the field opens. */
    private void pick(View field, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The year is fixed at 2024; months are zero-based.
        picker.updateDate(2024, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        // The home's current fragment is a container, and the visible screen is its own current
        // fragment.
        return home.getCurrentFragment().getCurrentFragment();
    }

    /** The row of the shown list that has the text, once it is laid out. */
    private View row(String text) throws Exception {
        // A one-element array lets the polling lambda store the match, since a lambda cannot
        // assign a local variable.
        View[] row = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays the rows out
            // Reads the doctor list on the doctor screen and the family member list on any other
            // screen.
            RecyclerView list = screen().getView().findViewById(screen() instanceof DoctorListFragment ? R.id.doctors_list : R.id.family_member_list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Texts are matched per child. If several rows match, the last one wins.
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The doctor list the home's questions card leads to, the one clinic passed straight on. */
    private void doctors() throws Exception {
        home = startHome();
        home.findViewById(R.id.got_QuestionsBtn).performClick();
        waitFor(() -> screen() instanceof DoctorListFragment);
    }

    private View queryTabs(String doctor) throws Exception {
        doctors();
        row(doctor).findViewById(R.id.proceed).performClick();
        // Also waits for the counter text, so the question tab's view is ready before it is
        // returned.
        waitFor(() -> screen() instanceof QueryTabFragment && texts(screen().getView()).contains("0/200"));
        settle();
        return screen().getView();
    }

    /** The members listed by the tools tab's vaccination card. */
    private void landing() throws Exception {
        home = startHome();
        home.findViewById(R.id.checkups_tab).performClick();
        // Waits until the tools tab's vaccination card is shown, so the click lands on a laid-out
        // view.
        waitFor(() -> screen() instanceof MoreLandingFragment && screen().getView().findViewById(R.id.vaccination).isShown());
        screen().getView().findViewById(R.id.vaccination).performClick();
        waitFor(() -> screen() instanceof VaccinationLandingFragment);
    }

    /** The member's chart, opened from the member list, once its rows or its "none found" show. */
    private View chart(String member) throws Exception {
        row(member).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View chart = screen() instanceof VaccinationChartFragment ? screen().getView() : null;
            // Done when the chart screen is current and either has laid-out rows or shows its "no
            // chart found" view.
            return chart != null && (((RecyclerView) chart.findViewById(R.id.chartRecyclerView)).getChildCount() > 0 || chart.findViewById(R.id.noChartFound).isShown());
        });
        return screen().getView();
    }
}

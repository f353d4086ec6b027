/*
 * Robolectric screen tests that drive QupHomeActivity through booking: opening a clinic from the
 * book-now tab, a doctor's or a service's booking page, the scheduling sheet and the timer
 * activity it starts, and the older search, clinic and doctor pages. Each test signs in through
 * openClinic or openSearch, which keep the activity in home. Every later helper reads the screen
 * through shown(), the current fragment of home's current fragment, so one of those two must run
 * first. Backend data is changed through backend.data or BookingApi, before the app loads it or
 * while a page is open, and the screen is then polled with await until the expected state appears.
 */
package app.com.qproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingOPdSlotResponse;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorNotesBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorProfileBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.MultipleClinicBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.UnFavoriteConfirmationBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingConfirmationFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingLandingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragmentActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityDetailFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityInformationFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.FindDoctorCategoryFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindDoctorDetailFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindLandingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.MyFamilyListFragment;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.request_appointment.fragment.RequestAppointmentBookingFragment;
import backend.BookingApi;

/**
 * Finding a clinic, a doctor or a service from the book-now tab, seeing the slots and booking one.
 */
public class BookingTest extends ScreenTestBase {

    /**
     * Set only by openClinic and openSearch; shown(), list() and lastStarted() dereference it, so
     * calling them before either opener throws a NullPointerException.
     */
    private QupHomeActivity home;

    /**
     * The first half relies on the sign-in configuration mapping a single clinic, so book-now
     * lands straight on its doctors list; the second half maps two clinics and expects a list to
     * pick from.
     */
    @Test
    public void oneClinicOpensDirectlySeveralAreListedToPickFrom() throws Exception {
        openClinic();
        assertTrue(texts(row(list(R.id.doctors_list), 0)).contains("Dr. Meera Joshi"));

        // The mapping is changed in the app's cache, not on the backend, so it only takes effect
        // once the search tab is clicked after storeData and reads the cache again.
        DataCacheManager cache = DataCacheManager.getInstance(home);
        EntityIdListResposeBean config = cache.getData("entity_config_details_bean", EntityIdListResposeBean.class);
        config.setMappedClinicIds(new String[]{"E1", "E2"});
        cache.storeData("entity_config_details_bean", config, EntityIdListResposeBean.class);
        home.findViewById(R.id.search_tab).performClick();
        // Checks both the type and isShown, since the fragment can be current before its view is
        // attached and laid out.
        await(() -> shown() instanceof FindLandingFragment && shown().getView().isShown());
        assertTrue(texts(shown().getView()).contains("Showing 2 locations"));
        // Row 1 is the second mapped clinic, E2, which the assertions below expect to be the Baner
        // clinic with a different doctor.
        row(list(R.id.search_result_list), 1).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof EntityInformationFragmentRd);
        assertEquals("Sample Clinic Baner", texts(shown().getView()).get(0));
        assertTrue(texts(row(list(R.id.doctors_list), 0)).contains("Dr. Sana Shaikh"));
    }

    /**
     * Opens the clinic's details tab, then checks the contact sheet and the map link that the
     * details page offers.
     */
    @Test
    public void clinicDetailsShowTheAddressAndListsAndCallTheClinic() throws Exception {
        Fragment clinic = openClinic();
        clinic.getView().findViewById(R.id.entity_details_tab).performClick();
        // Waits on one of the last texts to render before asserting on the whole set.
        await(() -> texts(clinic.getView()).contains("In-house pharmacy"));
        assertTrue(texts(clinic.getView()).containsAll(Arrays.asList("12 Karve Road, Kothrud, Pune 411038", "Landmark : Opposite City Park",
                "Best Family Clinic 2023", "NABH accredited since 2019", "Digital X-ray")));

        clinic.getView().findViewById(R.id.call_clinic).performClick();
        // The contact sheet lists two numbers for the clinic.
        View contacts = window(sheet(clinic, ContactBottomSheetDialog.class));
        assertEquals("Call clinic", texts(contacts).get(0));
        assertEquals(2, ((RecyclerView) contacts.findViewById(R.id.contactRecycler)).getAdapter().getItemCount());

        clinic.getView().findViewById(R.id.hospital_navigate).performClick();
        // Navigation first asks for confirmation in an AlertDialog; only the positive button
        // starts the maps intent, whose destination is the latitude and longitude joined by a
        // URL-encoded comma (%2C).
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=18.5074%2C73.8077", lastStarted().getDataString());
    }

    /**
     * Covers the notes sheet that shows when the page opens, the day tabs, the date picker,
     * switching to a second OPD and the profile sheet.
     */
    @Test
    public void doctorPageShowsEachDaysSlotsQueuesNotesAndProfile() throws Exception {
        DoctorBookingFragment page = openDoctor(0);
        View view = page.getView();
        assertTrue(texts(window(sheet(page, DoctorNotesBottomSheet.class))).contains("• Bring your old reports"));
        assertTrue(texts(view).containsAll(Arrays.asList("Online booking for Dr. Joshi starts at 07:00 AM", "AVAILABLE", "YET TO OPEN")));

        // Tomorrow's tab has exactly one slot, so the wait ends once the adapter reports one item.
        view.findViewById(R.id.tomorrow).performClick();
        await(() -> list(R.id.opd_slot_list).getAdapter().getItemCount() == 1);
        view.findViewById(R.id.btn_select_date).performClick();
        // Pressing OK keeps the picker's default date, for which the backend has no slots.
        window(sheet(page, DatePickerDialog.class)).findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        await(() -> view.findViewById(R.id.no_slot_available).isShown());
        // The expected date is the start of today plus four days in the device zone, re-expressed
        // in Asia/Kolkata and formatted dd-MMM-yyyy. In a zone east of India that midnight falls
        // on the previous evening in Kolkata, so the expected day comes out one earlier.
        String day = LocalDate.now().plusDays(4).atStartOfDay(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("Asia/Kolkata"))
                .format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        assertEquals("No slots available on " + day, text(view, R.id.no_slots_message));

        // Row 1 of the OPD list is a second queue that opens at 02:00 PM and has one 05:00 PM to
        // 07:00 PM slot split into two hour-long sub-slots.
        row(list(R.id.doctor_opd_list), 1).performClick();
        await(() -> texts(view).contains("Online booking for Dr. Joshi starts at 02:00 PM"));
        assertTrue(texts(row(list(R.id.opd_slot_list), 0)).containsAll(Arrays.asList("05:00 PM - 07:00 PM", "05:00 PM-06:00 PM", "06:00 PM-07:00 PM")));

        view.findViewById(R.id.lbl_profile).performClick();
        View profile = window(sheet(page, DoctorProfileBottomSheet.class));
        await(() -> texts(profile).containsAll(Arrays.asList("Dr. Meera Joshi", "MBBS, MD", "Gold medal, BJ Medical College")));
    }

    /**
     * Row 1 of the clinic picker is the Baner clinic, whose queue has an open slot and notes
     * carrying an image.
     */
    @Test
    public void aDoctorOfSeveralClinicsAsksForTheClinicFirst() throws Exception {
        openClinicOfSeveral(1);
        await(() -> texts(shown().getView()).contains("Baner (Sample Clinic Baner)"));
        assertTrue(texts(row(list(R.id.opd_slot_list), 0)).contains("AVAILABLE"));

        DialogFragment notes = sheet(shown(), DoctorNotesBottomSheet.class);
        assertTrue(window(notes).findViewById(R.id.imageView).isShown());
        // The notes sheet receives its content as the serialized "payload" argument, from which
        // the first media URL is read.
        String image = ((BookingNotesResponseBean) notes.getArguments().getSerializable("payload")).getMediaUrls().get(0).getUrl();
        // Downloads the image from the URL the app was given and compares its bytes with the file
        // the backend holds as QN1; try-with-resources closes the stream.
        try (InputStream in = new URL(image).openStream()) {
            assertArrayEquals(backend.data.files.get("QN1"), in.readAllBytes());
        }
    }

    /**
     * Row 0 of the clinic picker is a clinic where this doctor has no queue, so the page shows the
     * no-clinic message and the consult option instead of the slot list.
     */
    @Test
    public void aClinicWhereTheDoctorHasNoQueueShowsNoQueue() throws Exception {
        openClinicOfSeveral(0);
        View page = shown().getView();
        await(() -> page.findViewById(R.id.no_clinic_selected_message).isShown() && page.findViewById(R.id.consultDoctor).isShown());
        assertFalse(page.findViewById(R.id.opd_slot_list).isShown());
    }

    /**
     * Books the first slot for the second family member with the second checkup type, then follows
     * the app through the confirmation page to the timer activity.
     */
    @Test
    public void bookingASlotForAMemberOpensTheTimerWithTheBooking() throws Exception {
        DoctorBookingFragment page = openDoctor(0);
        row(list(R.id.opd_slot_list), 0).findViewById(R.id.join_queue).performClick();
        View sheet = window(sheet(page, BookingSchedulingBottomSheet.class));
        row(sheet.findViewById(R.id.family_member_list), 1).performClick();
        row(sheet.findViewById(R.id.checkup_type_list), 1).performClick();
        await(() -> text(sheet, R.id.member_name_title).equals("Ravi Rao") && text(sheet, R.id.checkup_type_title).equals("Follow-up"));
        sheet.findViewById(R.id.book_now).performClick();
        await(() -> shown() instanceof BookingConfirmationFragment);
        // The booking ends with home finishing, so lastStarted() is read only once it has.
        await(home::isFinishing);

        Intent timer = lastStarted();
        assertEquals(CustomBookingTimerFragmentActivity.class.getName(), timer.getComponent().getClassName());
        // The default is true, so a missing extra fails the assertion as well as a true one.
        assertFalse(timer.getBooleanExtra("flag_is_custom_booking", true));
        // The timer's payload is passed to BookingApi.booking, which returns the stored booking;
        // the member's first name and token 1 show the new booking reached the backend.
        JsonObject booking = BookingApi.booking(backend, timer.getStringExtra("payload"));
        assertEquals("Ravi", booking.get("bookedFamilyMemberFirstName").getAsString());
        assertEquals("1", booking.get("tokenNo").getAsString());
    }

    /**
     * Two refusals in one sheet. A desk booking on DS11 for FM1 comes first, so the following
     * booking is refused as a duplicate; a second desk booking is then made, so booking another
     * member is refused as full.
     */
    @Test
    public void anExistingBookingOrAFullSlotShowsItsSheet() throws Exception {
        DoctorBookingFragment page = openDoctor(0);
        BookingApi.deskBooking(backend, "DS11", "FM1");
        row(list(R.id.opd_slot_list), 0).findViewById(R.id.join_queue).performClick();
        DialogFragment scheduling = sheet(page, BookingSchedulingBottomSheet.class);
        row(window(scheduling).findViewById(R.id.checkup_type_list), 0).performClick();
        window(scheduling).findViewById(R.id.book_now).performClick();
        View exists = window(sheet(scheduling, BookingErrorBottomSheet.class));
        await(() -> texts(exists).contains("You already have a booking in this queue."));
        // Dismisses the error sheet with yes, leaving the scheduling sheet open for the second
        // attempt.
        exists.findViewById(R.id.yes).performClick();

        BookingApi.deskBooking(backend, "DS11", null);
        row(window(scheduling).findViewById(R.id.family_member_list), 1).performClick();
        await(() -> text(window(scheduling), R.id.member_name_title).equals("Ravi Rao"));
        window(scheduling).findViewById(R.id.btn_booking).performClick();
        // The second error sheet is looked up afresh, since it is a new child of the scheduling
        // sheet.
        await(() -> texts(window(sheet(scheduling, BookingErrorBottomSheet.class))).contains("This slot is already full."));
    }

    /**
     * Custom queues are booked from a sub-slot row nested inside a slot row, and lead to the
     * custom timer.
     */
    @Test
    public void bookingACustomQueueSubSlotOpensTheCustomTimer() throws Exception {
        DoctorBookingFragment page = openDoctor(0);
        row(list(R.id.doctor_opd_list), 1).performClick();
        await(() -> texts(page.getView()).contains("05:00 PM-06:00 PM"));
        // Lets the nested sub-slot list lay out its rows before one is looked up.
        settle();
        row(row(list(R.id.opd_slot_list), 0).findViewById(R.id.sub_slot_list), 0).performClick();
        View sheet = window(sheet(page, BookingSchedulingBottomSheet.class));
        sheet.findViewById(R.id.book_now).performClick();
        await(home::isFinishing);
        Intent timer = lastStarted();
        // Here the payload is the stored booking id itself, and the flag must be true; its default
        // is false, so a missing extra fails too.
        assertEquals(lastBookingId(), timer.getStringExtra("payload"));
        assertTrue(timer.getBooleanExtra("flag_is_custom_booking", false));
    }

    /**
     * A service found on the clinic's services tab opens EntityBookingFragment and books through
     * the same scheduling sheet.
     */
    @Test
    public void aClinicServiceIsBookedLikeADoctorsQueue() throws Exception {
        openClinic();
        shown().getView().findViewById(R.id.entity_services_tab).performClick();
        // list() returns null until the services tab has built its list, so the wait tests for
        // null.
        await(() -> list(R.id.services_list) != null);
        row(list(R.id.services_list), 0).performClick();
        await(() -> shown() instanceof EntityBookingFragment
                && texts(shown().getView()).containsAll(Arrays.asList("Digital X-ray", "( Conducted by Radiology )", "Online booking starts at 08:00 AM")));
        settle();
        row(list(R.id.opd_slot_list), 0).findViewById(R.id.join_queue).performClick();
        View sheet = window(sheet(shown(), BookingSchedulingBottomSheet.class));
        // The sheet's first text is the checkup type preselected for the service.
        assertEquals("Chest X-ray", texts(sheet).get(0));
        sheet.findViewById(R.id.book_now).performClick();
        await(home::isFinishing);
        assertEquals(lastBookingId(), lastStarted().getStringExtra("payload"));
    }

    /**
     * Empties the checkupTypes of the fourth queue in the backend data before sign-in; the service
     * page must still list a slot with a join button.
     */
    @Test
    public void aClinicServiceWithoutCheckupTypesStillShowsItsSlots() throws Exception {
        backend.data.list("queues").get(3).getAsJsonObject().add("checkupTypes", new JsonArray());
        openClinic();
        shown().getView().findViewById(R.id.entity_services_tab).performClick();
        await(() -> list(R.id.services_list) != null);
        row(list(R.id.services_list), 0).performClick();
        await(() -> shown() instanceof EntityBookingFragment);
        settle();
        assertFalse(shown().getView().findViewById(R.id.no_slot_available).isShown());
        assertTrue(row(list(R.id.opd_slot_list), 0).findViewById(R.id.join_queue).isShown());
    }

    /**
     * The same empty checkup list on the first queue, which the doctor's page shows; openDoctor's
     * settle lets the page finish before the check.
     */
    @Test
    public void aDoctorsQueueWithoutCheckupTypesStillShowsItsSlots() throws Exception {
        backend.data.list("queues").get(0).getAsJsonObject().add("checkupTypes", new JsonArray());
        openDoctor(0);
        assertFalse(shown().getView().findViewById(R.id.no_slot_available).isShown());
        assertTrue(texts(shown().getView()).contains("AVAILABLE"));
    }

    /**
     * The count starts at 2, rises to 3 on favouriting, and unfavouriting only takes effect after
     * yes on the confirmation sheet.
     */
    @Test
    public void favouritingAndUnfavouritingChangeTheCount() throws Exception {
        DoctorBookingFragment page = openDoctor(0);
        assertEquals("2", text(page.getView(), R.id.favorites));
        page.getView().findViewById(R.id.tv_booking_favorite).performClick();
        await(() -> text(page.getView(), R.id.favorites).equals("3"));
        page.getView().findViewById(R.id.tv_booking_favorite).performClick();
        window(sheet(page, UnFavoriteConfirmationBottomSheet.class)).findViewById(R.id.yes).performClick();
        await(() -> text(page.getView(), R.id.favorites).equals("2"));
    }

    /**
     * Row 1 of the doctors list is a doctor, D2, who takes appointment requests instead of queues.
     */
    @Test
    public void anAppointmentRequestGoesFromSentToTheDoctorsAnswer() throws Exception {
        openClinic();
        row(list(R.id.doctors_list), 1).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof RequestAppointmentBookingFragment && shown().getView().findViewById(R.id.request_appointment_card).isShown());
        shown().getView().findViewById(R.id.btnRequestAppointment).performClick();
        await(() -> shown().getView().findViewById(R.id.request_appointment_sent_card).isShown());

        // The decline is recorded on the backend while the sent card is shown; the page only shows
        // it after going back and reopening the doctor.
        BookingApi.answerRequest(backend, "D2", "DECLINED", "Please come next week");
        home.onBackPressed();
        await(() -> shown() instanceof EntityInformationFragmentRd);
        row(list(R.id.doctors_list), 1).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof RequestAppointmentBookingFragment && shown().getView().findViewById(R.id.request_declined_card).isShown());
        assertTrue(texts(shown().getView()).contains("Please come next week"));
    }

    /**
     * Both desk bookings are made with no action in the app; the open page must turn the first
     * slot Full by itself and hide its join button.
     */
    @Test
    public void aSlotFilledAtTheDeskTurnsFullOnThePageLive() throws Exception {
        openDoctor(0);
        BookingApi.deskBooking(backend, "DS11", null);
        BookingApi.deskBooking(backend, "DS11", null);
        await(() -> texts(row(list(R.id.opd_slot_list), 0)).contains("Full"));
        assertFalse(row(list(R.id.opd_slot_list), 0).findViewById(R.id.join_queue).isShown());
    }

    /**
     * "Indrayani" holds the letters "dr" inside the word (In-dr-ayani), so the search must treat
     * it as a name and not as a doctor title.
     */
    @Test
    public void searchingANameWithDrInsideAWordFindsIt() throws Exception {
        // Added before sign-in, so the search screen loads it with the other clinics.
        backend.data.list("entities").add(JsonParser.parseString("{\"entityId\": \"E3\", \"name\": \"Indrayani Clinic\", \"area\": \"Alandi\", \"city\": \"Pune\"}"));
        View search = openSearch();
        ((TextView) search.findViewById(R.id.search_doctor)).setText("Indrayani");
        assertEquals(Arrays.asList("Indrayani Clinic"), texts(row(search.findViewById(R.id.suggestion_list), 0)));
    }

    /**
     * A clinic named exactly like a doctor must not hide the doctor; the doctor comes first and
     * the clinic second, suffixed "(entity)".
     */
    @Test
    public void aDoctorAndAClinicOfTheSameNameAreBothSuggested() throws Exception {
        backend.data.list("entities").add(JsonParser.parseString("{\"entityId\": \"E3\", \"name\": \"Dr. Meera Joshi\", \"area\": \"Kothrud\", \"city\": \"Pune\"}"));
        View search = openSearch();
        ((TextView) search.findViewById(R.id.search_doctor)).setText("Meera");
        assertEquals(Arrays.asList("Dr. Meera Joshi"), texts(row(search.findViewById(R.id.suggestion_list), 0)));
        assertEquals(Arrays.asList("Dr. Meera Joshi (entity)"), texts(row(search.findViewById(R.id.suggestion_list), 1)));
    }

    /**
     * Typing the title alone and then clearing the field must leave both speciality rows shown.
     */
    @Test
    public void clearingATitleTypedAloneLeavesTheSpecialitiesListed() throws Exception {
        View search = openSearch();
        RecyclerView specialities = search.findViewById(R.id.doctor_speciality_list);
        // Waits for the two specialities so the check below runs against a fully loaded list.
        await(() -> specialities.getAdapter() != null && specialities.getAdapter().getItemCount() == 2);
        ((TextView) search.findViewById(R.id.search_doctor)).setText("Dr");
        ((TextView) search.findViewById(R.id.search_doctor)).setText("");
        assertEquals(Arrays.asList("Doctors for adults", "General physician, orthopaedics"), texts(row(specialities, 0)));
    }

    /** Signs in and opens the older search screen, as home does when bookings are enabled, with the city picked. */
    private View openSearch() throws Exception {
        home = startHome();
        // The search page is loaded over the fragment home shows after sign-in.
        home.getCurrentFragment().loadFragment(new FindDoctorCategoryFragment(), true);
        await(() -> shown() instanceof FindDoctorCategoryFragment);
        View search = shown().getView();
        Spinner city = search.findViewById(R.id.spinnerCity);
        // Waits until the spinner holds more than one entry, so index 1 exists to select.
        await(() -> city.getCount() > 1);
        city.setSelection(1);
        // The search field becomes usable only after the city is picked, so typing before this
        // wait could be ignored.
        await(() -> search.findViewById(R.id.search_doctor).isEnabled());
        return search;
    }

    /**
     * Both tests pass as long as the delayed details reach the page after it was left without the
     * app crashing.
     */
    @Test
    public void leavingTheBookingPageBeforeTheClinicsDetailsArriveKeepsTheApp() throws Exception {
        leaveBeforeTheDetailsArrive(this::openBookingPage);
    }

    @Test
    public void leavingTheOlderClinicPageBeforeItsDetailsArriveKeepsTheApp() throws Exception {
        leaveBeforeTheDetailsArrive(this::openOlderClinicPage);
    }

    /** Opens a clinic details page over the clinic and goes back before the stand-in answers. */
    private void leaveBeforeTheDetailsArrive(Callable<Fragment> open) throws Exception {
        openClinic();
        // The open, the wait and the back press must all stay inside the lock; releasing it
        // earlier would let the details arrive while the page is still shown.
        synchronized (backend.data) { // the stand-in answers only once the page is left
            Fragment page = open.call();
            // Waits until the page holds three child fragments before leaving it.
            await(() -> page.getChildFragmentManager().getFragments().size() == 3);
            home.onBackPressed();
            await(() -> shown() instanceof EntityInformationFragmentRd);
        }
        // Runs after the lock is released, so the delayed answers are delivered to the page that
        // was left.
        settle();
    }

    /**
     * The booking page must show the clinic's details again after another page was opened over it
     * and closed.
     */
    @Test
    public void theBookingPagesClinicDetailsShowAgainWhenTheUserComesBack() throws Exception {
        openClinic();
        Fragment page = openBookingPage();
        String address = "12 Karve Road, Kothrud, Pune 411038";
        await(() -> page.getView() != null && texts(page.getView()).contains(address));
        // An empty slot response is enough as the payload, since the test only needs a page over
        // the booking page.
        openOver(new MyFamilyListFragment(), new BookingOPdSlotResponse()); // as joining one of its slots does
        await(() -> shown() instanceof MyFamilyListFragment);
        home.onBackPressed();
        // Compares with the same instance, so a rebuilt page would not pass.
        await(() -> shown() == page && texts(page.getView()).contains(address));
    }

    /**
     * Tab index 2 is the one listing achievements.
     */
    @Test
    public void theOlderDoctorPageListsTheDoctorsAchievements() throws Exception {
        openClinic();
        FindDoctorResponseListBean doctor = new FindDoctorResponseListBean();
        doctor.setDoctorId("D1");
        Fragment page = openOver(new FindDoctorDetailFragment(), doctor);
        await(() -> shown() == page && page.getView() != null);
        ((TabLayout) page.getView().findViewById(R.id.doctor_detail_tabs)).getTabAt(2).select();
        await(() -> texts(page.getView()).contains("Gold medal, BJ Medical College"));
    }

    /**
     * Tab 1 lists specialities; opening the first speciality and its first doctor leads to the
     * doctor page, and coming back must show the doctors again.
     */
    @Test
    public void theOlderClinicPagesDoctorsShowAgainWhenTheUserComesBackFromOne() throws Exception {
        openClinic();
        Fragment page = openOlderClinicPage();
        await(() -> shown() == page && page.getView() != null);
        ((TabLayout) page.getView().findViewById(R.id.entity_detail_tabs)).getTabAt(1).select();
        row(list(R.id.speciality_list), 0).findViewById(R.id.speciality_row_parent).performClick();
        row(list(R.id.doctor_list), 0).findViewById(R.id.txtKnowMore).performClick();
        await(() -> shown() instanceof FindDoctorDetailFragment);
        home.onBackPressed();
        await(() -> shown() == page && texts(page.getView()).contains("Dr. Meera Joshi"));
    }

    /** Signs in and opens the clinic from the book-now tab, on its doctors tab. */
    private Fragment openClinic() throws Exception {
        home = startHome();
        // The book-now tab opens the clinic page directly while the configuration maps a single
        // clinic.
        home.findViewById(R.id.book_now_tab).performClick();
        await(() -> shown() instanceof EntityInformationFragmentRd);
        return shown();
    }

    /** Opens the clinic and the booking page of the doctor in that row. */
    private DoctorBookingFragment openDoctor(int doctorRow) throws Exception {
        openClinic();
        // The proceed button in the row opens that doctor's booking page.
        row(list(R.id.doctors_list), doctorRow).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof DoctorBookingFragment);
        row(list(R.id.opd_slot_list), 0);
        // Lets the page finish loading its slots before the caller inspects or clicks them.
        settle();
        return (DoctorBookingFragment) shown();
    }

    /** Opens the page of the doctor of several clinics (Dr. Sana Shaikh) and picks the clinic in that row. */
    private void openClinicOfSeveral(int clinicRow) throws Exception {
        openClinic();
        // Row 2 of the clinic's doctors list is the doctor of several clinics.
        row(list(R.id.doctors_list), 2).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof DoctorBookingFragment);
        // The clinic picker is a bottom sheet shown over the booking page as it opens.
        View clinics = window(sheet(shown(), MultipleClinicBottomSheet.class));
        row(clinics.findViewById(R.id.doctor_clinic_list), clinicRow).findViewById(R.id.proceed).performClick();
    }

    /** Opens the booking page of a queue of the clinic, as the older clinic page's doctor list opens it. */
    private Fragment openBookingPage() {
        BookingLandingLoadingBean queue = new BookingLandingLoadingBean();
        // Only the entity id is set; the page loads everything else for E1.
        queue.setEntityId("E1");
        return openOver(new BookingLandingFragment(), queue);
    }

    /** Opens the clinic's page of the older search, as its clinic list opens it. */
    private Fragment openOlderClinicPage() {
        FindEntityResponseBean clinic = new FindEntityResponseBean();
        // Id and name are enough for the older page to load the clinic.
        clinic.setEntityId("E1");
        clinic.setName("Sample Clinic");
        return openOver(new EntityDetailFragment(), clinic);
    }

    /** Opens the page with that payload over the shown one, as the older clinic and doctor pages open theirs. */
    private Fragment openOver(Fragment page, Serializable payload) {
        // The arguments are attached before loadFragment, so they exist when the page is created;
        // the same instance is returned so callers can compare it with shown().
        Bundle args = new Bundle();
        args.putSerializable("payload", payload);
        page.setArguments(args);
        home.getCurrentFragment().loadFragment(page, true);
        return page;
    }

    private Fragment shown() {
        // home's current fragment is a container; the page a test sees is that container's own
        // current fragment.
        return home.getCurrentFragment().getCurrentFragment();
    }

    private RecyclerView list(int id) {
        // Searches only the shown page's view, so it returns null when that page has no view with
        // the id.
        return shown().getView().findViewById(id);
    }

    /** The activity last started, once the looper has run. */
    /** The id of the booking the backend stored last. */
    private String lastBookingId() {
        JsonArray bookings = backend.data.list("bookings");
        // Reads the last element of the backend's bookings array, which is the one stored last; an
        // empty array throws here.
        return bookings.get(bookings.size() - 1).getAsJsonObject().get("patientBookingRequestId").getAsString();
    }

    private Intent lastStarted() {
        // Idling the main looper first runs any pending startActivity; getNextStartedActivity then
        // removes and returns the next recorded intent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        // Throws a NullPointerException if the id is absent and a ClassCastException if the view
        // is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests drive the signed-in home activity through online consultation: the hub's
 * active and done tabs, choosing a doctor, booking a sub-slot, accepting the terms, reading the
 * charges and paying through Razorpay, then the chat and the video call a chat link opens. Each
 * test starts home through a helper, waits with await or settle from ScreenTestBase, and checks
 * both the texts on screen and the records left in the backend's in-memory lists. The home field
 * must be set before shown(), page() or any await on the current fragment, since they all read
 * through it. A paid outcome is set up on Checkout with answerPaidForTest before the pay button is
 * tapped; the first booking test pays without it and expects the failure sheet.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityInformationFragmentRd;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ConsultationBotomSheetFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ConsultationChargesPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.PaymentStatusBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ProceedtoPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.AppointmentChargesFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationSlotBookingFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.EntityListFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.TermsAndConditionFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ActiveFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;
import app.com.qproject.source.postlogin.features.video_consultation.DoneFragment;
import backend.ConsultationApi;

/**
 * Online consultation: the consultations list, booking and paying for a consultation slot, the
 * chat with the doctor and the video call it links to.
 */
public class ConsultationTest extends ScreenTestBase {

    /** The call link of the realtime database's seed. */
    private static final String CALL_SITE = "http://call.railway.app.localhost:8090/";

    /**
     * Set by openHub, startHome or buildActivity at the start of every test; shown() reads the
     * current screen through it, so it must be set before any await on fragments.
     */
    private QupHomeActivity home;

    @Test
    public void theHubListsActiveAndDoneConsultationsAndARowOpensItsChat() throws Exception {
        // Opens the hub first because both tab pages are child fragments of it, and page() only
        // finds them once the hub is shown.
        openHub();
        View done = page(DoneFragment.class);
        // Row 0 of the done tab's list is the only done consultation checked; texts collects every
        // text in the row, so the match does not depend on its position.
        assertTrue(texts(row(done.findViewById(R.id.rvTemplates), 0)).contains("Dr. Sana Shaikh"));
        View active = row(page(ActiveFragment.class).findViewById(R.id.rvTemplates), 0);
        assertTrue(texts(active).containsAll(Arrays.asList("Dr. Meera Joshi", "Asha Rao")));
        // Tapping the active row replaces the hub with the chat; await polls until the nested
        // current fragment is a ChatFragment.
        active.performClick();
        await(() -> shown() instanceof ChatFragment);
        // The chat screen's first text is its heading, which carries the doctor's name with the
        // title.
        assertEquals("Dr. Meera Joshi", texts(shown().getView()).get(0));
    }

    @Test
    public void bookingASlotLeadsToThePaymentWhichTheStandInLeavesUnpaid() throws Exception {
        // Doctor row 2 of the new-consultation list is the clinic doctor whose slots and charges
        // the next asserts expect.
        View slots = openSlots(2);
        assertTrue(texts(slots).containsAll(Arrays.asList("Dr. Sana Shaikh", "MBBS, DCH (Paediatrics)", "Sample Clinic")));
        View slot = row(slots.findViewById(R.id.rv_consultation_slot_list), 0);
        assertTrue(texts(slot).containsAll(Arrays.asList("Morning consultation", "10:00 AM - 11:00 AM", "Available", "10:30 AM")));
        View charges = bookAndAgree(slot);
        // The totals trace as fee 300 plus 20 plus IGST at 18 percent of 300, which is 54, minus
        // the 20 discount: 300 + 20 + 54 − 20 = 354. The leading space in " 30 Minute" is part of
        // the shown text.
        assertTrue(texts(charges).containsAll(Arrays.asList(" 30 Minute", "Rs. 300.0", "Rs. 20.0", "IGST(18.0%)", "Rs. 54.0", "Discount", "Rs. 20.0", "Total", "Rs. 354.0")));
        // No answer is set on Checkout before this call, so the payment comes back unpaid and the
        // app shows the failure sheet.
        payWithRazorpay(charges);
        View failed = window(sheet(shown(), ProceedtoPaymentBottomSheet.class));
        assertTrue(texts(failed).containsAll(Arrays.asList("Payment failed", "Ok,Got It.")));
        // Lets the calls the app makes after the failure reach the backend before its lists are
        // read.
        settle();
        // The payment record at index 3 of chatPayments and the first appointment both reflect the
        // failed payment.
        assertEquals("CANCELLED", backend.data.list("chatPayments").get(3).getAsJsonObject().get("paymentStatus").getAsString());
        assertEquals("PAYMENT_FAILED", backend.data.list("onlineAppointments").get(0).getAsJsonObject().get("bookingStatus").getAsString());
    }

    @Test
    public void aPaidConsultationShowsTheSuccessSheetThenTheHubListsIt() throws Exception {
        View charges = bookAndAgree(row(openSlots(2).findViewById(R.id.rv_consultation_slot_list), 0));
        // Arms Checkout with a payment id and signature so the next payment reports success
        // instead of failure.
        Checkout.answerPaidForTest("pay_1", null, "signature");
        payWithRazorpay(charges);
        assertTrue(texts(window(sheet(shown(), PaymentStatusBottomSheet.class))).contains("Payment successful"));
        // After the success sheet the app returns to the hub on its own; the new consultation
        // lands in row 1 of the active tab, after the existing row 0.
        await(() -> shown() instanceof ConsultationFragment);
        assertTrue(texts(row(page(ActiveFragment.class).findViewById(R.id.rvTemplates), 1)).contains("Dr. Sana Shaikh"));
        // The booking moves to CONFIRMED only on the paid path; compare PAYMENT_FAILED in the
        // unpaid test.
        assertEquals("CONFIRMED", backend.data.list("onlineAppointments").get(0).getAsJsonObject().get("bookingStatus").getAsString());
    }

    @Test
    public void aConsultationPaidForTomorrowIsToldToWaitForThatDay() throws Exception {
        RecyclerView slots = openSlots(2).findViewById(R.id.rv_consultation_slot_list);
        // Reading row 0 makes today's list lay out and gives it an adapter, which is kept next so
        // the switch to tomorrow can be detected.
        row(slots, 0);
        RecyclerView.Adapter<?> today = slots.getAdapter();
        shown().getView().findViewById(R.id.tomorrow_slot).performClick();
        // The tomorrow tab swaps in a new adapter; waiting for a different reference keeps the
        // next row(slots, 0) from reading today's rows.
        await(() -> slots.getAdapter() != today);
        View charges = bookAndAgree(row(slots, 0));
        Checkout.answerPaidForTest("pay_2", null, "signature");
        payWithRazorpay(charges);
        // A slot on a later day does not open the chat; the app goes back to the home landing and
        // says why in a toast.
        await(() -> shown() instanceof HomeLandingFragment);
        assertEquals("Your appointment has been booked. Please visit the booking date to communicate with the doctor.", ShadowToast.getTextOfLatestToast());
        // bookingSlotDatePerUTC is epoch millis; turned into a date in the default zone it must
        // equal today plus one day.
        assertEquals(LocalDate.now().plusDays(1), Instant.ofEpochMilli(backend.data.list("onlineAppointments").get(0).getAsJsonObject().get("bookingSlotDatePerUTC").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    @Test
    public void aDoctorWithoutChargesHasNoOnlineConsultationOneWithAnOpenChatOpensIt() throws Exception {
        openHub().findViewById(R.id.btn_new_consultation).performClick();
        await(() -> shown() instanceof EntityListFragment);
        RecyclerView doctors = shown().getView().findViewById(R.id.doctors_list);
        // Doctor row 1 has no consultation charges, so the app shows a message instead of moving
        // on; the await searches the whole window because the message is not inside a fragment
        // view.
        row(doctors, 1).findViewById(R.id.proceed).performClick();
        await(() -> texts(home.getWindow().getDecorView()).contains("The selected doctor does not have online consultation facility"));
        // Doctor row 0 already has an open chat, so proceeding skips booking and opens that chat
        // directly, headed by the name without the title.
        row(doctors, 0).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof ChatFragment);
        assertEquals("Meera Joshi", texts(shown().getView()).get(0));
    }

    @Test
    public void cancellingBeforePaymentFreesTheSubSlotAndOneTakenMeanwhileIsFull() throws Exception {
        View slot = row(openSlots(2).findViewById(R.id.rv_consultation_slot_list), 0);
        // Sub-slot 1 of the first slot creates a booking and opens the proceed-to-payment sheet.
        row(slot.findViewById(R.id.rv_consultation_sub_slot_list), 1).performClick();
        // Declining on the sheet cancels the booking just created, which frees the sub-slot;
        // settle waits for that call to finish.
        window(sheet(shown(), ProceedtoPaymentBottomSheet.class)).findViewById(R.id.no).performClick();
        settle();
        JsonObject booking = backend.data.list("onlineAppointments").get(0).getAsJsonObject();
        assertEquals("CANCELLED", booking.get("bookingStatus").getAsString());

        // A copy of the cancelled booking, with another timeSlotId and marked CONFIRMED, is added
        // straight to the backend so that the first sub-slot counts as taken.
        JsonObject other = booking.deepCopy();
        other.addProperty("timeSlotId", "OMS3-36000");
        other.addProperty("bookingStatus", "CONFIRMED");
        backend.data.list("onlineAppointments").add(other);
        // The list on screen is not refreshed, so the app only learns the sub-slot is full when
        // asked to book it and answers with the error sheet.
        row(slot.findViewById(R.id.rv_consultation_sub_slot_list), 0).performClick();
        assertTrue(texts(window(sheet(shown(), BookingErrorBottomSheet.class))).contains("This consultation slot is full. Please choose another slot."));
    }

    @Test
    public void aBookingStatusCarryingTheParentsTenDigitMobileAsksToPay() throws Exception {
        View slot = row(openSlots(2).findViewById(R.id.rv_consultation_slot_list), 0);
        row(slot.findViewById(R.id.rv_consultation_sub_slot_list), 1).performClick();
        // waitFor polls until the app's booking call has reached the backend, so the record exists
        // before it is changed.
        waitFor(() -> backend.data.list("onlineAppointments").size() > 0);
        // The mobile number is stored as a number, not a string, on the booking record the app
        // reads back.
        backend.data.list("onlineAppointments").get(0).getAsJsonObject().addProperty("parentPatientMobileNumber", 9876543210L);
        // The sheet still asks to pay, so a booking carrying the parent's number takes the same
        // path as one without.
        assertEquals("Proceed to payment?", texts(window(sheet(shown(), ProceedtoPaymentBottomSheet.class))).get(0));
    }

    @Test
    public void consultingFromADoctorsPageOpensAnOpenChatOrAsksNewOrPast() throws Exception {
        home = startHome();
        // Enters through the Book now tab rather than the hub, so the consultation starts from a
        // doctor's page.
        home.findViewById(R.id.book_now_tab).performClick();
        await(() -> shown() instanceof EntityInformationFragmentRd);
        row(shown().getView().findViewById(R.id.doctors_list), 0).findViewById(R.id.proceed).performClick();
        // The consult button is checked to be shown as well, since the page can be current before
        // the button is visible.
        await(() -> shown() instanceof DoctorBookingFragment && shown().getView().findViewById(R.id.consultDoctor).isShown());
        Fragment page = shown();
        page.getView().findViewById(R.id.consultDoctor).performClick();
        await(() -> shown() instanceof ChatFragment);
        assertEquals("Meera Joshi", texts(shown().getView()).get(0));

        // Back pops the chat; awaiting identity with the saved page checks that the same doctor
        // page instance comes back, not a new one.
        home.onBackPressed();
        await(() -> shown() == page);
        // Closes the doctor's open chat in the backend, so the next tap no longer jumps to the
        // chat and instead asks new or past.
        ConsultationApi.closeChat(backend, "D1");
        page.getView().findViewById(R.id.consultDoctor).performClick();
        View choice = window(sheet(page, ConsultationBotomSheetFragment.class));
        // Selects the new consultation option before proceeding; btnProceed acts on whichever
        // option is selected.
        choice.findViewById(R.id.new_consultation_view).performClick();
        choice.findViewById(R.id.btnProceed).performClick();
        await(() -> shown() instanceof ConsultationSlotBookingFragment);
        // The first slot offered on this path is the evening one.
        assertTrue(texts(row(shown().getView().findViewById(R.id.rv_consultation_slot_list), 0)).contains("Evening consultation"));
    }

    @Test
    public void aChatShowsTheMessagesSentAndTheDoctorsReply() throws Exception {
        View chat = openChat();
        // send waits for each message to appear before returning, so the two user messages keep
        // their order.
        send(chat, "Hello doctor");
        send(chat, "I have had a fever since yesterday");
        // The reply is written to the realtime database, not through the app, so the chat must
        // pick it up from its listener.
        doctorSays("Please take rest and drink fluids");
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        // Three items in total means both sent messages and the reply are listed, in order 0, 1,
        // 2.
        await(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("Hello doctor", texts(row(messages, 0)).get(0));
        assertEquals("I have had a fever since yesterday", texts(row(messages, 1)).get(0));
        assertEquals("Please take rest and drink fluids", texts(row(messages, 2)).get(0));
    }

    @Test
    public void aChatPushOpensTheChatWithThatDoctor() throws Exception {
        startHome();
        // Calls the messaging service's handler directly with a message carrying the sender,
        // title, body and doctor id, as a push would deliver it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app")
                .addData("senderId", "+919822000001").addData("title", "Dr. Meera Joshi").addData("message", "Your report looks fine").addData("doctorId", "D1").build());
        // The push only notifies; the message itself must also be in the database for the opened
        // chat to list it.
        doctorSays("Your report looks fine");
        // The first posted notification's content intent is replayed to build a fresh home
        // activity, as tapping it would.
        Notification push = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        home = Robolectric.buildActivity(QupHomeActivity.class, shadowOf(push.contentIntent).getSavedIntent()).setup().get();
        await(() -> shown() instanceof ChatFragment);
        assertEquals("Dr. Meera Joshi", texts(shown().getView()).get(0));
        // The opened chat lists the pushed message as its first row.
        assertEquals("Your report looks fine", texts(row(shown().getView().findViewById(R.id.chat_messages), 0)).get(0));
    }

    @Test
    public void theDoctorsCallLinkOpensTheCallWhichBlocksBackUntilItEnds() throws Exception {
        View chat = openChat();
        // The body holds text followed by a link on the call site, which the chat turns into a
        // join button.
        doctorSays("Join the video call " + CALL_SITE + "room/CP1");
        View message = row(chat.findViewById(R.id.chat_messages), 0);
        // The text before the link is the message's first text, with its trailing space; text
        // index 2 is the button's label.
        assertEquals("Join the video call ", texts(message).get(0));
        assertEquals("Join call", texts(message).get(2));
        message.findViewById(R.id.btn_join).performClick();
        View call = home.findViewById(R.id.lv_call);
        // Waits for both the call layout to show and the activity to report an active call.
        await(() -> call.isShown() && home.isCallActiveStatus());

        home.findViewById(R.id.btn_minimize).performClick();
        // Minimizing shrinks the call view's width to the 250dp dimension from resources.
        assertEquals(home.getResources().getDimensionPixelSize(R.dimen._250dp), call.getLayoutParams().width);
        // Two backs walk from the chat to the hub and then to the home landing while the call
        // stays up.
        home.onBackPressed();
        await(() -> shown() instanceof ConsultationFragment);
        home.onBackPressed();
        await(() -> shown() instanceof HomeLandingFragment);
        // A third back at the home landing is refused while the call is active: a toast shows and
        // the call stays visible.
        home.onBackPressed();
        assertEquals("Call is Active", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isShown());

        // Taps minimize again before ending the call, then confirms the end in the alert's
        // positive button.
        home.findViewById(R.id.btn_minimize).performClick();
        home.findViewById(R.id.btn_call_end).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !call.isShown());
        // Ending the call both hides its view and clears the active flag.
        assertFalse(home.isCallActiveStatus());
    }

    @Test
    public void aLinkOutsideTheConsultationSiteOpensNoCall() throws Exception {
        View chat = openChat();
        // A link on any other site still gets a button, labelled Open instead of Join call.
        doctorSays("See https://example.com/leaflet");
        View message = row(chat.findViewById(R.id.chat_messages), 0);
        assertTrue(texts(message).contains("Open"));
        message.findViewById(R.id.btn_join).performClick();
        // Tapping it starts no call, so the call layout stays hidden.
        assertFalse(home.findViewById(R.id.lv_call).isShown());
    }

    @Test
    public void homesActiveConsultationsOpenAPaidChatAndTellOfAnUnpaidOne() throws Exception {
        home = startHome();
        // The home landing has its own active-consultation list, separate from the hub's tab.
        RecyclerView active = home.findViewById(R.id.consultation_active_booking_list);
        assertTrue(texts(row(active, 1)).containsAll(Arrays.asList("Dr. Sana Shaikh", "Asha Rao")));
        row(active, 1).performClick();
        // Row 1 is the consultation whose payment was not completed; tapping it shows an alert
        // titled with that and opens no chat.
        assertEquals("Your payment was not completed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The alert is dismissed so the next tap reaches the list.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        row(active, 0).performClick();
        await(() -> shown() instanceof ChatFragment);
        assertEquals("Dr. Meera Joshi", texts(shown().getView()).get(0));
    }

    /** Opens the chat of the hub's first active consultation (Dr. Meera Joshi's). */
    private View openChat() throws Exception {
        openHub();
        // Row 0 of the active tab is the consultation with the open chat used by the chat tests.
        row(page(ActiveFragment.class).findViewById(R.id.rvTemplates), 0).performClick();
        await(() -> shown() instanceof ChatFragment);
        return shown().getView();
    }

    /** Types the message and sends it, once it shows. */
    private void send(View chat, String message) throws Exception {
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        // The count is taken before sending so the wait below asks for exactly one more item.
        int count = messages.getAdapter().getItemCount();
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText(message);
        chat.findViewById(R.id.chat_send).performClick();
        // The message counts as sent only once the list grows, which needs the write to come back
        // from the database.
        await(() -> messages.getAdapter().getItemCount() == count + 1);
    }

    /** A message from Dr. Meera Joshi to the user, as the doctor's app writes it. */
    private static void doctorSays(String body) {
        // The keys match the fields the chat reads from the database; attachmentType is set as the
        // chat tests use it.
        Map<String, Object> message = new HashMap<>();
        message.put("attachmentType", 6);
        message.put("body", body);
        // The current time keeps the reply after any message sent earlier in the test.
        message.put("date", System.currentTimeMillis());
        message.put("senderId", "+919822000001");
        message.put("recipientId", "+919876543210");
        // The chat path joins the recipient and sender ids with an underscore, the same pair set
        // above; push() adds a new child with a unique key, so each call adds a message rather
        // than replacing one.
        FirebaseDatabase.getInstance().getReference().child("chats/+919876543210_+919822000001").push().setValue(message);
    }

    /** Books the slot's second sub-slot, proceeds to pay and agrees to the terms: the charges screen. */
    private View bookAndAgree(View slot) throws Exception {
        // Sub-slot 1 is used because it is free in the seed; the unpaid and full-slot tests rely
        // on the same index.
        row(slot.findViewById(R.id.rv_consultation_sub_slot_list), 1).performClick();
        View proceed = window(sheet(shown(), ProceedtoPaymentBottomSheet.class));
        assertEquals("Proceed to payment?", texts(proceed).get(0));
        proceed.findViewById(R.id.yes).performClick();
        // Accepting opens the terms screen; both the checkbox and the agree button are needed to
        // move on.
        await(() -> shown() instanceof TermsAndConditionFragment);
        shown().getView().findViewById(R.id.i_agree).performClick();
        shown().getView().findViewById(R.id.agree).performClick();
        // The charges load after the screen shows, so the wait also requires the total to appear
        // before the view is returned.
        await(() -> shown() instanceof AppointmentChargesFragment && texts(shown().getView()).contains("Rs. 354.0"));
        return shown().getView();
    }

    /** Pays through the Razorpay button of the payment sheet. */
    private void payWithRazorpay(View charges) throws Exception {
        charges.findViewById(R.id.proceedToPay).performClick();
        // The payment sheet opens from the charges screen's proceed button and offers Razorpay as
        // one of its buttons.
        window(sheet(shown(), ConsultationChargesPaymentBottomSheet.class)).findViewById(R.id.razorpayBtn).performClick();
    }

    /** Opens the slot booking of the clinic's doctor in that row, from the hub's new consultation. */
    private View openSlots(int doctorRow) throws Exception {
        // Each call starts a fresh home through openHub, so it can be the first step of a test.
        View hub = openHub();
        hub.findViewById(R.id.btn_new_consultation).performClick();
        await(() -> shown() instanceof EntityListFragment);
        // doctorRow indexes the new consultation's doctor list; only doctors with online charges
        // reach the slot screen.
        row(shown().getView().findViewById(R.id.doctors_list), doctorRow).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof ConsultationSlotBookingFragment);
        return shown().getView();
    }

    /** Signs in and opens the online-consultation hub from home. */
    private View openHub() throws Exception {
        home = startHome();
        // Lets home's startup calls finish before the consultation button is tapped.
        settle();
        home.findViewById(R.id.online_ConsultationBtn).performClick();
        await(() -> shown() instanceof ConsultationFragment);
        return shown().getView();
    }

    private Fragment shown() {
        // Home shows a master fragment that holds its own current screen, so the visible screen is
        // two levels down.
        return home.getCurrentFragment().getCurrentFragment();
    }

    /** The view of the hub's tab page of that class. */
    private View page(Class<? extends Fragment> type) throws Exception {
        // The hub's tab pages are child fragments created later; the Callable re-runs the search
        // on each poll instead of keeping a stale result.
        Callable<Fragment> find = () -> shown().getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
        // Waits for the page's view as well, since a page can be added before its view is created.
        await(() -> find.call() != null && find.call().getView() != null);
        return find.call().getView();
    }
}

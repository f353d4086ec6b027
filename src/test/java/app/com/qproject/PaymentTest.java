/*
 * Tests buying prime from home's benefits card and paying for a prepaid booking through
 * com.razorpay.Checkout. Checkout answers unpaid unless the test calls Checkout.answerPaidForTest,
 * before paying or while the order is pending. openPrimePlans and openPrepaidPayment walk the UI
 * to a payment screen and set the home field, which shown and subscription read, so one of them
 * must run first. Results are checked in the cached SubscriptionBean, the backend's order and
 * booking records, and the intents home starts.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.MultipleClinicBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragmentActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityInformationFragmentRd;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ProceedtoPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.prepaid_booking.PrepaidBookingFragment;
import app.com.qproject.source.postlogin.features.prepaid_booking.PrepaidRazorpayActivity;
import app.com.qproject.source.postlogin.features.purchase.fragment.PrimeFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.QupPrimeSubscriptionFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentGetwayBottomsheetFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentMessageDialogeFragment;
import backend.BookingApi;

/**
 * Buying prime from home's benefits card and booking a prepaid slot, each paid through the
 * Razorpay stand-in, which answers unpaid unless the test pays.
 */
public class PaymentTest extends ScreenTestBase {

    /**
     * Set only by openPrimePlans or openPrepaidPayment; it is null before either runs.
     */
    private QupHomeActivity home;

    @Test
    public void choosingAPlanAndPayingEndsInPaymentFailed() throws Exception {
        Fragment prime = openPrimePlans();
        View plan = row(prime.getView().findViewById(R.id.plan_recycler), 0);
        assertTrue(texts(plan).containsAll(Arrays.asList("For you", "Early bird", "₹299/year", "₹599")));
        // The first plan must start out selected, shown by the selected radio drawable.
        assertEquals(R.drawable.radio_selected, shadowOf(((android.widget.ImageView) plan.findViewById(R.id.check)).getDrawable()).getCreatedFromResId());
        prime.getView().findViewById(R.id.refund_policy).performClick();
        // The refund policy opens a page whose address is passed in the payload extra.
        assertEquals("http://clinicapp.example/Refund.html", shadowOf(home).getNextStartedActivity().getStringExtra("payload"));

        // No paid answer was set, so checkout answers unpaid and the plan stays inactive.
        pay(prime);
        View message = window(sheet(prime, PaymentMessageDialogeFragment.class));
        assertEquals("Payment failed", texts(message).get(0));
        assertFalse(subscription().isActivePrimeUser());
    }

    @Test
    public void aPaidPlanIsActiveAfterwards() throws Exception {
        Fragment prime = openPrimePlans();
        pay(prime);
        JsonArray orders = backend.data.list("primeOrders");
        // the order's answer stays queued on the main looper until the paid answer is set
        for (long end = System.currentTimeMillis() + 30_000; orders.size() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // The paid answer uses the order id just created, so it matches the pending payment.
        Checkout.answerPaidForTest("pay_1", orders.get(0).getAsJsonObject().get("razorpay_order_id").getAsString(), "signature");
        View message = window(sheet(prime, PaymentMessageDialogeFragment.class));
        assertEquals("Payment successful", texts(message).get(0));
        assertTrue(subscription().isActivePrimeUser());

        message.findViewById(R.id.okButton).performClick();
        await(() -> shown() instanceof HomeLandingFragment);
        settle();
        // Once prime is active, the benefits card must disappear from home.
        await(() -> !home.findViewById(R.id.all_benefits).isShown());
        home.navigateToPrime();
        await(() -> shown() instanceof PrimeFragment);
        // Validity runs from today to twelve months later, both formatted as dd MMM yyyy in
        // English, as the second text of PrimeFragment.
        String today = org.joda.time.LocalDate.now().toString("dd MMM yyyy", java.util.Locale.ENGLISH);
        assertEquals(today + " - " + org.joda.time.LocalDate.now().plusMonths(12).toString("dd MMM yyyy", java.util.Locale.ENGLISH),
                texts(shown().getView()).get(1));
    }

    @Test
    public void anUnpaidPrepaidSlotShowsTheFailureOnTheHomeCard() throws Exception {
        Fragment prepaid = openPrepaidPayment();
        // Fee 500, 300 and a payment of 200, the minimum shown on the scheduling sheet.
        assertTrue(texts(prepaid.getView()).containsAll(Arrays.asList("Dr. Sana Shaikh", "Asha Rao", "Rs. 500.0", "Rs. 300.0", "Pay Rs. 200.0")));
        payPrepaid(prepaid);
        View failed = window(sheet(prepaid, ProceedtoPaymentBottomSheet.class));
        assertEquals("Payment failed", texts(failed).get(0));
        // The failure also shows on the prepaid screen with the 200 amount.
        assertTrue(texts(prepaid.getView()).contains("Rs. 200.0 Payment Cancelled"));

        failed.findViewById(R.id.yes).performClick();
        // After yes, home's booking card must show the cancelled payment, with its two leading
        // spaces.
        await(() -> shown() instanceof HomeLandingFragment && texts(shown().getView()).contains("  Payment Cancelled"));
        JsonObject booking = backend.data.list("bookings").get(0).getAsJsonObject();
        assertEquals("CANCELLED", booking.get("prepaidPaymentStatus").getAsString());
        assertEquals("200", booking.get("prepaidFees").getAsString());
    }

    @Test
    public void aPaidPrepaidBookingOpensTheTimer() throws Exception {
        Fragment prepaid = openPrepaidPayment();
        // Set before paying, with no order id or signature, so this payment succeeds.
        Checkout.answerPaidForTest("pay_2", null, null);
        payPrepaid(prepaid);
        // A paid booking finishes home and starts the timer with the booking id as payload.
        await(home::isFinishing);
        Intent timer = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomBookingTimerFragmentActivity.class.getName(), timer.getComponent().getClassName());
        assertEquals("PURCHASED", BookingApi.booking(backend, timer.getStringExtra("payload")).get("prepaidPaymentStatus").getAsString());
        // The cached booking request id is cleared to an empty string after the purchase.
        assertEquals("", DataCacheManager.getInstance(home).getData("patient booking request id"));
    }

    /** Signs in and opens the plans from home's prime benefits card. */
    private Fragment openPrimePlans() throws Exception {
        home = startHome();
        settle();
        home.findViewById(R.id.all_benefits).performClick();
        await(() -> shown() instanceof QupPrimeSubscriptionFragment);
        return shown();
    }

    /** Buys the selected plan through Razorpay. */
    private void pay(Fragment prime) throws Exception {
        prime.getView().findViewById(R.id.btn_free_checkup).performClick();
        window(sheet(prime, PaymentGetwayBottomsheetFragment.class)).findViewById(R.id.razorpayBtn).performClick();
    }

    /** Books the first slot of Dr. Shaikh's prepaid queue at Baner, up to its payment screen. */
    private Fragment openPrepaidPayment() throws Exception {
        home = startHome();
        home.findViewById(R.id.book_now_tab).performClick();
        await(() -> shown() instanceof EntityInformationFragmentRd);
        // Row 2 is the third doctor in the list.
        row(shown().getView().findViewById(R.id.doctors_list), 2).findViewById(R.id.proceed).performClick();
        await(() -> shown() instanceof DoctorBookingFragment);
        Fragment page = shown();
        // Row 1 picks the second clinic; the wait below checks it is Baner.
        row(window(sheet(page, MultipleClinicBottomSheet.class)).findViewById(R.id.doctor_clinic_list), 1).findViewById(R.id.proceed).performClick();
        await(() -> texts(page.getView()).contains("Baner (Sample Clinic Baner)"));
        settle();
        View slot = row(page.getView().findViewById(R.id.opd_slot_list), 0);
        // The first slot must be prepaid, so booking it leads to the payment screen.
        assertTrue(texts(slot).contains("Prepaid"));
        slot.findViewById(R.id.join_queue).performClick();
        View sheet = window(sheet(page, BookingSchedulingBottomSheet.class));
        assertTrue(texts(sheet).contains("Minimum amount to pay: Rs. 200.0"));
        sheet.findViewById(R.id.book_now).performClick();
        await(() -> shown() instanceof PrepaidBookingFragment);
        return shown();
    }

    /** Pays on the prepaid screen: the checkout activity opens and answers. */
    private void payPrepaid(Fragment prepaid) throws Exception {
        ShadowActivity shadow = shadowOf(home);
        // Cleared so peekNextStartedActivity sees only the checkout started by this click.
        shadow.clearNextStartedActivities();
        prepaid.getView().findViewById(R.id.prepaid_pay_button).performClick();
        await(() -> shadow.peekNextStartedActivity() != null);
        // Robolectric does not launch started activities, so the checkout activity is built from
        // the recorded intent and left to finish.
        PrepaidRazorpayActivity payment = Robolectric.buildActivity(PrepaidRazorpayActivity.class, shadow.getNextStartedActivity()).setup().get();
        await(payment::isFinishing);
    }

    private SubscriptionBean subscription() {
        return DataCacheManager.getInstance(home).getData("user_subscription_bean", SubscriptionBean.class);
    }

    private Fragment shown() {
        // Returns null while home has no master fragment yet, so waiting conditions can call it
        // early.
        return home.getCurrentFragment() == null ? null : home.getCurrentFragment().getCurrentFragment();
    }
}

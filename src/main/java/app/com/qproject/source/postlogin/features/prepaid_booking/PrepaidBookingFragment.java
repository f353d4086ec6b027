/*
 * One handler, onSuccess, drives the whole sequence, and each step's success starts the next
 * network call. It tells the steps apart by the type of each reply and by which fields are already
 * set. The calls run in a fixed order: book, read the status, record the payment, open the
 * checkout, update the payment. Each step needs a value stored by an earlier one: the booking
 * request id for the record, and the payment id for the update. onError handles every step alike,
 * except that a PB005 reply schedules a new status read on a Handler, which onDestroy clears.
 */
package app.com.qproject.source.postlogin.features.prepaid_booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.bean.BookAppoinmentBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ProceedtoPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayActivityInterface;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingPaymentRequestBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingPaymentResponseBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;

import org.joda.time.DateTime;

/**
 * Payment screen of a booking in a queue with prepaid booking on, opened by
 * BookingSchedulingBottomSheet with the queue's prepaid mapping ("prepaid payload"), the built
 * booking request ("prepaid booking payload"), the values the confirmation screen would get
 * ("user_qup_id", "coming_from_payload", "booking_slot_time", "flag_is_custom_booking") and
 * "doctorId", "doctorName", "patientName".
 * <p>
 * Paying books the appointment first, then reads back its booking request id, records the payment
 * as INITIATED for that booking and opens PrepaidRazorpayActivity for the amount, with this screen
 * as its listener. Its answer updates the payment to PURCHASED, which opens the timer, or to
 * CANCELLED, which is shown and stays on the booking as the home card's "Payment Cancelled".
 * While this runs the booking id is cached under "patient booking request id", so a booking left
 * unpaid by leaving the app is cancelled by the home screen.
 */
public class PrepaidBookingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, RozerPayActivityInterface {

    /**
     * Booking status polls while the server answers PB005 (booking not saved yet), 10 s apart,
     * for one minute as on the confirmation screen.
     */
    private static final int STATUS_RETRY_DELAY = 10000;
    /**
     * Six retries at the 10 s delay make up the minute. mStatusRetries counts them over the whole
     * life of the fragment.
     */
    private static final int STATUS_MAX_RETRIES = 6;

    /**
     * INITIATED is sent only with the first payment record. The other two states go out only
     * through updatePayment.
     */
    private static final String PAYMENT_INITIATED = "INITIATED";
    private static final String PAYMENT_PURCHASED = "PURCHASED";
    private static final String PAYMENT_CANCELLED = "CANCELLED";

    private View mParentView;
    private Button mPayButton;
    private ProgressBar mProgress;
    private TextView mPaymentStatus;
    private MasterFragment mMasterFragment;
    private PrepaidBookingQueueMappingOutputBean mPrepaidBean;
    private BookAppoinmentBean mBookingBean;
    private boolean isCustomBooking;
    /**
     * Null until the status read answers. onSuccess also uses this null state to recognise the
     * booking reply, so once it is set, later null or BookAppoinmentBean replies are ignored.
     */
    private String mPatientBookingRequestId;
    /**
     * Id of the payment record that initiatePayment creates. updatePayment sends it to name the
     * record to change, so the update must come after the record reply.
     */
    private String mPrepaidPaymentId;
    /**
     * The payment state sent with the update, set once PrepaidRazorpayActivity has answered.
     */
    private String mUpdatedPaymentStatus;
    private int mStatusRetries = 0;
    /**
     * A Handler bound to the looper of the thread that creates the fragment, used only for the
     * delayed status retries.
     */
    private final Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.prepaid_booking_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        // Both serialized beans are required, since the fee lines below read mPrepaidBean straight
        // away.
        mPrepaidBean = (PrepaidBookingQueueMappingOutputBean) getArguments().getSerializable("prepaid payload");
        mBookingBean = (BookAppoinmentBean) getArguments().getSerializable("prepaid booking payload");
        // Picks between the normal and the custom calls for booking and status, and is also sent
        // with the payment request.
        isCustomBooking = getArguments().getBoolean("flag_is_custom_booking");

        ImageView back = mParentView.findViewById(R.id.prepaid_back);
        back.setOnClickListener(this);
        mPayButton = mParentView.findViewById(R.id.prepaid_pay_button);
        mPayButton.setOnClickListener(this);
        mProgress = mParentView.findViewById(R.id.prepaid_progress);
        mPaymentStatus = mParentView.findViewById(R.id.prepaid_payment_status);

        ((TextView) mParentView.findViewById(R.id.prepaid_doctor_name)).setText(getArguments().getString("doctorName"));
        ((TextView) mParentView.findViewById(R.id.prepaid_patient_name)).setText(getArguments().getString("patientName"));
        ((TextView) mParentView.findViewById(R.id.prepaid_total_fees)).setText(formatAmount(mPrepaidBean.getTotalConsultationFees()));
        ((TextView) mParentView.findViewById(R.id.prepaid_pay_now_amount)).setText(formatAmount(mPrepaidBean.getMinAmountToBePaid()));
        ((TextView) mParentView.findViewById(R.id.prepaid_balance_amount)).setText(formatAmount(mPrepaidBean.getBalanceAmount()));
        TextView terms = mParentView.findViewById(R.id.prepaid_terms);
        // Terms that are null, empty or only whitespace hide the view instead of showing an empty
        // box.
        if (mPrepaidBean.getTermsAndConditions() != null && mPrepaidBean.getTermsAndConditions().trim().length() > 0) {
            terms.setText(mPrepaidBean.getTermsAndConditions());
        } else {
            terms.setVisibility(View.GONE);
        }
        mPayButton.setText("Pay " + formatAmount(mPrepaidBean.getMinAmountToBePaid()));
    }

    private String formatAmount(Double amount) {
        // The conditional is typed double, so amounts print with a decimal part: 150 shows as
        // 150.0, and a null amount shows as 0.0 after the rupee sign.
        return getString(R.string.rs_sign) + (amount != null ? amount : 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume, because back navigation and openTimerPage go through it.
        // It is null until the first onResume.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending status retry, so a delayed getBookingStatus never runs after the
        // fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prepaid_back:
                mMasterFragment.onBackPressed();
                break;
            case R.id.prepaid_pay_button:
                // Disabled first so that a second tap cannot start a second booking while the
                // chain is running.
                mPayButton.setEnabled(false);
                mPaymentStatus.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                bookPrepaidAppointment();
                break;
        }
    }

    private void bookPrepaidAppointment() {
        // The reply comes back through the GenericResponseHandler built around this fragment,
        // ending in onSuccess or onError here.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface doctorService = networkManager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        // Normal and custom bookings use separate calls. isCustomBooking picks the same variant
        // here, in the status read and in the payment record.
        if (!isCustomBooking) {
            doctorService.bookPrepaidAppoinment(mBookingBean, networkManager);
        } else {
            doctorService.bookPrepaidCustomAppoinment(mBookingBean, networkManager);
        }
    }

    /**
     * The booking answer has no id, so the booking is read back through the status call, with
     * the same request as the confirmation screen.
     */
    private void getBookingStatus() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService bookingService = networkManager.getBaseAdapter(getActivity()).create(BookingService.class);
        // The key "user_qup_id" is read twice: from the arguments it is the booked family member,
        // and from the cache it is the parent patient.
        BookingStatusRequestBean requestBean = new BookingStatusRequestBean();
        requestBean.setBookedFamilyMemberId(getArguments().getString("user_qup_id"));
        requestBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        requestBean.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        if (!isCustomBooking) {
            bookingService.checkIfBookingSaved(requestBean, networkManager);
        } else {
            bookingService.checkIfCustomBookingSaved(requestBean, networkManager);
        }
    }

    private void initiatePayment() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorService = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        // First payment call. mUpdatedPaymentStatus is still null here, which is how onSuccess
        // tells this reply apart from the later update.
        findDoctorService.initiatePrepaidBookingPayment(buildPaymentRequest(PAYMENT_INITIATED), networkManager);
    }

    private void updatePayment(String paymentStatus) {
        // Set before the call so that its reply takes the update branch of onSuccess and then
        // opens either the timer or the failure view.
        mUpdatedPaymentStatus = paymentStatus;
        mProgress.setVisibility(View.VISIBLE);
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorService = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorService.updatePrepaidBookingPayment(mPrepaidPaymentId, buildPaymentRequest(paymentStatus), networkManager);
    }

    /**
     * The record and the update each build a fresh request with the same fields. They differ only
     * in the status and in the transaction time, which is the moment of the call in epoch
     * milliseconds.
     */
    private PrepaidBookingPaymentRequestBean buildPaymentRequest(String paymentStatus) {
        PrepaidBookingPaymentRequestBean requestBean = new PrepaidBookingPaymentRequestBean();
        requestBean.setCustomBooking(isCustomBooking);
        requestBean.setDoctorId(getArguments().getString("doctorId"));
        requestBean.setDoctorName(getArguments().getString("doctorName"));
        requestBean.setPatientName(getArguments().getString("patientName"));
        requestBean.setPatientBookingRequestId(mPatientBookingRequestId);
        requestBean.setPaymentMode("RAZORPAY");
        requestBean.setPaymentStatus(paymentStatus);
        requestBean.setQueueId(mPrepaidBean.getQueueId());
        // The amount recorded is the part paid now, not the total fee.
        requestBean.setTotalAmount(mPrepaidBean.getMinAmountToBePaid());
        requestBean.setTransactionDate(DateTime.now().getMillis());
        return requestBean;
    }

    /**
     * PrepaidRazorpayActivity passes the amount to the checkout as it is, so it gets paise.
     */
    private void startPayment() {
        double amount = mPrepaidBean.getMinAmountToBePaid() != null ? mPrepaidBean.getMinAmountToBePaid() : 0;
        Intent intent = new Intent(getActivity(), PrepaidRazorpayActivity.class);
        // Converts rupees to paise: 250.5 becomes 25050.0, sent as the text "25050.0" with its
        // decimal part because String.valueOf gets a double.
        intent.putExtra("amount", String.valueOf(amount * 100));
        // The listener is a static field, so the activity reports back to this fragment instance.
        // It has to be set before the activity starts.
        PrepaidRazorpayActivity.mlistener = this;
        startActivity(intent);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        updatePayment(PAYMENT_PURCHASED);
    }

    @Override
    public void onPaymentError(int code, String description) {
        // Every checkout error is recorded as CANCELLED, whatever its code.
        updatePayment(PAYMENT_CANCELLED);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Replies can arrive after the fragment has been detached. With no context they are
        // dropped, which ends the chain.
        if (getContext() == null) {
            return;
        }
        // Status reply: store the id, cache it together with the custom flag, then create the
        // payment record. Both cache entries are cleared only after the payment update answers.
        if (responseBean instanceof BookingStatusResponseBean) {
            mPatientBookingRequestId = ((BookingStatusResponseBean) responseBean).getPatientBookingRequestId();
            DataCacheManager.getInstance(getContext()).storeData("patient booking request id", mPatientBookingRequestId);
            DataCacheManager.getInstance(getContext()).storeBooleanData("flag_is_custom_booking", isCustomBooking);
            initiatePayment();
        } else if (responseBean instanceof PrepaidBookingPaymentResponseBean) {
            PrepaidBookingPaymentResponseBean paymentBean = (PrepaidBookingPaymentResponseBean) responseBean;
            if (mUpdatedPaymentStatus == null) {
                // answer to the payment record: pay it
                mPrepaidPaymentId = paymentBean.getPrepaidBookingPaymentId();
                mProgress.setVisibility(View.GONE);
                startPayment();
            } else {
                // answer to the payment update: the booking now carries its payment state
                mProgress.setVisibility(View.GONE);
                // Cleared on both outcomes, once the server holds the final state. If the update
                // fails instead, onError leaves both entries cached.
                DataCacheManager.getInstance(getContext()).clearData("patient booking request id");
                DataCacheManager.getInstance(getContext()).clearData("flag_is_custom_booking");
                if (PAYMENT_PURCHASED.equals(mUpdatedPaymentStatus)) {
                    openTimerPage();
                } else {
                    showPaymentFailed();
                }
            }
        } else if (mPatientBookingRequestId == null && (responseBean == null || responseBean instanceof BookAppoinmentBean)) {
            // answer to the booking request
            getBookingStatus();
        }
    }

    @Override
    public void onError(Object errorBean) {
        if (getContext() == null) {
            return;
        }
        // A PB005 reply is retried up to six times, 10 s apart, so a seventh PB005 falls through
        // and shows its message. Any other code, or an error that is not an ErrorBean, shows a
        // message at once.
        if (errorBean instanceof ErrorBean && "PB005".equals(((ErrorBean) errorBean).getError_code())
                && mStatusRetries < STATUS_MAX_RETRIES) {
            mStatusRetries++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBookingStatus();
                }
            }, STATUS_RETRY_DELAY);
            return;
        }
        // Any other failure stops the chain, hiding the progress and showing a snackbar.
        mProgress.setVisibility(View.GONE);
        Utils.showSnackBarNotificationError(getErrorMessage(errorBean), mParentView);
    }

    /**
     * The server's text is the part after ":::" of its error description.
     */
    private String getErrorMessage(Object errorBean) {
        if (errorBean instanceof ErrorBean && ((ErrorBean) errorBean).getError_description() != null) {
            String description = ((ErrorBean) errorBean).getError_description();
            // For example, "ERR:::Slot is full" shows "Slot is full". The split is at the first
            // ":::", and text without one is shown whole.
            return description.contains(":::") ? description.substring(description.indexOf(":::") + 3) : description;
        }
        // Fallback when the error is not an ErrorBean or has no description.
        return getString(R.string.booking_failed_message);
    }

    private void openTimerPage() {
        // A FindMasterFragment is first taken back to its landing screen, and then the activity
        // opens the timer for this booking id and custom flag.
        mMasterFragment.playConfirmationSound();
        if (mMasterFragment instanceof FindMasterFragment) {
            ((FindMasterFragment) mMasterFragment).navigateToLanding();
        }
        ((QupHomeActivity) requireActivity()).openTimerPage(mPatientBookingRequestId, isCustomBooking);
    }

    private void showPaymentFailed() {
        // The cancelled amount stays on screen and the pay button is removed, so this booking
        // cannot be paid again from here.
        mPaymentStatus.setText(formatAmount(mPrepaidBean.getMinAmountToBePaid()) + " Payment Cancelled");
        mPaymentStatus.setVisibility(View.VISIBLE);
        mPayButton.setVisibility(View.GONE);
        ProceedtoPaymentBottomSheet sheet = new ProceedtoPaymentBottomSheet();
        sheet.setTitle(getString(R.string.paymentFailureBSHeader));
        sheet.setSubTitle(getString(R.string.paymentFailure));
        // There is no cancel button and the sheet is not cancelable, so the only way out is the
        // positive action, which goes to home.
        sheet.setShowCancel(false);
        sheet.setPositiveButtonTitle("Ok,Got It.");
        sheet.setCancelable(false);
        sheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                sheet.dismiss();
                ((QupHomeActivity) getActivity()).navigateToHome();
            }
        });
        sheet.show(getChildFragmentManager(), "ProceedtoPaymentBottomSheet");
    }
}

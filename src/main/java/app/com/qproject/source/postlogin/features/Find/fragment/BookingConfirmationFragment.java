/*
 * Polls the server to find out whether a booking was saved. It shows a full-screen spinner for up
 * to one minute, then shows a themed confirmation screen and moves on to the timer page. onStart
 * runs initUiComponents once, which sends the first status check after 300 ms and schedules a
 * 60-second wait task. Results come back through onSuccess and onError. Error code PB005 schedules
 * another check in 10 seconds, a success ends the wait and starts a short countdown, and an
 * expired wait shows a failure sheet. The flags isWait1MinTimerRunning, isCountDownTimerStarted
 * and canLoadTimerDirectly coordinate the timers with the lifecycle, so navigation is put off to
 * onResume when it cannot happen at once.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.RestAdapter;

/**
 * Implements NetworkResponseHandler so the GenericResponseHandler built in getBookingConfirmation
 * delivers each status result to onSuccess or onError on this fragment.
 */
public class BookingConfirmationFragment extends Fragment implements NetworkResponseHandler,
        QupBackEventListner {
    private Dialog progressDialog;
    private final int TIMER_TIME = 1000;
    @BindView(R.id.parentView)
    RelativeLayout mParentContainer;
    private View mParentView;
    @BindView(R.id.confrmation_message)
    TextView mConfirmationMessage;
    @BindView(R.id.confirmation_background)
    RelativeLayout mBackgroundImage;
    @BindView(R.id.check_mark)
    ImageView mCheckMarkImage;

    @BindView(R.id.checkup_booked)
    TextView mConfirmationTitle;

    /**
     * Short countdown started on success; its onFinish is the only place besides onResume that
     * opens the timer page.
     */
    private CountDownTimer mCountTimer;
    private MasterFragment mMasterFragment;
    /**
     * Holds the one-minute wait task. Being non-null also marks that initUiComponents has already
     * run, which is what onStart checks.
     */
    private Timer mTimer;
    private TimerTask mWaitTask;
    private BookingStatusResponseBean mBookingDetailBean;
    /**
     * Holds the 10-second retry task. onError replaces it with a new Timer for each retry, because
     * a cancelled Timer cannot schedule again.
     */
    private Timer mCheckStatusTimer;
    private TimerTask mCheckStatusTask;
    /**
     * True from beginCheckingProcessThread until a success, the wait expiring or onDestroy. While
     * false, responses and pending retries are ignored.
     */
    private boolean isWait1MinTimerRunning = false;
    private final boolean isTimerResponseReceived = false;
    private boolean isCountDownTimerStarted = false;
    /**
     * Set when navigation could not happen at once (state saved, or countdown cancelled in
     * onPause); onResume consumes it and opens the timer page.
     */
    private boolean canLoadTimerDirectly = false;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_confirmation_fragment, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Fills the @BindView fields through BookingConfirmationFragment_ViewBinding; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, mParentView);
        return mParentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mTimer is null only on the first start, so a later onStart (for example after returning
        // from the background) does not restart polling or the one-minute wait.
        if (mTimer == null)
            initUiComponents();
    }

    private void initUiComponents() {

        // Hidden until onSuccess applies the day or night theme and reveals it.
        mParentContainer.setVisibility(View.GONE);
        ((QupHomeActivity) getActivity()).setStatusBarColor(getResources().getColor(R.color.ice_blue));
        // Total length and tick interval are both 1000 ms, and the shown number is l / 1000 with
        // integer division: l = 1000 shows "1", l = 999 shows "0".
        mCountTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
                if (isAdded()) {
                    mConfirmationMessage.setText(requireContext().getString(R.string.confirmation_message, String.valueOf(l / 1000)));
                }
            }

            @Override
            public void onFinish() {

                isCountDownTimerStarted = false;

                // A fragment transaction after state is saved throws IllegalStateException, so in
                // that case navigation is left to onResume through canLoadTimerDirectly.
                if (!mMasterFragment.isStateSaved() && isAdded()) {
                    loadTimerPage();
                } else {
                    canLoadTimerDirectly = true;
                }

            }
        };
        mTimer = new Timer();
        mCheckStatusTimer = new Timer();
        // Created here but only cancelled, never scheduled; the retries use the task built in
        // onError.
        mCheckStatusTask = new TimerTask() {
            @Override
            public void run() {
                getBookingConfirmation();
            }
        };
        // First check is delayed 300 ms on a Handler for the calling thread's looper; by then
        // onResume has normally set mMasterFragment, which onSuccess uses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBookingConfirmation();
            }
        }, 300);
        beginCheckingProcessThread();

    }


    private void loadTimerPage() {
        // Returns the master fragment to its landing page before the activity opens the timer
        // page.
        if (mMasterFragment instanceof FindMasterFragment)
            ((FindMasterFragment) mMasterFragment).navigateToLanding();
        boolean checkIfCustomBooking = false;
        if (getArguments() != null)
            checkIfCustomBooking = getArguments().getBoolean("flag_is_custom_booking");
        // The timer page needs the booking request id, so nothing opens until a success response
        // has stored mBookingDetailBean.
        if (mBookingDetailBean != null)
            ((QupHomeActivity) requireActivity()).openTimerPage(mBookingDetailBean.getPatientBookingRequestId(), checkIfCustomBooking);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling a running countdown sets canLoadTimerDirectly, so the next onResume jumps
        // straight to the timer page.
        if (mCountTimer != null && isCountDownTimerStarted) {
            mCountTimer.cancel();
            canLoadTimerDirectly = true;
        }
    }

    private void beginCheckingProcessThread() {
        // Set before the task is scheduled, so responses arriving at once are already accepted.
        isWait1MinTimerRunning = true;
        mWaitTask = new TimerTask() {
            @Override
            public void run() {
                isWait1MinTimerRunning = false;
                hideSpinner();
                try {
                    // Exceptions from cancelling are swallowed so the failure sheet is still
                    // shown.
                    mCheckStatusTimer.cancel();
                    mCheckStatusTask.cancel();
                } catch (Exception ignored) {

                }
                showBookingFailed();

            }
        };
        // 60000 ms is the one-minute limit; onSuccess cancels this task if a booking is confirmed
        // first.
        mTimer.schedule(mWaitTask, 60000);

        showSpinner();


    }

    private void showBookingFailed() {

        // Non-cancelable sheet with no cancel button; its positive action is the only way out, and
        // it goes to home.
        BookingErrorBottomSheet errorBottomSheet = new BookingErrorBottomSheet();
        errorBottomSheet.hideCancelButton();
        errorBottomSheet.setTitle(requireContext().getString(R.string.booking_failed_title));
        errorBottomSheet.setSubTitle(requireContext().getString(R.string.booking_failed_message));
        errorBottomSheet.setCancelable(false);
        errorBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
        errorBottomSheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                errorBottomSheet.dismiss();
                ((QupHomeActivity) getActivity()).navigateToHome();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume; the countdown's onFinish and onSuccess both call into it.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setStatusBarColor(getResources().getColor(R.color.ice_blue));
        if (canLoadTimerDirectly) {
            // Cleared before loading so a later resume does not open the timer page a second time.
            canLoadTimerDirectly = false;
            loadTimerPage();
        }

    }

    private void getBookingConfirmation() {

        // A fresh handler, network manager and adapter are built for every check, including each
        // 10-second retry.
        GenericResponseHandler genericResponseHandler = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(genericResponseHandler);
        RestAdapter retrofit = qupNetworkManager.getBaseAdapter(getActivity(), false);
        BookingService bookingService = retrofit.create(BookingService.class);
        BookingStatusRequestBean bookingRequestBean = new BookingStatusRequestBean();
        bookingRequestBean.setBookedFamilyMemberId(getArguments().getString("user_qup_id"));
        bookingRequestBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        bookingRequestBean.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        // flag_is_custom_booking false uses checkIfBookingSaved; true uses
        // checkIfCustomBookingSaved.
        if (getArguments() != null && !getArguments().getBoolean("flag_is_custom_booking"))
            bookingService.checkIfBookingSaved(bookingRequestBean, qupNetworkManager);
        else
            bookingService.checkIfCustomBookingSaved(bookingRequestBean, qupNetworkManager);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes any retry task or late response that still fires do nothing.
        isWait1MinTimerRunning = false;
        // Timer.cancel discards tasks that have not run, so neither the wait expiry nor a pending
        // retry fires after destruction.
        if (mTimer != null)
            mTimer.cancel();
        if (mCheckStatusTimer != null)
            mCheckStatusTimer.cancel();
        if (unbinder != null)
            unbinder.unbind();

    }

    @Override
    public void onSuccess(@Nullable Object responseBean) {
        if (getContext() != null) {
            // Only a BookingStatusResponseBean that arrives while the wait runs counts. Once the
            // first success clears the flag, duplicate responses cannot restart the countdown.
            if (responseBean instanceof BookingStatusResponseBean && isWait1MinTimerRunning) {
                mBookingDetailBean = ((BookingStatusResponseBean) responseBean);
                //wait one min step
                if (isWait1MinTimerRunning) {
                    if (mWaitTask != null) {

                        // Stops the spinner, the failure timeout and the status task together so
                        // no failure sheet follows a success.
                        hideSpinner();
                        mWaitTask.cancel();
                        mCheckStatusTask.cancel();
                    }
                    isWait1MinTimerRunning = false;
                }

                mMasterFragment.playConfirmationSound();
                mCountTimer.start();
                isCountDownTimerStarted = true;
                ((QupHomeActivity) getActivity()).setStatusBarColor(0);
                //day slot gets the light background, night slot the dark one with a white check mark.
                if (getArguments().getBoolean("booking_slot_time")) {
                    mParentContainer.setBackground(getResources().getDrawable(R.drawable.day_bg));
                    mConfirmationMessage.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mConfirmationMessage.setAlpha(1.0f);
                    mConfirmationTitle.setTextColor(getResources().getColor(R.color.font_indigo_100));
                } else {
                    mParentContainer.setBackground(getResources().getDrawable(R.drawable.bg_night));
                    mConfirmationMessage.setTextColor(Color.WHITE);
                    mConfirmationMessage.setAlpha(0.56f);
                    mConfirmationTitle.setTextColor(Color.WHITE);
                    mCheckMarkImage.setBackground(getResources().getDrawable(R.drawable.check_mark_white));
                }

                mParentContainer.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onError(@Nullable Object errorBean) {

        if (errorBean instanceof ErrorBean) {

            // booking still pending: check again in 10 seconds while the one minute wait runs
            if (isWait1MinTimerRunning && (((ErrorBean) errorBean).getError_code().equals("PB005"))) {
                // Drops any earlier retry so at most one check is pending. Other error codes
                // schedule nothing, and the wait task then ends in the failure sheet.
                mCheckStatusTimer.cancel();
                mCheckStatusTimer = new Timer();
                mCheckStatusTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Checked again when the task fires, because the wait may have ended
                        // during the 10 seconds.
                        if (isWait1MinTimerRunning) {
                            getBookingConfirmation();
                        }
                    }
                };
                mCheckStatusTimer.schedule(mCheckStatusTask, 10000);
            }
        }
    }

    private void showSpinner() {
        // Built on first use and reused for later calls.
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View progressView = inflater.inflate(R.layout.progress_layout, null);
            progressDialog.setContentView(progressView);
            progressDialog.setCancelable(false);


        }
        // Not shown while the activity is finishing.
        if (!getActivity().isFinishing())
            if (!progressDialog.isShowing())
                progressDialog.show();
    }

    /**
     * Synchronized on the fragment, because it is called both from the wait task and from
     * onSuccess.
     */
    public synchronized void hideSpinner() {

        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();

    }


    /**
     * Always returns true, whatever state the booking check is in.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}

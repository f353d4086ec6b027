/*
 * Books a queue slot for one family member and checkup type, then waits for the server to confirm
 * the booking. A button tap first fetches the server time, and the booking is sent only if the
 * device clock is close to it. A reply with no body starts a one-minute wait during which the
 * booking status is polled, first at once and then every ten seconds while the server answers
 * not-saved-yet. The shared flags, timers and tasks tie those calls together. A confirmed booking
 * either goes straight to the status page or first offers to favorite its doctor, and a wait that
 * runs out shows a failure dialog.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Fragments.QupDialogFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupButton;
import app.com.qproject.framework.Widgets.QupTextView;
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
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;
import app.com.qproject.source.postlogin.features.Find.bean.FavoriteStatusCheckResponseBean;
import app.com.qproject.source.postlogin.features.favorites.bean.FavoriteStatusSetResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.ServerTimeResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.SetDoctorFavoriteRequestBean;
import app.com.qproject.source.postlogin.features.family.fragment.ConfirmationDialogFragment;
import app.com.qproject.source.postlogin.features.favorites.fragment.MyFavoritesMasterFragments;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every network call here passes this fragment as the response handler, so all replies arrive in
 * onSuccess or onError and are told apart by bean type or error code.
 */
public class PatientJoinQueueFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener {

    private View mParentView;

    QupTextView relatioship;
    QupTextView checkup_for;
    QupTextView checkuptype;
    QupButton buttonAction;
    /**
     * Family member and checkup type taken from the "payload" and "payloadnew" arguments; both are
     * needed to fill the labels and to build the booking and status requests.
     */
    private MyFamilyListResponseBean mFamilyBean;
    private CheckupTypeBean mCheckBean;
    private MasterFragment mMasterFragment;
    /**
     * Runs the one-minute wait task that gives up on the booking.
     */
    private Timer mTimer;
    private TimerTask mWaitTask;
    private TimerTask mCheckStatusTask;
    /**
     * Runs the ten-second status retry; replaced with a new Timer on each retry.
     */
    private Timer mCheckStatusTimer;
    /**
     * True only while the one-minute wait after a booking request runs; the ten-second status
     * retries check it before polling again, and a status reply that comes after it is ignored.
     */
    private boolean isWait1MinTimerRunning = false;
    /**
     * Set once the favorite-status reply arrives; the wait task shows the failure dialog only
     * while it is still false.
     */
    private boolean isTimerResponseReceived = false;
    private Dialog progressDialog;
    /**
     * Kept from the status reply so the favorite-dialog callbacks and the favorite-set reply can
     * open the status page with it.
     */
    private BookingStatusResponseBean mBookingDetailBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.patient_join_queue, container, false);
        initUIComponents();
        return mParentView;


    }

    private void initUIComponents() {
        buttonAction = (QupButton) mParentView.findViewById(R.id.buttonAction);
        relatioship = (QupTextView) mParentView.findViewById(R.id.relatioship);
        checkup_for = (QupTextView) mParentView.findViewById(R.id.checkup_for);
        checkuptype = (QupTextView) mParentView.findViewById(R.id.checkuptype);
        // getArguments() must be non-null with both beans present, or the labels filled in
        // onResume fail.
        mFamilyBean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        mCheckBean = (CheckupTypeBean) getArguments().getSerializable("payloadnew");
        buttonAction.setOnClickListener(this);
        mTimer = new Timer();
        mCheckStatusTimer = new Timer();
        mCheckStatusTask = new TimerTask() {
            @Override
            public void run() {
                checkIfBookingIsCompleted();
            }
        };
        // Both tasks run on Timer background threads, not the UI thread.
        mWaitTask = new TimerTask() {
            @Override
            public void run() {
                hideSpinner();
                try {
                    mCheckStatusTimer.cancel();
                    mCheckStatusTask.cancel();
                } catch (Exception e) {

                }

                if (!isTimerResponseReceived) {
                    showBookingFailed();
                }

            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // The hosting master fragment is read on every resume; navigation later goes through it.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        relatioship.setText(mFamilyBean.getRelationInfo().getRelationName());
        checkup_for.setText(mFamilyBean.getFirstName() + " " + mFamilyBean.getLastName());
        checkuptype.setText(mCheckBean.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A wait still running ends with the screen, so neither its tasks nor a late status reply
        // act once the activity is gone.
        isWait1MinTimerRunning = false;
        // mCheckStatusTimer may by now be a newer Timer created by a ten-second retry; cancelling
        // it stops a pending retry.
        if (mTimer != null) {
            mTimer.cancel();
            mCheckStatusTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonAction) {
            // Disabled so a second tap can't start a second booking; in this class only the
            // booking-exists error enables it again.
            buttonAction.setEnabled(false);
            getServerTime();

        }
    }

    public void bookAppoinment() {
        String mobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String parentPatientId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface service = manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        BookAppoinmentBean appoinmentBean = new BookAppoinmentBean();
        appoinmentBean.setBookedFamilyMemberId(mFamilyBean.getFamilyMemberId());
        appoinmentBean.setBookedFamilyMemberMobileNumber(mFamilyBean.getMobileNumber());
        // The "coming_from_payload" argument is used as the slot id here and in the status
        // request, so both name the same slot.
        appoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        appoinmentBean.setParentPatientId(parentPatientId);
        appoinmentBean.setParentPatientMobileNumber(mobileNumber);
        appoinmentBean.setRelationName(mFamilyBean.getRelationInfo().getRelationName());
        appoinmentBean.setBookedFamilyMemberFirstName(mFamilyBean.getFirstName());
        appoinmentBean.setBookedFamilyMemberLastName(mFamilyBean.getLastName());
        appoinmentBean.setBookingInitiatedThrough("THROUGH_APP");

        // The inner CheckupTypeRequest needs an outer instance, so a separate throwaway
        // BookAppoinmentBean supplies it; the request is then attached to appoinmentBean.
        BookAppoinmentBean.CheckupTypeRequest checkupTypeRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        checkupTypeRequest.setName(mCheckBean.getName());
        checkupTypeRequest.setCheckUpTypeId(mCheckBean.getCheckUpTypeId());
        checkupTypeRequest.setAverageCheckUpTimeInSeconds(mCheckBean.getAverageCheckUpTimeInSeconds());
        appoinmentBean.setCheckUpType(checkupTypeRequest);
        service.bookAppoinment(appoinmentBean, manager);
    }


    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof ServerTimeResponseBean) {
            // Long.parseLong throws NumberFormatException if the server time string is not a plain
            // number.
            long serverTime = Long.parseLong(((ServerTimeResponseBean) responseBean).getCurrentServerTimeAtUTC());


            // Only book when the device clock is within ten minutes of the server clock
            Calendar cal = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
            // The window is ten minutes either side, exclusive: with a device time of
            // 1,000,000,000 ms, a server time must be over 999,400,000 and under 1,000,600,000, so
            // an offset of exactly 600,000 ms is refused.
            long diff = 10 * 60 * 1000;
            long max = cal.getTimeInMillis() + diff;
            long min = cal.getTimeInMillis() - diff;
            if (serverTime < max && serverTime > min) {
                bookAppoinment();
            } else {
                DateTimeMissmatchDialogFragment dateTimeMissmatchDialogFragment = new DateTimeMissmatchDialogFragment();
                dateTimeMissmatchDialogFragment.show(getChildFragmentManager(), "DateTimeMissmatchDialogFragment");
            }
        } else if (responseBean instanceof BookingStatusResponseBean && isWait1MinTimerRunning) {
            mBookingDetailBean = (BookingStatusResponseBean) responseBean;
            // The wait task is cancelled so it can't show a failure after this success, and the
            // status task so no further retry runs.
            if (mWaitTask != null) {
                hideSpinner();
                mWaitTask.cancel();
                mCheckStatusTask.cancel();
            }
            isWait1MinTimerRunning = false;

            // With a doctor id, navigation is put off until the favorite-status reply; without
            // one, the status page opens at once.
            if (mBookingDetailBean.getDoctorId() != null) {
                checkifDoctorIsFavorite(mBookingDetailBean.getDoctorId());
            } else {
                navigateToTimerPage(mBookingDetailBean);
            }

        } else if (responseBean == null) {
            // Booking request sent without a body in reply: poll its status for up to one minute
            showSpinner();
            // The status is checked at once and then given one minute. The reply is only taken
            // while the wait flag is true, and PB005 replies schedule further checks.
            checkIfBookingIsCompleted();
            isWait1MinTimerRunning = true;
            // A TimerTask can be scheduled only once, so a new wait task is built for each
            // booking.
            mWaitTask = new TimerTask() {
                @Override
                public void run() {

                    isWait1MinTimerRunning = false;
                    hideSpinner();
                    try {
                        mCheckStatusTimer.cancel();
                        mCheckStatusTask.cancel();
                    } catch (Exception e) {

                    }
                    if (!isTimerResponseReceived) {
                        showBookingFailed();
                    }


                }
            };
            // 60,000 ms is the one-minute limit; when it fires, the task clears the flag, so
            // pending retries and late replies are dropped.
            mTimer.schedule(mWaitTask, 60000);
        } else if (getContext() != null && responseBean instanceof FavoriteStatusCheckResponseBean) {

            isTimerResponseReceived = true;
            if (!((FavoriteStatusCheckResponseBean) responseBean).isResult()) {

                // One confirmation action asks the server to favorite the doctor, and the page
                // then opens from the favorite-set reply; the other opens the status page without
                // favoriting.
                ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
                confirmationDialogFragment.setContent(requireContext().getString(R.string.wishToMarkFavorite), null, new Runnable() {
                    @Override
                    public void run() {
                        markDoctorAsFavorite(mBookingDetailBean.getDoctorId());

                    }
                }, true, new Runnable() {
                    @Override
                    public void run() {
                        navigateToTimerPage(mBookingDetailBean);
                    }
                });
                confirmationDialogFragment.show(getChildFragmentManager(), "QupDialogFragment");


            } else {
                navigateToTimerPage(mBookingDetailBean);
            }
        } else if (responseBean instanceof FavoriteStatusSetResponseBean) {
            // Reached after markDoctorAsFavorite succeeds.
            Utils.showSnackBarNotificationGreen(getResources().getString(R.string.congratulations), mParentView);
            navigateToTimerPage(mBookingDetailBean);
        }

    }

    private void showBookingFailed() {

        // Called from the wait task's Timer thread, so the dialog is built and shown on the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QupDialogFragment fragment = new QupDialogFragment();
                fragment.setContent(requireContext().getString(R.string.bookingFailure), " ", new Runnable() {
                    @Override
                    public void run() {
                        // Dismissing the failure sends the user back to the search landing or to
                        // the favorites list, depending on which master fragment hosts this
                        // screen; any other host stays put.
                        if (mMasterFragment instanceof FindMasterFragment) {
                            ((FindMasterFragment) mMasterFragment).navigateToLanding();
                        } else if (mMasterFragment instanceof MyFavoritesMasterFragments) {
                            ((MyFavoritesMasterFragments) mMasterFragment).navigateToFavoriteList();
                        }
                    }
                });
                // After state is saved, committing a dialog transaction throws
                // IllegalStateException, so the dialog is skipped instead.
                if (!isStateSaved()) {
                    fragment.show(getChildFragmentManager(), "QupDialogFragment");
                }
            }
        });

    }


    private void navigateToTimerPage(BookingStatusResponseBean bookingDetailBean) {
        // Without a master fragment, which is set in onResume, no navigation happens.
        if (mMasterFragment != null) {
            BookingStatusFragment statusFragment = new BookingStatusFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", bookingDetailBean);
            statusFragment.setArguments(bundle);
            mMasterFragment.loadFragment(statusFragment, true);
        }
    }

    private void checkIfBookingIsCompleted() {

        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService mService = manager.getBaseAdapter(getActivity(), false).create(BookingService.class);
        BookingStatusRequestBean bookingStatusRequestBean = new BookingStatusRequestBean();
        bookingStatusRequestBean.setBookedFamilyMemberId(mFamilyBean.getFamilyMemberId());
        bookingStatusRequestBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        // Same member, slot and parent patient as the booking, so the server can find that
        // booking.
        bookingStatusRequestBean.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        mService.checkIfBookingSaved(bookingStatusRequestBean, manager);
    }

    @Override
    public void onError(Object errorBean) {
        if (errorBean instanceof ErrorBean) {
            // Only these three codes are handled; any other error code is ignored, and the spinner
            // or disabled button stays as it is.
            switch (((ErrorBean) errorBean).getError_code()) {
                // PB001: the slot is full; dismissing leaves this screen the same way as a failed
                // booking.
                case "PB001":
                    QupDialogFragment fragment = new QupDialogFragment();
                    fragment.setContent(requireContext().getString(R.string.slotAlreadyFull), null, new Runnable() {
                        @Override
                        public void run() {
                            if (mMasterFragment instanceof FindMasterFragment) {
                                ((FindMasterFragment) mMasterFragment).navigateToLanding();
                            } else if (mMasterFragment instanceof MyFavoritesMasterFragments) {
                                ((MyFavoritesMasterFragments) mMasterFragment).navigateToFavoriteList();
                            }
                        }
                    });

                    fragment.show(getChildFragmentManager(), "QupDialogFragment");
                    break;

                case "PB005":

                    // Booking not saved yet: check again in ten seconds while still waiting
                    mCheckStatusTimer = new Timer();
                    mCheckStatusTask = new TimerTask() {
                        @Override
                        public void run() {
                            // A retry that fires after the minute has ended does nothing.
                            if (isWait1MinTimerRunning)
                                checkIfBookingIsCompleted();
                        }
                    };
                    mCheckStatusTimer.schedule(mCheckStatusTask, 10000);
                    break;
                // PB007: a booking already exists, so the user stays here and the button works
                // again.
                case "PB007":
                    fragment = new QupDialogFragment();
                    fragment.setContent(requireContext().getString(R.string.bookingExist), null, null);
                    fragment.show(getChildFragmentManager(), "QupDialogFragment");
                    buttonAction.setEnabled(true);
                    break;

            }

        }
    }


    public void getServerTime() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface service = manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        service.getServerTime(manager);
    }

    private void showSpinner() {
        // The dialog is built once and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);

            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutView = inflater.inflate(R.layout.progress_layout, null);
            progressDialog.setContentView(layoutView);
            // Not cancelable, so the user can't dismiss it during the wait.
            progressDialog.setCancelable(false);

        }
        // Not shown while the activity is finishing or when already visible, so repeated calls
        // don't stack dialogs.
        if (!getActivity().isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Synchronized because both the wait task's Timer thread and the status reply handler call it.
     */
    public synchronized void hideSpinner() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void checkifDoctorIsFavorite(String doctorId) {

        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface getDoctorServieInterface = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        // The reply comes back as FavoriteStatusCheckResponseBean; its result being false triggers
        // the favorite prompt.
        getDoctorServieInterface.getDoctorFavoriteStatus(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), doctorId, manager);
    }

    private void markDoctorAsFavorite(String doctorId) {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface getDoctorServieInterface = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        String userId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        // The user id goes both in the path argument and in the request bean; true asks for the
        // doctor to be marked as favorite.
        getDoctorServieInterface.markDoctorAsFavorite(userId, new SetDoctorFavoriteRequestBean(doctorId, userId, true), manager);

    }


}

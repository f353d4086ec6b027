/*
 * Shows the terms a user must accept before paying for an online consultation booking. The booking
 * details arrive in the fragment arguments and are passed on unchanged to
 * AppointmentChargesFragment when the user agrees with the box ticked. The back arrow, the decline
 * button and the system back key all open a confirmation sheet. Choosing to cancel there sends a
 * CANCEL status update, and a 200 response sends the hosting master fragment back to its landing
 * screen. mMasterFragment is only set in onResume, so navigation depends on onResume having run
 * before any click.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ProceedtoPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;

import retrofit.client.Response;

public class TermsAndConditionFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler, QupBackEventListner {

    private View mParentView;
    Button agree, decline;
    ImageView back;
    private CheckBox checkBox;
    /**
     * Host master fragment, taken from the activity in onResume and used both for moving forward
     * and for returning to landing after a cancel.
     */
    private MasterFragment mMasterFragment;
    OnlineConsultationBookingStatusBean onlineConsultationBookingStatusBean;

    /**
     * Booking identifiers read from the arguments and passed on under the same keys.
     */
    String consultationId;
    String bookingTime;
    String bookingDate;

    public TermsAndConditionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.terms_and_condition_fragment_layout, null);
        // Setting a null listener still makes the root clickable, so taps are consumed here rather
        // than reaching views underneath.
        mParentView.setOnClickListener(null);

        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {

        // getArguments() must not be null, and these keys must match the ones the caller used and
        // the ones AppointmentChargesFragment reads.
        onlineConsultationBookingStatusBean = (OnlineConsultationBookingStatusBean) getArguments().getSerializable("status bean");
        consultationId = getArguments().getString("consultationId");
        bookingTime = getArguments().getString("consultation booking time");
        bookingDate = getArguments().getString("consultation booking date");

        back = mParentView.findViewById(R.id.back);
        agree = mParentView.findViewById(R.id.agree);
        decline = mParentView.findViewById(R.id.decline);
        checkBox = mParentView.findViewById(R.id.i_agree);

        back.setOnClickListener(this);
        agree.setOnClickListener(this);
        decline.setOnClickListener(this);
        checkBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree:
                // Moves forward only when the box is ticked; otherwise a toast asks the user to
                // tick it.
                if (checkBox.isChecked()) {
                    AppointmentChargesFragment appointmentChargesFragment = new AppointmentChargesFragment();
                    Bundle args = new Bundle();
                    args.putString("consultationId", consultationId);
                    args.putString("consultation booking time", bookingTime);
                    args.putString("consultation booking date", bookingDate);
                    args.putSerializable("status bean", onlineConsultationBookingStatusBean);
                    // The payload bean is read from this fragment's own arguments at click time
                    // and passed on under the same key.
                    OnlineConsultationBookingStatusResponseBean statusResponseBean = (OnlineConsultationBookingStatusResponseBean) getArguments().getSerializable("payload");
                    args.putSerializable("payload", statusResponseBean);
                    appointmentChargesFragment.setArguments(args);
                    // Relies on mMasterFragment, which is null until onResume has run.
                    mMasterFragment.loadFragment(appointmentChargesFragment, true);
                } else {
                    Toast.makeText(getContext(), "Please read and click on checkbox if you agree", Toast.LENGTH_LONG).show();
                }
                break;
            // The back arrow and decline share the cancel confirmation sheet.
            case R.id.back:
            case R.id.decline:
                showBottomSheet();
                break;
            case R.id.i_agree:
                if (!checkBox.isChecked())
                    checkBox.setChecked(false);
                else
                    checkBox.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * The positive button only dismisses the sheet, which leaves the user on this screen. The
     * negative button cancels the booking on the server and then dismisses.
     */
    private void showBottomSheet() {
        ProceedtoPaymentBottomSheet proceedtoPaymentBottomSheet = new ProceedtoPaymentBottomSheet();
        proceedtoPaymentBottomSheet.setTitle("This will cancel your booking. Are you sure you want to cancel the booking?");
        proceedtoPaymentBottomSheet.setPositiveButtonTitle("Proceed to Pay");
        proceedtoPaymentBottomSheet.setNegativeButtonTitle("Cancel Booking");
        proceedtoPaymentBottomSheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                proceedtoPaymentBottomSheet.dismiss();
            }
        });
        proceedtoPaymentBottomSheet.setCancelAction(new Runnable() {
            @Override
            public void run() {
                // The request goes out before the dismiss, and its result arrives later through
                // onSuccess or onError.
                updateAppointmentStatus(onlineConsultationBookingStatusBean);
                proceedtoPaymentBottomSheet.dismiss();
            }
        });
        proceedtoPaymentBottomSheet.show(getChildFragmentManager(), "ProceedtoPaymentBottomSheet");
    }

    /**
     * Builds a network manager whose GenericResponseHandler reports back to this fragment, creates
     * the Retrofit service, and posts status CANCEL with the booking bean.
     */
    private void updateAppointmentStatus(OnlineConsultationBookingStatusBean onlineConsultationBookingStatusBean) {
        QupPostLoginNetworkManager mPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = mPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.updateAppointmentStatus("CANCEL", onlineConsultationBookingStatusBean, mPostLoginNetworkManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is QupHomeActivity. The value is refreshed on every resume, so
        // it follows the activity's current master fragment.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setLeftChevron();
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a raw Retrofit Response with status 200 counts as a successful cancel. Any other
        // bean or status leaves the screen as it is.
        if (responseBean instanceof Response) {
            if (((Response) responseBean).getStatus() == 200) {
                // Where the user goes depends on which master fragment hosts this screen. Any
                // other master type does nothing.
                if (mMasterFragment instanceof HomeMasterFragment) {
                    ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                } else if (mMasterFragment instanceof FindMasterFragment) {
                    ((FindMasterFragment) mMasterFragment).navigateToFindLanding();
                }
            }
        }

    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled, so the sheet opens instead of the usual
        // back navigation.
        showBottomSheet();
        return true;
    }
}

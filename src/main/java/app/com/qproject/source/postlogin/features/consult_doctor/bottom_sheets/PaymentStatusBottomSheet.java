/*
 * Shows a payment status sheet for a fixed delay, then dismisses it and opens ConsultationFragment
 * in the current host fragment. The delayed task is posted in onResume, after the host is looked
 * up, and removed in onPause. A sheet that goes to the background before the delay ends therefore
 * does not navigate, and on resume it waits the full delay again.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class PaymentStatusBottomSheet extends QupBottomSheetDialogFragment {
    private MasterFragment mMasterFragment;
    View mParentView;
    private String bookingDate, bookingTime;
    private Unbinder unbinder;
/**
 * Auto-dismiss delay in milliseconds: the sheet stays visible for 2000 ms after each resume.
 */
private static int SPLASH_TIME_OUT = 2000;
    /**
     * new Handler() binds to the Looper of the thread that builds the fragment, so the runnable
     * runs on that thread.
     */
    private final Handler mHandler = new Handler();
    private Runnable mDismissRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.consultation_payment_status_bottomsheet, null);
        unbinder = ButterKnife.bind(this, mParentView);

        // The delayed task is posted in onResume, after mMasterFragment is set, and removed in
        // onPause.
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();

                // ConsultationFragment is opened with no arguments bundle here.
                mMasterFragment.loadFragment(new ConsultationFragment(), true);
            }
        };

        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // Because onPause removes the pending task, at most one dismiss task is queued even after
        // repeated pause and resume.
        mHandler.postDelayed(mDismissRunnable, SPLASH_TIME_OUT);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mDismissRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
}

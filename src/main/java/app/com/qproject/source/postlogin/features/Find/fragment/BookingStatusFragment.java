/*
 * Shows a booking status screen whose OK button counts down and then clicks itself. A handler
 * posts a runnable that updates the button text once a second. When the count reaches zero it
 * calls performClick, which runs the same listener as a manual tap. Pausing removes the pending
 * tick.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;

public class BookingStatusFragment extends Fragment implements QupBackEventListner {
    private BookingStatusResponseBean bean;
    private Button btnOk;
    private MasterFragment mMasterFragment;
    /**
     * Counts down from 5: the button shows 5, 4, 3, 2, 1 at 0 to 4 seconds, and at 5 seconds the
     * click fires.
     */
    private int redirectInSeconds = 5;
    private Handler handler;
    private Runnable runnable;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_status, container, false);
        if (getArguments() != null) {
            bean = (BookingStatusResponseBean) getArguments().getSerializable("payload");
        }
        btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToTimerPage();
            }
        });

        handler = new Handler();
        // The runnable is kept in a field so it can repost itself and so onPause can remove it;
        // the first tick is posted with no delay.
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                if (redirectInSeconds > 0) {
                    btnOk.setText(getString(R.string.timer_redirection_msg,redirectInSeconds));
                    redirectInSeconds--;
                    handler.postDelayed(runnable, 1000);
                } else
                    btnOk.performClick();
            }
        }, 0);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).clearLeftMenu();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    private void navigateToTimerPage() {
    }


}

/*
 * Shows a menu of health tracker cards and hides each card whose enable flag is false in the
 * HealthTrackerMappingBean passed as the "payload" argument. Tapping a visible card opens the
 * matching tracker screen through the MasterFragment that onResume takes from the host
 * QupHomeActivity, and the back icon goes back through the same reference. Clicks depend on
 * onResume having already set that reference, and the host activity must be a QupHomeActivity or
 * the casts fail.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.blood_glucose.BloodGlucoseTrackerFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.blood_pressure.BloodPressureTrackerFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.kidney_function_tracker.KidneyFunctionTrackerFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.weight.WeightTrackerFragment;
import app.com.qproject.source.postlogin.features.more.fragment.bean.HealthTrackerMappingBean;

public class HealthTrackerFragment extends Fragment implements View.OnClickListener {

    private View mParentView;
    private MasterFragment mMasterFragment;
    private CardView weightTracker, bloodGlucoseTracker, bpTracker, kidneyTracker;
    private ImageView back;
    private HealthTrackerMappingBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.health_tracker_fragment_layout, container, false);
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        // The arguments must carry a HealthTrackerMappingBean under "payload", or this line fails
        // before any view is set up.
        bean=(HealthTrackerMappingBean)getArguments().getSerializable("payload");
        weightTracker=(CardView) mParentView.findViewById(R.id.weight_tracker);
        bpTracker=(CardView) mParentView.findViewById(R.id.bp_tracker);
        bloodGlucoseTracker=(CardView) mParentView.findViewById(R.id.blood_glucose_tracker);
        kidneyTracker=(CardView) mParentView.findViewById(R.id.kidney_function_tracker);
        back=(ImageView)mParentView.findViewById(R.id.back);



        weightTracker.setOnClickListener(this);
        bpTracker.setOnClickListener(this);
        bloodGlucoseTracker.setOnClickListener(this);
        kidneyTracker.setOnClickListener(this);
        back.setOnClickListener(this);

        // A card is only ever set to GONE here, and nothing makes it visible again, so the flags
        // take effect once each time the view is created.
        if(!bean.getEnableBloodGlucoseTracker()){
            bloodGlucoseTracker.setVisibility(View.GONE);
        }
        if(!bean.getEnableBloodPressureTracker()){
            bpTracker.setVisibility(View.GONE);
        }
        if(!bean.getEnableWeightTracker()){
            weightTracker.setVisibility(View.GONE);
        }
        if(!bean.getEnableKidneyFunctionTracker()) {
            kidneyTracker.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        // Every tap creates a new tracker screen with no arguments. Hidden cards never reach this
        // method, because views set to GONE take no touches.
        switch (v.getId()){
            case R.id.weight_tracker:
                mMasterFragment.loadFragment(new WeightTrackerFragment(), true);
                break;
            case R.id.bp_tracker:
                mMasterFragment.loadFragment(new BloodPressureTrackerFragment(), true);
                break;
            case R.id.blood_glucose_tracker:
                mMasterFragment.loadFragment(new BloodGlucoseTrackerFragment(), true);
                break;
            case R.id.kidney_function_tracker:
                mMasterFragment.loadFragment(new KidneyFunctionTrackerFragment(), true);
                break;
            case R.id.back:
                mMasterFragment.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is read again on every resume rather than stored once, so it follows whichever
        // fragment the activity reports as current.
        mMasterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }
}

/*
 * Shows a doctor's medical and non-medical achievements as a vertical list of text rows fetched
 * from the network. onCreateView inflates the layout and finds the container. Then, if the
 * arguments carry a serializable payload, it requests the doctor's profile details by id, with
 * this fragment as the response handler. onSuccess accepts only a profile detail bean and appends
 * one row per achievement to the container. onResume hides the host activity's bottom menu, which
 * requires the host to be a QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

public class DoctorDetailAchievements extends Fragment implements NetworkResponseHandler {


    private View mParentView;
    /**
     * Holds the last profile response. It is set in onSuccess before the rows are built from it.
     */
    private DoctorProfileDetailResponseBean patientBean;
    /**
     * The doctor taken from the payload argument; its id keys the profile request.
     */
    private FindDoctorResponseListBean mDoctorbean;
    private LinearLayout mAchievementsContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_achievements, container, false);
        initUIComponents();
        return mParentView;
    }

    @Override
    public void onResume() {
        // This cast fails with a ClassCastException if the fragment is hosted by any other
        // activity.
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }


    /**
     * The container must be found before loading, because the response callback adds rows to it.
     */
    private void initUIComponents() {
        mAchievementsContainer = mParentView.findViewById(R.id.achievements_list_container);
        loadAchievements();
    }

    private void loadAchievements() {

        // With no arguments or no payload, nothing is requested and the list stays empty.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mDoctorbean = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
            // The generic handler wraps this fragment, so the result comes back through onSuccess
            // or onError.
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
            FindDoctorServiceInterface lDoctorService = mNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
            lDoctorService.getDoctorProfileDetails(mDoctorbean.getDoctorId(),mNetworkManager);
        }
    }


    @Override
    public void onSuccess(Object responseBean) {
        // The response may arrive after the fragment has left its activity. Without a context,
        // getResources and getActivity cannot serve the row building, so the response is dropped.
        if (getContext() != null) {
            if (responseBean instanceof DoctorProfileDetailResponseBean) {
                patientBean = (DoctorProfileDetailResponseBean) responseBean;
                setupAchievements();

            }
        }
    }

    /**
     * Builds one text view per achievement. The first item gets only a 5dp left padding, and later
     * items also get 5dp top padding to space them. Each view is added to the achievements list.
     */
    private void setupAchievements() {
        // Both achievement arrays must be non-null, because their lengths are read directly; an
        // empty array adds no rows.
        for(int lCount = 0 ; lCount < patientBean.getMedicalAchievements().length ; lCount++)
        {
            QupTextView mAchievements = new QupTextView(getActivity());
            mAchievements.setText(patientBean.getMedicalAchievements()[lCount]);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX. getDimension already returns pixels, so the
            // size is applied without a second scaling.
            mAchievements.setTextSize(0,getResources().getDimension(R.dimen.font_size_15));
            mAchievements.setTextColor(getResources().getColor(R.color.text_dark_grey));
            if(lCount ==0)
            {
                mAchievements.setPadding(Utils.convertDpToPixel(5,getActivity()),0,0,0);
            }
            else
            {
                mAchievements.setPadding(Utils.convertDpToPixel(5,getActivity()),Utils.convertDpToPixel(5,getActivity()),0,0);
            }
            // Rows are only ever appended, so each successful response adds to whatever the
            // container already holds.
            mAchievementsContainer.addView(mAchievements);

        }
        int height = patientBean.getMedicalAchievements().length;
        // The second loop restarts the count, so the first non-medical row also gets no top
        // padding and sits right under the last medical row. For example, two medical entries and
        // one non-medical entry get top paddings of none, 5dp, then none.
        for(int lCount = 0 ; lCount < patientBean.getNonMedicalAchievements().length ; lCount++)
        {
            QupTextView mAchievements = new QupTextView(getActivity());
            mAchievements.setText(patientBean.getNonMedicalAchievements()[lCount]);
            mAchievements.setTextSize(0,getResources().getDimension(R.dimen.font_size_15));
            mAchievements.setTextColor(getResources().getColor(R.color.text_dark_grey));
            if(lCount ==0)
            {
                mAchievements.setPadding(Utils.convertDpToPixel(5,getActivity()),0,0,0);
            }
            else
            {
                mAchievements.setPadding(Utils.convertDpToPixel(5,getActivity()),Utils.convertDpToPixel(5,getActivity()),0,0);
            }
            mAchievementsContainer.addView(mAchievements);
        }
        int social = patientBean.getNonMedicalAchievements().length;
    }

    @Override
    public void onError(Object errorBean) {

    }
}

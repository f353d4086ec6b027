/*
 * Shows a landing screen titled from R.string.tools with cards for past checkups, vaccination,
 * health tracker, medical record and the from_your_doctor_for_you screen, and opens the matching
 * fragment through the host's MasterFragment when one is tapped. On creation it asks whether
 * vaccination is enabled; that answer, success or the VIM001 error, triggers the health-tracker
 * request, so the two run one after the other and each result shows or hides its card and a
 * companion view (view3 or view2). Results arrive through onSuccess and onError, which tell
 * responses apart by bean type or error code. The host activity must be a QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.more.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.checkups.fragment.CheckupsLandingFragmentRD;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilySelfDetailsFragment;
import app.com.qproject.source.postlogin.features.fragment.MyMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.HealthTrackerFragment;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.more.fragment.bean.HealthTrackerMappingBean;
import app.com.qproject.source.postlogin.features.more.fragment.bean.VaccinationMappingBean;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.vaccination.fragment.VaccinationLandingFragment;

import java.util.ArrayList;

import retrofit.RestAdapter;

public class MoreLandingFragment extends Fragment implements View.OnClickListener ,NetworkResponseHandler{

    private View mParentView;
    private CardView vaccination;
    private CardView medicalRecord;
    /**
     * Set in onResume from the host activity; every onClick branch relies on it being set.
     */
    private MasterFragment mMasterFragment;
    private CardView pastCheckups;
    private CardView healthTracker;
    private CardView sharedByYourDoctor;
    private ImageView back;
    /**
     * Kept only when the health-tracker mapping reports the feature enabled; otherwise it stays
     * null and is still passed as the health tracker payload.
     */
    private HealthTrackerMappingBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.more_landing_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        // Starts the request chain; getHealthTrackerMapping is only called from the responses to
        // this request.
        getVaccinationMapping();
        return mParentView;
    }

    private void getVaccinationMapping() {
        // The network manager serves as the Retrofit callback and wraps a GenericResponseHandler
        // built with this fragment, so the result comes back to onSuccess or onError.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter baseadapter = networkManager.getBaseAdapter(getActivity());
        HomeServiceClass serviceClass = baseadapter.create(HomeServiceClass.class);
        serviceClass.getVaccinationMapping("app.com.qproject.sampleclinic", networkManager);
    }
    private void getHealthTrackerMapping() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter baseadapter = networkManager.getBaseAdapter(getActivity());
        HomeServiceClass serviceClass = baseadapter.create(HomeServiceClass.class);
        serviceClass.getHealthTrackerMapping("app.com.qproject.sampleclinic", networkManager);
    }

    private void initUIComponents() {
        vaccination =  (CardView)mParentView.findViewById(R.id.vaccination);
        healthTracker = (CardView)mParentView.findViewById(R.id.health_tracker);
        medicalRecord = (CardView)mParentView.findViewById(R.id.my_medical_record);
        medicalRecord.setOnClickListener(this);
        pastCheckups = (CardView)mParentView.findViewById(R.id.past_checkups);
        pastCheckups.setOnClickListener(this);
        back=(ImageView)mParentView.findViewById(R.id.back);
        sharedByYourDoctor = (CardView)mParentView.findViewById(R.id.from_your_doctor_for_you);
        sharedByYourDoctor.setOnClickListener(this);
        back.setVisibility(View.GONE);
        back.setOnClickListener(this);
        vaccination.setOnClickListener(this);
        healthTracker.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).setTitle(getString(R.string.tools));
        // Fetched on every resume so navigation goes through whichever MasterFragment the host
        // reports as current.
        mMasterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment();
        ((QupHomeActivity)getActivity()).hideRightMenu();
        ((QupHomeActivity)getActivity()).setLeftChevron();
        ((QupHomeActivity)getActivity()).showBottomMenu();
        ((QupHomeActivity)getActivity()).hideBookNow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.past_checkups:
                mMasterFragment.loadFragment(new CheckupsLandingFragmentRD(), true);
                break;
            case R.id.vaccination:
                mMasterFragment.loadFragment(new VaccinationLandingFragment(), true);
                break;
            case R.id.health_tracker:
                // The health tracker screen gets the stored mapping bean under the payload key; it
                // is null if tapped before an enabled mapping arrived.
                HealthTrackerFragment healthTrackerFragment = new HealthTrackerFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", bean);
                healthTrackerFragment.setArguments(bundle);
                mMasterFragment.loadFragment(healthTrackerFragment, true);
                break;
            case R.id.my_medical_record:
                mMasterFragment.loadFragment(new MyMedicalRecordFragment(), true);
                break;
            case R.id.from_your_doctor_for_you:
                mMasterFragment.loadFragment(new FromYourDoctorForYou(), true);
                break;
        }
    }
    /**
     * Opens the member's details screen with the member bean under the payload key.
     */
    private void navigateToMyProfile(MyFamilyListResponseBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", bean);
        MyFamilySelfDetailsFragment myFamilyMeSelfFragment = new MyFamilySelfDetailsFragment();
        myFamilyMeSelfFragment.setArguments(bundle);
        mMasterFragment.loadFragment(myFamilyMeSelfFragment, true);
    }

    /**
     * Asks for the family member list of the mobile number cached under mobile_number; the list
     * comes back to onSuccess as MyFamilyListResponseBean items.
     */
    private void getMemberList() {
        DataCacheManager sharedPrefs = DataCacheManager.getInstance(getActivity());
        String userMobile = sharedPrefs.getData("mobile_number");
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter baseAdapter = networkManager.getBaseAdapter(getActivity());
        GetMemberServiceInterface memberListService = baseAdapter.create(GetMemberServiceInterface.class);
        memberListService.getAllMemberList(userMobile, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The getContext check drops responses that arrive after the fragment is detached; the
        // size and first-element checks identify a non-empty member list before it is cast.
        if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList)responseBean).size()>0 && ((ArrayList)responseBean).get(0) instanceof MyFamilyListResponseBean) {
            for (int i = 0; i < ((ArrayList) responseBean).size(); i++) {
                // Opens the first member whose relation name equals self, ignoring case, then
                // stops; a list with no such member does nothing. Each member checked needs
                // non-null relation info and name.
                if (((MyFamilyListResponseBean) ((ArrayList) responseBean).get(i)).getRelationInfo().getRelationName().equalsIgnoreCase("self")) {
                    navigateToMyProfile((MyFamilyListResponseBean) ((ArrayList) responseBean).get(i));
                    break;
                }
            }
        } else if (getContext() != null && responseBean instanceof VaccinationMappingBean) {
            // Enabled shows the vaccination card and view3, disabled hides both; either way the
            // health-tracker request follows.
            if (((VaccinationMappingBean) responseBean).getEnableVaccination()) {
                vaccination.setVisibility(View.VISIBLE);
                mParentView.findViewById(R.id.view3).setVisibility(View.VISIBLE);
            } else {
                vaccination.setVisibility(View.GONE);
                mParentView.findViewById(R.id.view3).setVisibility(View.GONE);
            }
            getHealthTrackerMapping();
        } else if (getContext() != null && responseBean instanceof HealthTrackerMappingBean) {
            if (((HealthTrackerMappingBean) responseBean).getEnableHealthTracker()) {
                // The bean is kept only in the enabled case, since only then is the card visible
                // to tap.
                this.bean = (HealthTrackerMappingBean) responseBean;
                mParentView.findViewById(R.id.view2).setVisibility(View.VISIBLE);
                healthTracker.setVisibility(View.VISIBLE);
            } else {
                mParentView.findViewById(R.id.view2).setVisibility(View.GONE);
                healthTracker.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Other error types and codes are ignored, leaving cards as the layout set them; a
        // vaccination failure other than VIM001 never starts the health-tracker request.
        if(errorBean instanceof ErrorBean){
            switch (((ErrorBean) errorBean).getError_code()){
                // VIM001 hides the vaccination card like a disabled mapping and still moves on to
                // the health-tracker request.
                case "VIM001":
                    mParentView.findViewById(R.id.view3).setVisibility(View.GONE);
                    vaccination.setVisibility(View.GONE);
                    getHealthTrackerMapping();
                    break;
                // HTM001 hides the health tracker card and ends the chain.
                case "HTM001":
                    mParentView.findViewById(R.id.view2).setVisibility(View.GONE);
                    healthTracker.setVisibility(View.GONE);
                    break;
            }

        }
    }
}

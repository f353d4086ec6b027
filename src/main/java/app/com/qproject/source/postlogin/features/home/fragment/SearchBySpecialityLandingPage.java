/*
 * Runs a three-step search wizard: the user picks localities in the configured city, then a doctor
 * category, then a speciality, and the last Next press opens FindBySpecialityHomeFragment with
 * those choices. One RecyclerView shows the list for the active tab, and resetTab swaps its
 * adapter. Every list is fetched over the network through handlers that send each reply back to
 * onSuccess, which tells the replies apart by type. The adapters report picks through the
 * SearchBySpecialityInterface callbacks, which update the breadcrumb, step counter and Next
 * button, and currentTabIndex then decides what the next Next press does.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.fragment.FindBySpecialityHomeFragment;
import app.com.qproject.source.postlogin.features.home.Interface.SearchBySpecialityInterface;
import app.com.qproject.source.postlogin.features.home.adapter.CitySelectionAdapter;
import app.com.qproject.source.postlogin.features.home.adapter.MedicationSelectionAdapter;
import app.com.qproject.source.postlogin.features.home.adapter.SpecilisationSelectionAdapter;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.DoctorSpecialityResponseBean;
import app.com.qproject.source.postlogin.features.location.Interface.LocationServiceClass;
import app.com.qproject.source.postlogin.features.location.bean.ExistingLocationResponseBean;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class SearchBySpecialityLandingPage extends Fragment implements NetworkResponseHandler, View.OnClickListener, SearchBySpecialityInterface {
    @BindView(R.id.tab_indicator_1)
    View mTabIndicator1;
    @BindView(R.id.tab_indicator_2)
    View mTabIndicator2;
    @BindView(R.id.tab_indicator_3)
    View mTabIndicator3;
    @BindView(R.id.close_action)
    ImageView mCloseAction;
    @BindView(R.id.page_position_label)
    TextView mLabelPosition;
    @BindView(R.id.tab_list_title)
    TextView mListTitle;
    @BindView(R.id.breadcrumb_label)
    TextView mBreadCrumb;
    @BindView(R.id.next_btn_title)
    TextView mNextActionTitle;
    @BindView(R.id.tab_label_1)
    TextView mTabLabel1;
    @BindView(R.id.tab_label_2)
    TextView mTabLabel2;
    @BindView(R.id.tab_label_3)
    TextView mTabLabel3;
    @BindView(R.id.tab_locality)
    LinearLayout mTabLocality;
    @BindView(R.id.tab_medications)
    LinearLayout mTabMedication;
    @BindView(R.id.tab_specialisation)
    LinearLayout mTabSpecialisation;
    @BindView(R.id.kids_switch)
    LinearLayout mKidsSwitch;
    @BindView(R.id.btn_next)
    RelativeLayout mNextAction;
    @BindView(R.id.kids_switch_label)
    TextView mKidsSwitchLabel;
    @BindView(R.id.kids_switch_icon)
    ImageView mKidsSwitchIcon;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Localities last reported by the locality adapter; on the final step their area names become
     * the area list handed to the results fragment.
     */
    private ArrayList<LocationDetails> selectedLocalitiesArray;
    private ArrayList<LocationDetails> mAreaData;
    CitySelectionAdapter mLocalityAdapter;
    MedicationSelectionAdapter mMedicationAdapter;
    /**
     * Wizard step that Next acts on: 0 for locality, 1 for category, 2 for speciality. The
     * selection callbacks also set it, so it always matches the latest pick.
     */
    int currentTabIndex = 0;
    CityListResponseBean mPreSelectedCitybean;
    SpecilisationSelectionAdapter mSpeciclisationAdapter;

    String selectedLocality;
    String selectedMedication;
    DoctorSpecialityResponseBean selectedMedicationBean;
    String selectedSpecilisation;
    /**
     * The first two flags gate taps on tabs 2 and 3: those tabs can only be reopened once Next has
     * reached them. Any new locality pick clears both flags.
     */
    boolean isMedicationSelection;
    boolean isSpecialisationSelection;
    boolean isAreaSelection;
    private View mParentView;
    /**
     * mSpecialityList is the full reply for the chosen category, and mSpecialityListSelected is
     * what the adapter shows, either the same list or the kids-only subset.
     */
    private ArrayList<DoctorSpecialityResponseBean> mMedicationList;
    private ArrayList<DoctorSpecialityDetailResponseBean> mSpecialityList;
    private ArrayList<DoctorSpecialityDetailResponseBean> mSpecialityListSelected;
    /**
     * Host that the results fragment is pushed onto; it is taken from the activity in onResume, so
     * it is set before any click can reach the final step.
     */
    MasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.search_by_speciality_landing_page, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Binding must come before initUIComponents, because that method uses the @BindView fields
        // straight away.
        ButterKnife.bind(this, mParentView);
        initUIComponents();
        return mParentView;
    }

    /**
     * Speciality bean from the last onSpecilitySelected call; its id and name fill the bundle for
     * the results screen.
     */
    DoctorSpecialityDetailResponseBean selectedSpecialisation;

    private void initUIComponents() {
        // The cached entity config supplies a key, and the city bean stored under that key gives
        // the city name used for the locality request and saved on the final step.
        EntityIdListResposeBean mEntityIdListResposeBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        mPreSelectedCitybean = DataCacheManager.getInstance(getActivity()).getData(mEntityIdListResposeBean.getMappedCity(), CityListResponseBean.class);
        isAreaSelection = true;
        isMedicationSelection = false;
        isSpecialisationSelection = false;

        mCloseAction.setOnClickListener(this);
        mTabLocality.setOnClickListener(this);
        mTabMedication.setOnClickListener(this);
        mTabSpecialisation.setOnClickListener(this);
        mNextAction.setOnClickListener(this);
        // Next stays disabled until onLocalitySelected reports a non-empty label.
        mNextAction.setEnabled(false);
        mKidsSwitch.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The kids filter only applies to specialities, so it stays hidden until resetTab(3) shows
        // it.
        mKidsSwitch.setVisibility(View.GONE);

        setKidsSwitch(false);
        // Both requests start together and can answer in either order. Only the area reply changes
        // the screen; the category reply is just stored for step 1.
        getAreas();
        getMedications();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onSuccess(Object responseBean) {
        // All three requests share this handler, so the reply type picks the branch.
        if (responseBean instanceof ExistingLocationResponseBean) {
            mAreaData = ((ExistingLocationResponseBean) responseBean).getAREA();
            if (mAreaData != null) {
                // Every area is marked with type "0" before the adapter is built from the list.
                for (int index = 0; index < mAreaData.size(); index++) {
                    mAreaData.get(index).setType("0");
                }
                mLocalityAdapter = new CitySelectionAdapter(getActivity(), mAreaData, this);
                // The locality tab and its list appear only once the areas have arrived.
                resetTab(1);
            }
        } else {
            // Lists are recognised by the type of their first element, so an empty reply matches
            // neither branch. With an empty category reply mMedicationList stays null, and Next on
            // step 0 then asks for it again.
            if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof DoctorSpecialityResponseBean) {
                mMedicationList = (ArrayList<DoctorSpecialityResponseBean>) responseBean;
            } else if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof DoctorSpecialityDetailResponseBean) {
                mSpecialityList = (ArrayList<DoctorSpecialityDetailResponseBean>) responseBean;
                // Both fields point to the same list object. The kids toggle later gives
                // mSpecialityListSelected a new list, so the full list stays intact.
                mSpecialityListSelected = (ArrayList<DoctorSpecialityDetailResponseBean>) responseBean;
                mSpeciclisationAdapter = new SpecilisationSelectionAdapter(mSpecialityListSelected, this, getContext());
                // This is where step 3 is actually shown: Next on step 1 only sends the request.
                resetTab(3);
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kids_switch:

                // Toggling the filter clears every speciality pick, so Next is disabled and the
                // breadcrumb and counter go back to the step-2 state.
                mSpecialityListSelected = new ArrayList<>();
                for (int index = 0; index < mSpecialityList.size(); index++) {
                    mSpecialityList.get(index).setSelected(false);
                }
                mNextAction.setEnabled(false);
                mBreadCrumb.setText(selectedLocality + " > " + selectedMedication);
                mLabelPosition.setText("2/3");
                // The switch's selected state is its current value. Turning it off restores the
                // full list; turning it on keeps only kid-applicable entries. For example, 5
                // specialities with 2 applicable to kids leaves a 2-item list.
                if (mKidsSwitch.isSelected()) {
                    setKidsSwitch(false);
                    mSpecialityListSelected = mSpecialityList;
                } else {
                    setKidsSwitch(true);
                    for (int index = 0; index < mSpecialityList.size(); index++) {
                        if (mSpecialityList.get(index).isSpecialityApplicableForKids()) {
                            mSpecialityListSelected.add(mSpecialityList.get(index));
                        }
                    }
                }
                mSpeciclisationAdapter.addItems(mSpecialityListSelected);
                break;
            case R.id.btn_next:
                // Step 0: if the category reply has not arrived or was empty, Next only asks for
                // it again and stays on this step.
                if (currentTabIndex == 0) {
                    if (mMedicationList == null) {
                        getMedications();
                        break;
                    }
                    currentTabIndex = 1;
                    isMedicationSelection = true;
                    mNextActionTitle.setText(R.string.next);
                    mNextAction.setEnabled(false);
                    // Old selection marks are cleared before a new adapter is built, so a category
                    // picked earlier does not show as chosen.
                    for (int index = 0; index < mMedicationList.size(); index++) {
                        mMedicationList.get(index).setSelected(false);
                    }
                    mMedicationAdapter = new MedicationSelectionAdapter(mMedicationList, this, getContext());
                    resetTab(2);
                } else if (currentTabIndex == 1) {
                    // Step 1: resets the kids filter and requests specialities for the chosen
                    // category. Tab 3 opens later, in onSuccess, when the reply arrives.
                    setKidsSwitch(false);
                    currentTabIndex = 2;
                    isSpecialisationSelection = true;
                    mNextAction.setEnabled(false);
                    mNextActionTitle.setText(R.string.spe_show_result);
                    getSpecialisation(selectedMedicationBean.getSpecialityCategoryId());
                } else if (currentTabIndex == 2) {
                    // Step 2: collects area names in the order they were chosen, saves the city
                    // name in the cache, and pushes the results fragment with the speciality id,
                    // its name and the area list.
                    ArrayList<String> mainArearray= new ArrayList<>();
                    for(int i=0;i<selectedLocalitiesArray.size();i++){
                        mainArearray.add(selectedLocalitiesArray.get(i).getAreaName());
                    }
                    DataCacheManager.getInstance(getActivity()).storeData("user_seleced_city", mPreSelectedCitybean.getCityName());
                    Bundle bundle = new Bundle();
                    bundle.putString("payload", selectedSpecialisation.getSpecialityId());
                    bundle.putString("payload_speciality_name", selectedSpecialisation.getName());
                    bundle.putStringArrayList("payload_area_list", mainArearray);
                    FindBySpecialityHomeFragment findBySpecialityHomeFragment = new FindBySpecialityHomeFragment();
                    findBySpecialityHomeFragment.setArguments(bundle);
                    mMasterFragment.loadFragment(findBySpecialityHomeFragment, true);
                }
                break;
            case R.id.tab_medications:
                // Tabs 2 and 3 respond only after Next has unlocked them; the locality tab always
                // responds.
                if (isMedicationSelection) {
                    resetTab(2);
                }
                break;
            case R.id.tab_specialisation:
                if (isSpecialisationSelection) {
                    resetTab(3);
                }
                break;
            case R.id.tab_locality:
                resetTab(1);
                break;
            case R.id.close_action:
                getActivity().onBackPressed();
                break;

        }
    }

    private void resetTab(int tab_index) {
        // Everything is disabled first and then one tab is enabled, so exactly one tab looks
        // active for indices 1 to 3. Any other index leaves all three disabled.
        mTabIndicator1.setEnabled(false);
        mTabIndicator2.setEnabled(false);
        mTabIndicator3.setEnabled(false);
        mTabLabel1.setEnabled(false);
        mTabLabel2.setEnabled(false);
        mTabLabel3.setEnabled(false);

        switch (tab_index) {
            case 1:
                mTabIndicator1.setEnabled(true);
                mTabLabel1.setEnabled(true);
                mKidsSwitch.setVisibility(View.GONE);
                mListTitle.setText(getString(R.string.spe_list_title));
                // If the area reply has not arrived yet, this adapter is still null and the list
                // shows nothing.
                mRecyclerView.setAdapter(mLocalityAdapter);
                break;
            case 2:
                mTabIndicator2.setEnabled(true);
                mTabLabel2.setEnabled(true);
                mKidsSwitch.setVisibility(View.GONE);
                mListTitle.setText(R.string.spe_list_title_1);
                mRecyclerView.setAdapter(mMedicationAdapter);
                break;
            case 3:
                mTabIndicator3.setEnabled(true);
                mTabLabel3.setEnabled(true);
                mKidsSwitch.setVisibility(View.VISIBLE);
                mListTitle.setText(R.string.spe_list_title_2);
                mRecyclerView.setAdapter(mSpeciclisationAdapter);
                break;
        }
    }

    /**
     * Sets both the selected state, which onClick reads to decide the toggle direction, and the
     * icon and label colour that show it.
     */
    private void setKidsSwitch(boolean isSelected) {
        if (isSelected) {
            mKidsSwitch.setSelected(isSelected);
            mKidsSwitchIcon.setImageResource(R.drawable.child_with_a_balloon_active);
            mKidsSwitchLabel.setTextColor(Color.WHITE);
        } else {
            mKidsSwitch.setSelected(isSelected);
            mKidsSwitchIcon.setImageResource(R.drawable.child_with_a_balloon);
            mKidsSwitchLabel.setTextColor(Color.parseColor("#800f2951"));
        }
    }

    private void getAreas() {

        // Each request wraps this fragment in a GenericResponseHandler, so the reply comes back
        // through onSuccess or onError. The manager itself is passed as the call's callback.
        QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mNetworkManager.getBaseAdapter(getActivity()).create(LocationServiceClass.class).getLocalitiesForCity(mPreSelectedCitybean.getCityName(), mNetworkManager);
    }

    private void getMedications() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mQupNetworkManager.getBaseAdapter(getActivity())
                .create(FindDoctorServiceInterface.class)
                .getDoctorsCategories(mQupNetworkManager);
    }

    private void getSpecialisation(String doc_cat_id) {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mQupNetworkManager.getBaseAdapter(getActivity())
                .create(FindDoctorServiceInterface.class)
                .getSpecialityList(doc_cat_id, mQupNetworkManager);
    }

    @Override
    public void onLocalitySelected(String label, ArrayList<LocationDetails> selectedLocalities) {

        selectedLocalitiesArray = selectedLocalities;
        selectedLocality = label;
        if (label.equals("")) {
            mBreadCrumb.setVisibility(View.GONE);
            mNextAction.setEnabled(false);
            mLabelPosition.setText("0/3");
        } else {
            mBreadCrumb.setVisibility(View.VISIBLE);
            mBreadCrumb.setText(label);
            mNextAction.setEnabled(true);
            mLabelPosition.setText("1/3");
        }
        currentTabIndex = 0;
        isSpecialisationSelection = false;
        isMedicationSelection = false;
        mNextActionTitle.setText(R.string.next);
    }

    @Override
    public void onMedicationSelected(DoctorSpecialityResponseBean medicationBean) {
        currentTabIndex = 1;
        selectedMedication = medicationBean.getName();
        mBreadCrumb.setText(selectedLocality + " > " + selectedMedication);
        selectedMedicationBean = medicationBean;
        mLabelPosition.setText("2/3");
        mNextAction.setEnabled(true);
        isSpecialisationSelection = false;
        mNextActionTitle.setText(R.string.next);

    }

    @Override
    public void onSpecilitySelected(DoctorSpecialityDetailResponseBean selectedSpecialisation) {
        currentTabIndex = 2;

        this.selectedSpecialisation = selectedSpecialisation;

        selectedSpecilisation = selectedSpecialisation.getName();
        mBreadCrumb.setText(selectedLocality + " > " + selectedMedication + " > " + selectedSpecilisation);
        mLabelPosition.setText("3/3");
        mNextAction.setEnabled(true);
        mNextActionTitle.setText(R.string.spe_show_result);
    }
}

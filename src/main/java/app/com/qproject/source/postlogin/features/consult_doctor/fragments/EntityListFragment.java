package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityDetailFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityServiceFragmentRd;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shows one entity with three tabs (details, doctors, services), each hosted as a child fragment
 * in the same container.
 */
public class EntityListFragment extends Fragment implements View.OnClickListener, QupBackEventListner {
    /** The member variable holding the default view. */
    private View mParentView;

    /** The member variable holding the unbinder to be unbound in onDestroy. */
    private Unbinder unbinder;

    /** The member variable holding the doctors tab view. */
    @BindView(R.id.entity_doctors_tab)
    RelativeLayout mDoctorsTab;

    /** The member variable holding the services tab view. */
    @BindView(R.id.entity_services_tab)
    RelativeLayout mServicesTab;

    /** The member variable holding the tab container. */
    @BindView(R.id.tabs_container)
    FrameLayout mFragmentContainer;
    /** The member variable holding the details highlighter view. */
    @BindView(R.id.details_highlighter)
    View mDetailsHighlighter;

    /** The member variable holding the doctors highlighter view. */
    @BindView(R.id.doctors_highlighter)
    View mDoctorsHighlighter;

    /** The member variable holding the services highlighter view. */
    @BindView(R.id.services_highlighter)
    View mServicesHighlighter;

    /** The member variable holding the doctors label view. */
    @BindView(R.id.doctors_label)
    TextView mDoctorslabel;

    /** The member variable holding the services label view. */
    @BindView(R.id.services_label)
    TextView mServiceslabel;

    /** The member variable holding the details label view. */
    @BindView(R.id.details_label)
    TextView mDetailsLabel;

    @BindView(R.id.hospital_name)
    TextView mHospitalName;

    /** The member variable holding the reference to the entity doctors fragment. */
    private ConsultationDoctorsFragment mEntityDoctorsFragment;

    /** The member variable holding the reference to the entity details fragment. */
    private EntityDetailFragmentRd mEntityDetailFragment;

    /** The member variable holding the reference to the entity services fragment. */
    private EntityServiceFragmentRd mEntityServiceFragment;

    /** The member variable holding the back button. */
    @BindView(R.id.back)
    ImageButton mBackButton;

    /** Member variable holding the fragment reference for fragment navigation. */
    private MasterFragment mMasterFragment;

    @BindView(R.id.gradient_view)
    ImageView mGradientView;

    @BindView(R.id.entity_details_tab)
    RelativeLayout mDetailsTab;

    /** The member variable holding the tab selection. */
    private EntityListFragment.TAB_SELECTION mSelectedtab = EntityListFragment.TAB_SELECTION.DETAILS;

    /**
     * Returns true only when opened with navigate_to_page HOME; any other value lets the default
     * back handling run. A missing argument bundle or key throws here.
     */
    @Override
    public boolean onBackPressed() {
        if(getArguments().getString("navigate_to_page").equalsIgnoreCase("HOME")){
            ((QupHomeActivity)getActivity()).navigateToHome();
            return true;
        }
        return false;
    }

    /**
     * Tab selection enum
     */

    private enum TAB_SELECTION {
        DETAILS, DOCTORS, SERVICES
    }

    /**
     * Init the layout file of the fragment.
     *
     * @param inflater LayoutInflater instance
     * @param container ViewGroup instance.
     * @param savedInstanceState savedInstanceState
     *
     * @return mParentView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied.
        mParentView = inflater.inflate(R.layout.entity_information_fragment, null);
        // Swallows touches so they do not reach fragments underneath this one.
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Must run before initUiComponents, which reads the bound views.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    /**
     * Initialize the UI components.
     */
    private void initUiComponents() {
        mDetailsTab.setOnClickListener(this);
        mDoctorsTab.setOnClickListener(this);
        mServicesTab.setOnClickListener(this);
        mBackButton.setOnClickListener(this);

        Bundle initArguement = new Bundle();
        // Without a payload the child fragments get no entity id and the hospital name stays
        // unset.
        if(getArguments() != null && getArguments().getSerializable("payload") != null ){
            FindEntityResponseBean entityBean = (FindEntityResponseBean) getArguments().getSerializable("payload");
            initArguement.putString("payload", entityBean.getEntityId());
            mHospitalName.setText(entityBean.getName());
        }
        // Unlike the payload check above, this assumes getArguments() is non-null.
        initArguement.putString("coming_from_payload", getArguments().getString("coming_from_payload"));
        initArguement.putString("payload_speciality_name", getArguments().getString("payload_speciality_name"));
        // The doctors tab is the starting tab even though the field defaults to DETAILS.
        mSelectedtab = EntityListFragment.TAB_SELECTION.DOCTORS;

        mEntityDetailFragment = new EntityDetailFragmentRd();
        // All three child fragments share this one Bundle instance.
        mEntityDetailFragment.setArguments(initArguement);

        mEntityDoctorsFragment = new ConsultationDoctorsFragment();
        mEntityDoctorsFragment.setArguments(initArguement);

        // The doctors fragment can switch the selection back to DETAILS; that only takes effect on
        // the next handletabSelection call, such as the next onResume.
        mEntityDoctorsFragment.setmListner(new ConsultationDoctorsFragment.DoctorSpecialityHandlingListner(){

            @Override
            public void onNoSpecialitySelectedForDoctor() {
                //if there is no speciality selected, change to details
                mSelectedtab = EntityListFragment.TAB_SELECTION.DETAILS;
            }
        });

        mEntityServiceFragment = new EntityServiceFragmentRd();
        mEntityServiceFragment.setArguments(initArguement);
        // Re-reads the view already bound by ButterKnife; the result is the same view.
        mGradientView = (ImageView) mParentView.findViewById(R.id.gradient_view);
        configureAppforTheme();

    }

    private void configureAppforTheme(){
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);

        // getCurrentFragment is read on every resume so back navigation uses the container active
        // at that time.
        if (isAdded()) {
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
            // Reloads the selected tab's fragment each time the fragment resumes.
            handletabSelection();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran, so there is nothing to release.
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back from HOME mode returns to a fresh consultation screen instead of popping
                // the stack.
                if(getArguments().getString("navigate_to_page").equalsIgnoreCase("HOME")){
                    mMasterFragment.loadFragment(new ConsultationFragment(), true);
                }else {
                    mMasterFragment.onBackPressed();
                }
                break;
            case R.id.entity_details_tab:
                mSelectedtab = EntityListFragment.TAB_SELECTION.DETAILS;
                handletabSelection();
                break;
            case R.id.entity_doctors_tab:
                mSelectedtab = EntityListFragment.TAB_SELECTION.DOCTORS;
                handletabSelection();
                break;
            case R.id.entity_services_tab:
                mSelectedtab = EntityListFragment.TAB_SELECTION.SERVICES;
                handletabSelection();
                break;
        }
    }

    /**
     * Exactly one highlighter is visible and its label at full opacity; the other two are dimmed
     * to 0.56.
     */
    private void handletabSelection() {
        switch (mSelectedtab) {
            case DETAILS:
                mDetailsHighlighter.setVisibility(View.VISIBLE);
                mDoctorsHighlighter.setVisibility(View.GONE);
                mServicesHighlighter.setVisibility(View.GONE);
                mDetailsLabel.setAlpha(1.0F);
                mDoctorslabel.setAlpha(0.56F);
                mServiceslabel.setAlpha(0.56F);
                loadFragment(mEntityDetailFragment);
                break;
            case DOCTORS:
                mDetailsHighlighter.setVisibility(View.GONE);
                mDoctorsHighlighter.setVisibility(View.VISIBLE);
                mServicesHighlighter.setVisibility(View.GONE);
                mDetailsLabel.setAlpha(0.56F);
                mDoctorslabel.setAlpha(1.0F);
                mServiceslabel.setAlpha(0.56F);
                loadFragment(mEntityDoctorsFragment);
                break;
            case SERVICES:
                mDetailsHighlighter.setVisibility(View.GONE);
                mDoctorsHighlighter.setVisibility(View.GONE);
                mServicesHighlighter.setVisibility(View.VISIBLE);
                mDetailsLabel.setAlpha(0.56F);
                mDoctorslabel.setAlpha(0.56F);
                mServiceslabel.setAlpha(1.0F);
                loadFragment(mEntityServiceFragment);
                break;
        }
    }

    /**
     * Method to load the fragment.
     *
     * @param payloadFragment Fragment instance to be loaded
     */
    private void loadFragment(Fragment payloadFragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.tabs_container, payloadFragment);
        transaction.commit();
    }
}

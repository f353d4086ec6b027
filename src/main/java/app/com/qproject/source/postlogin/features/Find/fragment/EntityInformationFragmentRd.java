/*
 * Shows one entity's page with a name header, a theme gradient and three tabs (details, doctors,
 * services), each backed by a child fragment swapped into the tabs container. The
 * FindEntityResponseBean under the "payload" argument supplies the header name and the entity id,
 * and that id goes to all three children in one shared Bundle along with two pass-through strings.
 * The current tab is kept in mSelectedtab. Tab clicks and every onResume call handletabSelection,
 * which restyles the tab strip and replaces the child. Back, from the system or the header button,
 * goes home when "navigate_to_page" is "HOME".
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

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
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class EntityInformationFragmentRd extends Fragment implements View.OnClickListener,
        QupBackEventListner {


    private View mParentView;
    private Unbinder unbinder;

    @BindView(R.id.doctors_label)
    TextView mDoctorslabel;

    @BindView(R.id.services_label)
    TextView mServiceslabel;

    @BindView(R.id.details_label)
    TextView mDetailsLabel;

    @BindView(R.id.entity_details_tab)
    RelativeLayout mDetailsTab;

    @BindView(R.id.entity_doctors_tab)
    RelativeLayout mDoctorsTab;

    @BindView(R.id.entity_services_tab)
    RelativeLayout mServicesTab;

    @BindView(R.id.details_highlighter)
    View mDetailsHighlighter;

    @BindView(R.id.doctors_highlighter)
    View mDoctorsHighlighter;

    @BindView(R.id.services_highlighter)
    View mServicesHighlighter;

    @BindView(R.id.hospital_name)
    TextView mHospitalName;

    @BindView(R.id.tabs_container)
    FrameLayout mFragmentContainer;

    @BindView(R.id.back)
    ImageButton mBackButton;

    @BindView(R.id.gradient_view)
    ImageView mGradientView;

    /**
     * The activity's current fragment, fetched on each onResume; the back button hands control to
     * it when not going home, so it must be set before a back click.
     */
    private MasterFragment mMasterFragment;


    /**
     * The three children are created once per initUiComponents call and reused on every tab
     * switch, so a tab keeps the same instance while this view exists.
     */
    private EntityDetailFragmentRd mEntityDetailFragment;
    private EntityDoctorsFragmentRd mEntityDoctorsFragment;
    private EntityServiceFragmentRd mEntityServiceFragment;

    /**
     * The DETAILS start value is overwritten in initUiComponents before any tab is drawn.
     */
    private TAB_SELECTION mSelectedtab = TAB_SELECTION.DETAILS;


    /**
     * Returns true only when it handled the press by going home, and false otherwise; the
     * comparison ignores case, so "home" matches too.
     */
    @Override
    public boolean onBackPressed() {
        if (getArguments().getString("navigate_to_page").equalsIgnoreCase("HOME")) {
            ((QupHomeActivity) getActivity()).navigateToHome();
            return true;
        }
        return false;
    }

    private enum TAB_SELECTION {DETAILS, DOCTORS, SERVICES}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_information_fragment, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // ButterKnife fills the @BindView fields here, so initUiComponents must run after this
        // line or it would touch null views.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mDetailsTab.setOnClickListener(this);
        mDoctorsTab.setOnClickListener(this);
        mServicesTab.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        // One Bundle is shared by all three children; under "payload" it holds only the entity id
        // as a String, unlike this fragment's own "payload", which is the whole bean.
        Bundle bundle = new Bundle();
        // Without a payload bean the children get no "payload" key, and the hospital name is never
        // set.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            FindEntityResponseBean entityResponseBean = (FindEntityResponseBean) getArguments().getSerializable("payload");
            bundle.putString("payload", entityResponseBean.getEntityId());
            mHospitalName.setText(entityResponseBean.getName());
        }

        // These two strings are copied whether or not a payload exists; an absent key comes back
        // from getString as null, and that null is copied.
        bundle.putString("coming_from_payload", getArguments().getString("coming_from_payload"));
        bundle.putString("payload_speciality_name", getArguments().getString("payload_speciality_name"));

        // The doctors tab is shown first
        mSelectedtab = TAB_SELECTION.DOCTORS;

        mEntityDetailFragment = new EntityDetailFragmentRd();
        mEntityDetailFragment.setArguments(bundle);
        mEntityDoctorsFragment = new EntityDoctorsFragmentRd();
        mEntityDoctorsFragment.setArguments(bundle);
        // The callback only changes mSelectedtab and does not redraw, so the details tab appears
        // at the next handletabSelection call, such as the next onResume.
        mEntityDoctorsFragment.setmListner(new EntityDoctorsFragmentRd.DoctorSpecialityHandlingListner() {
            @Override
            public void onNoSpecialitySelectedForDoctor() {
                mSelectedtab = TAB_SELECTION.DETAILS;
            }
        });
        mEntityServiceFragment = new EntityServiceFragmentRd();
        mEntityServiceFragment.setArguments(bundle);

        mGradientView = mParentView.findViewById(R.id.gradient_view);
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
    }

    /**
     * Each resume restyles the activity chrome and calls handletabSelection, so coming back from
     * another screen replaces the current tab's child again; isAdded guards the activity lookup.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        if (isAdded()) {
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
            handletabSelection();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields; the null check covers a destroy where no view was
        // ever created.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Same rule as onBackPressed: "HOME" in any case goes home; otherwise back goes to
            // mMasterFragment, which onResume set.
            case R.id.back: {
                if (getArguments().getString("navigate_to_page").equalsIgnoreCase("HOME")) {
                    ((QupHomeActivity) getActivity()).navigateToHome();
                } else {
                    mMasterFragment.onBackPressed();
                }
                break;
            }

            // Each tab click only records the tab and redraws, so clicking the tab already shown
            // still replaces its child.
            case R.id.entity_details_tab:
                mSelectedtab = TAB_SELECTION.DETAILS;
                handletabSelection();
                break;

            case R.id.entity_doctors_tab:
                mSelectedtab = TAB_SELECTION.DOCTORS;
                handletabSelection();
                break;

            case R.id.entity_services_tab:
                mSelectedtab = TAB_SELECTION.SERVICES;
                handletabSelection();
                break;
        }
    }

    /**
     * The chosen tab gets a VISIBLE highlighter and label alpha 1.0; the other two highlighters
     * are GONE and their labels dimmed to 0.56. For example, DOCTORS shows the doctors bar, dims
     * details and services to 0.56, then loads the doctors child.
     */
    private void handletabSelection() {
        switch (mSelectedtab) {
            case DETAILS:
                mDetailsHighlighter.setVisibility(View.VISIBLE);
                mDoctorsHighlighter.setVisibility(View.GONE);
                mServicesHighlighter.setVisibility(View.GONE);
                mDetailsLabel.setAlpha((float) 1.0);
                mDoctorslabel.setAlpha((float) 0.56);
                mServiceslabel.setAlpha((float) 0.56);
                loadFragment(mEntityDetailFragment);
                break;
            case DOCTORS:
                mDetailsHighlighter.setVisibility(View.GONE);
                mDoctorsHighlighter.setVisibility(View.VISIBLE);
                mServicesHighlighter.setVisibility(View.GONE);
                mDetailsLabel.setAlpha((float) 0.56);
                mDoctorslabel.setAlpha((float) 1.0);
                mServiceslabel.setAlpha((float) 0.56);
                loadFragment(mEntityDoctorsFragment);
                break;
            case SERVICES:
                mDetailsHighlighter.setVisibility(View.GONE);
                mDoctorsHighlighter.setVisibility(View.GONE);
                mServicesHighlighter.setVisibility(View.VISIBLE);
                mDetailsLabel.setAlpha((float) 0.56);
                mDoctorslabel.setAlpha((float) 0.56);
                mServiceslabel.setAlpha((float) 1.0);
                loadFragment(mEntityServiceFragment);
                break;
        }
    }

    /**
     * replace removes whatever child sits in tabs_container and adds the given one; commit runs
     * the swap later on the main thread and throws IllegalStateException if called after the state
     * is saved.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.tabs_container, fragment);
        fragmentTransaction.commit();
    }
}

/*
 * Shows one entity's detail screen as three tabs in a ViewPager, using the serialized entity
 * passed under "payload" in the fragment's arguments. initUIComponents reads the arguments and
 * picks the opening tab from "user_coming_from". It builds the inner adapter only when the entity
 * has a non-empty id, and only after the speciality values are chosen, so the adapter sees them.
 * The adapter creates the three child pages once and hands each the same argument Bundle. The
 * services page also gets a reference back to this fragment, whose navigateToDetailsTab switches
 * to the first tab. onResume re-applies the host activity's title, chevron and menu state each
 * time the screen comes back.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import com.google.android.material.tabs.TabLayout;

public class EntityDetailFragment extends Fragment {

    /**
     * Values of the "user_coming_from" argument: PROCEED opens the first tab, and
     * CALL_FROM_FIND_BY_SPECIALITY opens the second and also carries a speciality id and name.
     */
    public static final String PROCEED = "call_from_proceed";
    public static final String CALL_FROM_FIND_BY_SPECIALITY = "speciality_defined";
    private View mParentView;
    private FindMasterFragment mMasterFragment;
    /**
     * The speciality fields stay null unless both the id and the name arrive non-empty; the
     * adapter copies only the non-null ones into the child pages' arguments.
     */
    private String mComingFrom, mSpecialityId = null, mSpecialityName = null;
    /**
     * Index of the tab shown first; it stays 0 when the origin argument is missing, empty or
     * matches neither constant.
     */
    private int SELECTED_PAGE = 0;
    private ViewPager mPager;
    private EntityDetailSectionsPagerAdapter mSectionsPagerAdapter;
    private FindEntityResponseBean mEntitybean;
    private String entityId;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_detail_page, container, false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {

        // getArguments() is used without a null check, so the fragment must be created with
        // arguments; the host must also be a QupHomeActivity for the casts here and in onResume.
        mEntitybean = (FindEntityResponseBean) getArguments().getSerializable("payload");
        if (mEntitybean != null) {
            entityId = mEntitybean.getEntityId();
            ((QupHomeActivity) getActivity()).setTitle(mEntitybean.getName());
        }
        mPager = mParentView.findViewById(R.id.pager_container);
        mComingFrom = getArguments().getString("user_coming_from");

        // Selecting pager to display
        if (mComingFrom != null && mComingFrom.length() > 0) {
            switch (mComingFrom) {
                case PROCEED:
                    SELECTED_PAGE = 0;
                    break;
                case CALL_FROM_FIND_BY_SPECIALITY:
                    String specialityId = getArguments().getString("coming_from_payload");
                    String specialityName = getArguments().getString("payload_speciality_name");

                    // If this is call for finding by a specialityId then it will have speciality name as well,
                    // Prepare booking data accordingly
                    if (specialityId != null && specialityId.length() > 0
                            && specialityName != null && specialityName.length() > 0) {
                        mSpecialityId = specialityId;
                        mSpecialityName = specialityName;
                    }
                    SELECTED_PAGE = 1;
                    break;
            }
        }

        // Without a non-empty entity id the pager gets no adapter and the tabs are not linked, so
        // the screen shows no pages.
        if (entityId != null && entityId.length() > 0) {
            mSectionsPagerAdapter = new EntityDetailSectionsPagerAdapter(getChildFragmentManager());
            // With three pages, a limit of 2 keeps every page alive whichever tab is current, so
            // switching tabs does not recreate them.
            mPager.setOffscreenPageLimit(2);
            mPager.setAdapter(mSectionsPagerAdapter);
            // setCurrentItem comes after setAdapter because the pager needs its pages before it
            // can move to index 1.
            mPager.setCurrentItem(SELECTED_PAGE);
            TabLayout tabLayout = mParentView.findViewById(R.id.entity_detail_tabs);
            tabLayout.setupWithViewPager(mPager);
        }
    }

    /**
     * Assumes initUIComponents has already run, since mPager is null before onCreateView.
     */
    public void navigateToDetailsTab() {
        mPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).hideKeyboard();
        // A blank title replaces any earlier one when no entity was passed.
        if (mEntitybean != null) {
            ((QupHomeActivity) getActivity()).setTitle(mEntitybean.getName());
        } else {
            ((QupHomeActivity) getActivity()).setTitle(" ");
        }
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        mMasterFragment = (FindMasterFragment) (((QupHomeActivity) getActivity()).getSupportFragmentManager()).findFragmentByTag("FindMasterFragment");
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the three sections/tabs/pages.
     */
    public class EntityDetailSectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the three pages it creates in its constructor, and getItem returns those same
         * instances rather than new ones.
         */
        private final int COUNT_PAGES = 3;
        EntityDetailProfileFragment detailsPage;
        EntityDoctorsFragment doctorsPage;
        EntityServicesFragment servicesPage;

        public EntityDetailSectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            // One Bundle instance becomes the arguments of all three pages, so they read the same
            // payload and speciality values.
            Bundle b = new Bundle();
            b.putSerializable("payload", mEntitybean);
            if (mSpecialityId != null) {
                b.putSerializable("coming_from_payload", mSpecialityId);
            }
            if (mSpecialityName != null) {
                b.putSerializable("payload_speciality_name", mSpecialityName);
            }
            detailsPage = new EntityDetailProfileFragment();
            detailsPage.setArguments(b);
            doctorsPage = new EntityDoctorsFragment();
            doctorsPage.setArguments(b);
            servicesPage = new EntityServicesFragment();
            servicesPage.setTabDetailPage(EntityDetailFragment.this);
            servicesPage.setArguments(b);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    return detailsPage;
                case 1:
                    return doctorsPage;
                case 2:
                    return servicesPage;
            }

            // Any position outside 0 to 2 falls back to the details page, while getPageTitle
            // returns null for such positions.
            return detailsPage;
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return COUNT_PAGES;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.details);
                case 1:
                    return getString(R.string.doctors);
                case 2:
                    return getString(R.string.services);
            }
            return null;
        }

    }
}

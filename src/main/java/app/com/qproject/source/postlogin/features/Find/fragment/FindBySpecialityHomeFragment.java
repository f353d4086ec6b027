/*
 * Shows two tabs, doctors and hospitals, for one speciality taken from this fragment's arguments.
 * initUIComponents reads the speciality id, name and area list and builds the ViewPager and tabs
 * only when both the id and the name are present. SectionsPagerAdapter creates the two list
 * fragments once, each with its own bundle. The back and title clicks return through the
 * FindMasterFragment that onResume finds by tag. The search icon opens FindByNameDoctorFragment
 * with the same arguments and a flag for the current tab.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.fragment.FindByNameDoctorFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FindBySpecialityHomeFragment extends Fragment implements  View.OnClickListener {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private View mParentView;
    private ViewPager mPager;
    ImageView mSearchview;
    ImageView mBackNavigation;
    private TextView mSpecilityName;
    private String specialityId;
    private String specialityName;
    private ArrayList<String> areaList;
    /**
     * Looked up again in every onResume; the click handlers depend on this lookup having run.
     */
    private FindMasterFragment mMasterFragment;


    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
      // The fragment manager attaches the view itself, so the view is not attached to the
      // container here.
      mParentView = inflater.inflate(R.layout.find_by_name_home_fragment,container,false);
      mParentView.setOnTouchListener(new TouchSupressListner());
      initUIComponents();
      return mParentView;
    }

    private void initUIComponents() {
        mSpecilityName = mParentView.findViewById(R.id.selected_specility);
        mBackNavigation = mParentView.findViewById(R.id.back_navigation);
        mBackNavigation.setOnClickListener(this);
        mSpecilityName.setOnClickListener(this);
        mSearchview = mParentView.findViewById(R.id.search_view);
        mSearchview.setOnClickListener(this);
        // The name label is set before the checks. Missing arguments, or an empty id or name,
        // return early and leave the pager without an adapter or tabs.
        if (getArguments() != null) {

            specialityId = getArguments().getString("payload");
            specialityName = getArguments().getString("payload_speciality_name");

            mSpecilityName.setText(specialityName);

            // The area list may be null; it is passed on unchanged to the tabs and to the search
            // screen.
            areaList = getArguments().getStringArrayList("payload_area_list");

            if(specialityId==null || specialityId.length()<=0){
                return;

            }

            if(specialityName==null || specialityName.length()<=0){
                return;

            }

        } else {
            return;
        }

        mPager =  mParentView.findViewById(R.id.pager_container);
        // The child fragment manager makes the tab fragments nested children of this fragment.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(),specialityId,specialityName,areaList);
        mPager.setAdapter(mSectionsPagerAdapter);


        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The keyboard is hidden once a swipe between tabs settles, not while it is still
                // moving.
                if(state==ViewPager.SCROLL_STATE_IDLE){
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mPager.getWindowToken(), 0);
                }

            }
        });
        TabLayout tabLayout = mParentView.findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle, so page 0 is the doctor tab and page 1
        // is the hospital tab.
        tabLayout.setupWithViewPager(mPager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_navigation:
                mMasterFragment.onBackPressed();
                    break;
            case R.id.selected_specility:
                mMasterFragment.onBackPressed();
                break;
            case R.id.search_view:
                Bundle bundle = new Bundle();
                // The flag is true when the doctor tab (page 0) is showing and false for the
                // hospital tab.
                if(mPager.getCurrentItem()==0){
                    bundle.putBoolean("payload_search_type",true);

                }else{
                    bundle.putBoolean("payload_search_type",false);

                }
                bundle.putString("payload",specialityId);
                bundle.putString("payload_speciality_name",specialityName);
                bundle.putStringArrayList("payload_area_list", areaList);

                FindByNameDoctorFragment findByNameDoctorFragment = new FindByNameDoctorFragment();
                findByNameDoctorFragment.setArguments(bundle);
                mMasterFragment.loadFragment(findByNameDoctorFragment,true);
                break;

        }


    }
    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.searchResult));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideKeyboard();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Found by the tag "FindMasterFragment" in the activity's fragment manager and cast to
        // that type.
        mMasterFragment = (FindMasterFragment) ((QupHomeActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");


    }



    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixed page count; getItem and getPageTitle handle positions 0 and 1.
         */
        private final int COUNT_PAGES= 2;

        FindDoctorListFragment doctorFragment;
        FindEntityListFragment entityFragment;

        /**
         * Both bundles carry the speciality id and the area list; only the entity bundle also
         * carries the speciality name.
         */
        public SectionsPagerAdapter(FragmentManager fm,String specialityId,String specialityName,ArrayList<String> areaList) {
            super(fm);
            Bundle doctorBundle = new Bundle();
            doctorBundle.putString("payload",specialityId);
            doctorBundle.putStringArrayList("payload_area_list", areaList);

            Bundle entityBundle = new Bundle();
            entityBundle.putString("payload",specialityId);
            entityBundle.putString("payload_speciality_name", specialityName);
            entityBundle.putStringArrayList("payload_area_list", areaList);

            // Each fragment is created once here, and getItem returns these same instances rather
            // than new ones.
            doctorFragment = new FindDoctorListFragment();
            doctorFragment.setArguments(doctorBundle);
            entityFragment = new FindEntityListFragment();
            entityFragment.setArguments(entityBundle);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.doctor);
                case 1:
                    return getString(R.string.hospital);
            }
            // Positions other than 0 and 1 get no title.
            return null;
        }
        @Override
        public int getCount() {


            return COUNT_PAGES;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return doctorFragment;

                case 1:
                    return entityFragment;
                default:
                    // Any position other than 0 or 1 falls back to the doctor fragment.
                    return doctorFragment;
            }
        }
    }
}

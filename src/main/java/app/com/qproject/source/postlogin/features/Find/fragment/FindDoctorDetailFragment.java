/*
 * Shows one doctor's details in three tabs (profile, practices and achievements), all built from
 * the FindDoctorResponseListBean passed under "payload". initUIComponents builds the pager only
 * when that bean has a non-empty doctor id, and the "user_coming_from" argument then picks the
 * first tab shown. The inner adapter creates the three page fragments once and gives each the same
 * argument bundle. onResume sets up the toolbar and calls the profile page's onResume.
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
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.google.android.material.tabs.TabLayout;

public class FindDoctorDetailFragment extends Fragment {


    /**
     * Values of the "user_coming_from" argument: KNOW_MORE opens the profile tab (0) and
     * MULTIPLE_CLINICS the practices tab (1).
     */
    public static final String KNOW_MORE = "mknwMore";
    public static final String MULTIPLE_CLINICS = "multipleClinics";
    private ViewPager mPager;

    private String doctorId;
    private String mComingFrom;

    private FindDoctorResponseListBean mDoctorbean;

    private FindMasterFragment mMasterFragment;

    private View mParentView;

    private DoctorDetailSectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.doctor_detail_page, container, false);

        initUIComponents();

        return mParentView;
    }

    private void initUIComponents()
    {
        // A missing bean leaves doctorId null, so no pager or tabs are set up.
        mDoctorbean=(FindDoctorResponseListBean)getArguments().getSerializable("payload");

        if(mDoctorbean!=null)
        {
            doctorId=mDoctorbean.getDoctorId();
        }

        mComingFrom = getArguments().getString("user_coming_from");

        if(doctorId!=null&&doctorId.length()>0) {
            mPager = mParentView.findViewById(R.id.pager_container);

            mSectionsPagerAdapter = new DoctorDetailSectionsPagerAdapter(getChildFragmentManager());

            // Keeping two pages off screen means all three pages stay alive whichever tab is
            // shown.
            mPager.setOffscreenPageLimit(2);
            mPager.setAdapter(mSectionsPagerAdapter);

            TabLayout mTabLayout = mParentView.findViewById(R.id.doctor_detail_tabs);

            // Tab labels come from getPageTitle.
            mTabLayout.setupWithViewPager(mPager);
        }

        // Null, empty or unknown values leave the pager on its first tab.
        if(mComingFrom != null && mComingFrom.length() > 0) {
            switch (mComingFrom) {
                case KNOW_MORE:
                    mPager.setCurrentItem(0);
                    break;

                case MULTIPLE_CLINICS:
                    mPager.setCurrentItem(1);
                    break;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();



        // Found by the tag "FindMasterFragment" in the activity's fragment manager, not through
        // this fragment's parent.
        mMasterFragment = (FindMasterFragment) ((QupHomeActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");

        // getItem returns the stored instance, so this calls onResume again on the same profile
        // fragment the pager holds, each time this screen resumes.
        if(mSectionsPagerAdapter!=null)
        mSectionsPagerAdapter.getItem(0).onResume();
    }


    public class DoctorDetailSectionsPagerAdapter extends FragmentPagerAdapter {

        DoctorDetailProfile doctorProfile;
        DoctorDetailPractices doctorPractices;
        DoctorDetailAchievements doctorAchievements;

        /**
         * Matches the three cases handled in getItem and getPageTitle.
         */
        private final int COUNT_PAGES = 3;

        /**
         * Pages are built here once and reused by getItem. All three share one Bundle holding
         * mDoctorbean, which initUIComponents sets before it creates this adapter.
         */
        public DoctorDetailSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle arg = new Bundle();
            arg.putSerializable("payload",mDoctorbean);

            doctorProfile = new DoctorDetailProfile();
            doctorProfile.setArguments(arg);

            doctorPractices = new DoctorDetailPractices();
            doctorPractices.setArguments(arg);

            doctorAchievements = new DoctorDetailAchievements();
            doctorAchievements.setArguments(arg);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return doctorProfile;

                case 1:
                    return doctorPractices;

                case 2:
                    return doctorAchievements;
            }
            // Positions outside 0 to 2 fall back to the profile page, while getPageTitle returns
            // null for them.
            return doctorProfile;
        }

        @Override
        public int getCount() {
            return COUNT_PAGES;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.profile);
                case 1:
                    return getString(R.string.practice_at);
                case 2:
                    return getString(R.string.achievements);
            }
            return null;
        }
    }
}

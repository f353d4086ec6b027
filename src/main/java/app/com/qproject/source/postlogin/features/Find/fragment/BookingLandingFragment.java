/*
 * Hosts a three-tab ViewPager of booking pages: OPD consultation, clinic details and other queues.
 * Each page gets this fragment's argument bundle, and a TabLayout is tied to the pager. This
 * fragment is the time-link callback for the OPD and other-queues pages and switches the pager to
 * the clinic details tab. onResume sets up the activity's toolbar state and looks up the master
 * fragment by tag.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

import com.google.android.material.tabs.TabLayout;

public class BookingLandingFragment extends Fragment implements BookingOpdConsultationFragment.TimeLinkCallbackListner {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private View mParentView;
    private ViewPager mPager;
    private FindMasterFragment mMasterFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_landing_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mPager = mParentView.findViewById(R.id.pager_container);
        // The child fragment manager makes the three pages nested fragments of this one.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mSectionsPagerAdapter);
        // A limit of 2 either side of the current page keeps all three pages alive from any tab,
        // so switching tabs does not rebuild them.
        mPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = mParentView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mPager);
    }

    @Override
    public void onTimeLinkClicked() {
        // Index 1 is the clinic details tab in both getPageTitle and getItem.
        mPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideKeyboard();
        // findFragmentByTag returns null when no fragment has this tag, which leaves the field
        // null.
        mMasterFragment = (FindMasterFragment) ((QupHomeActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");
    }


    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final int COUNT_PAGES = 3;
        BookingOpdConsultationFragment mOpdFragment;
        BookingClinicDetailsFragment mClinicFragment;
        BookingOtherQueuesFragment mOtherQueues;

        /**
         * The three pages are created once per adapter and handed the same Bundle object from
         * getArguments.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle bundle = getArguments();
            mOpdFragment = new BookingOpdConsultationFragment();
            mOpdFragment.setArguments(bundle);
            // Only the OPD and other-queues pages get this fragment as listener; the clinic page
            // has no callback.
            mOpdFragment.setListners(BookingLandingFragment.this);
            mClinicFragment = new BookingClinicDetailsFragment();
            mClinicFragment.setArguments(bundle);
            mOtherQueues = new BookingOtherQueuesFragment();
            mOtherQueues.setArguments(bundle);
            mOtherQueues.setListners(BookingLandingFragment.this);

        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return getString(R.string.opdConsultation);
                case 1:
                    return getString(R.string.clinicDetails);
                case 2:
                    return getString(R.string.otherQueues);

            }
            // Positions outside 0 to 2 get no title.
            return null;
        }

        @Override
        public int getCount() {
            return COUNT_PAGES;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {

            switch (i) {
                case 0:

                    return mOpdFragment;
                case 1:
                    return mClinicFragment;
                case 2:
                    return mOtherQueues;
            }

            // Positions outside 0 to 2 fall back to the OPD page.
            return mOpdFragment;
        }
    }
}

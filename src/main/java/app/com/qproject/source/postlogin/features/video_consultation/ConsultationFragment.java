/*
 * Hosts the consultation screen: two tabs, labelled Active and Done, over a ViewPager filled by
 * ConsultationViewPagerAdapter, plus a button that opens the doctor search. The tabs are wired
 * after the view exists. Each resume hides the home activity's bottom menu and book-now control
 * and caches its current MasterFragment. The new-consultation button and back handling both use
 * that cached fragment, so both rely on a resume having run.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.SearchDoctorFragment;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class ConsultationFragment extends Fragment implements View.OnClickListener, QupBackEventListner {
    ViewPager viewPager;
    ConsultationViewPagerAdapter customViewPagerAdapter;
    private MasterFragment mMasterFragment;
    TabLayout tabLayout;
    private View mParentView;
    private ImageView back;
    FloatingActionButton btnNewConsultation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_consultation, null);
        viewPager = mParentView.findViewById(R.id.viewpager);
        tabLayout = mParentView.findViewById(R.id.sliding_tabs);
        btnNewConsultation = mParentView.findViewById(R.id.btn_new_consultation);
        // Only the new-consultation button registers this fragment as its click listener.
        btnNewConsultation.setOnClickListener(this);

        return mParentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callFunctions();
    }

    private void callFunctions() {
        // Linking the tabs to the pager before the adapter is set lets the tabs be created from
        // the adapter's pages when the adapter arrives.
        tabLayout.setupWithViewPager(viewPager);
        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the activity.
        customViewPagerAdapter = new ConsultationViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(customViewPagerAdapter);
        // Must come after setAdapter, because the tabs it customizes exist only once the pager has
        // pages.
        setTabName();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) requireActivity()).hideBottomMenu();
        ((QupHomeActivity) requireActivity()).hideBookNow();
        // Cached for onClick and onBackPressed. The casts here require the host to be
        // QupHomeActivity.
        mMasterFragment = ((QupHomeActivity) requireActivity()).getCurrentFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A view with the id back goes straight to the home screen, while the new-consultation
        // button pushes SearchDoctorFragment through the cached master fragment.
        if (id == R.id.back) {
            ((QupHomeActivity) requireActivity()).navigateToHome();
        } else if (id == R.id.btn_new_consultation) {
            SearchDoctorFragment searchDoctorFragment = new SearchDoctorFragment();
            mMasterFragment.loadFragment(searchDoctorFragment, true);
        }
    }

    /*Set tab name*/

    private void setTabName() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        TextView tabTitle = root.findViewById(R.id.tv_tab_name);
        tabTitle.setText("Active");
        // requireNonNull throws if the adapter offers fewer than two pages, since both tab 0 and
        // tab 1 are expected.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(root);
        View root1 = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        TextView tabTitle1 = root1.findViewById(R.id.tv_tab_name);
        tabTitle1.setText("Done");
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(root1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Inside HomeMasterFragment, back returns to its landing view; otherwise the activity goes
        // home. Either way the method returns true.
        if (mMasterFragment instanceof HomeMasterFragment) {
            ((HomeMasterFragment) mMasterFragment).navigateToLanding();
        } else {
            ((QupHomeActivity) requireActivity()).navigateToHome();
        }
        return true;
    }


}

/*
 * Screen with three tabs that a ViewPager pages through, each tab label drawn from a custom tab
 * layout. onCreateView inflates the layout and wires the back arrow, pager, tab strip and adapter
 * in one pass. The back arrow forwards to the MasterFragment that onResume fetches from
 * QupHomeActivity, so it relies on the fragment having resumed and on the host being that
 * activity.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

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
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.template.adapter.CustomViewPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class FromYourDoctorForYou extends Fragment implements View.OnClickListener {
    private MasterFragment mMasterFragment;

    private View mParentView;

    ViewPager viewPager;
    CustomViewPagerAdapter customViewPagerAdapter;
    TabLayout tabLayout;

    private ImageView back;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.from_your_doctor_for_you_layout,container,false);
        // Setting a listener, even a null one, makes the root clickable, so taps on empty areas
        // are consumed here instead of reaching views beneath this fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {

        back=(ImageView)mParentView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMasterFragment.onBackPressed();
            }
        });

        viewPager=(ViewPager)mParentView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout)mParentView.findViewById(R.id.sliding_tabs);
        // Linked before the adapter is set; TabLayout then rebuilds its tabs from the adapter when
        // setAdapter runs, which is why setTabName has to come after that call.
        tabLayout.setupWithViewPager(viewPager);

        customViewPagerAdapter = new CustomViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(customViewPagerAdapter);

        setTabName();

    }

    /**
     * Does nothing; the back arrow has its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Needs at least three tabs, since getTabAt returns null for an index past the last one. Index
     * 0 is labelled Prescriptions, 1 Receipts and 2 Shared By doctor, whatever the local variable
     * names suggest.
     */
    private void setTabName() {
        View prescription = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        TextView title = (TextView) prescription.findViewById(R.id.tv_tab_name);
        title.setText("Shared By doctor");
        tabLayout.getTabAt(2).setCustomView(prescription);

        View receipt = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        TextView receiptTitle = (TextView) receipt.findViewById(R.id.tv_tab_name);
        receiptTitle.setText("Receipts");
        tabLayout.getTabAt(1).setCustomView(receipt);

        View sharedbyDoctor = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        TextView doctorTitle = (TextView) sharedbyDoctor.findViewById(R.id.tv_tab_name);
        doctorTitle.setText("Prescriptions");
        tabLayout.getTabAt(0).setCustomView(sharedbyDoctor);

    }

    public void onResume() {
        super.onResume();
        // Throws ClassCastException if the host activity is not QupHomeActivity.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();

    }
}

/*
 * Hosts the query screen for one doctor. It takes the doctor from the "payload" argument, caches
 * it for the tab pages and shows the doctor's name. It also links a TabLayout to a ViewPager whose
 * pages come from QueryPagerAdapter, labelling the first two tabs "New Question" and "Past
 * Question".
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.queries.adapter.QueryPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class QueryTabFragment extends Fragment implements View.OnClickListener{

    private View mParentView;
    private MasterFragment mMasterFragment;

    private ImageView back;
    private TextView doctor_name;
    private FindDoctorResponseListBean bean;
    public ViewPager viewPager;
    TabLayout tabLayout;
    QueryPagerAdapter queryPagerAdapter;

    public QueryTabFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.query_tab_fragment_layout, container, false);
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents(){
        // Requires arguments holding a serializable "payload"; the cast expects a
        // FindDoctorResponseListBean.
        bean = (FindDoctorResponseListBean)getArguments().getSerializable("payload");
        // Stored under "query doctor bean" so the tab pages, which read that key while building
        // their views, get this doctor.
        DataCacheManager.getInstance(getContext()).storeData("query doctor bean", bean, FindDoctorResponseListBean.class);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        viewPager = mParentView.findViewById(R.id.viewpager);
        tabLayout = mParentView.findViewById(R.id.sliding_tabs);
        // Linking the tabs before setting the adapter works because TabLayout rebuilds its tabs
        // when the linked pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager);
        queryPagerAdapter = new QueryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(queryPagerAdapter);
        doctor_name = mParentView.findViewById(R.id.doctor_name);
        doctor_name.setText(bean.getDoctorFullName());
        // Keeps neighbouring pages alive, so switching between the two tabs does not rebuild their
        // views.
        viewPager.setOffscreenPageLimit(2);
        setTabName();
    }

    private void setTabName(){
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        TextView tv = tab.findViewById(R.id.tv_tab_name);
        tv.setText("New Question");
        // getTabAt(0) and getTabAt(1) rely on the adapter having produced at least two tabs by
        // this point.
        tabLayout.getTabAt(0).setText("New Question");
        tab = LayoutInflater.from(getContext()).inflate(R.layout.template_tab_layout, null);
        tv = tab.findViewById(R.id.tv_tab_name);
        tv.setText("Past Question");
        tabLayout.getTabAt(1).setText("Past Question");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host activity is a QupHomeActivity, and caches its current master fragment
        // on every resume.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }
}

/*
 * Shows the family members stored on the device so the user can choose whose blood pressure
 * records to open. The list is read from the local database when the view is created, and
 * onSuccess can replace it with a family member list from a network response. Choosing a member
 * opens BloodPressureRecordListFragment with that member under "payload". The add button opens
 * AddFamilyMemberFragment and back returns. All navigation goes through mMasterFragment, which is
 * assigned in onResume.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.blood_pressure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;
import app.com.qproject.source.postlogin.features.health_tracker.adapter.PatientAdapter;

import java.util.ArrayList;

public class BloodPressureTrackerFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, PatientAdapter.FamilyMemberSelectedListener {


    private View mParentView;
    private MasterFragment mMasterFragment;
    private ImageButton addFamilyMember;
    private RecyclerView recyclerView;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private PatientAdapter patientAdapter;
    private ImageView back;
    private MyFamilyListResponseBean selectedFamilyMember;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.blood_pressure_tracker_fragment_layout, container, false);
        // Passing null still makes the root clickable, so taps on its empty areas stop at this
        // view.
        mParentView.setOnClickListener(null);
        initUiComponents();
        getPatientFamilyMemberList();
        return mParentView;
    }

    private void getPatientFamilyMemberList() {
        // Reads every stored family member synchronously and casts the DAO result to ArrayList.
        // When the list is empty, no adapter is attached and the list shows nothing.
        mDataList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        if (mDataList.size() > 0) {
            patientAdapter = new PatientAdapter(getContext(), this, mDataList);
            recyclerView.setAdapter(patientAdapter);
        }
    }

    private void initUiComponents() {
        addFamilyMember = mParentView.findViewById(R.id.add_family_member);
        recyclerView = mParentView.findViewById(R.id.family_member_list);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        addFamilyMember.setOnClickListener(this);
        RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recyclerLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() == null)
            return;
        // Only a non-empty ArrayList whose first element is a family member replaces the list. An
        // empty or other response keeps the current one.
        if (responseBean instanceof ArrayList) {
            ArrayList list = (ArrayList) responseBean;
            if (list.size() > 0) {
                if (list.get(0) instanceof MyFamilyListResponseBean) {
                    mDataList = list;
                    patientAdapter = new PatientAdapter(getContext(), this, mDataList);
                    recyclerView.setAdapter(patientAdapter);
                }
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_family_member:
                AddFamilyMemberFragment addFamilyMemberFragment = new AddFamilyMemberFragment();
                mMasterFragment.loadFragment(addFamilyMemberFragment, true);
                break;
            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
        }
    }

    @Override
    public void onMemberSelected(MyFamilyListResponseBean myFamilyListResponseBean) {
        BloodPressureRecordListFragment addFamilyMemberFragment = new BloodPressureRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", myFamilyListResponseBean);
        addFamilyMemberFragment.setArguments(bundle);
        mMasterFragment.loadFragment(addFamilyMemberFragment, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume. The click and selection handlers rely on it being set before
        // they run.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

}

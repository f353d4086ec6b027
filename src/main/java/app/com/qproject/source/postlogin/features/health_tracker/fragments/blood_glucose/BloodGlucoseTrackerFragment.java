/*
 * Lists the family members stored in the local database so the user can choose whose blood glucose
 * records to open. onCreateView sets up the list, then fills it from the database DAO, attaching a
 * PatientAdapter only when at least one member exists. onSuccess can replace that list with a
 * network response whose first element is a MyFamilyListResponseBean. Choosing a member opens
 * BloodGlucoseRecordListFragment with that member under the "payload" argument. The add button
 * opens AddFamilyMemberFragment, and all navigation goes through the mMasterFragment taken from
 * the activity in onResume.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.blood_glucose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class BloodGlucoseTrackerFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, PatientAdapter.FamilyMemberSelectedListener {

    private View mParentView;
    private ImageView back;
    private ImageButton addFamilyMember;
    private RecyclerView recyclerView;
    private PatientAdapter patientAdapter;
    private MasterFragment mMasterFragment;
    /**
     * Members currently shown; it is replaced either by the database read or by a network list in
     * onSuccess.
     */
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private MyFamilyListResponseBean selectedFamilyMember;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.blood_glucose_tracker_fragment_layout, container, false);
        // A click listener, even null, makes the root clickable so taps do not reach views behind
        // this fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        getPatientFamilyMemberList();
        return mParentView;
    }

    private void initUiComponents() {
        addFamilyMember = (ImageButton) mParentView.findViewById(R.id.add_family_member);
        recyclerView = (RecyclerView) mParentView.findViewById(R.id.family_member_list);
        back = (ImageView) mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        addFamilyMember.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void getPatientFamilyMemberList() {
        // The DAO result is cast to ArrayList, so this holds only while the DAO returns that
        // concrete type.
        mDataList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        // With no stored members no adapter is set, and the list stays empty.
        if (mDataList.size() > 0) {
            patientAdapter = new PatientAdapter(getContext(), this, mDataList);
            recyclerView.setAdapter(patientAdapter);
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() != null) {
            // The list type is judged from its first element only. An empty list or another
            // element type leaves the current adapter in place.
            if (responseBean instanceof ArrayList) {
                ArrayList mTempArrayList = (ArrayList) responseBean;
                if (mTempArrayList.size() > 0) {
                    if (mTempArrayList.get(0) instanceof MyFamilyListResponseBean) {
                        mDataList = mTempArrayList;
                        // A new adapter is built rather than updating the old one, so the whole
                        // list is rebound.
                        patientAdapter = new PatientAdapter(getContext(), this, mDataList);
                        recyclerView.setAdapter(patientAdapter);
                    }
                }
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
            case R.id.add_family_member:
                AddFamilyMemberFragment addFamilyMemberFragment = new AddFamilyMemberFragment();
                mMasterFragment.loadFragment(addFamilyMemberFragment, true);
                break;
        }
    }

    /**
     * Called by PatientAdapter when a member row is chosen. The bean goes under "payload", the
     * same key BloodGlucoseTrackerDetailFragment reads its member from.
     */
    @Override
    public void onMemberSelected(MyFamilyListResponseBean bean) {
        BloodGlucoseRecordListFragment patientRecordListFragment = new BloodGlucoseRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", bean);
        patientRecordListFragment.setArguments(bundle);
        mMasterFragment.loadFragment(patientRecordListFragment, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taken on every resume, before the back, add and member-selection handlers use it; the
        // cast assumes the host is QupHomeActivity.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }
}

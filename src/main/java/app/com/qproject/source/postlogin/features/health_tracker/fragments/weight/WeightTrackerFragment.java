/*
 * Lists the user's family members from the local database so that one can be picked for weight
 * tracking, and offers buttons to add a member or go back. onCreateView reads the list directly
 * from the DAO. onSuccess replaces the list when it is handed an ArrayList whose first element is
 * a family-member bean. Picking a member opens WeightRecordListFragment with that member under
 * "payload", and all navigation goes through the host container fetched in onResume.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.weight;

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

public class WeightTrackerFragment extends Fragment implements NetworkResponseHandler , View.OnClickListener,
        PatientAdapter.FamilyMemberSelectedListener {
    private View mParentView;
    private MasterFragment mMasterFragment;
    private ImageButton addFamilyMember;
    private RecyclerView recyclerView;
    private ImageView back;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private PatientAdapter patientAdapter;
    private MyFamilyListResponseBean selectedFamilyMember;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.weight_tracker_fragment_layout, container, false);
        mParentView.setOnClickListener(null);
        initUiComponents();
        getPatientFamilyMemberList();
        return mParentView;
    }

    private void getPatientFamilyMemberList() {
       // The cast requires the DAO to return an ArrayList; when the list is empty no adapter is
       // set, so the RecyclerView stays blank.
       mDataList =  (ArrayList<MyFamilyListResponseBean>)QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        if(mDataList.size()>0){
            patientAdapter = new PatientAdapter(getContext(), this,mDataList);
            recyclerView.setAdapter(patientAdapter);
        }
    }

    private void initUiComponents() {
        addFamilyMember = mParentView.findViewById(R.id.add_family_member);
        recyclerView = mParentView.findViewById(R.id.family_member_list);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        addFamilyMember.setOnClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() != null && responseBean instanceof ArrayList) {
            ArrayList arrayList = (ArrayList) responseBean;
            // Only the first element's type is checked before the raw list is adopted; an empty
            // list leaves the current adapter in place.
            if(arrayList.size()>0 && arrayList.get(0) instanceof MyFamilyListResponseBean) {
                mDataList = arrayList;
                patientAdapter = new PatientAdapter(getContext(), this,mDataList);
                recyclerView.setAdapter(patientAdapter);
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_family_member:
                AddFamilyMemberFragment addFamilyMemberFragment = new AddFamilyMemberFragment();
                // Navigation uses mMasterFragment, so it relies on onResume having set it.
                mMasterFragment.loadFragment(addFamilyMemberFragment,true);

                break;

            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
        }

    }

    @Override
    public void onMemberSelected(MyFamilyListResponseBean bean) {
        WeightRecordListFragment weightRecordListFragment = new WeightRecordListFragment();
        Bundle bundle = new Bundle();
        // The key must match the "payload" key that WeightRecordListFragment.initUiComponents
        // reads back.
        bundle.putSerializable("payload",bean);
        weightRecordListFragment.setArguments(bundle);
        mMasterFragment.loadFragment(weightRecordListFragment,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a QupHomeActivity; onClick and onMemberSelected both use the container
        // fetched here.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }
}

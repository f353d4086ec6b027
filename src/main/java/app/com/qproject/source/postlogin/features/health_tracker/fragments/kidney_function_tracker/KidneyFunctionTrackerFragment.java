/*
 * Lists the user's family members from the local database so one can be picked for kidney function
 * tracking. Picking a member opens KidneyFunctionRecordListFragment with that member under
 * "payload". onSuccess can replace the list when it receives a non-empty ArrayList whose first
 * element is a MyFamilyListResponseBean. The add button opens the add-family-member screen, and
 * back delegates to mMasterFragment, which is assigned in onResume.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.kidney_function_tracker;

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

public class KidneyFunctionTrackerFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, PatientAdapter.FamilyMemberSelectedListener {

    private View mParentView;
    private ImageButton addFamilyMember;
    private ImageView back;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private MyFamilyListResponseBean selectedFamilyMember;
    private RecyclerView recyclerView;
    private MasterFragment mMasterFragment;
    private PatientAdapter patientAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same pattern as the record list: the view is inflated, set up, and then filled with
        // members before it is returned.
        mParentView = inflater.inflate(R.layout.kidney_function_tracker_fragment_layout, container, false);
        // Makes the root clickable so touches do not fall through to views underneath.
        mParentView.setOnClickListener(null);
        initUiComponents();
        getPatientFamilyMemberList();
        return mParentView;
    }

    private void getPatientFamilyMemberList(){
        // Reads synchronously from the Room-backed database with no network request; the cast
        // requires the DAO's result to be an ArrayList.
        mDataList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();

        // With no stored members no adapter is attached, and the list stays empty.
        if (mDataList.size() > 0) {
            patientAdapter = new PatientAdapter(getContext(), this, mDataList);
            recyclerView.setAdapter(patientAdapter);
        }
    }

    private void initUiComponents(){
        addFamilyMember = mParentView.findViewById(R.id.add_family_member);
        recyclerView = mParentView.findViewById(R.id.family_member_list);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        addFamilyMember.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Adds standard add, remove and move animations to the rows.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() != null && responseBean instanceof ArrayList) {

            ArrayList responseArray = (ArrayList) responseBean;

            // The raw ArrayList is identified by the type of its first element; an empty list is
            // skipped, which keeps the current adapter.
            if (responseArray.size() > 0 && responseArray.get(0) instanceof MyFamilyListResponseBean) {
                mDataList = (ArrayList<MyFamilyListResponseBean>) responseArray;
                patientAdapter = new PatientAdapter(getContext(), this, mDataList);
                recyclerView.setAdapter(patientAdapter);
            }
        }
    }

    /**
     * Errors are ignored, so the list shown stays whatever was last loaded.
     */
    @Override
    public void onError(Object errorBean) {
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.add_family_member:
                AddFamilyMemberFragment addFamilyMemberFragment = new AddFamilyMemberFragment();
                // Navigation goes through the current MasterFragment, which holds the fragment
                // stack.
                mMasterFragment.loadFragment(addFamilyMemberFragment, true);
                break;
            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Must be set before any click or member selection, because those handlers call it.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();

    }


    @Override
    public void onMemberSelected(MyFamilyListResponseBean patient) {
        KidneyFunctionRecordListFragment kidneyFunctionRecordListFragment = new KidneyFunctionRecordListFragment();
        Bundle args = new Bundle();
        // Uses the same "payload" key that KidneyFunctionRecordListFragment reads in
        // initUiComponents.
        args.putSerializable("payload", patient);
        kidneyFunctionRecordListFragment.setArguments(args);
        mMasterFragment.loadFragment(kidneyFunctionRecordListFragment, true);
    }
}

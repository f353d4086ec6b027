/*
 * Lists the signed-in user's family members and routes taps to the member detail and add-member
 * screens. Each resume resets the host activity's title and menus, looks up the
 * MyFamilyMasterFragment by tag, and fills the RecyclerView from the family-member table in the
 * local database. onSuccess can also replace the adapter with a list delivered through the network
 * callback. Navigation goes through the master fragment's loadFragment, so the master must have
 * been found in onResume before any tap is handled.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.adapter.MyFamilyMemberListAdapter;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;

import java.util.ArrayList;

public class MyFamilyLandingFragment extends Fragment implements NetworkResponseHandler,FamilyMemberSelectedListener, View.OnClickListener {
    private View mParentView;
    private RecyclerView mRecycleView;
    private MyFamilyMemberListAdapter memberListAdapter;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private MyFamilyMasterFragment mMasterFragment;
    private Button mAddMember;
    /**
     * Declared but not filled by any code in this class.
     */
    ArrayList<RelationReaponceBean> relationList;
    /**
     * Checked in onResume before reloading from the database; only onSuccess assigns it, and it
     * sets it to false.
     */
    private boolean isGetListFired = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.my_family_landing_fragment, container, false);
        // Gives the root view a touch listener from the project's utilities, set before the
        // children are bound.
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mRecycleView = (RecyclerView) mParentView.findViewById(R.id.my_family_recycle_view);
        mAddMember = (Button) mParentView.findViewById(R.id.addFamilyMember);
        mAddMember.setOnClickListener(this);
    }

    /**
     * Runs on every return to this screen, so the title and menu state are restored after a child
     * screen changes them, and the list is rebuilt from the database each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.my_family));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Found through the activity's fragment manager under the tag "MyFamilyMasterFragment";
        // every navigation call below depends on this lookup having returned the master.
        mMasterFragment = (MyFamilyMasterFragment)getActivity().getSupportFragmentManager().findFragmentByTag("MyFamilyMasterFragment");
        if(!isGetListFired)
            getMemberList();
    }

    /**
     * Accepts only a non-empty ArrayList whose first element is a MyFamilyListResponseBean; any
     * other object, including an empty list, leaves the current list on screen.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof ArrayList) {
        ArrayList list = ((ArrayList) responseBean);
        if(list.size()>0) {
            if(list.get(0) instanceof MyFamilyListResponseBean) {
                isGetListFired = false;
                mDataList = new ArrayList<>();
                // The adapter gets the raw response list and this fragment as its selection
                // listener, so taps come back to onMemberSelected.
                memberListAdapter = new MyFamilyMemberListAdapter(list, this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                mRecycleView.setLayoutManager(linearLayoutManager);
                mRecycleView.setItemAnimator(new DefaultItemAnimator());
                mRecycleView.setAdapter(memberListAdapter);
            }
        }
        }

    }

    @Override
    public void onError(Object errorBean) {

    }

    /**
     * Ignores taps until the adapter holds at least one item, then passes the tapped member to the
     * detail screen under the "payload" key, the key MyFamilyMemberDetailsPageFragment reads back.
     */
    @Override
    public void onMemberSelected(int selectedItemPosition) {
        if(memberListAdapter!=null && memberListAdapter.getItemCount()>0){
            Bundle mBundle  = new Bundle();
            mBundle.putSerializable("payload",memberListAdapter.getItem(selectedItemPosition));
            MyFamilyMemberDetailsPageFragment memberPageFragment = new MyFamilyMemberDetailsPageFragment();
            memberPageFragment.setArguments(mBundle);
            mMasterFragment.loadFragment(memberPageFragment,true);
        }

    }


    /**
     * Reads every stored family member from the local database on the calling thread and shows
     * them with a fresh adapter and vertical layout manager, replacing whatever adapter was set
     * before.
     */
    private void getMemberList(){
        mDataList = new ArrayList<>();
        memberListAdapter = new MyFamilyMemberListAdapter((ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setAdapter(memberListAdapter);
    }

    /**
     * The add-member button is the only view registered here, so every click opens the edit
     * screen; unlike the edit path from the detail page, no "payload" arguments are passed.
     */
    @Override
    public void onClick(View v) {
        MyFamilyMemberEditFragment memberEditFragment = new MyFamilyMemberEditFragment();
        mMasterFragment.loadFragment(memberEditFragment,true);
    }

}

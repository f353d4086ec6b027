/*
 * Loads the user's family members, keyed by the cached mobile number, and keeps one of them
 * selected for a booking passed in as "payload". Each selection builds a CheckupTypeFragment in
 * advance, carrying the booking arguments plus the chosen member. The Next button opens that
 * fragment, and the add button opens the member edit screen. isServiceFired lets onResume request
 * the list again only when the previous request returned members. On a reload, the stored member
 * id is matched again to restore the selection.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.QupButton;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.adapter.MyFamilyListAdaptor;
import app.com.qproject.source.postlogin.features.Find.bean.BookingOPdSlotResponse;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilyMemberEditFragment;

import java.util.ArrayList;

public class MyFamilyListFragment extends Fragment implements NetworkResponseHandler, FamilyMemberSelectedListener, View.OnClickListener {
    private View mParentView;
    private RecyclerView mRecycleView;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private MyFamilyListAdaptor memberListAdapter;
    /**
     * An empty value means no checkup screen has been built yet, so Next does nothing; it is reset
     * when each request starts.
     */
    private String selectedItemPositionString = "";
    private ArrayList<RelationReaponceBean> relationList;
    /**
     * Id of the selected member, kept across reloads so the same person stays selected after
     * returning from another screen.
     */
    private String mFamilyMemberSelectedId = null;
    private CheckupTypeFragment mCheckupTypeFragment;
    private MasterFragment mMasterFragment;
    private BookingOPdSlotResponse mBookingBean;
    private QupButton nextMember;
    private LinearLayout addFamilyMember;
    /**
     * Starts true so the first resume loads; getMemberList clears it and only a non-empty member
     * response sets it again.
     */
    private boolean isServiceFired = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mParentView = inflater.inflate(R.layout.my_family_list_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mRecycleView = mParentView.findViewById(R.id.my_family_recycle_view);
        nextMember = mParentView.findViewById(R.id.nextMember);
        addFamilyMember = mParentView.findViewById(R.id.addFamilyMember);
        nextMember.setOnClickListener(this);
        addFamilyMember.setOnClickListener(this);
        // Arguments must be present here; the booking bean is read later for the title and the
        // component id.
        mBookingBean = (BookingOPdSlotResponse) getArguments().getSerializable("payload");
        mDataList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(mBookingBean.getDoctorFullName());
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // The activity's current master fragment is used in onClick to push the next screen.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        if (isServiceFired) {
            getMemberList();
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof ArrayList) {
            ArrayList<?> dataList = (ArrayList<?>) responseBean;
            if (dataList.size() > 0 && dataList.get(0) instanceof MyFamilyListResponseBean) {
                // Re-arms the reload, so coming back from the edit screen fetches the list again.
                isServiceFired = true;
                mDataList.clear();
                mDataList = (ArrayList<MyFamilyListResponseBean>) dataList;
                // On the first load the first member is preselected; later loads swap the data and
                // reselect the stored id.
                if (memberListAdapter == null) {
                    mDataList.get(0).setSelected(true);
                    memberListAdapter = new MyFamilyListAdaptor(mDataList, this);
                    mFamilyMemberSelectedId = mDataList.get(0).getFamilyMemberId();
                } else {
                    memberListAdapter.changeData((ArrayList<MyFamilyListResponseBean>) dataList);
                    if (mFamilyMemberSelectedId != null) {
                        memberListAdapter.setSelected(mFamilyMemberSelectedId);
                    }
                }
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(getActivity());
                mRecycleView.setLayoutManager(layoutManager);
                mRecycleView.setItemAnimator(new DefaultItemAnimator());
                mRecycleView.setAdapter(memberListAdapter);
                // Builds the next screen for the position of the stored member, or position 0
                // when it is not in the list.
                int selectedPosition = 0;
                // For example, if the stored id belongs to the item at index 2, position 2 is
                // used. If that member is no longer present, position 0 is used.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mFamilyMemberSelectedId != null && mFamilyMemberSelectedId.equals(mDataList.get(i).getFamilyMemberId())) {
                        selectedPosition = i;
                        break;
                    }
                }
                onMemberSelected(selectedPosition);
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onMemberSelected(int selectedItemPosition) {
        // Does nothing until an adapter with at least one member exists.
        if (memberListAdapter != null && memberListAdapter.getItemCount() > 0) {
            selectedItemPositionString = String.valueOf(selectedItemPosition);
            mFamilyMemberSelectedId = memberListAdapter.getItem(selectedItemPosition).getFamilyMemberId();
            Bundle args = new Bundle();
            // Copies all incoming arguments, then replaces "payload" with the chosen member and
            // adds the booking's parent queue id.
            args.putAll(getArguments());
            args.putString("payload_component_id", mBookingBean.getParentBookingQueueId());
            args.putSerializable("payload", memberListAdapter.getItem(selectedItemPosition));
            mCheckupTypeFragment = new CheckupTypeFragment();
            mCheckupTypeFragment.setArguments(args);
        }

    }


    private void getMemberList() {
        // Cleared before the call, so a failed or empty response leaves later resumes without a
        // new request.
        isServiceFired = false;
        selectedItemPositionString = "";
        String mobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        manager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class).getAllMemberList(mobileNumber, manager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextMember:
                // Next only navigates after onMemberSelected has prepared mCheckupTypeFragment.
                if (!selectedItemPositionString.equals("")) {
                    mMasterFragment.loadFragment(mCheckupTypeFragment, true);
                }
                break;
            case R.id.addFamilyMember:
                MyFamilyMemberEditFragment myFamilyMemberEditFragment = new MyFamilyMemberEditFragment();
                Bundle arg = new Bundle();
                // Marks the edit screen as opened from the family list.
                arg.putString("user_coming_from", "MyFamilyLandingFragment");
                myFamilyMemberEditFragment.setArguments(arg);
                mMasterFragment.loadFragment(myFamilyMemberEditFragment, true);
                break;
        }
    }
}

/*
 * Shows the user's checkup list, lets them filter it by doctor, search a family member's checkups,
 * and request details for active bookings. onResume asks the server for the list, and every
 * network reply, whether the list, a family-member search or a booking's details, arrives in
 * onSuccess, which tells them apart by type. mDatalist holds the last full list, mFilteredDataList
 * tracks the rows currently shown, and one filter dialog is kept and refreshed with each new list.
 * Item taps index into mFilteredDataList, so it must stay aligned with what the adapter shows.
 */
package app.com.qproject.source.postlogin.features.checkups.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.checkups.Interface.CheckupsListInterface;
import app.com.qproject.source.postlogin.features.checkups.adapter.MyCheckupsListAdapter;
import app.com.qproject.source.postlogin.features.checkups.fragment.dialogue.CheckupFilterFragment;
import app.com.qproject.source.postlogin.features.checkups.fragment.dialogue.CheckupOtherDialogueFragment;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.bean.CheckResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.CheckupRequestBean;
import app.com.qproject.source.postlogin.features.home.bean.OtherCheckupRequestBean;

import java.util.ArrayList;

public class CheckupsLandingFragment extends Fragment implements NetworkResponseHandler, CheckupFilterFragment.onSearchDoctorSelected, CheckupOtherDialogueFragment.onSearchFamilyMemberSelected, MyCheckupsListAdapter.CheckupsListCallbackListner {
    private View mParentView;
    private RecyclerView mRecycleView;
    private MyCheckupsListAdapter mAdapter;
    private CheckupFilterFragment filterDialog;
    /**
     * mDatalist is the full last list from the server; mFilteredDataList is the subset after a
     * doctor filter and stays null until the first non-empty list arrives.
     */
    private ArrayList<CheckResponseBean> mDatalist, mFilteredDataList;
    private LinearLayout mFilterButton, mOtherButton;
    private QupTextView mNoResult;
    /**
     * Guards the list request in onResume; it is reset to false when a list reply arrives.
     */
    private boolean isServiceFired = false;
    private CheckupMasterFragment mMasterFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.my_checkup_page, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mRecycleView = (RecyclerView) mParentView.findViewById(R.id.recycleCheckView);
        mFilterButton = (LinearLayout) mParentView.findViewById(R.id.checkup_filter_button);
        mOtherButton = (LinearLayout) mParentView.findViewById(R.id.checkup_other_button);
        mDatalist = new ArrayList<>();
        mNoResult = (QupTextView) mParentView.findViewById(R.id.no_result);
        // Created once and reused on every click, so the data given to it through setupData
        // carries over between openings.
        filterDialog = new CheckupFilterFragment();
        filterDialog.setSearchCallback(this);
        mFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.show(getChildFragmentManager(), "CheckupFilterFragment");
            }
        });
        mOtherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh family-member dialog is made per click; its search comes back through
                // onOtherCheckUpSearch.
                CheckupOtherDialogueFragment mOtherDialogBox = new CheckupOtherDialogueFragment();
                mOtherDialogBox.setSearchCallback(CheckupsLandingFragment.this);
                mOtherDialogBox.show(getChildFragmentManager(), "CheckupOtherDialogueFragment");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.my_checkup));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        ((QupHomeActivity) getActivity()).hideBookNow();
        // Looked up by tag on the activity's fragment manager; this is null if no fragment was
        // added under that tag.
        mMasterFragment = (CheckupMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CheckupMasterFragment");
        // Builds the request from the cached user id and mobile number plus a fixed app
        // identifier; it runs on each resume while isServiceFired is false, so returning to this
        // screen reloads the list.
        if (!isServiceFired) {
            CheckupRequestBean checkupRequestBean = new CheckupRequestBean(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), DataCacheManager.getInstance(getActivity()).getData("mobile_number"), "app.com.qproject.clinicapp");
            makeCallForCheckUps(checkupRequestBean);
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // getContext() is checked because replies can arrive after the fragment is detached, when
        // the view updates below would act on a dead screen.
        if (getContext() != null && responseBean instanceof ArrayList) {
            // processListResponse
            isServiceFired = false;
            ArrayList mList = (ArrayList) responseBean;
            // Only the first element's type is checked to accept the list; an empty list or one of
            // another type falls to the no-result branch.
            if (mList.size() > 0 && mList.get(0) instanceof CheckResponseBean) {
                mNoResult.setVisibility(View.GONE);
                mDatalist = (ArrayList<CheckResponseBean>) responseBean;
                if (mFilteredDataList == null) {
                    mFilteredDataList = new ArrayList<>();
                }
                mFilteredDataList.clear();
                mFilteredDataList.addAll(mDatalist);
                // The adapter gets the same list object as mDatalist, while mFilteredDataList is a
                // separate copy, so later changes to one list do not reach the other.
                mAdapter = new MyCheckupsListAdapter(getActivity(), (ArrayList<CheckResponseBean>) responseBean);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                mAdapter.setClickCallback(this);
                mRecycleView.setLayoutManager(mLayoutManager);
                mRecycleView.setItemAnimator(new DefaultItemAnimator());
                mRecycleView.setAdapter(mAdapter);
                // Gives the filter dialog the full list each time a non-empty reply arrives.
                filterDialog.setupData(mDatalist);
            } else {
                // When no adapter exists yet, such as when the first reply is empty, there is no
                // shown list to clear and only the no-result message appears.
                if (mAdapter != null) {
                    mDatalist.clear();
                    mAdapter.updateData(mDatalist);
                }
                mNoResult.setVisibility(View.VISIBLE);
                filterDialog.setupData(mDatalist);
            }
        } else if (getContext() != null && responseBean instanceof BookingStatusResponseBean) {
            // processCheckupDetailsResponse
            navigateToTimerPage((BookingStatusResponseBean) responseBean);
        }
    }

    @Override
    public void onError(Object errorBean) {
    }

    /**
     * Sends the list request with this fragment as the response handler; the reply is handled in
     * onSuccess's list branch.
     */
    private void makeCallForCheckUps(CheckupRequestBean checkupRequestBean) {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = mQupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        homeServiceClass.getCheckupsList(checkupRequestBean, mQupNetworkManager);
    }

    @Override
    public void onDoctorSearch(String doctor) {
        // Rebuilds mFilteredDataList from the full list by exact, case-insensitive match on doctor
        // name; for example, names ["X", "Y", "x"] searched with "X" keep entries 0 and 2. A null
        // or empty name leaves the shown rows unchanged.
        if (null != doctor && doctor.length() > 0) {
            mFilteredDataList = new ArrayList<>();
            for (int i = 0; i < mDatalist.size(); i++) {
                if (mDatalist.get(i).getDoctorFullName() != null && mDatalist.get(i).getDoctorFullName().equalsIgnoreCase(doctor)) {
                    mFilteredDataList.add(mDatalist.get(i));
                }
            }
            mAdapter.updateData(mFilteredDataList);
        }
    }

    @Override
    public void onClearFilter() {
        if (mAdapter != null) {
            // Shows the full list again and copies it into mFilteredDataList so that tap positions
            // index the same rows.
            mFilteredDataList = new ArrayList<>(mDatalist);
            mAdapter.updateData(mDatalist);
        }
    }

    @Override
    public void onOtherCheckUpSearch(String userId, String number, String fromDate, String toDate, String name, String memberId) {
        makeCallForOtherSearchCheckUps(userId, number, fromDate, toDate, name, memberId);
    }

    private void makeCallForOtherSearchCheckUps(String userId, String number, String fromDate, String toDate, String name, String memberId) {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = mQupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        OtherCheckupRequestBean otherCheckupRequestBean = new OtherCheckupRequestBean();
        // The parent patient id is read from the cached user id; the reply comes back through
        // onSuccess like the main list and replaces the shown rows.
        otherCheckupRequestBean.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        otherCheckupRequestBean.setFamilyMemberMobileNumber(number);
        otherCheckupRequestBean.setRelationName(name);
        otherCheckupRequestBean.setStartDate(fromDate);
        otherCheckupRequestBean.setEndDate(toDate);
        otherCheckupRequestBean.setFamilyMemberId(memberId);
        homeServiceClass.getOtherSearchCheckupsList(otherCheckupRequestBean, mQupNetworkManager);
    }

    private void navigateToTimerPage(BookingStatusResponseBean bean) {
    }

    @Override
    public void onItemSelected(int position) {
        // Only rows whose booking status equals "Active", ignoring case, trigger a details
        // request; the position check keeps a tap index within the current filtered list. The
        // details reply reaches onSuccess as a BookingStatusResponseBean and is passed to
        // navigateToTimerPage.
        if (position < mFilteredDataList.size() && mFilteredDataList.get(position).getBookingStatus().equalsIgnoreCase("Active")) {
            QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            CheckupsListInterface checkupsListInterface = mQupNetworkManager.getBaseAdapter(getActivity()).create(CheckupsListInterface.class);
            checkupsListInterface.getCheckupDetails(mFilteredDataList.get(position).getPatientBookingRequestId(), mQupNetworkManager);
        }
    }

}

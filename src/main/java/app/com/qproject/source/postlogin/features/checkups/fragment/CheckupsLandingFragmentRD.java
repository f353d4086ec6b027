/*
 * Shows the cached user's checkup bookings in a list and lets the user narrow it with a filter
 * dialog over family members and a date range. onResume reads family members from the local
 * database, then calls resetFilter, which requests the default list unless one is already pending.
 * Replies to every request reach onSuccess or onError through the shared handler, and onSuccess
 * tells a member list from a checkup list by the type of its first element. filterFlag and the
 * indicator mark a filtered view, and FilterAllwaysVisibleFlag records that a non-empty list has
 * been shown since the last resume. Tapping an active booking opens its timer page.
 */
package app.com.qproject.source.postlogin.features.checkups.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.checkups.adapter.MyCheckupsListAdapterRD;
import app.com.qproject.source.postlogin.features.checkups.fragment.dialogue.CheckFilterDialog;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.bean.CheckResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.CheckupRequestBean;
import app.com.qproject.source.postlogin.features.home.bean.OtherCheckupRequestBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CheckupsLandingFragmentRD extends Fragment implements NetworkResponseHandler ,CheckFilterDialog.CheckupFilterInterface, MyCheckupsListAdapterRD.CheckupsListCallbackListner, QupBackEventListner {
    private View mParentView;
    private RecyclerView mRecycleView;
    private MyCheckupsListAdapterRD mAdapter;
    private ArrayList<CheckResponseBean> mDatalist;
    private ArrayList<CheckResponseBean> mFilteredDataList;
    private LinearLayout mFilterButton;
    CardView no_result;
    private CardView lottieAnimationView;
    private MasterFragment mMasterFragment;
    private TextView mTitle;
    private ArrayList<MyFamilyListResponseBean> myMemberList;
    Button exp_qup;
    TextView no_chekup_title;
    TextView no_chekup_message;
    ImageView filterIndicator;
    /**
     * True from the moment a filtered search is sent until resetFilter runs; onBackPressed reads
     * it to decide whether back clears the filter.
     */
    boolean filterFlag;
    /**
     * Cleared on each resume and set once a non-empty checkup list arrives. It decides whether the
     * empty-state button books an appointment or resets the filter, and which empty message is
     * shown.
     */
    private boolean FilterAllwaysVisibleFlag;
    boolean sortingFlag;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

    private boolean isServiceFired=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.my_checkup_page_rd, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        sortingFlag = true;
        myMemberList = new ArrayList<>();
        exp_qup = mParentView.findViewById(R.id.exp_qup);
        lottieAnimationView=mParentView.findViewById(R.id.loading);

        no_chekup_title = mParentView.findViewById(R.id.no_chekup_title);
        no_chekup_message = mParentView.findViewById(R.id.no_chekup_message);
        no_result = mParentView.findViewById(R.id.no_result);
        filterIndicator = mParentView.findViewById(R.id.filterIndicator);
        filterIndicator.setVisibility(View.GONE);
        // The page starts unfiltered, with the indicator hidden.
        filterFlag = false;
        mRecycleView = mParentView.findViewById(R.id.recycleCheckView);
        mFilterButton = mParentView.findViewById(R.id.checkup_filter_button);
        mTitle=mParentView.findViewById(R.id.checkups_page_title);
        mDatalist = new ArrayList<>();
        // The adapter starts on an empty list; onSuccess later hands it other lists through
        // updateData.
        mAdapter = new MyCheckupsListAdapterRD(getActivity(), mDatalist);
        mAdapter.setClickCallback(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mAdapter);
        mFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogue();
            }
        });
        exp_qup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any non-empty list has loaded since resume, the button leads to booking
                // search. After one has, an empty result can only come from a filter, so the
                // button clears it and reloads the default list.
                if (!FilterAllwaysVisibleFlag) {
                    ((QupHomeActivity) getActivity()).navigateToFind();
                }
                else{
                    resetFilter();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).setTitle(getString(R.string.my_checkup));
        ((QupHomeActivity)getActivity()).setLeftChevron();
        ((QupHomeActivity)getActivity()).hideRightMenu();
        ((QupHomeActivity)getActivity()).showBottomMenu();
        ((QupHomeActivity)getActivity()).hideBookNow();
        ((QupHomeActivity)getActivity()).setStatusBarColor(0);
        // The master this page was loaded into: the Tools tab's, or a CheckupMasterFragment.
        mMasterFragment = (MasterFragment) getParentFragment();
        // Cleared here so that an empty reply before any data shows the booking prompt rather than
        // the filter message.
        FilterAllwaysVisibleFlag = false;
        getMemberList();
        // Reloads the unfiltered list on every resume unless a default request is still pending.
        resetFilter();
        mTitle.setText(getString(R.string.chekup_checkups));
        configureAppforTheme();
    }
    private  void showDialogue(){
        // Clears earlier selections so each dialog opens with no member picked; the dialog gets
        // this same list.
        for(int i=0;i<myMemberList.size();i++)
        {
myMemberList.get(i).setSelected(false);
        }
        CheckFilterDialog dialog=new CheckFilterDialog();
        dialog.setMyMemberList(myMemberList);
        dialog.setMlistner(this);
        dialog.show(getFragmentManager(),dialog.getTag());
    }
    @Override
    public void onSuccess(Object responseBean) {

        // Replies to both member and checkup requests arrive here. Only a non-empty list whose
        // first element is a family member is taken as members, so an empty list falls through to
        // the checkup branch.
        if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList)responseBean).size() > 0  && (((ArrayList)responseBean).get(0) instanceof MyFamilyListResponseBean)) {

            myMemberList =((ArrayList)responseBean);
            for(int i=0;i<myMemberList.size();i++)
            {
                myMemberList.get(i).setSelected(false);
                // Stores the full name in the last-name field. For example, first name Sam and
                // last name Roy give a last name of "Sam Roy".
                myMemberList.get(i).setLastName(myMemberList.get(i).getFirstName()+" "+myMemberList.get(i).getLastName());
            }
            // Returns early so a member reply leaves the loader and isServiceFired, which belong
            // to the checkup request, untouched.
            return;
        }
        if (getContext() != null && responseBean instanceof ArrayList) {
            isServiceFired=false;
            lottieAnimationView.setVisibility(View.GONE);
            // An empty reply, or a list whose first element is not a checkup bean, counts as
            // having no checkups.
            if (((ArrayList) responseBean).size() <= 0 || (!(((ArrayList) responseBean).get(0) instanceof CheckResponseBean))) {
                no_chekup_title.setText(R.string.chekup_no);

                if(mAdapter!=null)
                {
                    mDatalist.clear();
                    mAdapter.updateData(mDatalist);
                }
                no_result.setVisibility(View.VISIBLE);
                // If no data has shown since resume, the filter is hidden and booking is offered.
                // Otherwise the empty list came from a filter, so the filter button stays and the
                // button text changes to the acknowledgement that resets the filter.
                if (!FilterAllwaysVisibleFlag) {
                    filterFlag = false;
                    filterIndicator.setVisibility(View.GONE);
                    mFilterButton.setVisibility(View.GONE);
                    exp_qup.setText(R.string.book_appointment);
                    no_chekup_message.setText(R.string.chekup_no_message);
                } else {
                    exp_qup.setText(R.string.ok_got_it);
                    no_chekup_message.setText(R.string.no_chekup_message);
                }
            } else {
                no_result.setVisibility(View.GONE);

                // The adapter is given mFilteredDataList, which onItemSelected indexes. That list
                // is created once, then cleared and refilled with each reply.
                mDatalist =((ArrayList)responseBean);
                if(mFilteredDataList == null){
                    mFilteredDataList = new ArrayList<>();
                }
                mFilteredDataList.clear();
                mFilteredDataList.addAll(mDatalist);
                mAdapter.updateData(mFilteredDataList);


                if (!FilterAllwaysVisibleFlag) {
                    // From here until the next resume, later empty replies are treated as filter
                    // results.
                    FilterAllwaysVisibleFlag = true;
                }
                mFilterButton.setVisibility(View.VISIBLE);
            }


        }
    }


    private void makeCallForCheckUps(CheckupRequestBean checkupRequestBean) {
        QupPostLoginNetworkManager postLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = postLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        hsc.getCheckupsList(checkupRequestBean, postLoginNetworkManager);

        // The flag is set after the request is queued. Until a list response or an error clears
        // it, resetFilter sends no duplicate default request.
        isServiceFired=true;


    }

    @Override
    public void onError(Object errorBean) {
        // Clears the pending mark so a later resetFilter or resume can request again; the list and
        // the empty state are left as they were.
        isServiceFired=false;
        lottieAnimationView.setVisibility(View.GONE);

    }

    @Override
    public void onOtherCheckUpSearch(String id, String mobileNumber, String fromDate, String toDate, String relationName, String familyMemberId) {
        // The indicator and filterFlag are set when the request is sent, before any reply, so back
        // pressed while the reply is pending still resets.
        filterIndicator.setVisibility(View.VISIBLE);
        makeCallForOtherSearchCheckUps(id, mobileNumber, fromDate, toDate, relationName, familyMemberId);
        filterFlag=true;
    }

    @Override
    public void resetFilter() {
        filterFlag=false;
        filterIndicator.setVisibility(View.GONE);
        // While a default request is pending, no new one is sent, but the flag and indicator are
        // still cleared.
        if(!isServiceFired) {
            // The default request carries the cached user id and mobile number plus a fixed clinic
            // app id.
            makeCallForCheckUps(new CheckupRequestBean(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"),
                    DataCacheManager.getInstance(getActivity()).getData("mobile_number"),
                    "app.com.qproject.democlinic"));
        }

    }

    /**
     * Builds a request for one family member's checkups between two dates, under the cached user
     * id as parent. It does not touch isServiceFired, and its reply takes the same onSuccess path.
     */
    private void makeCallForOtherSearchCheckUps(String id, String mobileNumber, String fromDate, String toDate, String relationName, String familyMemberId) {
        QupPostLoginNetworkManager postLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = postLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        OtherCheckupRequestBean otherCheckupRequestBean = new OtherCheckupRequestBean();
        otherCheckupRequestBean.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        otherCheckupRequestBean.setFamilyMemberMobileNumber(mobileNumber);
        otherCheckupRequestBean.setRelationName(relationName);
        otherCheckupRequestBean.setStartDate(fromDate);
        otherCheckupRequestBean.setEndDate(toDate);
        otherCheckupRequestBean.setFamilyMemberId(familyMemberId);
        otherCheckupRequestBean.setIndiClinicAppId("app.com.qproject.democlinic");
        hsc.getOtherSearchCheckupsList(otherCheckupRequestBean, postLoginNetworkManager);
    }

    private void navigateToTimerPage(String bookingId, boolean isCustomBooking) {
        // Opens the timer only when a parent fragment was found on resume; getParentFragment gives
        // null for a fragment hosted directly by the activity.
        if(mMasterFragment !=null) {
           ((QupHomeActivity)requireActivity()).openTimerPage(bookingId,isCustomBooking);
        }
    }

    private void getMemberList() {
        QUPDatabase appDatabase = QUPDatabase.getAppDatabase(getContext());
        // Replaces the member list with the stored rows and prepares each one the same way
        // onSuccess does.
        myMemberList = (ArrayList) appDatabase.familyMemberDao().getAllFamilyMembers();
        for(int i=0;i<myMemberList.size();i++)
        {
            myMemberList.get(i).setSelected(false);
            myMemberList.get(i).setLastName(myMemberList.get(i).getFirstName()+" "+myMemberList.get(i).getLastName());
        }
    }

    @Override
    public void postponeEnterTransition() {
        super.postponeEnterTransition();
    }

    @Override
    public void onItemSelected(int position) {
        // The position is checked against the list the adapter shows. Only bookings whose status
        // is "Active", in any letter case, open the timer page.
        if(position < mFilteredDataList.size()){
            if(mFilteredDataList.get(position).getBookingStatus().equalsIgnoreCase("Active")) {
                navigateToTimerPage(mFilteredDataList.get(position).getPatientBookingRequestId(),mFilteredDataList.get(position).isCustomBooking());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // While filtered, back clears the filter and returns true to consume the event; otherwise
        // false lets the host handle back.
        if(filterFlag){
            resetFilter();
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Has an empty body, so its call at the end of onResume changes nothing.
     */
    private void configureAppforTheme() {
    }
}

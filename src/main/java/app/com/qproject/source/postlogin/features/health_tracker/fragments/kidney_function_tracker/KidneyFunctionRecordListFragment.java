/*
 * Shows one family member's kidney function records as a paged list that grows as the user
 * scrolls. Each request's reply comes back through onSuccess or onError, which share the paging
 * fields currentPage, isLoading, isLastPage and totalPage with the scroll listener and onRefresh.
 * The adapter shows a trailing loading row while more pages remain. Adding and editing open a
 * detail bottom sheet. Deleting asks for confirmation, and the service's 204 reply reloads the
 * list from page zero. mMasterFragment is assigned only in onResume, so the back, add and edit
 * actions depend on onResume having run.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.kidney_function_tracker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.health_tracker.adapter.KidneyFunctionRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet.KidneyFunctionTrackerDetailBottomSheet;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class KidneyFunctionRecordListFragment extends Fragment implements NetworkResponseHandler,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, KidneyFunctionRecordsAdapter.OnItemSelectedListner {

    /**
     * Root view inflated in onCreateView; every view lookup in initUiComponents goes through it.
     */
    private View mParentView;
    private MyFamilyListResponseBean bean;
    private TextView familyMemberName, noKFRecordText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private KidneyFunctionRecordsAdapter kidneyFunctionRecordsAdapter;
    /**
     * Items from the most recent reply only; the adapter holds the full accumulated list.
     */
    List<KidneyFunctionListBean.KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceListList;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private ImageButton addKFRecord;
    /**
     * Records requested per page; set to 10 in initUiComponents.
     */
    int PAGE_SIZE;
    private boolean isLoading;
    private boolean isLastPage;
    /**
     * Zero-based index of the page last requested; sent with each request.
     */
    private int currentPage;
    /**
     * Total page count from the latest successful reply, used to decide whether another page
     * exists.
     */
    private int totalPage;
    private ImageView back, noKFRecords;
    LinearLayout headerLayout;
    /**
     * Static, so it is shared by every instance; when set to true elsewhere, the next onResume
     * clears it and reloads.
     */
    public static boolean isSaveOrEdit = false;
    private MasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.kidney_function_record_list_fragment_layout, container, false);
        // Setting any click listener makes the root view clickable, so touches are consumed here
        // instead of reaching views beneath this fragment.
        mParentView.setOnClickListener(null);
        // Must run before the request, because it reads the member bean from the arguments and
        // resets the paging fields.
        initUiComponents();
        getKidneyFunctionReocrdsPaginated();
        return mParentView;
    }

    private void getKidneyFunctionReocrdsPaginated(){
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass service = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // Sends the member id, the zero-based page and the page size; GenericResponseHandler wraps
        // this fragment, so the reply arrives in onSuccess or onError.
        service.getKidneyFunctionRecordsPaginated(bean.getFamilyMemberId(),currentPage, PAGE_SIZE, networkManager);
    }

    private void initUiComponents(){
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        PAGE_SIZE = 10;

        layoutManager = new LinearLayoutManager(getContext());
        headerLayout = mParentView.findViewById(R.id.header_layout);
        noKFRecordText = mParentView.findViewById(R.id.no_kf_record_text);
        noKFRecords = mParentView.findViewById(R.id.no_kf_records);
        // The caller must supply a MyFamilyListResponseBean under "payload"; it identifies whose
        // records are loaded and is forwarded to the bottom sheet.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        recyclerView = mParentView.findViewById(R.id.rvKidneyFunctionRecordList);
        familyMemberName = mParentView.findViewById(R.id.family_member_name);
        familyMemberName.setText(bean.getFirstName()+" "+bean.getLastName());
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        addKFRecord = mParentView.findViewById(R.id.add_record);
        addKFRecord.setOnClickListener(this);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        kidneyFunctionRecordsAdapter = new KidneyFunctionRecordsAdapter(getContext(),
                this, new ArrayList<>());
        recyclerView.setAdapter(kidneyFunctionRecordsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout.setOnRefreshListener(this);

        // The listener reads isLoading and isLastPage through these overrides, and calls
        // loadMoreItems to fetch the next page.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a load in flight and advances the page before requesting it; onSuccess
                // clears the flag, and onError also rolls the page back.
                isLoading = true;
                currentPage +=1;
                getKidneyFunctionReocrdsPaginated();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                mMasterFragment.onBackPressed();
                break;

            case R.id.add_record:
                KidneyFunctionTrackerDetailBottomSheet detailBottomSheet = new KidneyFunctionTrackerDetailBottomSheet();
                Bundle args = new Bundle();
                args.putSerializable("payload", bean);
                detailBottomSheet.setArguments(args);
                detailBottomSheet.show(mMasterFragment, getChildFragmentManager(), "KidneyFunctionTrackerDetailBottomSheet");
                break;
        }
    }


    @Override
    public void onSuccess(Object responseBean) {
        if(responseBean instanceof KidneyFunctionListBean){
            KidneyFunctionListBean kidneyFunctionListBean = (KidneyFunctionListBean) responseBean;
            // A reply with no embedded list is treated as having no records, so the header is
            // hidden and the empty-state image and text are shown.
            if(kidneyFunctionListBean.getEmbedded()!= null){
                headerLayout.setVisibility(View.VISIBLE);
                noKFRecords.setVisibility(View.GONE);
                noKFRecordText.setVisibility(View.GONE);
                kidneyFunctionTrackerResourceListList = kidneyFunctionListBean.getEmbedded().getKidneyFunctionTrackerResourceList();
                totalPage = kidneyFunctionListBean.getPage().getTotalPages();
                // Pages after the first were preceded by a trailing loading row, which must be
                // removed before the new items are appended.
                if(currentPage!=0) {
                    kidneyFunctionRecordsAdapter.removeLoading();
                }
                kidneyFunctionRecordsAdapter.addItems(kidneyFunctionTrackerResourceListList);
                swipeRefreshLayout.setRefreshing(false);

                // Requests another page while currentPage is below totalPage - 1. With 3 pages:
                // page 0 and page 1 each add a loading row, and page 2 sets isLastPage because 2 <
                // 2 is false.
                if (currentPage < (totalPage - 1))
                    kidneyFunctionRecordsAdapter.addLoading();
                else
                    isLastPage = true;

                isLoading = false;
            }else {
                headerLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                noKFRecordText.setVisibility(View.VISIBLE);
                noKFRecords.setVisibility(View.VISIBLE);
            }

        }else if(getContext() != null && responseBean instanceof Response){
            // A 204 reply (e.g. after a delete) reloads the list
            Response r = (Response) responseBean;
            if(r.getStatus() == 204){
                onRefresh();
            }
        }

    }

    @Override
    public void onError(Object errorBean) {
        swipeRefreshLayout.setRefreshing(false);
        // Undoes the increment made by loadMoreItems, so the next scroll requests the same page
        // again. A failed request for page 2 returns currentPage to 1.
        if (isLoading && currentPage > 0) {
            currentPage -= 1;
        }
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // Resets paging and empties the adapter before requesting page 0; with currentPage at 0,
        // onSuccess will not try to remove a loading row.
        currentPage = 0;
        isLastPage = false;
        kidneyFunctionRecordsAdapter.clear();
        getKidneyFunctionReocrdsPaginated();
    }

    @Override
    public void editRecord(int position) {
        // The position comes from the adapter callback. Unlike the add action, the chosen record
        // is also passed to the sheet under "record".
        KidneyFunctionListBean.KidneyFunctionTrackerResourceList kidneyRecord = kidneyFunctionRecordsAdapter.getItem(position);
        KidneyFunctionTrackerDetailBottomSheet detailBottomSheet = new KidneyFunctionTrackerDetailBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("payload", bean);
        args.putSerializable("record", kidneyRecord);
        detailBottomSheet.setArguments(args);
        detailBottomSheet.show(mMasterFragment, getChildFragmentManager(), "KidneyFunctionTrackerDetailBottomSheet");
    }

    @Override
    public void deleteRecord(int position) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass service = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The record and the network manager are resolved before the dialog opens, and the Yes
        // handler captures them.
        KidneyFunctionListBean.KidneyFunctionTrackerResourceList kFRecord = kidneyFunctionRecordsAdapter.getItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(R.drawable.delete_health_record);
        builder.setTitle("Delete Record");
        builder.setMessage("Are you sure you want to delete this record?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The reply reaches onSuccess as a Response, and a 204 status there calls
                // onRefresh.
                service.deleteKidneyFunctionRecord(kFRecord.getKidneyFunctionTrackerId(),networkManager);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        // Re-read on every resume from the host activity, which must be a QupHomeActivity for this
        // cast to succeed.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        if (isSaveOrEdit) {
            // The flag is cleared before refreshing, so each set of the flag causes exactly one
            // reload.
            isSaveOrEdit = false;
            onRefresh();
        }
    }


}

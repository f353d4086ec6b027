/*
 * Shows one family member's weight records as a paged list with pull-to-refresh, and lets the user
 * add, edit or delete records. onCreateView reads the member from the "payload" argument and
 * requests page 0. The scroll listener requests later pages, and each response lands in onSuccess
 * or onError; these share currentPage, isLoading and isLastPage with the listener. A refresh
 * resets that state, empties the adapter and starts again from page 0. Add and edit open the same
 * bottom sheet, and the static isSaveOrEdit flag makes the next onResume reload the list.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.weight;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import app.com.qproject.source.postlogin.features.health_tracker.adapter.WeightRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet.WeightTrackerDetailBottomSheetFragment;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class WeightRecordListFragment extends Fragment implements NetworkResponseHandler , View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, WeightRecordsAdapter.OnItemSelectedListner {

    /**
     * Static, so one value is shared by all instances of this fragment; onResume checks it, clears
     * it and reloads the list from page 0 when it is true.
     */
    public static boolean isSaveOrEdit;
    private View mParentView;
    private RecyclerView recyclerView;
    private MyFamilyListResponseBean bean;
    private  TextView familyMemberName;
    /**
     * Zero-based page index sent with each request: the scroll listener increments it, onError
     * steps it back after a failed page load, and onRefresh resets it to 0.
     */
    private int currentPage;
    /**
     * True while a later page is being fetched, so the pagination listener does not ask for the
     * same page twice.
     */
    private boolean isLoading ;
    /**
     * Set once the page just received is the last one, that is once currentPage reaches totalPage
     * - 1.
     */
    private boolean isLastPage ;
    int PAGE_SIZE;
    LinearLayoutManager layoutManager;
    private List<WeightRecordListBean.WeightTrackerResourceList> weightTrackerResourceListList;
    private WeightRecordsAdapter weightRecordsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page count reported by the most recent response; onSuccess compares it with currentPage to
     * decide whether another page follows.
     */
    private int totalPage;
    /**
     * Host container taken in onResume; the click and adapter callbacks use it to show the bottom
     * sheet and to navigate back, so they depend on onResume having run.
     */
    private MasterFragment mMasterFragment;
    private ImageButton addWeightRecord;
    private ImageView back;
    private LinearLayout headerLayout;
    private ImageView noWeightRecords;
    private TextView noWeightRecordText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.weight_record_list_fragment_layout, container, false);
        // Passing null still marks the root view clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath.
        mParentView.setOnClickListener(null);
        // Must run before the request, because getWeightRecords reads bean, currentPage and
        // PAGE_SIZE, which initUiComponents sets.
        initUiComponents();
        getWeightRecords();
        return mParentView;
    }

    private void getWeightRecords() {
        // A fresh manager is built for each request and given this fragment as its handler, so
        // results come back through onSuccess or onError.
        QupPostLoginNetworkManager qupPostNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass serviceClass = qupPostNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        serviceClass.getWeightRecordsPaginated(bean.getFamilyMemberId(),currentPage,PAGE_SIZE,qupPostNetworkManager);

    }

    private void initUiComponents() {
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        PAGE_SIZE = 10;
        layoutManager = new LinearLayoutManager(getContext());
        headerLayout=mParentView.findViewById(R.id.header_layout);
        noWeightRecords = mParentView.findViewById(R.id.no_weight_records);
        noWeightRecordText=mParentView.findViewById(R.id.no_weight_record_text);
        // getArguments() must carry a MyFamilyListResponseBean under "payload", as
        // WeightTrackerFragment.onMemberSelected provides; without it this line throws.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        recyclerView = mParentView.findViewById(R.id.rvWeightRecordList);
        familyMemberName = mParentView.findViewById(R.id.family_member_name);
          familyMemberName.setText(bean.getFirstName()+" "+bean.getLastName());
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        addWeightRecord = mParentView.findViewById(R.id.add_record);
        addWeightRecord.setOnClickListener(this);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; onSuccess appends each page's rows to it.
        weightRecordsAdapter = new WeightRecordsAdapter(getContext(),this,new ArrayList<>());
        recyclerView.setAdapter(weightRecordsAdapter);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The listener reads isLastPage and isLoading. loadMoreItems marks a load as in flight and
        // advances currentPage before requesting it, so onError can roll the page back.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                getWeightRecords();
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
    public void onSuccess(Object responseBean) {
            // Responses that arrive after the fragment has detached are dropped, because
            // getContext() is then null.
            if (getContext() != null && responseBean instanceof WeightRecordListBean) {
                    WeightRecordListBean bean = (WeightRecordListBean) responseBean;
                    // A response with no embedded list is shown as the empty state: the header is
                    // hidden and the placeholder image and text are shown.
                    if (bean.getEmbedded() != null) {
                        headerLayout.setVisibility(View.VISIBLE);
                        noWeightRecords.setVisibility(View.GONE);
                        noWeightRecordText.setVisibility(View.GONE);
                        weightTrackerResourceListList = bean.getEmbedded().getWeightTrackerResourceList();
                        totalPage = bean.getPage().getTotalPages();
                        // After the first page, the loading footer added by the previous response
                        // has to be removed before the new rows are appended.
                        if (currentPage != 0) {
                            weightRecordsAdapter.removeLoading();
                        }
                        weightRecordsAdapter.addItems(weightTrackerResourceListList);
                        swipeRefreshLayout.setRefreshing(false);
                        // Example with totalPage 3: page 0 and page 1 each end with a loading
                        // footer, because 0 < 2 and 1 < 2; page 2 fails 2 < 2, so isLastPage
                        // becomes true and scrolling stops requesting.
                        if (currentPage < totalPage - 1)
                            weightRecordsAdapter.addLoading();
                        else isLastPage = true;
                        isLoading = false;
                    }else {
                        headerLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        noWeightRecords.setVisibility(View.VISIBLE);
                        noWeightRecordText.setVisibility(View.VISIBLE);
                    }

            } else if (getContext() != null && responseBean instanceof Response) {
                    Response response = (Response) responseBean;
                    // The raw Response case comes from deleteRecord; a 204 status triggers a toast
                    // and a full reload, so the deleted row disappears.
                    if (response.getStatus() == 204) {
                        Toast.makeText(getContext(),"Record deleted successfully",Toast.LENGTH_SHORT).show();
                        onRefresh();
                    }
            }

    }

    @Override
    public void onError(Object errorBean) {
        // Roll back the page that failed so the scroll listener can ask for it again.
        if (isLoading) {
            isLoading = false;
            currentPage -= 1;
        }
        swipeRefreshLayout.setRefreshing(false);
        if (getContext() != null) {
            Toast.makeText(getContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be a QupHomeActivity.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        if(isSaveOrEdit){
            // The flag is cleared before refreshing, so one save or edit causes only one reload.
            isSaveOrEdit = false;
            onRefresh();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_record:
                WeightTrackerDetailBottomSheetFragment weightTrackerDetailBottomSheetFragment =  new WeightTrackerDetailBottomSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload",bean);
                weightTrackerDetailBottomSheetFragment.setArguments(bundle);
                // With only the member in the bundle, the sheet opens without a record; editRecord
                // opens the same sheet and also passes the chosen record under "record".
                weightTrackerDetailBottomSheetFragment.show(mMasterFragment, getChildFragmentManager(), "WeightTrackerDetailBottomSheetFragment");
                break;

            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Paging state is reset and the adapter emptied before page 0 is requested, so onSuccess
        // appends page 0 without trying to remove a footer.
        currentPage = 0;
        isLastPage = false;
        weightRecordsAdapter.clear();
        getWeightRecords();
    }

    @Override
    public void editRecord(int position) {
        // position is an adapter position, so the record is read from the adapter's current
        // contents.
        WeightRecordListBean.WeightTrackerResourceList resourceList = weightRecordsAdapter.getItem(position);
        WeightTrackerDetailBottomSheetFragment weightTrackerDetailBottomSheetFragment =  new WeightTrackerDetailBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload",bean);
        bundle.putSerializable("record",resourceList);
        weightTrackerDetailBottomSheetFragment.setArguments(bundle);
        weightTrackerDetailBottomSheetFragment.show(mMasterFragment, getChildFragmentManager(), "WeightTrackerDetailBottomSheetFragment");

    }

    @Override
    public void deleteRecord(int position) {
        WeightRecordListBean.WeightTrackerResourceList resourceList = weightRecordsAdapter.getItem(position);
        // The service is built before the dialog is shown, but the delete request is sent only
        // when the user taps Yes; a 204 reply then reaches onSuccess as a Response.
        QupPostLoginNetworkManager qupPostNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass serviceClass = qupPostNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setIcon(R.drawable.delete_health_record);
        dialog.setTitle("Delete Record");
        dialog.setMessage("Are you sure you want to delete this record?");
        dialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        serviceClass.deleteWeightRecord(resourceList.getWeightTrackerId(),qupPostNetworkManager);
                    }
                });
        dialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }
}

/*
 * Shows one family member's blood pressure records as a paged list and lets the user add, edit or
 * delete them. The member comes from the "payload" argument, and each page is fetched with that
 * member's id, the zero-based currentPage and PAGE_SIZE. Responses return to onSuccess or onError,
 * which append rows, manage a loading footer and update currentPage, isLoading and isLastPage. The
 * scroll listener reads those same three fields. Refresh clears the adapter and starts again at
 * page 0, and a successful delete (HTTP 204) or a set isSaveOrEdit flag at resume triggers it.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.blood_pressure;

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
import app.com.qproject.source.postlogin.features.health_tracker.adapter.BloodPressureRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodPressureRecordListBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class BloodPressureRecordListFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, BloodPressureRecordsAdapter.OnItemSelectedListner {
    /**
     * Static, so one value is shared by every instance; onResume clears it before refreshing, so
     * each set causes exactly one reload.
     */
    public static boolean isSaveOrEdit;
    LinearLayoutManager layoutManager;
    int PAGE_SIZE;
    private View mParentView;
    private RecyclerView recyclerView;
    private BloodPressureRecordsAdapter bloodPressureRecordsAdapter;
    /**
     * Holds only the rows of the latest page received; the adapter keeps the accumulated list.
     */
    private List<BloodPressureRecordListBean.BloodPressureTrackerResourceList> bloodPressureTrackerResourceListList;
    private ImageView back, noBpRecords;
    private TextView familyMemberName, noBpRecordText;
    private ImageButton addBpRecord;
    /**
     * Assigned only in onResume, so back, add and edit navigation depend on onResume having run
     * first.
     */
    private MasterFragment mMasterFragment;
    private MyFamilyListResponseBean bean;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout headerLayout;
    /**
     * Zero-based index of the last page requested; the scroll listener advances it and onError
     * rolls it back.
     */
    private int currentPage;
    private boolean isLastPage;
    private boolean isLoading;
    private int totalPage;

    public BloodPressureRecordListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.blood_pressure_record_list_fragment_layout, container, false);
        // Root-view taps go through onClick, where only the back and add ids cause any action.
        mParentView.setOnClickListener(this);
        initUiComponents();
        // Requests page 0 as soon as the view exists; later pages come from the scroll listener.
        getBPRecords();
        return mParentView;
    }


    private void initUiComponents() {
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        // The new view fetches page 0 itself; a refresh on resume as well would list it twice.
        isSaveOrEdit = false;
        PAGE_SIZE = 10;
        layoutManager = new LinearLayoutManager(getContext());
        headerLayout = mParentView.findViewById(R.id.header_layout);
        noBpRecordText = mParentView.findViewById(R.id.no_bp_record_text);
        noBpRecords = mParentView.findViewById(R.id.no_bp_records);
        // Requires arguments carrying a MyFamilyListResponseBean under "payload"; without them
        // this line throws.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        recyclerView = mParentView.findViewById(R.id.rvBloodPressureRecordList);
        familyMemberName = mParentView.findViewById(R.id.family_member_name);
        familyMemberName.setText(bean.getFirstName() + " " + bean.getLastName());
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        addBpRecord = mParentView.findViewById(R.id.add_record);
        addBpRecord.setOnClickListener(this);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; pages are appended through addItems, so page order depends on response
        // order.
        bloodPressureRecordsAdapter = new BloodPressureRecordsAdapter(getContext(), this, new ArrayList<>());
        recyclerView.setAdapter(bloodPressureRecordsAdapter);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is set before the page advances, so the listener sees a load in
                // progress while the request is outstanding.
                isLoading = true;
                currentPage += 1;
                getBPRecords();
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

    public void getBPRecords() {
        // A new manager is built for each call, with this fragment as the handler that receives
        // the result.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass serviceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        serviceClass.getBPRecordsPaginated(bean.getFamilyMemberId(), currentPage, PAGE_SIZE, networkManager);
    }

    @Override
    public void onSuccess(Object bean) {
        // Once the fragment is detached and getContext() is null, results are dropped without
        // touching views.
        if (getContext() != null && bean instanceof BloodPressureRecordListBean) {
            BloodPressureRecordListBean bloodPressureRecordListBean = (BloodPressureRecordListBean) bean;
            // A null embedded block is treated as having no records, so the empty-state image and
            // text are shown instead.
            if (bloodPressureRecordListBean.getEmbedded() != null) {
                headerLayout.setVisibility(View.VISIBLE);
                noBpRecords.setVisibility(View.GONE);
                noBpRecordText.setVisibility(View.GONE);
                bloodPressureTrackerResourceListList = bloodPressureRecordListBean.getEmbedded().getBloodPressureTrackerResourceList();
                totalPage = bloodPressureRecordListBean.getPage().getTotalPages();
                // Only later pages have a loading footer to remove, because refresh clears the
                // adapter before page 0 is fetched.
                if (currentPage != 0) {
                    bloodPressureRecordsAdapter.removeLoading();
                }
                bloodPressureRecordsAdapter.addItems(bloodPressureTrackerResourceListList);
                swipeRefreshLayout.setRefreshing(false);
                // With totalPage 3, pages 0 and 1 add a footer and page 2 sets isLastPage. With
                // totalPage 1 or 0, page 0 is already the last page.
                if (currentPage < totalPage - 1) {
                    bloodPressureRecordsAdapter.addLoading();
                } else {
                    isLastPage = true;
                }
                // The flag is cleared when data arrives or a request fails. An empty response
                // leaves it set, which blocks further page loads until a refresh.
                isLoading = false;
            } else {
                headerLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                noBpRecords.setVisibility(View.VISIBLE);
                noBpRecordText.setVisibility(View.VISIBLE);

            }
        } else if (getContext() != null && bean instanceof Response && ((Response) bean).getStatus() == 204) {
            Toast.makeText(getContext(), "Record deleted successfully", Toast.LENGTH_SHORT).show();
            onRefresh();
        }
    }

    @Override
    public void onError(Object bean) {
        // Only a failed page load is rolled back. For example, if page 2 fails, currentPage
        // returns to 1 and the next scroll asks for 2 again. A failed refresh or delete leaves
        // currentPage as it is.
        if (isLoading) {
            isLoading = false;
            currentPage -= 1;
        }
        if (getContext() != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requires the host activity to be a QupHomeActivity, otherwise the cast throws.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        if (isSaveOrEdit) {
            isSaveOrEdit = false;
            onRefresh();
        }

    }

    @Override
    public void onRefresh() {
        // Resetting the page and last-page flag lets the scroll listener load again after the list
        // had reached its end.
        currentPage = 0;
        isLastPage = false;
        // Clearing the adapter first lets the page 0 response append to an empty list, with no
        // footer to remove.
        bloodPressureRecordsAdapter.clear();
        getBPRecords();
    }

    @Override
    public void editBpRecord(int position) {
        // The record is looked up by adapter position at the moment of the tap.
        BloodPressureRecordListBean.BloodPressureTrackerResourceList record = bloodPressureRecordsAdapter.getItem(position);
        BloodPressureTrackerDetailFragment addBloodPressureRecord = new BloodPressureTrackerDetailFragment();
        Bundle bundle = new Bundle();
        // Sends both the member and the record; the add path in onClick sends the same bundle
        // without "record".
        bundle.putSerializable("payload", bean);
        bundle.putSerializable("record", record);
        addBloodPressureRecord.setArguments(bundle);
        mMasterFragment.loadFragment(addBloodPressureRecord, true);
    }

    @Override
    public void deleteRecord(int position) {
        BloodPressureRecordListBean.BloodPressureTrackerResourceList deleteRecord = bloodPressureRecordsAdapter.getItem(position);
        // The manager and service are built before the dialog opens, but no request is sent unless
        // the user confirms.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass serviceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(R.drawable.delete_health_record);
        builder.setTitle("Delete Record");
        builder.setMessage("Are you sure you want to delete this record?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result reaches onSuccess as a Response, and a 204 status there triggers the
                // refresh.
                serviceClass.deleteBpRecord(deleteRecord.getBloodPressureTrackerId(), networkManager);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                // Back navigation is delegated to the current master fragment instead of this
                // fragment's own back stack handling.
                mMasterFragment.onBackPressed();
                break;

            case R.id.add_record:
                // Opens the detail screen with only the member, for a new record; editBpRecord
                // uses the same screen with an existing record.
                BloodPressureTrackerDetailFragment addBloodPressureRecord = new BloodPressureTrackerDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", bean);
                addBloodPressureRecord.setArguments(bundle);
                mMasterFragment.loadFragment(addBloodPressureRecord, true);
                break;

            default:
                break;
        }
    }
}

/*
 * Lists one family member's blood glucose records a page at a time, PAGE_SIZE records per page,
 * and lets the user add, edit or delete them. getBloodGlucoseRecord requests the page held in
 * currentPage, and onSuccess appends each reply to the adapter, adding a loading row while more
 * pages remain. Scrolling near the end moves to the next page through PaginationListener, a swipe
 * or a 204 reply starts again at page 0, and onError steps the page back after a failed load. Add
 * and edit open BloodGlucoseTrackerDetailFragment, and the static isSaveOrEdit flag asks for a
 * reload on the next resume.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.blood_glucose;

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
import app.com.qproject.source.postlogin.features.health_tracker.adapter.BloodGlucoseRecordsAdapter;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodGlucoseRecordListBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class BloodGlucoseRecordListFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        BloodGlucoseRecordsAdapter.OnItemSelectedListner, SwipeRefreshLayout.OnRefreshListener {

    private View mParentView;

    private MasterFragment mMasterFragment;

    private RecyclerView recyclerView;
    private BloodGlucoseRecordsAdapter bloodGlucoseRecordsAdapter;
    private List<BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceListList;
    private MyFamilyListResponseBean bean;
    private TextView noBGRecordText,familyMemberName;
    private ImageView noBGRecords;
    private ImageButton addBGRecord;
    private ImageView back;
    private LinearLayout headerLayout;

    /**
     * The scroll listener reads isLoading and isLastPage to decide whether to ask for another
     * page. currentPage is the zero-based page last requested, and totalPage is the page count
     * from the latest reply.
     */
    private boolean isLoading;
    private boolean isLastPage;
    private int currentPage;
    private int totalPage;
    int PAGE_SIZE;
    LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Because this is static, every instance of this class shares it, and it outlives a recreated
     * view; onResume consumes it.
     */
    public static boolean isSaveOrEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.blood_glucose_record_list_fragment_layout, container, false);
        mParentView.setOnClickListener(null);
        initUiComponents();
        getBloodGlucoseRecord();
        return mParentView;
    }

    /**
     * Requests currentPage as it stands, so callers must set the page first. The reply comes back
     * to onSuccess or onError through the handler built around this fragment, and each call makes
     * a new network manager.
     */
    private void getBloodGlucoseRecord(){
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass service = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        service.getBloodGlucoseRecordsPaginated(bean.getFamilyMemberId(),currentPage,PAGE_SIZE,networkManager);
    }

    private void initUiComponents() {
        currentPage=0;
        isLoading=false;
        isLastPage=false;
        // The new view fetches page 0 itself; a refresh on resume as well would list it twice.
        isSaveOrEdit=false;
        PAGE_SIZE=10;
        layoutManager=new LinearLayoutManager(getContext());
        headerLayout=(LinearLayout)mParentView.findViewById(R.id.header_layout);
        noBGRecordText=(TextView)mParentView.findViewById(R.id.no_bg_record_text);
        noBGRecords=(ImageView)mParentView.findViewById(R.id.no_bg_records);
        // The arguments must hold a MyFamilyListResponseBean under "payload". It supplies the
        // displayed name and the member id used in every request.
        bean=(MyFamilyListResponseBean) getArguments().getSerializable("payload");
        recyclerView=(RecyclerView)mParentView.findViewById(R.id.rvBloodGlucoseRecordList);
        familyMemberName=(TextView)mParentView.findViewById(R.id.family_member_name);
        familyMemberName.setText(bean.getFirstName()+" "+bean.getLastName());
        swipeRefreshLayout=(SwipeRefreshLayout)mParentView.findViewById(R.id.swipeRefreshLayout);
        addBGRecord=(ImageButton)mParentView.findViewById(R.id.add_record);
        addBGRecord.setOnClickListener(this);
        back=(ImageView)mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        // The adapter starts empty, and rows only arrive through addItems in onSuccess.
        bloodGlucoseRecordsAdapter=new BloodGlucoseRecordsAdapter(getContext(),this,new ArrayList<>());
        recyclerView.setAdapter(bloodGlucoseRecordsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the page number is raised, so onError can recognise a
                // failed next-page request and undo the increment.
                isLoading=true;
                currentPage+=1;
                getBloodGlucoseRecord();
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
        if (getContext() != null && responseBean instanceof BloodGlucoseRecordListBean) {
            BloodGlucoseRecordListBean bean = (BloodGlucoseRecordListBean) responseBean;
            if (bean.getEmbedded() != null) {
                headerLayout.setVisibility(View.VISIBLE);
                noBGRecords.setVisibility(View.GONE);
                noBGRecordText.setVisibility(View.GONE);
                bloodGlucoseTrackerResourceListList = bean.getEmbedded().getBloodGlucoseTrackerResourceList();
                totalPage = bean.getPage().getTotalPages();
                // On later pages, the loading row appended after the previous page is removed
                // before the new rows are added, so the loading row always stays last.
                if (currentPage != 0)
                    bloodGlucoseRecordsAdapter.removeLoading();
                bloodGlucoseRecordsAdapter.addItems(bloodGlucoseTrackerResourceListList);
                swipeRefreshLayout.setRefreshing(false);
                // Pages are numbered from 0, so the last page is totalPage - 1. With 3 pages, the
                // replies for pages 0 and 1 add a loading row and page 2 sets isLastPage. With a
                // single page, 0 < 0 is false, so the first reply ends paging.
                if (currentPage < (totalPage - 1)) {
                    bloodGlucoseRecordsAdapter.addLoading();
                } else {
                    isLastPage = true;
                }
                // isLoading is cleared when records arrive or the request fails; an empty reply
                // leaves it as it was.
                isLoading = false;
            }else{
                // A reply without embedded records shows the empty state, and any rows already in
                // the adapter are left in place.
                headerLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                noBGRecords.setVisibility(View.VISIBLE);
                noBGRecordText.setVisibility(View.VISIBLE);
            }

        }else if(responseBean instanceof Response) {
            // A 204 reply (e.g. after a delete) reloads the list from the first page
            if (((Response) responseBean).getStatus() == 204) {
                onRefresh();
            }
        }

    }

    @Override
    public void onError(Object errorBean) {
        // A reply that arrives after the fragment has lost its context is ignored, so no view or
        // toast is touched.
        if (getContext() == null)
            return;
        swipeRefreshLayout.setRefreshing(false);
        if (isLoading) {
            // The loading row stays so the same page can be requested again on the next scroll.
            currentPage -= 1;
            isLoading = false;
        }
        Toast.makeText(getContext(), "Unable to load records", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_record:
                // Adding passes only the member, while editBpRecord also passes the chosen record
                // under "record".
                BloodGlucoseTrackerDetailFragment bloodGlucoseTrackerDetailFragment = new BloodGlucoseTrackerDetailFragment();
                Bundle args = new Bundle();
                args.putSerializable("payload", bean);
                bloodGlucoseTrackerDetailFragment.setArguments(args);
                mMasterFragment.loadFragment(bloodGlucoseTrackerDetailFragment, true);
                break;
            case R.id.back:
                mMasterFragment.onBackPressed();
        }
    }

    @Override
    public void editBpRecord(int position) {
        // The record is looked up in the adapter by its current position. The member bean goes
        // along with it so the detail screen knows whose record it is.
        BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList record = bloodGlucoseRecordsAdapter.getItem(position);
        BloodGlucoseTrackerDetailFragment bloodGlucoseTrackerDetailFragment = new BloodGlucoseTrackerDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("payload", bean);
        args.putSerializable("record", record);
        bloodGlucoseTrackerDetailFragment.setArguments(args);
        mMasterFragment.loadFragment(bloodGlucoseTrackerDetailFragment, true);
    }

    @Override
    public void deleteRecord(final int position) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass service = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The item is captured before the dialog opens, so the delete targets whatever row sat at
        // that position when it was tapped.
        final BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList item = bloodGlucoseRecordsAdapter.getItem(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(R.drawable.delete_health_record);
        builder.setTitle("Delete Record");
        builder.setMessage("Are you sure you want to delete this record?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is removed locally. The list only changes when the server replies, and a
                // 204 reply reloads it from the first page.
                service.deleteBloodGlucoseRecord(item.getBloodGlucoseTrackerId(), networkManager);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // Paging is reset and the adapter emptied before page 0 is fetched, so old rows are not
        // shown twice. isLoading is left unchanged.
        currentPage = 0;
        isLastPage = false;
        bloodGlucoseRecordsAdapter.clear();
        getBloodGlucoseRecord();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is taken from the host on every resume. Until the first resume it is null, and the
        // click and edit handlers rely on it.
        mMasterFragment=((QupHomeActivity)getActivity()).getCurrentFragment();
        if (isSaveOrEdit) {
            // The flag is cleared before refreshing, so setting it once causes exactly one reload.
            isSaveOrEdit = false;
            onRefresh();
        }
    }
}

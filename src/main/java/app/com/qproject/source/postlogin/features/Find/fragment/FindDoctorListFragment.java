/*
 * Lists doctors for one speciality, filtered by a set of areas, and loads them one page at a time.
 * initUIComponents reads the speciality ID and area list from the arguments, requests the first
 * page, and installs a scroll listener that asks for the next page once the user reaches the end.
 * pageCount, loading and size are shared by the listener, the request method and both response
 * handlers. The request advances the page, a successful response decides whether more pages may be
 * fetched, and an error rolls the page back. Row callbacks open a booking screen or, after the
 * user confirms, an external clinic app link.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameDoctorResultResponseBean;
import app.com.qproject.source.postlogin.features.home.adapter.MySpecilityDoctorListAdapter;
import app.com.qproject.source.postlogin.features.home.bean.FindBySpecialityRequestBeanRD;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FindDoctorListFragment extends Fragment implements NetworkResponseHandler,
        MySpecilityDoctorListAdapter.DoctorItemClickListner, View.OnClickListener {

    private View mParentView;
    private TextView mNoResult;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private MySpecilityDoctorListAdapter mAdapter;
    private ArrayList<FindByNameDoctorResultResponseBean> mDataList, filterData;
    private FindMasterFragment mMasterFragment;
    private String mCategoryId = null;
    private String[] mAreas;
    /**
     * Starts at -1 so that the first ++pageCount sends page 0.
     */
    private int pageCount = -1;
    /**
     * Gate for the scroll listener: true lets a scroll to the end start a request. It is cleared
     * before the request, so only one page is in flight at a time.
     */
    private boolean loading = true;
    /**
     * size is the page size sent with every request. The other three are scratch values the scroll
     * listener overwrites on each downward scroll.
     */
    private int size = 10, pastVisiblesItems, visibleItemCount, totalItemCount ;

    private CardView noResultFoundCard;

    /**
     * ACTIVE is the only API_MODE, so the mode checks in the listener and in onSuccess currently
     * always pass.
     */
    private API_MODE mCurrentApiMode = API_MODE.ACTIVE;
    private Timer mSearchHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_doctor_list_fragment,container,false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {

        mRecyclerView = mParentView.findViewById(R.id.doctorsRecyclerView);
        mLayoutManager= new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mNoResult = mParentView.findViewById(R.id.no_result);
        noResultFoundCard = mParentView.findViewById(R.id.noResultFoundCard);
        filterData = new ArrayList<>();
        setupSearch();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDataList=new ArrayList<>();
        if(getArguments()!=null){
            mCategoryId = getArguments().getString("payload");
            ArrayList<String> areasList = getArguments().getStringArrayList("payload_area_list");
            // The area list is turned into an array because the request bean takes a String[].
            mAreas = areasList.toArray(new String[areasList.size()]);
            // With a null speciality ID, neither the first page nor the pagination listener is set
            // up.
            if(mCategoryId!=null){
                getDoctorsList();
                setupPagination();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).hideBottomMenu();
        mMasterFragment = (FindMasterFragment)((QupHomeActivity)getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");

    }

    private void setupPagination() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Upward and horizontal scrolls never trigger loading.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end is reached when the first visible position plus the visible
                        // count covers the total. For example, 5 visible rows starting at position
                        // 5 with 10 items gives 10 >= 10, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // Ordinal 0 is ACTIVE, the only constant.
                            if (mCurrentApiMode.ordinal() == 0) {
                                getDoctorsList();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setupSearch() {
    }

    private void filterData() {

        filterData.clear();
        if (mAdapter != null)
            mAdapter.changeData(filterData);
        if (filterData.size() == 0) {
            mNoResult.setVisibility(View.VISIBLE);
        } else {
            mNoResult.setVisibility(View.GONE);
        }
    }


    private void getDoctorsList() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        FindBySpecialityRequestBeanRD rd = new FindBySpecialityRequestBeanRD();
        rd.setAreaList(mAreas);
        rd.setCity(DataCacheManager.getInstance(getActivity()).getData("user_seleced_city"));
        rd.setSpecialityId(mCategoryId);
        // pageCount is incremented before it is passed, so the page number sent and the stored
        // counter always match.
        findDoctorServiceInterface.getDoctorsListBySpeciality(rd, ++pageCount, size, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {

        if (getContext() == null)
            return;

        if (responseBean instanceof List) {
            if (((List) responseBean).size() > 0 && ((List) responseBean).get(0) instanceof FindByNameDoctorResultResponseBean) {

                if (mAdapter == null) {
                    // The first accepted page creates the adapter over mDataList.
                    mDataList.addAll(prepareImageUrls((ArrayList<FindByNameDoctorResultResponseBean>) responseBean));
                    mAdapter = new MySpecilityDoctorListAdapter(getActivity(), mDataList, this);
                    mRecyclerView.setAdapter(mAdapter);

                } else {

                    // The range starts at the count held before this batch is appended, so the
                    // newly added rows are the ones inserted.
                    int currentSize = mAdapter.getItemCount();
                    mDataList.addAll(prepareImageUrls((ArrayList<FindByNameDoctorResultResponseBean>) responseBean));
                    mAdapter.addData(mDataList);
                    mAdapter.notifyItemRangeInserted(currentSize, mDataList.size() - currentSize);
                }
                // More pages are allowed only when this batch filled a whole page. A batch of 10
                // keeps the gate open; a batch of 7 closes it for good. An empty or non-matching
                // list skips this line, so the gate stays closed.
                this.loading = ((ArrayList) responseBean).size() == size && mCurrentApiMode ==
                        API_MODE.ACTIVE;
            }
        }
        // Runs after every success, including responses the check above rejected, so the no-result
        // card follows whatever mDataList holds.
        if (mDataList != null && mDataList.size() > 0) {
            noResultFoundCard.setVisibility(View.GONE);
        }else {
            noResultFoundCard.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Changes each bean in place; only doctors with a non-null photo path get a URL of the form
     * base_url + "provider-service/doctor/{id}/photo".
     */
    private ArrayList<FindByNameDoctorResultResponseBean> prepareImageUrls(ArrayList<FindByNameDoctorResultResponseBean> responseBean) {
        for (int i = 0; i < responseBean.size(); i++) {
            if (responseBean.get(i).getS3DoctorPhotoPath() != null) {
                responseBean.get(i).setFaceImageUrl(getString(R.string.base_url) + "provider-service/doctor/" + responseBean.get(i).getDoctorId() + "/photo");
            } else {
                responseBean.get(i).setFaceImageUrl(null);
            }
        }

        return responseBean;
    }

    @Override
    public void onError(Object errorBean) {
        // Rolling the counter back and reopening the gate makes the next scroll to the end request
        // the same page again.
        pageCount--;
        loading = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onBookNowClicked(FindByNameDoctorResultResponseBean dataItem) {
        if (dataItem != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", dataItem);
            DoctorBookingFragment doctorBookingFragment = new DoctorBookingFragment();
            doctorBookingFragment.setArguments(bundle);
            mMasterFragment.loadFragment(doctorBookingFragment, true);
        }
    }

    @Override
    public void onIndividualAppRedirectSelected(FindByNameDoctorResultResponseBean dataItem) {
        if (dataItem != null) {
            String url = dataItem.getIndividualClinicAppURL();
            // A null URL, or one that isValidUrl rejects, gets a toast instead of the confirmation
            // dialog.
            if (url != null && isValidUrl(url)) {
                // Asks the user to confirm before the URL is handed to another app.
                new AlertDialog.Builder(getContext())
                        .setTitle("Redirect Confirmation")
                        .setMessage("Are you sure you want to open play store?\n" + url)
                        .setPositiveButton("Yes", (dialog, which) -> {
                            try {
                                // The URL is opened with a view intent; the system picks the app
                                // that handles it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(), "No application found to handle this URL", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                Toast.makeText(getContext(), "Invalid or empty URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns false if the URL constructor rejects the string (for example an unknown protocol) or
     * if toURI finds it is not valid URI syntax; any other exception also returns false.
     */
    private boolean isValidUrl(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private enum API_MODE {

        ACTIVE
    }
}

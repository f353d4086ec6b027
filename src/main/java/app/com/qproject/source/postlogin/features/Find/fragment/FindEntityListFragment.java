/*
 * Shows a paged list of entities for one speciality and opens an entity's details when one is
 * picked. The speciality id, speciality name and area list come from the fragment arguments.
 * getEntityList sends them, with the cached city, as one page request of size items. onSuccess
 * appends each returned page to mDataList and the adapter. The scroll listener asks for the next
 * page once the last row is reached, and the loading flag allows only one request at a time. The
 * master fragment used for navigation is looked up in onResume, so picking an item needs onResume
 * to have run first.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import app.com.qproject.source.postlogin.features.Find.adapter.FindEntityBySpecialityListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.FindBySpecialityRequestBeanRD;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FindEntityListFragment extends Fragment implements View.OnClickListener,
        NetworkResponseHandler,
        FindEntityBySpecialityListAdapter.EntityItemClickListner {

    private View mParentView;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FindEntityBySpecialityListAdapter mAdapter;
    private String[] mAreas;

    private ArrayList<FindEntityResponseBean> mDataList;
    private ArrayList<FindEntityResponseBean> filterData;
    private TextView mNoResult;

    private Timer mSearchHandler;

    /**
     * Scratch values from the layout manager, written on each downward scroll and read only inside
     * the scroll listener.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True while another page may be requested. The scroll listener clears it before each request,
     * and onSuccess sets it again only when a full page comes back.
     */
    private boolean loading = true;
    /**
     * Index of the last page requested. Starting at -1 makes the first request ask for page 0.
     */
    private int pageCount = -1;
    /**
     * Page size sent with each request. A reply shorter than this is taken as the last page.
     */
    private int size = 10;

    private CardView noResultFoundCard;

    private FindMasterFragment mMasterFragment;
    private String mCategoryId = null;
    private String mSpecialityName = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_doctor_list_fragment, container, false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        noResultFoundCard = mParentView.findViewById(R.id.noResultFoundCard);
        mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.doctorsRecyclerView);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mNoResult = (TextView) mParentView.findViewById(R.id.no_result);
        filterData = new ArrayList<>();

        setupSearch();

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mDataList = new ArrayList<>();
        // The area list is expected whenever arguments exist: if that key is missing,
        // getStringArrayList gives null and the size call would throw.
        if (getArguments() != null) {
            mCategoryId = getArguments().getString("payload");
            mSpecialityName = getArguments().getString("payload_speciality_name");
            ArrayList<String> areaList = getArguments().getStringArrayList("payload_area_list");
            mAreas = new String[areaList.size()];
            mAreas = areaList.toArray(mAreas);
            // Both the first page and the scroll listener need a speciality id and name. Without
            // them the list stays empty and no request is made.
            if (mCategoryId != null && mSpecialityName != null) {
                getEntityList();
                setupPagination();
            }
        }
    }


    private void setupSearch() {

    }

    private void setupPagination() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward or sideways scrolls (dy <= 0) never trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Loads when the last item is visible. For example, 5 visible rows
                        // starting at position 5 with 10 items gives 5 + 5 >= 10, so page 1 is
                        // requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so that further scroll events can't send
                            // the same page twice while this one is in flight.
                            loading = false;

                            getEntityList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh network manager for each call, and its response handler routes the reply to
     * onSuccess or onError on this fragment. The page number is incremented before sending, so
     * each call asks for the next page whatever the reply.
     */
    private void getEntityList() {
        QupPostLoginNetworkManager mNetworkManager =
                new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorInterface = mNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);


        FindBySpecialityRequestBeanRD bean = new FindBySpecialityRequestBeanRD();
        bean.setAreaList(mAreas);
        bean.setCity(DataCacheManager.getInstance(getActivity()).getData("user_seleced_city"));
        bean.setSpecialityId(mCategoryId);
        pageCount = pageCount + 1;
        mFindDoctorInterface.getEntityListBySpeciality(bean, pageCount, size, mNetworkManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onError(Object errorbean) {

    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a non-empty list whose first element is a FindEntityResponseBean counts as a page.
        // An empty list or any other object ends paging by clearing loading.
        if (getContext() != null && responseBean instanceof List
                && ((List<?>) responseBean).size() > 0
                && ((List<?>) responseBean).get(0) instanceof FindEntityResponseBean) {
            loading = true;
            int length = 0;
            // The first page creates the adapter around mDataList. Later pages append to the same
            // list and hand it back through changeData.
            if (mAdapter == null) {

                mDataList.addAll(prepareImageUrls((ArrayList<FindEntityResponseBean>) responseBean));
                mAdapter = new FindEntityBySpecialityListAdapter(getActivity(), mDataList, this);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                length = mAdapter.getItemCount();
                mDataList.addAll(prepareImageUrls((ArrayList<FindEntityResponseBean>) responseBean));
                mAdapter.changeData(mDataList);
            }
            // Announces only the new rows. With 10 rows already shown and 10 more arriving, length
            // is 10 and the range is (10, 10). For the first page, length stays 0.
            mAdapter.notifyItemRangeInserted(length, mDataList.size() - length);

            // A short page, e.g. 7 of 10, means no more pages exist, so loading stays false and
            // scrolling stops requesting.
            if (((ArrayList<FindEntityResponseBean>) responseBean).size() < size)
                loading = false;
        } else {
            loading = false;
        }

        // Runs after every reply, so the no-result card appears whenever nothing has been loaded
        // yet, including after a non-matching response.
        if (mDataList != null && mDataList.size() > 0)
            noResultFoundCard.setVisibility(View.GONE);
        else
            noResultFoundCard.setVisibility(View.VISIBLE);
    }

    /**
     * Sets each bean's image URL in place and returns the same list. An entity id of "E1" gives
     * base_url + "provider-service/entity/E1/photo", and a bean with a null id gets a null URL.
     * requireContext throws if the fragment is detached, which onSuccess rules out by checking
     * getContext first.
     */
    private ArrayList<FindEntityResponseBean> prepareImageUrls(ArrayList<FindEntityResponseBean> responseBean) {
        for (int i = 0; i < responseBean.size(); i++) {
            if (responseBean.get(i).getEntityId() != null)
                responseBean.get(i).setFaceImageUrl(requireContext().getString(R.string.base_url) +
                        "provider-service/entity/" + responseBean.get(i).getEntityId() + "/photo");
            else
                responseBean.get(i).setFaceImageUrl(null);

        }
        return responseBean;
    }

    private void filterData() {
        // Nothing is added after the clear, so the adapter is given an empty list and the
        // no-result text is always shown.
        filterData.clear();
        if (mAdapter != null) {
            mAdapter.changeData(filterData);
            mAdapter.notifyDataSetChanged();
        }
        if (filterData.size() == 0)
            mNoResult.setVisibility(View.VISIBLE);
        else
            mNoResult.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // mMasterFragment is found by the tag "FindMasterFragment" in the activity's fragment
        // manager, and onProceedPressed depends on this lookup.
        mMasterFragment = (FindMasterFragment) ((QupHomeActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");

    }

    @Override
    public void onProceedPressed(FindEntityResponseBean entityResponseBean) {
        // The details screen gets the picked entity plus the speciality id and name, with
        // user_coming_from set to "speciality_defined".
        EntityInformationFragmentRd nextFragment = new EntityInformationFragmentRd();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", entityResponseBean);
        bundle.putString("user_coming_from", "speciality_defined");
        bundle.putString("coming_from_payload", mCategoryId);
        bundle.putString("payload_speciality_name", mSpecialityName);
        nextFragment.setArguments(bundle);

        mMasterFragment.loadFragment(nextFragment, true);
    }
}

/*
 * Lists the clinics mapped in the cached entity configuration and hands the user on to
 * DoctorListFragment. On each resume it sets the host activity's title and chrome. Then, if the
 * config has mapped clinic ids, it requests those entities for the mapped city. onSuccess gives
 * each result a photo URL, then either jumps straight to DoctorListFragment when only one clinic
 * comes back or shows the list with a count. Tapping a row opens DoctorListFragment for that
 * clinic, and the root view stays hidden from onStart until a multi-result response arrives.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.FindLandingFragmentListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchDoctorFragment extends Fragment implements NetworkResponseHandler, FindLandingFragmentListAdapter.ItemSelectListner {

    private View mParentView;
    private MasterFragment mMasterFragment;
    private RecyclerView mSearchResultList;
    private TextView mShowingResult;

    private FindLandingFragmentListAdapter mAdapter;

    /**
     * Backing list for the adapter; it is cleared and refilled on each successful response rather
     * than replaced.
     */
    private ArrayList<FindEntityResponseBean> mDataList = new ArrayList<>();

    public SearchDoctorFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_landing_fragment, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents(){
        mSearchResultList = mParentView.findViewById(R.id.search_result_list);
        mSearchResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShowingResult = (TextView) mParentView.findViewById(R.id.showing_result);
        mShowingResult.setVisibility(View.INVISIBLE);
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mParentView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden here and shown only in the multi-result branch of onSuccess, so a single-result
        // jump or a missing config never reveals the list.
        mParentView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle("Query");
        ((QupHomeActivity) getActivity()).setLeftChevron();
        // Cached so that onSuccess and onItemSelected can push the next fragment.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        EntityIdListResposeBean entityIdListResposeBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // Without a cached config, or with zero mapped ids, no request is made and the view stays
        // hidden.
        if (entityIdListResposeBean != null && entityIdListResposeBean.getMappedClinicIds().length > 0) {
            ArrayList<String> entityList = new ArrayList<>(Arrays.asList(entityIdListResposeBean.getMappedClinicIds()));
            getEntityList(entityList);
        }
    }

    private void getEntityList(ArrayList<String> mappedIds) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        FindByNameEntityRequestBean findByNameEntityRequestBean = new FindByNameEntityRequestBean();
        // Re-reads the same cached config for its mapped city; onResume has already checked that
        // it is non-null.
        EntityIdListResposeBean bean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        findByNameEntityRequestBean.setCity(bean.getMappedCity());
        findByNameEntityRequestBean.setEntityIds(mappedIds);
        findDoctorServiceInterface.getEntityListById(findByNameEntityRequestBean, qupPostLoginNetworkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        if(getContext() != null){
            // The callback takes any Object, so only a non-empty list whose first element is a
            // FindEntityResponseBean is handled. Empty lists leave the current data untouched.
            if(responseBean instanceof List && ((List)responseBean).size() > 0 && (((List)responseBean).get(0)instanceof FindEntityResponseBean)){
                mDataList.clear();
                // The cast requires the response to be an ArrayList; prepareImageUrls changes the
                // beans in place and returns the same list.
                mDataList.addAll(prepareImageUrls((ArrayList<FindEntityResponseBean>)responseBean));
                // A new adapter is set on each success, and onItemSelected reads rows through this
                // latest adapter.
                mAdapter = new FindLandingFragmentListAdapter(getActivity(), mDataList, this);
                mSearchResultList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // With one clinic, the list is skipped and DoctorListFragment opens with "HOME".
                // With three, the showing_locations string is formatted with "3" and the list is
                // revealed.
                if (mDataList.size() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", mDataList.get(0));
                    bundle.putString("navigate_to_page", "HOME");
                    DoctorListFragment mNextFragment = new DoctorListFragment();
                    mNextFragment.setArguments(bundle);
                    mMasterFragment.loadFragment(mNextFragment, true);
                } else {
                    mShowingResult.setText(String.format(getResources().getString(R.string.showing_locations), "" + mDataList.size()));
                    mParentView.setVisibility(View.VISIBLE);
                }
                mShowingResult.setVisibility(View.VISIBLE);
            }
        }
    }

    private ArrayList<FindEntityResponseBean> prepareImageUrls(ArrayList<FindEntityResponseBean> responseBean){
        for(int i = 0; i < responseBean.size(); i++){
            if(responseBean.get(i).getEntityId() != null){
                // Builds base_url + "provider-service/entity/" + id + "/photo", so an entity id of
                // 42 gives base_url followed by "provider-service/entity/42/photo". Null ids get a
                // null URL, so no URL is built from them.
                responseBean.get(i).setFaceImageUrl(getString(R.string.base_url)+"provider-service/entity/"+responseBean.get(i).getEntityId()+"/photo");
            }else{
                responseBean.get(i).setFaceImageUrl(null);
            }
        }
        return responseBean;
    }

    @Override
    public void onItemSelected(int positionSelected) {
        // A null row is ignored. Otherwise the chosen clinic goes to DoctorListFragment with
        // "LANDING", rather than the "HOME" used by the single-result jump.
        FindEntityResponseBean bean = mAdapter.getItem(positionSelected);
        if(bean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", bean);
            bundle.putString("navigate_to_page", "LANDING");
            DoctorListFragment mNextFragment = new DoctorListFragment();
            mNextFragment.setArguments(bundle);
            mMasterFragment.loadFragment(mNextFragment, true);
        }
    }

    @Override
    public void onError(Object errorBean) {

    }
}

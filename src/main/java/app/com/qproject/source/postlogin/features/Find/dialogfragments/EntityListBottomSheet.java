/*
 * Shows a bottom sheet that lists the entities whose ids arrive in the "payload" argument, and
 * opens the entity information screen for a tapped row. On each resume it sends the ids together
 * with the cached city name. The response arrives in onSuccess, which refills the list, builds a
 * new adapter and sets the count label. A tapped row's bean is handed to
 * EntityInformationFragmentRd through the current MasterFragment, and the sheet then closes.
 */
package app.com.qproject.source.postlogin.features.Find.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.FindEntityByNameAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.Find.fragment.EntityInformationFragmentRd;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the network callback and the adapter's row listener for the entity search.
 */
public class EntityListBottomSheet extends QupBottomSheetDialogFragment implements NetworkResponseHandler, FindEntityByNameAdapter.ItemSelectListner {

    private View mParentView;
    private ArrayList<String> mEntityIds;
    private RecyclerView mSearchResultList;
    private FindEntityByNameAdapter mAdapter;
    private ArrayList<FindEntityResponseBean> mDataList = new ArrayList<>();
    private TextView mShowingResult;
    private MasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_list_result, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mSearchResultList = mParentView.findViewById(R.id.search_result_list);
        mSearchResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShowingResult = mParentView.findViewById(R.id.showing_result);
        // Kept invisible until a non-empty result sets the count text.
        mShowingResult.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume and used when a row is tapped; the host must be a
        // QupHomeActivity.
        mMasterFragment = ((QupHomeActivity) getActivity())
                .getCurrentFragment();
        if (getArguments() != null) {
            mEntityIds = getArguments().getStringArrayList("payload");
            // With no ids no request is sent, and the sheet stays empty with its count hidden.
            if (mEntityIds != null && mEntityIds.size() > 0) {
                getEntityList();
            }
        }
    }

    private void getEntityList() {
        QupPostLoginNetworkManager mPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
        FindDoctorServiceInterface mFindDoctorServiceInterface = mPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        FindByNameEntityRequestBean requestBean = new FindByNameEntityRequestBean();
        // Uses the same two-step lookup as the doctor sheet, from config bean to mapped-city key
        // to city bean. Both cache entries must already be present.
        EntityIdListResposeBean entityIdListResposeBean = DataCacheManager.getInstance(getActivity()).
                getData("entity_config_details_bean", EntityIdListResposeBean.class);
        CityListResponseBean cityListResponseBean = DataCacheManager.getInstance(getActivity()).
                getData(entityIdListResposeBean.getMappedCity(), CityListResponseBean.class);
        requestBean.setCity(cityListResponseBean.getCityName());
        requestBean.setEntityIds(mEntityIds);
        // The entity lookup goes through FindDoctorServiceInterface, and its result comes back
        // asynchronously to onSuccess.
        mFindDoctorServiceInterface.getEntityListById(requestBean, mPostLoginNetworkManager);

    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a non-empty list whose first element is an entity bean is used. Any other response,
        // or a call after the context is gone, changes nothing.
        if (getContext() != null && responseBean instanceof List && ((List) responseBean).size() > 0 && ((List) responseBean).get(0) instanceof FindEntityResponseBean) {
            mDataList.clear();
            mDataList.addAll(prepareImageUrls((ArrayList<FindEntityResponseBean>) responseBean));
            // Unlike the doctor sheet, every result replaces the adapter with a new one over the
            // refilled list.
            mAdapter = new FindEntityByNameAdapter(getActivity(), mDataList, this);
            mSearchResultList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // Two results format showing_locations with "2", and one result formats
            // showing_location with "1".
            if (mDataList.size() > 1)
                mShowingResult.setText(String.format(getResources().getString(R.string.showing_locations), mDataList.size() + ""));
            else
                mShowingResult.setText(String.format(getResources().getString(R.string.showing_location), mDataList.size() + ""));
            mShowingResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the sheet empty with its count hidden.
     */
    @Override
    public void onError(Object errorBean) {
    }

    /**
     * Mutates the beans in place. Any bean with a non-null entityId gets base_url +
     * "provider-service/entity/" + id + "/photo", so id "e7" ends in
     * "provider-service/entity/e7/photo". Beans without an id get null.
     */
    private ArrayList<FindEntityResponseBean> prepareImageUrls(ArrayList<FindEntityResponseBean> responseBean) {
        for(int i = 0; i < responseBean.size(); i++){
            if(responseBean.get(i).getEntityId() != null)
                responseBean.get(i).setFaceImageUrl(getString(R.string.base_url) + "provider-service/entity/" + responseBean.get(i).getEntityId() + "/photo");
            else
                responseBean.get(i).setFaceImageUrl(null);
        }
        return responseBean;
    }

    @Override
    public void onItemSelected(int positionSelected) {
        // The whole bean is passed as a Serializable under "payload", and the sheet closes after
        // the new fragment is pushed. A position with no item does nothing.
        FindEntityResponseBean findEntityResponseBean = mAdapter.getItem(positionSelected);
        if (findEntityResponseBean != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", findEntityResponseBean);
            EntityInformationFragmentRd entityInformationFragment = new EntityInformationFragmentRd();
            entityInformationFragment.setArguments(bundle);
            mMasterFragment.loadFragment(entityInformationFragment, true);
            dismiss();
        }
    }

}

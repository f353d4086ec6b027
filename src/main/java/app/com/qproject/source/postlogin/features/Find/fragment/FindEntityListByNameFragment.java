/*
 * Shows clinic or entity results for the entity IDs passed in the "payload" argument list. The
 * request is sent from onStart rather than when the view is created, so the list is fetched again
 * each time the fragment starts, for example on returning from the detail screen. Each successful
 * response replaces the whole list and the adapter instead of appending. Tapping proceed on a row
 * opens the entity detail screen through the master fragment that onResume finds by tag.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import java.util.ArrayList;
import java.util.List;

public class FindEntityListByNameFragment extends Fragment implements NetworkResponseHandler, FindEntityBySpecialityListAdapter.EntityItemClickListner {

    private View mParentView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FindEntityBySpecialityListAdapter mAdapter;
    private ArrayList<FindEntityResponseBean> mDataList;
    /**
     * Stays null until onStart reads the arguments. Only null is checked, so an empty list is
     * still sent to the service.
     */
    private ArrayList<String> mEntityIdList = null;
    private FindMasterFragment mMasterFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_doctor_entity_list_by_name_fragment,container,false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {

        mRecyclerView = mParentView.findViewById(R.id.doctorsRecyclerView);
        mLayoutManager= new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDataList=new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without arguments no request is sent and the list stays empty.
        if(getArguments()!=null){
            mEntityIdList = getArguments().getStringArrayList("payload");
            if(mEntityIdList != null){
                getEntityList();
            }
        }
    }

    // fetch entity list for single or multiple entities
    private void getEntityList() {
        QupPostLoginNetworkManager networkManager =new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface =networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        FindByNameEntityRequestBean rd = new FindByNameEntityRequestBean();
        rd.setCity(DataCacheManager.getInstance(getActivity()).getData("user_seleced_city"));
        rd.setEntityIds(mEntityIdList);
        findDoctorServiceInterface.getEntityListById(rd,networkManager);

    }

    @Override
    public void onSuccess(Object responseBean) {

        if(getContext()==null)
            return;

        if (responseBean instanceof List) {
            if (((List) responseBean).size() > 0 && ((List) responseBean).get(0) instanceof FindEntityResponseBean) {
                // Clearing first keeps a repeat fetch from onStart from duplicating rows.
                mDataList.clear();
                mDataList.addAll(prepareImageUrls((ArrayList<FindEntityResponseBean>) responseBean));
                // A new adapter is created and attached on every success, replacing any previous
                // one.
                mAdapter = new FindEntityBySpecialityListAdapter(getActivity(), mDataList, this);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The photo URL is built from the entity ID, not a stored photo path. For example, ID E7 gives
     * base_url + "provider-service/entity/E7/photo"; a null ID gives a null face URL.
     */
    private ArrayList<FindEntityResponseBean> prepareImageUrls(ArrayList<FindEntityResponseBean> responseBean) {

        for (int i=0; i<responseBean.size(); i++) {

            if (responseBean.get(i).getEntityId() != null) {
                responseBean.get(i).setFaceImageUrl(getString(R.string.base_url)+
                        "provider-service/entity/" + responseBean.get(i).getEntityId() + "/photo");
            } else {
                responseBean.get(i).setFaceImageUrl(null);
            }
        }
        return responseBean;
    }

    @Override
    public void onError(Object errorBean) {

    }


    @Override
    public void onProceedPressed(FindEntityResponseBean dataItem) {

        // Opens the detail screen with "call_from_proceed" as the origin marker; mMasterFragment
        // must already be set by onResume.
        EntityDetailFragment entityDetailFragment =new EntityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload",dataItem);
        bundle.putString("user_coming_from", "call_from_proceed");
        entityDetailFragment.setArguments(bundle);
        mMasterFragment.loadFragment(entityDetailFragment,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).setTitle(getString(R.string.searchResult));
        ((QupHomeActivity)getActivity()).setLeftChevron();
        ((QupHomeActivity)getActivity()).hideRightMenu();
        ((QupHomeActivity)getActivity()).hideBottomMenu();
        // Looked up again on every resume, so the reference follows the fragment currently
        // registered under that tag.
        mMasterFragment = (FindMasterFragment)((QupHomeActivity)getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");
    }
}

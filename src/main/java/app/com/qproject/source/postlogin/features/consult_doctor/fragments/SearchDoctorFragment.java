/*
 * Loads the clinics mapped in the cached entity configuration and either opens the only one
 * directly or lists several for the user to pick. onResume reads the cached config and, when it
 * holds clinic ids, sends them with the mapped city to the entity lookup service. The reply
 * arrives in onSuccess, which fills the list adapter. The root view is hidden in onStart and shown
 * only when two or more clinics come back. A single result jumps straight to EntityListFragment
 * with navigate_to_page HOME, while a tapped row opens it with LANDING.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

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
    /** The member variable holding the Recycler view listing the search list. */
    private RecyclerView mSearchResultList;

    /** The member variable holding the adapter instance populating the Recycler view. */
    private FindLandingFragmentListAdapter mAdapter;

    /** The member variable holding the list data. */
    private ArrayList<FindEntityResponseBean> mDataList = new ArrayList<>();

    /** The member variable showing search result message. */
    private TextView mShowingResult;

    /** The member variable holding the default view. */
    private View mParentView;

    /** Member variable holding the fragment reference for fragment navigation. */
    private MasterFragment mMasterFragment;

    /**
     * Init the layout file of the fragment.
     *
     * @param inflater LayoutInflater instance
     * @param container ViewGroup instance.
     * @param savedInstanceState savedInstanceState
     *
     * @return mParentView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_landing_fragment, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUiComponents();
        return mParentView;
    }

    /**
     * Initialize the UI components.
     */
    private void initUiComponents() {
        mSearchResultList = (RecyclerView) mParentView.findViewById(R.id.search_result_list);
        mSearchResultList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mShowingResult = (TextView) mParentView.findViewById(R.id.showing_result);
        // INVISIBLE rather than GONE keeps the text's space in the layout until onSuccess fills in
        // a count.
        mShowingResult.setVisibility(View.INVISIBLE);

        configureAppforTheme();
    }

    private void configureAppforTheme(){
        mParentView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hiding the view on every start keeps the list from showing before onSuccess decides
        // whether to reveal it or jump to a single clinic. If the cached config has no clinic ids,
        // no request is made and the screen stays hidden.
        mParentView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).setTitle("Q UP Consultation");
        ((QupHomeActivity)getActivity()).setLeftChevron();
        // Captured here, not in onCreateView; onSuccess and onItemSelected navigate through it, so
        // they rely on onResume having run first.
        mMasterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        EntityIdListResposeBean configBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // For example, a config mapping two clinic ids sends one request carrying both, while an
        // empty id array sends nothing.
        if(configBean!=null && configBean.getMappedClinicIds().length>0) {
            ArrayList<String> clinicIds = new ArrayList<>(Arrays.asList(configBean.getMappedClinicIds()));
            getEntityList(clinicIds);
        }
    }

    private void getEntityList(ArrayList<String> clinicIds) {
        // The response handler is built around this fragment, whose onSuccess consumes the reply.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        FindByNameEntityRequestBean requestBean = new FindByNameEntityRequestBean();
        // The config is read from the cache again rather than passed in; onResume only calls this
        // after finding it non-null, and its mapped city goes into the request with the ids.
        EntityIdListResposeBean configBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        requestBean.setCity(configBean.getMappedCity());
        requestBean.setEntityIds(clinicIds);
        findDoctorServiceInterface.getEntityListById(requestBean, networkManager);
    }
    @Override
    public void onSuccess(Object genericResponseBeen) {
        // A reply is taken only while the fragment still has a context and the reply is a
        // non-empty list; the type of its first element stands for the whole list.
        if(getContext() != null && genericResponseBeen instanceof List && ((List) genericResponseBeen).size() > 0
            && ((List) genericResponseBeen).get(0) instanceof FindEntityResponseBean) {
            // Clearing first keeps a repeated resume from appending a second copy of the same
            // clinics.
            mDataList.clear();
            mDataList.addAll((ArrayList<? extends FindEntityResponseBean>) genericResponseBeen);
            // A new adapter is built on each reply over the same mDataList, and onItemSelected
            // reads rows back through it.
            mAdapter = new FindLandingFragmentListAdapter(getActivity(), mDataList, this);
            mSearchResultList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // For example, one clinic opens its EntityListFragment at once with HOME, so back
            // there goes home rather than to this hidden list. Three clinics put the count 3 into
            // the result text and reveal the list.
            if(mDataList.size() == 1) {
                Bundle initArguement = new Bundle();
                initArguement.putSerializable("payload", mDataList.get(0));
                initArguement.putString("navigate_to_page", "HOME");

                EntityListFragment entityListFragment = new EntityListFragment();
                entityListFragment.setArguments(initArguement);
                mMasterFragment.loadFragment(entityListFragment, true);
            }else {
                mShowingResult.setText(String.format(getResources().getString(R.string.showing_locations), "" + mDataList.size()));
                mParentView.setVisibility(View.VISIBLE);
            }
            // This runs in both branches, but in the single-clinic branch the root view stays
            // hidden, so the text is not seen.
            mShowingResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object genericErrorBeen) {

    }

    @Override
    public void onItemSelected(int positionSelected) {
        // A null item opens nothing.
        FindEntityResponseBean selectedEntity = mAdapter.getItem(positionSelected);
        if(selectedEntity != null) {
            Bundle initArguement = new Bundle();
            initArguement.putSerializable("payload", selectedEntity);
            // LANDING, unlike HOME, makes the back button in EntityListFragment go through the
            // master fragment's back handling, and its back press returns false instead of going
            // home.
            initArguement.putString("navigate_to_page", "LANDING");

            EntityListFragment entityListFragment = new EntityListFragment();
            entityListFragment.setArguments(initArguement);
            mMasterFragment.loadFragment(entityListFragment, true);
        }
    }
}

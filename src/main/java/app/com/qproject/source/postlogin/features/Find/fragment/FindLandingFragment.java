/*
 * Opens the Find flow by loading the entities mapped to the user's configuration and either
 * listing them or going straight to the only one. On each resume, the cached entity config gives
 * the clinic ids and city for one lookup request. onSuccess fills the list and then branches.
 * Exactly one result opens its details with navigate_to_page "HOME". More than one shows the count
 * and makes the screen visible. Picking a row opens that entity's details with "LANDING".
 * Navigation goes through the master fragment taken from the activity's current fragment in
 * onResume.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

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

public class FindLandingFragment extends Fragment implements NetworkResponseHandler, FindLandingFragmentListAdapter.ItemSelectListner {

    private View mParentView;

    private RecyclerView mSearchResultList;
    private FindLandingFragmentListAdapter mAdapter;

    private MasterFragment mMasterFragment;

    private ArrayList<FindEntityResponseBean> mDataList = new ArrayList<>();

    private TextView mShowingResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_landing_fragment, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mSearchResultList = mParentView.findViewById(R.id.search_result_list);
        mSearchResultList.setLayoutManager(
                new LinearLayoutManager(getActivity())
        );

        mShowingResult = mParentView.findViewById(R.id.showing_result);
        mShowingResult.setVisibility(View.INVISIBLE);

        configureAppforTheme();

    }

    /**
     * The theme gradient from Utils becomes the root view's background.
     */
    private void configureAppforTheme() {
        mParentView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The root is hidden on every start. It becomes visible again only when onSuccess gets
        // more than one entity, so it stays hidden if there is no config, no ids, or a single
        // result.
        mParentView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.my_checkup));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);

        // Stored for onSuccess and onItemSelected, which navigate through it. A reply arriving
        // before onResume has run would find it null.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        if (!(((QupHomeActivity) getActivity()).getCurrentFragment().getCurrentFragment()
                .getClass().getSimpleName()
                .equalsIgnoreCase("FindLandingFragment")))
            ((QupHomeActivity) getActivity()).hideBottomMenu();
        else
            ((QupHomeActivity) getActivity()).hideBottomMenu();

        // A request is sent only when the cached config exists and has at least one mapped clinic
        // id. Otherwise the screen keeps its current contents and stays hidden.
        EntityIdListResposeBean obj = DataCacheManager.getInstance(getActivity())
                .getData("entity_config_details_bean", EntityIdListResposeBean.class);
        if (obj != null) {
            if (obj.getMappedClinicIds().length > 0) {
                ArrayList<String> entityIdList = new ArrayList<>(Arrays.asList(obj.getMappedClinicIds()));
                getEntityList(entityIdList);
            }
        }

    }

    /**
     * Reads the cached config a second time for the city. The caller has already checked that it
     * is not null.
     */
    private void getEntityList(ArrayList<String> entityIdList) {
        QupPostLoginNetworkManager mNetworkManager =
                new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorInterface = mNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);


        FindByNameEntityRequestBean bean = new FindByNameEntityRequestBean();
        bean.setCity(DataCacheManager.getInstance(getActivity())
                .getData("entity_config_details_bean", EntityIdListResposeBean.class).getMappedCity());
        bean.setEntityIds(entityIdList);
        mFindDoctorInterface.getEntityListById(bean, mNetworkManager);
    }


    @Override
    public void onSuccess(Object responseBean) {
        // Replies that arrive after the fragment has detached are dropped, because getString and
        // the views below need a context.
        if (!(getContext() == null)) {
            if (responseBean instanceof List<?>) {
                List<?> list = (List<?>) responseBean;
                if (list.size() > 0 && list.get(0) instanceof FindEntityResponseBean) {
                    // Any exception while filling the list or setting the adapter is swallowed,
                    // and the branch below still runs on whatever mDataList then holds.
                    try {
                        mDataList.clear();
                        mDataList.addAll(prepareImageUrls((ArrayList<FindEntityResponseBean>) responseBean));
                        mAdapter = new FindLandingFragmentListAdapter(getActivity(), mDataList, this);
                        mSearchResultList.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    // A single entity skips the list and opens its details directly, so the list
                    // view is never shown.
                    if (mDataList.size() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payload", mDataList.get(0));
                        bundle.putString("navigate_to_page", "HOME");

                        EntityInformationFragmentRd nextFragment = new EntityInformationFragmentRd();
                        nextFragment.setArguments(bundle);

                        mMasterFragment.loadFragment(nextFragment, true);
                    } else {
                        if (getContext() != null) {
                            // The count is passed as a string, so with 3 entities the format gets
                            // "3".
                            mShowingResult.setText(String.format(getString(R.string.showing_locations), "" + mDataList.size()));
                            mParentView.setVisibility(View.VISIBLE);
                        }
                    }
                    mShowingResult.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Gives every bean base_url + "provider-service/entity/" + id + "/photo", or null when the id
     * is null, changing the beans in place. It uses the fragment's getString, which needs the
     * fragment to be attached.
     */
    private ArrayList<FindEntityResponseBean> prepareImageUrls(ArrayList<FindEntityResponseBean> responseBean) {
        for (int i = 0; i < responseBean.size(); i++) {
            if (responseBean.get(i).getEntityId() != null)
                responseBean.get(i).setFaceImageUrl(getString(R.string.base_url) +
                        "provider-service/entity/" + responseBean.get(i).getEntityId() + "/photo");
            else
                responseBean.get(i).setFaceImageUrl(null);

        }
        return responseBean;
    }

    @Override
    public void onError(Object errorbean) {

    }

    @Override
    public void onItemSelected(int entityResponseBean) {

        FindEntityResponseBean value = mAdapter.getItem(entityResponseBean);
        if (value != null) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", value);
            bundle.putString("navigate_to_page", "LANDING");

            EntityInformationFragmentRd nextFragment = new EntityInformationFragmentRd();
            nextFragment.setArguments(bundle);

            mMasterFragment.loadFragment(nextFragment, true);

        }
    }
}

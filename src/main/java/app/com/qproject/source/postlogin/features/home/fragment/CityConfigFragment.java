/*
 * Lets the user choose a city from a server-supplied list, with a delayed text search. Creating
 * the view requests the list. onResume reads the cached entity config, uses its mapped city as a
 * cache key to find an earlier stored city, and hides the close button if there is none. onSuccess
 * marks the stored city and shows the list. Picking a row stores that city under the same key,
 * then loads the welcome screen for a first choice or goes back. Typing more than one character
 * schedules a filter on a Timer thread, and its results are posted to the UI thread.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.adapter.CityConfigAdapter;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CityConfigFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler, CityConfigAdapter.onItemSelectedListner, TextWatcher {
    
    private View mParentView;
    private MasterFragment mMasterFragment;
    private RecyclerView mCityList;
    private EditText mSearchView;
    private ImageButton mClose;
    private ImageButton mClearSearch;
    private CityConfigAdapter mAdapter;
    /**
     * This is the city stored from an earlier choice, read in onResume. Null means no city has
     * been chosen yet.
     */
    private CityListResponseBean mPreSelectedCitybean;
    /**
     * The full list from the server, assigned only in onSuccess. Search results are copied out of
     * it, and clearing the search restores it.
     */
    private ArrayList<CityListResponseBean> mDataList;
    private TextView mSearchTitle;
    /**
     * The debounce delay, in ms, before a typed search runs.
     */
    private static final long SEARCH_DELAY = 500;
    /**
     * A new Timer is created for each search because a cancelled Timer cannot schedule again. The
     * pending task runs on the Timer's own background thread.
     */
    private Timer mTimer = new Timer();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.city_config_fragment_layout, null);
        initLayoutComponents();
        return mParentView;
    }

    private void initLayoutComponents() {
        mCityList = (RecyclerView) mParentView.findViewById(R.id.city_list);
        mSearchView = (EditText) mParentView.findViewById(R.id.search_city);
        mClose = (ImageButton) mParentView.findViewById(R.id.close_city_config);
        mClearSearch = (ImageButton) mParentView.findViewById(R.id.clear_search);
        mSearchTitle = (TextView) mParentView.findViewById(R.id.city_search_title);
        mClearSearch.setOnClickListener(this);
        mClose.setOnClickListener(this);
        // The request goes out before onResume reads the stored city. onSuccess marks a row only
        // if mPreSelectedCitybean is already set when the response arrives.
        getCityList();
        mSearchView.addTextChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).setTitle(getString(R.string.home));
        ((QupHomeActivity)getActivity()).setLeftMenu("",null);
        ((QupHomeActivity)getActivity()).hideRightMenu();
        ((QupHomeActivity)getActivity()).hideBottomMenu();
        ((QupHomeActivity)getActivity()).setStatusBarColor(0);
        mMasterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment();
        EntityIdListResposeBean entityIdListResposeBean =
                DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // The mapped city from the entity config is the cache key for the chosen city bean, the
        // same key that onItemSelected writes. When nothing is stored under it, the close button
        // is hidden.
        mPreSelectedCitybean = DataCacheManager.getInstance(getActivity()).getData(entityIdListResposeBean.getMappedCity(),
                CityListResponseBean.class);
        if (mPreSelectedCitybean == null)
            mClose.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still pending when the screen goes would run on a detached fragment.
        mTimer.cancel();
    }

    private void getCityList() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(CityConfigFragment.this, getActivity()));
        qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getCityList(qupPostLoginNetworkManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clear_search:
                // setText also fires afterTextChanged with empty text, which restores the full
                // list as well. The adapter check covers a tap that comes before the list has
                // loaded.
                mSearchView.setText("");
                mSearchTitle.setText(R.string.allcities);
                if (mAdapter != null)
                    mAdapter.updateDataList(mDataList);
                break;
            case R.id.close_city_config:
                // Closing goes through the current master fragment's back handling rather than the
                // activity's.
                mMasterFragment.onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        mDataList = (ArrayList<CityListResponseBean>) responseBean;
        if (mPreSelectedCitybean != null)
        setSelectedItem();
        mAdapter = new CityConfigAdapter(getActivity(), mDataList, this);
        mCityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCityList.setAdapter(mAdapter);
    }

    @Override
    public void onError(Object errorBean) {

    }

    /**
     * Rows are matched by city name ignoring case, not by id. Every matching row is flagged and
     * all others are cleared. For example, a stored "Pune" flags a row named "PUNE".
     */
    private void setSelectedItem() {
        for (int i = 0 ; i <mDataList.size(); i++){
            if (mDataList.get(i).getCityName().equalsIgnoreCase(mPreSelectedCitybean.getCityName())){
                mDataList.get(i).setSelected(true);
            }else mDataList.get(i).setSelected(false);
        }
    }

    @Override
    public void onItemSelected(int positionSelected) {
        EntityIdListResposeBean entityIdListResposeBean =
                DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // The old value is read before the new one is stored so that a first choice can be told
        // apart from a change.
        CityListResponseBean oldBeann = DataCacheManager.getInstance(getActivity()).getData(entityIdListResposeBean.getMappedCity(),CityListResponseBean.class) ;
        // The position refers to the list the adapter currently holds, which may be a filtered
        // search list rather than mDataList.
        DataCacheManager.getInstance(getActivity()).storeData(entityIdListResposeBean.getMappedCity(),
                mAdapter.getItem(positionSelected),CityListResponseBean.class);
        // A first choice under a HomeMasterFragment loads the welcome screen. Every other case,
        // including a first choice under another master fragment, goes back.
        if (oldBeann == null && mMasterFragment instanceof HomeMasterFragment)
            ((HomeMasterFragment)mMasterFragment).loadWelcomeFragment();
        else
                mMasterFragment.onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {

        // A search starts only with more than one non-space character. Shorter text shows the full
        // list again. For example, "a" keeps all cities, while "ab" schedules a filter that runs
        // 500 ms later.
        if (s.toString().trim().length()>1){
            // Cancelling the old Timer drops any search still waiting, so only the text present
            // after a 500 ms pause gets filtered.
            mTimer.cancel();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // city list not loaded yet, nothing to filter
                    if (mDataList == null) return;
                    // filter off the UI thread, then post the results back to it
                    final ArrayList<CityListResponseBean> searchList = new ArrayList<>();
                    for (int i = 0; i < mDataList.size(); i++){
                        // This is a case-insensitive substring match on the trimmed text. s is the
                        // live Editable, so the filter sees the text as it is when the task runs,
                        // not when it was scheduled.
                        if (mDataList.get(i).getCityName().toLowerCase().contains(s.toString().trim().toLowerCase())){
                            searchList.add(mDataList.get(i));
                        }
                    }getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (searchList.size()>0) {
                                mAdapter.updateDataList(searchList);
                                mSearchTitle.setText(R.string.results);
                            }else {
                                // An empty result becomes a single non-clickable row whose name is
                                // the no_result_city text formatted with the typed text,
                                // untrimmed.
                                CityListResponseBean noResult  = new CityListResponseBean();
                                noResult.setCityName(String.format(getResources().getString(R.string.no_result_city),s.toString()));
                                noResult.setIsclickable(false);
                                searchList.add(noResult);
                                mAdapter.updateDataList(searchList);
                                mSearchTitle.setText(R.string.results);
                            }
                        }
                    });
                }
            }, SEARCH_DELAY);
        }else {
            mSearchTitle.setText(R.string.allcities);
            if (mAdapter != null)
                mAdapter.updateDataList(mDataList);
        }
        // The clear button shows for any non-space text, including a single character that does
        // not yet start a search.
        if (s.toString().trim().length()>0){
            mClearSearch.setVisibility(View.VISIBLE);
        }else {
            mClearSearch.setVisibility(View.GONE);
        }
    }
}

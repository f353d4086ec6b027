/*
 * Runs a name search for doctors and entities in the user's cached city and shows the matches
 * grouped by display name. Each edit goes to afterTextChanged, which strips a leading "Dr" title
 * and, for long enough text, schedules getDoctorList on a Timer so that only the last edit inside
 * the delay sends a request. The reply reaches onSuccess, which groups the beans into
 * mFilteredMap; the map's keys, in insertion order, become the adapter rows. onItemSelected maps a
 * tapped row back to its key and opens a doctor or entity bottom sheet with that group's ids.
 * onResume sets mLocationbean and mMasterFragment, which the search and the click handlers read
 * later.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.FindByNameAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.SearchByNameRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.SearchByNameResponseBean;
import app.com.qproject.source.postlogin.features.Find.dialogfragments.DoctorListBottomSheet;
import app.com.qproject.source.postlogin.features.Find.dialogfragments.EntityListBottomSheet;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;
import app.com.qproject.source.postlogin.features.home.fragment.CityConfigFragment;
import app.com.qproject.source.postlogin.features.home.fragment.SearchBySpecialityLandingPage;

import com.daasuu.bl.BubbleLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FindByNameFragment extends Fragment implements TextWatcher, View.OnClickListener,NetworkResponseHandler,FindByNameAdapter.onItemSelected {

    private EditText mSearchByNameField;
    private View mParentView;
    private RecyclerView mSuggestionList;
    /**
     * Rows handed to the adapter: either the keys of mFilteredMap in the same order, or a single
     * "no result" message.
     */
    private ArrayList<String> mSuggestionDataList;
    private ImageButton mClearSearch;
    private RelativeLayout mSearchParent;
    private ImageView mSearchIconAnchor;
    private TextView mCityName;
    private BubbleLayout mBubbleParent;
    private CardView mSearchResultParent;
    private RelativeLayout mSelectCityParent;
    private FindByNameAdapter mSuggestionsAdapter;
    private TextView mSearchBySpecialityHint;
    private RelativeLayout mSearchBYSpeciality;
    private ImageButton mCloseButton;
    private CityListResponseBean mLocationbean;
    private MasterFragment mMasterFragment;
    /**
     * Maps each shown display name to every response bean grouped under it; a row's position in
     * the adapter equals the key's position here.
     */
    private LinkedHashMap<String, ArrayList<SearchByNameResponseBean>>mFilteredMap;


    /**
     * Debounce delay in milliseconds between the last qualifying edit and the request.
     */
    private static final long SEARCH_DELAY = 500;
    /**
     * A cancelled Timer cannot schedule again, so each qualifying edit replaces this one with a
     * new Timer.
     */
    private Timer mTimer = new Timer();

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
      mParentView = inflater.inflate(R.layout.find_area_select_fragment,null);
      initUIComponents();
      return mParentView;
    }

    private void initUIComponents() {
        mParentView.setOnTouchListener(new TouchSupressListner());
        mSearchByNameField = mParentView.findViewById(R.id.search_name);
        mSearchParent = mParentView.findViewById(R.id.search_parent);
        mSearchIconAnchor = mParentView.findViewById(R.id.search_icon);
        mCityName = mParentView.findViewById(R.id.city_name);
        mBubbleParent = mParentView.findViewById(R.id.bubble_parent);
        mSearchResultParent = mParentView.findViewById(R.id.search_result_parent);
        // The results card stays hidden until showSearchResults runs after a response.
        mSearchResultParent.setVisibility(View.GONE);
        mClearSearch = mParentView.findViewById(R.id.clear_search);
        mClearSearch.setOnClickListener(this);
        mSuggestionList = mParentView.findViewById(R.id.suggestion_list);
        mSelectCityParent = mParentView.findViewById(R.id.selectCityParent);
        mSelectCityParent.setOnClickListener(this);
        mSearchBySpecialityHint = mParentView.findViewById(R.id.search_by_spec_hint);
        mSearchBYSpeciality = mParentView.findViewById(R.id.search_by_speciality);
        mSearchBYSpeciality.setOnClickListener(this);
        mCloseButton = mParentView.findViewById(R.id.close);
        mCloseButton.setOnClickListener(this);

        // Focus is taken here so that onResume can open the soft keyboard on this field.
        mSearchByNameField.requestFocus();
        mSearchByNameField.addTextChangedListener(this);



    }
    /**
     * The bubble goes INVISIBLE and keeps its space, while the speciality row and hint go GONE;
     * hideSearchResults reverses all four.
     */
    public void showSearchResults(){
        mBubbleParent.setVisibility(View.INVISIBLE);
        mSearchBYSpeciality.setVisibility(View.GONE);
        mSearchBySpecialityHint.setVisibility(View.GONE);
        mSearchResultParent.setVisibility(View.VISIBLE);
    }
    public void hideSearchResults(){
        mBubbleParent.setVisibility(View.VISIBLE);
        mSearchBYSpeciality.setVisibility(View.VISIBLE);
        mSearchBySpecialityHint.setVisibility(View.VISIBLE);
        mSearchResultParent.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Kept for onClick, the keyboard check below and the bottom sheets in onItemSelected.
        mMasterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment();
        ((QupHomeActivity)getActivity()).setStatusBarColor(0);
        ((QupHomeActivity)getActivity()).hideBottomMenu();
        // Two-step cache lookup: the mapped city value from the entity config bean is the key
        // under which the city bean is stored.
        EntityIdListResposeBean entityIdListResposeBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean",EntityIdListResposeBean.class);


        mLocationbean =  DataCacheManager.getInstance(getActivity()).getData(entityIdListResposeBean.getMappedCity(),CityListResponseBean.class);

        // If no city bean is cached, the label keeps whatever text it had before.
        if(mLocationbean!=null){
            mCityName.setText(getResources().getString(R.string.in)+" "+mLocationbean.getCityName());

        }
        // Clearing the field fires afterTextChanged with empty text, which hides the results and
        // the clear button on every resume.
        mSearchByNameField.setText("");
        mSearchByNameField.requestFocus();
        // The keyboard is shown only while the master's current fragment has this class's simple
        // name; otherwise it is hidden.
        if (mMasterFragment.getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase("FindByNameFragment")) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mSearchByNameField, InputMethodManager.SHOW_IMPLICIT);
        } else {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchByNameField.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still pending when the screen goes would run on a detached fragment.
        mTimer.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Only a leading "Dr" title is removed, so "Andrew" stays whole.
        // Example: "Dr. Rao" becomes "Rao", 3 chars, which meets the >2 threshold.
        final String finalTrimmedText = s.toString().replaceFirst("^Dr\\. ","" ).replaceFirst("^Dr\\.", "").replaceFirst("^Dr ", "").replaceFirst("^Dr\\b", "").trim().replaceFirst("^dr\\. ", "").replaceFirst("^dr\\.", "").replaceFirst("^dr ", "").replaceFirst("^dr\\b","").trim().trim();
        // The threshold applies to the stripped text: "Dr Li" becomes "Li", length 2, so no search
        // is scheduled and the results are hidden.
        if(finalTrimmedText.trim().length()>2) {

            // Drops any search still waiting from an earlier edit.
            mTimer.cancel();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // This runs on the Timer's background thread and reads the
                                    // live Editable, so it checks the text as it is when the delay
                                    // ends.
                                    if (s.toString().trim().length() > 1) {
                                        getDoctorList(finalTrimmedText);
                                    }
                                }
                            },
                    SEARCH_DELAY
            );
        }else{
            hideSearchResults();

        }
        // The clear button follows the raw text, not the stripped text, so typing just "Dr" still
        // shows it.
        if(s.toString().trim().length()>0){
            mClearSearch.setVisibility(View.VISIBLE);
        }else{
            mClearSearch.setVisibility(View.GONE);

        }


    }

    private void getDoctorList(final String searchText) {
        // Applies the same title strip as afterTextChanged to the text it receives.
        String searchtextFormatted = searchText.replaceFirst("^Dr\\. ","" ).replaceFirst("^Dr\\.", "").replaceFirst("^Dr ", "").replaceFirst("^Dr\\b", "").trim().replaceFirst("^dr\\. ", "").replaceFirst("^dr\\.", "").replaceFirst("^dr ", "").replaceFirst("^dr\\b","").trim().trim();

        // GenericResponseHandler wraps this fragment, so the reply comes back through onSuccess or
        // onError.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The request pairs the cached city name with the stripped search text.
        networkManager.getBaseAdapter(getActivity(), false).create(FindDoctorServiceInterface.class).getdoctorAndEntitySuggestions(new SearchByNameRequestBean(mLocationbean.getCityName(),
                searchtextFormatted), networkManager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.selectCityParent:
                mMasterFragment.loadFragment(new CityConfigFragment(),true);
                break;
            case R.id.search_by_speciality:
                mMasterFragment.loadFragment(new SearchBySpecialityLandingPage(),true);
                break;

            case R.id.close:
                // The soft keyboard is set to hidden before leaving, so it does not stay open on
                // the screen below.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getActivity().onBackPressed();
                break;
            case R.id.clear_search:
                // Emptying the text also runs afterTextChanged, which calls hideSearchResults and
                // hides this button.
                mSearchByNameField.setText("");
                mSearchResultParent.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public void onSuccess(Object responseBean) {
        // The getContext check drops replies that arrive after the fragment has detached; non-list
        // replies fall through to the no-result branch.
        if(getContext()!=null && responseBean instanceof ArrayList){
            ArrayList<SearchByNameResponseBean> searchByNameResponseBeans = (ArrayList<SearchByNameResponseBean>)responseBean;
            // An empty list fails this test and also ends in the no-result branch.
            if(searchByNameResponseBeans.size()>0 && searchByNameResponseBeans.get(0) instanceof SearchByNameResponseBean) {
                mFilteredMap = new LinkedHashMap<>();
                mSuggestionDataList = new ArrayList<>(mFilteredMap.keySet());

                showSearchResults();
                //filter data

                for (int i=0;i<searchByNameResponseBeans.size();i++){
                // A result joins an existing group only if both display name and type match the
                // group's first entry. A same-named result of another type gets a group of its own,
                // keyed with the type, so doctor "A" then entity "A" give "A" and "A (entity)".
                if(mFilteredMap.containsKey(searchByNameResponseBeans.get(i).getSearchResultsDisplayName()) && !searchByNameResponseBeans.get(i).getSearchResultType().equalsIgnoreCase(mFilteredMap.get(searchByNameResponseBeans.get(i).getSearchResultsDisplayName()).get(0).getSearchResultType()))
                    searchByNameResponseBeans.get(i).setSearchResultsDisplayName(searchByNameResponseBeans.get(i).getSearchResultsDisplayName() + " (" + searchByNameResponseBeans.get(i).getSearchResultType().toLowerCase() + ")");
                // After any rename, a result with a matching key and type is merged and any other
                // gets a new group; for example doctor "A", entity "A", entity "A" give "A" with
                // one bean and "A (entity)" with two.
                if(mFilteredMap.containsKey(searchByNameResponseBeans.get(i).getSearchResultsDisplayName()) && searchByNameResponseBeans.get(i).getSearchResultType().equalsIgnoreCase(mFilteredMap.get(searchByNameResponseBeans.get(i).getSearchResultsDisplayName()).get(0).getSearchResultType())){
                    ArrayList<SearchByNameResponseBean> searchByNameResponseBeans1 = mFilteredMap.get(searchByNameResponseBeans.get(i).getSearchResultsDisplayName());
                    searchByNameResponseBeans1.add(searchByNameResponseBeans.get(i));
                    mFilteredMap.put(searchByNameResponseBeans.get(i).getSearchResultsDisplayName(),searchByNameResponseBeans1);

                }else{
                    ArrayList<SearchByNameResponseBean> searchByNameResponseBeans1 = new ArrayList<>();
                    searchByNameResponseBeans1.add(searchByNameResponseBeans.get(i));
                    mFilteredMap.put(searchByNameResponseBeans.get(i).getSearchResultsDisplayName(),searchByNameResponseBeans1);

                }
                }

                // Built after grouping so that the keys carry any " (type)" suffix, in the order
                // they were first seen.
                mSuggestionDataList = new ArrayList<>(mFilteredMap.keySet());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                mSuggestionList.setLayoutManager(linearLayoutManager);
                mSuggestionList.setItemAnimator(new DefaultItemAnimator());
                mSuggestionsAdapter = new FindByNameAdapter(mSuggestionDataList, getActivity(), this);
                mSuggestionList.setAdapter(mSuggestionsAdapter);

                mSuggestionList.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached for an empty or non-list reply; the isAdded check keeps getResources from
        // running on a detached fragment.
        if(isAdded()) {
            if(mFilteredMap!=null) {
                // The map is cleared so that onItemSelected, which needs a non-empty map, ignores
                // taps on the message row.
                mFilteredMap.clear();
            }
            mSuggestionDataList = new ArrayList<>();
            // The message quotes the field's current trimmed text, including any "Dr" title.
            mSuggestionDataList.add(String.format(getResources().getString(R.string.no_result_for), mSearchByNameField.getText().toString().trim()));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mSuggestionList.setLayoutManager(linearLayoutManager);

            mSuggestionList.setItemAnimator(new DefaultItemAnimator());
            mSuggestionsAdapter = new FindByNameAdapter(mSuggestionDataList, getActivity(), this);
            mSuggestionList.setAdapter(mSuggestionsAdapter);

            showSearchResults();
        }

    }

    /**
     * Errors are ignored, so whatever results were last shown stay on screen.
     */
    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onItemSelected(int pos) {
        // An adapter and a non-empty map are needed; after the no-result branch the map is empty,
        // so tapping the message does nothing.
        if(mSuggestionsAdapter!=null && mFilteredMap!=null && mFilteredMap.size()>0){
            // The adapter row at this position is a key of mFilteredMap, because both come from
            // the same key list.
            String key = mSuggestionsAdapter.getItem(pos);
            ArrayList<SearchByNameResponseBean> searchByNameResponseBeans = mFilteredMap.get(key);
            if(searchByNameResponseBeans.size()>0){
                // The group's first bean decides the sheet: type "DOCTOR", in any case, opens the
                // doctor list and any other type opens the entity list.
                if(searchByNameResponseBeans.get(0).getSearchResultType().equalsIgnoreCase("DOCTOR")){
                    Bundle data = new Bundle();
                    // Every bean in the group goes in, so a name shared by several doctors opens
                    // one sheet listing all of their ids.
                    data.putStringArrayList("payload", getIdlistFromBean(searchByNameResponseBeans));
                    DoctorListBottomSheet doctorListBottomSheet = new DoctorListBottomSheet();
                    doctorListBottomSheet.setArguments(data);
                    doctorListBottomSheet.show(mMasterFragment,getChildFragmentManager(),"DoctorListBottomSheet");
                    ((QupHomeActivity)getActivity()).hideKeyboard();
                }
                else{
                    Bundle data = new Bundle();
                    data.putStringArrayList("payload", getIdlistFromBean(searchByNameResponseBeans));
                    EntityListBottomSheet entityListBottomSheet = new EntityListBottomSheet();
                    entityListBottomSheet.setArguments(data);
                    entityListBottomSheet.show(mMasterFragment,getChildFragmentManager(),"EntityListBottomSheet");
                    ((QupHomeActivity)getActivity()).hideKeyboard();

                }
            }
        }
    }

    /**
     * Collects each bean's primary key id, keeping the order of the response.
     */
    private ArrayList<String> getIdlistFromBean(  ArrayList<SearchByNameResponseBean> searchByNameResponseBeans){
        ArrayList<String> payload = new ArrayList<>();
        for(int i=0;i<searchByNameResponseBeans.size();i++){
            payload.add(searchByNameResponseBeans.get(i).getSearchResultPrimaryKeyId());
        }
        return payload;

    }
}

/*
 * Runs a name search for doctors or hospitals: it waits for typing to pause, then asks the server
 * for suggestions scoped by the speciality id, the area list and the cached city. The arguments
 * read when the view is built decide the field's hint and which service call runs. Replies arrive
 * in onSuccess, which groups results by display name into mFilteredMap and gives the adapter the
 * keys as rows. A tapped row looks up its group and opens a doctor or entity bottom sheet with
 * that group's ids. getDoctorList reads mLocationbean, which onResume loads from the cache.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import app.com.qproject.source.postlogin.features.Find.bean.SearchByNameResponseBean;
import app.com.qproject.source.postlogin.features.Find.dialogfragments.DoctorListBottomSheet;
import app.com.qproject.source.postlogin.features.Find.dialogfragments.EntityListBottomSheet;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.FindBySpecialitySearchBeanRD;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own text watcher, click listener, network handler and adapter row listener,
 * so every callback for the search lands on this one instance and its shared fields.
 */
public class FindByNameDoctorFragment extends Fragment implements TextWatcher, View.OnClickListener, NetworkResponseHandler,FindByNameAdapter.onItemSelected {
    private View mParentView;

    private MasterFragment mMasterFragment;
    private EditText mSearchByNameField;
    private CardView mSearchResultParent;
    private ImageButton mClearSearch;
    /**
     * A cancelled Timer cannot schedule again, so each qualifying keystroke cancels this one and
     * replaces it with a fresh Timer.
     */
    private Timer mTimer = new Timer();
    /**
     * Delay in milliseconds, as Timer.schedule takes it.
     */
    private static final long SEARCH_DELAY = 500;
    /**
     * LinkedHashMap keeps keys in insertion order, so the key order matches the reply order and
     * the adapter rows built from keySet(). Each value holds results that share a display name and
     * a result type.
     */
    private LinkedHashMap<String, ArrayList<SearchByNameResponseBean>> mFilteredMap;
    /**
     * Holds the map's keys as adapter rows, or a single "no result" message when nothing matched.
     */
    private ArrayList<String> mSuggestionDataList;
    private RecyclerView mSuggestionList;
    private ImageButton mCloseButton;
    private FindByNameAdapter mSuggestionsAdapter;

    private CityListResponseBean mLocationbean;
    private String[] areas;
    private String specialityId;
    private String specialityName;
    /**
     * True asks for doctors and entities, false for entities only. With arguments but no such key
     * it becomes true; with no arguments it keeps the field default of false.
     */
    private boolean searchType;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.find_by_name_doctor_fragment_view, null);
        initUIComponents();


        return mParentView;
    }

    private void initUIComponents() {

        // Passing the exact-sized array lets toArray fill it in place.
        if(getArguments()!=null) {
            specialityId = getArguments().getString("payload");
            specialityName = getArguments().getString("payload_speciality_name");
            ArrayList<String> areaList  = getArguments().getStringArrayList("payload_area_list");
            areas = new String[areaList.size()];
            areas = areaList.toArray(areas);
            searchType = getArguments().getBoolean("payload_search_type",true);
        }
        else {
            // Without arguments an empty speciality id and an empty area array are sent,
            // specialityName stays null and the hospital hint is shown.
            specialityId = "";
            areas = new String[0];
        }

        mParentView.setOnTouchListener(new TouchSupressListner());
        mSearchByNameField = mParentView.findViewById(R.id.search_name);
        mSearchResultParent = mParentView.findViewById(R.id.search_result_parent);
        // Results stay hidden until the first reply shows them.
        mSearchResultParent.setVisibility(View.GONE);
        mClearSearch = mParentView.findViewById(R.id.clear_search);
        mClearSearch.setOnClickListener(this);
        mSuggestionList = mParentView.findViewById(R.id.suggestion_list);
        mCloseButton = mParentView.findViewById(R.id.close);
        mCloseButton.setOnClickListener(this);
        mSearchByNameField.requestFocus();
        mSearchByNameField.addTextChangedListener(this);
        if(searchType)
            mSearchByNameField.setHint(R.string.searchADoctor);
        else
            mSearchByNameField.setHint(R.string.searchAHospital);
    }


    public void showSearchResults() {
        mSearchResultParent.setVisibility(View.VISIBLE);
    }

    public void hideSearchResults() {
        mSearchResultParent.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a QupHomeActivity, or these casts throw.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        ((QupHomeActivity) getActivity()).hideBottomMenu();

        // The config bean's mapped city is the cache key for the city bean, whose name goes into
        // every request.
        EntityIdListResposeBean configDetails = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean",EntityIdListResposeBean.class);
        mLocationbean = DataCacheManager.getInstance(getActivity()).getData(configDetails.getMappedCity(),CityListResponseBean.class);

        // Clearing the text fires afterTextChanged with empty text, which hides the results and
        // the clear button without starting a search.
        mSearchByNameField .setText("");
        mSearchByNameField.requestFocus();
        // The keyboard opens only when the master fragment's current child has this class's simple
        // name; otherwise it is hidden.
        if (!mMasterFragment.getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase("FindByNameDoctorFragment")) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mSearchByNameField.getWindowToken(), 0);
        } else {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(mSearchByNameField, InputMethodManager.SHOW_IMPLICIT);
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

        // Strip any "Dr" prefix variants before searching
        final String finalTrimmedText = s.toString().replaceFirst("^Dr\\. ","").replaceFirst("^Dr\\.","").replaceFirst("^Dr ","").replaceFirst("^Dr\\b","").trim().replaceFirst("^dr\\. ","").replaceFirst("^dr\\.","").replaceFirst("^dr ","").replaceFirst("^dr\\b","").trim().trim();
        // A search needs more than two characters once the prefix is gone. Example: "Dr. Ra"
        // becomes "Ra" (2), so results are hidden; "Dr. Ram" becomes "Ram" (3), so a search is
        // scheduled.
        if (finalTrimmedText.trim().length() > 2)
        {
            // Cancelling the previous timer drops its pending search, so only the last keystroke
            // within 500 ms reaches the server.
            mTimer.cancel();
            // Debounce the search until typing pauses
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's background thread. The search uses the stripped
                    // text captured at the keystroke, while this guard checks the unstripped text
                    // against a lower limit.
                    if (s.toString().trim().length() > 1) {
                        getDoctorList(finalTrimmedText);
                    }

                }
            }, SEARCH_DELAY);
        } else {
            hideSearchResults();
        }
        // The clear button follows the raw text, so "Dr" alone shows it even though no search
        // runs.
        if (s.toString().trim().length() > 0) {
            mClearSearch.setVisibility(View.VISIBLE);
        } else {
            mClearSearch.setVisibility(View.GONE);
        }
    }

    private void getDoctorList(String finalTrimmedText) {

        // Stripping again changes nothing for text that already went through afterTextChanged.
        finalTrimmedText = finalTrimmedText.replaceFirst("^Dr\\. ", "").replaceFirst("^Dr\\.", "").replaceFirst("^Dr ", "").replaceFirst("^Dr\\b", "").trim().replaceFirst("^dr\\. ", "").replaceFirst("^dr\\.", "").replaceFirst("^dr ", "").replaceFirst("^dr\\b", "").trim().trim();
        // A new manager per search. GenericResponseHandler wraps this fragment, so the reply comes
        // back to onSuccess or onError.
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface FindDoctorService = qupPostLoginNetworkManager.getBaseAdapter(getActivity(), false).create(FindDoctorServiceInterface.class);

        FindBySpecialitySearchBeanRD rd = new FindBySpecialitySearchBeanRD();
        rd.setSearchTerm(finalTrimmedText);

        rd.setCity(mLocationbean.getCityName());
        rd.setAreaList(areas);
        rd.setSpecialityId(specialityId);

        // searchType picks the endpoint; both get the same request body.
        if(searchType)
            FindDoctorService.getSpecialityDoctorAndEntitySuggestions(rd,qupPostLoginNetworkManager);
        else
            FindDoctorService.getSpecialityEntitySuggestions(rd,qupPostLoginNetworkManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_search:
                // setText("") also fires afterTextChanged, which hides the clear button.
                mSearchByNameField.setText("");
                mSearchResultParent.setVisibility(View.GONE);

                break;
            case R.id.close:
                // The keyboard is set to hidden before leaving, so it does not stay open on the
                // screen shown next.
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getActivity().onBackPressed();
                break;
        }


    }

    @Override
    public void onSuccess(Object successBean) {

        // A reply that is not a list, is empty, or does not start with a SearchByNameResponseBean
        // falls through to the "no result" path below.
        if (getContext() != null && successBean instanceof ArrayList) {
            ArrayList<SearchByNameResponseBean> findSpecialyResult = (ArrayList<SearchByNameResponseBean>) successBean;
            if (findSpecialyResult.size() > 0 && findSpecialyResult.get(0) instanceof SearchByNameResponseBean) {
                mFilteredMap = new LinkedHashMap<>();
                // Built from the still-empty map here; it is rebuilt once the loop has filled the
                // map.
                mSuggestionDataList = new ArrayList<>(mFilteredMap.keySet());
                showSearchResults();

                // Group results that share a display name and result type
                for (int i = 0; i < findSpecialyResult.size(); i++) {
                    // Results are merged only when both the display name and the result type
                    // (compared case-insensitively with the first entry already stored) match.
                    // Otherwise put() starts a new list under that name; a name already grouped under
                    // another type is first keyed with the type, so doctor "A" then entity "A"
                    // give "A" and "A (entity)".
                    if (mFilteredMap.containsKey(findSpecialyResult.get(i).getSearchResultsDisplayName()) && !findSpecialyResult.get(i).getSearchResultType().equalsIgnoreCase(mFilteredMap.get(findSpecialyResult.get(i).getSearchResultsDisplayName()).get(0).getSearchResultType()))
                        findSpecialyResult.get(i).setSearchResultsDisplayName(findSpecialyResult.get(i).getSearchResultsDisplayName() + " (" + findSpecialyResult.get(i).getSearchResultType().toLowerCase() + ")");
                    // Merge step, run after any rename above. Example: doctor "A", entity "A",
                    // entity "A". The first is stored under "A". The second is renamed "A
                    // (entity)" and stored alone. The third is also renamed, finds "A (entity)"
                    // with the same type, and joins that list.
                    if (mFilteredMap.containsKey(findSpecialyResult.get(i).getSearchResultsDisplayName()) && findSpecialyResult.get(i).getSearchResultType().equalsIgnoreCase(mFilteredMap.get(findSpecialyResult.get(i).getSearchResultsDisplayName()).get(0).getSearchResultType())) {

                        ArrayList<SearchByNameResponseBean> itemList = mFilteredMap.get(findSpecialyResult.get(i).getSearchResultsDisplayName());
                        itemList.add(findSpecialyResult.get(i));
                        mFilteredMap.put(findSpecialyResult.get(i).getSearchResultsDisplayName(), itemList);
                    } else {
                        ArrayList<SearchByNameResponseBean> itemList = new ArrayList<>();
                        itemList.add(findSpecialyResult.get(i));
                        mFilteredMap.put(findSpecialyResult.get(i).getSearchResultsDisplayName(), itemList);
                    }
                }
                // Row position i maps back to the i-th key, which onItemSelected uses to find the
                // group.
                mSuggestionDataList = new ArrayList<>(mFilteredMap.keySet());

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                mSuggestionList.setLayoutManager(layoutManager);
                mSuggestionList.setItemAnimator(new DefaultItemAnimator());
                // A new adapter is built for each reply instead of updating the old one.
                mSuggestionsAdapter = new FindByNameAdapter(mSuggestionDataList, getActivity(), this);
                mSuggestionList.setAdapter(mSuggestionsAdapter);
                mSuggestionList.setVisibility(View.VISIBLE);
                return;
            }
        }

        // getResources() needs the fragment to be attached, hence the isAdded check.
        if (isAdded()) {

            // An empty map makes onItemSelected ignore taps, including a tap on the message row.
            if (mFilteredMap != null)
                mFilteredMap.clear();
            mSuggestionDataList = new ArrayList<>();
            // The message quotes the field's current text, prefix included.
            mSuggestionDataList.add(String.format(getResources().getString(R.string.no_result_for), mSearchByNameField.getText().toString().trim()));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mSuggestionList.setLayoutManager(layoutManager);
            mSuggestionList.setItemAnimator(new DefaultItemAnimator());
            mSuggestionsAdapter = new FindByNameAdapter(mSuggestionDataList, getActivity(), this);
            mSuggestionList.setAdapter(mSuggestionsAdapter);

            showSearchResults();
        }


    }


    /**
     * Errors change nothing, so the previous suggestions stay on screen.
     */
    @Override
    public void onError(Object errorbean) {

    }

    @Override
    public void onItemSelected(int position) {
        // The guards skip taps before any reply and while the "no result" message is shown.
        if (mSuggestionsAdapter != null && mFilteredMap != null && mFilteredMap.size() > 0) {
            // The adapter's item at the tapped position is used as the key into mFilteredMap.
            ArrayList<SearchByNameResponseBean> idList = mFilteredMap.get(mSuggestionsAdapter.getItem(position));
            if(idList.size() > 0 ){
                // The first entry stands for the whole group, because grouping only merges results
                // whose types match case-insensitively.
                if(idList.get(0).getSearchResultType().equalsIgnoreCase("DOCTOR")){
                    Bundle args = new Bundle();
                    // Every id in the group goes to the sheet under "payload".
                    args.putStringArrayList("payload", getIdlistFromBean(idList));
                    DoctorListBottomSheet itemListBottomSheet = new DoctorListBottomSheet();
                    itemListBottomSheet.setArguments(args);
                    itemListBottomSheet.show(getChildFragmentManager(), "DoctorListBottomSheet");
                    ((QupHomeActivity) getActivity()).hideKeyboard();
                }
                else {
                    Bundle args = new Bundle();
                    args.putStringArrayList("payload", getIdlistFromBean(idList));
                    EntityListBottomSheet itemListBottomSheet = new EntityListBottomSheet();
                    itemListBottomSheet.setArguments(args);
                    itemListBottomSheet.show(getChildFragmentManager(), "EntityListBottomSheet");
                    ((QupHomeActivity) getActivity()).hideKeyboard();
                }
            }
        }
    }

    /**
     * Copies each result's primary key id in group order; an empty group gives an empty list.
     */
    private ArrayList<String> getIdlistFromBean(ArrayList<SearchByNameResponseBean> idList) {
        ArrayList<String> mIdlist = new ArrayList<>();
        for (int i =0; i < idList.size(); i++){
            mIdlist.add(idList.get(i).getSearchResultPrimaryKeyId());
        }
        return mIdlist;
    }
}

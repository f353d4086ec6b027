/*
 * Drives the doctor search screen. onCreateView asks for the booking status and the city list, and
 * initUIComponents binds the views and asks for the speciality list. Every reply comes back
 * through onSuccess, which tells them apart by the type of the response object. The city spinner
 * gates searching: picking a real city caches its name under "user_seleced_city" and enables the
 * search field, while the placeholder at position 0 disables it. Typing more than two characters,
 * once leading "Dr" titles are stripped, sends a name search for the cached city; results are
 * grouped by display name in mFilteredMap and shown as suggestions. Tapping a speciality or a
 * suggestion hands a new list fragment to mMasterFragment, which onResume must set first.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import app.com.qproject.source.postlogin.features.Find.Interface.CategorySelectedListner;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorCategoryListAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.SuggestionsListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.AreaResource;
import app.com.qproject.source.postlogin.features.Find.bean.BookingServiceEnabledResponse;
import app.com.qproject.source.postlogin.features.Find.bean.CityResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.SearchByNameRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.SearchByNameResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.DoctorSpecialityResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The fragment is its own network, text, click, category, suggestion and spinner listener, so
 * every listener registered below points back to this one instance.
 */
public class FindDoctorCategoryFragment extends Fragment implements NetworkResponseHandler, TextWatcher, View.OnClickListener,
        CategorySelectedListner, SuggestionsListAdapter.SuggestionsListner, AdapterView.OnItemSelectedListener
{
    private View mParentView;

    /**
     * Set once a name search is sent and cleared by the last branch of onSuccess, which shows the
     * no-result text only while it is set.
     */
    private boolean isSearchFired = false;

    private DoctorCategoryListAdapter mSpecialityAdapter;
    /**
     * Speciality list from the last reply, kept so that clearing the search can rebuild the
     * speciality adapter from it.
     */
    private ArrayList<DoctorSpecialityResponseBean> mDataList;
    private SuggestionsListAdapter mSuggestionsAdapter;

    private RecyclerView mSpecialityList;

    private EditText mSearchField;

    private ImageButton mClearSearch;

    private RecyclerView mSuggestionList;
    /**
     * Keys of mFilteredMap in insertion order, which is the order the suggestion adapter shows
     * them.
     */
    private ArrayList<String> mSuggestionDataList;

    /**
     * Maps each display name to every result sharing it and its type; rebuilt on each search reply
     * and read by onSuggestionSelected to find the ids behind a tapped suggestion.
     */
    private LinkedHashMap<String,ArrayList<SearchByNameResponseBean>> mFilteredMap;

    private TextView mNoResult;

    /**
     * Set in onResume from the activity's current fragment; category and suggestion taps navigate
     * through it.
     */
    private MasterFragment mMasterFragment;
    private TextView txtSelectCityFirst;
    private Spinner spinnerCity;
    /**
     * Spinner items: index 0 is the placeholder string, and index i+1 holds the name from
     * cityResponseBeans index i.
     */
    private ArrayList<String> cities=new ArrayList<>();
    private ArrayList<CityResponseBean> cityResponseBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_doctor_speciality_fragment, container, false);
        mParentView.setOnClickListener(this);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Both requests start before the views are bound; their replies reach onSuccess, which
        // uses spinnerCity and the other fields that initUIComponents assigns just below in this
        // same call.
        checkIfBookingsEnabled();
        getAllCities();



        initUIComponents();



        return mParentView;
    }

    private void initUIComponents() {

        mSpecialityList = mParentView.findViewById(R.id.doctor_speciality_list);

        mSearchField = mParentView.findViewById(R.id.search_doctor);
        txtSelectCityFirst=mParentView.findViewById(R.id.txtSelectCityFirst);
        mSearchField.addTextChangedListener(this);

        spinnerCity=mParentView.findViewById(R.id.spinnerCity);
        // Selections made in code after the city list or area reply arrives also land in
        // onItemSelected.
        spinnerCity.setOnItemSelectedListener(this);


        mSuggestionList = mParentView.findViewById(R.id.suggestion_list);
        mSuggestionDataList = new ArrayList<>();

        mClearSearch = mParentView.findViewById(R.id.clear_search);
        mClearSearch.setOnClickListener(this);
        // Hidden until the field holds text; afterTextChanged shows it.
        mClearSearch.setVisibility(View.GONE);

        mNoResult = mParentView.findViewById(R.id.no_result);

        mNoResult.setVisibility(View.GONE);

        getSpecialityList();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.find));
        ((QupHomeActivity) getActivity()).clearLeftMenu();
        ((QupHomeActivity) getActivity()).setRightMenuFromCache();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        ((QupHomeActivity) getActivity()).hideBookNow();

        // Clearing the text runs afterTextChanged with an empty field, which re-enables the
        // spinner and hides the clear button.
        mSearchField.setText("");


        ((QupHomeActivity) getActivity()).hideKeyboard();

        // Must run before any category or suggestion tap, since those call loadFragment on this
        // field.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();

        clearDoctorList();
    }

    /**
     * Empties the suggestions by giving the list a fresh empty list and adapter; mFilteredMap is
     * left as it is until the next search reply.
     */
    private void clearDoctorList() {
        mSuggestionDataList = new ArrayList<>();
        mSuggestionsAdapter = new SuggestionsListAdapter(mSuggestionDataList, this);
        mSuggestionList.setAdapter(mSuggestionsAdapter);
    }

    public void getSpecialityList(){
        // The handler wraps this fragment, so the reply arrives in onSuccess as a list of
        // DoctorSpecialityResponseBean.
        GenericResponseHandler handler = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(handler);

        FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);

        service.getDoctorsCategories(manager);

    }


    private void getSuggestionsList()
    {
        // Hidden first so an earlier no-result message doesn't stay on screen while the new search
        // runs.
        mNoResult.setVisibility(View.GONE);

        // Reads the field again rather than taking afterTextChanged's stripped text, then strips
        // titles the same way, so "Dr. Joe" is sent as "Joe".
        String payload = mSearchField.getText().toString();

        // Remove "Dr" titles from the query
        payload = payload.replaceFirst("^Dr\\. ", "");
        // Covers a title with no space after the dot: "Dr.Joe" becomes "Joe".
        payload = payload.replaceFirst("^Dr\\.", "");
        payload = payload.replaceFirst("^Dr ", "");
        // Only a leading title is removed, so "Drake" is sent whole.
        payload = payload.replaceFirst("^Dr\\b", "");

        payload = payload.trim();

        // Lower-case titles are stripped after a trim, so "  dr joe" becomes "joe".
        payload = payload.replaceFirst("^dr\\. ", "");
        payload = payload.replaceFirst("^dr\\.", "");
        payload = payload.replaceFirst("^dr ", "");
        payload = payload.replaceFirst("^dr\\b", "");

        payload = payload.trim();


        payload = payload.trim();

        GenericResponseHandler handler = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(handler);

        FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity(), false).create(FindDoctorServiceInterface.class);

        // The city sent is the one cached by onItemSelected, not one read from the spinner.
        service.getdoctorAndEntitySuggestions(new SearchByNameRequestBean(DataCacheManager.getInstance(getActivity()).getData("user_seleced_city"),payload), manager);

    }

    @Override
    public void onSuccess(Object responseBean) {



        // A plain if, separate from the chain below; only a disabled flag shows the dialog, under
        // a fixed tag on the child fragment manager.
        if (getContext() != null && responseBean instanceof BookingServiceEnabledResponse) {

            BookingServiceEnabledResponse bResp = (BookingServiceEnabledResponse) responseBean;

            if(bResp.isBookingDisabled){

                BookingNotAvailableDialogFragment df = new BookingNotAvailableDialogFragment();
                df.setContent(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                df.show(getChildFragmentManager(), "BookingNotAvailableDialogFragment");
            }
        }

        // Each list branch tests the type of the first element, so an empty list matches none of
        // them and can only reach the last branch.
        if(getContext()!=null&&responseBean instanceof ArrayList && ((ArrayList) responseBean).size()>0 && ((ArrayList) responseBean).get(0) instanceof DoctorSpecialityResponseBean){


            mDataList = (ArrayList<DoctorSpecialityResponseBean>) responseBean;
            // The adapter gets this fragment as its CategorySelectedListner, so taps arrive in
            // onCategorySelected.
            mSpecialityAdapter = new DoctorCategoryListAdapter(getActivity(), mDataList, this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            mSpecialityList.setLayoutManager(linearLayoutManager);
            mSpecialityList.setItemAnimator(new DefaultItemAnimator());
            mSpecialityList.setAdapter(mSpecialityAdapter);
        }
        else if(getContext()!=null&&responseBean instanceof AreaResource) {
            AreaResource aR = (AreaResource) responseBean;

            if(aR!=null&&aR.getAreaDetails().getCity()!=null){

                // Selects the spinner row whose name equals the reply's city, ignoring case; the
                // loop doesn't stop at a match, so with repeated names the last one wins.
                for(int i=0;i<cities.size();i++){
                    if(cities.get(i).equalsIgnoreCase(aR.getAreaDetails().getCity()))
                    {
                        spinnerCity.setSelection(i);
                    }

                }
            }
        }
        else if(getContext()!=null&&responseBean instanceof ArrayList&&((ArrayList) responseBean).size()>0&&((ArrayList) responseBean).get(0) instanceof CityResponseBean) {
            cityResponseBeans = (ArrayList<CityResponseBean>) responseBean;
            cities.clear();
            // Placeholder at index 0, which onItemSelected treats as no city chosen.
            cities.add(getString(R.string.select));

            for(int i=0;i<cityResponseBeans.size();i++){
                cities.add(cityResponseBeans.get(i).getCityName());
            }

            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,cities);
            stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCity.setAdapter(stringArrayAdapter);

            // Restores the city cached on an earlier visit. setSelection then fires
            // onItemSelected, which stores the name again, enables search and resets the locality.
            if(DataCacheManager.getInstance(getActivity()).getData("user_seleced_city")!=null&&DataCacheManager.getInstance(getActivity()).getData("user_seleced_city").length()>0){

                String selCity=DataCacheManager.getInstance(getActivity()).getData("user_seleced_city");

                for(int i=0;i<cities.size();i++){
                    if(cities.get(i).equalsIgnoreCase(selCity))
                    {
                        spinnerCity.setSelection(i);
                    }

                }
            }


        }
        else if(getContext()!=null&&responseBean instanceof ArrayList&&((ArrayList) responseBean).size()>0 && ((ArrayList) responseBean).get(0) instanceof SearchByNameResponseBean){

            mNoResult.setVisibility(View.GONE);

            ArrayList<SearchByNameResponseBean> mServerList = (ArrayList<SearchByNameResponseBean>) responseBean;

            mFilteredMap = new LinkedHashMap<>();
            mSuggestionDataList = new ArrayList<>(mFilteredMap.keySet());

            // Group results sharing a display name and result type
            for(int i=0;i<mServerList.size();i++)
            {
                // A name already present with a different result type gets a group of its own, keyed
                // with the type, so doctor "A" then entity "A" give groups "A" and "A (entity)".
                if(mFilteredMap.containsKey(mServerList.get(i).getSearchResultsDisplayName())&&!mServerList.get(i).getSearchResultType().equalsIgnoreCase(mFilteredMap.get(mServerList.get(i).getSearchResultsDisplayName()).get(0).getSearchResultType()))
                    mServerList.get(i).setSearchResultsDisplayName(mServerList.get(i).getSearchResultsDisplayName()+" ("+mServerList.get(i).getSearchResultType().toLowerCase()+")");
                // Tests the name as it stands after any rename above: doctor "A", doctor "A",
                // entity "A", entity "A" end up as "A" with two entries and "A (entity)" with two
                // entries. Each group therefore holds a single result type.
                if(mFilteredMap.containsKey(mServerList.get(i).getSearchResultsDisplayName())&&mServerList.get(i).getSearchResultType().equalsIgnoreCase(mFilteredMap.get(mServerList.get(i).getSearchResultsDisplayName()).get(0).getSearchResultType())){
                    ArrayList<SearchByNameResponseBean> mIdsList=mFilteredMap.get(mServerList.get(i).getSearchResultsDisplayName());
                    mIdsList.add(mServerList.get(i));
                    mFilteredMap.put(mServerList.get(i).getSearchResultsDisplayName(),mIdsList);
                }
                else{
                    ArrayList<SearchByNameResponseBean> mIdsList=new ArrayList<>();
                    mIdsList.add(mServerList.get(i));
                    mFilteredMap.put(mServerList.get(i).getSearchResultsDisplayName(),mIdsList);
                }
            }


            // Keys come out in first-seen order because the map is a LinkedHashMap.
            mSuggestionDataList = new ArrayList<>(mFilteredMap.keySet());

            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
            mSuggestionList.setLayoutManager(linearLayoutManager1);
            mSuggestionList.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets this fragment as its SuggestionsListner, so a tap reaches
            // onSuggestionSelected with the key string.
            mSuggestionsAdapter = new SuggestionsListAdapter(mSuggestionDataList, this);
            mSuggestionList.setAdapter(mSuggestionsAdapter);
            mSuggestionList.setVisibility(View.VISIBLE);
        }
        else if(getContext()!=null&&responseBean instanceof ArrayList && isSearchFired){
            isSearchFired = false;
                mSuggestionDataList.clear();
                if (mSuggestionsAdapter != null)
                    mSuggestionsAdapter.changeData(mSuggestionDataList);
                mSuggestionList.setVisibility(View.GONE);
                mNoResult.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {

        if (mSearchField.getText().toString().equals("")) {
            spinnerCity.setEnabled(true);
            mClearSearch.setVisibility(View.GONE);

        } else {
            // The city can't be changed while the field holds text; clearing the field unlocks it
            // again.
            spinnerCity.setEnabled(false);

            // While the placeholder is selected no search is sent. The error goes on the spinner's
            // current row view, which is a TextView from simple_spinner_item.
            if(spinnerCity.getSelectedItemPosition()==0){
                ((TextView)spinnerCity.getSelectedView()).setError(getString(R.string.select_doctor_city));
            }
            else
            {
                ((TextView)spinnerCity.getSelectedView()).setError(null);


            // Stripped the same way as in getSuggestionsList, so the length check judges the text
            // that would actually be sent.
            String newText = s.toString();


            newText = newText.replaceFirst("^Dr\\. ", "");
            newText = newText.replaceFirst("^Dr\\.", "");
            newText = newText.replaceFirst("^Dr ", "");
            newText = newText.replaceFirst("^Dr\\b", "");

            newText = newText.trim();

            newText = newText.replaceFirst("^dr\\. ", "");
            newText = newText.replaceFirst("^dr\\.", "");
            newText = newText.replaceFirst("^dr ", "");
            newText = newText.replaceFirst("^dr\\b", "");

            newText = newText.trim();


            newText = newText.trim();


            // Needs more than two characters after stripping: "Dr. Joe" gives "Joe" (3) and sends
            // a request, while "Dr. Jo" gives "Jo" (2) and only clears the suggestions.
            if (newText.length()>2) {
                getSuggestionsList();
                isSearchFired = true;
            }
            else
            {
              clearDoctorList();
              mNoResult.setVisibility(View.GONE);

            }

            // When nothing remains after stripping titles, the speciality list is shown whole again
            // (empty if it has not arrived yet).
            if (newText.length() == 0) {
                // A field holding only "Dr." or "dr" also lands here, because stripping leaves
                // nothing, so the clear button hides even though the field isn't empty.
                mClearSearch.setVisibility(View.GONE);
                if (mSuggestionList != null) {
                    mSuggestionDataList.clear();
                    mSpecialityAdapter = new DoctorCategoryListAdapter(getActivity(), mDataList != null ? mDataList : new ArrayList<DoctorSpecialityResponseBean>(), this);
                    mSpecialityList.setAdapter(mSpecialityAdapter);
                }
                if (mSuggestionsAdapter != null)
                    mSuggestionsAdapter.changeData(mSuggestionDataList);
            } else {
                mClearSearch.setVisibility(View.VISIBLE);
            }
            }
        }
    }

    private void checkIfBookingsEnabled()
    {
        GenericResponseHandler handler = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(handler);

        FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);

        // The reply is a BookingServiceEnabledResponse, handled by the first block of onSuccess.
        service.getIfBookingEnabled(manager);
    }


    private void getAllCities()
    {
        GenericResponseHandler handler = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(handler);

        FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);

        // The reply is a list of CityResponseBean, which fills the spinner in onSuccess.
        service.getAllCities(manager);
    }

    /**
     * This fragment takes no action on a failed request; every view keeps what it last showed.
     */
    @Override
    public void onError(Object errorBean) {

    }

    private void getArea(double latitude,double longitude)
    {
        GenericResponseHandler handler = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(handler);

        FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);

        HashMap<String,String> mCodeBean=new HashMap<>();

        mCodeBean.put("lat",""+latitude);
        // Coordinates are sent as decimal strings, so 12.5 becomes "12.5"; the AreaResource reply
        // selects the matching spinner city in onSuccess.
        mCodeBean.put("lng",""+longitude);

        service.getArea(mCodeBean,manager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_search:
                // Setting empty text also runs afterTextChanged, which re-enables the spinner; the
                // next steps clear the suggestions and hide the no-result text and the button
                // directly.
                mSearchField.setText("");
                clearDoctorList();
                mNoResult.setVisibility(View.GONE);
                mClearSearch.setVisibility(View.GONE);
                break;

            case R.id.spinnerCity:
                // Only moves focus; choosing a city still goes through onItemSelected.
                spinnerCity.requestFocus();
                break;
        }
    }


    /**
     * Primary key ids in the group's order, passed to the list fragments as their "payload".
     */
    private ArrayList<String> getIdlistFromBean(ArrayList<SearchByNameResponseBean> idList){

        ArrayList<String> idStringList = new ArrayList<>();

        for(int i=0;i<idList.size();i++){
            idStringList.add(idList.get(i).getSearchResultPrimaryKeyId());
        }

        return idStringList;
    }

    @Override
    public void onCategorySelected(String selecteditem) {
        FindSpecialityDetailsListFragment lFragment = new FindSpecialityDetailsListFragment();
        Bundle bundle = new Bundle();
        // The tapped speciality string is passed under "payload" to the speciality details list.
        bundle.putString("payload", selecteditem);
        lFragment.setArguments(bundle);
        mMasterFragment.loadFragment(lFragment, true);
    }

    @Override
    public void onSuggestionSelected(String selectedSuggestion) {
        if (mSuggestionsAdapter != null) {

            // The key is the displayed text, including any type suffix added during grouping, so
            // it matches a key from the latest search reply.
            ArrayList<SearchByNameResponseBean> mSearchResponseList = mFilteredMap.get(selectedSuggestion);
            if(mSearchResponseList.size()>0)
            {
                // The first entry's type stands for the whole group, since grouping keeps one type
                // per key. "DOCTOR" in any letter case opens the doctor list, and any other type
                // opens the entity list.
                if(mSearchResponseList.get(0).getSearchResultType().equalsIgnoreCase("DOCTOR")){
                    Bundle bundle=new Bundle();
                    bundle.putStringArrayList("payload",getIdlistFromBean(mSearchResponseList));
                    FindDoctorListByNameFragment findDoctorListByNameFragment=new FindDoctorListByNameFragment();
                    findDoctorListByNameFragment.setArguments(bundle);
                    mMasterFragment.loadFragment(findDoctorListByNameFragment, true);
                }
                else{
                    Bundle bundle=new Bundle();
                    bundle.putStringArrayList("payload",getIdlistFromBean(mSearchResponseList));
                    FindEntityListByNameFragment findEntityListByNameFragment=new FindEntityListByNameFragment();
                    findEntityListByNameFragment.setArguments(bundle);
                    mMasterFragment.loadFragment(findEntityListByNameFragment, true);
                }
            }

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder. Until a real city is chosen, the search field stays
        // locked and the prompt stays visible.
        if(spinnerCity.getSelectedItemPosition()==0) {
            ((TextView) spinnerCity.getSelectedView()).setError(getString(R.string.select_doctor_city));
            mSearchField.setEnabled(false);
            txtSelectCityFirst.setVisibility(View.VISIBLE);
            mNoResult.setVisibility(View.GONE);

        }
        else
        {
            ((TextView) spinnerCity.getSelectedView()).setError(null);

            mSearchField.setEnabled(true);
            txtSelectCityFirst.setVisibility(View.GONE);

            // Cached for getSuggestionsList and for restoring the spinner later; the locality
            // entry is reset to an empty string each time.
            DataCacheManager.getInstance(getActivity()).storeData("user_seleced_city",parent.getItemAtPosition(position).toString());


            DataCacheManager.getInstance(getActivity()).storeData("user_selected_locality","");

        }


        // Runs for every selection, the placeholder included.
        Utils.hideKeyboard(getActivity());


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Shows the specialities of one category, fetched from the network with the category id passed as
 * "payload", and narrows them by search text and a kids switch. Creating the view starts the
 * request, and onSuccess builds the adapter over the full list. Typing is debounced on a Timer,
 * and every later change reaches filterData on the UI thread. onResume clears the search box,
 * which triggers the text watcher, and looks up the "FindMasterFragment" instance that
 * onSpecialitySelected uses to push the chosen speciality's screen.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorSpecialityDetailListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FindSpecialityDetailsListFragment extends Fragment implements View.OnClickListener, TextWatcher, NetworkResponseHandler, DoctorSpecialityDetailListAdapter.SpecialitySelectListner, CompoundButton.OnCheckedChangeListener {
    private View mParentView;
    /**
     * Full list from the last successful response; it stays null until then, and filterData treats
     * null as no results.
     */
    private ArrayList<DoctorSpecialityDetailResponseBean> mDataList;
    /**
     * Filtered list reused for every filter pass; it is cleared and refilled each time and then
     * handed to the adapter.
     */
    private ArrayList<DoctorSpecialityDetailResponseBean> filterData;
    private EditText mSpecialitySearch;
    private ImageButton mClearSearch;
    /**
     * Pending debounce timer; onTextChanged cancels it, so only the last edit within 500 ms runs a
     * filter.
     */
    private Timer mSearchHandler;
    private DoctorSpecialityDetailListAdapter mSpecialityAdapter;
    private RecyclerView mSpecialityDetailList;
    private TextView mNoResult;
    private FindMasterFragment mMasterFragment;
    private Switch mKidsSwitch;
    private boolean misKidsSelected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_doctor_speciality_list_fragment, container, false);
        // The root listens for clicks, but onClick only reacts to clear_search, so a tap on the
        // root does nothing.
        mParentView.setOnClickListener(this);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mSpecialitySearch = mParentView.findViewById(R.id.search_doctor);
        mSpecialitySearch.addTextChangedListener(this);
        mClearSearch = mParentView.findViewById(R.id.clear_search);
        mClearSearch.setOnClickListener(this);
        mSpecialityDetailList = mParentView.findViewById(R.id.doctor_speciality_list);
        mNoResult = mParentView.findViewById(R.id.no_result);
        mNoResult.setVisibility(View.GONE);
        mKidsSwitch = mParentView.findViewById(R.id.kids_switch);
        mKidsSwitch.setOnCheckedChangeListener(this);
        filterData = new ArrayList<>();

        if (getArguments() != null) {
            // The request is sent only for a non-empty "payload" string; without one the list
            // stays empty and no request is made.
            if (getArguments().getString("payload") != null && getArguments().getString("payload").length() > 0) {
                getSpecialityList(getArguments().getString("payload"));
            }
        }
    }

    private void getSpecialityList(String categoyId) {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getSpecialityList(categoyId, manager);
    }

    /**
     * Keeps names that contain the trimmed search text, ignoring case, and also requires kids
     * applicability when the switch is on. An empty query matches every name, because contains("")
     * is true.
     */
    private void filterData() {
        filterData.clear();
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getName().toLowerCase().contains(mSpecialitySearch.getText().toString().toLowerCase().trim())) {
                    if (misKidsSelected) {
                        if (mDataList.get(i).isSpecialityApplicableForKids()) {
                            filterData.add(mDataList.get(i));
                        }
                    } else {

                        filterData.add(mDataList.get(i));
                    }
                }
            }
        }
        // Before the first response there is no adapter, so only the visibility of the two views
        // below changes.
        if (mSpecialityAdapter != null) {
            mSpecialityAdapter.changeData(filterData);
        }
        if (filterData.size() == 0) {
            mNoResult.setVisibility(View.VISIBLE);
            mSpecialityDetailList.setVisibility(View.GONE);
        } else {
            mNoResult.setVisibility(View.GONE);
            mSpecialityDetailList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before afterTextChanged for each edit, so the previous search is dropped before a
        // new one is scheduled.
        if (mSearchHandler != null) {
            mSearchHandler.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Only a trimmed query of three or more characters filters, after 500 ms. For example,
        // "ca" leaves the list as it was, while "car" filters. One or two characters, or only
        // spaces, change nothing here.
        if (s.toString().trim().length() > 2) {
            mSearchHandler = new Timer();
            mSearchHandler.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer fires on a background thread; a detached fragment has no activity,
                    // so the filter is skipped.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // filterData touches views, so it is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filterData();
                        }
                    });

                }
            }, 500);
        } else {
            // Empty text, from clearing or from onResume, refilters to show the whole list again,
            // honouring the kids switch, and hides the clear button.
            if (s.toString().length() == 0) {
                if (mSpecialityAdapter != null) {
                    filterData();
                    if (mClearSearch.getVisibility() == View.VISIBLE)
                        mClearSearch.setVisibility(View.GONE);
                    if (mDataList.size() == 0) {
                        mNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mNoResult.setVisibility(View.GONE);
                    }
                }

            }
        }
        // Any non-empty text shows the clear button, including one- or two-character queries that
        // do not filter.
        if (s.toString().length() > 0) {
            if (mClearSearch.getVisibility() == View.GONE) {
                mClearSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_search:
                // Setting empty text goes through afterTextChanged, which restores the list and
                // hides this button.
                mSpecialitySearch.setText("");
                break;
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        boolean serviceSucess = false;
        if (responseBean instanceof ArrayList) {
            ArrayList<?> dataList = (ArrayList<?>) responseBean;
            // A result counts only as a non-empty ArrayList whose first element is a speciality
            // bean; an empty list or any other type shows the no-result view.
            if (dataList.size() > 0 && dataList.get(0) instanceof DoctorSpecialityDetailResponseBean) {
                serviceSucess = true;
                mNoResult.setVisibility(View.GONE);
                mDataList = (ArrayList<DoctorSpecialityDetailResponseBean>) dataList;
                // The adapter starts with the full list; the search text and kids switch take
                // effect on the next filterData call.
                mSpecialityAdapter = new DoctorSpecialityDetailListAdapter(getActivity(), mDataList, this);
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(getActivity());
                mSpecialityDetailList.setLayoutManager(layoutManager);
                mSpecialityDetailList.setItemAnimator(new DefaultItemAnimator());
                mSpecialityDetailList.setAdapter(mSpecialityAdapter);
            }
        }
        if (!serviceSucess) {
            mNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.specialities));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).setRightMenuFromCache();
        ((QupHomeActivity) getActivity()).hideKeyboard();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        mSpecialitySearch.setText("");
        // The master fragment is looked up on each resume and used for navigation in
        // onSpecialitySelected.
        mMasterFragment = (FindMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("FindMasterFragment");

    }

    @Override
    public void onSpecialitySelected(DoctorSpecialityDetailResponseBean specialityDetailResponseBean) {
        if (specialityDetailResponseBean != null) {
            Bundle args = new Bundle();
            // The next screen gets the speciality id as "payload", its name, and an empty area
            // list.
            args.putString("payload", specialityDetailResponseBean.getSpecialityId());
            args.putString("payload_speciality_name", specialityDetailResponseBean.getName());
            args.putStringArrayList("payload_area_list", new ArrayList<String>());
            FindBySpecialityHomeFragment findBySpecialityHomeFragment = new FindBySpecialityHomeFragment();
            findBySpecialityHomeFragment.setArguments(args);
            mMasterFragment.loadFragment(findBySpecialityHomeFragment, true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Refilters at once, without the debounce, using the current search text.
        misKidsSelected=isChecked;
        filterData();
    }
}

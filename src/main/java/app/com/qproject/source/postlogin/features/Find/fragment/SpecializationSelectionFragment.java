/*
 * Shows the specialties of one entity and lets the user pick one for a caller. On each resume the
 * specialties for the entity id in the "payload" argument are fetched, and the reply fills a list
 * adapter that reports taps back through onSpecialitySelected. Show results turns the stored id
 * into a name from the loaded list, passes both to the listener set with setmListner, clears that
 * listener and goes back. onBackPressed reports nothing selected while a listener is still set.
 * The kids switch changes only its own look.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.EntitySpecialityListResponseBean;
import app.com.qproject.source.postlogin.features.home.adapter.EntitySpecializationSelectionAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecializationSelectionFragment extends Fragment implements Serializable, View.OnClickListener, NetworkResponseHandler, EntitySpecializationSelectionAdapter.SpecialitySelectionInterface, QupBackEventListner {
    private View mParentView;
    @BindView(R.id.kids_switch)
    LinearLayout mKidsSwitch;
    @BindView(R.id.kids_switch_label)
    TextView mKidsSwitchLabel;
    @BindView(R.id.kids_switch_icon)
    ImageView mKidsSwitchIcon;
    @BindView(R.id.specialization_list)
    RecyclerView mSpecializationList;
    @BindView(R.id.show_results)
    Button mShowResults;
    @BindView(R.id.close)
    ImageButton mClose;
    private EntitySpecializationSelectionAdapter mAdapter;
    private ArrayList<EntitySpecialityListResponseBean.EntityService> mDataList;
    private MasterFragment mMasterFragment;
    private EntitySpecialializationSelectionListner mListner;
    /**
     * Id of the last tapped specialty; null until the adapter reports a tap.
     */
    private String mSpecialitdIdSelected = null;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        mParentView = inflater.inflate(R.layout.specialization_fragment, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;

    }

    private void initUiComponents() {
        mKidsSwitch.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mShowResults.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume and only while the fragment is attached to the activity.
        if (isAdded()) {
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
            loadSpecializations();
        }

    }

    private void loadSpecializations() {
        // Nothing is fetched when the entity id is missing or empty, so the list stays empty.
        if (getArguments() != null && getArguments().getString("payload") != null && getArguments().getString("payload").length() > 0) {
            QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            FindDoctorServiceInterface service = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
            service.getSpecializationsForEntity(getArguments().getString("payload"), manager);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views bound by ButterKnife are released here.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kids_switch:

                // The view's selected state is the switch's only stored state; it is read here to
                // flip it.
                if (mKidsSwitch.isSelected())
                    setKidsSwitch(false);
                else
                    setKidsSwitch(true);
                break;

            case R.id.show_results:
                // Needs a listener, a tapped id and a match in the loaded list; otherwise an error
                // snackbar asks for a selection.
                if (mListner != null && mSpecialitdIdSelected != null && getSpecialityNameFromId(mSpecialitdIdSelected) != null) {
                    mListner.onSpecializationSelected(mSpecialitdIdSelected, getSpecialityNameFromId(mSpecialitdIdSelected));
                    // Cleared before going back, so a later onBackPressed on this fragment doesn't
                    // also report nothing selected.
                    mListner = null;
                    mMasterFragment.onBackPressed();
                } else {
                    Utils.showSnackBarNotificationError(requireContext().getString(R.string.no_specialization_selected)
                            , mParentView);
                }
                break;

            case R.id.close:
                mMasterFragment.onBackPressed();
                break;

        }
    }

    private String getSpecialityNameFromId(String mSpecialitdIdSelected) {

        String specialityName = null;
        // Matches ids case-insensitively across the whole list; if ids repeat, the last match's
        // name wins, and no match gives null.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getSpecialityId().equalsIgnoreCase(mSpecialitdIdSelected))
                specialityName = mDataList.get(i).getName();

        }

        return specialityName;

    }

    private void setKidsSwitch(boolean select) {
        if (select) {

            mKidsSwitch.setSelected(select);
            mKidsSwitchIcon.setImageResource(R.drawable.child_with_a_balloon_active);
            // 0xFFFFFFFF is opaque white, used for the active state.
            mKidsSwitchLabel.setTextColor(0xFFFFFFFF);
        } else {
            mKidsSwitch.setSelected(select);
            mKidsSwitchIcon.setImageResource(R.drawable.child_with_a_balloon);
            // parseColor reads this eight-digit string as ARGB.
            mKidsSwitchLabel.setTextColor(Color.parseColor("#800f2951"));
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof EntitySpecialityListResponseBean) {
            EntitySpecialityListResponseBean entitySpecialityListResponseBean = (EntitySpecialityListResponseBean) responseBean;
            // An empty set leaves any earlier list and adapter in place.
            if (entitySpecialityListResponseBean.getEntitySpecialitySet().size() > 0) {
                mDataList = entitySpecialityListResponseBean.getEntitySpecialitySet();
                // The adapter gets this fragment as its selection callback, which feeds
                // onSpecialitySelected.
                mAdapter = new EntitySpecializationSelectionAdapter(getActivity(), entitySpecialityListResponseBean, this);
                mSpecializationList.setLayoutManager(new
                        LinearLayoutManager(getActivity()));
                mSpecializationList.setAdapter(mAdapter);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        if (null != mListner) {
            mListner.onNothingSelected();

        }
        // Always returns false, after notifying the listener if one remains.
        return false;
    }

    @Override
    public void onError(Object errorBean) {

    }


    @Override
    public void onSpecialitySelected(String specialityId) {
        // Only the id is kept; its name is looked up when Show results is tapped.
        mSpecialitdIdSelected = specialityId;

    }

    public void setmListner(EntitySpecialializationSelectionListner mListner) {
        this.mListner = mListner;
    }

    /**
     * Callback for the caller: a picked specialty's id and name, or a back step with no pick.
     */
    public interface EntitySpecialializationSelectionListner {
        public void onSpecializationSelected(String id, String specializationName);

        public void onNothingSelected();


    }
}

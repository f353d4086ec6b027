/*
 * Shows the checkup types offered for one component and prepares the next screen from the chosen
 * type. On view creation it reads the family-member bean from the arguments and, when a
 * "payload_component_id" is present, requests the type list. The reply returns through onSuccess
 * or onError because the response handler wraps this fragment. A non-empty list fills the
 * RecyclerView, marks the first type selected, and through onMemberSelected builds a
 * PatientJoinQueueFragment that carries the arguments plus the chosen type. The Next button only
 * loads that fragment, using the host's current MasterFragment captured in onResume.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.QupButton;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.CheckupTypeListListener;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.CheckupTypeListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;

import java.util.ArrayList;

public class CheckupTypeFragment extends Fragment implements NetworkResponseHandler, CheckupTypeListListener, View.OnClickListener {

    private QupButton mNext;
    private MasterFragment mMasterFragment;
    private CheckupTypeListAdapter checkupTypeListAdapter;
    private View mParentView;
    private RecyclerView mRecycleView;
    /**
     * Built again on each selection. It is null until the first usable list arrives, so the Next
     * button does nothing before then.
     */
    private PatientJoinQueueFragment doctorJoinQueueFragment;
    private MyFamilyListResponseBean mFamilyBean;

    private ArrayList<CheckupTypeBean> mDataList;
    /**
     * Position of the latest selection, kept as the string the listener received.
     */
    String getSelectedItem = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.check_up_type_fragment_layout, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Refreshed on every resume, so onClick uses whichever fragment the activity reports as
        // current at that time.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    private void initUIComponents() {
        mRecycleView = mParentView.findViewById(R.id.my_family_recycle_view);
        mNext = mParentView.findViewById(R.id.addFamilyMember);
       // Stored for forwarding: onMemberSelected puts this bean back under "payload" in the next
       // fragment's arguments.
       mFamilyBean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        mNext.setOnClickListener(this);
        getCheckUpType();
    }

    private void getCheckUpType(){
        // Without a non-empty component id no request is sent, the list stays empty, and Next
        // never gets a target fragment.
        if(getArguments()!=null && getArguments().getString("payload_component_id")!=null && getArguments().getString("payload_component_id").length()>0){
            QupPostLoginNetworkManager manager =
                    new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            manager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class)
                    .getAllCheckUpType(getArguments().getString("payload_component_id"), manager);
        }
    }

    @Override
    public void onClick(View v) {
        if (doctorJoinQueueFragment != null) {
            mMasterFragment.loadFragment(doctorJoinQueueFragment, true);
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        if(responseBean instanceof  ArrayList){
            ArrayList<?> checkUpList = (ArrayList<?>)responseBean;
            // An empty list, or one whose first element is not a CheckupTypeBean, is ignored. Only
            // the first element is checked before the unchecked cast.
            if(checkUpList.size()>0 && checkUpList.get(0) instanceof CheckupTypeBean) {
                mDataList = (ArrayList<CheckupTypeBean>)checkUpList;

                // Preselecting row 0 here and calling onMemberSelected("0") below keep the
                // highlighted row and the prepared fragment in step.
                mDataList.get(0).setSelected(true);
                checkupTypeListAdapter = new CheckupTypeListAdapter(mDataList, CheckupTypeFragment.this);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

                mRecycleView.setLayoutManager(mLayoutManager);
                mRecycleView.setItemAnimator(new DefaultItemAnimator());
                mRecycleView.setAdapter(checkupTypeListAdapter);
                onMemberSelected("0");


            }
        }

    }

    /**
     * Only error code QE005 shows its description as a toast; any other code is dropped silently.
     */
    @Override
    public void onError(Object errorBean) {
        if (errorBean instanceof ErrorBean) {
            ErrorBean errorBeanData = (ErrorBean) errorBean;
            String errorCode = errorBeanData.getError_code();
            switch (errorCode) {
                case "QE005":
                    Toast.makeText(getActivity(), errorBeanData.getError_description(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }



    /**
     * The position arrives as a string and is parsed to an index. For example, "2" on a three-item
     * list picks the third type, and a non-numeric value throws NumberFormatException.
     */
    @Override
    public void onMemberSelected(String selectedItemPosition) {
        getSelectedItem = String.valueOf(selectedItemPosition);
        Bundle payloadinfo= new Bundle();
        // Starts from a copy of this fragment's own arguments, so "payload_component_id" and any
        // other keys pass through. It then adds the chosen type under "payloadnew" and overwrites
        // "payload" with the stored family bean.
        payloadinfo.putAll(getArguments());
        payloadinfo.putSerializable("payloadnew", checkupTypeListAdapter.getItem(Integer.parseInt(selectedItemPosition)));
        payloadinfo.putSerializable("payload", mFamilyBean);
        // Replaces any fragment prepared earlier, so Next always opens the one for the latest
        // selection.
        doctorJoinQueueFragment = new PatientJoinQueueFragment();
        doctorJoinQueueFragment.setArguments(payloadinfo);
        checkupTypeListAdapter.getItem(Integer.parseInt(selectedItemPosition));


    }
}

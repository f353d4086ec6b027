/*
 * Lists the practices of one doctor in a vertical RecyclerView. When the view is created, the list
 * is set up and, if a serializable payload argument is present, a practice request built from the
 * doctor's area, city and id is sent with this fragment as handler. onSuccess attaches an adapter
 * only for a non-empty list of practice beans, and the adapter reports quick-book taps back here.
 * The master fragment used to open the booking screen is taken from the host activity in onResume,
 * so that method must have run before a tap is handled.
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
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorPracticesListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorPracticeRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorPracticesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import java.util.ArrayList;

/**
 * Serves both as the network handler for the practice request and as the click listener for the
 * adapter's rows.
 */
public class DoctorDetailPractices extends Fragment implements NetworkResponseHandler,DoctorPracticesListAdapter.DoctorPracticeItemClickListner
{


    private View mParentView;
    private RecyclerView mDoctorPractiseRecycler;
    private FindDoctorResponseListBean doctorBean;
    private LinearLayoutManager mLayoutManager;
    private DoctorPracticesListAdapter mAdapter;
    private ArrayList<DoctorPracticesResponseBean> mDataList;
    /**
     * Null until onResume runs; onQuickBookPressed relies on it being set.
     */
    private MasterFragment mMasterFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_practices,container,false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mDoctorPractiseRecycler = mParentView.findViewById(R.id.doctor_practises_recycler);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mDoctorPractiseRecycler.setLayoutManager(mLayoutManager);
        mDoctorPractiseRecycler.setItemAnimator(new DefaultItemAnimator());
        // Without a payload, no request is made and the recycler stays without an adapter.
        if(getArguments() != null && getArguments().getSerializable("payload")!=null)
        {
            doctorBean = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
            getPracticesDetails();
        }
    }

    private void getPracticesDetails() {
        QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
        FindDoctorServiceInterface practiseService = mNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        DoctorPracticeRequestBean practiceRequest = new DoctorPracticeRequestBean();
        practiceRequest.setArea(doctorBean.getEntityArea());
        practiceRequest.setCity(doctorBean.getEntityCity());
        // The request takes an array of doctor ids; here it holds just this doctor.
        String [] doctors = {doctorBean.getDoctorId()};
        practiceRequest.setDoctorIds(doctors);

        practiseService.getDoctorPractiseDetails(practiceRequest,mNetworkManager);

    }

    @Override
    public void onSuccess(Object responseBean) {
        // The generic handler passes an untyped object, so the checks go from the list to its
        // first element. An empty list or a list of any other type is ignored, and no adapter is
        // set.
        if(responseBean instanceof ArrayList)
        {
            ArrayList<Object> dataList = (ArrayList<Object>) responseBean;
            if(dataList.size() > 0)
            {
                if(dataList.get(0) instanceof DoctorPracticesResponseBean)
                {
                    mDataList = (ArrayList<DoctorPracticesResponseBean>) responseBean;
                    // A new adapter is built for each response and replaces any earlier one.
                    mAdapter = new DoctorPracticesListAdapter(getActivity(),mDataList,this);
                    mDoctorPractiseRecycler.setAdapter(mAdapter);
                }
            }

        }

    }


    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onQuickBookPressed(DoctorPracticesResponseBean doctorPracticesResponseBean)
    {
        Bundle lBundle = new Bundle();
        // The booking screen is opened with an empty argument bundle.
        BookingLandingFragment bookingLandingFragment = new BookingLandingFragment();
        bookingLandingFragment.setArguments(lBundle);
        mMasterFragment.loadFragment(bookingLandingFragment,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, so navigation uses the activity's current master fragment. The
        // cast requires a QupHomeActivity host.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }
}

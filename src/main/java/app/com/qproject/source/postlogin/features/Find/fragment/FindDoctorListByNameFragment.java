/*
 * Shows search results for a set of doctor IDs passed in the "payload" argument list. When the
 * view is created, it sends those IDs and the cached user city to the doctor-by-ID service, and
 * onSuccess then fills a RecyclerView. A photo URL is derived for each returned doctor before it
 * is displayed. Row taps go through the master fragment, either to a doctor detail screen or to a
 * booking landing screen. mMasterFragment is only looked up in onResume, so both click callbacks
 * rely on onResume having run first.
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
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.FindDoctorBySpecialityListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameDoctorRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorListByNameFragment extends Fragment implements NetworkResponseHandler, FindDoctorBySpecialityListAdapter.DoctorItemClickListner {

    private View mParentView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FindDoctorBySpecialityListAdapter mAdapter;
    private ArrayList<FindDoctorResponseListBean> mDataList;
    /**
     * Doctor IDs read from the "payload" argument; the same list is sent as the request body.
     */
    private ArrayList<String> mDoctorIds;
    /**
     * Stays null until onResume finds the master fragment by its "FindMasterFragment" tag.
     */
    private FindMasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_doctor_entity_list_by_name_fragment,container,false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {

        mRecyclerView = mParentView.findViewById(R.id.doctorsRecyclerView);
        mLayoutManager= new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDataList=new ArrayList<>();
        // Without arguments no request is sent, so the adapter is never created and the list stays
        // blank.
        if(getArguments()!=null){
            mDoctorIds = getArguments().getStringArrayList("payload");
            // A null or empty ID list skips the network call entirely.
            if(mDoctorIds!=null && mDoctorIds.size()>0) {
                getDoctorsList();
            }
        }
    }

    private void getDoctorsList() {
        // This fragment is handed to GenericResponseHandler as its NetworkResponseHandler, so
        // results come back through onSuccess and onError.
        QupPostLoginNetworkManager networkManager =new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface =networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        FindByNameDoctorRequestBean rd = new FindByNameDoctorRequestBean();
        // The city comes from the DataCacheManager entry stored under the key "user_seleced_city".
        rd.setCity(DataCacheManager.getInstance(getActivity()).getData("user_seleced_city"));
        rd.setDoctorIds(mDoctorIds);
        findDoctorServiceInterface.getDoctorListById(rd,networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {

        // A response can arrive after the fragment has detached; getString in prepareImageUrls
        // needs an attached fragment, so such late responses are dropped here.
        if(getContext()==null)
            return;

        if (responseBean instanceof List) {
            // Only a non-empty list whose first element is a FindDoctorResponseListBean is
            // accepted; an empty list leaves the screen unchanged.
            if (((List) responseBean).size() > 0 && ((List) responseBean).get(0) instanceof FindDoctorResponseListBean) {

                // The first accepted batch creates the adapter over mDataList and attaches it to
                // the RecyclerView.
                if (mAdapter == null) {
                    mDataList.addAll(prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean));
                    mAdapter = new FindDoctorBySpecialityListAdapter(getActivity(), mDataList, this);
                    mRecyclerView.setAdapter(mAdapter);

                } else {

                    int currentSize = mAdapter.getItemCount();
                    mDataList.addAll(prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean));
                    mAdapter.addData(mDataList);
                    mAdapter.notifyItemRangeChanged(currentSize, mDataList.size());

                }
            }
        }
    }

    /**
     * Changes each bean in place and returns the same list. For example, a doctor with ID D1 and a
     * non-null photo path gets base_url followed by "provider-service/doctor/D1/photo"; a doctor
     * with a null path gets a null face URL.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> responseBean) {

        for (int i=0; i<responseBean.size(); i++) {

            if (responseBean.get(i).getS3DoctorPhotoPath() != null) {
                responseBean.get(i).setFaceImageUrl(getString(R.string.base_url)+
                        "provider-service/doctor/" + responseBean.get(i).getDoctorId() + "/photo");
            } else {
                responseBean.get(i).setFaceImageUrl(null);
            }
        }
        return responseBean;
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).setTitle(getString(R.string.searchResult));
        ((QupHomeActivity)getActivity()).setLeftChevron();
        ((QupHomeActivity)getActivity()).hideRightMenu();
        ((QupHomeActivity)getActivity()).hideBottomMenu();
        // Looked up again on every resume, so the reference follows the fragment currently
        // registered under that tag.
        mMasterFragment = (FindMasterFragment)((QupHomeActivity)getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");
    }

    @Override
    public void onQuickBookPressed(FindDoctorResponseListBean dataItem) {

                // The clinic count is compared as text, ignoring case; any value other than "0"
                // opens the detail screen with the "multipleClinics" origin.
                if (!dataItem.getNoOfAdditionalClinics().equalsIgnoreCase("0")) {

                    FindDoctorDetailFragment findDoctorDetailFragment = new FindDoctorDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", dataItem);
                    bundle.putString("user_coming_from", "multipleClinics");
                    findDoctorDetailFragment.setArguments(bundle);
                    mMasterFragment.loadFragment(findDoctorDetailFragment, true);


                } else {

                    Bundle bundle = new Bundle();
                    // Only the doctor name, slot timing, entity and queue fields are copied; this
                    // bean is all the booking landing screen receives.
                    BookingLandingLoadingBean bookingLandingLoadingBean = new BookingLandingLoadingBean();
                    bookingLandingLoadingBean.setDoctorname(dataItem.getDoctorLastNameWithPrefix());
                    bookingLandingLoadingBean.setBookingSlotOnlineBookingStartDateTimePerUTC(dataItem.getBookingSlotOnlineBookingStartDateTimePerUTC());
                    bookingLandingLoadingBean.setOpdSlotStatusDisplayName(dataItem.getOpdSlotStatusDisplayName());
                    bookingLandingLoadingBean.setBookingSlotDatePerUTC(dataItem.getBookingSlotDatePerUTC());
                    bookingLandingLoadingBean.setBookingSlotDateAsFormattedStringPerIST(dataItem.getBookingSlotDateAsFormattedStringPerIST());
                    bookingLandingLoadingBean.setDoctorFullname(dataItem.getDoctorFullName());
                    bookingLandingLoadingBean.setEntityId(dataItem.getEntityId());
                    bookingLandingLoadingBean.setOpdStartTimeSecsFromMidnight(dataItem.getOpdStartTimeSecsFromMidnight());
                    bookingLandingLoadingBean.setParentBookingQueueId(dataItem.getParentBookingQueueId());
                    bundle.putSerializable("payload", bookingLandingLoadingBean);

                    BookingLandingFragment bookingLandingFragment = new BookingLandingFragment();
                    bookingLandingFragment.setArguments(bundle);
                    mMasterFragment.loadFragment(bookingLandingFragment, true);
                }
    }

    @Override
    public void onKnowMoreClicked(FindDoctorResponseListBean dataItem) {

        // Opens the same detail fragment as the multiple-clinics path, but with "mknwMore" as the
        // origin marker.
        FindDoctorDetailFragment findDoctorDetailFragment =new FindDoctorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload",dataItem);
        bundle.putString("user_coming_from", "mknwMore");
        findDoctorDetailFragment.setArguments(bundle);
        mMasterFragment.loadFragment(findDoctorDetailFragment,true);

    }
}

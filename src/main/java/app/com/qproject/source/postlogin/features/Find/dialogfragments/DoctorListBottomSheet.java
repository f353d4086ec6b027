/*
 * Shows a bottom sheet that lists the doctors whose ids arrive in the "payload" argument, and
 * sends a tapped doctor on to a booking screen. On each resume it requests details for those ids,
 * using a city name found through two cache reads, and the network manager reports back to
 * onSuccess or onError on this sheet. A tapped row is stored in selectedItem, and the server is
 * then asked for that doctor's request-appointment mapping. That answer also arrives in onSuccess
 * and decides which fragment the current MasterFragment loads. The redirect action instead asks
 * for confirmation before opening the doctor's clinic app link.
 */
package app.com.qproject.source.postlogin.features.Find.dialogfragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.FindDoctorByNameAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameDoctorRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.RequestAppointmentBean;
import app.com.qproject.source.postlogin.features.request_appointment.fragment.RequestAppointmentBookingFragment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the network callback and the adapter's row listener, so the list response and the
 * request-appointment response share one onSuccess and are told apart by their runtime type.
 */
public class DoctorListBottomSheet extends QupBottomSheetDialogFragment implements NetworkResponseHandler, FindDoctorByNameAdapter.ItemSelectListner {

    private View mParentView;
    private ArrayList<String> mDoctorIds;
    private RecyclerView mSearchResultList;
    private FindDoctorByNameAdapter mAdapter;
    /**
     * The same list object is handed to the adapter and is cleared and refilled in place when a
     * result arrives.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList = new ArrayList<>();
    private TextView mShowingResult;
    /**
     * Read again from the host activity on every resume, and used to push the next booking
     * fragment.
     */
    private MasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_list_result, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mSearchResultList = mParentView.findViewById(R.id.search_result_list);
        mSearchResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShowingResult = mParentView.findViewById(R.id.showing_result);
        // Hidden but still taking its space until a non-empty result arrives, so no count shows
        // while loading.
        mShowingResult.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a QupHomeActivity; any other host throws
        // ClassCastException here.
        mMasterFragment = ((QupHomeActivity) getActivity())
                .getCurrentFragment();
        if (getArguments() != null) {
            mDoctorIds = getArguments().getStringArrayList("payload");
            // A missing or empty id list sends no request, so the list stays empty and the count
            // stays hidden. Because this runs on every resume, the request is sent again each time
            // the sheet returns to the foreground.
            if(mDoctorIds != null && mDoctorIds.size()>0){
                getDoctorsList();
            }
        }
    }

    private void getDoctorsList() {
        QupPostLoginNetworkManager mPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
        FindDoctorServiceInterface mFindDoctorServiceInterface = mPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        FindByNameDoctorRequestBean requestBean = new FindByNameDoctorRequestBean();
        // The city comes from a two-step cache lookup. The config bean gives a mapped-city key,
        // and that key then fetches the city bean. Both entries must already be cached, since each
        // result is dereferenced directly.
        EntityIdListResposeBean entityIdListResposeBean = DataCacheManager.getInstance(getActivity()).
                getData("entity_config_details_bean", EntityIdListResposeBean.class);
        CityListResponseBean cityListResponseBean = DataCacheManager.getInstance(getActivity()).
                getData(entityIdListResposeBean.getMappedCity(), CityListResponseBean.class);
        requestBean.setCity(cityListResponseBean.getCityName());
        requestBean.setDoctorIds(mDoctorIds);
        // The call is asynchronous, and its result comes back through GenericResponseHandler to
        // onSuccess or onError.
        mFindDoctorServiceInterface.getDoctorListById(requestBean, mPostLoginNetworkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The list branch needs a live context, an attached fragment and a non-empty list whose
        // first element is a doctor bean. Only that first element is type-checked before the cast.
        // An empty list matches neither branch and is ignored.
        if(getContext() != null && responseBean instanceof List && ((List) responseBean).size() > 0 && ((List) responseBean).get(0) instanceof FindDoctorResponseListBean && isAdded()){
            mDataList.clear();
            // The first result creates the adapter over mDataList. Later results, such as after
            // another resume, refill the list and update the existing adapter instead.
            if(mAdapter == null) {
                mDataList.addAll(prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean));
                mAdapter = new FindDoctorByNameAdapter(getActivity(), mDataList, this);
                mSearchResultList.setAdapter(mAdapter);
            } else {
                int dataInitialSize = mAdapter.getItemCount();
                mDataList.addAll(prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean));
                mAdapter.updateData(mDataList);
                mAdapter.notifyItemRangeChanged(dataInitialSize, mDataList.size());
            }
            // The singular or plural string is picked by count. Three results format
            // showing_results with "3", and one result formats showing_result with "1".
            if (mDataList.size() > 1)
                mShowingResult.setText(String.format(getResources().getString(R.string.showing_results), mDataList.size() + ""));
            else
                mShowingResult.setText(String.format(getResources().getString(R.string.showing_result), mDataList.size() + ""));
            mShowingResult.setVisibility(View.VISIBLE);
        }else if (responseBean instanceof RequestAppointmentBean) {
            RequestAppointmentBean requestAppointmentBean = (RequestAppointmentBean) responseBean;
            if(requestAppointmentBean.getEnableRequestAppointment()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", selectedItem);
                bundle.putSerializable("request appointment payload", requestAppointmentBean);
                RequestAppointmentBookingFragment requestAppointmentBookingFragment = new RequestAppointmentBookingFragment();
                requestAppointmentBookingFragment.setArguments(bundle);
                mMasterFragment.loadFragment(requestAppointmentBookingFragment, true);
                dismiss();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", selectedItem);
                DoctorBookingFragment doctorBookingFragment = new DoctorBookingFragment();
                doctorBookingFragment.setArguments(bundle);
                mMasterFragment.loadFragment(doctorBookingFragment, true);
                dismiss();
            }
        }
    }

    /**
     * Mutates each bean in place and returns the same list. A doctor with an S3 photo path gets
     * base_url + "provider-service/doctor/" + id + "/photo", so id "d1" ends in
     * "provider-service/doctor/d1/photo". Without a path, faceImageUrl is set to null.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> responseBean) {
        for(int i = 0; i < responseBean.size(); i++){
            if(responseBean.get(i).getS3DoctorPhotoPath() != null)
                responseBean.get(i).setFaceImageUrl(getString(R.string.base_url) + "provider-service/doctor/" + responseBean.get(i).getDoctorId() + "/photo");
            else
                responseBean.get(i).setFaceImageUrl(null);
        }
        return responseBean;
    }

    @Override
    public void onError(Object errorBean){
        // Only an ErrorBean with code RADM001 is acted on, by opening DoctorBookingFragment for
        // selectedItem. Unlike the success path, the sheet is not dismissed here. Any other error
        // is ignored.
        if(errorBean instanceof ErrorBean){
            switch ((((ErrorBean) errorBean).getError_code())){
                case "RADM001":
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", selectedItem);
                    DoctorBookingFragment findHospitalFragment = new DoctorBookingFragment();
                    findHospitalFragment.setArguments(bundle);
                    mMasterFragment.loadFragment(findHospitalFragment, true);
                    return;
            }
        }
    }

    /**
     * Written by both row callbacks and read later, when the asynchronous mapping response or the
     * RADM001 error arrives. It holds the most recently tapped row.
     */
    FindDoctorResponseListBean selectedItem;
    @Override
    public void onItemSelected(int positionSelected) {
        FindDoctorResponseListBean findDoctorResponseListBean = mAdapter.getItem(positionSelected);
        // Assigned before the null check, so a position with no item clears any earlier selection.
        selectedItem = findDoctorResponseListBean;
        if (findDoctorResponseListBean != null){
            checkRequestAppointment(findDoctorResponseListBean.getDoctorId());
        }
    }

    private void checkRequestAppointment(String doctorId) {
        // Each check builds a new network manager with this sheet as the handler, so the reply
        // arrives in onSuccess as a RequestAppointmentBean.
        QupPostLoginNetworkManager mPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this,getActivity()));
        FindDoctorServiceInterface mFindDoctorServiceInterface = mPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        mFindDoctorServiceInterface.getDoctorRequestAppointmentMapping(doctorId, mPostLoginNetworkManager);
    }


    @Override
    public void onIndividualAppRedirectSelected(int positionSelected) {
        FindDoctorResponseListBean findDoctorResponseListBean = mAdapter.getItem(positionSelected);
        selectedItem = findDoctorResponseListBean;
        if(findDoctorResponseListBean != null) {
            String individualClinicAppLink = findDoctorResponseListBean.getIndividualClinicAppURL();
            // Only a non-null link that passes isValidUrl gets the confirmation dialog. Any other
            // link shows a toast and opens nothing.
            if (individualClinicAppLink != null && isValidUrl(individualClinicAppLink)) {
                new AlertDialog.Builder(getContext())
                        .setTitle("Redirect Confirmation")
                        .setMessage("Are you sure you want to open play store?\n" + individualClinicAppLink)
                        .setPositiveButton("Yes", (dialog, which) -> {
                            try {
                                // ACTION_VIEW lets the system choose a handler for the link. If no
                                // app can handle it, ActivityNotFoundException is caught and shown
                                // as a toast.
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(individualClinicAppLink));
                                startActivity(webIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(), "No application found to open the link", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("No", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            } else {
                Toast.makeText(getContext(), "Invalid or empty URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A link counts as valid when java.net.URL accepts it, which needs a known protocol, and toURI
     * also accepts its syntax. Any exception returns false, so text with no scheme, such as "play
     * store", is rejected.
     */
    private boolean isValidUrl(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

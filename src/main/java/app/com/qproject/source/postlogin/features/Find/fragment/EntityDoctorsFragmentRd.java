/*
 * Lists the doctors linked to one clinic, requesting them on every resume with the entity id
 * string from the "payload" argument. Views are bound through ButterKnife in onCreateView and
 * unbound in onDestroy. Book Now first records the doctor in selectedItem and asks whether that
 * doctor takes request appointments. That reply, or the RADM001 error, picks between the request
 * booking screen and DoctorBookingFragment. A second row action offers to open the doctor's
 * individual clinic app URL after a confirmation dialog.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityDetailDoctorListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.RequestAppointmentBean;
import app.com.qproject.source.postlogin.features.request_appointment.fragment.RequestAppointmentBookingFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class EntityDoctorsFragmentRd extends Fragment implements NetworkResponseHandler, EntityDetailDoctorListAdapter.DoctorItemClickListner, View.OnClickListener {

    private View mParentView;
    @BindView(R.id.doctors_list)
    RecyclerView mDoctorsList;

    @BindView(R.id.speciality_name)
    TextView mSpecialityName;

    @BindView(R.id.no_result)
    CardView mNoResultView;

    /**
     * Doctors on screen, built from the reply list after their image URLs are set. mAdapter wraps
     * this list.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList;

    private EntityDetailDoctorListAdapter         mAdapter;

    /**
     * Entity id from the "payload" string argument. It is re-read, and the doctors requested
     * again, on each resume.
     */
    private String                                mEntityId;

    /**
     * The activity's current fragment, refreshed on each resume, through which the booking screens
     * are loaded.
     */
    private MasterFragment                        mMasterFragment;

    private DoctorSpecialityHandlingListner       mListner;

    private Unbinder unbinder;

    /**
     * Doctor whose Book Now was last pressed. It is stored before the mapping request is sent, so
     * the reply in onSuccess or onError knows which doctor to book.
     */
    FindDoctorResponseListBean selectedItem;
    @BindView(R.id.gradient_view)
    ImageView                                     mGradientView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_doctors_list_fragment, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mSpecialityName.setOnClickListener(this);
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAdded guards the activity cast and the request. A missing or empty "payload" skips the
        // request, and the list stays as it was.
        if(isAdded()) {
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
            if (getArguments()!= null && getArguments().getString("payload") != null && getArguments().getString("payload").length() > 0) {
                mEntityId = getArguments().getString("payload");
                getDoctorsList(mEntityId);
            }
        }
    }

    /*
     * Get Doctor List for Clinic
     * */
    private void getDoctorsList(String entityId) {
        // This fragment is passed in as the NetworkResponseHandler, so the doctor list reply is
        // handled in onSuccess.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface service = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        service.getIndiClinicAssociatedDoctors(entityId, networkManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only when a view was created, so a fragment destroyed without a view has
        // nothing to unbind.
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // A non-empty list is taken as the doctor reply. An empty list falls to the last branch
        // and shows the no-result card, while a non-empty list of other items changes nothing.
        if(responseBean instanceof List && ((List) responseBean).size() > 0 ) {
            if(((List) responseBean).get(0) instanceof FindDoctorResponseListBean) {
                try {
                    mDataList = prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean);
                    mAdapter = new EntityDetailDoctorListAdapter(getActivity(), mDataList, this);
                    // The layout manager and adapter are set fresh on each reply, and the
                    // no-result card is hidden only once the list is attached. An exception here
                    // is caught, and the screen stays as it was.
                    mDoctorsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mDoctorsList.setAdapter(mAdapter);
                    mNoResultView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }else if(responseBean instanceof RequestAppointmentBean) {
            RequestAppointmentBean raBean= (RequestAppointmentBean)responseBean;
            // The mapping for the selectedItem doctor decides the screen. If request appointments
            // are enabled, the request booking screen gets both beans; otherwise
            // DoctorBookingFragment gets the doctor alone.
            if(((RequestAppointmentBean) responseBean).getEnableRequestAppointment()){

                Bundle bundle=new Bundle();
                bundle.putSerializable("payload",selectedItem);
                bundle.putSerializable("request appointment payload",raBean);
                RequestAppointmentBookingFragment fragment=new RequestAppointmentBookingFragment();
                fragment.setArguments(bundle);
                mMasterFragment.loadFragment(fragment, true);
            }
            else{

                Bundle bundle=new Bundle();
                bundle.putSerializable("payload",selectedItem);
                DoctorBookingFragment fragment=new DoctorBookingFragment();
                fragment.setArguments(bundle);
                mMasterFragment.loadFragment(fragment, true);
            }

        }else {
            mNoResultView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onError(Object errorBean) {

        if(errorBean instanceof ErrorBean) {

            // Only the error code RADM001 is handled, and it opens the regular booking screen for
            // selectedItem, as a disabled mapping does. Other codes and errors that are not an
            // ErrorBean are ignored.
            switch (((ErrorBean) errorBean).getError_code()){
                case "RADM001":
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("payload",selectedItem);
                    DoctorBookingFragment fragment=new DoctorBookingFragment();
                    fragment.setArguments(bundle);
                    mMasterFragment.loadFragment(fragment, true);
                    break;
            }

        }
    }

    /**
     * Fills each doctor's face image URL in place and returns the same list. A doctor with a photo
     * path and id 7 gets base_url plus provider-service/doctor/7/photo; a doctor without a photo
     * path gets null.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getS3DoctorPhotoPath() != null) {
                list.get(i).setFaceImageUrl(getString(R.string.base_url) +
                                                    "provider-service/doctor/" +
                                                    list.get(i).getDoctorId() + "/photo");
            } else {
                list.get(i).setFaceImageUrl(null);
            }
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.speciality_name :
                break;
        }
    }

    /*
     * Book Now Clicked
     * */
    @Override
    public void onBookNowClicked(FindDoctorResponseListBean doctorDataBean) {
        // A null doctor is ignored. Otherwise the doctor is remembered before the mapping request,
        // so the reply can be routed to it.
        if(doctorDataBean!=null) {
            selectedItem = doctorDataBean;
            checkRequestAppointment(selectedItem.getDoctorId());
        }
    }


    /**
     * Asks whether this doctor takes request appointments. The reply arrives in onSuccess as a
     * RequestAppointmentBean, or in onError.
     */
    private void checkRequestAppointment(String doctorId) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface service = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        service.getDoctorRequestAppointmentMapping(doctorId,networkManager);
    }

    @Override
    public void onIndividualAppRedirectSelected(FindDoctorResponseListBean doctorDataBean) {
        if (doctorDataBean != null) {
            String individualClinicAppURL = doctorDataBean.getIndividualClinicAppURL();
            // A null or malformed URL only gets a toast. A valid one is shown in a confirmation
            // dialog before anything is opened.
            if (individualClinicAppURL != null && isValidUrl(individualClinicAppURL)) {
                new AlertDialog.Builder(getContext())
                        .setTitle("Redirect Confirmation")
                        .setMessage("Are you sure you want to open play store?\n" + individualClinicAppURL)
                        .setPositiveButton("Yes", (dialog, which) -> {
                            try {
                                // Opens the URL with an app that handles ACTION_VIEW for it. If
                                // none is installed, the exception is caught and a toast is shown
                                // instead.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(individualClinicAppURL));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(), "No application found to handle this URL", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                Toast.makeText(getContext(), "Invalid or empty URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A URL counts as valid when java.net.URL parses it and it converts to a URI. Any exception,
     * as for a bare word with no scheme, returns false.
     */
    private boolean isValidUrl(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }




    /*
     * Simple Interface Impl
     * */
    public void setmListner(DoctorSpecialityHandlingListner mListner) {
        this.mListner = mListner;
    }

    /*
     * Doctor Speciality Handling Interface
     * */
    public interface DoctorSpecialityHandlingListner {

        void onNoSpecialitySelectedForDoctor();
    }
}

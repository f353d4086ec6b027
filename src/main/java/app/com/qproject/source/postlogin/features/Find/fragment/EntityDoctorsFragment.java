/*
 * Shows the doctors of one entity, filtered by a speciality. When attached, it reads the entity
 * from the "payload" argument and requests its details. The details reply fills the speciality
 * picker. A speciality preset in the arguments, or one picked from the overlay, then triggers a
 * second request for that speciality's doctors. Both replies arrive in onSuccess and are told
 * apart by type. Taps on a doctor row navigate through the FindMasterFragment found in onResume,
 * either to a doctor detail screen or to the booking landing screen.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityDetailDoctorSpecialityListAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.FindDoctorBySpecialityListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityDetailsResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import java.util.ArrayList;

/**
 * The fragment is its own callback for network replies, speciality picks, the speciality button
 * and doctor row taps, so all of the screen's state changes go through the methods below.
 */
public class EntityDoctorsFragment extends Fragment implements NetworkResponseHandler , EntityDetailDoctorSpecialityListAdapter.SpecialitySelectListner, View.OnClickListener , FindDoctorBySpecialityListAdapter.DoctorItemClickListner {

    private View                               mParentView;
    private LinearLayout                       mSpecialityButton;
    /**
     * Panel that holds the speciality list. It is shown while no speciality is chosen and hidden
     * once one is.
     */
    private LinearLayout mSpecialityOverlay;
    /**
     * Set only in onAttach, when a "payload" entity was passed. Its entity id keys both the
     * details request and the doctor request.
     */
    private FindEntityResponseBean mEntityBean;
    private EntityDetailDoctorSpecialityListAdapter mSpecialityAdapter;
    private RecyclerView                       mSpecialityList;
    private RecyclerView mDoctorList;
    /**
     * Backing list for the doctor adapter. Each doctor reply clears it and refills it in place
     * before a new adapter is attached.
     */
    private ArrayList<FindDoctorResponseListBean> mDoctorDataList;
    private FindDoctorBySpecialityListAdapter mDoctorListAdapter;
    private TextView mSelectedSpecialityText;
    /**
     * Looked up by the tag "FindMasterFragment" on every resume and used for every navigation from
     * a doctor row, so row taps rely on onResume having run.
     */
    private FindMasterFragment mMasterFragment;

    /**
     * Speciality id sent with the doctor request. It is null until a speciality comes from the
     * arguments or the overlay, and no doctor request is made while it is null.
     */
    private String                             mSelectedSpeciality = null;

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_doctors_fragment, container, false);
        initUIComponents();
        // A view made again from the back stack gets no new request, so it shows the specialities
        // and doctors already received.
        mSpecialityList.setAdapter(mSpecialityAdapter);
        mDoctorList.setAdapter(mDoctorListAdapter);
        return mParentView;
    }

    /**
     * Finds the views and gives both RecyclerViews vertical LinearLayoutManagers. It also starts a
     * fresh, empty mDoctorDataList each time the view is built.
     */
    private void initUIComponents() {
        mSpecialityButton = (LinearLayout) mParentView.findViewById(R.id.speciality_button);
        mSpecialityButton.setOnClickListener(this);
        mSpecialityOverlay = (LinearLayout) mParentView.findViewById(R.id.speciality_overlay);
        mDoctorDataList = new ArrayList<>();
        mSelectedSpecialityText = (TextView) mParentView.findViewById(R.id.txtSelectedSpeciality);

        mDoctorList = (RecyclerView) mParentView.findViewById(R.id.doctor_list);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());
        mDoctorList.setLayoutManager(mLayoutManager);
        mDoctorList.setItemAnimator(new DefaultItemAnimator());

        mSpecialityList = (RecyclerView) mParentView.findViewById(R.id.speciality_list);
        LinearLayoutManager mLayoutManager1;
        mLayoutManager1 = new LinearLayoutManager(getActivity());
        mSpecialityList.setLayoutManager(mLayoutManager1);
        mSpecialityList.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * Requests the entity's profile details with this fragment passed in as the
     * NetworkResponseHandler. The reply is handled in onSuccess as an EntityDetailsResponseBean.
     */
    private void getEntityDetails(){
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface service = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        service.getEntityProfileDetails(mEntityBean.getEntityId(), networkManager);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The details request goes out as soon as the fragment attaches, before its view exists.
        // It is sent only when a "payload" entity was passed; without one nothing is loaded and
        // mEntityBean stays null.
        if(getArguments() != null && getArguments().getSerializable("payload") != null) {
            mEntityBean =
                    (FindEntityResponseBean) getArguments().getSerializable("payload");
            getEntityDetails();
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Both replies come through here and are told apart by type: entity details fill the
        // speciality picker, and an ArrayList is taken as the doctor list.
        if(responseBean instanceof EntityDetailsResponseBean) {
            mSpecialityAdapter = new EntityDetailDoctorSpecialityListAdapter(
                    (EntityDetailsResponseBean) responseBean, this);
            mSpecialityList.setAdapter(mSpecialityAdapter);

            // A non-empty "payload_speciality_name" argument means a speciality was chosen before
            // this screen opened, so the overlay is skipped and doctors are fetched at once;
            // otherwise the overlay is shown for the user to pick one.
            if(getArguments().getString("payload_speciality_name") != null &&
               getArguments().getString("payload_speciality_name").length() > 0){
                 String comingFrom = getArguments().getString("coming_from_payload");
                mSpecialityOverlay.setVisibility(View.GONE);
                // The id for the doctor request comes from the "coming_from_payload" argument,
                // while the label comes from "payload_speciality_name". If the id argument is
                // missing, the label is still set but no doctor request is made.
                mSelectedSpeciality = comingFrom;
                // Names of 18 or more characters are cut to their first 18 plus "...". A
                // 25-character name shows 18 characters then the ellipsis, and an 18-character
                // name also gains the ellipsis.
                if(getArguments().getString("payload_speciality_name").length() < 18){
                    mSelectedSpecialityText.setText(
                        getArguments().getString("payload_speciality_name"));
                }else {
                    mSelectedSpecialityText.setText(getArguments().getString(
                            "payload_speciality_name").substring(0,18) + "...");
                }
                if(mSelectedSpeciality != null){
                    getDoctorListForSpeciality();
                }
            }else {
                mSpecialityOverlay.setVisibility(View.VISIBLE);
            }

        }else if(responseBean instanceof ArrayList){
            ArrayList<FindDoctorResponseListBean> list = (ArrayList<FindDoctorResponseListBean>) responseBean;
            // Only a non-empty list whose first item is a doctor bean is shown. An empty reply
            // clears the list and attaches an adapter over it, so the previous speciality's
            // doctors disappear.
            if(list.size() > 0 && list.get(0) instanceof  FindDoctorResponseListBean){
                mDoctorDataList.clear();
                mDoctorDataList.addAll(prepareImageUrls(list));
                mDoctorListAdapter = new FindDoctorBySpecialityListAdapter(
                        getActivity(), mDoctorDataList, this);
                mDoctorList.setAdapter(mDoctorListAdapter);
            }else {
                mDoctorDataList.clear();
                mDoctorListAdapter = new FindDoctorBySpecialityListAdapter(
                        getActivity(), mDoctorDataList, this);
                mDoctorList.setAdapter(mDoctorListAdapter);
            }

        }
    }

    /**
     * Sets each doctor's face image URL in place and returns the same list. A doctor with a photo
     * path and id 42 gets the base_url string followed by provider-service/doctor/42/photo; a
     * doctor without a photo path gets null.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(
            ArrayList<FindDoctorResponseListBean> list) {
        for (int i=0;i < list.size(); i++) {
            if (list.get(i).getS3DoctorPhotoPath() != null) {
                list.get(i).setFaceImageUrl(getString(R.string.base_url) +
                                                    "provider-service/doctor/" +
                                                    list.get(i).getDoctorId() + "/photo");
            }else {
                list.get(i).setFaceImageUrl(null);
            }
        }
        return list;
    }

    @Override
    public void onError(Object errorBean) {
    }

    /**
     * Picking from the overlay hides it, stores the speciality id and fetches that speciality's
     * doctors. Here only names longer than 18 characters are cut, so an 18-character name is shown
     * whole.
     */
    @Override
    public void onSpecialitySelected(EntityDetailsResponseBean.EntitySpecialities bean) {
        mSpecialityOverlay.setVisibility(View.GONE);
        mSelectedSpeciality = bean.getSpecialityId();
        if(bean.getName().length() > 18) {
            mSelectedSpecialityText.setText(bean.getName().substring(0, 18) + "...");
        }else {
            mSelectedSpecialityText.setText(bean.getName());
        }
        if(mSelectedSpeciality != null){
            getDoctorListForSpeciality();
        }
    }

    /**
     * Requests the entity's doctors for mSelectedSpeciality. The ArrayList reply replaces the
     * shown list in onSuccess.
     */
    private void getDoctorListForSpeciality() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface service = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        service.getEntityDoctorForSpeciality(mEntityBean.getEntityId(),mSelectedSpeciality, networkManager);
    }

    @Override
    public void onClick(View view) {
            // Only the speciality button is handled. It reopens the overlay so another speciality
            // can be picked.
            switch (view.getId()){
                case R.id.speciality_button :
                    mSpecialityOverlay.setVisibility(View.VISIBLE);
                    break;
            }
    }

    /*
    * Book Now Clicked
    * */
    @Override
    public void onQuickBookPressed(FindDoctorResponseListBean doctorDataBean) {
        // The clinic count is a string compared with "0", ignoring case. Any other value, such as
        // "2", opens the doctor detail screen marked multipleClinics, while "0" goes straight to
        // booking.
        if(!doctorDataBean.getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            FindDoctorDetailFragment fragment = new FindDoctorDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", doctorDataBean);
            bundle.putString("user_coming_from", "multipleClinics");
            fragment.setArguments(bundle);
            mMasterFragment.loadFragment(fragment, true);
        }else {
            // Copies the doctor, slot, entity and queue fields that the booking landing screen
            // needs into a new BookingLandingLoadingBean, passed as its "payload".
            Bundle args = new Bundle();
            BookingLandingLoadingBean landingBean = new BookingLandingLoadingBean();
            landingBean.setDoctorname(doctorDataBean.getDoctorLastNameWithPrefix());
            landingBean.setBookingSlotOnlineBookingStartDateTimePerUTC(doctorDataBean.getBookingSlotOnlineBookingStartDateTimePerUTC());
            landingBean.setOpdSlotStatusDisplayName(doctorDataBean.getOpdSlotStatusDisplayName());
            landingBean.setBookingSlotDatePerUTC(doctorDataBean.getBookingSlotDatePerUTC());
            landingBean.setBookingSlotDateAsFormattedStringPerIST(doctorDataBean.getBookingSlotDateAsFormattedStringPerIST());
            landingBean.setDoctorFullname(doctorDataBean.getDoctorFullName());
            landingBean.setEntityId(doctorDataBean.getEntityId());
            landingBean.setOpdStartTimeSecsFromMidnight(doctorDataBean.getOpdStartTimeSecsFromMidnight());
            landingBean.setParentBookingQueueId(doctorDataBean.getParentBookingQueueId());
            args.putSerializable("payload", landingBean);
            BookingLandingFragment fragment = new BookingLandingFragment();
            fragment.setArguments(args);
            mMasterFragment.loadFragment(fragment, true);
        }
    }

    @Override
    public void onKnowMoreClicked(FindDoctorResponseListBean doctorDataBean) {
        FindDoctorDetailFragment fragment = new FindDoctorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload",doctorDataBean);
        bundle.putString("user_coming_from","mknwMore");
        fragment.setArguments(bundle);
        mMasterFragment.loadFragment(fragment, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so navigation uses the fragment currently registered under that
        // tag. The host is cast to QupHomeActivity, which also hides its bottom menu while this
        // screen is shown.
        mMasterFragment = (FindMasterFragment)((QupHomeActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("FindMasterFragment");
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

}

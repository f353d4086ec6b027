/*
 * Lists the doctors linked to an entity and drives the online consultation flow for the doctor the
 * user picks. On resume it requests the doctors for the entity id in "payload". Every response
 * from this request and the later ones arrives in onSuccess, which branches on the response type.
 * Book Now caches the doctor id and fetches doctor details, then the consultation charges, then
 * the chat status. An open chat leads to ChatFragment; any other status leads to slot booking.
 * Several of these steps pass data through DataCacheManager keys rather than fields, so the order
 * of calls matters.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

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
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.consult_doctor.adapter.ConsultationDoctorListAdapter;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesDTO;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the network callback, the list adapter callbacks and a click listener, so this one
 * object receives every response and every row action.
 */
public class ConsultationDoctorsFragment extends Fragment implements NetworkResponseHandler, ConsultationDoctorListAdapter.DoctorItemClickListner, View.OnClickListener {

    @BindView(R.id.gradient_view)
    ImageView mGradientView;
    @BindView(R.id.no_result)
    CardView mNoResultView;
    @BindView(R.id.speciality_name)
    TextView mSpecialityName;
    @BindView(R.id.doctors_list)
    RecyclerView mDoctorsList;
    private MasterFragment mMasterFragment;
    private View mParentView;
    private Unbinder unbinder;
    private String mEntityId;
    private ArrayList<FindDoctorResponseListBean> mDataList;
    private ConsultationDoctorListAdapter mAdapter;

    /**
     * Doctor chosen by Book Now; it is reused as the slot booking payload when the chat is not
     * open.
     */
    private FindDoctorResponseListBean selectedItem;
    /**
     * Filled from the doctor details response and later copied into the chat model in
     * navigateToChat.
     */
    private String doctorName;
    private Long doctorMobileNumber;

    private DoctorSpecialityHandlingListner mListner;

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
        // isAdded guards the activity cast and the argument read when the fragment is no longer
        // attached.
        if (isAdded()) {
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
            // The list is fetched only for a non-empty payload string. It runs on every resume, so
            // the list reloads each time the fragment comes back.
            if (( getArguments() != null ) && ( getArguments().getString("payload") != null )
                    && ( getArguments().getString("payload").length() > 0 ))
            {
                mEntityId = getArguments().getString("payload");
                getDoctorsList(mEntityId);
            }
        }
    }

    private void getDoctorsList(String entityId) {
        // Each request builds its own network manager; GenericResponseHandler routes the result
        // back into onSuccess and onError of this fragment.
        QupPostLoginNetworkManager mNetworkManger = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mNetworkManger.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getIndiClinicAssociatedDoctors(entityId, mNetworkManger);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onSuccess(Object responseBean) {
        // Responses are told apart by runtime type. An empty list fails this test and falls
        // through to the last branch, which shows the no-result card. A non-empty list whose first
        // item is not a FindDoctorResponseListBean changes nothing.
        if (getContext() != null && responseBean instanceof List && ( (List) responseBean).size() > 0) {
            if (( (List) responseBean).get(0) instanceof FindDoctorResponseListBean) {
                mDataList = prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean);
                mAdapter = new ConsultationDoctorListAdapter(getActivity(), mDataList, this);
                mDoctorsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                mDoctorsList.setAdapter(mAdapter);
                mNoResultView.setVisibility(View.GONE);
            }
        } else if (getContext() != null && responseBean instanceof ConsultationChargesBean)
        {
            ConsultationChargesBean bean = (ConsultationChargesBean) responseBean;
            // A charge of 0 is read as the doctor having no online consultation, so the flow stops
            // with a snackbar.
            if (bean.getConsultationCharges() != 0)
            {

                checkStatus();
            } else
            {
                Utils.showSnackBarNotificationError("The selected doctor does not have online consultation facility", getView());
            }
        }else if (getContext() != null && responseBean instanceof InitiateChatPaymentRequestBean)
        {
            InitiateChatPaymentRequestBean bean = (InitiateChatPaymentRequestBean) responseBean;
            // Only the exact status "OPEN" opens chat; any other value goes to slot booking with
            // selectedItem. getChatStatus must be non-null here.
            if (bean.getChatStatus().equals("OPEN"))
            {
                navigateToChat(bean);
            } else
            {
                ConsultationSlotBookingFragment mFragment = new ConsultationSlotBookingFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", selectedItem);

                mFragment.setArguments(bundle);
                mMasterFragment.loadFragment(mFragment, true);
            }

        } else if (getContext() != null && responseBean instanceof DoctorResponseBean)
        {
            DoctorResponseBean bean = (DoctorResponseBean) responseBean;
            doctorMobileNumber = bean.getUserInfo().getMobileNumber();
            // The display name joins the first and last name with one space, for example "Asha"
            // and "Rao" give "Asha Rao".
            doctorName = bean.getUserInfo().getFirstName() + " " + bean.getUserInfo().getLastName();

            DataCacheManager.getInstance(getContext()).storeData("doctor_mobile", bean.getUserInfo().getMobileNumber() + "");
            // The doctor id is stored under a key made of "+91" followed by the mobile number, so
            // it can later be found from that prefixed number.
            DataCacheManager.getInstance(getContext()).storeData("+91" + bean.getUserInfo().getMobileNumber(), bean.getDoctorId());
            getAppointmentCharges(bean.getDoctorId());


        } else if (getContext() != null)
        {
            mNoResultView.setVisibility(View.VISIBLE);
        }
    }

    private void navigateToChat(InitiateChatPaymentRequestBean responseBean)
    {
        ConsultationModel consultationModel = new ConsultationModel();
        consultationModel.setDoctorId(responseBean.getDoctorId());
        consultationModel.setDoctorMobileNumber(doctorMobileNumber);
        consultationModel.setDoctorName(doctorName);

        Bundle bundle = new Bundle();
        bundle.putSerializable("CONSULTATION_PAYLOAD", consultationModel);

        ChatFragment mChatfragment = new ChatFragment();
        mChatfragment.setArguments(bundle);
        mMasterFragment.loadFragment(mChatfragment, true);
    }

    private void getAppointmentCharges(String mDoctorID) {
        QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mConsultationRequest = mNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        // "mobile_number" must be cached as a decimal string; a null or non-numeric value makes
        // Long.valueOf throw.
        Long aLong = Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number"));
        ConsultationChargesDTO consultationPriceRequest = new ConsultationChargesDTO();
        consultationPriceRequest.setPatientMobileNumber(aLong);
        // The doctor id for the charges request is read from the "doctor_id" cache entry that
        // onBookNowClicked wrote.
        consultationPriceRequest.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));

        mConsultationRequest.getApointmentCharges(consultationPriceRequest, mNetworkManager);
    }

    private void checkStatus()
    {
        InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
        // The chat status check is keyed by the cached doctor id and the cached "user_qup_id"
        // patient id.
        bean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        bean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        QupPostLoginNetworkManager mNetwork = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mRequest = mNetwork.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        mRequest.checkChatStatus(bean, mNetwork);
    }

    /**
     * Updates the beans in place and returns the same list. A doctor with a stored photo path gets
     * base_url + "provider-service/doctor/" + id + "/photo"; for example, id D7 gives base_url
     * followed by provider-service/doctor/D7/photo. A doctor without a photo path gets a null
     * image URL.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> dataList) {
        for (int i = 0; i < dataList.size(); i++)
        {
            if (dataList.get(i).getS3DoctorPhotoPath() != null)
            {
                String url = requireContext().getString(R.string.base_url) + "provider-service/doctor/"
                        + dataList.get(i).getDoctorId() + "/photo";
                dataList.get(i).setFaceImageUrl(url);
            } else
            {
                dataList.get(i).setFaceImageUrl(null);
            }
        }
        return dataList;
    }


    @Override
    public void onBookNowClicked(FindDoctorResponseListBean mInfo)
    {
        if (mInfo != null)
        {
            selectedItem = mInfo;
            // The id is cached before getDoctorDetails because that call, getAppointmentCharges
            // and checkStatus all read "doctor_id" from the cache, not from selectedItem.
            DataCacheManager.getInstance(getContext()).storeData("doctor_id", selectedItem.getDoctorId());
            DataCacheManager.getInstance(getContext()).storeData("doctor_full_name", selectedItem.getDoctorFullName());
            getDoctorDetails();
        }
    }

    private void getDoctorDetails() {
        QupPostLoginNetworkManager mNetworkManger = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mNetworkManger.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getDoctorById(DataCacheManager.getInstance(getContext()).getData("doctor_id"), mNetworkManger);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onIndividualAppRedirectSelected(FindDoctorResponseListBean info)
    {
        if (info != null)
        {

            String url = info.getIndividualClinicAppURL();
            // A dialog is shown only for a URL that isValidUrl accepts; a null or malformed URL
            // gets a toast instead.
            if (url != null && isValidUrl(url))
            {
                new AlertDialog.Builder(getContext())
                        .setTitle("Redirect Confirmation")
                        .setMessage("Are you sure you want to open play store?\n"+url)
                        .setPositiveButton("Yes", (dialog, which) ->
                        {
                            try {
                                // If no installed app can handle ACTION_VIEW for the URI, the
                                // exception is caught and shown as a toast rather than crashing
                                // the fragment.
                                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(),"No application found to handle this URL",Toast.LENGTH_SHORT).show();

                            }

                        })
                        .setNegativeButton("No",(dialog, which) -> dialog.dismiss())
                        .show();

            }
            else
            {
                Toast.makeText(getContext(),"Invalid or empty URL",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns true only when java.net.URL can parse the string and toURI accepts its syntax. For
     * example, a scheme with no URL handler, such as market:, makes the constructor throw, so the
     * result is false.
     */
    private boolean isValidUrl(String url)
    {
        try {
            URL obj = new URL(url);
            obj.toURI();
            return true;
        } catch (Exception e) {
            return false;
        }

    }



    public void setmListner(DoctorSpecialityHandlingListner mListner) {
        this.mListner = mListner;
    }

    public interface DoctorSpecialityHandlingListner {
        void onNoSpecialitySelectedForDoctor();
    }
}

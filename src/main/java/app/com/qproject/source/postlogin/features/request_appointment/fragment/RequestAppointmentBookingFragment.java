/*
 * Shows one doctor's request-appointment screen and moves it forward through server calls that all
 * report back to this fragment. onCreateView reads the doctor payload and the request settings
 * from the arguments, binds the views and asks for doctor info. When the DoctorInfoBean arrives,
 * onSuccess fills the header, wires the contact, profile and location taps, and asks for the
 * patient's existing request. Every call wraps this fragment in a GenericResponseHandler, so
 * onSuccess tells replies apart by runtime type. The request status picks which one of four status
 * cards is visible, and the button posts a new request.
 */
package app.com.qproject.source.postlogin.features.request_appointment.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.EntityContactBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorProfileBottomSheet;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.request_appointment.bean.DoctorInfoBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.DoctorInfoRequestBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.PatientRequestAppointmentBean;
import app.com.qproject.source.postlogin.features.request_appointment.bean.RequestAppointmentBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class RequestAppointmentBookingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener {
    private View mParentView;
    private MasterFragment mMasterFragment;
    /**
     * These four status cards are used one at a time; disableAllCards hides all of them before one
     * is made visible.
     */
    private CardView requestAppointmentAcceptedCard, requestAppointmentDeclinedCard, requestAppointmentSentCard, requestAppointmentCard;
    private TextView doctorAddress, doctorClinicName, doctorContact, location_button, mdegree, instruction_note_content, lbl_profile;
    private TextView response_message, declined_response_message;
    private CardView instructionsCard;
    private ImageView back;
    private ImageView doctor_image;
    /**
     * The doctor summary from the "payload" argument. initUiComponents sets it, and every later
     * request and listener reads its ids.
     */
    private FindDoctorResponseListBean bean;
    /**
     * Per-doctor request settings from the "request appointment payload" argument; only the
     * instruction text is read here.
     */
    private RequestAppointmentBean requestAppointmentBean;
    private Button requestAppointment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.request_appointment_booking_fragment_layout, null);
        // Setting even a null listener makes the root view clickable, so touches stop at this
        // fragment instead of reaching the views beneath it.
        mParentView.setOnClickListener(null);
        initUiComponents();
        // initUiComponents must run first because it sets bean, which getDoctorInfo reads for the
        // ids.
        getDoctorInfo();
        return mParentView;
    }

    /**
     * Posts the payload's doctor and entity ids. The reply reaches onSuccess as a DoctorInfoBean,
     * and that branch then triggers getRequestAppointmentBooking.
     */
    private void getDoctorInfo() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface fdsi = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        DoctorInfoRequestBean bean = new DoctorInfoRequestBean();
        // The local bean shadows the field, so this.bean is needed to read the argument payload.
        bean.setDoctorId(this.bean.getDoctorId());
        bean.setEntityId(this.bean.getEntityId());

        fdsi.getDoctorInfo(bean, manager);
    }


    /**
     * Fetches the signed-in user's request for this doctor, using the cached "user_qup_id" as the
     * patient id. The reply is handled by onSuccess as a PatientRequestAppointmentBean or by
     * onError.
     */
    private void getRequestAppointmentBooking() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getPatientRequestAppointmentBooking(DataCacheManager.getInstance(getContext()).getData("user_qup_id"), bean.getDoctorId(), qupPostLoginNetworkManager);
    }


    private void initUiComponents() {
        // Both arguments are required: a null arguments Bundle throws here, and a null request
        // bean throws at the instruction check below.
        bean = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
        requestAppointmentBean = (RequestAppointmentBean) getArguments().getSerializable("request appointment payload");
        requestAppointmentCard = mParentView.findViewById(R.id.request_appointment_card);
        requestAppointmentAcceptedCard = mParentView.findViewById(R.id.request_accepted_card);
        requestAppointmentDeclinedCard = mParentView.findViewById(R.id.request_declined_card);
        requestAppointmentSentCard = mParentView.findViewById(R.id.request_appointment_sent_card);

        doctorAddress = mParentView.findViewById(R.id.booking_doctor_name);
        doctorClinicName = mParentView.findViewById(R.id.booking_doctor_name);
        doctorContact = mParentView.findViewById(R.id.contact_button);
        location_button = mParentView.findViewById(R.id.location_button);
        doctor_image = mParentView.findViewById(R.id.doctor_image);
        mdegree = mParentView.findViewById(R.id.clinic_name);
        lbl_profile = mParentView.findViewById(R.id.lbl_profile);
        instruction_note_content = mParentView.findViewById(R.id.instruction_note_content);
        requestAppointment = mParentView.findViewById(R.id.btnRequestAppointment);
        instructionsCard = mParentView.findViewById(R.id.instruction_notes_parent);
        response_message = mParentView.findViewById(R.id.response_message);
        declined_response_message = mParentView.findViewById(R.id.declined_response_message);
        requestAppointment.setOnClickListener(this);

        // The card is shown only for non-empty text; null or "" hides it.
        if (requestAppointmentBean.getInstruction() != null && requestAppointmentBean.getInstruction().length() > 0) {
            instructionsCard.setVisibility(View.VISIBLE);
            instruction_note_content.setText(requestAppointmentBean.getInstruction());
        } else
            instructionsCard.setVisibility(View.GONE);


    }


    /**
     * Lists the given numbers in a bottom sheet. Picking one opens the dialer prefilled through a
     * tel: URI, and the email callback does nothing.
     */
    private void showContactSheet(ArrayList<String> contacts) {
        ContactBottomSheetDialog bottomSheetDialog = new ContactBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("payload", getString(R.string.callClinicText));
        bottomSheetDialog.setArguments(bundle);
        bottomSheetDialog.setmInterface(new contactInterface() {
            @Override
            public void onCall(String s) {
                startActivity(new Intent(Intent.ACTION_DIAL)
                        .setData(Uri.parse("tel:" + s)));
            }

            @Override
            public void oneEmail(String s) {
            }
        });
        bottomSheetDialog.setmList(contacts);
        bottomSheetDialog.show(getChildFragmentManager(), "ContactBottomSheetDialog");
    }


    @Override
    public void onSuccess(Object responseBean) {
        // Contact replies arrive as a list. Only the first EntityContactBean is used, and an empty
        // list or a list of another type is ignored.
        if (getContext() != null && responseBean instanceof ArrayList) {
            ArrayList mlist = (ArrayList) responseBean;
            if (mlist.size() > 0 && mlist.get(0) instanceof EntityContactBean) {
                ArrayList<String> mContactnumberlist = new ArrayList<>();
                mContactnumberlist.addAll(((EntityContactBean) mlist.get(0)).getMobileNumber());
                // Mobile numbers get the country code prefix; landline numbers are appended as they are
                for (int i = 0; i < mContactnumberlist.size(); i++) {
                    mContactnumberlist.set(i, "+91 " + mContactnumberlist.get(i));
                }
                // Landlines are added after the prefix loop, so they stay unprefixed and come
                // after all mobile numbers in the sheet.
                mContactnumberlist.addAll(((EntityContactBean) mlist.get(0)).getLandlineNumber());
                showContactSheet(mContactnumberlist);

            }
        }

        // requestStatus is checked before requestResponseStatus, so PENDING wins over any response
        // status. Each branch hides all four cards first, so exactly one card ends up visible.
        if (getContext() != null && responseBean instanceof PatientRequestAppointmentBean) {
            PatientRequestAppointmentBean patientRequestAppointmentBean = (PatientRequestAppointmentBean) responseBean;
            if (patientRequestAppointmentBean.getRequestStatus().equals("PENDING")) {
                disableAllCards();
                requestAppointmentSentCard.setVisibility(View.VISIBLE);
            } else if (patientRequestAppointmentBean.getRequestResponseStatus().equals("ACCEPTED")) {
                disableAllCards();
                response_message.setText(patientRequestAppointmentBean.getResponseMessage());
                requestAppointmentAcceptedCard.setVisibility(View.VISIBLE);
            } else if (patientRequestAppointmentBean.getRequestResponseStatus().equals("DECLINED")) {
                disableAllCards();
                declined_response_message.setText(patientRequestAppointmentBean.getResponseMessage());
                requestAppointmentDeclinedCard.setVisibility(View.VISIBLE);
            } else {
                disableAllCards();
                requestAppointmentCard.setVisibility(View.VISIBLE);
            }
        } else if (getContext() != null && responseBean instanceof DoctorInfoBean) {
            DoctorInfoBean doctorInfoBean = (DoctorInfoBean) responseBean;
            // String concatenation renders a missing area or city as the literal text null.
            doctorAddress.setText(doctorInfoBean.getEntityArea() + ", " + doctorInfoBean.getEntityCity());
            // The name comes from the argument payload, not from this reply.
            doctorClinicName.setText(bean.getDoctorFullName());
            // The photo URL is the base_url string resource plus the doctor's id; the no_doctor
            // drawable shows while loading and after a failed load.
            Glide.with(requireContext())
                    .load(getString(R.string.base_url) + "provider-service/doctor/" + bean.getDoctorId() + "/photo")
                    .centerInside().error(R.drawable.no_doctor).centerInside().placeholder(R.drawable.no_doctor).centerInside().into(doctor_image);

            // Example: specialities "Ortho" with no degrees gives "Ortho ," (length 7), which is
            // shown. When both are null the text stays "" (length 0), and the view is hidden.
            String degree = "";
            if (bean.getAllSpecialityNames() != null) {
                degree = bean.getAllSpecialityNames() + " ,";
            }
            if (bean.getAllDegreeNames() != null) {
                degree = degree + bean.getAllDegreeNames();
            }
            mdegree.setText(degree);
            if (degree.length() > 2) {
                mdegree.setVisibility(View.VISIBLE);
            } else {
                mdegree.setVisibility(View.GONE);
            }
            // The patient's request is fetched only after doctor info succeeds, so the status
            // cards change only after that.
            getRequestAppointmentBooking();
            // Tap listeners are attached only here, so these views act only once doctor info has
            // loaded; each listener reads its ids from the payload bean.
            doctorContact.setOnClickListener(view -> {
                getContactDetails(bean.getEntityId());
            });
            lbl_profile.setOnClickListener(view -> {
                // The profile sheet opens only when the payload has a doctor id.
                if (bean.getDoctorId() != null) {
                    DoctorProfileBottomSheet doctorProfileBottomSheet = new DoctorProfileBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("payload", bean.getDoctorId());
                    doctorProfileBottomSheet.setArguments(bundle);
                    doctorProfileBottomSheet.show(getChildFragmentManager(), "DoctorProfileBottomSheet");
                }
            });
            location_button.setOnClickListener(view -> {
                DoctorEntityAddressBottomSheetFragment doctorEntityAddressBottomSheetFragment = new DoctorEntityAddressBottomSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putString("payload", bean.getEntityId());
                doctorEntityAddressBottomSheetFragment.setArguments(bundle);
                doctorEntityAddressBottomSheetFragment.show(getChildFragmentManager(), "DoctorEntityAddressBottomSheetFragment");
            });
        }

    }

    /**
     * Asks for contact details of one entity wrapped in a one-element array; a null id sends
     * nothing. onSuccess shows the sheet when the reply is a list headed by an EntityContactBean.
     */
    private void getContactDetails(String entiyId) {
        if (entiyId != null) {
            QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            BookingService bookingService = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(BookingService.class);
            bookingService.getEntityContactDetails(new String[]{entiyId}, qupPostLoginNetworkManager);


        }

    }

    /**
     * Hides every status card, so the caller can then show exactly one.
     */
    private void disableAllCards() {
        requestAppointmentSentCard.setVisibility(View.GONE);
        requestAppointmentAcceptedCard.setVisibility(View.GONE);
        requestAppointmentDeclinedCard.setVisibility(View.GONE);
        requestAppointmentCard.setVisibility(View.GONE);


    }

    @Override
    public void onError(Object errorBean) {
        // Only an ErrorBean with code RAR001 changes the UI, by showing the request card; other
        // errors leave the cards as they are here.
        if (errorBean instanceof ErrorBean) {
            switch (((ErrorBean) errorBean).getError_code()) {
                case "RAR001":
                    requestAppointmentCard.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This fragment acts as click listener only for the request button, so other ids are
        // ignored.
        if (v.getId() == R.id.btnRequestAppointment) {
            sendRequest();
        }
    }

    /**
     * Builds a new request from the payload's doctor id and cached user data, then posts it. The
     * reply goes through the same handler to onSuccess or onError.
     */
    private void sendRequest() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface fdsi = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        PatientRequestAppointmentBean bean = new PatientRequestAppointmentBean();
        bean.setDoctorId(this.bean.getDoctorId());
        bean.setParentPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        // Long.parseLong throws if the cached mobile number is null or is not a plain integer.
        bean.setPatientMobileNumber(Long.parseLong(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        bean.setPatientName(DataCacheManager.getInstance(getContext()).getData("qup_user_name"));
        // Stamps the request with the current time in epoch milliseconds.
        bean.setRequestDate(DateTime.now().getMillis());
        fdsi.sendRequestAppointment(bean, manager);
    }

    @Override
    public void onResume() {
        // The host must be a QupHomeActivity, since both casts throw otherwise. The bottom menu is
        // hidden on every resume, not only on first creation.
        super.onResume();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }
}

/*
 * Shows a patient the consultation charges for the doctor stored in the cache, then runs a payment
 * for that booking. Every network call reports back to the single onSuccess/onError pair, and
 * onSuccess works out which request answered from the runtime type of the response. The Razorpay
 * path runs in this order: onRozerPayClick, getRazorPayOrderID, OrderIdBean response, callInitApi,
 * initiate response, checkout, onPaymentSuccess or onPaymentError, verifyPayment, update response.
 * The method flags, updateApiCalled and callIndex carry state between each request and its reply.
 * The arguments bundle must be present, and the host must be a QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesDTO;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OrderIdBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ConsultationChargesPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.PaymentStatusBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ProceedtoPaymentBottomSheet;
import app.com.qproject.source.postlogin.features.family.Interface.PaymentInterface;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayInterface;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentMessageDialogeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Receives network results, view clicks, the payment-method choice from
 * ConsultationChargesPaymentBottomSheet, and Razorpay results that the host activity forwards
 * through RozerPayInterface.
 */
public class AppointmentChargesFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, ConsultationChargesPaymentBottomSheet.gatewayEvent, RozerPayInterface {
    /**
     * A blocking loader that cannot be cancelled. It is shown while the Razorpay order and
     * initiate calls are in flight. It closes two seconds after checkout opens, or at once in
     * onError.
     */
    AlertDialog dialog;
    private View mParentView;
    /**
     * Filled only by the charges response. Every later payment bean reads getTotalAmount from it,
     * so the payment paths assume the charges have already loaded.
     */
    private ConsultationChargesBean consultationChargesBean;
    private TextView doctor_consultation_charge, platform_usage_charge, igst_charge, cgst_charge, discount_charge, total_charge, igst_percent, cgst_percent;
    private Button proceedToPay;
    private MasterFragment mMasterFragment;
    /**
     * Exactly one of these three flags is set by the click handler for the chosen method.
     * onSuccess clears it before starting that method's next step, so a later response of the same
     * type does not repeat the step.
     */
    private boolean razor_pay = false;
    private boolean paytm = false;
    private boolean google_pay = false;
    /**
     * Holds the latest InitiateChatPaymentRequestBean response. The PURCHASED and CANCELLED beans
     * copy patient id, transaction date, doctor id and chat payment id from it, so the initiate
     * response must have arrived first. An update-payment response of the same type also
     * overwrites it.
     */
    private InitiateChatPaymentRequestBean initiateChatPaymentRequestBean;
    private ImageView back;
    private String consultationId;
    /**
     * Taken from the arguments and passed unchanged to PaymentStatusBottomSheet after a purchase.
     */
    private String bookingTime, bookingDate;
    private OnlineConsultationBookingStatusBean onlineConsultationBookingStatusBean;
    private OnlineConsultationBookingStatusResponseBean onlineConsultationBookingStatusResponseBean;
    private static final String GOOGLE_TEZ_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user";
    /**
     * Request code that onActivityResult matches against results from the activity launched in
     * checkDoctorMobileNumber.
     */
    private static final int TEZ_REQUEST_CODE = 123;
    /**
     * This view is bound by ButterKnife in onCreateView; every other view is looked up by hand in
     * initUiComponents.
     */
    @BindView(R.id.doctor_reply_time)
    TextView doctor_reply_time;
    // 1 = payment purchased, 2 = payment cancelled; read when the update-payment response arrives
    private int callIndex = 0;
    /**
     * Set by verifyPayment, so the next InitiateChatPaymentRequestBean response is handled as the
     * update reply rather than as an initiate reply. It is reset as soon as that reply is handled.
     */
    private boolean updateApiCalled = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.appointment_charges_fragment_layout, null);
        // Setting even a null listener makes the root clickable. Taps on empty space are then
        // consumed here instead of reaching views underneath.
        mParentView.setOnClickListener(null);
        ButterKnife.bind(this, mParentView);
        // The views must be looked up before the charges request starts, because its response
        // writes into them.
        initUiComponents();
        getAppointmentCharges();
        // Not cancellable, so a back press cannot dismiss the loader while the order is being
        // created.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.setView(getLayoutInflater().inflate(R.layout.prepaid_loading_dilloage, null));
        // A transparent window background leaves only the inflated loading layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mParentView;
    }

    /**
     * Requests the charge breakdown for the cached mobile number and doctor id. The result arrives
     * in onSuccess as a ConsultationChargesBean. The cached mobile number must parse as a long, or
     * Long.valueOf throws.
     */
    private void getAppointmentCharges() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface fdsi = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        Long mobileNumber = Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number"));
        ConsultationChargesDTO dto = new ConsultationChargesDTO();
        dto.setPatientMobileNumber(mobileNumber);
        dto.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        fdsi.getApointmentCharges(dto, manager);
    }

    private void initUiComponents() {
        // Requires arguments containing the "status bean" and "payload" entries. The status bean
        // is also cached under the same key, and onSuccess clears it once the payment is purchased
        // for today or is cancelled.
        onlineConsultationBookingStatusBean = (OnlineConsultationBookingStatusBean) getArguments().getSerializable("status bean");
        onlineConsultationBookingStatusResponseBean = (OnlineConsultationBookingStatusResponseBean) getArguments().getSerializable("payload");
        DataCacheManager.getInstance(getContext()).storeData("status bean", onlineConsultationBookingStatusBean, OnlineConsultationBookingStatusBean.class);
        consultationId = getArguments().getString("consultationId");
        bookingTime = getArguments().getString("consultation booking time");
        bookingDate = getArguments().getString("consultation booking date");
        doctor_consultation_charge = (TextView) mParentView.findViewById(R.id.doctor_consultation_charge);
        platform_usage_charge = (TextView) mParentView.findViewById(R.id.platform_usage_charge);
        igst_charge = (TextView) mParentView.findViewById(R.id.igst_charge);
        cgst_charge = (TextView) mParentView.findViewById(R.id.cgst_charge);
        discount_charge = (TextView) mParentView.findViewById(R.id.discount_charge);
        total_charge = (TextView) mParentView.findViewById(R.id.total_charge);
        igst_percent = (TextView) mParentView.findViewById(R.id.igst_percent);
        cgst_percent = (TextView) mParentView.findViewById(R.id.cgst_percent);
        proceedToPay = (Button) mParentView.findViewById(R.id.proceedToPay);
        back = (ImageView) mParentView.findViewById(R.id.back);
        proceedToPay.setOnClickListener(this);
        back.setOnClickListener(this);
        ((QupHomeActivity) getActivity()).setmRozerPayInterface(this);
        // Warms up Razorpay Checkout before the user taps pay, so it opens faster later.
        Checkout.preload(getContext());
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() != null && responseBean instanceof ConsultationChargesBean) {
            ConsultationChargesBean bean = (ConsultationChargesBean) responseBean;
            this.consultationChargesBean = bean;
            // Amounts are shown after the rupee sign exactly as the server returns them, with no
            // rounding or formatting.
            doctor_consultation_charge.setText(requireContext().getString(R.string.rs_sign) + bean.getConsultationCharges());
            platform_usage_charge.setText(requireContext().getString(R.string.rs_sign) + bean.getPlatformCharges());
            igst_charge.setText(requireContext().getString(R.string.rs_sign) + bean.getIgstAmount());
            igst_percent.setText("IGST(" + bean.getIgstPercentage() + "%)");
            cgst_percent.setText("CGST(" + bean.getCgstPercentage() + "%)");
            cgst_charge.setText(requireContext().getString(R.string.rs_sign) + bean.getCgstAmount());
            discount_charge.setText(requireContext().getString(R.string.rs_sign) + bean.getDiscount());
            total_charge.setText(requireContext().getString(R.string.rs_sign) + bean.getTotalAmount());
            doctor_reply_time.setText(" " + bean.getDoctorReplyTime() + " Minute");
        } else if (getContext() != null && responseBean instanceof InitiateChatPaymentRequestBean) {
            InitiateChatPaymentRequestBean bean = (InitiateChatPaymentRequestBean) responseBean;
            initiateChatPaymentRequestBean = bean;
            if (updateApiCalled) {
                updateApiCalled = false;
                // A value of 2 means the payment failed or was cancelled. The cached status bean
                // is cleared and the failure sheet is shown.
                if (callIndex == 2) {
                    DataCacheManager.getInstance(getContext()).clearData("status bean");
                    showPaymentCancelBottomSheet();
                } else if (callIndex == 1) {
                    // The "is today" flag is read from the cache. When it is true, the status
                    // sheet opens with the booking time and date; otherwise a toast is shown and
                    // the user returns to landing.
                    if (DataCacheManager.getInstance(getContext()).getBooleanData("is today")) {
                        DataCacheManager.getInstance(getContext()).clearData("status bean");
                        PaymentStatusBottomSheet sheet = new PaymentStatusBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("consultation booking time", bookingTime);
                        bundle.putString("consultation booking date", bookingDate);
                        sheet.setArguments(bundle);
                        sheet.show(mMasterFragment, getChildFragmentManager(), "PaymentStatusBottomSheet");
                    } else {
                        Toast.makeText(getContext(), "Your appointment has been booked. Please visit the booking date to communicate with the doctor.", Toast.LENGTH_LONG).show();
                        // mMasterFragment comes from onResume. Any master fragment that is not a
                        // FindMasterFragment is cast to HomeMasterFragment.
                        if (mMasterFragment instanceof FindMasterFragment) {
                            ((FindMasterFragment) mMasterFragment).navigateToLanding();
                        } else {
                            ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                        }
                    }
                }
            }
            // After an update reply all three flags are already false, so this chain only acts on
            // an initiate reply. Razorpay reads the order id that the OrderIdBean branch cached.
            if (razor_pay) {
                try {
                    razor_pay = false;
                    makePaymentWithRazorPay(DataCacheManager.getInstance(getActivity()).getData("order_id"));
                } catch (Exception e) {
                }
            } else if (paytm) {
                paytm = false;
                makePaymentWithPaytm(bean);
            } else if (google_pay) {
                try {
                    google_pay = false;
                    makePaymentWithGooglePay((InitiateChatPaymentRequestBean) responseBean);
                } catch (Exception e) {
                }

            }

        } else if (getContext() != null && responseBean instanceof Boolean) {
            // A true response opens the status sheet without booking-time arguments; false sends
            // the user back to landing.
            if ((Boolean) responseBean) {
                PaymentStatusBottomSheet sheet = new PaymentStatusBottomSheet();
                sheet.show(mMasterFragment, getChildFragmentManager(), "PaymentStatusBottomSheet");
            } else {
                if (mMasterFragment instanceof FindMasterFragment) {
                    ((FindMasterFragment) mMasterFragment).navigateToLanding();
                } else {
                    ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                }
            }
        }
        // A separate if, not part of the chain above. The Razorpay order id is cached under
        // "order_id" because the initiate reply and the success and error beans read it from
        // there.
        if (getContext() != null && responseBean instanceof OrderIdBean) {
            String razorpay_order_id = ((OrderIdBean) responseBean).getRazorpay_order_id();
            DataCacheManager.getInstance(getActivity()).storeData("order_id", razorpay_order_id);
            callInitApi(razorpay_order_id);
        }
    }

    /**
     * Records an INITIATED payment that carries the Razorpay order id, the total and the slot ids.
     * The reply comes back through onSuccess with razor_pay still set, which opens checkout.
     */
    private void callInitApi(String rozerPayID) {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface fdsi = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
        bean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        bean.setPaymentStatus("INITIATED");
        // The payload holds the slot time as epoch milliseconds in a string. For example, "0" is
        // formatted as 1970-01-01T00:00:00.000Z. The UTC time zone is required because the 'Z' in
        // the pattern is a literal; without it, local time would be printed with a Z suffix.
        long parseLong = Long.parseLong(onlineConsultationBookingStatusResponseBean.getBookingSlotDatePerUTC());
        Date date = new Date(parseLong);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        bean.setBookingSlotDatePerUTC(sd.format(date));
        // Set to the current time in milliseconds. The later update beans reuse the value echoed
        // back in the initiate reply.
        bean.setTransactionDate(DateTime.now().getMillis());
        bean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        bean.setPatientMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        bean.setTotalAmount(consultationChargesBean.getTotalAmount());
        bean.setRazorPayOrderId(rozerPayID);
        bean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
        bean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
        bean.setIndividualClinicAppId("app.com.qproject.exampleclinic");
        fdsi.initiatePayment(bean, manager);
    }

    /**
     * Shows the failure sheet with a single button. That button returns to landing and then
     * dismisses the sheet.
     */
    private void showPaymentCancelBottomSheet() {
        ProceedtoPaymentBottomSheet proceedtoPaymentBottomSheet = new ProceedtoPaymentBottomSheet();
        proceedtoPaymentBottomSheet.setTitle(requireContext().getString(R.string.paymentFailureBSHeader));
        proceedtoPaymentBottomSheet.setSubTitle(requireContext().getString(R.string.paymentFailure));
        proceedtoPaymentBottomSheet.setShowCancel(false);
        proceedtoPaymentBottomSheet.setPositiveButtonTitle("Ok,Got It.");
        proceedtoPaymentBottomSheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                if (mMasterFragment instanceof FindMasterFragment) {
                    ((FindMasterFragment) mMasterFragment).navigateToLanding();
                } else {
                    ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                }
                proceedtoPaymentBottomSheet.dismiss();
            }
        });
        proceedtoPaymentBottomSheet.show(getChildFragmentManager(), "ProceedtoPaymentBottomSheet");
    }


    private void cancelOrder() {

    }

    private void checkChatAvailability() {

    }

    /**
     * Asks the server for a Razorpay order for the current total. A fresh random string goes with
     * each request, and the reply arrives as an OrderIdBean.
     */
    private void getRazorPayOrderID() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        PaymentInterface paymentInterface = manager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        String orderId = Utils.generateRandomString();
        paymentInterface.getRazorPayOrderId(orderId, consultationChargesBean.getTotalAmount(), manager);
    }

    private void makePaymentWithPaytm(InitiateChatPaymentRequestBean responseBean) {


    }

    /**
     * Either records the purchase at once through verifyPayment with callIndex set to 1, or starts
     * the given intent for a result under the given request code.
     */
    private void checkDoctorMobileNumber(Intent intent, int TEZ_REQUEST_CODE) {
        // This doctor's number skips the external payment app and is marked as purchased directly
        if (DataCacheManager.getInstance(getContext()).getData("doctor_mobile").equals("5550100000")) {
            // callIndex must be set before verifyPayment, because the update reply reads it to
            // choose the success or failure screen.
            callIndex = 1;
            InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
            bean.setPatientId(initiateChatPaymentRequestBean.getPatientId());
            bean.setTransactionDate(initiateChatPaymentRequestBean.getTransactionDate());
            bean.setChatStatus("OPEN");
            bean.setDoctorId(initiateChatPaymentRequestBean.getDoctorId());
            bean.setChatPaymentId(initiateChatPaymentRequestBean.getChatPaymentId());
            bean.setPaymentStatus("PURCHASED");
            bean.setRazorPayOrderId(initiateChatPaymentRequestBean.getRazorPayOrderId());
            bean.setTotalAmount(consultationChargesBean.getTotalAmount());
            bean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
            bean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
            bean.setIndividualClinicAppId("app.com.qproject.exampleclinic");
            verifyPayment(bean);
        } else {
            startActivityForResult(intent, TEZ_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == TEZ_REQUEST_CODE) {
                String transaction_status = data.getStringExtra("Status");
                // Only "SUCCESS" counts as paid. Any other status follows the cancel path.
                if (transaction_status.equals("SUCCESS")) {
                    callIndex = 1;
                    InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
                    bean.setPatientId(initiateChatPaymentRequestBean.getPatientId());
                    bean.setTransactionDate(initiateChatPaymentRequestBean.getTransactionDate());
                    bean.setChatStatus("OPEN");
                    bean.setDoctorId(initiateChatPaymentRequestBean.getDoctorId());
                    bean.setChatPaymentId(initiateChatPaymentRequestBean.getChatPaymentId());
                    bean.setPaymentStatus("PURCHASED");
                    bean.setRazorPayOrderId(initiateChatPaymentRequestBean.getRazorPayOrderId());
                    bean.setTotalAmount(consultationChargesBean.getTotalAmount());
                    bean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
                    bean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
                    bean.setIndividualClinicAppId("app.com.qproject.exampleclinic");
                    verifyPayment(bean);

                } else {
                    // The cancel path sends two requests: it marks the appointment as FAILURE and
                    // records a CANCELLED payment. Only the CANCELLED reply is routed by
                    // callIndex.
                    callIndex = 2;
                    updateAppointementStatus();
                    InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
                    bean.setPatientId(initiateChatPaymentRequestBean.getPatientId());
                    bean.setTransactionDate(initiateChatPaymentRequestBean.getTransactionDate());
                    bean.setDoctorId(initiateChatPaymentRequestBean.getDoctorId());
                    bean.setChatPaymentId(initiateChatPaymentRequestBean.getChatPaymentId());
                    bean.setPaymentStatus("CANCELLED");
                    bean.setRazorPayOrderId(initiateChatPaymentRequestBean.getRazorPayOrderId());
                    bean.setTotalAmount(consultationChargesBean.getTotalAmount());
                    bean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
                    bean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
                    bean.setIndividualClinicAppId("app.com.qproject.exampleclinic");
                    verifyPayment(bean);
                }
            }
        } else {
            PaymentMessageDialogeFragment fragment = new PaymentMessageDialogeFragment();
            fragment.setMessageText(R.string.googlePayNotExist);
            fragment.setCancelable(false);
            fragment.setMessageTitle(R.string.paymentCancelBSHeader);
            fragment.show(getChildFragmentManager(), fragment.getTag());
        }
    }

    private void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens Razorpay Checkout for the given order, prefilled with the cached mobile number.
     */
    private void makePaymentWithRazorPay(String orderId) {
        final Checkout checkout = new Checkout();
        try {
            // Converts rupees to the smallest currency unit; for example, a total of 499.5 becomes
            // 49950.0.
            float v = consultationChargesBean.getTotalAmount().floatValue() * 100;
            String mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
            // The logo URL is built by formatting the logoPath string resource with the base URL.
            String razor_pay_logo_path = getString(R.string.logoPath, getString(R.string.base_url));
            String titlePassedToRazorPay = getString(R.string.titlePassedToRazorPay);
            // Throws if the logo path is not a valid URL
            new URL(razor_pay_logo_path);
            JSONObject options = new JSONObject();
            options.put("name", titlePassedToRazorPay);
            options.put("description", "Consultation payment");
            options.put("order_id", orderId);
            options.put("image", razor_pay_logo_path);
            options.put("currency", "INR");
            options.put("amount", v);
            options.put("timeout", 600);
            // The JSON is built by concatenation; org.json accepts the unquoted keys and single
            // quotes. The email is prefilled as empty and the contact as the cached mobile number.
            JSONObject preFill = new JSONObject("{email:'', contact:'" + mobile_number + "'}");
            options.put("prefill", preFill);
            checkout.setImage(R.drawable.qup_logo_rozerpay);
            checkout.open(getActivity(), options);
            // The loader stays up briefly while the checkout screen opens, then closes after the
            // delay in dismissDiloage.
            dismissDiloage();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ErrorRazor", e.getMessage());
        }
    }

    @Override
    public void onError(Object errorBean) {
        Log.i("ErrorRazor", errorBean.toString());
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (proceedToPay != null) {
            proceedToPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
            case R.id.proceedToPay:
                loadPaymentBottomSheet();
                break;
        }
    }

    /**
     * Closes the loader after 2000 ms, using a Handler on the calling thread's looper. Nothing
     * happens if the loader is not showing.
     */
    private void dismissDiloage() {
        if (dialog != null && dialog.isShowing()) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                dialog.dismiss();
            }, 2000);
        }
    }

    /**
     * The sheet reports the chosen method back through the gatewayEvent callbacks implemented
     * here.
     */
    private void loadPaymentBottomSheet() {
        ConsultationChargesPaymentBottomSheet sheet = new ConsultationChargesPaymentBottomSheet();
        sheet.setmListener(this);
        sheet.show(mMasterFragment, getChildFragmentManager(), "ConsultationChargesPaymentBottomSheet");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume. The navigation, back-press and sheet calls all go through
        // this value.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onPaytmClick() {
        paytm = true;
        google_pay = false;
        razor_pay = false;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface fdsi = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
        bean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        bean.setPaymentStatus("INITIATED");
        bean.setTransactionDate(DateTime.now().getMillis());
        bean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        bean.setRazorPayOrderId(DataCacheManager.getInstance(getContext()).getData("order_id"));
        bean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
        bean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
        bean.setIndividualClinicAppId("app.com.qproject.exampleclinic");
        fdsi.initiatePayment(bean, manager);

    }

    @Override
    public void onRozerPayClick() {
        paytm = false;
        google_pay = false;
        razor_pay = true;
        dialog.show();
        proceedToPay.setVisibility(View.GONE);
        getRazorPayOrderID();
    }

    @Override
    public void onGooglePayClick() {
        paytm = false;
        google_pay = true;
        razor_pay = false;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface fdsi = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
        bean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        bean.setPaymentStatus("INITIATED");
        bean.setTransactionDate(DateTime.now().getMillis());
        bean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        bean.setPatientMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        bean.setTotalAmount(consultationChargesBean.getTotalAmount());
        bean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
        bean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
        bean.setIndividualClinicAppId("app.com.qproject.exampleclinic");
        fdsi.initiatePayment(bean, manager);
    }

    private void makePaymentWithGooglePay(InitiateChatPaymentRequestBean responseBean) {

    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        if (s != null && !s.isEmpty()) {
            callIndex = 1;
            InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
            bean.setPatientId(initiateChatPaymentRequestBean.getPatientId());
            bean.setTransactionDate(initiateChatPaymentRequestBean.getTransactionDate());
            bean.setChatStatus("OPEN");
            bean.setDoctorId(initiateChatPaymentRequestBean.getDoctorId());
            bean.setChatPaymentId(initiateChatPaymentRequestBean.getChatPaymentId());
            bean.setPaymentStatus("PURCHASED");
            bean.setRazorPayOrderId(DataCacheManager.getInstance(getContext()).getData("order_id"));
            bean.setTotalAmount(consultationChargesBean.getTotalAmount());
            bean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
            bean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
            bean.setIndividualClinicAppId("app.com.qproject.exampleclinic");
            verifyPayment(bean);
        }
    }

    /**
     * Sets updateApiCalled before sending, so the reply is routed as an update. Because a single
     * flag is shared, only one update can be told apart from an initiate reply at a time.
     */
    private void verifyPayment(InitiateChatPaymentRequestBean bean) {
        updateApiCalled = true;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.updatePayment(bean, manager);
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        if (s != null && !s.isEmpty()) {
            callIndex = 2;
            updateAppointementStatus();
            InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
            bean.setPatientId(initiateChatPaymentRequestBean.getPatientId());
            bean.setTransactionDate(initiateChatPaymentRequestBean.getTransactionDate());
            bean.setDoctorId(initiateChatPaymentRequestBean.getDoctorId());
            bean.setChatPaymentId(initiateChatPaymentRequestBean.getChatPaymentId());
            bean.setPaymentStatus("CANCELLED");
            bean.setRazorPayOrderId(DataCacheManager.getInstance(getContext()).getData("order_id"));
            bean.setTotalAmount(consultationChargesBean.getTotalAmount());
            bean.setTimeSlotId(onlineConsultationBookingStatusBean.getTimeSlotId());
            bean.setSummaryId(onlineConsultationBookingStatusBean.getSummarySlotId());
            bean.setIndividualClinicAppId("app.com.qproject.exampleclinic");
            verifyPayment(bean);
        }
    }

    /**
     * Sends a FAILURE status for the booking held in the status bean. The reply comes back through
     * onSuccess.
     */
    public void updateAppointementStatus() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(AppointmentChargesFragment.this, getActivity()));
        FindDoctorServiceInterface fdsi = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        fdsi.updateAppointmentStatus("FAILURE", onlineConsultationBookingStatusBean, manager);
    }
}

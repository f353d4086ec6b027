/*
 * Shows a doctor's online consultation slots for a chosen day, books one for the user's own family
 * record, and waits for the booking to be confirmed before offering payment. Each server call goes
 * through a new network manager, and its reply comes back to onSuccess or onError. Those methods
 * tell replies apart by runtime type, HTTP status or error code. Picking today, tomorrow or a date
 * rewrites the shared slot-date string and refetches, and choosing a sub-slot calls makeBooking. A
 * 202 reply starts status checks under a one-minute wait timer, and each PB005 error schedules
 * another check ten seconds later. This continues until a status reply opens the
 * proceed-to-payment sheet or the wait runs out and shows a failure sheet.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Fragments.QupDialogFragment;
import app.com.qproject.framework.Utils.MQTTHelper;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.MqttResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.consult_doctor.adapter.ConsultationMainSlotAdapter;
import app.com.qproject.source.postlogin.features.consult_doctor.adapter.ConsultationSubSlotAdapter;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotSummaryBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ProceedtoPaymentBottomSheet;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit.client.Response;

/**
 * All service replies arrive through the NetworkResponseHandler callbacks, the date tabs and back
 * button use the click listener, and MQTT patient events come in through MQTTCallback.
 */
public class ConsultationSlotBookingFragment extends Fragment implements NetworkResponseHandler,
        View.OnClickListener, MQTTHelper.MQTTCallback {
    private View mParentView;
    private TextView doctorName,favorites,clinicName,address,degreeSpeciality,todaySlot,tommorowSlot,
            selectDate;
    private ImageView back, profileImage,selectDateImage;
    private FindDoctorResponseListBean doctorData;
    private RecyclerView recyclerView;
    private Dialog progressDialog;
    private int day, month, year;
    /**
     * Runs only the one-minute wait task. The ten-second status retries use their own timer.
     */
    private Timer mTimer;
    private MasterFragment mMasterFragment;
    private ConsultationMainSlotAdapter consultationMainSlotAdapter;
    private Calendar mcalendar = Calendar.getInstance();
    /**
     * Holds the last booking request, so every status check rebuilds its identifiers from this
     * object.
     */
    private OnlineConsultationBookingBean onlineConsultationBookingBean;
    /**
     * Rebuilt by each status check, then passed to the payment flow or sent back with CANCEL.
     */
    private OnlineConsultationBookingStatusBean onlineConsultationBookingStatusBean;
    private TimerTask mWaitTask;
    private Timer mCheckStatusTimer;
    private TimerTask mCheckStatusTask;
    /**
     * The family member whose relation is "Self". makeBooking reads its ids, names and location,
     * so it must be set before a sub-slot is chosen.
     */
    private MyFamilyListResponseBean selfDetails;
    /**
     * Start of the selected day in the device zone, written as a UTC ISO string. For example,
     * local midnight on a UTC+05:30 device becomes 18:30 of the previous day in UTC.
     */
    private String SLOT_DATE_SELECTED =
            new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay()
                    .toDateTime(DateTimeZone.UTC).toString();
    /**
     * True from the 202 reply until the status arrives or the wait ends. PB005 retries check it
     * before polling again.
     */
    private boolean isWait1MinTimerRunning = false;
    private boolean isTimerResponseReceived = false;
    /**
     * consultationId, bookingTime and bookingDate are saved by makeBooking and later passed as
     * arguments to the terms-and-conditions screen.
     */
    private String consultationId;
    private String bookingTime;
    private String bookingDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up in initUiComponents, so inflation has to come first.
        mParentView = inflater.inflate(R.layout.consultation_slot_booking_fragment_layout, null);
        // Setting any click listener, even null, makes the root clickable, so taps on empty parts
        // of this layout are consumed here and do not reach views underneath.
        mParentView.setOnClickListener(null);
        initUiComponents();
        // Marks today as the active tab, matching the default slot date set in the field
        // initialiser.
        DataCacheManager.getInstance(getContext()).storeBooleanData("is today",true);
        // Fetches slots for the default date, which is the start of today.
        getConsultationSlot();
        return mParentView;
    }

    /**
     * Sends the doctor id and the current SLOT_DATE_SELECTED. The reply arrives in onSuccess as a
     * list of slot summaries, or in onError as OC002 when there are none.
     */
    private void getConsultationSlot() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface =
                networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        OnlineConsultationSlotRequestBean slotRequestBean =
                new OnlineConsultationSlotRequestBean();
        slotRequestBean.setDoctorId(doctorData.getDoctorId());
        slotRequestBean.setSlotDateTime(SLOT_DATE_SELECTED);
        findDoctorServiceInterface.getOnlineConsultationSlotSummary(slotRequestBean, networkManager);
    }

    private void initUiComponents() {
        // Loads cached family members from the local database to find the user's own record before
        // any reply arrives.
        List<MyFamilyListResponseBean> familyMembers = new ArrayList<>(
                QUPDatabase.getAppDatabase(getContext()).familyMemberDao()
                        .getAllFamilyMembers());
        for (MyFamilyListResponseBean familyMember : familyMembers) {
            // The loop does not stop at the first match, so if several records are "Self", the
            // last one wins. If none is, selfDetails stays null.
            if (familyMember.getRelationInfo().getRelationName().equals("Self"))
            {
                selfDetails = familyMember;
            }
        }
        // The doctor comes from the "payload" argument, so the caller must put a
        // FindDoctorResponseListBean under that key.
        doctorData = (FindDoctorResponseListBean) getArguments().get("payload");
        doctorName = mParentView.findViewById(R.id.doctor_name);
        favorites = mParentView.findViewById(R.id.favorites);
        clinicName = mParentView.findViewById(R.id.clinic_name);
        address = mParentView.findViewById(R.id.location);
        degreeSpeciality = mParentView.findViewById(R.id.degree);
        profileImage = mParentView.findViewById(R.id.doc_image);
        recyclerView = mParentView.findViewById(R.id.rv_consultation_slot_list);
        todaySlot = mParentView.findViewById(R.id.today_slot);
        tommorowSlot = mParentView.findViewById(R.id.tomorrow_slot);
        selectDate = mParentView.findViewById(R.id.select_date);
        selectDateImage = mParentView.findViewById(R.id.select_date_image);
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        todaySlot.setOnClickListener(this);
        tommorowSlot.setOnClickListener(this);
        selectDate.setOnClickListener(this);
        selectDateImage.setOnClickListener(this);
        recyclerView = mParentView.findViewById(R.id.rv_consultation_slot_list);
        // Today's day, month and year become the starting date of the picker. Calendar's
        // zero-based month matches what DatePickerDialog expects.
        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);
        fillUi();
    }

    private void fillUi() {
        doctorName.setText(doctorData.getDoctorFullName());
        favorites.setText(doctorData.getFavouriteCount());
        clinicName.setText(doctorData.getEntityName());
        address.setText(doctorData.getEntityArea());
        // Both parts are needed for this line. For degrees "A" and specialities "B" the text reads
        // "A (B)". If either is null, the line is hidden.
        if (doctorData.getAllDegreeNames() != null && doctorData.getAllSpecialityNames() != null)
        {
            degreeSpeciality.setText(doctorData.getAllDegreeNames() + " " + "(" + doctorData.getAllSpecialityNames() + ")");
        }
        else
        {
            degreeSpeciality.setVisibility(View.GONE);
        }
        // The no_doctor image is shown while the photo loads and if loading fails.
        Glide.with(getContext()).load(doctorData.getFaceImageUrl())
                .centerInside()
                .error(R.drawable.no_doctor)
                .centerInside()
                .placeholder(R.drawable.no_doctor)
                .centerInside()
                .into(profileImage);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Several list replies share this callback, so the type of the first element decides the
        // branch. An empty list matches no branch and leaves the current slot list on screen.
        if (getContext() != null && responseBean instanceof ArrayList &&
                ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof OnlineConsultationSlotSummaryBean) {
            recyclerView.setVisibility(View.VISIBLE);
            // Each sub-slot tap in the adapter goes to makeBooking with its main-slot, summary and
            // consultation ids.
            consultationMainSlotAdapter = new ConsultationMainSlotAdapter(getContext(),
                    (List<OnlineConsultationSlotSummaryBean>) responseBean, new ConsultationSubSlotAdapter.SubSlotSelectListener() {
                @Override
                public void onSubSlotSelected(OnlineConsultationSlotSummaryBean.OnlineBookingRequest item, String mainSlotId,
                                              String slotSummeryId, String consultationId) {
                    makeBooking(item, mainSlotId, slotSummeryId, consultationId);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(consultationMainSlotAdapter);
        }
       else if (getContext() != null && responseBean instanceof ArrayList &&
                ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof MyFamilyListResponseBean)
        {
            List<MyFamilyListResponseBean> familyMembers = (List<MyFamilyListResponseBean>) responseBean;
            for (MyFamilyListResponseBean familyMember : familyMembers)
            {
                if (familyMember.getRelationInfo().getRelationName().equals("Self"))
                {
                    selfDetails = familyMember;
                }
            }
        }
        else if (getContext() != null && responseBean instanceof OnlineConsultationBookingStatusResponseBean)
        {
            if (isWait1MinTimerRunning)
            {
                // Cancelling both tasks keeps the failure sheet from appearing after success and
                // stops any pending ten-second retry. Clearing the flag makes any retry that has
                // already run skip its status call.
                if (mWaitTask != null) {
                    hideSpinner();
                    mWaitTask.cancel();
                    mCheckStatusTask.cancel();
                }
                isWait1MinTimerRunning = false;
            }
            // Non-cancelable, so the user must either continue to payment or cancel the
            // appointment.
            ProceedtoPaymentBottomSheet proceedtoPaymentBottomSheet = new ProceedtoPaymentBottomSheet();
            proceedtoPaymentBottomSheet.setTitle("Proceed to payment?");
            proceedtoPaymentBottomSheet.setCancelable(false);
            proceedtoPaymentBottomSheet.setPositiveAction(new Runnable() {
                @Override
                public void run() {
                    // Passes the booking details, the last status request and this status reply to
                    // the terms screen, which takes over the payment flow.
                    TermsAndConditionFragment termsAndConditionFragment = new TermsAndConditionFragment();
                    Bundle args = new Bundle();
                    args.putString("consultationId",consultationId);
                    args.putString("consultation booking time",bookingTime);
                    args.putString("consultation booking date",bookingDate);
                    args.putSerializable("status bean",onlineConsultationBookingStatusBean);
                    args.putSerializable("payload",(OnlineConsultationBookingStatusResponseBean) responseBean);
                    termsAndConditionFragment.setArguments(args);
                    mMasterFragment.loadFragment(termsAndConditionFragment, true);
                    proceedtoPaymentBottomSheet.dismiss();
                }
            });
            proceedtoPaymentBottomSheet.setCancelAction(new Runnable() {
                @Override
                public void run() {
                    // Sends the last status request with CANCEL so the server releases the held
                    // slot.
                    updateAppointmentStatus(onlineConsultationBookingStatusBean);
                    proceedtoPaymentBottomSheet.dismiss();
                }
            });
            proceedtoPaymentBottomSheet.show(getChildFragmentManager(), "ProceedtoPaymentBottomSheet");
        }
        else if (getContext() != null && responseBean instanceof Response)
        {
            Response response = (Response) responseBean;
            // A 202 reply means the booking was accepted but is not yet confirmed, so the code
            // starts status checks.
            if (response.getStatus() == 202) {
                // Redraws the slot list, for example so the adapter can show the chosen sub-slot.
                consultationMainSlotAdapter.notifyDataSetChanged();
                mTimer = new Timer();
                mCheckStatusTimer = new Timer();
                // Assigned here so the cancel calls in the status branch and the wait task have a
                // task object even before any PB005 retry has been scheduled.
                mCheckStatusTask = new TimerTask() {
                    @Override
                    public void run() {
                        getBookingStatus(onlineConsultationBookingBean);
                    }
                };
                // The first status check runs 300 ms after the 202 reply. Later checks come only
                // from PB005 retries.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBookingStatus(onlineConsultationBookingBean);
                    }
                }, 300);
                beginCheckingProcessThread();
            }
            else
            {
                // Any other plain 200 reply resets the screen to today's tab and reloads its
                // slots.
                if (response.getStatus() == 200) {
                    clearSlotSelection();
                    todaySlot.setTextColor(getResources().getColor(R.color.white));
                    todaySlot.setBackgroundColor(getResources().getColor(R.color.bg_gradient_start));
                    // Unlike the tab handlers, this start-of-today value is written in the device
                    // zone without converting it to UTC.
                    SLOT_DATE_SELECTED = new DateTime(DateTimeZone.getDefault())
                            .withTimeAtStartOfDay()
                            .toString();
                    getConsultationSlot();
                }
            }
        }
    }

    // Waits up to one minute for the booking status; shows a failure sheet if none arrives.
    private void beginCheckingProcessThread() {
        // Set before scheduling so PB005 retries arriving during the wait still poll.
        isWait1MinTimerRunning = true;
        // Runs on the Timer's background thread after 60 seconds. It hides the spinner, stops
        // further retries, and shows the failure sheet unless a status reply was recorded.
        mWaitTask = new TimerTask() {
            public void run() {
                hideSpinner();
                try {
                    mCheckStatusTimer.cancel();
                    mCheckStatusTask.cancel();
                } catch (Exception e) {}
                if (!isTimerResponseReceived) {
                    showBookingFailed();
                }
                mWaitTask.cancel();

            }
        };
        // The 60000 ms delay sets the one-minute limit. The spinner appears at once and blocks
        // input until the status reply or the timeout hides it.
        mTimer.schedule(mWaitTask, 60000L);
        showSpinner();
    }

    /**
     * The "CANCEL" action and the ids in the status bean tell the server which held appointment to
     * drop.
     */
    private void updateAppointmentStatus(OnlineConsultationBookingStatusBean onlineConsultationBookingStatusBean) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = networkManager.getBaseAdapter(getActivity())
                .create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.updateAppointmentStatus("CANCEL",onlineConsultationBookingStatusBean,networkManager);
    }

    /**
     * Copies five identifiers from the booking request into a new status request and stores it in
     * the field, so the payment and cancel actions use the latest one.
     */
    private void getBookingStatus(OnlineConsultationBookingBean onlineConsultationBookingBean) {
        onlineConsultationBookingStatusBean = new OnlineConsultationBookingStatusBean();
        onlineConsultationBookingStatusBean.setBookedFamilyMemberId(onlineConsultationBookingBean.getBookedFamilyMemberId());
        onlineConsultationBookingStatusBean.setMainSlotId(onlineConsultationBookingBean.getMainSlotId());
        onlineConsultationBookingStatusBean.setParentPatientId(onlineConsultationBookingBean.getParentPatientId());
        // The booking bean's slot summary id is sent as the status bean's summary slot id.
        onlineConsultationBookingStatusBean.setSummarySlotId(onlineConsultationBookingBean.getSlotSummaryId());
        onlineConsultationBookingStatusBean.setTimeSlotId(onlineConsultationBookingBean.getTimeSlotId());
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = networkManager.getBaseAdapter(getActivity())
                .create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.getAppointmentStatus(onlineConsultationBookingStatusBean,networkManager);
    }

    /**
     * Books for the "Self" member at the chosen time slot. The reply comes back as an HTTP
     * Response, with 202 starting the wait, or as an ErrorBean such as PB007 or PB001.
     */
    private void makeBooking(OnlineConsultationSlotSummaryBean.OnlineBookingRequest item, String mainSlotId, String slotSummeryId, String consultationId) {
        onlineConsultationBookingBean = new OnlineConsultationBookingBean();
        onlineConsultationBookingBean.setBookedFamilyMemberId(selfDetails.getFamilyMemberId());
        onlineConsultationBookingBean.setBookedFamilyMemberFirstName(selfDetails.getFirstName());
        onlineConsultationBookingBean.setBookedFamilyMemberLastName(selfDetails.getLastName());
        onlineConsultationBookingBean.setBookingInitiatedThrough("THROUGH_APP");
        onlineConsultationBookingBean.setDoctorId(doctorData.getDoctorId());
        onlineConsultationBookingBean.setDoctorFullName(doctorData.getDoctorFullName());
        onlineConsultationBookingBean.setMainSlotId(mainSlotId);
        onlineConsultationBookingBean.setParentPatientId(selfDetails.getPatientAppUserId());
        onlineConsultationBookingBean.setTimeSlotId(item.getId());
        onlineConsultationBookingBean.setSlotSummaryId(slotSummeryId);
        // The cached "mobile_number" must be a decimal string. If it is missing or holds anything
        // else, Long.valueOf throws NumberFormatException.
        onlineConsultationBookingBean.setBookedFamilyMemberMobileNumber(Long.valueOf(
                DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        onlineConsultationBookingBean.setLocation(selfDetails.getLocation());
        bookingDate = item.getBookingSlotDateAsFormattedStringPerIST();
        // With no start time, bookingTime keeps its earlier value, which is null before the first
        // booking.
        if (item.getStartTime() != null) {
            bookingTime = Utils.getDate(item.getStartTime());
        }
        // Booking time and date are saved in the cache as well as in the fields that feed the
        // payment arguments.
        DataCacheManager.getInstance(getContext()).storeData("consultation booking time",bookingTime);
        DataCacheManager.getInstance(getContext()).storeData("consultation booking date",bookingDate);
        this.consultationId = consultationId;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = networkManager.getBaseAdapter(getActivity())
                .create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.bookConsultationAppointment(onlineConsultationBookingBean,networkManager);
    }

    @Override
    public void onError(Object errorBean) {
        // Only ErrorBean replies with these four codes are handled. Other errors and codes are
        // ignored here.
        if (errorBean instanceof ErrorBean) {
            switch (((ErrorBean) errorBean).getError_code()) {
                case "PB005":
                    // PB005 means the status is not ready yet. Each such error schedules one more
                    // check ten seconds later, which keeps polling going until the wait flag is
                    // cleared.
                    mCheckStatusTimer = new Timer();
                    mCheckStatusTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (isWait1MinTimerRunning)
                                {
                                    getBookingStatus(onlineConsultationBookingBean);
                                }
                            }
                        };
                        mCheckStatusTimer.schedule(mCheckStatusTask, 10000L);
                    break;
                // OC002 means the chosen day has no slots, so a dialog explains this and the list
                // is hidden. The next non-empty slot reply makes the list visible again.
                case "OC002":
                    QupDialogFragment qupDialogFragment = new QupDialogFragment();
                    qupDialogFragment.setContent(requireContext().getString(R.string.noConsultationSlotFound),
                            null,null);
                    qupDialogFragment.show(getChildFragmentManager(),"QupDialogFragment");
                    recyclerView.setVisibility(View.GONE);
                    break;
                // PB007 shows a booking-failed sheet with the bookingExist text. PB001 below shows
                // the same kind of sheet with the consultationSlotFull text.
                case "PB007":
                    BookingErrorBottomSheet bookingErrorBottomSheet = new BookingErrorBottomSheet();
                    bookingErrorBottomSheet.
                            setTitle(requireContext().getString(R.string.booking_failed));
                    bookingErrorBottomSheet.setSubTitle(requireContext().getString(R.string.bookingExist));
                    bookingErrorBottomSheet.hideCancelButton();
                    bookingErrorBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
                case "PB001":
                    BookingErrorBottomSheet errorBottomSheet = new BookingErrorBottomSheet();
                    errorBottomSheet.
                            setTitle(requireContext().getString(R.string.booking_failed));
                    errorBottomSheet.setSubTitle(requireContext().getString(R.string.consultationSlotFull));
                    errorBottomSheet.hideCancelButton();
                    errorBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // mMasterFragment is set in onResume, so back navigation works only once the
                // fragment has resumed.
                mMasterFragment.onBackPressed();
                break;
            case R.id.today_slot:
                // Each tab records whether today is selected, resets every tab's style, highlights
                // itself, sets the slot date and refetches.
                DataCacheManager.getInstance(getContext()).storeBooleanData("is today",true);
                clearSlotSelection();
                todaySlot.setTextColor(getResources().getColor(R.color.white));
                todaySlot.setBackgroundColor(getResources().getColor(R.color.bg_gradient_start));
                SLOT_DATE_SELECTED = new DateTime(DateTimeZone.getDefault())
                        .withTimeAtStartOfDay()
                        .toDateTime(DateTimeZone.UTC)
                        .toString();
                getConsultationSlot();
                break;
            case R.id.tomorrow_slot:
                DataCacheManager.getInstance(getContext()).storeBooleanData("is today",false);
                clearSlotSelection();
                tommorowSlot.setTextColor(getResources().getColor(R.color.white));
                tommorowSlot.setBackgroundColor(getResources().getColor(R.color.bg_gradient_start));
                // plusDays comes before withTimeAtStartOfDay, so the value is the start of
                // tomorrow in local time, then converted to UTC.
                SLOT_DATE_SELECTED = new DateTime(DateTimeZone.getDefault())
                        .plusDays(1)
                        .withTimeAtStartOfDay()
                        .toDateTime(DateTimeZone.UTC)
                        .toString();
                getConsultationSlot();
                break;
            case R.id.select_date:
            case R.id.select_date_image:
                // Here the fetch waits for a date to be picked. If the dialog is dismissed, the
                // tab stays highlighted and the old list remains.
                DataCacheManager.getInstance(getContext()).storeBooleanData("is today",false);
                clearSlotSelection();
                selectDate.setTextColor(getResources().getColor(R.color.white));
                selectDate.setBackgroundColor(getResources().getColor(R.color.bg_gradient_start));
                dateDialog(selectDate);
                break;
        }
    }

    /**
     * Puts all three tabs back in the unselected style and restores the "Select Date" label, so
     * callers can then highlight a single tab.
     */
    private void clearSlotSelection() {
        todaySlot.setTextColor(getResources().getColor(R.color.dark_indigo));
        tommorowSlot.setTextColor(getResources().getColor(R.color.dark_indigo));
        selectDate.setTextColor(getResources().getColor(R.color.dark_indigo));
        tommorowSlot.setBackgroundColor(getResources().getColor(R.color.white));
        todaySlot.setBackgroundColor(getResources().getColor(R.color.white));
        selectDate.setBackgroundColor(getResources().getColor(R.color.white));
        selectDate.setText("Select Date");
    }

    private void dateDialog(final TextView textView) {
        DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based. Day 5 with month index 2 is shown as "5/3/"
                // followed by the year.
                textView.setText(dayOfMonth + "/" + (monthOfYear + 1)
                        + "/" + year);
                try {
                    // Joda's withDate uses one-based months, hence the +1, and the time is then
                    // set to the start of the local day before conversion to UTC.
                    SLOT_DATE_SELECTED = new DateTime(DateTimeZone.getDefault())
                            .withDate(year,monthOfYear + 1,dayOfMonth)
                            .withTimeAtStartOfDay()
                            .toDateTime(DateTimeZone.UTC)
                            .toString();
                    callToSlotSummary(SLOT_DATE_SELECTED);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, datePicker, year,
                month, day);
        // Dates before the current moment cannot be picked, so only today and later days can be
        // chosen.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Stores the given date as the selected slot date and reloads the slots.
     */
    private void callToSlotSummary(String dateSelected) throws ParseException {
        SLOT_DATE_SELECTED = dateSelected;
        getConsultationSlot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a QupHomeActivity, and its current MasterFragment is used for back
        // navigation and for opening the terms screen.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);
    }

    private void showSpinner() {
        // The full-screen, non-cancelable dialog is built once and reused. It is not shown while
        // the activity is finishing, and it is not shown twice.
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.progress_layout, null);
            progressDialog.setContentView(view);
            progressDialog.setCancelable(false);
        }
        if (!getActivity().isFinishing()) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Synchronized because the wait task calls it from the Timer thread while status replies can
     * call it from elsewhere.
     */
    public synchronized void hideSpinner() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Non-cancelable and without a cancel button, so the only way out is the positive action,
     * which returns to the home screen.
     */
    private void showBookingFailed() {
        BookingErrorBottomSheet errorBottomSheet = new BookingErrorBottomSheet();
        errorBottomSheet.hideCancelButton();
        errorBottomSheet.setTitle(requireContext().getString(R.string.booking_failed_title));
        errorBottomSheet.setSubTitle(requireContext().getString(R.string.consultation_booking_failed_message));
        errorBottomSheet.setCancelable(false);
        errorBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
        errorBottomSheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                errorBottomSheet.dismiss();
                ((QupHomeActivity) getActivity()).navigateToHome();
            }
        });
    }

    @Override
    public void onMessageReceived(String topic, String message) {
        // Only "patient-event/" topics are parsed. An OPD_STATUS_CHANGE event reloads the slots
        // for the currently selected date.
        if (topic.startsWith("patient-event/")) {
            Gson gson = new Gson();
            MqttResponseBean mqttResponseBean = gson.fromJson(message, MqttResponseBean.class);
            if (mqttResponseBean != null && mqttResponseBean.getEventName().equals("OPD_STATUS_CHANGE")) {
                getConsultationSlot();
            }
        }
    }

    /**
     * Losing the MQTT connection triggers no reaction in this fragment.
     */
    @Override
    public void onConnectionLost() {

    }
}

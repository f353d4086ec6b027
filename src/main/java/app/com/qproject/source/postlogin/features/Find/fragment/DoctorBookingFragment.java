/*
 * Shows a doctor's booking page for one clinic. It loads the doctor's aggregate data, lists the
 * clinic's booking queues, and lists the slots for the chosen queue and date. A queue shows either
 * flat slots or, for custom-booking queues, main slots that hold nested slots. Every network call
 * built here replies through onSuccess or onError, which branch on the runtime type of the reply
 * and update shared fields such as mAggregatedDoctorResponse, mSlotDataList and the selection
 * flags. Open slots are subscribed over MQTT as "patient-event/<slot id>" topics, and
 * onMessageReceived patches the matching rows on the UI thread. Joining a queue first fetches
 * server time, and the booking sheet opens only when the device clock agrees with it.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.MQTTHelper;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.CustomSlotBookingQueueAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorOpdSlitListAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorProfileSlotAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeListBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorBookingSlotSelectionRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityContactBean;
import app.com.qproject.source.postlogin.features.favorites.bean.FavoriteStatusSetResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.MqttResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.ServerTimeResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.SetDoctorFavoriteRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.TempVideoNote;
import app.com.qproject.source.postlogin.features.Find.bean.VideoNoteResponseDto;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorNotesBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorProfileBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.GetPrimeBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.MultipleClinicBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.ServerTimeMissmatchBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.UnFavoriteConfirmationBottomSheet;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ConsultationChargesDTO;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorResponseBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets.ConsultationBotomSheetFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.utils.SharedPreferenceHelper;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.daasuu.bl.BubbleLayout;
import com.google.gson.Gson;
import com.roomorama.caldroid.CaldroidFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Serves as the listener for everything the page reacts to: button clicks, network replies, queue
 * taps in the queue strip, clinic picks from the clinic sheet, date picks, MQTT messages and join
 * taps on flat slot rows. Each callback reads and writes the same fields, so the order in which
 * replies arrive decides what is shown.
 */
public class DoctorBookingFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler, DoctorOpdSlitListAdapter.OPDSelectListner, MultipleClinicBottomSheet.BookingDoctorMultipleClinicSelectListner, DatePickerDialog.OnDateSetListener, MQTTHelper.MQTTCallback, QupBackEventListner, DoctorProfileSlotAdapter.BookingSlotEventListner {
    private final int CALL_REQUEST_CODE = 912;
    @BindView(R.id.allClinicsLabel)
    TextView mAllClinicsButton;
    @BindView(R.id.today) TextView mToday;
    @BindView(R.id.tomorrow) TextView mTomorrow;


    @BindView(R.id.booking_info_parent)
    RelativeLayout mInforParent;
    @BindView(R.id.consultDoctor) TextView consultDoctor;
    @BindView(R.id.location_button) TextView location_button;
    @BindView(R.id.today_tomo) LinearLayout today_tomo;

    @BindView(R.id.selected_bar_today) View selected_bar_today;
    @BindView(R.id.selected_bar_tomorrow) View selected_bar_tomorrow;

    @BindView(R.id.selected_bar_day_plus2) View selected_bar_day_plus2;
    @BindView(R.id.selected_bar_day_plus3) View selected_bar_day_plus3;

    @BindView(R.id.day_plus2) TextView day_plus2;
    @BindView(R.id.day_plus3) TextView day_plus3;
    @BindView(R.id.day_plus4) TextView day_plus4;
    @BindView(R.id.day_plus5) TextView day_plus5;
    @BindView(R.id.selected_bar_day_select_date) View selected_bar_day_select_date;
    private Unbinder unbinder;
    private AggregateDoctorDataResponse mAggregatedDoctorResponse;
    private View mParentView;
    @BindView(R.id.date_selector) TextView mSelectDate;
    @BindView(R.id.btn_select_date)LinearLayout mBtnSelectDate;
    @BindView(R.id.doctor_image)ImageView mProfileButton;
    @BindView(R.id.clinic_name)TextView mdegree;
    @BindView(R.id.area_name)
    TextView mAreaName;
    /**
     * Seeded from the aggregate reply, then overwritten by the prepaid-mapping reply, and set
     * false on error code PBQM001. It is passed to both slot adapters when they are built, and it
     * decides whether booking sheets receive the prepaid payload.
     */
    boolean SELECTED_QUEUE_HAS_PREPAID_BOOKING = false;
    private FindDoctorResponseListBean mSelectedDoctorBean;
    /**
     * Holds the latest prepaid mapping reply, whether enabled or not. It is attached to booking
     * sheets under "prepaid payload" only while the prepaid flag is true.
     */
    private PrepaidBookingQueueMappingOutputBean bean;
    /**
     * Filled by the checkup-type reply. It starts empty, so a booking sheet opened before that
     * reply arrives gets an empty list rather than null.
     */
    ArrayList<CheckupTypeBean> checkupTypeBeans = new ArrayList<>();
    @BindView(R.id.doctor_opd_list)RecyclerView mOpdList;
    @BindView(R.id.booking_doctor_name)TextView mDoctorName;
    @BindView(R.id.tv_booking_favorite)ImageView mFavoriteCount;
    @BindView(R.id.opd_slot_list)RecyclerView mOpdSlotList;
    @BindView(R.id.opd_checkup)TextView mCheckupLabel;
    private MasterFragment mMasterFragment;
    /**
     * Id of the queue whose slots are shown, and the id sent with date-slot requests. Null means
     * no queue chosen yet; loadCompletePageData then takes it from the selected-queue data.
     * Picking a clinic resets it to null.
     */
    private String SELECTED_OPD_PARENT_BOOKING_ID = null;
    /**
     * Count shown in the favorites label. Each page load overwrites it with the server's count,
     * and each favorite reply moves it by one.
     */
    private int FAVORITE_COUNT = 0;
    private DoctorOpdSlitListAdapter mOPDListAdapter;
    @BindView(R.id.back) ImageView mBack;
    /**
     * ISO date-time string for the start of the chosen day. It is sent as the slot date in date
     * requests and parsed again for the no-slots message. Its first value is today's local
     * midnight with the device offset.
     */
    private String OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay().toString();
    /**
     * Index into mOpdSlotAdapter of the slot being booked; -1 means none.
     * showBookingSelectionSheet opens only when it is zero or more, and resets it to -1 after
     * opening.
     */
    private int SELECTED_SLOT_POSITION = -1;
    /**
     * True when the selected queue uses custom booking. It picks the custom endpoints for slots
     * and checkup types, and it makes slot MQTT events reload the whole day instead of patching
     * rows.
     */
    private boolean IS_OPD_QUEUE_CUSTOM = false;
    @BindView(R.id.no_slots_message) TextView mNoSlotsMessage;
    private CustomSlotBookingQueueAdapter mOpdCustomSlotAdapter;
    private DoctorProfileSlotAdapter mOpdSlotAdapter;
    /**
     * Flat slot list that MQTT handlers search by booking daily slot id, patch, and hand back to
     * mOpdSlotAdapter.
     */
    private ArrayList<AggregateDoctorDataResponse.SlotDetails> mSlotDataList;
    /**
     * Set just before a date-slot request and cleared by the slot reply branches. An empty
     * ArrayList has no first element whose type could be checked, so this flag is how onSuccess
     * recognises an empty list as a slot reply.
     */
    private boolean mAwaitingSlotReply = false;
    private CaldroidFragment mCalenderFragment;
    @BindView(R.id.opd_slot_parent) LinearLayout mOpdSlotParent;
    @BindView(R.id.no_clinic_selected_message)TextView mNoClinicSelected;

    private MQTTHelper mMqttManager;
    /**
     * The consult button acts only while this is false. onResume and the doctor-details reply set
     * it back to false.
     */
    private boolean isBookingClick = false;
    /**
     * Records whether all permissions for request code 4 were granted.
     */
    private boolean isChecked = false;

    @BindView(R.id.lv_opd_view)
    ConstraintLayout mClinicDetailsParent;
    @BindView(R.id.favorites)TextView favorites;
    @BindView(R.id.leave_notes_parent)
    ConstraintLayout mLeaveNotesParentCard;
    @BindView(R.id.contact_button)
    TextView mContactDoctorButton;
    @BindView(R.id.leave_note_content)
    TextView mLeavesNotesContent;
    @BindView(R.id.leave_note_duration)
    TextView mLeavesDuration;
    @BindView(R.id.leave_note_title)
    TextView mLeavesTitle;
    @BindView(R.id.instruction_notes_parent)
    ConstraintLayout mINstructionNotesParentCard;
    @BindView(R.id.instruction_note_content)
    TextView mInstructionNotesContent;
    @BindView(R.id.instruction_note_title)
    TextView mInstructionTitle;
    @BindView(R.id.important_notes)
    TextView mNotesTitle;
    @BindView(R.id.lv_doctor_info)
    ConstraintLayout lvDoctorInfo;
    @BindView(R.id.info_button)
    ImageButton mInfoButton;
    @BindView(R.id.booking_opens_at)
    TextView mBookingOpensAt;
    @BindView(R.id.information_message)
    TextView mInformationText;
    @BindView(R.id.slot_list_container)
    RelativeLayout mSlotContainer;
    @BindView(R.id.no_slot_available)
    CardView mNoSlotsAvailBleView;
    @BindView(R.id.lbl_profile)
    TextView lbl_profile;


    @BindView(R.id.bubble_parent)BubbleLayout mBubbleInformation;
    /**
     * Which date tab is highlighted. Each tab click checks it to skip reloading the day already
     * shown. Booking sheets use it to pick the day label: TODAY and TOMORROW use string resources,
     * and other values use the mSelectDate text.
     */
    private enum DATE_TAB_SELECTED {
        TODAY,TOMORROW,PLUS2,PLUS3,PLUS4,PLUS5,FUTURE_DATE,
    }
    /**
     * Names compared with each note resource's note type, and stored as the type of each
     * TempVideoNote built in showNotesIfAvailable.
     */
    private enum MEDIATYPE {
        IMAGE,VIDEO,TEXT,
    }

    private DATE_TAB_SELECTED mDatetabSelected = DATE_TAB_SELECTED.TODAY;
    /**
     * Position in the visible queue list that loadCompletePageData marks as selected. Choosing a
     * clinic resets it to 0, and tapping a queue sets it to that queue's position.
     */
    private int index=0;
    /**
     * Mirrors whether the doctor is a favorite. It is set on each page load and on each favorite
     * reply.
     */
    private boolean canClosePage;
    /**
     * Set from the chat-status reply. It decides whether the doctor-details reply opens the chat
     * screen or the consultation sheet.
     */
    private boolean flagOpenChat;
    public DoctorBookingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation so a chat state from an earlier instance never carries over.
        flagOpenChat=false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_new_fragment, null);

        // Binds every @BindView field to the new view, so no bound view may be used before this
        // line. The returned Unbinder is released in onDestroy.
        unbinder =ButterKnife.bind(this, mParentView);
        // The id is non-null only when this instance chose a queue before and its view is being
        // built again. In that case the prepaid mapping for that queue is fetched again.
        if(SELECTED_OPD_PARENT_BOOKING_ID !=null){
            getPrepaidBookingQueueMapping(SELECTED_OPD_PARENT_BOOKING_ID);
        }
        initUiComponents();
        return mParentView;
    }

    /**
     * Asks for the prepaid mapping of one queue. The reply reaches onSuccess as
     * PrepaidBookingQueueMappingOutputBean, or reaches onError with code PBQM001, which clears the
     * prepaid flag.
     */
    private void getPrepaidBookingQueueMapping(String id) {
        // Each request builds its own network manager around a GenericResponseHandler for this
        // fragment, so the reply comes back to this fragment's onSuccess or onError.
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        mFindDoctorService.getPrepaidQueueMapping(id,mQupNetworkManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so the consult button responds again after the user comes back to the page.
        isBookingClick = false;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        DataCacheManager.getInstance(getContext()).storeData("sub_slot_expand_id","");
        // Kept so the doctor-details reply can load the chat screen through the host's current
        // fragment. It is read again on every resume.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // onPause disconnects MQTT, so it reconnects here. When page data is already loaded, it
        // also subscribes again to the open slots of that data.
        if (mMqttManager != null) {
            if (!mMqttManager.isConnected) {
                mMqttManager.connect();
                if (mAggregatedDoctorResponse != null) {
                    updateSlotSubscriptionTopic(1);
                }
            }
        }
    }

    /**
     * Subscribes to "patient-event/<bookingDailySlotId>" for each open slot, meaning status
     * FILLING_FAST or AVAILABLE, in the selected queue's data. For example, slot id "abc" gives
     * topic "patient-event/abc". It requires mAggregatedDoctorResponse and its selected-queue data
     * to be non-null. Flat slots and the nested slots of open main slots are both covered.
     */
    private void updateSlotSubscriptionTopic(int i) {

        if (mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails() != null){
            if(mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().size()>0) {
                for (int j = 0; j < mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().size(); j++) {
                    if (mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().get(j).getOpdSlotStatus().equalsIgnoreCase("FILLING_FAST") || mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().get(j).getOpdSlotStatus().equalsIgnoreCase("AVAILABLE")) {
                        // The topic is stored on the flat slot so unSubscribeSlotSubscriptions can
                        // later release it by the same name. Flat statuses are compared ignoring
                        // case.
                        mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().get(j).setmSlotSubriptionTopic("patient-event/" + mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().get(j).getBookingDailySlotId());
                        mMqttManager.subscribeToTopic(mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().get(j).getmSlotSubriptionTopic());
                    }
                }
            }
        }

        if (mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails() != null) {
            if (mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails().size() > 0) {
                for (int j = 0; j < mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails().size(); j++) {
                    Log.d("TAG", "mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails().size() " + j);
                    AggregateDoctorDataResponse.MainSlotDetails mainSlotDetails = mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails().get(j);
                    // A main slot's status is checked for null and compared exactly. Once a main
                    // slot is open, all of its nested slots are subscribed without checking their
                    // own status.
                    if (mainSlotDetails.getOpdSlotStatus() != null && (mainSlotDetails.getOpdSlotStatus().equals("FILLING_FAST") || mainSlotDetails.getOpdSlotStatus().equals("AVAILABLE"))) {
                        for (int k = 0; k < mainSlotDetails.getSlotDetails().size(); k++) {
                            Log.d("TAG", "mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails().get(i).getSlotDetails().size() " + k);
                            mMqttManager.subscribeToTopic("patient-event/" + mainSlotDetails.getSlotDetails().get(k).getBookingDailySlotId());
                        }
                    }
                }
            }
        }

    }

    /**
     * Releases the topics of the data currently held. It is called before slot data is replaced,
     * so the outgoing slots stop sending events before the new slots are subscribed. Flat slots
     * use the topic stored on them. Nested slots of every main slot, open or not, use the rebuilt
     * "patient-event/" name.
     */
    private void unSubscribeSlotSubscriptions() {
        if (mAggregatedDoctorResponse != null) {
            if (mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails() != null) {

                if (mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().size() > 0) {
                    for (int j = 0; j < mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().size(); j++) {
                        mMqttManager.unSubscribeToTopic(mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails().get(j).getmSlotSubriptionTopic());
                    }
                }
            }
        }

        if (mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails() != null) {
            if (mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails().size() > 0) {
                for (int j = 0; j < mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails().size(); j++) {

                    AggregateDoctorDataResponse.MainSlotDetails mainSlotDetails = mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails().get(j);

                    for (int k = 0; k < mainSlotDetails.getSlotDetails().size(); k++) {

                        mMqttManager.unSubscribeToTopic("patient-event/" + mainSlotDetails.getSlotDetails().get(k).getBookingDailySlotId());
                    }
                }
            }
        }
    }


    /**
     * Runs only when arguments exist. It creates and connects the MQTT helper and reads the doctor
     * bean from "payload". It caches the doctor id, name and entity id, which checkChatStatus,
     * getDoctorDetails and getConsultationCharge read back later. A doctor with no additional
     * clinics loads its single clinic at once; otherwise the clinic sheet opens and its choice
     * arrives in onClinicSelected.
     */
    private void initUiComponents() {
        if (getArguments() != null) {
            mMqttManager = new MQTTHelper(getActivity(),this);
            mMqttManager.connect();
            mSelectedDoctorBean = (FindDoctorResponseListBean)getArguments().getSerializable("payload");
            DataCacheManager.getInstance(getContext()).storeData("doctor_id",mSelectedDoctorBean.getDoctorId());
            DataCacheManager.getInstance(getContext()).storeData("doctor_full_name",mSelectedDoctorBean.getDoctorFullName());
            DataCacheManager.getInstance(getContext()).storeData("entity_id",mSelectedDoctorBean.getEntityId());
            mDoctorName.setText(mSelectedDoctorBean.getDoctorFullName());
            // Builds the subtitle as specialities, then " ,", then degrees. For example,
            // "Cardiology" and "MBBS" give "Cardiology ,MBBS". With no specialities and degrees
            // "MD" the text is "MD", only two characters, so the view is hidden.
            String degree = "";
            if(mSelectedDoctorBean.getAllSpecialityNames() != null){
                degree = mSelectedDoctorBean.getAllSpecialityNames()+" ,";
            }
            if(mSelectedDoctorBean.getAllDegreeNames() != null){
                degree = degree + mSelectedDoctorBean.getAllDegreeNames();
            }
            mdegree.setText(degree);
            if(degree.length()>2){
                mdegree.setVisibility(View.VISIBLE);
            }else{
                mdegree.setVisibility(View.GONE);
            }

            // Loads the photo from base_url + "provider-service/doctor/<doctorId>/photo". The
            // no_doctor drawable shows while loading and replaces the photo if loading fails.
            Glide.with(requireContext())
                    .load(getString(R.string.base_url)+"provider-service/doctor/"+mSelectedDoctorBean.getDoctorId()+"/photo")
                    .centerInside()
                    .error(R.drawable.no_doctor)
                    .centerInside()
                    .placeholder(R.drawable.no_doctor)
                    .centerInside()
                    .into(mProfileButton);

            mFavoriteCount.setOnClickListener(this);
            mToday.setOnClickListener(this);
            mTomorrow.setOnClickListener(this);
            lvDoctorInfo.setOnClickListener(this);
            mBtnSelectDate.setOnClickListener(this);
            mBack.setOnClickListener(this);
            mAllClinicsButton.setOnClickListener(this);
            mInfoButton.setOnClickListener(this);
            mContactDoctorButton.setOnClickListener(this);
            location_button.setOnClickListener(this);
            consultDoctor.setOnClickListener(this);
            day_plus2.setOnClickListener(this);
            day_plus3.setOnClickListener(this);
            day_plus4.setOnClickListener(this);
            day_plus5.setOnClickListener(this);
            lbl_profile.setOnClickListener(this);
            mLeaveNotesParentCard.setVisibility(View.GONE);
            mINstructionNotesParentCard.setVisibility(View.GONE);
            mNotesTitle.setVisibility(View.GONE);
            // Built with the next month number and the current year, but showCalendarFragment
            // opens a DatePickerDialog instead of this calendar.
            mCalenderFragment = CaldroidFragment.newInstance(requireContext().getString(R.string.selectDate), new DateTime().getMonthOfYear()+1, new DateTime().getYear());

            // Each tab shows its day name over "dd MMM" of now plus its offset. Today and tomorrow
            // show their string resource as the day name. Labels are fixed when the view is built
            // and do not roll over at midnight.
            mToday.setText(getString(R.string.today)+"\n"+new DateTime().toLocalDate().toString("dd MMM", Locale.US));
            mTomorrow.setText(getString(R.string.tomorrow) +"\n"+new DateTime().plusDays(1).toLocalDate().toString("dd MMM", Locale.ENGLISH));


            day_plus2.setText(new DateTime().plusDays(2).toLocalDate().toString("EEE", Locale.ENGLISH) +"\n"+ new DateTime().plusDays(2).toLocalDate().toString("dd MMM", Locale.ENGLISH));
            day_plus3.setText(new DateTime().plusDays(3).toLocalDate().toString("EEE", Locale.ENGLISH) +"\n"+ new DateTime().plusDays(3).toLocalDate().toString("dd MMM", Locale.ENGLISH));
            day_plus4.setText(new DateTime().plusDays(4).toLocalDate().toString("EEE", Locale.ENGLISH) +"\n"+ new DateTime().plusDays(4).toLocalDate().toString("dd MMM", Locale.ENGLISH));
            day_plus5.setText(new DateTime().plusDays(5).toLocalDate().toString("EEE", Locale.ENGLISH) +"\n"+ new DateTime().plusDays(5).toLocalDate().toString("dd MMM", Locale.ENGLISH));

            // Only the today bar starts visible, matching the TODAY default of mDatetabSelected.
            selected_bar_today.setVisibility(View.VISIBLE);
            selected_bar_tomorrow.setVisibility(View.GONE);
            selected_bar_day_plus2.setVisibility(View.GONE);
            selected_bar_day_plus3.setVisibility(View.GONE);

            selected_bar_day_select_date.setVisibility(View.GONE);

            // The count of additional clinics arrives as a string, so it is compared with the text
            // "0".
            if(mSelectedDoctorBean.getNoOfAdditionalClinics().equalsIgnoreCase("0")){
                mAllClinicsButton.setVisibility(View.GONE);
                mToday.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
                mTomorrow.setTextColor(getResources().getColor(R.color.font_indigo_56));
                day_plus2.setTextColor(getResources().getColor(R.color.font_indigo_56));
                day_plus3.setTextColor(getResources().getColor(R.color.font_indigo_56));
                if(mSelectedDoctorBean.getEntityId()!=null){
                    DataCacheManager.getInstance(getContext()).storeData("entity_id", mSelectedDoctorBean.getEntityId());
                    mOpdSlotParent.setVisibility(View.VISIBLE);
                    mNoClinicSelected.setVisibility(View.GONE);
                    index=0;
                    getDoctorsData(mSelectedDoctorBean.getEntityId());
                    lvDoctorInfo.setVisibility(View.VISIBLE);
                    // Today here is UTC midnight of the current UTC day, written in the device
                    // zone. For example, at offset +05:30 the string reads 05:30 local time.
                    // setTodaySelected builds today differently.
                    OPD_DATE_SELECTED = new DateTime(DateTimeZone.UTC).withTimeAtStartOfDay().toDateTime(DateTimeZone.getDefault()).toString();
                    mDatetabSelected = DATE_TAB_SELECTED.TODAY;
                    SELECTED_OPD_PARENT_BOOKING_ID = null;
                    mSelectDate.setText("");
                    mSelectDate.setTextColor(getResources().getColor(R.color.font_indigo_56));

                }else if(mAggregatedDoctorResponse == null){
                    lvDoctorInfo.setVisibility(View.GONE);
                    mOpdSlotParent.setVisibility(View.GONE);
                    mClinicDetailsParent.setVisibility(View.GONE);
                    mNoClinicSelected.setVisibility(View.VISIBLE);
                    mINstructionNotesParentCard.setVisibility(View.GONE);
                    mNotesTitle.setVisibility(View.GONE);
                    mLeaveNotesParentCard.setVisibility(View.GONE);

                }
            }else{
                // The clinic sheet gets the same arguments, so it sees the same doctor bean. Its
                // pick comes back to onClinicSelected.
                MultipleClinicBottomSheet multipleClinicBottomSheet = new MultipleClinicBottomSheet();
                multipleClinicBottomSheet.setArguments(getArguments());
                multipleClinicBottomSheet.setListner(this);
                multipleClinicBottomSheet.show(getChildFragmentManager(), "MultipleClinicBottomSheet");
            }
        }
    }

    /**
     * Requests the aggregate data for the cached user, the selected doctor and the given entity.
     * The reply goes through onSuccess to loadCompletePageData.
     */
    private void getDoctorsData(String mEntityId) {

        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        AggregateDoctorRequestBean aggregateDoctorRequestBean = new AggregateDoctorRequestBean() ;
        aggregateDoctorRequestBean.setAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        aggregateDoctorRequestBean.setDoctorId(mSelectedDoctorBean.getDoctorId());
        aggregateDoctorRequestBean.setEntityId(mEntityId);
        mFindDoctorService.getDoctorAggregateDetails(aggregateDoctorRequestBean,mQupNetworkManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if(unbinder != null) {

            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }

    /**
     * Dispatches on the clicked view id. location_button is missing here because
     * loadCompletePageData gives it its own listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:{
                getActivity().onBackPressed();
                break;
            }
            case R.id.allClinicsLabel:
                MultipleClinicBottomSheet multipleClinicBottomSheet = new MultipleClinicBottomSheet();
                multipleClinicBottomSheet.setArguments(getArguments());
                multipleClinicBottomSheet.setListner(this);
                multipleClinicBottomSheet.show(getChildFragmentManager(), "MultipleClinicBottomSheet");
                break;
            case R.id.btn_select_date:
                showCalendarFragment();
                break;
            // Expects mAggregatedDoctorResponse to be loaded. Favoriting goes straight to the
            // request, but unfavoriting asks for confirmation first. Both paths call
            // markDoctorAsFavorite, which sends the opposite of the current flag.
            case R.id.tv_booking_favorite:
                if(!mAggregatedDoctorResponse.getDoctorInfo().isFavourite()){
                    markDoctorAsFavorite();
                }else{
                    UnFavoriteConfirmationBottomSheet unFavoriteConfirmationBottomSheet = new UnFavoriteConfirmationBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("payload",mAggregatedDoctorResponse.getDoctorInfo().getDoctorFullName());
                    unFavoriteConfirmationBottomSheet.setArguments(bundle);
                    unFavoriteConfirmationBottomSheet.setUnfavoriteListner(new UnFavoriteConfirmationBottomSheet.DoctorUnfavoriteListner() {
                        @Override
                        public void onDoctorUnfavorited() {
                            markDoctorAsFavorite();
                        }
                    });
                    unFavoriteConfirmationBottomSheet.show(getChildFragmentManager(), "UnFavoriteConfirmationBottomSheet");
                }
                break;
            // Each date tab acts only when it is not already selected, so tapping the current tab
            // sends no request. Each tab sets the highlight and OPD_DATE_SELECTED before fetching
            // slots, because getSlotforSelectedDate reads that field.
            case R.id.today:
                if(mDatetabSelected !=DATE_TAB_SELECTED.TODAY) {
                    setTodaySelected();
                    getSlotforSelectedDate();
                }
                break;
            case R.id.tomorrow:
                if(mDatetabSelected !=DATE_TAB_SELECTED.TOMORROW) {
                    mTomorrow.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
                    day_plus2.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mToday.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus3.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    selected_bar_today.setVisibility(View.GONE);
                    selected_bar_tomorrow.setVisibility(View.VISIBLE);
                    selected_bar_day_plus2.setVisibility(View.GONE);
                    selected_bar_day_plus3.setVisibility(View.GONE);
                    selected_bar_day_select_date.setVisibility(View.GONE);
                    // Local midnight of the chosen day, converted to UTC. For example, at offset
                    // +05:30, tomorrow's 00:00 local becomes 18:30Z of today, and that string is
                    // what the slot request carries.
                    OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).plusDays(1).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
                    mSelectDate.setText("");
                    mSelectDate.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mDatetabSelected = DATE_TAB_SELECTED.TOMORROW;
                    getSlotforSelectedDate();
                }
                break;
            case R.id.day_plus2:
                if(mDatetabSelected !=DATE_TAB_SELECTED.PLUS2) {
                    day_plus2.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
                    mToday.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus3.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus4.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus5.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mTomorrow.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    selected_bar_today.setVisibility(View.GONE);
                    selected_bar_tomorrow.setVisibility(View.GONE);
                    selected_bar_day_plus2.setVisibility(View.VISIBLE);
                    selected_bar_day_plus3.setVisibility(View.GONE);
                    selected_bar_day_select_date.setVisibility(View.GONE);
                    // Same conversion two days ahead. The custom date label is cleared, so
                    // showBookingSelectionSheet builds its day text from an empty string for this
                    // tab.
                    OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).plusDays(2).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
                    mSelectDate.setText("");
                    mSelectDate.setTextColor(getResources().getColor(R.color.font_indigo_56));

                    mDatetabSelected = DATE_TAB_SELECTED.PLUS2;
                    getSlotforSelectedDate();
                }
                break;
            case R.id.day_plus3:
                if(mDatetabSelected !=DATE_TAB_SELECTED.PLUS3) {
                    day_plus3.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
                    mToday.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus2.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus4.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus5.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mTomorrow.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    selected_bar_today.setVisibility(View.GONE);
                    selected_bar_tomorrow.setVisibility(View.GONE);
                    selected_bar_day_plus2.setVisibility(View.GONE);
                    selected_bar_day_plus3.setVisibility(View.VISIBLE);
                    selected_bar_day_select_date.setVisibility(View.GONE);
                    // Same conversion three days ahead.
                    OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).plusDays(3).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
                    mSelectDate.setText("");
                    mSelectDate.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mDatetabSelected = DATE_TAB_SELECTED.PLUS3;
                    getSlotforSelectedDate();
                }
                break;

            case R.id.day_plus4:
                if(mDatetabSelected !=DATE_TAB_SELECTED.PLUS4) {
                    day_plus4.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
                    mToday.setTextColor(getResources().getColor(R.color.black));
                    day_plus2.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus3.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus5.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mTomorrow.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    // Same conversion four days ahead. This tab has no selection bar field, so
                    // only the text colors change.
                    OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).plusDays(4).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
                    mSelectDate.setText("");
                    mSelectDate.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mDatetabSelected = DATE_TAB_SELECTED.PLUS4;
                    getSlotforSelectedDate();
                }
                break;
            case R.id.day_plus5:
                if(mDatetabSelected !=DATE_TAB_SELECTED.PLUS5) {
                    day_plus5.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
                    mToday.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus2.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus3.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    day_plus4.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    mTomorrow.setTextColor(getResources().getColor(R.color.font_indigo_56));
                    // Same conversion five days ahead.
                    OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).plusDays(5).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
                    mSelectDate.setText("");
                    mSelectDate.setTextColor(getResources().getColor(R.color.black));
                    mDatetabSelected = DATE_TAB_SELECTED.PLUS5;
                    getSlotforSelectedDate();
                }
                break;
            // The profile sheet gets the doctor id, but only once page data has loaded. Before
            // that a snackbar reports that no clinic is selected.
            case R.id.lbl_profile:
                if(mAggregatedDoctorResponse != null){
                    DoctorProfileBottomSheet doctorProfileBottomSheet = new DoctorProfileBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("payload",mAggregatedDoctorResponse.getDoctorInfo().getDoctorId());
                    doctorProfileBottomSheet.setArguments(bundle);
                    doctorProfileBottomSheet.show(getChildFragmentManager(), "DoctorProfileBottomSheet");
                }else {
                    Utils.showSnackBarNotificationError(requireContext().getString(R.string.no_clinic_selected_message), mParentView);
                }
                break;
            // Asks for the clinic's phone numbers. The reply opens the contact sheet through
            // onSuccess.
            case R.id.contact_button:
                getContactDetails();
                break;
            // Shows the info bubble briefly. The animation listener hides it again.
            case R.id.info_button:
                animateToolTip();
                break;

            // Starts the consult flow. The chat-status reply fetches doctor details, and that
            // reply opens either the chat screen or the consultation sheet.
            case R.id.consultDoctor:
                if(!isBookingClick) {
                    isBookingClick = false;
                    checkChatStatus();
                }
                break;
        }
    }

    /**
     * For request code 4 it adds the first three results. Android's PERMISSION_GRANTED is 0 and
     * PERMISSION_DENIED is -1, so the sum equals GRANTED only when all three are granted. For
     * example, granted, denied and granted give 0 + -1 + 0 = -1, which counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] + grantResults[1] + grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                isChecked = true;
                Toast.makeText(getContext(), "Permissions granted.", Toast.LENGTH_SHORT).show();
            } else {
                isChecked = false;
                Toast.makeText(getContext(), "Permissions denied.", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Sends the cached doctor and user ids. The reply arrives as InitiateChatPaymentRequestBean
     * with a chat status.
     */
    private void checkChatStatus() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);

        InitiateChatPaymentRequestBean bean = new InitiateChatPaymentRequestBean();
        bean.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
        bean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        mFindDoctorService.checkChatStatus(bean,mQupNetworkManager);
    }

    /**
     * Resets the highlight to today and sets today's date as local midnight converted to UTC. For
     * example, at +05:30 that is 18:30Z of the previous day. Both the today tab and a queue switch
     * use it, and neither fetches slots here.
     */
    private void setTodaySelected() {
        mToday.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
        mTomorrow.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus2.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus3.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus4.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus5.setTextColor(getResources().getColor(R.color.font_indigo_56));
        selected_bar_today.setVisibility(View.VISIBLE);
        selected_bar_tomorrow.setVisibility(View.GONE);
        selected_bar_day_plus2.setVisibility(View.GONE);
        selected_bar_day_plus3.setVisibility(View.GONE);
        selected_bar_day_select_date.setVisibility(View.GONE);
        OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
        mDatetabSelected = DATE_TAB_SELECTED.TODAY;
        mSelectDate.setText("");
        mSelectDate.setTextColor(getResources().getColor(R.color.font_indigo_56));
    }

    /**
     * Makes the bubble visible, plays the show_hide animation, and hides the bubble again when the
     * animation ends.
     */
    private void animateToolTip() {
        mBubbleInformation.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_hide);
        mBubbleInformation.setAnimation(anim);
        anim.start();
        mBubbleInformation.animate();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mBubbleInformation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Sends the opposite of the current favourite flag, so each call toggles it. The flag changes
     * only when the reply arrives, so two quick calls would both send the same value.
     */
    private void markDoctorAsFavorite() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        String userId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        SetDoctorFavoriteRequestBean doctorFavoriteRequestBean = new SetDoctorFavoriteRequestBean(mSelectedDoctorBean.getDoctorId(),userId,!mAggregatedDoctorResponse.getDoctorInfo().isFavourite());
        mFindDoctorService.markDoctorAsFavorite(userId,doctorFavoriteRequestBean,mQupNetworkManager);
    }

    /**
     * Dispatches on the reply's runtime type. Every branch needs a non-null context, so replies
     * that arrive after the fragment is detached are dropped. The ArrayList branches test the
     * first element, so they take only non-empty lists; empty lists fall through to the
     * mAwaitingSlotReply branch.
     */
    @Override
    public void onSuccess(Object object) {
        if(getContext()!=null && object instanceof AggregateDoctorDataResponse){
            AggregateDoctorDataResponse bean = (AggregateDoctorDataResponse)object;
            // The aggregate data gives the first value of the prepaid flag. The prepaid mapping
            // requested later in loadCompletePageData overrides it.
            SELECTED_QUEUE_HAS_PREPAID_BOOKING = bean.getSelectedQueueSlotData().isPrepaidBooking();
            // Caches the id of the queue whose slot data came with this response.
            DataCacheManager.getInstance(getContext()).storeData("queue_id",bean.getSelectedQueueSlotData().getParentBookingQueueId());
            loadCompletePageData(object,1);
        }else if(getContext()!=null && object instanceof FavoriteStatusSetResponseBean){
            FavoriteStatusSetResponseBean bean = (FavoriteStatusSetResponseBean) object;
            mAggregatedDoctorResponse.getDoctorInfo().setFavourite(bean.isResult());
            if(bean.isResult()){
                FAVORITE_COUNT++;
                favorites.setText(FAVORITE_COUNT+"");
                canClosePage = true;
            }else{
                FAVORITE_COUNT--;
                FAVORITE_COUNT = FAVORITE_COUNT == 0 ? 0 :  FAVORITE_COUNT;
                favorites.setText(FAVORITE_COUNT+"");
                canClosePage = false;
            }

        }else if(getContext()!=null && object instanceof ArrayList && ((ArrayList)object).size()>0 && ((ArrayList)object).get(0) instanceof AggregateDoctorDataResponse.SlotDetails){
            mAwaitingSlotReply = false;
            mSlotDataList = (ArrayList<AggregateDoctorDataResponse.SlotDetails>) object;
            unSubscribeSlotSubscriptions();
            mAggregatedDoctorResponse.getSelectedQueueSlotData().setSlotDetails((ArrayList<AggregateDoctorDataResponse.SlotDetails>) object);
            mAggregatedDoctorResponse.getSelectedQueueSlotData().setMainSlotDetails(null);
            if(object == null || ((ArrayList)object).size() == 0){
                mAggregatedDoctorResponse.getSelectedQueueSlotData().setSlotDetails(new ArrayList<AggregateDoctorDataResponse.SlotDetails>());
            }
            updateSlotSubscriptionTopic(2);
            loadAvailableSlots();
        }else if(getContext()!=null && object instanceof ArrayList && ((ArrayList)object).size()>0 && ((ArrayList)object).get(0) instanceof AggregateDoctorDataResponse.MainSlotDetails){
            mAwaitingSlotReply = false;
            mAggregatedDoctorResponse.getSelectedQueueSlotData().setMainSlotDetails((ArrayList<AggregateDoctorDataResponse.MainSlotDetails>) object);
            mAggregatedDoctorResponse.getSelectedQueueSlotData().setSlotDetails(null);
            if(object == null || ((ArrayList)object).size() == 0){
                mAggregatedDoctorResponse.getSelectedQueueSlotData().setMainSlotDetails(new ArrayList<AggregateDoctorDataResponse.MainSlotDetails>());
            }
            updateSlotSubscriptionTopic(3);
            loadCustomBookingSlots();
        }else if(getContext()!=null && object instanceof ArrayList && ((ArrayList)object).size()>0 && ((ArrayList)object).get(0) instanceof EntityContactBean){
            ArrayList<String> contactList = new ArrayList<>();
            contactList.addAll(((EntityContactBean)((ArrayList)object).get(0)).getMobileNumber());
            for (int k=0;k<contactList.size();k++){
                contactList.set(k,"+91 "+contactList.get(k));
            }
            contactList.addAll(((EntityContactBean)((ArrayList)object).get(0)).getLandlineNumber());
             showContactSheet(contactList);
        }else if(getContext()!= null && (object instanceof ArrayList && ((ArrayList)object).size()>0 && ((ArrayList)object).get(0) instanceof CheckupTypeBean)){
             checkupTypeBeans = new ArrayList<CheckupTypeBean>((ArrayList<CheckupTypeBean>) object);
        }else if(getContext()!=null && object instanceof ArrayList && mAwaitingSlotReply){
            // Only an empty reply to a pending slot request empties the slots.
            mAwaitingSlotReply = false;
            mSlotDataList = (ArrayList<AggregateDoctorDataResponse.SlotDetails>) object;
            unSubscribeSlotSubscriptions();
            mAggregatedDoctorResponse.getSelectedQueueSlotData().setSlotDetails((ArrayList<AggregateDoctorDataResponse.SlotDetails>) object);
            // For an empty reply, the list for the selected queue's kind, flat or main slots, is
            // set to a new empty list. The loader below then shows the no-slots view.
            if(object == null || ((ArrayList)object).size() == 0) {
                if(!mOPDListAdapter.getItemSelected().isCustomBooking()) {
                    mAggregatedDoctorResponse.getSelectedQueueSlotData().setSlotDetails(new ArrayList<AggregateDoctorDataResponse.SlotDetails>());
                }else{
                    mAggregatedDoctorResponse.getSelectedQueueSlotData().setMainSlotDetails(new ArrayList<AggregateDoctorDataResponse.MainSlotDetails>());
                }
            }
            updateSlotSubscriptionTopic(4);
            if(mOPDListAdapter!=null && mOPDListAdapter.getItemSelected().isCustomBooking()) {
                loadAvailableSlots();
            }else{
                loadCustomBookingSlots();
            }
        }else if(getContext()!=null && object instanceof AggregateDoctorDataResponse.SelectedQueueSlotData){
            AggregateDoctorDataResponse.SelectedQueueSlotData data = (AggregateDoctorDataResponse.SelectedQueueSlotData)object;
            if(data.getSlotDetails() != null){
                unSubscribeSlotSubscriptions();
                mAggregatedDoctorResponse.setSelectedQueueSlotData((AggregateDoctorDataResponse.SelectedQueueSlotData) object);
                loadCompletePageData(mAggregatedDoctorResponse,2);
            }else if (data.getMainSlotDetails() != null){
                unSubscribeSlotSubscriptions();
                mAggregatedDoctorResponse.setSelectedQueueSlotData((AggregateDoctorDataResponse.SelectedQueueSlotData) object);
                loadCompletePageData(mAggregatedDoctorResponse,3);
            }
        }else if(getContext()!=null && object instanceof ServerTimeResponseBean){
            ServerTimeResponseBean bean = (ServerTimeResponseBean)object;
            // The server time is parsed as epoch milliseconds. For example, a server 5 minutes
            // ahead of the device falls inside both strict bounds and the booking sheet opens. A
            // server 11 minutes ahead opens the mismatch sheet, which cannot be cancelled.
            long l = Long.parseLong(bean.getCurrentServerTimeAtUTC());
            Calendar cal = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Booking is allowed only when the device clock is within 10 minutes of the server clock
            if(l < cal.getTimeInMillis()+(60*10*1000) && l > cal.getTimeInMillis()-(60*10*1000)){
                showBookingSelectionSheet();
            }else{
                ServerTimeMissmatchBottomSheet serverTimeMissmatchBottomSheet = new ServerTimeMissmatchBottomSheet();
                serverTimeMissmatchBottomSheet.setCancelable(false);
                serverTimeMissmatchBottomSheet.hideCancelButton();
                serverTimeMissmatchBottomSheet.show(getChildFragmentManager(), "ServerTimeMissmatchBottomSheet");
            }
        }else if(getContext()!=null && object instanceof ConsultationChargesBean){
            ConsultationChargesBean responseBean = (ConsultationChargesBean) object;
            double consultationCharges = responseBean.getConsultationCharges();

            if (consultationCharges != 0) {
                consultDoctor.setVisibility(View.VISIBLE);
            }else{
                consultDoctor.setVisibility(View.GONE);
            }

        }else if(getContext()!=null && object instanceof InitiateChatPaymentRequestBean){
            InitiateChatPaymentRequestBean bookingId = (InitiateChatPaymentRequestBean)object;
            if (bookingId.getChatStatus().equals("OPEN")) {
                flagOpenChat=true;
                getDoctorDetails();
            }else {
                flagOpenChat = false;
                getDoctorDetails();
            }
        }else if(getContext()!=null && object instanceof DoctorResponseBean){
            DoctorResponseBean bean = (DoctorResponseBean)object;
            DataCacheManager.getInstance(getContext()).storeData("doctor_mobile", ""+bean.getUserInfo().getMobileNumber());
            DataCacheManager.getInstance(getContext()).storeData("+91"+bean.getUserInfo().getMobileNumber(), bean.getDoctorId());
            ConsultationModel model = new ConsultationModel();
            model.setDoctorId(bean.getDoctorId());
            model.setDoctorMobileNumber(bean.getUserInfo().getMobileNumber());
            model.setDoctorName(bean.getUserInfo().getFirstName()+" "+bean.getUserInfo().getLastName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("CONSULTATION_PAYLOAD", model);
            if(flagOpenChat) {
                ChatFragment fragment = new ChatFragment();
                fragment.setArguments(bundle);
                mMasterFragment.loadFragment(fragment, true);
            }else{
                ConsultationBotomSheetFragment fragment = new ConsultationBotomSheetFragment();
                Bundle bundle1 = new Bundle();
                // The consultation sheet gets the doctor bean with its favourite count refreshed,
                // as text, from the loaded data.
                mSelectedDoctorBean.setFavouriteCount(mAggregatedDoctorResponse.getDoctorInfo().getFavouriteCount() + "");
                bundle1.putSerializable("payload", mSelectedDoctorBean);
                bundle1.putSerializable("CONSULTATION_PAYLOAD", model);
                fragment.setArguments(bundle1);
                fragment.show(mMasterFragment, getChildFragmentManager(), "ConsultationBotomSheetFragment");
            }
            isBookingClick = false;

        }else if(getContext() != null && object instanceof PrepaidBookingQueueMappingOutputBean){
            PrepaidBookingQueueMappingOutputBean mBean = (PrepaidBookingQueueMappingOutputBean)object;
            if(mBean.getIsEnabled()){
                SELECTED_QUEUE_HAS_PREPAID_BOOKING = true;
                bean = (PrepaidBookingQueueMappingOutputBean) object;
            }else{
                SELECTED_QUEUE_HAS_PREPAID_BOOKING = false;
                bean = (PrepaidBookingQueueMappingOutputBean) object;
            }
            if(mOpdCustomSlotAdapter!=null){
                mOpdCustomSlotAdapter.notifyDataSetChanged();
            }
            if(mOpdSlotAdapter!=null) {
                mOpdSlotAdapter.notifyDataSetChanged();
            }
        }else if(getContext() != null && object instanceof VideoNoteResponseDto){
            showNotesIfAvailable((VideoNoteResponseDto)object);
        }

    }
    /**
     * Fetches the doctor by the cached "doctor_id". The reply arrives as DoctorResponseBean.
     */
    private void getDoctorDetails() {

        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        mFindDoctorService.getDoctorById(DataCacheManager.getInstance(getContext()).getData("doctor_id"),mQupNetworkManager);
    }

    /**
     * Runs only while the fragment is attached. The cached "mobile_number" goes through
     * Long.valueOf, so a missing or non-numeric value throws NumberFormatException. The reply
     * decides whether the consult button is shown.
     */
    private void getConsultationCharge() {
        if(isAdded()){
            QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            FindDoctorServiceInterface mFindDoctorService = mQupNetworkManager.getBaseAdapter(requireContext()).create(FindDoctorServiceInterface.class);
            Long patientMobileNumber = Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number"));
            ConsultationChargesDTO consultationChargesDTO=new ConsultationChargesDTO();
            consultationChargesDTO.setPatientMobileNumber(patientMobileNumber);
            consultationChargesDTO.setDoctorId(DataCacheManager.getInstance(getContext()).getData("doctor_id"));
            mFindDoctorService.getApointmentCharges(consultationChargesDTO,mQupNetworkManager);
        }
    }

    /**
     * Opens the booking sheet for the flat slot at SELECTED_SLOT_POSITION, but only while a
     * position is pending and the fragment is attached. The sheet gets the page data, the checkup
     * types and, when prepaid is on, the prepaid mapping. The position is reset to -1 afterwards
     * so a later server-time reply does not open it again.
     */
    private void showBookingSelectionSheet() {
        if(SELECTED_SLOT_POSITION>=0){
            if(isAdded()) {
                BookingSchedulingBottomSheet bottomSheet = new BookingSchedulingBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", mAggregatedDoctorResponse);
                CheckupTypeListBean checkupTypeListBean = new CheckupTypeListBean();
                checkupTypeListBean.setCheckupTypeBeans(checkupTypeBeans);
                bundle.putSerializable("checkup_type", checkupTypeListBean);
                if(SELECTED_QUEUE_HAS_PREPAID_BOOKING){
                    bundle.putBoolean("has prepaid booking",SELECTED_QUEUE_HAS_PREPAID_BOOKING);
                    bundle.putSerializable("prepaid payload",bean);
                }
                // The two-line custom date label is joined with a space. Today and tomorrow
                // replace it with their string resources.
                String mDaySlected = mSelectDate.getText().toString().replace("\n", " ");
                switch (mDatetabSelected){
                    case TODAY:
                        mDaySlected = getString(R.string.today);
                        break;
                    case TOMORROW:
                        mDaySlected = getString(R.string.tomorrow);
                        break;
                    case PLUS2:
                        break;
                    case PLUS3:
                        break;
                    case FUTURE_DATE:
                        break;
                }
                // The label is "<day> • <time range>", with the range built by
                // Utils.getTimeDetails from the start and end seconds after midnight, passed as
                // strings. The position must index mOpdSlotAdapter's current list.
                bundle.putString("payloadnew", mDaySlected + " • " + Utils.getTimeDetails(mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getOpdStartTimeSecsFromMidnight() + "", mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getOpdEndTimeSecsFromMidnight() + ""));
                bundle.putString("coming_from_payload", mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getBookingDailySlotId());
                bundle.putBoolean("booking_slot_time",mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).isShowMorningIcon());

                bottomSheet.setArguments(bundle);
                bottomSheet.show(getChildFragmentManager(), "BookingSchedulingBottomSheet");
                SELECTED_SLOT_POSITION = -1;
            }
        }

    }

    /**
     * Custom-slot version of the booking sheet. The adapter passes the tapped slot itself, so no
     * position is involved and no server-time check happens first.
     */
    private void showCustomBookingSelectionSheet(AggregateDoctorDataResponse.SlotDetails mSlot) {
        if(isAdded()){
            BookingSchedulingBottomSheet bottomSheet = new BookingSchedulingBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload",mAggregatedDoctorResponse);
            CheckupTypeListBean checkupTypeListBean = new CheckupTypeListBean();
            checkupTypeListBean.setCheckupTypeBeans(checkupTypeBeans);
            bundle.putSerializable("checkup_type",checkupTypeListBean);
            if(SELECTED_QUEUE_HAS_PREPAID_BOOKING){
                bundle.putBoolean("has prepaid booking",SELECTED_QUEUE_HAS_PREPAID_BOOKING);
                bundle.putSerializable("prepaid payload",bean);
            }
            String mDaySlected = mSelectDate.getText().toString().replace("\n", " ");
            switch (mDatetabSelected){
                case TODAY:
                    mDaySlected = getString(R.string.today);
                    break;
                case TOMORROW:
                    mDaySlected = getString(R.string.tomorrow);
                    break;
                case PLUS2:
                    break;
                case PLUS3:
                case FUTURE_DATE:
                    break;
            }
            bundle.putString("payloadnew",mDaySlected + " • " + Utils.getTimeDetails(mSlot.getOpdStartTimeSecsFromMidnight()+"",mSlot.getOpdEndTimeSecsFromMidnight()+""));
            bundle.putString("coming_from_payload",mSlot.getBookingDailySlotId());
            bundle.putBoolean("booking_slot_time",mSlot.isShowMorningIcon());
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getChildFragmentManager(),"BookingSchedulingBottomSheet");
        }
    }

    /**
     * The reply arrives as ServerTimeResponseBean, whose check decides whether booking may
     * continue.
     */
    public void getServerTime() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface mDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        mDoctorService.getServerTime(mQupNetworkManager);
    }
    /**
     * The reply arrives as VideoNoteResponseDto, or as error code NNFE002, which still renders the
     * text notes.
     */
    public void getMediaNote(String parentBookingQueueId) {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface mDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        mDoctorService.getMediaClinicNote(parentBookingQueueId,mQupNetworkManager);
    }

    /**
     * Opens a sheet listing the given numbers. Choosing one starts ACTION_DIAL, which opens the
     * dialer with the number filled in rather than placing the call.
     */
    private void showContactSheet(ArrayList<String> list) {
        ContactBottomSheetDialog contactBottomSheetDialog = new ContactBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("payload",getString(R.string.callClinicText));
        contactBottomSheetDialog.setArguments(bundle);
        contactBottomSheetDialog.setmInterface(new contactInterface() {
            @Override
            public void onCall(String contact) {
                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+contact)));
            }

            @Override
            public void oneEmail(String email) {

            }
        });
        contactBottomSheetDialog.setmList(list);
        contactBottomSheetDialog.show(getChildFragmentManager(),"ContactBottomSheetDialog");

    }

    /**
     * Applies aggregate data to the whole page. It requests the consultation charge, keeps the
     * visible queues, and marks the queue at index as selected. It stores the data, resets the
     * favorites, and rebuilds the queue strip. It then fetches the prepaid mapping, media notes
     * and checkup types, subscribes again, and loads the flat or custom slots. With no visible
     * queues it only hides the date strip and slot area and shows the no-clinic message.
     */
    private void loadCompletePageData(Object object, int step) {
        getConsultationCharge();
        AggregateDoctorDataResponse bean = (AggregateDoctorDataResponse)object;

        ArrayList<AggregateDoctorDataResponse.BookingQueueInfoList> bookingQueueList = bean.getBookingQueueList();
        ArrayList<AggregateDoctorDataResponse.BookingQueueInfoList> mSelectedOpdList = new ArrayList<>();
        // Keep only the queues that may be shown to patients
        for(int i=0;i< bookingQueueList.size();i++){
            if(!bookingQueueList.get(i).isDoNotShowOnPatientSide()){
                mSelectedOpdList.add(bookingQueueList.get(i));
            }
        }
        if (mSelectedOpdList.size()>0){

            mOpdSlotParent.setVisibility(View.VISIBLE);
            mNoClinicSelected.setVisibility(View.GONE);
            for(int i=0;i< mSelectedOpdList.size();i++){
                // Flags exactly the queue at index. If index is not less than the list size, no
                // queue is flagged.
                if (i!=index){
                    mSelectedOpdList.get(i).setSelected(false);
                }else {
                    mSelectedOpdList.get(index).setSelected(true);
                }
            }

            // The server's count replaces the local count on every load.
            FAVORITE_COUNT = bean.getDoctorInfo().getFavouriteCount();
            mAggregatedDoctorResponse = bean;
            mSlotDataList = mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails();
            if(mAggregatedDoctorResponse.getDoctorInfo().isFavourite()){
                canClosePage = true;
            }else {
                canClosePage = false;
            }
            favorites.setText(FAVORITE_COUNT+"");
            boolean isFavorite = bean.getDoctorInfo().isFavourite();

            if (mAggregatedDoctorResponse != null) {
                if(mAggregatedDoctorResponse.getEntityInfo() != null) {
                    // Replaces the earlier click listener on location_button, so taps here open
                    // the clinic address sheet for this entity.
                    location_button.setOnClickListener(view -> {
                        DoctorEntityAddressBottomSheetFragment addressFragment = new DoctorEntityAddressBottomSheetFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("payload", mAggregatedDoctorResponse.getEntityInfo().getEntityId());
                        addressFragment.setArguments(bundle);
                        addressFragment.show(getChildFragmentManager(), "DoctorEntityAddressBottomSheetFragment");
                    });
                }
            }
            // Shown as "Area (Name)".
            String ClinicLocation = bean.getEntityInfo().getEntityArea()+" ("+bean.getEntityInfo().getEntityName()+")";

            mAreaName.setText(ClinicLocation);
            // The queue strip is shown only when there are at least two visible queues.
            if (mSelectedOpdList.size()<=1){
                mClinicDetailsParent.setVisibility(View.GONE);
            }else {
                mClinicDetailsParent.setVisibility(View.VISIBLE);
            }

            mOPDListAdapter = new DoctorOpdSlitListAdapter(getActivity(),mSelectedOpdList,this);
            mOpdList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            mOpdList.setAdapter(mOPDListAdapter);
            // Only a page with no queue chosen yet takes the id and label from the selected-queue
            // data.
            if(SELECTED_OPD_PARENT_BOOKING_ID == null){
                setSelectedOpdId();
            }

            getPrepaidBookingQueueMapping(SELECTED_OPD_PARENT_BOOKING_ID);

            String startTime = bean.getSelectedQueueSlotData().getOnlineBookingStartTimeSecsFromMidnight()+"";
            // The start is given in seconds after midnight. For example, 34200 seconds after
            // today's midnight is "09:30 AM".
            String fromTime = DateTime.now().withTimeAtStartOfDay().plusSeconds(Integer.parseInt(startTime)).toLocalTime().toString("hh:mm a", Locale.ENGLISH);
            // Prefers the last name with its prefix and falls back to the full name for the
            // booking-start text.
            String lastName = mAggregatedDoctorResponse.getDoctorInfo().getDoctorLastNameWithPrefix() != null ? mAggregatedDoctorResponse.getDoctorInfo().getDoctorLastNameWithPrefix() : mAggregatedDoctorResponse.getDoctorInfo().getDoctorFullName();
            mBookingOpensAt.setText(requireContext().getString(R.string.booking_starts_at, lastName,fromTime));
            mInformationText.setText(requireContext().getString(R.string.clinic_begins_at,  mAggregatedDoctorResponse.getDoctorInfo().getDoctorLastNameWithPrefix(),fromTime));
            getMediaNote(mOPDListAdapter.getItemSelected().getBookingQueueId());
            // Must be set before getCheckUpType and the slot loaders below, because both choose
            // their path from it.
            IS_OPD_QUEUE_CUSTOM = mOPDListAdapter.getItemSelected().isCustomBooking();
            // Drops any topics of the data just replaced, then subscribes to the open slots of the
            // new data.
            unSubscribeSlotSubscriptions();
            updateSlotSubscriptionTopic(5);
            getCheckUpType();
            if(!IS_OPD_QUEUE_CUSTOM)
            {
                mSlotContainer.setBackground(null);
                loadAvailableSlots();
            }else{
                mSlotContainer.setBackground(null);
                loadCustomBookingSlots();
            }

            today_tomo.setVisibility(View.VISIBLE);
        }else{
            today_tomo.setVisibility(View.GONE);
            mOpdSlotParent.setVisibility(View.GONE);
            mNoClinicSelected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches checkup types for the selected queue's parent id, using the custom or normal
     * endpoint from IS_OPD_QUEUE_CUSTOM. It does nothing until page data exists.
     */
    private void getCheckUpType() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface mDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        if(mAggregatedDoctorResponse != null ) {
            String mParentBookingQueueId =  mAggregatedDoctorResponse.getSelectedQueueSlotData().getParentBookingQueueId();
            if (IS_OPD_QUEUE_CUSTOM) {
                mDoctorService.getCustomAllCheckUpType(mParentBookingQueueId, mQupNetworkManager);
            } else {
                mDoctorService.getNormalAllCheckUpType(mParentBookingQueueId, mQupNetworkManager);
            }
        }

    }

    /**
     * Shows main slots, hiding cancelled ones unless all are cancelled. For example, with 3 slots
     * and 1 cancelled the 2 others are shown; with 2 of 2 cancelled both are shown. A null list
     * leaves the selection empty. The adapter is rebuilt on every call, and tapping a slot opens
     * the custom booking sheet.
     */
    private void loadCustomBookingSlots() {
        ArrayList<AggregateDoctorDataResponse.MainSlotDetails> list = mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails();

        ArrayList<AggregateDoctorDataResponse.MainSlotDetails> mSelectedSlots = new ArrayList<>();
        ArrayList<AggregateDoctorDataResponse.MainSlotDetails> mCancelledSlot = new ArrayList<>();
        ArrayList<AggregateDoctorDataResponse.MainSlotDetails> mActiveSlot= new ArrayList<>();
        if(list !=null){
            for(int i=0;list.size()>i;i++){

                if(list.get(i).getOpdSlotStatus().equals("CANCELLED")){
                    mCancelledSlot.add(list.get(i));
                }else {
                    mActiveSlot.add(list.get(i));
                }
            }
            // Show cancelled slots only when every slot is cancelled
            if (list.size()==mCancelledSlot.size()){
                mSelectedSlots = new ArrayList(mCancelledSlot);
            }else {
                mSelectedSlots = new ArrayList(mActiveSlot);
            }
        }

        mOpdCustomSlotAdapter = new CustomSlotBookingQueueAdapter(getActivity(),mSelectedSlots,(slot) -> {
            showCustomBookingSelectionSheet(slot);
        },SELECTED_QUEUE_HAS_PREPAID_BOOKING);
        mOpdSlotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOpdSlotList.setAdapter(mOpdCustomSlotAdapter);
        // With nothing to show, the no-slots card replaces the info area.
        if(mAggregatedDoctorResponse.getSelectedQueueSlotData().getMainSlotDetails() == null || mSelectedSlots.size() == 0){
            mNoSlotsAvailBleView.setVisibility(View.VISIBLE);
            mInforParent.setVisibility(View.GONE);
            // The selected date is shown in the Asia/Kolkata time zone in "dd-MMM-yyyy" form.
            DateTime dt = DateTime.parse(OPD_DATE_SELECTED).toDateTime(DateTimeZone.forID("Asia/Kolkata"));
            mNoSlotsMessage.setText(String.format(requireContext().getString(R.string.no_slot_available_message),dt.toString("dd-MMM-yyyy",Locale.ENGLISH)));
        }else{
            mNoSlotsAvailBleView.setVisibility(View.GONE);
            mInforParent.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Builds the note media list. It starts with a text placeholder when a leave or instruction
     * note exists, then adds image and video URLs. If the list is non-empty it stores it on the
     * queue notes and opens the notes sheet. The leave and instruction cards on the page are
     * filled either way.
     */
    private void showNotesIfAvailable(VideoNoteResponseDto bean) {
        ArrayList<TempVideoNote> mMediaNotes = new ArrayList<>();

        if ((mAggregatedDoctorResponse.getSelectedQueueSlotData().getQueueNotes().getINSTRUCTIONS() != null) || (mAggregatedDoctorResponse.getSelectedQueueSlotData().getQueueNotes().getLEAVE() != null)){
            mMediaNotes.add(new TempVideoNote("test", MEDIATYPE.TEXT.name()));
        }

        // The error path passes a VideoNoteResponseDto built with no arguments: its resource list
        // is empty.
        if (bean.getQueueNoteResources().size() > 0){
            for (int i=0;i<bean.getQueueNoteResources().size();i++){
                if (bean.getQueueNoteResources().get(i).getNoteType().equals(MEDIATYPE.IMAGE.name())){
                    // Builds a download URL from the S3 path with ".png" replaced by "/", then the
                    // note type appended. For example, "q1/a.png" gives base_url +
                    // "custom-booking-admin/queue/note/download/q1/a/IMAGE".
                    mMediaNotes.add(new TempVideoNote(getString(R.string.base_url) + "custom-booking-admin/queue/note/download/" + bean.getQueueNoteResources().get(i).getS3Path().replace(".png","/") + bean.getQueueNoteResources().get(i).getNoteType(), MEDIATYPE.IMAGE.name()));
                }else if (bean.getQueueNoteResources().get(i).getNoteType().equals(MEDIATYPE.VIDEO.name())){
                    // Videos follow the same scheme, with ".mp4" replaced instead.
                    mMediaNotes.add(new TempVideoNote(getString(R.string.base_url) + "custom-booking-admin/queue/note/download/" + bean.getQueueNoteResources().get(i).getS3Path().replace(".mp4","/") + bean.getQueueNoteResources().get(i).getNoteType(), MEDIATYPE.VIDEO.name()));
                }
            }
        }
        if (mMediaNotes.size()>0) {
            mAggregatedDoctorResponse.getSelectedQueueSlotData().getQueueNotes().setMediaUrls(new ArrayList<>(mMediaNotes));
            if (isAdded()) {
                DoctorNotesBottomSheet doctorNotesBottomSheet = new DoctorNotesBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", mAggregatedDoctorResponse.getSelectedQueueSlotData().getQueueNotes());
                bundle.putSerializable("user_doctor_bean", mAggregatedDoctorResponse.getDoctorInfo());
                doctorNotesBottomSheet.setArguments(bundle);
                doctorNotesBottomSheet.setCancelable(true);
                doctorNotesBottomSheet.show(getChildFragmentManager(), "DoctorNotesBottomSheet");
                // Stores 10 as the visited click count each time the notes sheet opens.
                SharedPreferenceHelper.setVisitedSearchDoctClickCount(getContext(), 10);
                // Posted to the main looper so the title is shown on a later pass, after the
                // current work and the sheet transaction are queued.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mNotesTitle.setVisibility(View.VISIBLE);
                    }
                });
            }
        }



        if ((mAggregatedDoctorResponse.getSelectedQueueSlotData().getQueueNotes().getINSTRUCTIONS() == null) && (mAggregatedDoctorResponse.getSelectedQueueSlotData().getQueueNotes().getLEAVE() == null)){
            mINstructionNotesParentCard.setVisibility(View.GONE);
            mLeaveNotesParentCard.setVisibility(View.GONE);
            mNotesTitle.setVisibility(View.GONE);
        }else {
            BookingNotesResponseBean mQueueNotes = mAggregatedDoctorResponse.getSelectedQueueSlotData().getQueueNotes();
            if (mQueueNotes.getLEAVE() != null){
                mLeaveNotesParentCard.setVisibility(View.VISIBLE);
                mLeavesTitle.setText(mQueueNotes.getLEAVE().getNoteTypeDisplayName());
                // The leave note's array holds the duration at index 0 and the content at index 1.
                mLeavesNotesContent.setText(mQueueNotes.getLEAVE().getNotes()[1]);
                mLeavesDuration.setText(mQueueNotes.getLEAVE().getNotes()[0]);
            }else {
                mLeaveNotesParentCard.setVisibility(View.GONE);
            }

            if (mQueueNotes.getINSTRUCTIONS() != null){
                mINstructionNotesParentCard.setVisibility(View.VISIBLE);
                mInstructionTitle.setText(mQueueNotes.getINSTRUCTIONS().getNoteTypeDisplayName());
                if (!mQueueNotes.getINSTRUCTIONS().getNotes()[0].isEmpty()){
                    // Instructions arrive with literal "\n" separators; render each as a bullet
                    String[] content = mQueueNotes.getINSTRUCTIONS().getNotes()[0].split("\\\\n");
                    String text = "";
                    if(content.length>1) {
                        for (int i = 0; i < content.length; i++) {
                            text += "• " + content[i] + "\n\n";
                        }

                        mInstructionNotesContent.setText(text);
                    }else {
                        mInstructionNotesContent.setText("• "+mQueueNotes.getINSTRUCTIONS().getNotes()[0]);
                    }
                }else {
                    // An empty instruction text is set as it is, with no bullet.
                    mInstructionNotesContent.setText(mQueueNotes.getINSTRUCTIONS().getNotes()[0]);
                }
            }else {
                mINstructionNotesParentCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flat counterpart of loadCustomBookingSlots, with the same cancelled-slot rule and the same
     * no-slots handling. The adapter reports join taps back to this fragment through
     * onJoinQueueClicked and onJoinWaitingListClicked.
     */
    private void loadAvailableSlots() {

        ArrayList<AggregateDoctorDataResponse.SlotDetails> list = mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails();

        ArrayList<AggregateDoctorDataResponse.SlotDetails> mSelectedSlots = new ArrayList<>();
        ArrayList<AggregateDoctorDataResponse.SlotDetails> mCancelledSlot = new ArrayList<>();
        ArrayList<AggregateDoctorDataResponse.SlotDetails> mActiveSlot= new ArrayList<>();
        if(list !=null){
            for(int i=0;list.size()>i;i++){

                if(list.get(i).getOpdSlotStatus().equals("CANCELLED")){
                    mCancelledSlot.add(list.get(i));
                }else {
                    mActiveSlot.add(list.get(i));
                }
            }
            if (list.size()==mCancelledSlot.size()){
                mSelectedSlots = new ArrayList(mCancelledSlot);
            }else {
                mSelectedSlots = new ArrayList(mActiveSlot);
            }
        }
        // The adapter is rebuilt on each call with the prepaid flag as it is at that moment.
        mOpdSlotAdapter = new DoctorProfileSlotAdapter(getActivity(),mSelectedSlots,SELECTED_QUEUE_HAS_PREPAID_BOOKING);
        mOpdSlotAdapter.setSlotListner(this);
        mOpdSlotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOpdSlotList.setAdapter(mOpdSlotAdapter);
        if(mAggregatedDoctorResponse.getSelectedQueueSlotData().getSlotDetails() == null || mSelectedSlots.size() ==0){
            mNoSlotsAvailBleView.setVisibility(View.VISIBLE);
            mInforParent.setVisibility(View.GONE);
            DateTime dt = DateTime.parse(OPD_DATE_SELECTED).toDateTime(DateTimeZone.forID("Asia/Kolkata"));
            mNoSlotsMessage.setText(String.format(requireContext().getString(R.string.no_slot_available_message),dt.toString("dd-MMM-yyyy",Locale.ENGLISH)));
        }else{
            mNoSlotsAvailBleView.setVisibility(View.GONE);
            mInforParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disconnects MQTT while the page is hidden. onResume connects again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMqttManager != null) {
            if (mMqttManager.isConnected) {
                mMqttManager.disconnect();
            }
        }

    }

    /**
     * Handles only ErrorBean replies. NNFE002 still renders the text notes, using an empty media
     * response. PBQM001 turns prepaid booking off. Any other code leaves the page as it is.
     */
    @Override
    public void onError(Object object) {
        if(object instanceof ErrorBean){
            if(((ErrorBean)object).getError_code().equals("NNFE002")){
                showNotesIfAvailable(new VideoNoteResponseDto());
            }else if(((ErrorBean)object).getError_code().equals("PBQM001")){
                SELECTED_QUEUE_HAS_PREPAID_BOOKING = false;
            }
        }
    }

    /**
     * Acts only when the tapped queue's id differs from the current one. It records the position,
     * highlights the queue, and caches the queue id. It then refreshes the prepaid mapping, sets
     * the custom flag and label, and resets to today before fetching that queue's slot data.
     */
    @Override
    public void onOpdQueueSelected(int pos) {
        if(mOPDListAdapter!=null) {
            AggregateDoctorDataResponse.BookingQueueInfoList item = mOPDListAdapter.getItem(pos);
            if (SELECTED_OPD_PARENT_BOOKING_ID != item.getBookingQueueId()) {
                index = pos;
                mOPDListAdapter.setItemSelected(pos);
                SELECTED_OPD_PARENT_BOOKING_ID = item.getBookingQueueId();
                DataCacheManager.getInstance(getContext()).storeData("queue_id", SELECTED_OPD_PARENT_BOOKING_ID);
                getPrepaidBookingQueueMapping(SELECTED_OPD_PARENT_BOOKING_ID);
                IS_OPD_QUEUE_CUSTOM = item.isCustomBooking();
                mCheckupLabel.setText(item.getName());
                setTodaySelected();
                getDoctorQueueData(mOPDListAdapter.getItem(pos).getBookingQueueId(),mOPDListAdapter.getItem(pos).isCustomBooking());
            }
        }
    }

    /**
     * Fetches slot data for one queue from the flat or custom endpoint, and only after page data
     * exists. The reply arrives as SelectedQueueSlotData.
     */
    private void getDoctorQueueData(String mSelectedQueueID,boolean mIsCUstomSlot) {

        if(mAggregatedDoctorResponse != null){
            QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            FindDoctorServiceInterface mFindDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
            if(!mIsCUstomSlot) {
                mFindDoctorService.getDoctorDataForOpdSlot(mSelectedQueueID, mQupNetworkManager);
            }else{
                mFindDoctorService.getDoctorDataForCustomOpdSlot(mSelectedQueueID, mQupNetworkManager);
            }
        }

    }

    /**
     * If any queue in the full list is flagged selected, takes the id and name from the
     * selected-queue data, not from the flagged item. If none is flagged, the id stays null.
     */
    public void setSelectedOpdId() {
        for(int i = 0;i<mAggregatedDoctorResponse.getBookingQueueList().size();i++){
            if(mAggregatedDoctorResponse.getBookingQueueList().get(i).isSelected()){
                SELECTED_OPD_PARENT_BOOKING_ID = mAggregatedDoctorResponse.getSelectedQueueSlotData().getParentBookingQueueId();
                mCheckupLabel.setText(mAggregatedDoctorResponse.getSelectedQueueSlotData().getQueueName());
                break;
            }
        }
    }

    /**
     * Sends the current queue id and OPD_DATE_SELECTED. mAwaitingSlotReply is set before sending
     * so an empty reply can still be recognised. The custom endpoint is used for custom queues.
     */
    private void getSlotforSelectedDate() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorService = mQupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);

        DoctorBookingSlotSelectionRequestBean doctorBookingSlotSelectionRequest = new DoctorBookingSlotSelectionRequestBean();
        doctorBookingSlotSelectionRequest.setParentBookingQueueId(SELECTED_OPD_PARENT_BOOKING_ID);
        doctorBookingSlotSelectionRequest.setBookingDailySlotDatePerUTCMidnight(OPD_DATE_SELECTED);
        mAwaitingSlotReply = true;
        if(!IS_OPD_QUEUE_CUSTOM) {
            mFindDoctorService.getSlotDetailsForDateSelected(doctorBookingSlotSelectionRequest,mQupNetworkManager);

        }else{
            mFindDoctorService.getCustomSlotDetailsForDateSelected(doctorBookingSlotSelectionRequest,mQupNetworkManager);
        }
    }

    /**
     * Same steps as the single-clinic path in initUiComponents, using the entity chosen in the
     * sheet. A null entity with no page data shows the no-clinic state.
     */
    @Override
    public void onClinicSelected(String mSelectedEntityId) {
        mAllClinicsButton.setVisibility(View.GONE);
        mToday.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
        mTomorrow.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus2.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus3.setTextColor(getResources().getColor(R.color.font_indigo_56));
        if(mSelectedEntityId !=null){
            DataCacheManager.getInstance(getContext()).storeData("entity_id", mSelectedEntityId);
            mOpdSlotParent.setVisibility(View.VISIBLE);
            mNoClinicSelected.setVisibility(View.GONE);
            index=0;
            getDoctorsData(mSelectedEntityId);
            lvDoctorInfo.setVisibility(View.VISIBLE);
            OPD_DATE_SELECTED = new DateTime(DateTimeZone.UTC).withTimeAtStartOfDay().toDateTime(DateTimeZone.getDefault()).toString();
            mDatetabSelected = DATE_TAB_SELECTED.TODAY;
            SELECTED_OPD_PARENT_BOOKING_ID = null;
            mSelectDate.setText("");
            mSelectDate.setTextColor(getResources().getColor(R.color.font_indigo_56));

        }else if(mAggregatedDoctorResponse == null){
            lvDoctorInfo.setVisibility(View.GONE);
            mOpdSlotParent.setVisibility(View.GONE);
            mClinicDetailsParent.setVisibility(View.GONE);
            mNoClinicSelected.setVisibility(View.VISIBLE);
            mINstructionNotesParentCard.setVisibility(View.GONE);
            mNotesTitle.setVisibility(View.GONE);
            mLeaveNotesParentCard.setVisibility(View.GONE);

        }
    }

    /**
     * Opens a date picker on today's date. The earliest day that can be picked is four days from
     * now.
     */
    private void showCalendarFragment() {
        final Calendar cal = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
            this,
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setLocale(Locale.ENGLISH);
        dpd.setMinDate(new DateTime().plusDays(4).toGregorianCalendar());
        dpd.setAccentColor(getResources().getColor(R.color.bg_gradient_start));
        dpd.setCancelColor(getResources().getColor(R.color.light_text_color));
        dpd.show(getChildFragmentManager(), "DatePickerDialog");
    }


    /**
     * The picker's month starts at 0, while Joda's starts at 1, hence the +1; for example, 0 means
     * January. The chosen day's local midnight is converted to UTC, the custom label shows the
     * weekday over "dd MMM", and the tab becomes FUTURE_DATE before slots are fetched.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).withDate(year,monthOfYear+1,dayOfMonth).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
        mSelectDate.setText(new DateTime().withDate(year,monthOfYear+1,dayOfMonth).toString("EEE", Locale.ENGLISH) +"\n"+ new DateTime().withDate(year,monthOfYear+1,dayOfMonth).toString("dd MMM", Locale.ENGLISH));

        mToday.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus2.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus3.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus4.setTextColor(getResources().getColor(R.color.font_indigo_56));
        day_plus5.setTextColor(getResources().getColor(R.color.font_indigo_56));
        mTomorrow.setTextColor(getResources().getColor(R.color.font_indigo_56));
        selected_bar_today.setVisibility(View.GONE);
        selected_bar_tomorrow.setVisibility(View.GONE);
        selected_bar_day_plus2.setVisibility(View.GONE);
        selected_bar_day_plus3.setVisibility(View.GONE);

        selected_bar_day_select_date.setVisibility(View.VISIBLE);

        mSelectDate.setTextColor(getResources().getColor(R.color.tittle_select_indigo));
        mDatetabSelected = DATE_TAB_SELECTED.FUTURE_DATE;
        getSlotforSelectedDate();
    }

    /**
     * Handles one MQTT message. For "patient-event/" topics on a flat queue it finds the slot
     * whose id equals the topic text after "/", for example "abc" in "patient-event/abc". It then
     * updates that slot's time or status on the UI thread through runOnUiThread. Custom queues
     * reload the whole day instead.
     */
    @Override
    public void onMessageReceived(String topic, String message) {
        if(topic.startsWith("patient-event/")){
            MqttResponseBean responseBean = new Gson().fromJson(message, MqttResponseBean.class);
            if(responseBean!=null){
                if(!IS_OPD_QUEUE_CUSTOM) {
                    for (int j = 0; j < mSlotDataList.size(); j++) {
                        if (mSlotDataList.get(j).getBookingDailySlotId().equalsIgnoreCase(topic.split("/")[1])) {

                            // A next-available time in the extra info wins over the event name and
                            // sets the slot's allocated seconds after midnight.
                            if (responseBean.getAdditionalinfo().get("nextAvailableTimeAsSecsFromMidnight") != null) {
                                mSlotDataList.get(j).setOpdTimeAllocatedAsSecsFromMidnight(Integer.parseInt(responseBean.getAdditionalinfo().get("nextAvailableTimeAsSecsFromMidnight")));
                                // Copied into a local because a Java lambda or inner class may
                                // only capture effectively final locals, and j changes with each
                                // pass of the loop.
                                int pos = j;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        mOpdSlotAdapter.updateItem(mSlotDataList);
                                        mOpdSlotAdapter.notifyItemChanged(pos);

                                    }
                                });

                            } else {
                                String mTopicSlotId = topic.split("/")[1];
                                switch (responseBean.getEventName()) {
                                    case "STOP_ONLINE_BOOKING_FOR_SLOT":
                                    case "RESTART_ONLINE_BOOKING_FOR_SLOT":
                                    case "OPD_STATUS_CHANGE":
                                        String displayName = responseBean.getAdditionalinfo().get("opdSlotStatusDisplayName");
                                        String name = responseBean.getAdditionalinfo().get("opdSlotStatus");
                                        int pos = j;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSlotDataList.get(pos).setOpdSlotStatus(name);
                                                mSlotDataList.get(pos).setOpdSlotStatusDisplayName(displayName);
                                                mOpdSlotAdapter.updateItem(mSlotDataList);
                                                mOpdSlotAdapter.notifyItemChanged(pos);
                                            }
                                        });
                                        break;
                                    case "OPD_NEXT_AVAILABLE_TIME_CHANGE":
                                        String nextAvailableTime = responseBean.getAdditionalinfo().get("nextAvailableTimeAsSecsFromMidnight");
                                        int pos1 = j;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSlotDataList.get(pos1).setOpdTimeAllocatedAsSecsFromMidnight(Integer.parseInt(nextAvailableTime));
                                                mOpdSlotAdapter.updateItem(mSlotDataList);
                                                mOpdSlotAdapter.notifyItemChanged(pos1);
                                            }
                                        });
                                        break;
                                }
                            }
                        }
                    }
                }else {
                   // Custom queues are not patched in place; each event re-fetches all slots for
                   // the selected date.
                   getSlotforSelectedDate();
                }
            }
        }else {
            // Other topics are read for stop and restart events, which update the first slot with
            // that id, and for status changes, which go to updateStatusForSlot.
            MqttResponseBean responseBean = new Gson().fromJson(message, MqttResponseBean.class);
            String mTopicSlotId = topic.split("/")[1];
            switch (responseBean.getEventName()) {
                case "STOP_ONLINE_BOOKING_FOR_SLOT":
                case "RESTART_ONLINE_BOOKING_FOR_SLOT":
                    String displayName = responseBean.getAdditionalinfo().get("opdSlotStatusDisplayName");
                    String name = responseBean.getAdditionalinfo().get("opdSlotStatus");
                    for (int i = 0; i < mSlotDataList.size(); i++) {
                        if (mTopicSlotId.equalsIgnoreCase(mSlotDataList.get(i).getBookingDailySlotId())) {
                            int pos = i;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSlotDataList.get(pos).setOpdSlotStatus(name);
                                    mSlotDataList.get(pos).setOpdSlotStatusDisplayName(displayName);
                                    mOpdSlotAdapter.updateItem(mSlotDataList);
                                    mOpdSlotAdapter.notifyItemChanged(pos);
                                }
                            });
                            break;
                        }
                    }
                    break;
                case "OPD_STATUS_CHANGE":
                    updateStatusForSlot(mTopicSlotId,responseBean.getAdditionalinfo().get("opdSlotStatus"));
                    break;

            }
        }
    }

    /**
     * Sets the new status on every slot with the given id, ignoring case, then hands the whole
     * list to the adapter.
     */
    private void updateStatusForSlot(String mTopicSlotId, String mNewStatus) {

        for (int i=0;i<mSlotDataList.size();i++){
            if (mSlotDataList.get(i).getBookingDailySlotId().equalsIgnoreCase(mTopicSlotId)){
                mSlotDataList.get(i).setOpdSlotStatus(mNewStatus);
            }
        }
        mOpdSlotAdapter.changeData(mSlotDataList);
    }

    /**
     * Requests the contact details of the loaded entity as a one-item id array. The reply arrives
     * as a list of EntityContactBean.
     */
    private void getContactDetails() {
        if(mAggregatedDoctorResponse != null && mAggregatedDoctorResponse.getEntityInfo() != null){
            QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            BookingService bookingService = mQupNetworkManager.getBaseAdapter(getActivity()).create(BookingService.class);
            bookingService.getEntityContactDetails(new String[]{mAggregatedDoctorResponse.getEntityInfo().getEntityId()},mQupNetworkManager);
        }
    }

    /**
     * Asks for server time and records the tapped position. The time reply opens the booking sheet
     * for that position when the clocks agree.
     */
    @Override
    public void onJoinQueueClicked(int position) {
        getServerTime();
        SELECTED_SLOT_POSITION = position;
    }

    /**
     * Records the position and reads the cached subscription, which must be present. Prime users
     * see a confirmation whose positive action opens the waitlist sheet and dismisses itself.
     * Other users see the prime offer sheet.
     */
    @Override
    public void onJoinWaitingListClicked(int position) {
        SELECTED_SLOT_POSITION = position;
        SubscriptionBean subscriptionBean = DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean",SubscriptionBean.class);
        if(subscriptionBean.isActivePrimeUser()){
            BookingErrorBottomSheet messageSheet = new BookingErrorBottomSheet();
            messageSheet.setTitle(requireContext().getString(R.string.waitlist_message_title));
            messageSheet.setSubTitle(requireContext().getString(R.string.waitlist_message_content));
            messageSheet.setPositiveAction(new Runnable() {
                @Override
                public void run() {
                    showWaitlistSchedulingSheet();
                    messageSheet.dismiss();
                }
            });
            messageSheet.show(getChildFragmentManager(),"BookingErrorBottomSheet");
        }else{
            new GetPrimeBottomSheet().show(getChildFragmentManager(),"GetPrimeBottomSheet");
        }
    }


    /**
     * Builds the same bundle as the flat booking sheet, minus the prepaid data, and marks it with
     * is_data_for_waitlist. Here SELECTED_SLOT_POSITION is not reset afterwards.
     */
    private void showWaitlistSchedulingSheet() {
        BookingSchedulingBottomSheet bottomSheet = new BookingSchedulingBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload",mAggregatedDoctorResponse);
        CheckupTypeListBean checkupTypeListBean = new CheckupTypeListBean();
        checkupTypeListBean.setCheckupTypeBeans(checkupTypeBeans);
        bundle.putSerializable("checkup_type",checkupTypeListBean);
        String mDaySlected = mSelectDate.getText().toString().replace("\n", " ");
        switch (mDatetabSelected){
            case TODAY:
                mDaySlected = getString(R.string.today);
                break;
            case TOMORROW:
                mDaySlected = getString(R.string.tomorrow);
                break;
            case PLUS2:
                break;
            case PLUS3:
                break;
            case FUTURE_DATE:
                break;
        }
        bundle.putString("payloadnew",mDaySlected + " • " + Utils.getTimeDetails(mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getOpdStartTimeSecsFromMidnight()+"", mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getOpdEndTimeSecsFromMidnight()+""));
        bundle.putString("coming_from_payload",mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getBookingDailySlotId());
        bundle.putBoolean("booking_slot_time",mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).isShowMorningIcon());
        bundle.putBoolean("is_data_for_waitlist",true);
        bottomSheet.setArguments(bundle);
        bottomSheet.show(getChildFragmentManager(),"BookingSchedulingBottomSheet");
    }

    /**
     * Nothing happens on a lost connection; the only reconnect is in onResume.
     */
    @Override
    public void onConnectionLost() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

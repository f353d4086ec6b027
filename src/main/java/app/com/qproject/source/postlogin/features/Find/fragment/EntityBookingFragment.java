/*
 * Loads one service's booking queue for a clinic entity and renders clinic details, queue notes
 * and either a normal or a custom slot list. The user can switch between today, tomorrow and a
 * picked date, and each switch refetches slots for that day. Every network reply comes back
 * through onSuccess. It tells replies apart by their runtime type and updates the shared
 * mAggregatedServicesResponse, and slot replies also rebuild the slot adapter. For normal queues
 * it subscribes to one MQTT topic per open slot and patches the slot list in place as slot events
 * arrive. Joining a queue first fetches the server time and opens the scheduling sheet only when
 * the device clock is close to it; joining a waiting list needs an active prime subscription.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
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
import app.com.qproject.source.postlogin.features.Find.adapter.CustomEntitySlotBookingQueueAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.CustomEntitySubSlotListAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityProfileSlotAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeListBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorBookingSlotSelectionRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityContactBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityServicesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.MqttResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.ServerTimeResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingSchedulingBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorNotesBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorProfileBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.GetPrimeBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.MultipleClinicBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.ServerTimeMissmatchBottomSheet;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;

/**
 * This one instance listens for clicks, network replies, clinic selection, the date picker, MQTT
 * messages and slot row buttons, so all those callbacks read and write the same fields below.
 */
public class EntityBookingFragment extends Fragment
        implements View.OnClickListener, NetworkResponseHandler, MultipleClinicBottomSheet.BookingDoctorMultipleClinicSelectListner, DatePickerDialog.OnDateSetListener, MQTTHelper.MQTTCallback, EntityProfileSlotAdapter.BookingSlotEventListner {
    @BindView(R.id.info_button)
    ImageButton mInfoButton;
    /**
     * Checkup types for the current queue, filled by the reply to getCheckUpType. It starts empty,
     * so a scheduling sheet opened before that reply arrives receives an empty list rather than
     * null.
     */
    ArrayList<CheckupTypeBean> checkupTypeBeans = new ArrayList<>();
    @BindView(R.id.area_name)
    TextView mAreaName;
    @BindView(R.id.booking_info_parent)
    RelativeLayout mInforParent;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.date_selector)
    TextView mSelectDate;
    @BindView(R.id.tomorrow)
    TextView mTomorrow;
    @BindView(R.id.bubble_parent)
    BubbleLayout mBubbleInformation;
    private Unbinder unbinder;
    private View mParentView;
    private MasterFragment mMasterFragment;
    @BindView(R.id.today)
    TextView mToday;
    private CaldroidFragment mCalenderFragment;
    /**
     * ISO text of local midnight for the day whose slots are shown. The initial value keeps the
     * device zone, while the tab and picker handlers store the same instant converted to UTC, so
     * its text form depends on which path set it. It is sent as the slot date, parsed back for the
     * no-slot message, and gives the year of a picked date.
     */
    private String OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay().toString();
    /**
     * Active date tab. A repeat tap on the active tab does not refetch, and the scheduling sheets
     * rebuild the booking day from this value.
     */
    private DATE_TAB_SELECTED mDatetabSelected = DATE_TAB_SELECTED.TODAY;
    @BindView(R.id.no_slot_available)
    CardView mNoSlotsAvailBleView;
    @BindView(R.id.no_slots_message)
    TextView mNoSlotsMessage;
    @BindView(R.id.clinic_details_parent)
    RelativeLayout mClinicDetailsParent;
    private boolean canClosePage;
    private final int CALL_REQUEST_CODE = 912;
    @BindView(R.id.information_message)
    TextView mInformationText;
    /**
     * Parent booking queue id sent with every date-change slot request. It stays null until the
     * first aggregate reply passes through loadCompletePageData.
     */
    private String SELECTED_OPD_PARENT_BOOKING_ID;
    @BindView(R.id.contact_button)
    TextView mContactDoctorButton;
    /**
     * True when the loaded queue data carries main slot details; set in loadCompletePageData and
     * read by getCheckUpType to choose the custom or normal checkup type call.
     */
    private boolean IS_OPD_QUEUE_CUSTOM = false;
    private EntityProfileSlotAdapter mOpdSlotAdapter;
    private CustomEntitySlotBookingQueueAdapter mOpdCustomSlotAdapter;
    @BindView(R.id.clinic_name)
    TextView mClinicName;
    @BindView(R.id.slot_list_container)
    CardView mSlotContainer;
    @BindView(R.id.instruction_note_title)
    TextView mInstructionTitle;
    @BindView(R.id.leave_note_title)
    TextView mLeavesTitle;
    @BindView(R.id.booking_opens_at)
    TextView mBookingOpensAt;
    @BindView(R.id.conducted_by)
    TextView mConductedBy;

    @BindView(R.id.instruction_note_content)
    TextView mInstructionNotesContent;
    @BindView(R.id.leave_note_content)
    TextView mLeavesNotesContent;

    @BindView(R.id.leave_note_duration)
    TextView mLeavesDuration;
    @BindView(R.id.important_notes)
    TextView mNotesTitle;
    @BindView(R.id.instruction_notes_parent)
    CardView mINstructionNotesParentCard;
    @BindView(R.id.leave_notes_parent)
    CardView mLeaveNotesParentCard;
    /**
     * Shared page state. Slot replies and queue replies replace parts of its selected queue slot
     * data rather than the whole object, and the whole object is serialized into every scheduling
     * sheet.
     */
    private AggregateEntityDataResponse mAggregatedServicesResponse;
    @BindView(R.id.opd_slot_list)
    RecyclerView mOpdSlotList;
    @BindView(R.id.opd_slot_parent)
    RelativeLayout mOpdSlotParent;
    @BindView(R.id.no_clinic_selected_message)
    TextView mNoClinicSelected;
    /**
     * Service passed in the arguments under "payload". Its custom booking flag chooses between the
     * normal and custom endpoints for both the aggregate load and the slot requests.
     */
    private EntityServicesResponseBean mSelectedServiceBean;
    @BindView(R.id.opd_checkup)
    TextView mCheckupLabel;
    /**
     * Slot list that MQTT events patch by booking daily slot id. Whenever it is assigned, the same
     * list is also held in the selected queue slot data that the normal adapter was built from.
     */
    private ArrayList<AggregateEntityDataResponse.SlotDetails> mSlotDataList;
    private MQTTHelper mMqttManager;
    /**
     * Row index of the slot whose join button was tapped, or -1 for none.
     * showBookingSelectionSheet proceeds only for a non-negative value and resets it to -1
     * afterwards, so one tap opens at most one sheet.
     */
    private int SELECTED_SLOT_POSITION = -1;
    /**
     * Set just before a date-change slot request and cleared by any slot reply. It is what lets
     * onSuccess treat an empty list reply as the answer to that request.
     */
    private boolean mAwaitingSlotReply = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied. The root
        // view is kept for theming and as the anchor for snackbars.
        mParentView = inflater.inflate(R.layout.entity_booking_fragment, null);
        // Binding has to happen before initUiComponents, which sets listeners and visibility on
        // the bound views.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();

        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden while this page is in front.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // The current master fragment is read again on each resume; the back button delegates to
        // it.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // onPause disconnects MQTT, so coming back to the page reconnects here and, once a slot
        // list exists, subscribes the open slots again.
        if (mMqttManager != null && !mMqttManager.isConnected) {
            mMqttManager.connect();
            if (mSlotDataList != null)
                updateSlotSubscriptionTopic();
        }
    }

    private void configureAppforTheme() {
        mParentView.setBackground(Utils.getThemeGradient(getContext()));
    }

    /**
     * Only normal bookings get live slot topics. Each slot whose status is FILLING_FAST or
     * AVAILABLE (case ignored) gets the topic "patient-event/" plus its booking daily slot id,
     * stored on the slot and subscribed. For example, slot id ABC gives the topic
     * patient-event/ABC. Slots in any other state are not subscribed and keep whatever topic they
     * already had.
     */
    private void updateSlotSubscriptionTopic() {
        if (!mSelectedServiceBean.isCustomBooking()) {
            if (mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails() != null && mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().size() > 0) {
                for (int i = 0; i < mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().size(); i++) {
                    if (mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().get(i).getOpdSlotStatus().equalsIgnoreCase("FILLING_FAST") || mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().get(i).getOpdSlotStatus().equalsIgnoreCase("AVAILABLE")) {
                        mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().get(i).setmSlotSubriptionTopic("patient-event/" + mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().get(i).getBookingDailySlotId());
                        mMqttManager.subscribeToTopic(mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().get(i).getmSlotSubriptionTopic());
                    }

                }
            }
        }
    }

    /**
     * Unsubscribes the stored topic of every slot currently in the selected queue data, whatever
     * its status. Callers run it before a new slot list is stored, so the topics dropped are those
     * of the outgoing list.
     */
    private void unSubscribeSlotSubscriptions() {
        if (mAggregatedServicesResponse != null) {
            if (mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails() != null && mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().size() > 0) {
                for (int i = 0; i < mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().size(); i++) {
                    mMqttManager.unSubscribeToTopic(mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().get(i).getmSlotSubriptionTopic());
                }
            }
        }

    }

    /**
     * All setup depends on the arguments. Without them no listeners are set and no data is
     * requested, and only the theme gradient is applied.
     */
    private void initUiComponents() {
        if (getArguments() != null) {

            // The helper reports back through this fragment's MQTTCallback methods; connecting
            // here lets later slot subscriptions go out on the open connection.
            mMqttManager = new MQTTHelper(getActivity(), this);
            mMqttManager.connect();

            mSelectedServiceBean = (EntityServicesResponseBean) getArguments().getSerializable("payload");
            mToday.setOnClickListener(this);
            mTomorrow.setOnClickListener(this);
            mSelectDate.setOnClickListener(this);
            mBack.setOnClickListener(this);
            mContactDoctorButton.setOnClickListener(this);
            mAreaName.setOnClickListener(this);
            mInfoButton.setOnClickListener(this);
            mLeaveNotesParentCard.setVisibility(View.GONE);
            mINstructionNotesParentCard.setVisibility(View.GONE);
            mNotesTitle.setVisibility(View.GONE);
            mCalenderFragment = CaldroidFragment.newInstance(getString(R.string.selectDate), new DateTime().getMonthOfYear() + 1, new DateTime().getYear());
            // Label such as "05 Mar, Today", built with US month abbreviations from the device's
            // current date.
            mToday.setText(new DateTime().toLocalDate().toString("dd MMM", Locale.US) + ", " + getString(R.string.today));
            // Starts the first load; the reply comes back to onSuccess as an
            // AggregateEntityDataResponse.
            getServiceData(mSelectedServiceBean.getEntityId());

        }
        configureAppforTheme();
    }

    /**
     * Requests aggregate data for the given entity together with the service's parent booking
     * queue. The handler it builds is given this fragment, and onSuccess tells the reply apart by
     * its type.
     */
    private void getServiceData(String entityId) {

        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorServiceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        AggregateEntityRequestBean mRequestBean = new AggregateEntityRequestBean();
        mRequestBean.setParentBookingQueueId(mSelectedServiceBean.getParentBookingQueueId());
        mRequestBean.setEntityId(entityId);
        // A custom booking service uses the custom aggregate endpoint; otherwise the normal one is
        // called.
        if (!mSelectedServiceBean.isCustomBooking()) {
            mFindDoctorServiceInterface.getEntityAggregateDetails(mRequestBean, networkManager);
        } else
            mFindDoctorServiceInterface.getEntityCustomAggregateDetails(mRequestBean, networkManager);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbinder is null only if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }


    /**
     * Dispatches taps by view id. Each case either opens a sheet, changes the date tab and
     * refetches, or starts a network request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_name:
                // The address sheet opens only after aggregate data with entity info has loaded; a
                // tap before that does nothing.
                if (mAggregatedServicesResponse != null && mAggregatedServicesResponse.getEntityInfo() != null) {
                    DoctorEntityAddressBottomSheetFragment addressFragment = new DoctorEntityAddressBottomSheetFragment();
                    Bundle addressBundle = new Bundle();
                    addressBundle.putString("payload", mAggregatedServicesResponse.getEntityInfo().getEntityId());
                    addressFragment.setArguments(addressBundle);
                    addressFragment.show(getChildFragmentManager(), "DoctorEntityAddressBottomSheetFragment");
                }
                break;
            case R.id.back:
                // Back is delegated to the master fragment read in onResume.
                mMasterFragment.onBackPressed();
                break;
            case R.id.booking_view_profile:
                // Without loaded data a snackbar asks the user to pick a clinic instead of opening
                // the profile sheet.
                if (mAggregatedServicesResponse != null) {
                    DoctorProfileBottomSheet doctorProfileBottomSheet = new DoctorProfileBottomSheet();
                    Bundle bundleData = new Bundle();
                    bundleData.putString("payload", mAggregatedServicesResponse.getDoctorInfo().getDoctorId());
                    doctorProfileBottomSheet.setArguments(bundleData);
                    doctorProfileBottomSheet.show(getChildFragmentManager(), "DoctorProfileBottomSheet");
                } else
                    Utils.showSnackBarNotificationError(getString(R.string.no_clinic_selected_message), mParentView);

                break;
            case R.id.today:
                // A tap on the tab that is already active is ignored. Otherwise the tab styling
                // and OPD_DATE_SELECTED are reset first, because getSlotforSelectedDate reads that
                // date.
                if (mDatetabSelected != DATE_TAB_SELECTED.TODAY) {
                    setTodaySelected();
                    getSlotforSelectedDate();
                }
                break;
            case R.id.tomorrow:
                if (mDatetabSelected != DATE_TAB_SELECTED.TOMORROW) {
                    mTomorrow.setBackground(getResources().getDrawable(R.drawable.right_rounded_white_filled));
                    mTomorrow.setTextColor(getResources().getColor(R.color.bg_gradient_start));
                    mToday.setBackgroundResource(R.drawable.view_left_rounded_border);
                    // Tomorrow's label gains its date, such as "06 Mar, Tomorrow", while Today
                    // falls back to its plain string.
                    mTomorrow.setText(new DateTime().plusDays(1).toLocalDate().toString("dd MMM", Locale.ENGLISH) + ", " + getString(R.string.tomorrow));
                    mToday.setText(getString(R.string.today));
                    mToday.setTextColor(getResources().getColor(R.color.white));
                    // Local midnight of tomorrow expressed in UTC. On a device at UTC+05:30, local
                    // midnight becomes 18:30 UTC on the previous calendar day.
                    OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).plusDays(1).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
                    mSelectDate.setText(getString(R.string.selectDate));
                    mSelectDate.setTextColor(getResources().getColor(R.color.white));
                    mSelectDate.setBackground(getResources().getDrawable(R.drawable.view_light_border));
                    mSelectDate.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.date_picker_icon), null, null, null);
                    // The tab state is updated before the request, so any scheduling sheet opened
                    // from the reply uses tomorrow.
                    mDatetabSelected = DATE_TAB_SELECTED.TOMORROW;
                    getSlotforSelectedDate();
                }
                break;
            case R.id.date_selector:
                // Opens the date picker; the chosen day comes back through onDateSet.
                showCalendarFragment();
                break;

            case R.id.info_button:
                animateToolTip();
                break;
            case R.id.contact_button:
                // Fetches contact numbers; the reply arrives in onSuccess as a list whose first
                // element is an EntityContactBean.
                getContactDetails();
                break;
        }
    }


    /**
     * Shows the information bubble, plays the show_hide animation on it, and hides the bubble
     * again in onAnimationEnd, so each tap plays one show-and-hide cycle.
     */
    private void animateToolTip() {
        mBubbleInformation.setVisibility(View.VISIBLE);
        Animation startAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show_hide);
        mBubbleInformation.setAnimation(startAnimation);
        startAnimation.start();
        mBubbleInformation.animate();
        startAnimation.setAnimationListener(new Animation.AnimationListener() {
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
     * Restores the Today tab styling and sets OPD_DATE_SELECTED to today's local midnight
     * converted to UTC. The caller refetches slots afterwards.
     */
    private void setTodaySelected() {
        mToday.setBackground(getResources().getDrawable(R.drawable.left_rounded_white_filled));
        mToday.setTextColor(getResources().getColor(R.color.bg_gradient_start));
        mTomorrow.setBackground(null);
        mToday.setText(new DateTime().toLocalDate().toString("dd MMM", Locale.ENGLISH) + ", " + getString(R.string.today));
        mTomorrow.setText(getString(R.string.tomorrow));
        mTomorrow.setTextColor(getResources().getColor(R.color.white));
        OPD_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
        mDatetabSelected = DATE_TAB_SELECTED.TODAY;
        mSelectDate.setText(getString(R.string.selectDate));
        mSelectDate.setTextColor(getResources().getColor(R.color.white));
        mSelectDate.setBackground(getResources().getDrawable(R.drawable.view_light_border));
        mSelectDate.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.date_picker_icon), null, null, null);

    }


    /**
     * Requests checkup types for the selected queue, using the custom call when
     * IS_OPD_QUEUE_CUSTOM is set. That flag must be set before this runs, which is why
     * loadCompletePageData calls this last. Nothing is sent before aggregate data exists.
     */
    private void getCheckUpType() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface doctorServieInterface = networkManager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        if (mAggregatedServicesResponse != null) {
            String queueId = mAggregatedServicesResponse.getSelectedQueueSlotData().getParentBookingQueueId();
            if (IS_OPD_QUEUE_CUSTOM) {
                doctorServieInterface.getCustomAllCheckUpType(queueId, networkManager);
            } else
                doctorServieInterface.getNormalAllCheckUpType(queueId, networkManager);
        }
    }

    /**
     * Single entry point for every reply to this fragment's requests. Each branch requires a live
     * context, so replies that arrive after the fragment detaches are dropped.
     */
    @Override
    public void onSuccess(Object response) {
        if (getContext() != null && response instanceof AggregateEntityDataResponse) {

            // Full page reply from getServiceData.
            loadCompletePageData(response);

        } else if (getContext() != null && response instanceof ArrayList) {
            // Replies arrive through one callback, so list replies are told apart by the type of
            // their first element. An empty list matches none of these checks and falls through to
            // the final branch, which handles it only while a slot request is pending.
            if (getContext() != null && response instanceof ArrayList && ((ArrayList<?>) response).size() > 0 && ((ArrayList<?>) response).get(0) instanceof CheckupTypeBean) {
                // Copied into a new list, so later changes to the reply list do not reach the
                // stored checkup types.
                checkupTypeBeans = new ArrayList<>((ArrayList<CheckupTypeBean>) response);
            } else if (((ArrayList<?>) response).size() > 0 && ((ArrayList<?>) response).get(0) instanceof AggregateEntityDataResponse.SlotDetails) {
                // Normal slot reply to a date change. Old topics are dropped, the new list is
                // stored, its open slots are subscribed, and the normal adapter is rebuilt.
                mAwaitingSlotReply = false;
                mSlotDataList = ((ArrayList<AggregateEntityDataResponse.SlotDetails>) response);
                // Runs before setSlotDetails on the next line, while the queue data still holds
                // the previous list, so the topics dropped are those of the previous list rather
                // than the new one.
                unSubscribeSlotSubscriptions();
                mAggregatedServicesResponse.getSelectedQueueSlotData().setSlotDetails(((ArrayList<AggregateEntityDataResponse.SlotDetails>) response));
                if (response == null || ((ArrayList<AggregateEntityDataResponse.SlotDetails>) response).size() == 0) {
                    mAggregatedServicesResponse.getSelectedQueueSlotData().setSlotDetails(new ArrayList<AggregateEntityDataResponse.SlotDetails>());
                }
                updateSlotSubscriptionTopic();
                loadAvailableSlots();
            } else if (((ArrayList<?>) response).size() > 0 && ((ArrayList<?>) response).get(0) instanceof AggregateEntityDataResponse.MainSlotDetails) {
                // Custom slot reply. The main slot details replace the old ones and the custom
                // adapter is rebuilt; custom slots get no MQTT topics.
                mAwaitingSlotReply = false;
                mAggregatedServicesResponse.getSelectedQueueSlotData().setMainSlotDetails(((ArrayList<AggregateEntityDataResponse.MainSlotDetails>) response));
                if (response == null || ((ArrayList<AggregateEntityDataResponse.MainSlotDetails>) response).size() == 0) {
                    mAggregatedServicesResponse.getSelectedQueueSlotData().setMainSlotDetails(new ArrayList<AggregateEntityDataResponse.MainSlotDetails>());
                }
                loadCustomBookingSlots();
            } else if (((ArrayList<?>) response).size() > 0 && ((ArrayList<?>) response).get(0) instanceof EntityContactBean) {
                // Contact reply; only the first EntityContactBean is used. Each mobile number gets
                // a "+91 " prefix, so 12345 becomes "+91 12345". Landline numbers are appended
                // afterwards unchanged, which puts mobiles first in the sheet.
                ArrayList<String> mList = new ArrayList<>();
                mList.addAll(((EntityContactBean) ((ArrayList<?>) response).get(0)).getMobileNumber());
                for (int i = 0; i < mList.size(); i++) {
                    mList.set(i, "+91 " + mList.get(i));
                }
                mList.addAll(((EntityContactBean) ((ArrayList<?>) response).get(0)).getLandlineNumber());
                showContactSheet(mList);
            } else if (mAwaitingSlotReply) {
                // Empty list replies to a pending slot request land here. The empty list is stored
                // in the normal or the custom slot field, depending on the booking type of the service.
                mAwaitingSlotReply = false;
                mSlotDataList = ((ArrayList<AggregateEntityDataResponse.SlotDetails>) response);
                mAggregatedServicesResponse.getSelectedQueueSlotData().setSlotDetails((ArrayList<AggregateEntityDataResponse.SlotDetails>) response);
                if (response == null || ((ArrayList<AggregateEntityDataResponse.SlotDetails>) response).size() == 0) {
                    if (!mSelectedServiceBean.isCustomBooking()) {
                        mAggregatedServicesResponse.getSelectedQueueSlotData().setSlotDetails(new ArrayList<AggregateEntityDataResponse.SlotDetails>());
                    } else
                        mAggregatedServicesResponse.getSelectedQueueSlotData().setMainSlotDetails(new ArrayList<AggregateEntityDataResponse.MainSlotDetails>());
                }
                // With an empty list the subscribe and unsubscribe passes find no slots, so the
                // visible effect is the no-slot card showing the selected day, from either
                // loadAvailableSlots or loadCustomBookingSlots.
                updateSlotSubscriptionTopic();
                if (!mSelectedServiceBean.isCustomBooking()) {
                    loadAvailableSlots();
                    unSubscribeSlotSubscriptions();
                } else
                    loadCustomBookingSlots();
            }
        } else if (getContext() != null && response instanceof AggregateEntityDataResponse.SelectedQueueSlotData) {

            // Reply carrying a whole queue slot data. Topics of the current list are dropped
            // before it is replaced. The page is then redrawn from the updated aggregate, which
            // subscribes again and refetches checkup types.
            mAwaitingSlotReply = false;
            unSubscribeSlotSubscriptions();
            mAggregatedServicesResponse.setSelectedQueueSlotData((AggregateEntityDataResponse.SelectedQueueSlotData) response);
            loadCompletePageData(mAggregatedServicesResponse);
        } else if (getContext() != null && response instanceof ServerTimeResponseBean) {
            // Server time reply to a join-queue tap. The string is parsed as a long and compared
            // with the device clock as epoch milliseconds.
            String time = ((ServerTimeResponseBean) response).getCurrentServerTimeAtUTC();
            long timestamp = Long.parseLong(time);

            // Booking is only allowed when the device clock is within 10 minutes of the server clock
            Calendar begin = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
            long systemTime = begin.getTimeInMillis();
            // For example, a server time of 1,000,000,000 and a device time of 1,000,300,000
            // differ by 300,000 and pass. A gap of 700,000, or exactly 600,000 since both bounds
            // are strict, shows the mismatch sheet, which cannot be cancelled and has no cancel
            // button.
            if (timestamp < systemTime + (600000) && timestamp > systemTime - (600000)) {
                showBookingSelectionSheet();
            } else {
                ServerTimeMissmatchBottomSheet timeMissmatchBottomSheet = new ServerTimeMissmatchBottomSheet();
                timeMissmatchBottomSheet.setCancelable(false);
                timeMissmatchBottomSheet.hideCancelButton();
                timeMissmatchBottomSheet.show(getChildFragmentManager(), "ServerTimeMissmatchBottomSheet");
            }
        }
    }

    /**
     * Opens the scheduling sheet for the normal slot at SELECTED_SLOT_POSITION. It requires the
     * fragment to be attached and a stored position, and resets the position at the end, so a
     * later server-time reply cannot open a second sheet.
     */
    private void showBookingSelectionSheet() {
        if (SELECTED_SLOT_POSITION >= 0 && isAdded()) {
            BookingSchedulingBottomSheet bookingSchedulingBottomSheet = new BookingSchedulingBottomSheet();
            Bundle bundle = new Bundle();
            // The shared aggregate is marked non-custom before it is serialized into the
            // arguments. The custom path sets the same flag to true on the same object.
            mAggregatedServicesResponse.setCustomBooking(false);
            bundle.putSerializable("payload", mAggregatedServicesResponse);
            bundle.putSerializable("payload", mAggregatedServicesResponse);

            // Checkup types go in as they currently stand, which may still be empty if that reply
            // has not arrived yet.
            CheckupTypeListBean mCheckupBeanSelectedList = new CheckupTypeListBean();
            mCheckupBeanSelectedList.setCheckupTypeBeans(checkupTypeBeans);
            bundle.putSerializable("checkup_type", mCheckupBeanSelectedList);
            // The booking day is rebuilt from the active tab, starting from now in the device
            // zone. Today keeps it as is and tomorrow adds one day.
            DateTime dateTime = new DateTime(DateTimeZone.getDefault());
            switch (mDatetabSelected) {
                case TODAY:
                    break;
                case TOMORROW:
                    dateTime = dateTime.plusDays(1);
                    break;
                case FUTURE_DATE:
                    // The day and month come back from the "dd MMM" label, which has no year, so
                    // the year is taken from the stored picked date.
                    dateTime = DateTimeFormat
                            .forPattern("dd MMM")
                            .withZone(DateTimeZone.getDefault())
                            .withLocale(Locale.US)
                            .withChronology(ISOChronology.getInstanceUTC())
                            .parseDateTime(mSelectDate.getText().toString())
                            .withYear(DateTime.parse(OPD_DATE_SELECTED).toDateTime(DateTimeZone.getDefault()).getYear());
                    break;
            }
            // payloadnew is the day formatted as "dd MMM yyyy", then a bullet, then the slot time
            // range from Utils.getTimeDetails. The start and end seconds from midnight are passed
            // to it as strings.
            bundle.putString("payloadnew", dateTime.toDateTime(DateTimeZone.getDefault()).toString("dd MMM yyyy", Locale.ENGLISH) + " " + "\u2022" + " " + Utils.getTimeDetails("" + mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getOpdStartTimeSecsFromMidnight(), "" + mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getOpdEndTimeSecsFromMidnight()));
            // The slot's booking daily slot id goes under coming_from_payload, and its
            // morning-icon flag goes under booking_slot_time.
            bundle.putString("coming_from_payload", mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getBookingDailySlotId());
            bundle.putBoolean("booking_slot_time", mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).isShowMorningIcon());
            bookingSchedulingBottomSheet.setArguments(bundle);
            bookingSchedulingBottomSheet.show(getChildFragmentManager(), "BookingSchedulingBottomSheet");
            SELECTED_SLOT_POSITION = -1;
        }
    }

    /**
     * The join-queue callback triggers this. The reply reaches onSuccess as a
     * ServerTimeResponseBean and drives the clock check there.
     */
    public void getServerTime() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface doctorServieInterface = networkManager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        doctorServieInterface.getServerTime(networkManager);
    }

    /**
     * Shows the numbers under a header text. Choosing one opens the dialer with a tel: URI;
     * ACTION_DIAL only pre-fills the number, so no call permission is involved. Email choices do
     * nothing.
     */
    private void showContactSheet(ArrayList<String> mList) {
        ContactBottomSheetDialog contactBottomSheetDialog = new ContactBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("payload", getString(R.string.callClinicText));
        contactBottomSheetDialog.setArguments(bundle);
        contactBottomSheetDialog.setmInterface(new contactInterface() {
            @Override
            public void oneEmail(String email) {

            }

            @Override
            public void onCall(String number) {
                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + number)));
            }
        });
        contactBottomSheetDialog.setmList(mList);
        contactBottomSheetDialog.show(getChildFragmentManager(), "ContactBottomSheetDialog");

    }

    /**
     * Redraws the whole page from an aggregate and makes it the shared state; both the first load
     * and the queue-slot reply come through here. Whether main slot details are present decides if
     * the queue is treated as custom. For normal queues the open slots are subscribed after the
     * adapter is built, and checkup types are fetched last because that request reads the queue
     * flag set here.
     */
    private void loadCompletePageData(Object response) {
        mAggregatedServicesResponse = ((AggregateEntityDataResponse) response);
        mSlotDataList = ((AggregateEntityDataResponse) response).getSelectedQueueSlotData().getSlotDetails();
        mClinicName.setText(((AggregateEntityDataResponse) response).getEntityInfo().getEntityName());
        mAreaName.setText(((AggregateEntityDataResponse) response).getEntityInfo().getEntityArea());
        // The parent queue id for later date changes comes from the service bean, not from the
        // reply.
        SELECTED_OPD_PARENT_BOOKING_ID = mSelectedServiceBean.getParentBookingQueueId();
        mCheckupLabel.setText(mSelectedServiceBean.getBookingQueueName());

        // The conducted-by line appears only for non-empty text, wrapped in parentheses; otherwise
        // it is hidden and its text cleared.
        if (mAggregatedServicesResponse.getSelectedQueueSlotData().getConductedBy() != null && mAggregatedServicesResponse.getSelectedQueueSlotData().getConductedBy().length() > 0) {
            mConductedBy.setText("( " + getString(R.string.conducted_by) + " " + mAggregatedServicesResponse.getSelectedQueueSlotData().getConductedBy() + " )");
            mConductedBy.setVisibility(View.VISIBLE);
        } else {
            mConductedBy.setVisibility(View.GONE);
            mConductedBy.setText("");
        }
        String timeScheduled = mAggregatedServicesResponse.getSelectedQueueSlotData().getOnlineBookingStartTimeSecsFromMidnight() + "";
        // Seconds from midnight are added to today's start and shown as 12-hour time, so 34200
        // gives "09:30 AM". The same time fills both the opens-at label and the information bubble
        // text.
        String onlineBookingTime = DateTime.now().withTimeAtStartOfDay().plusSeconds(Integer.parseInt(timeScheduled)).toLocalTime().toString("hh:mm a", Locale.ENGLISH);
        mBookingOpensAt.setText(getString(R.string.entity_booking_starts_at, onlineBookingTime));

        mBookingOpensAt.setVisibility(View.VISIBLE);
        mInformationText.setText(getString(R.string.entity_bubble_information_text, onlineBookingTime));
        // Notes are handled before slots, so every page load that carries notes pops the notes
        // sheet again.
        showNotesIfAvailable();
        if (mAggregatedServicesResponse.getSelectedQueueSlotData().getMainSlotDetails() != null && mAggregatedServicesResponse.getSelectedQueueSlotData().getMainSlotDetails().size() != 0) {
            // A non-empty main slot list marks the queue as custom and removes the slot container
            // background. Otherwise the normal list is shown and its open slots subscribed.
            IS_OPD_QUEUE_CUSTOM = true;
            loadCustomBookingSlots();
            mSlotContainer.setBackground(null);
        } else {
            IS_OPD_QUEUE_CUSTOM = false;
            loadAvailableSlots();
            updateSlotSubscriptionTopic();
        }
        getCheckUpType();
    }


    /**
     * Builds a fresh custom adapter over the main slot details. Picking a sub slot opens the
     * custom scheduling sheet directly, without the server-time check used for normal slots.
     */
    private void loadCustomBookingSlots() {

        mOpdCustomSlotAdapter = new CustomEntitySlotBookingQueueAdapter(getActivity(), mAggregatedServicesResponse.getSelectedQueueSlotData().getMainSlotDetails(), new CustomEntitySubSlotListAdapter.SubSlotSelectListner() {
            @Override
            public void onSubEntitySlotItemSelected(AggregateEntityDataResponse.SlotDetails slotId) {
                showCustomBookingSelectionSheet(slotId);
            }
        });
        mOpdSlotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOpdSlotList.setAdapter(mOpdCustomSlotAdapter);
        // An empty or missing main slot list shows the no-slot card and hides the info row.
        if (mAggregatedServicesResponse.getSelectedQueueSlotData().getMainSlotDetails() != null && mAggregatedServicesResponse.getSelectedQueueSlotData().getMainSlotDetails().size() != 0) {
            mNoSlotsAvailBleView.setVisibility(View.GONE);
            mInforParent.setVisibility(View.VISIBLE);
        } else {
            mNoSlotsAvailBleView.setVisibility(View.VISIBLE);
            mInforParent.setVisibility(View.GONE);
            // OPD_DATE_SELECTED holds local midnight, usually stored in UTC. Converting it to
            // Asia/Kolkata gives back the calendar day on devices at that offset: 18:30 UTC
            // becomes 00:00 of the next day there.
            DateTime currentTime = DateTime.parse(OPD_DATE_SELECTED).toDateTime(DateTimeZone.forID("Asia/Kolkata"));
            mNoSlotsMessage.setText(String.format(getString(R.string.no_slot_available_message), currentTime.toString("dd-MMM-yyyy", Locale.ENGLISH)));
        }
    }

    /**
     * Like showBookingSelectionSheet, but for a sub slot handed over by the custom adapter. It
     * marks the shared aggregate as custom and neither reads nor resets SELECTED_SLOT_POSITION.
     */
    private void showCustomBookingSelectionSheet(AggregateEntityDataResponse.SlotDetails mSlotDetails) {
        if (isAdded()) {
            BookingSchedulingBottomSheet bookingSchedulingBottomSheet = new BookingSchedulingBottomSheet();
            Bundle bundle = new Bundle();

            mAggregatedServicesResponse.setCustomBooking(true);
            bundle.putSerializable("payload", mAggregatedServicesResponse);
            CheckupTypeListBean mCheckupBeanSelectedList = new CheckupTypeListBean();
            mCheckupBeanSelectedList.setCheckupTypeBeans(checkupTypeBeans);
            bundle.putSerializable("checkup_type", mCheckupBeanSelectedList);
            // The booking day is rebuilt from the active tab in the same way as in the normal
            // sheet.
            DateTime dateTime = new DateTime(DateTimeZone.getDefault());
            switch (mDatetabSelected) {
                case TODAY:
                    break;
                case TOMORROW:
                    dateTime = dateTime.plusDays(1);
                    break;
                case FUTURE_DATE:
                    dateTime = DateTimeFormat
                            .forPattern("dd MMM")
                            .withZone(DateTimeZone.getDefault())
                            .withLocale(Locale.US)
                            .withChronology(ISOChronology.getInstanceUTC())
                            .parseDateTime(mSelectDate.getText().toString())
                            .withYear(DateTime.parse(OPD_DATE_SELECTED).toDateTime(DateTimeZone.getDefault()).getYear());
                    break;
            }

            bundle.putString("payloadnew", dateTime.toDateTime(DateTimeZone.getDefault()).toString("dd MMM yyyy", Locale.ENGLISH) + " " + "\u2022" + " " + Utils.getTimeDetails("" + mSlotDetails.getOpdStartTimeSecsFromMidnight(), "" + mSlotDetails.getOpdEndTimeSecsFromMidnight()));
            bundle.putString("coming_from_payload", mSlotDetails.getBookingDailySlotId());
            bundle.putBoolean("booking_slot_time", mSlotDetails.isShowMorningIcon());
            bookingSchedulingBottomSheet.setArguments(bundle);
            bookingSchedulingBottomSheet.show(getChildFragmentManager(), "BookingSchedulingBottomSheet");
        }

    }

    /**
     * Hides all note cards when neither leave nor instruction notes exist. Otherwise it shows the
     * notes sheet, but only while attached, and fills each card whose note is present.
     * getQueueNotes must return a non-null bean, because both branches call methods on it.
     */
    private void showNotesIfAvailable() {
        if (mAggregatedServicesResponse.getSelectedQueueSlotData().getQueueNotes().getINSTRUCTIONS() == null && mAggregatedServicesResponse.getSelectedQueueSlotData().getQueueNotes().getLEAVE() == null) {
            mINstructionNotesParentCard.setVisibility(View.GONE);
            mLeaveNotesParentCard.setVisibility(View.GONE);
            mNotesTitle.setVisibility(View.GONE);
        } else {
            if (isAdded()) {
                DoctorNotesBottomSheet doctorNotesBottomSheet = new DoctorNotesBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", mAggregatedServicesResponse.getSelectedQueueSlotData().getQueueNotes());
                doctorNotesBottomSheet.setArguments(bundle);
                doctorNotesBottomSheet.setCancelable(true);
                doctorNotesBottomSheet.show(getChildFragmentManager(), "DoctorNotesBottomSheet");
                mNotesTitle.setVisibility(View.VISIBLE);
            }
            BookingNotesResponseBean mBookingNotesResponseBean = mAggregatedServicesResponse.getSelectedQueueSlotData().getQueueNotes();
            if (mBookingNotesResponseBean.getLEAVE() != null) {
                mLeaveNotesParentCard.setVisibility(View.VISIBLE);
                mLeavesTitle.setText(mBookingNotesResponseBean.getLEAVE().getNoteTypeDisplayName());
                // The leave notes array is read as content at index 1 and duration at index 0, so
                // it needs at least two entries; the instruction array needs at least one.
                mLeavesNotesContent.setText(mBookingNotesResponseBean.getLEAVE().getNotes()[1]);
                mLeavesDuration.setText(mBookingNotesResponseBean.getLEAVE().getNotes()[0]);
            } else
                mLeaveNotesParentCard.setVisibility(View.GONE);
            if (mBookingNotesResponseBean.getINSTRUCTIONS() != null) {
                mINstructionNotesParentCard.setVisibility(View.VISIBLE);
                mInstructionTitle.setText(mBookingNotesResponseBean.getINSTRUCTIONS().getNoteTypeDisplayName());
                mInstructionNotesContent.setText(mBookingNotesResponseBean.getINSTRUCTIONS().getNotes()[0]);
            } else
                mINstructionNotesParentCard.setVisibility(View.GONE);
        }
    }


    //just method to show all available slots

    private void loadAvailableSlots() {
        // Builds a new normal slot adapter over the queue's slot details and registers this
        // fragment for its join callbacks. The MQTT handlers update the adapter held in
        // mOpdSlotAdapter, so they act on whichever normal list was built last.
        mOpdSlotAdapter = new EntityProfileSlotAdapter(getActivity(), mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails());
        mOpdSlotAdapter.setSlotListner(this);
        mOpdSlotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOpdSlotList.setAdapter(mOpdSlotAdapter);
        // A null or empty list shows the no-slot card with the selected day, recovered in
        // Asia/Kolkata as in the custom list.
        if (mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails() != null && mAggregatedServicesResponse.getSelectedQueueSlotData().getSlotDetails().size() != 0) {
            mInforParent.setVisibility(View.VISIBLE);
            mNoSlotsAvailBleView.setVisibility(View.GONE);

        } else {
            mNoSlotsAvailBleView.setVisibility(View.VISIBLE);
            DateTime currentTime = DateTime.parse(OPD_DATE_SELECTED).toDateTime(DateTimeZone.forID("Asia/Kolkata"));
            mInforParent.setVisibility(View.GONE);
            mNoSlotsMessage.setText(String.format(getString(R.string.no_slot_available_message), currentTime.toString("dd-MMM-yyyy", Locale.ENGLISH)));
        }
    }


    /**
     * Pairs with the reconnect in onResume, which also restores the slot subscriptions.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMqttManager != null && mMqttManager.isConnected)
            mMqttManager.disconnect();

    }


    /**
     * Only error code QE005 is handled, with a fixed snackbar message. Other codes and
     * non-ErrorBean errors produce nothing here.
     */
    @Override
    public void onError(Object errorbean) {
        if (errorbean instanceof ErrorBean) {
            switch (((ErrorBean) errorbean).getError_code()) {
                case "QE005":
                    Utils.showSnackBarNotificationError("No Booking Queue Found For Selected Date", mParentView);
                    break;
            }
        }
    }


    /**
     * Requests slots for OPD_DATE_SELECTED under the stored parent queue id, using the custom
     * endpoint for custom booking services. Callers must update OPD_DATE_SELECTED first. The reply
     * is a list of SlotDetails, MainSlotDetails or an empty list, and each is handled in
     * onSuccess.
     */
    private void getSlotforSelectedDate() {

        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorServiceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        DoctorBookingSlotSelectionRequestBean mRequestBean = new DoctorBookingSlotSelectionRequestBean();
        mRequestBean.setParentBookingQueueId(SELECTED_OPD_PARENT_BOOKING_ID);
        mRequestBean.setBookingDailySlotDatePerUTCMidnight(OPD_DATE_SELECTED);
        // Set before sending so that an empty list reply can still be recognised as the slot
        // answer.
        mAwaitingSlotReply = true;
        if (!mSelectedServiceBean.isCustomBooking())
            mFindDoctorServiceInterface.getServiceSlotDetailsForDateSelected(mRequestBean, networkManager);
        else {
            mFindDoctorServiceInterface.getCustomEntitySlotDetailsForDateSelected(mRequestBean, networkManager);
        }
    }


    /**
     * Callback from the multiple clinic sheet. A non-null id shows the clinic sections, reloads
     * aggregate data for that entity and restyles the tabs as Today. A null id hides the page
     * sections, but only while nothing has loaded yet.
     */
    @Override
    public void onClinicSelected(String entityId) {
        if (entityId != null) {
            mOpdSlotParent.setVisibility(View.VISIBLE);
            mClinicDetailsParent.setVisibility(View.VISIBLE);
            mNoClinicSelected.setVisibility(View.GONE);
            getServiceData(entityId);
            mToday.setBackground(getResources().getDrawable(R.drawable.left_rounded_white_filled));
            mToday.setTextColor(getResources().getColor(R.color.bg_gradient_start));
            mTomorrow.setBackground(null);
            mToday.setText(new DateTime().toLocalDate().toString("dd MMM", Locale.ENGLISH) + ", " + getString(R.string.today));
            mTomorrow.setText(getString(R.string.tomorrow));
            mTomorrow.setTextColor(getResources().getColor(R.color.white));
            // Here the stored date is UTC midnight converted to the device zone, which differs
            // from the local-midnight-in-UTC value that the tab handlers store.
            OPD_DATE_SELECTED = new DateTime(DateTimeZone.UTC).withTimeAtStartOfDay().toDateTime(DateTimeZone.getDefault()).toString();
            mSelectDate.setText(getString(R.string.selectDate));
            mSelectDate.setTextColor(getResources().getColor(R.color.white));
            mSelectDate.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.date_picker_icon), null, null, null);
            mSelectDate.setBackground(getResources().getDrawable(R.drawable.view_light_border));


        } else {
            if (mAggregatedServicesResponse == null) {
                mOpdSlotParent.setVisibility(View.GONE);
                mClinicDetailsParent.setVisibility(View.GONE);
                mNoClinicSelected.setVisibility(View.VISIBLE);
                mINstructionNotesParentCard.setVisibility(View.GONE);
                mNotesTitle.setVisibility(View.GONE);
                mLeaveNotesParentCard.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the picker on today's date. The earliest selectable day is two days ahead, leaving
     * today and tomorrow to their own tabs.
     */
    private void showCalendarFragment() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setLocale(Locale.ENGLISH);
        dpd.setMinDate(new DateTime().plusDays(2).toGregorianCalendar());
        dpd.setAccentColor(getResources().getColor(R.color.bg_gradient_start));
        dpd.setCancelColor(getResources().getColor(R.color.light_text_color));
        dpd.show(getChildFragmentManager(), "DatePickerDialog");

    }

    /**
     * Stores the picked day and restyles the tabs so that the date selector looks active.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        DateTime dateTime1 = new DateTime(DateTimeZone.getDefault());
        // The picker's month is zero-based, hence the +1 for Joda: picking month index 2 gives
        // March. The day's local midnight is stored converted to UTC.
        OPD_DATE_SELECTED = dateTime1.withDate(year, monthOfYear + 1, dayOfMonth).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
        // The label keeps only day and month, such as "14 Mar". The scheduling sheets parse it
        // back and take the year from OPD_DATE_SELECTED.
        mSelectDate.setText(new DateTime().withDate(year, monthOfYear + 1, dayOfMonth).toString("dd MMM", Locale.ENGLISH));
        mToday.setBackgroundResource(R.drawable.view_left_rounded_border);
        mToday.setTextColor(Color.WHITE);
        mToday.setText(getString(R.string.today));
        mTomorrow.setText(getString(R.string.tomorrow));
        mTomorrow.setTextColor(Color.WHITE);
        mTomorrow.setBackground(null);
        mSelectDate.setTextColor(getResources().getColor(R.color.bg_gradient_start));
        mSelectDate.setBackground(getResources().getDrawable(R.drawable.rounded_white_capsule));
        mSelectDate.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.calendar_blue), null, null, null);
        getSlotforSelectedDate();
        // Set after the request is sent; the tab value is read later, when a scheduling sheet is
        // opened.
        mDatetabSelected = DATE_TAB_SELECTED.FUTURE_DATE;

    }


    /**
     * Nothing is done on connection loss; onResume reconnects when the page comes back.
     */
    @Override
    public void onConnectionLost() {

    }

    /**
     * Applies MQTT slot events to mSlotDataList and redraws the matching rows of the normal
     * adapter. Every change in the patient-event branch and the STOP and RESTART cases is posted
     * with runOnUiThread before it touches the adapter.
     */
    @Override
    public void onMessageReceived(String topic, String message) {

        if (topic.startsWith("patient-event/")) {
            // Gson returns null for an empty message, which this branch skips.
            MqttResponseBean mMessageResponseBean = new Gson().fromJson(message, MqttResponseBean.class);
            if (mMessageResponseBean != null) {
                for (int i = 0; i < mSlotDataList.size(); i++) {
                    // The slot id is the part after the first slash, so patient-event/ABC gives
                    // ABC; it is compared with each slot's id ignoring case.
                    if (mSlotDataList.get(i).getBookingDailySlotId().equalsIgnoreCase(topic.split("/")[1])) {

                        // A nextAvailableTimeAsSecsFromMidnight entry takes priority over the
                        // event name. It only updates the slot's allocated time and skips the
                        // switch below.
                        if (mMessageResponseBean.getAdditionalinfo().get("nextAvailableTimeAsSecsFromMidnight") != null) {
                            mSlotDataList.get(i).setOpdTimeAllocatedAsSecsFromMidnight(Integer.parseInt(mMessageResponseBean.getAdditionalinfo().get("nextAvailableTimeAsSecsFromMidnight")));
                            // The loop index is copied because the Runnable can capture only
                            // effectively final locals.
                            int finalI = i;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mOpdSlotAdapter.updateItem(mSlotDataList);
                                    mOpdSlotAdapter.notifyItemChanged(finalI);
                                }
                            });
                        } else {
                            String bookingSlotId = topic.split("/")[1];
                            switch (mMessageResponseBean.getEventName()) {

                                // STOP falls through to the same status and display-name update
                                // that RESTART and OPD_STATUS_CHANGE use.
                                case "STOP_ONLINE_BOOKING_FOR_SLOT":

                                case "RESTART_ONLINE_BOOKING_FOR_SLOT":
                                case "OPD_STATUS_CHANGE":
                                    // Both values are read before posting, so the Runnable applies
                                    // exactly what this message carried.
                                    final String statusName = mMessageResponseBean.getAdditionalinfo().get("opdSlotStatusDisplayName");
                                    final String status = mMessageResponseBean.getAdditionalinfo().get("opdSlotStatus");
                                    int finalI1 = i;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSlotDataList.get(finalI1).setOpdSlotStatus(status);
                                            mSlotDataList.get(finalI1).setOpdSlotStatusDisplayName(statusName);
                                            mOpdSlotAdapter.updateItem(mSlotDataList);
                                            mOpdSlotAdapter.notifyItemChanged(finalI1);

                                        }
                                    });

                                    break;
                                case "OPD_NEXT_AVAILABLE_TIME_CHANGE":
                                    final String nextAvailable = mMessageResponseBean.getAdditionalinfo().get("nextAvailableTimeAsSecsFromMidnight");
                                    int finalI2 = i;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSlotDataList.get(finalI2).setOpdTimeAllocatedAsSecsFromMidnight(Integer.parseInt(nextAvailable));
                                            mOpdSlotAdapter.updateItem(mSlotDataList);
                                            mOpdSlotAdapter.notifyItemChanged(finalI2);

                                        }
                                    });


                                    break;

                            }

                        }
                    }
                }
            }
        } else {
            // Other topics also carry the slot id after the first slash. STOP and RESTART update
            // the status and display name of the first matching slot, while OPD_STATUS_CHANGE
            // updates only the status, through updateStatusForSlot.
            MqttResponseBean mMessageResponseBean = new Gson().fromJson(message, MqttResponseBean.class);
            String bookingSlotId = topic.split("/")[1];
            switch (mMessageResponseBean.getEventName()) {

                case "STOP_ONLINE_BOOKING_FOR_SLOT":

                case "RESTART_ONLINE_BOOKING_FOR_SLOT":
                    final String slotStatusName = mMessageResponseBean.getAdditionalinfo().get("opdSlotStatusDisplayName");
                    final String slotStatus = mMessageResponseBean.getAdditionalinfo().get("opdSlotStatus");
                    for (int i = 0; i < mSlotDataList.size(); i++) {
                        if (bookingSlotId.equalsIgnoreCase(mSlotDataList.get(i).getBookingDailySlotId())) {
                            int finalI = i;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSlotDataList.get(finalI).setOpdSlotStatus(slotStatus);
                                    mSlotDataList.get(finalI).setOpdSlotStatusDisplayName(slotStatusName);
                                    mOpdSlotAdapter.updateItem(mSlotDataList);
                                    mOpdSlotAdapter.notifyItemChanged(finalI);

                                }
                            });
                            // Ends the search at the first slot whose id matches.
                            break;

                        }
                    }
                    break;
                case "OPD_STATUS_CHANGE":
                    updateStatusForSlot(bookingSlotId, mMessageResponseBean.getAdditionalinfo().get("opdSlotStatus"));
                    break;

            }

        }


    }

    /**
     * Sets the status on every slot whose id matches, ignoring case, then hands the whole list to
     * the adapter's changeData instead of notifying single rows.
     */
    private void updateStatusForSlot(String bookingSlotId, String s) {
        for (int i = 0; i < mSlotDataList.size(); i++) {
            if (mSlotDataList.get(i).getBookingDailySlotId().equalsIgnoreCase(bookingSlotId)) {
                mSlotDataList.get(i).setOpdSlotStatus(s);
            }
        }
        mOpdSlotAdapter.changeData(mSlotDataList);
    }


    /**
     * FUTURE_DATE means a day chosen in the date picker rather than one of the two fixed tabs.
     */
    private enum DATE_TAB_SELECTED {TODAY, TOMORROW, FUTURE_DATE}
    /**
     * Requests contact details for the loaded entity, sending its id as a one-element array.
     * Nothing is sent before entity info has loaded.
     */
    private void getContactDetails() {
        if (mAggregatedServicesResponse != null) {
            if (mAggregatedServicesResponse.getEntityInfo() != null) {
                QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                BookingService mBookingService = mNetworkManager.getBaseAdapter(getActivity()).create(BookingService.class);

                String[] entityIdArray = new String[1];
                entityIdArray[0] = mAggregatedServicesResponse.getEntityInfo().getEntityId();
                mBookingService.getEntityContactDetails(entityIdArray, mNetworkManager);
            }
        }
    }

    /**
     * Joining first checks the clock. The server-time request is sent and the tapped row stored,
     * and the sheet opens from the server-time reply in onSuccess.
     */
    @Override
    public void onJoinQueueClicked(int position) {
        getServerTime();
        SELECTED_SLOT_POSITION = position;
    }

    /**
     * A waiting-list join needs an active prime subscription, read from the cache under
     * user_subscription_bean; that cached bean must exist, since isActivePrimeUser is called on
     * it. Prime users confirm in a message sheet, which then opens the waitlist scheduling sheet.
     * Everyone else gets the prime offer sheet.
     */
    @Override
    public void onJoinWaitingListClicked(int position) {
        SELECTED_SLOT_POSITION = position;
        SubscriptionBean mSubscriptionEntity = DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        if (mSubscriptionEntity.isActivePrimeUser()) {
            BookingErrorBottomSheet messageSheet = new BookingErrorBottomSheet();
            messageSheet.setTitle(getString(R.string.waitlist_message_title));
            messageSheet.setSubTitle(getString(R.string.waitlist_message_content));
            // The confirm action opens the scheduling sheet first and then dismisses the message
            // sheet.
            messageSheet.setPositiveAction(new Runnable() {
                @Override
                public void run() {
                    showWaitlistSchedulingSheet();
                    messageSheet.dismiss();
                }
            });
            messageSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
        } else {
            GetPrimeBottomSheet getPrimeBottomSheet = new GetPrimeBottomSheet();
            getPrimeBottomSheet.show(getChildFragmentManager(), "GetPrimeBottomSheet");
        }
    }

    /**
     * Builds the same bundle as the normal join sheet plus is_data_for_waitlist set to true. It
     * leaves the aggregate's custom flag and SELECTED_SLOT_POSITION as they are, so the stored row
     * still points at the tapped slot.
     */
    private void showWaitlistSchedulingSheet() {
        BookingSchedulingBottomSheet bookingSchedulingBottomSheet = new BookingSchedulingBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", mAggregatedServicesResponse);
        CheckupTypeListBean mCheckupBeanSelectedList = new CheckupTypeListBean();
        mCheckupBeanSelectedList.setCheckupTypeBeans(checkupTypeBeans);
        bundle.putSerializable("checkup_type", mCheckupBeanSelectedList);
        // The day is chosen by the active tab, as in the other scheduling sheets.
        DateTime dateTime = new DateTime(DateTimeZone.getDefault());
        switch (mDatetabSelected) {
            case TODAY:
                break;
            case TOMORROW:
                dateTime = dateTime.plusDays(1);
                break;
            case FUTURE_DATE:
                dateTime = DateTimeFormat
                        .forPattern("dd MMM")
                        .withZone(DateTimeZone.getDefault())
                        .withLocale(Locale.US)
                        .withChronology(ISOChronology.getInstanceUTC())
                        .parseDateTime(mSelectDate.getText().toString())
                        .withYear(DateTime.parse(OPD_DATE_SELECTED).toDateTime(DateTimeZone.getDefault()).getYear());
                break;
        }
        bundle.putString("payloadnew", dateTime.toString("dd MMM yyyy", Locale.ENGLISH) + " " + "\u2022" + " " + Utils.getTimeDetails("" + mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getOpdStartTimeSecsFromMidnight(), "" + mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getOpdEndTimeSecsFromMidnight()));
        bundle.putString("coming_from_payload", mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).getBookingDailySlotId());
        bundle.putBoolean("booking_slot_time", mOpdSlotAdapter.getItem(SELECTED_SLOT_POSITION).isShowMorningIcon());
        // Tells the scheduling sheet that these arguments are for a waiting-list entry rather than
        // a direct booking.
        bundle.putBoolean("is_data_for_waitlist", true);
        bookingSchedulingBottomSheet.setArguments(bundle);
        bookingSchedulingBottomSheet.show(getChildFragmentManager(), "BookingSchedulingBottomSheet");
    }

}

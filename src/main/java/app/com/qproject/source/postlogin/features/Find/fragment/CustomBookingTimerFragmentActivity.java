/*
 * Shows a live status screen for one clinic booking and keeps it current from the network, MQTT
 * messages and a once-a-minute clock tick. onResume reads the booking id ("payload") and the
 * custom-queue flag from the intent extras, then getTimerScreenData calls either the custom or the
 * regular BookingService endpoint. Each result comes back through onSuccess, which dispatches on
 * the response type, stores the timer bean in customTimerResponseBean and renders it. Rendering
 * runs loadCustomPageData, then handleBusinessSideOPdStatus, then handleBookingStatus, so the
 * booking status is applied last. Most handlers read the shared bean, so they rely on a timer
 * response having arrived first.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BlurMaskFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.util.Rational;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.MQTTHelper;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CancelBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckinBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityContactBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorNotesBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorProfileBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.InfoBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.TimerMoreActionsBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.DoctorFeedbackActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.PatientFeedbackBean;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.QuestionsBean;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.checkups.bean.TimerMqttResponseBean;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daasuu.bl.BubbleLayout;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Activity that is its own click listener, its own network callback target (onSuccess/onError
 * through GenericResponseHandler), its own MQTT callback and the ProfileSelectionInterface that
 * the bottom sheets report picks to through OnItemSelected. All fields below are filled by
 * ButterKnife in onCreate and again in onPictureInPictureModeChanged. ButterKnife requires every
 * non-optional bound id to exist in the current layout, so both the normal and the
 * picture-in-picture layout must provide them.
 */
public class CustomBookingTimerFragmentActivity extends AppCompatActivity implements View.OnClickListener, NetworkResponseHandler, MQTTHelper.MQTTCallback, ProfileSelectionInterface {

    @BindView(R.id.check_in_image)
    ImageView mCheckinButton;
    /**
     * Large clock text for the booked time, either the current booked time of day or, for a later
     * day, the original time followed by the day and month.
     */
    @BindView(R.id.timer_time)
    TextView mBookingTimer;
    /**
     * Shared number slot whose meaning depends on the branch. It holds the countdown hours, the
     * day count for a future booking, the patients-ahead count in a custom queue, or the "turn
     * soon" subtext.
     */
    @BindView(R.id.checkup_time_hr)
    TextView mHourTime;
    /**
     * Hidden only in the REVERT_PATIENT branch of handleBookingStatus.
     */
    @BindView(R.id.checkup_time_hr1)
    TextView checkup_time_hr1;
    @BindView(R.id.checkup_time_hr2)
    TextView checkup_time_hr2;
    /**
     * Label paired with mHourTime: minutes, the days label, the patients-ahead label or the "turn
     * soon" header.
     */
    @BindView(R.id.checkup_time_min)
    TextView mMinTime;
    @BindView(R.id.timer_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.Timer_patient_name)
    TextView mPatientName;
    /**
     * Appointment time line. Standard queues show the original booked time plus an "it changed"
     * suffix; custom queues show the current booked time.
     */
    @BindView(R.id.timer_booking_time)
    TextView mAppointmentTime;
    @BindView(R.id.timer_booking_date)
    TextView mAppointmentDate;
    @BindView(R.id.clinic_name)
    TextView mClinicName;
    @BindView(R.id.area_name)
    TextView mAreaName;
    @BindView(R.id.close)
    ImageButton mClose;
    @BindView(R.id.timer_message)
    TextView mTimerMessage;
    @BindView(R.id.timer_message_subtext)
    TextView mMessageSubtext;
    /**
     * "Updated at" line. For non-prime bookings the time part is blurred by blurPartOftext.
     */
    @BindView(R.id.updated_at)
    TextView mUpdatedAt;
    @BindView(R.id.opd_status)
    TextView mOpdStatus;
    /**
     * The status handlers switch between four cards: the main timer card, the skipped card
     * (timer_main_layout2), the cancelled card and the checkup-complete card.
     */
    @BindView(R.id.timer_main_layout)
    CardView mainTimerLayout;
    @BindView(R.id.timer_main_layout2)
    CardView skipLayout;
    @BindView(R.id.timer_main_layout3)
    CardView cancelledLayout;
    @BindView(R.id.timer_main_layout4)
    CardView checkupCompleteLayout;
    @BindView(R.id.clinic_details_parent)
    RelativeLayout mDoctorNameContainer;
    @BindView(R.id.timer_container)
    RelativeLayout mTimerParentView;
    /**
     * Tooltip bubble shown after a delay for prime bookings. Every cancel path clears its
     * animation and hides it.
     */
    @BindView(R.id.bubble_parent)
    BubbleLayout mBubbleLayout;
    @BindView(R.id.cancelled_view)
    CardView mCancelledView;
    @BindView(R.id.timer_card_view)
    CardView mTimerControlsCardParent;
    @BindView(R.id.cancelled_header)
    TextView mCancelledHeader;
    @BindView(R.id.cancelled_subtext)
    TextView mCancelledSubText;
    @BindView(R.id.footer_message)
    TextView mFooterMessage;
    @BindView(R.id.checkup_title)
    TextView mCheckupTitle;
    @BindView(R.id.token_No)
    TextView token_No;
    @BindView(R.id.token_layout)
    ConstraintLayout token_layout;
    @BindView(R.id.self_checkinBtn)
    ConstraintLayout self_checkinBtn;
    @BindView(R.id.moreBtn)
    ConstraintLayout moreBtn;
    @BindView(R.id.info_icon1)
    ImageView info_icon1;
    @BindView(R.id.info_icon2)
    ImageView info_icon2;
    @BindView(R.id.info_icon3)
    ImageView info_icon3;
    @BindView(R.id.info_icon4)
    ImageView info_icon4;
    @BindView(R.id.lv_checkup_type)
    LinearLayout lv_checkup_type;
    @BindView(R.id.first_layout)
    LinearLayout first_layout;
    @BindView(R.id.secound_layout)
    LinearLayout secound_layout;
    @BindView(R.id.content_parent)
    LinearLayout content_parent;
    @BindView(R.id.etc_sub_text)
    TextView etc_sub_text;
    @BindView(R.id.selcheckin_tv)
    TextView selcheckin_tv;
    @BindView(R.id.linearLayout11)
    LinearLayout linearLayout11;
    @BindView(R.id.time_seprator)
    View time_seprator;
    @BindView(R.id.etc_text)
    TextView etc_text;
    /**
     * Status-reason line. It doubles as a scrolling marquee when the doctor is running late and
     * carries the pause reason when the OPD is paused.
     */
    @BindView(R.id.tv_status_reason)
    TextView tv_status_reason;
    @BindView(R.id.tv_status_reason2)
    TextView tv_status_reason2;
    @BindView(R.id.status_dot)
    LinearLayout status_dot;
    @BindView(R.id.notes_marker)
    ImageView mNotesMarker;
    @BindView(R.id.instruction_notes_container)
    LinearLayout mInstrContainer;
    @BindView(R.id.instruction_notes)
    TextView mInstructionNotes;
    @BindView(R.id.leave_notes_container)
    LinearLayout mLeaveContainer;
    @BindView(R.id.leave_notes)
    TextView mleaveNotesContent;
    @BindView(R.id.leave_duration)
    TextView mLeaveDuration;
    @BindView(R.id.leave_note_title)
    TextView mLeaveTitle;
    @BindView(R.id.instruction_notes_title)
    TextView mInstrNotesTitle;
    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScroll;
    @BindView(R.id.doctor_name_view_seperator)
    View mDoctorNameSeparatorView;
    @BindView(R.id.notes_button)
    RelativeLayout mNotesButton;
    @BindView(R.id.btn_open_feedback)
    LinearLayout btn_open_feedback;
    @BindView(R.id.ic_close_feedback)
    ImageView ic_close_feedback;
    @BindView(R.id.prime_badge)
    ImageView mPrimeBadge;
    /**
     * Upsell panel shown in place of the timer for non-prime bookings.
     */
    @BindView(R.id.get_prime_view)
    ConstraintLayout mGetPrimeView;
    @BindView(R.id.prime_head_tittle)
    TextView prime_head_tittle;
    /**
     * Notes panel, made visible when the notes response carries leave or instruction notes.
     */
    @BindView(R.id.notesLayout)
    ConstraintLayout notesLayout;
    @BindView(R.id.all_benefits)
    TextView all_benefits;
    @BindView(R.id.prepaid_text)
    TextView prepaid_text;
    /**
     * Prepaid payment row, shown only when the timer response has both a fee and a payment status.
     */
    @BindView(R.id.lv_prepaid)
    ConstraintLayout lv_prepaid;
    /**
     * Feedback prompt row. onError shows it and a PatientFeedbackBean response hides it.
     */
    @BindView(R.id.lv_feedback)
    ConstraintLayout lv_feedback;

    /**
     * A lost connection leaves the screen unchanged. The MQTT link is opened again only by
     * connect() in onStart.
     */
    @Override
    public void onConnectionLost() {
    }

    private Unbinder unbinder;
    /**
     * Latest timer response, replaced on every timer success in onSuccess and patched locally by
     * check-in, cancel and status handling. The tick receiver, the status handlers and the MQTT
     * handler read it, so they rely on a response having arrived first.
     */
    private CustomTimerBookingResponseBean customTimerResponseBean;

    /**
     * Notes response, kept so that the notes button can open DoctorNotesBottomSheet with it. Until
     * it arrives the button does nothing.
     */
    private BookingNotesResponseBean mBookingNotesBean;
    /**
     * Delay in milliseconds before the tooltip animation runs for a prime booking.
     */
    private static final long SPINNER_TIME = 2500;

    private MQTTHelper mqttHelper;
    private ProfileSelectionInterface mListner;
    private Handler delayedHandler;
    private final int CALL_REQUEST_CODE = 912;
    /**
     * Booking id from the "payload" extra, refreshed on every resume and picture-in-picture
     * change. Used for refetches, check-in, cancellation and feedback lookup.
     */
    private String bookingRequestId;
    private BroadcastReceiver receiver;
    ArrayList<QuestionsBean> questionsBeans = new ArrayList<>();
    /**
     * Sheet last shown for a finished or cancelled booking. The visibility check on it keeps
     * repeated renders from stacking several sheets.
     */
    BookingErrorBottomSheet completedBottomSheet = new BookingErrorBottomSheet();
    /**
     * True while a notes request is in flight. onSuccess requests notes only when it is false, so
     * repeated timer responses do not start duplicate notes requests.
     */
    private boolean isNotesApiCalled = false;
    /**
     * Set when a timer request starts and cleared when its response arrives.
     */
    private boolean isTimerApiCalled = false;
    /**
     * Set once a refetch has been started for a reverted patient, and cleared when the booking
     * status is anything else.
     */
    private boolean isRevertRefetchDone = false;
    /**
     * Chooses the custom-queue endpoints and the patients-ahead rendering. It comes from the
     * "flag_is_custom_booking" extra, and Bundle.getBoolean yields false when that key is absent.
     */
    private boolean isCustomQueue = false;
    private boolean pipOnce = true;
    /**
     * True between onPause and onResume. Completion sheets are not shown in that window, because
     * committing a fragment after the state is saved makes FragmentManager throw
     * IllegalStateException.
     */
    private boolean isPause = false;

    /**
     * Binds views, opens the MQTT connection and wires the listeners only. Data is fetched in
     * onResume, which always follows onCreate. onStart also calls connect right after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_timer_fragment_layout);
        // Binding must happen before initUIelements, which dereferences the bound views.
        unbinder = ButterKnife.bind(CustomBookingTimerFragmentActivity.this);
        pipOnce = true;
        // This activity is passed as both the context and the MQTT callback, so topic messages
        // arrive in onMessageReceived.
        mqttHelper = new MQTTHelper(this, this);
        mqttHelper.connect();
        initUIelements();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 22 on API 26 and above, and shows a toast when drawing over
        // other apps is still not allowed.
        if (requestCode == 22) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "PIP permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Switching in or out of picture-in-picture swaps the whole layout. The new views start empty,
     * so they are rebound, listeners are attached again, and the booking is read from the intent
     * and fetched again.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // The super call is made only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
        if (isInPictureInPictureMode) {
            setContentView(R.layout.booking_timer_fragment_layout_pip);
        } else {
            setContentView(R.layout.booking_timer_fragment_layout);
        }
        // A new layout means new view objects. Without rebinding, the fields would still point at
        // the detached views of the previous layout.
        unbinder = ButterKnife.bind(CustomBookingTimerFragmentActivity.this);
        initUIelements();
        Bundle bundle = getIntent().getExtras();
        if ((bundle != null) && (bundle.containsKey("payload"))) {
            bookingRequestId = bundle.getString("payload");
            isCustomQueue = bundle.getBoolean("flag_is_custom_booking");
            // Custom queues have no estimated time, so the clock, its separator, the ETA texts,
            // the checkup title and self check-in are hidden. Standard queues restore all of them.
            if (isCustomQueue) {
                time_seprator.setVisibility(View.GONE);
                etc_text.setVisibility(View.INVISIBLE);
                mCheckupTitle.setVisibility(View.GONE);
                etc_sub_text.setVisibility(View.INVISIBLE);
                mBookingTimer.setVisibility(View.GONE);
                self_checkinBtn.setVisibility(View.GONE);
            } else {
                time_seprator.setVisibility(View.VISIBLE);
                etc_text.setVisibility(View.VISIBLE);
                mCheckupTitle.setVisibility(View.VISIBLE);
                etc_sub_text.setVisibility(View.VISIBLE);
                mBookingTimer.setVisibility(View.VISIBLE);
                self_checkinBtn.setVisibility(View.VISIBLE);
            }
            getTimerScreenData(bookingRequestId);
        }
    }

    /**
     * Registers this activity as click listener for every tappable view and resets the cancelled
     * card, the skipped card and the prime upsell to hidden, so that only the status handlers
     * reveal them. It must run after each bind, because listeners belong to the view objects.
     */
    private void initUIelements() {
        mClose.setOnClickListener(this);
        self_checkinBtn.setOnClickListener(this);
        mAreaName.setOnClickListener(this);
        mDoctorName.setOnClickListener(this);
        mNotesButton.setOnClickListener(this);
        mBubbleLayout.setOnClickListener(this);
        ic_close_feedback.setOnClickListener(this);
        btn_open_feedback.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        mCancelledView.setVisibility(View.GONE);
        skipLayout.setVisibility(View.GONE);
        all_benefits.setOnClickListener(this);
        token_layout.setOnClickListener(this);
        info_icon1.setOnClickListener(this);
        info_icon2.setOnClickListener(this);
        info_icon3.setOnClickListener(this);
        info_icon4.setOnClickListener(this);
        mPrimeBadge.setOnClickListener(this);
        mGetPrimeView.setVisibility(View.GONE);
        // Gives the upsell header its default text, the same patients-ahead string the custom
        // queue uses as a label.
        prime_head_tittle.setText(getString(R.string.patient_ahead_of_you));
        mGetPrimeView.setOnClickListener(this);


    }

    /**
     * Sets the bubble to GONE first, then attaches the show_hide animation, whose end listener
     * sets it to GONE again. Called only from the delayed runnable in onSuccess for prime bookings
     * that are not cancelled.
     */
    private void animateAndShowTooltip() {
        mBubbleLayout.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(CustomBookingTimerFragmentActivity.this, R.anim.show_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBubbleLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBubbleLayout.setAnimation(animation);
        mBubbleLayout.animate();
    }

    /**
     * Listens for ACTION_TIME_TICK, which the system sends once a minute, and re-renders the
     * screen on each tick. onSuccess calls this on every prime timer response, so any earlier
     * receiver is unregistered first to keep only one active.
     */
    private void registerTickListner() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // While the OPD is paused, the booked time moves forward by one minute per tick
                if ((customTimerResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("PAUSED")) ||
                        (customTimerResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("AUTO_PAUSE_WHEN_OPD_NOT_STARTED")) ||
                        (customTimerResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("AUTO_PAUSED"))){
                    customTimerResponseBean.setCurrentBookedTimeSecsFromMidnight(customTimerResponseBean.getCurrentBookedTimeSecsFromMidnight() + 60.0);
                }
                // Each tick re-runs the full render path. The countdown moves forward and
                // status-driven UI such as the completion sheet is checked again.
                loadCustomPageData(customTimerResponseBean);
            }
        };
        registerReceiver(receiver, filter);
    }

    /**
     * Unregisters the tick receiver, if one was registered. The MQTT connection is closed
     * separately in onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Goes to the home screen and finishes, rather than returning to whatever screen opened this
     * one. Close taps and the positive action of the completion sheets also end up here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, QupHomeActivity.class));
        finish();
    }

    /**
     * Replacing the stored intent matters because onResume, which follows onNewIntent, reads the
     * booking id and queue flag from getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public CustomBookingTimerFragmentActivity() {
    }

    /**
     * Fetches the booking on every resume, so returning from feedback, the browser or the dialer
     * shows fresh data. Without a "payload" extra nothing is fetched and the screen keeps its
     * layout defaults.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        Bundle bundle = getIntent().getExtras();
        if ((bundle != null) && (bundle.containsKey("payload"))) {
            bookingRequestId = bundle.getString("payload");
            isCustomQueue = bundle.getBoolean("flag_is_custom_booking");
            if (isCustomQueue) {
                time_seprator.setVisibility(View.GONE);
                etc_text.setVisibility(View.INVISIBLE);
                mCheckupTitle.setVisibility(View.GONE);
                etc_sub_text.setVisibility(View.INVISIBLE);
                mBookingTimer.setVisibility(View.GONE);
                self_checkinBtn.setVisibility(View.GONE);
            } else {
                time_seprator.setVisibility(View.VISIBLE);
                etc_text.setVisibility(View.VISIBLE);
                mCheckupTitle.setVisibility(View.VISIBLE);
                etc_sub_text.setVisibility(View.VISIBLE);
                mBookingTimer.setVisibility(View.VISIBLE);
                self_checkinBtn.setVisibility(View.VISIBLE);
            }
            getTimerScreenData(bookingRequestId);
        }
    }

    /**
     * Requests the doctor's feedback questions. A non-empty QuestionsBean list in onSuccess leads
     * to getFeedback, and that result decides whether the feedback prompt is shown.
     */
    private void getDoctorQuestions() {
        QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
        FindDoctorServiceInterface serviceInterface = mNetworkManager.getBaseAdapter(this).create(FindDoctorServiceInterface.class);
        serviceInterface.getDoctorQuestions(customTimerResponseBean.getDoctorId(), mNetworkManager);
    }

    /**
     * Asks for the active feedback of this booking. A PatientFeedbackBean response hides the
     * prompt, and an error with code FB100 shows it (see onError).
     */
    private void getFeedback(String requestid) {
        QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
        FindDoctorServiceInterface serviceInterface = mNetworkManager.getBaseAdapter(this).create(FindDoctorServiceInterface.class);
        serviceInterface.getActiveFeedback(requestid, mNetworkManager);
    }

    private void handleOfferBanner(){
        if(DataCacheManager.getInstance(this).getData("user_subscription_bean", SubscriptionBean.class)!=null){
            SubscriptionBean subscriptionBean = DataCacheManager.getInstance(this).getData("user_subscription_bean", SubscriptionBean.class);
            subscriptionBean.isActivePrimeUser();
        }
    }

    /**
     * Routes each tapped view by id. Actions that need booking data read customTimerResponseBean
     * as it stands at tap time.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ic_close_feedback:
                lv_feedback.setVisibility(View.GONE);
                break;
            case R.id.btn_open_feedback:
                // The whole timer bean goes to the feedback screen as a Serializable "payload".
                // The prompt row is hidden whether or not the screen opens.
                if(customTimerResponseBean.getDoctorId()!=null){
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", customTimerResponseBean);
                Intent in = new Intent(this, DoctorFeedbackActivity.class);
                in.putExtras(bundle);
                startActivity(in);}
                lv_feedback.setVisibility(View.GONE);
                break;
            // Opens the notes sheet and hides the unread marker.
            case R.id.notes_button:
                showNotes();
                mNotesMarker.setVisibility(View.GONE);
                break;
            // Each info view passes its own value to showInfoicon, which stores it before opening
            // InfoBottomSheet.
            case R.id.info_icon1:
                showInfoicon(2);
                break;
            case R.id.info_icon2:
                showInfoicon(3);
                break;
            case R.id.info_icon3:
                showInfoicon(4);
                break;
            case R.id.info_icon4:
                showInfoicon(3);
                break;
            case R.id.token_layout:
                showInfoicon(1);
                break;
            case R.id.contact_button:
                getContactDetails();
                break;
            // Opens the prime benefits page, built from base_url, in the in-app browser. The prime
            // badge opens the same page.
            case R.id.all_benefits:
                Intent intent = new Intent(this, InAppBrowser.class);
                intent.putExtra("payload", getString(R.string.base_url) + "master-service/prime%20page/index.php/index.html");
                startActivity(intent);
                break;
            case R.id.area_name:
                showAddressSheet();
                break;
            case R.id.close:
                onBackPressed();
                break;
            case R.id.timer_doctor_name:
                showProfilePage();
                break;
            // The more-actions sheet reports the user's pick back through OnItemSelected on this
            // activity.
            case R.id.moreBtn:
                TimerMoreActionsBottomSheet bottomSheet = new TimerMoreActionsBottomSheet();
                bottomSheet.setmListner(this);
                bottomSheet.setCustomClinicUpdateBeans(customTimerResponseBean);
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
                break;
            case R.id.self_checkinBtn:
                // Confirming runs checkinUser with the current booking id and then dismisses the
                // sheet. The check-in response updates the booking status in onSuccess.
                BookingConfirmationBottomSheet bottomSheet1 = new BookingConfirmationBottomSheet();
                bottomSheet1.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.blue_rounded_button));
                bottomSheet1.setData(false, getString(R.string.yes_checkin).toUpperCase(),
                        getString(R.string.no),
                        getString(R.string.self_checkin_header),
                        getString(R.string.self_checkin_message),
                        new Runnable() {
                            @Override
                            public void run() {
                                checkinUser(bookingRequestId);
                                bottomSheet1.dismiss();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                bottomSheet1.dismiss();
                            }
                        });
                bottomSheet1.show(getSupportFragmentManager(), "BookingConfirmationBottomSheet");
                break;
            case R.id.cancel_checkup:
                // Confirming runs cancelBooking. The response is turned into CANCELLED_BY_PATIENT
                // locally in onSuccess.
                BookingConfirmationBottomSheet bottomSheet2 = new BookingConfirmationBottomSheet();
                bottomSheet2.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.watermelon_rounded_button));
                bottomSheet2.setData(false, getString(R.string.cancel_checkup).toUpperCase(),
                        getString(R.string.no),
                        getString(R.string.cancel_this_checkup),
                        getString(R.string.cancel_timer_message),
                        new Runnable() {
                            @Override
                            public void run() {
                                cancelBooking(bookingRequestId);
                                bottomSheet2.dismiss();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                bottomSheet2.dismiss();
                            }
                        });
                bottomSheet2.show(getSupportFragmentManager(), "BookingConfirmationBottomSheet");
                break;
            case R.id.bubble_parent:
                // Tapping the bubble stops its animation and hides it at once.
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                break;
            case R.id.prime_badge:
                Intent intent1 = new Intent(this, InAppBrowser.class);
                intent1.putExtra("payload",getString(R.string.base_url)+"master-service/prime%20page/index.php/index.html");         startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the timer fetch against the custom or the regular endpoint. The result arrives
     * asynchronously in onSuccess. Called from onResume, picture-in-picture changes, MQTT messages
     * and the REVERT_PATIENT case. The status-reason line is hidden until the next render decides
     * whether to show it again.
     */
    public void getTimerScreenData(String bookingRequestId) {
        isTimerApiCalled = true;
        tv_status_reason.setVisibility(View.GONE);
        if(isCustomQueue){
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(CustomBookingTimerFragmentActivity.this, this));
            BookingService bookingService = mNetworkManager.getBaseAdapter(CustomBookingTimerFragmentActivity.this).create(BookingService.class);
            bookingService.getCustomTimerScreenData(bookingRequestId, mNetworkManager);
        }
        else{
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(CustomBookingTimerFragmentActivity.this, this));
            BookingService bookingService = mNetworkManager.getBaseAdapter(CustomBookingTimerFragmentActivity.this).create(BookingService.class);
            bookingService.getTimerScreenData(bookingRequestId, mNetworkManager);
        }

    }

    /**
     * Fetches doctor notes. onSuccess passes the parent booking queue id here, not the booking id.
     * The response is handled in the BookingNotesResponseBean branch of onSuccess.
     */
    public void getTimerNotes(String bookingRequestId) {
        isNotesApiCalled = true;
        if(isCustomQueue){
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(CustomBookingTimerFragmentActivity.this, this));
            BookingService bookingService = mNetworkManager.getBaseAdapter(CustomBookingTimerFragmentActivity.this).create(BookingService.class);
            bookingService.getCustomTimerNotes(bookingRequestId, mNetworkManager);
        } else{
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(CustomBookingTimerFragmentActivity.this, this));
            BookingService bookingService = mNetworkManager.getBaseAdapter(CustomBookingTimerFragmentActivity.this).create(BookingService.class);
            bookingService.getTimerNotes(bookingRequestId, mNetworkManager);
        }

    }
    /**
     * Sends the cancel request to the endpoint that matches the queue type. Any
     * CancelBookingResponseBean reply is treated as a patient cancellation in onSuccess.
     */
    public void cancelBooking(String bookingRequestId) {
        if(isCustomQueue){
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
            BookingService bookingService = mNetworkManager.getBaseAdapter(this).create(BookingService.class);
            bookingService.cancelCustomBooking(bookingRequestId, mNetworkManager);
       } else{
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
            BookingService bookingService = mNetworkManager.getBaseAdapter(this).create(BookingService.class);
            bookingService.cancelBooking(bookingRequestId, mNetworkManager);
        }


    }

    /**
     * Sends the self check-in request. The returned booking status is copied into the cached bean
     * in onSuccess.
     */
    public void checkinUser(String bookingRequestId) {
        if(isCustomQueue){
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
            BookingService bookingService = mNetworkManager.getBaseAdapter(this).create(BookingService.class);
            bookingService.checkinCustomUser(bookingRequestId, mNetworkManager);

        } else{
            QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
            BookingService bookingService = mNetworkManager.getBaseAdapter(this).create(BookingService.class);
            bookingService.checkinUser(bookingRequestId, mNetworkManager);
        }

    }


    /**
     * Runs when the user leaves through home or recents. The activity enters a 1:1
     * picture-in-picture window only when all three checks pass. The && chain evaluates
     * isTargetApp first, so isPrimeUser is reached only if it is true.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (isTargetApp() && isPrimeUser() && isOreoOrHigher()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final Rational aspectRatio = new Rational(1, 1);
                final PictureInPictureParams params = new PictureInPictureParams.Builder()
                        .setAspectRatio(aspectRatio)
                        .build();
                enterPictureInPictureMode(params);
            }
        }
    }

    private boolean isTargetApp() {
        return false;
    }

    /**
     * Reads the prime flag from the cached timer bean.
     */
    private boolean isPrimeUser() {
        return customTimerResponseBean.isPrimeBooking();
    }

    private boolean isOreoOrHigher() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    /**
     * Single callback for every request this activity starts. The branch is chosen by the runtime
     * type of the response. The check-in and cancel replies are ignored until a timer bean is
     * cached.
     */
    @Override
    public void onSuccess(Object response) {

        if (response instanceof PatientFeedbackBean) {
            PatientFeedbackBean patientFeedbackBean = (PatientFeedbackBean) response;
            if (patientFeedbackBean != null) {
                lv_feedback.setVisibility(View.GONE);
            }
        } else if (response instanceof CustomTimerBookingResponseBean) {
            isTimerApiCalled = false;
            customTimerResponseBean = (CustomTimerBookingResponseBean) response;
            // Shows the server display notes when present and non-empty, otherwise clears the
            // subtext. The status handlers that run next may overwrite or hide it.
            mMessageSubtext.setText((customTimerResponseBean.getDisplayNotes() != null) && (customTimerResponseBean.getDisplayNotes().length() > 0) ? customTimerResponseBean.getDisplayNotes() : "");
            mMessageSubtext.setVisibility(View.VISIBLE);

            // Builds the payment row as amount + " " + status. PURCHASED with fee 500 gives "₹500
            // - Payment Done" in the open colour. INITIATED gives "  Payment Failed" with no
            // amount. Any other status leaves a blank text in the current colour. Objects.equals
            // keeps a null status from throwing.
            if ((customTimerResponseBean.getPrepaidFees() != null) && (customTimerResponseBean.getPrepaidPaymentStatus() != null)) {
                lv_prepaid.setVisibility(View.VISIBLE);
                String amount = "";
                String status = "";
                if(Objects.equals(customTimerResponseBean.getPrepaidPaymentStatus(), "INITIATED")){
                    prepaid_text.setTextColor(getResources().getColor(R.color.status_skip));
                    status =" Payment Failed";
                }
                if(Objects.equals(customTimerResponseBean.getPrepaidPaymentStatus(), "PURCHASED")) {
                    prepaid_text.setTextColor(getResources().getColor(R.color.status_open));
                    amount = "₹" + customTimerResponseBean.getPrepaidFees();
                    status = " - Payment Done";
                }
                if(Objects.equals(customTimerResponseBean.getPrepaidPaymentStatus(), "CANCELLED")){
                    prepaid_text.setTextColor(getResources().getColor(R.color.status_skip));
                    status = " Payment Cancelled";
                }
                prepaid_text.setText(amount + " " + status);
            } else {
                lv_prepaid.setVisibility(View.GONE);
                prepaid_text.setText("");
            }
            // Renders first and then subscribes to the MQTT topics for this response's daily slot
            // id, so later pushes are matched against the new slot.
            loadCustomPageData(customTimerResponseBean);
            updatePatientSlotSubscriptionTopic();
            // For prime bookings the tooltip runs after SPINNER_TIME. The runnable reads the
            // cached bean when it fires, so a cancellation that arrives within those 2.5 s
            // suppresses it. The minute tick receiver is also (re)registered here.
            if (customTimerResponseBean.isPrimeBooking()) {
                delayedHandler = new Handler();
                delayedHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!(customTimerResponseBean.getBookingStatus().equalsIgnoreCase("CANCELLED_BY_PATIENT")) && !(customTimerResponseBean.getBookingStatus().equalsIgnoreCase("CANCELLED_BY_DOCTOR"))){

                        animateAndShowTooltip();}
                    }
                }, SPINNER_TIME);
                registerTickListner();
            }
            // Notes are requested with the parent booking queue id, and only when no notes request
            // is pending.
            if (!isNotesApiCalled) {
                getTimerNotes(customTimerResponseBean.getParentBookingQueueId());
            }
            // lastUpdatedOn is read as epoch milliseconds in UTC and shown as local "hh:mm a", for
            // example 03:45 PM.
            if (customTimerResponseBean.getLastUpdatedOn() != null) {
                mUpdatedAt.setText(
                        String.format(getString(R.string.updated_at), new DateTime(Long.valueOf(customTimerResponseBean.getLastUpdatedOn()), DateTimeZone.UTC)
                                .toDateTime(DateTimeZone.getDefault()).toString("hh:mm a", Locale.ENGLISH)));
            }
            // Runs after the render, so its PAUSED and running-late texts replace those set by
            // handleBusinessSideOPdStatus.
            handleApiSideDisplayNotes();
            if (customTimerResponseBean.isPrimeBooking()) {
                unBlurTextview(mUpdatedAt);
            } else {
                // For non-prime bookings, the blur starts at the index of '%' in the updated_at
                // template and runs to the end of the shown text. With a template such as "Updated
                // at %s", it starts at index 11 and covers exactly the formatted time.
                blurPartOftext(getString(R.string.updated_at).indexOf("%"), mUpdatedAt.getText().toString().length(), mUpdatedAt);
            }
            if (customTimerResponseBean.isPrimeBooking())
                handleOfferBanner();
            // The question lookup runs on every timer response and starts the feedback check
            // chain.
            getDoctorQuestions();
        } else if (response instanceof BookingNotesResponseBean) {
            // Clearing the flag lets the next timer response request notes again.
            isNotesApiCalled = false;
            mBookingNotesBean = (BookingNotesResponseBean) response;
                // The notes panel is hidden only when neither leave nor instruction notes are
                // present.
                if(mBookingNotesBean.getLEAVE() == null && mBookingNotesBean.getINSTRUCTIONS() == null){
                notesLayout.setVisibility(View.GONE);
            }
            else {
                notesLayout.setVisibility(View.VISIBLE);
            }
            if (mBookingNotesBean.getLEAVE() != null) {
                notesLayout.setVisibility(View.VISIBLE);
                mLeaveTitle.setText(mBookingNotesBean.getLEAVE().getNoteTypeDisplayName());
                // Leave notes arrive as an array: index 0 is shown as the duration and index 1 as
                // the content.
                mleaveNotesContent.setText(mBookingNotesBean.getLEAVE().getNotes()[1]);
                mLeaveDuration.setText(mBookingNotesBean.getLEAVE().getNotes()[0]);
            } else {
                mLeaveContainer.setVisibility(View.GONE);
            }
            if (mBookingNotesBean.getINSTRUCTIONS() != null) {
                notesLayout.setVisibility(View.VISIBLE);
                mInstrNotesTitle.setText(mBookingNotesBean.getINSTRUCTIONS().getNoteTypeDisplayName());
                if (!(mBookingNotesBean.getINSTRUCTIONS().getNotes()[0].isEmpty())) {
                    // The regex splits on a literal backslash followed by n, not on a newline, so
                    // the server text carries escaped line breaks. "Fast\nBring reports" becomes
                    // "• Fast" and "• Bring reports", each followed by a blank line.
                    String[] parts = mBookingNotesBean.getINSTRUCTIONS().getNotes()[0].split("\\\\n");
                    if (parts.length > 1) {
                        String stringBuilder = "";
                        int i = 0;
                        while (i < parts.length) {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(stringBuilder);
                            stringBuilder2.append("\u2022 ");
                            stringBuilder2.append(parts[i]);
                            stringBuilder2.append("\n\n");
                            stringBuilder = stringBuilder2.toString();
                            i++;
                        }
                        mInstructionNotes.setText(stringBuilder);
                    } else {
                        // A single instruction with no separator gets one bullet and no trailing
                        // blank lines.
                        mInstructionNotes.setText("\u2022 " + mBookingNotesBean.getINSTRUCTIONS().getNotes()[0]);
                    }
                } else {
                    // An empty instruction string is shown as is, without a bullet.
                    mInstructionNotes.setText(mBookingNotesBean.getINSTRUCTIONS().getNotes()[0]);
                }
            } else {
                mInstrContainer.setVisibility(View.GONE);
            }
        } else if ((response instanceof CheckinBookingResponseBean) && (customTimerResponseBean != null)) {
            CheckinBookingResponseBean checkinBookingResponse = (CheckinBookingResponseBean) response;
            customTimerResponseBean.setBookingStatus(checkinBookingResponse.getBookingStatus());
            loadCustomPageData(customTimerResponseBean);
        } else if (response instanceof CancelBookingResponseBean && customTimerResponseBean != null) {
            mBubbleLayout.clearAnimation();
            mBubbleLayout.setVisibility(View.GONE);
            customTimerResponseBean.setBookingStatus("CANCELLED_BY_PATIENT");
            loadCustomPageData(customTimerResponseBean);

        } else if (response instanceof ArrayList) {
            ArrayList mBookedSlotsArray = ((ArrayList) response);
            if ((mBookedSlotsArray.size() > 0) && (mBookedSlotsArray.get(0) instanceof QuestionsBean)) {
                getFeedback(bookingRequestId);
            }
            if ((mBookedSlotsArray.size() > 0) && (mBookedSlotsArray.get(0) instanceof EntityContactBean)) {
                // Each mobile number gets a "+91 " prefix and landlines are appended without one.
                // Two mobiles and one landline give three entries, and only the first two are
                // prefixed.
                ArrayList<String> mList = new ArrayList<>();
                mList.addAll(((EntityContactBean) mBookedSlotsArray.get(0)).getMobileNumber());
                for (int i = 0; i < mList.size(); i++) {
                    mList.set(i, "+91 " + mList.get(i));
                }
                mList.addAll(((EntityContactBean) mBookedSlotsArray.get(0)).getLandlineNumber());
                showContactSheet(mList);
            }
        }
    }

    /**
     * Applies server event notes on top of the rendered status. Only PAUSED and
     * DOCTOR_RUNNING_LATE are handled; other event names and empty names leave the screen as
     * rendered.
     */
    private void handleApiSideDisplayNotes() {
        if ((customTimerResponseBean.getNoteEventName() != null) && (customTimerResponseBean.getNoteEventName().length() > 0)) {
            switch (customTimerResponseBean.getNoteEventName()) {
                case "PAUSED":
                    mOpdStatus.setText("OPD PAUSED");
                    mOpdStatus.setTextColor(getResources().getColor(R.color.orange));
                    status_dot.getBackground().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                    tv_status_reason.setVisibility(View.VISIBLE);
                    tv_status_reason.setText(getString(R.string.paused_header) + " " + getString(R.string.reason) + customTimerResponseBean.getDisplayNotes());
                    break;
                case "DOCTOR_RUNNING_LATE":
                    // Marking the bean as running late makes the NOT_STARTED branch of
                    // handleBusinessSideOPdStatus keep the running-late header on later renders,
                    // including the minute tick. Only STARTED clears the mark.
                    customTimerResponseBean.setDoctorRunningLate(true);
                    mTimerMessage.setText(getString(R.string.running_late_header));
                    mMessageSubtext.setText(customTimerResponseBean.getDisplayNotes());
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    tv_status_reason.setVisibility(View.VISIBLE);
                    // Marquee effect: the line slides in absolute pixels from one screen width
                    // right of its position to one screen width left, over 11 s, and repeats
                    // indefinitely (count -1).
                    TranslateAnimation animation = new TranslateAnimation(0, (1.0f * getWindowManager().getDefaultDisplay().getWidth()), 0, -1 * getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0, 0);
                    animation.setDuration(11000);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setRepeatCount(-1);
                    animation.setRepeatMode(0);
                    tv_status_reason.setAnimation(animation);
                    // Uses runningLateByMinutes when it is above zero, otherwise customDisplayNote
                    // read as minutes. A value of 75 becomes "1 hour 15 minutes", followed by the
                    // reason and the display notes.
                    String string = getString(R.string.doctor_running_late_custom, customTimerResponseBean.getRunningLateByMinutes() > 0
                            ? getTimeFromMinutes("" + customTimerResponseBean.getRunningLateByMinutes()) : getTimeFromMinutes(customTimerResponseBean.getCustomDisplayNote()))
                           +getString(R.string.reason) + customTimerResponseBean.getDisplayNotes();
                    tv_status_reason.setText(string);


                    break;
            }
        }
    }
    /**
     * Converts a minute count given as text into words. 120 gives "2 hours", 75 gives "1 hour 15
     * minutes" and 5 gives "05 minutes". Null gives an empty string, and non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String getTimeFromMinutes(String stringTime) {
        String string;
        if (stringTime!=null) {
            int hour = Integer.parseInt(stringTime)/60;
            int minute = Integer.parseInt(stringTime) % 60;
            string = "";
            if (!(hour == 0 || hour == 0)) {
                if (minute == 0 || minute == 0) {
                    string = String.format("%d hours", hour);
                } else {
                    string = String.format("%d hour %02d minutes", hour, minute);
                }
            } else {
                string = String.format("%02d minutes", minute);
            }
        }
        else string ="";
        return string;
    }

    /**
     * Renders a standard (non-custom) booking. A prime booking for today gets a live countdown, a
     * prime booking for a later day gets a day count, and a non-prime booking gets the blurred
     * upsell view. The booking date is parsed with the dd-MMM-yyyy pattern in US locale, and that
     * parse throws if the server string does not match.
     */
    private void loadTImerPageData(CustomTimerBookingResponseBean customTimerResponseBean) {
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd-MMM-yyyy").withLocale(Locale.US);
        DateTime bookingDateTime = dateTimeFormatter.parseDateTime(customTimerResponseBean.getBookingSlotDateAsFormattedStringPerIST());
        token_No.setText(customTimerResponseBean.getTokenNo());
        if (customTimerResponseBean.isPrimeBooking()) {
            mGetPrimeView.setVisibility(View.GONE);
            mainTimerLayout.setVisibility(View.VISIBLE);
            self_checkinBtn.setVisibility(View.VISIBLE);
            unBlurTextview(mTimerMessage);
            unBlurTextview(mMessageSubtext);

            // "Today" means the booking date equals the current date in the Asia/Kolkata zone,
            // compared as "dd MMM yyyy" text and ignoring case.
            if (bookingDateTime.toString("dd MMM yyyy").equalsIgnoreCase(new DateTime().toDateTime(DateTimeZone.forID("Asia/Kolkata")).toString("dd MMM yyyy"))) {
                this.customTimerResponseBean = customTimerResponseBean;

                if ((customTimerResponseBean.getDoctorFullName() != null) && (customTimerResponseBean.getDoctorFullName().length() > 0)) {
                    mDoctorName.setText(customTimerResponseBean.getDoctorFullName());
                }

                mPatientName.setText(customTimerResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                // Clock times are start of today plus seconds from midnight, truncated to int.
                // 37800 s gives 10:30 AM.
                String originalBookedTime = new DateTime(DateTimeZone.getDefault())
                        .withTimeAtStartOfDay().plusSeconds((int) customTimerResponseBean.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
                mAppointmentTime.setText(originalBookedTime + getString(R.string.it_changed_now));
                mAppointmentDate.setText(bookingDateTime.toString("dd MMM, yyyy", Locale.ENGLISH));
                mClinicName.setText(customTimerResponseBean.getEntityName());
                mAreaName.setText(customTimerResponseBean.getEntityArea());

                DateTime mTimerBookingTime = new DateTime().withTimeAtStartOfDay().plusSeconds((int) customTimerResponseBean.getCurrentBookedTimeSecsFromMidnight());
                // Example: booked at 10:00 and now 9:35 gives a period of 0 h 25 m, shown as "0
                // hr" and "25 mins". At 9:52 it is 0 h 8 m and the see-you-soon texts appear. A
                // booked time already past gives a negative period, which also meets the test,
                // unless the status is SKIPPED.
                Period period = new Period(new DateTime(), mTimerBookingTime);
                mBookingTimer.setText(mTimerBookingTime.toString("hh:mm a", Locale.ENGLISH));
                mOpdStatus.setText(customTimerResponseBean.getSlotBusinessSideStatusDisplayName().toUpperCase());
                // Status styling runs before the countdown texts are filled, and it ends in
                // handleBookingStatus, which may hide the timer card entirely.
                handleBusinessSideOPdStatus();
                if (period.getHours() <= 0 && period.getMinutes() <= 10 && !(this.customTimerResponseBean.getBookingStatus().equalsIgnoreCase("SKIPPED"))) {
                    /*We need to handle See you soon*/
                    showSeeYouSoonUI();
                } else {
                    mHourTime.setText(period.getHours() + " hr");
                    mMinTime.setText(period.getMinutes() + " mins");
                }

            } else {
                if ((customTimerResponseBean.getDoctorFullName() != null) && (customTimerResponseBean.getDoctorFullName().length() > 0)) {
                    mDoctorName.setText(customTimerResponseBean.getDoctorFullName());
                }
                mPatientName.setText(customTimerResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                String originalBookedTime = new DateTime()
                        .withTimeAtStartOfDay().plusSeconds((int) customTimerResponseBean.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
                mAppointmentTime.setText(originalBookedTime + getString(R.string.it_changed_now));
                mAppointmentDate.setText(customTimerResponseBean.getBookingSlotDateAsFormattedStringPerIST());
                mClinicName.setText(customTimerResponseBean.getEntityName());
                mAreaName.setText(customTimerResponseBean.getEntityArea());
                mCheckupTitle.setVisibility(View.VISIBLE);
                mOpdStatus.setVisibility(View.VISIBLE);
                linearLayout11.setVisibility(View.INVISIBLE);
                etc_sub_text.setVisibility(View.GONE);
                // Whole calendar days between the local date today and the booking date. A booking
                // two days ahead shows "2" next to the days label.
                int daysBetween = Days.daysBetween(new DateTime().toLocalDate(), bookingDateTime.toLocalDate()).getDays();
                mHourTime.setText(daysBetween + "");
                mMinTime.setText(getString(R.string.days));
                mOpdStatus.setText(getString(R.string.upcoming));
                // For a future day the clock shows the original time plus ", dd MMM" and the OPD
                // label reads upcoming. handleBusinessSideOPdStatus runs after that label is set
                // and can overwrite both the label and the message.
                mBookingTimer.setText(originalBookedTime + bookingDateTime.toString(", dd MMM", Locale.ENGLISH));
                handleBusinessSideOPdStatus();
                mTimerMessage.setText(getString(R.string.see_you_soon));
                mMessageSubtext.setVisibility(View.GONE);
            }

        } else {
            if ((customTimerResponseBean.getDoctorFullName() != null) && (customTimerResponseBean.getDoctorFullName().length() > 0)) {
                mDoctorName.setText(customTimerResponseBean.getDoctorFullName());
            }
            mPatientName.setText(customTimerResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
            String originalBookedTime = new DateTime()
                    .withTimeAtStartOfDay().plusSeconds((int) customTimerResponseBean.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
            mAppointmentTime.setText(originalBookedTime + getString(R.string.it_changed_now));
            mAppointmentDate.setText(customTimerResponseBean.getBookingSlotDateAsFormattedStringPerIST());
            mClinicName.setText(customTimerResponseBean.getEntityName());
            mAreaName.setText(customTimerResponseBean.getEntityArea());
            mOpdStatus.setVisibility(View.GONE);
            mPrimeBadge.setVisibility(View.GONE);
            mGetPrimeView.setVisibility(View.VISIBLE);
            mainTimerLayout.setVisibility(View.GONE);
            self_checkinBtn.setVisibility(View.GONE);
            blurTextview(mTimerMessage);
            blurTextview(mMessageSubtext);
            mTimerMessage.setText(getString(R.string.non_prime_header));
            mMessageSubtext.setText(getString(R.string.non_prime_timer_message));
            handleNonPrimeBookingOpdStatus();
        }
    }

    /**
     * Entry point for every render, called after each response and on each tick. Standard queues
     * go to loadTImerPageData. Custom queues follow the same prime/today/future split but show the
     * number of patients ahead instead of hours and minutes. The prime test reads the cached
     * field, which the callers pass in as the same object.
     */
    private void loadCustomPageData(CustomTimerBookingResponseBean customTimerResponseBean) {
        if (!isCustomQueue) {
            loadTImerPageData(customTimerResponseBean);
        } else {
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd-MMM-yyyy").withLocale(Locale.US);
            DateTime bookingDateTime = dateTimeFormatter.parseDateTime(customTimerResponseBean.getBookingSlotDateAsFormattedStringPerIST());
            token_No.setText(customTimerResponseBean.getTokenNo());
            if (this.customTimerResponseBean.isPrimeBooking()) {
                mGetPrimeView.setVisibility(View.GONE);
                mainTimerLayout.setVisibility(View.VISIBLE);
                self_checkinBtn.setVisibility(View.VISIBLE);
                unBlurTextview(mTimerMessage);
                unBlurTextview(mMessageSubtext);

                if (bookingDateTime.toString("dd MMM yyyy").equalsIgnoreCase(new DateTime().toDateTime(DateTimeZone.forID("Asia/Kolkata")).toString("dd MMM yyyy"))) {
                    this.customTimerResponseBean = customTimerResponseBean;

                    if ((customTimerResponseBean.getDoctorFullName() != null) && (customTimerResponseBean.getDoctorFullName().length() > 0)) {
                        mDoctorName.setText(customTimerResponseBean.getDoctorFullName());
                    }

                    mPatientName.setText(customTimerResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                    String originalBookedTime = new DateTime(DateTimeZone.getDefault())
                            .withTimeAtStartOfDay().plusSeconds((int) customTimerResponseBean.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
                    mAppointmentDate.setText(bookingDateTime.toString("dd MMM, yyyy", Locale.ENGLISH));
                    mClinicName.setText(customTimerResponseBean.getEntityName());
                    mAreaName.setText(customTimerResponseBean.getEntityArea());


                    // The appointment line in a custom queue follows the current booked time
                    // rather than the original one.
                    DateTime mTimerBookingTime = new DateTime().withTimeAtStartOfDay().plusSeconds((int) customTimerResponseBean.getCurrentBookedTimeSecsFromMidnight());
                    Period period = new Period(new DateTime(), mTimerBookingTime);
                    mBookingTimer.setText(mTimerBookingTime.toString("hh:mm a", Locale.ENGLISH));
                    mAppointmentTime.setText(mTimerBookingTime.toString("hh:mm a", Locale.ENGLISH));
                    mOpdStatus.setText(customTimerResponseBean.getSlotBusinessSideStatusDisplayName().toUpperCase());
                    handleBusinessSideOPdStatus();
                    // Instead of a countdown, the number slot shows the count of patients ahead,
                    // labelled with the patient_ahead_of_you string.
                    mHourTime.setText(customTimerResponseBean.getPatientsAheadOfYou() + "");
                    mMinTime.setText(R.string.patient_ahead_of_you);

                } else {
                    if ((customTimerResponseBean.getDoctorFullName() != null) && (customTimerResponseBean.getDoctorFullName().length() > 0)) {
                        mDoctorName.setText(customTimerResponseBean.getDoctorFullName());
                    }
                    mPatientName.setText(customTimerResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                    String originalBookedTime = new DateTime()
                            .withTimeAtStartOfDay().plusSeconds((int) customTimerResponseBean.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
                    mAppointmentDate.setText(customTimerResponseBean.getBookingSlotDateAsFormattedStringPerIST());
                    mClinicName.setText(customTimerResponseBean.getEntityName());
                    mAreaName.setText(customTimerResponseBean.getEntityArea());
                    mCheckupTitle.setVisibility(View.VISIBLE);
                    mOpdStatus.setVisibility(View.VISIBLE);
                    linearLayout11.setVisibility(View.INVISIBLE);
                    etc_sub_text.setVisibility(View.GONE);
                    int daysBetween = Days.daysBetween(new DateTime().toLocalDate(), bookingDateTime.toLocalDate()).getDays();
                    mHourTime.setText(daysBetween + "");
                    mMinTime.setText(getString(R.string.days));
                    mOpdStatus.setText(getString(R.string.upcoming));
                    mBookingTimer.setText(originalBookedTime + bookingDateTime.toString(", dd MMM", Locale.ENGLISH));
                    // In a custom queue the appointment line for a future day carries the same
                    // time-plus-date text as the clock.
                    mAppointmentTime.setText(originalBookedTime + bookingDateTime.toString(", dd MMM", Locale.ENGLISH));
                    handleBusinessSideOPdStatus();
                    mTimerMessage.setText(getString(R.string.see_you_soon));
                    mMessageSubtext.setVisibility(View.GONE);
                }

            } else {
                if ((customTimerResponseBean.getDoctorFullName() != null) && (customTimerResponseBean.getDoctorFullName().length() > 0)) {
                    mDoctorName.setText(customTimerResponseBean.getDoctorFullName());
                }
                mPatientName.setText(customTimerResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                String originalBookedTime = new DateTime()
                        .withTimeAtStartOfDay().plusSeconds((int) customTimerResponseBean.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
                mAppointmentTime.setText(originalBookedTime);
                mAppointmentDate.setText(customTimerResponseBean.getBookingSlotDateAsFormattedStringPerIST());
                mClinicName.setText(customTimerResponseBean.getEntityName());
                mAreaName.setText(customTimerResponseBean.getEntityArea());
                mOpdStatus.setVisibility(View.GONE);
                mPrimeBadge.setVisibility(View.GONE);
                mGetPrimeView.setVisibility(View.VISIBLE);
                mainTimerLayout.setVisibility(View.GONE);
                self_checkinBtn.setVisibility(View.GONE);
                blurTextview(mTimerMessage);
                blurTextview(mMessageSubtext);
                mTimerMessage.setText(getString(R.string.non_prime_header));
                mMessageSubtext.setText(getString(R.string.non_prime_timer_message));
                handleNonPrimeBookingOpdStatus();
            }

        }
    }

    /**
     * Status handling for non-prime bookings, which have no OPD styling. Only the five listed
     * statuses change the screen; any other value leaves it as rendered.
     */
    private void handleNonPrimeBookingOpdStatus() {
        switch (customTimerResponseBean.getBookingStatus()) {
            case "CLINIC_CHECK_IN":
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                skipLayout.setVisibility(View.GONE);
                selcheckin_tv.setText(getString(R.string.you_are_in_clinic));
                break;
            case "SKIPPED":
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.GONE);
                checkupCompleteLayout.setVisibility(View.GONE);
                skipLayout.setVisibility(View.VISIBLE);
                break;
            case "CANCELLED_BY_DOCTOR":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.VISIBLE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                // The cancelled-by-doctor sheet is posted, so it opens after this render pass
                // finishes.
                showcompleteBottomsheet(getString(R.string.cancelled_by_doc_header), getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            case "COMPLETED":
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.GONE);
                checkupCompleteLayout.setVisibility(View.VISIBLE);
                skipLayout.setVisibility(View.GONE);
                showcompleteBottomsheet(getString(R.string.doctorRecomended), "");
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(getString(R.string.you_are_in_clinic));
                break;

            case "CANCELLED_BY_PATIENT":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(getString(R.string.cancelled_by_patient_header), getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the sheet to the main thread's queue, so it opens after the current render completes.
     * It is skipped while finishing, while paused, or while an earlier sheet is still visible. The
     * sheet cannot be dismissed by tapping outside, and its only button goes back to the home
     * screen through onBackPressed.
     */
    private void showcompleteBottomsheet(String note, String sub) {
        new Handler().post(() -> {
            if (!isFinishing() && !isPause && !completedBottomSheet.isVisible()) {
                completedBottomSheet = new BookingErrorBottomSheet();
                completedBottomSheet.hideCancelButton();
                completedBottomSheet.setCancelable(false);
                completedBottomSheet.setTitle(note);
                completedBottomSheet.setSubTitle(sub);
                completedBottomSheet.setPositiveAction(new Runnable() {
                    @Override
                    public void run() {

                        onBackPressed();

                    }

                });
                completedBottomSheet.show(getSupportFragmentManager(), "BookingErrorBottomSheet");
            }
        });
    }

    /**
     * Replaces the countdown with the "turn soon" header in the minutes view and its subtext in
     * the hours view.
     */
    private void showSeeYouSoonUI() {
        mMinTime.setText(getString(R.string.your_turn_soon));
        mHourTime.setText(getString(R.string.your_turn_soon_subtext));
    }

    /**
     * BlurMaskFilter is not drawn on hardware-accelerated layers, so the view is switched to a
     * software layer first. The radius follows the text size: 42 px text gives a 14 px blur.
     */
    private void blurTextview(TextView text) {
        text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float radius = text.getTextSize() / 3;
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        text.getPaint().setMaskFilter(filter);
    }

    /**
     * Clears the mask filter. The view keeps its software layer.
     */
    private void unBlurTextview(TextView text) {
        text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        text.getPaint().setMaskFilter(null);
    }

    /**
     * Blurs only the characters from start to end with a fixed 10 px radius, leaving the rest
     * readable. If the template has no '%', start is -1 and setSpan rejects the range.
     */
    private void blurPartOftext(int start, int end, TextView textview) {
        textview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SpannableString spanString = new SpannableString(textview.getText());
        int radius = 10;
        MaskFilterSpan span = new MaskFilterSpan(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textview.setText(spanString);
    }

    /**
     * Applies booking-level state after the OPD status, so a skip, check-in, cancellation or
     * completion wins over the OPD visuals. Runs on every render, including each minute tick.
     */
    private void handleBookingStatus() {
        // Any other status clears the flag. For the sequence REVERT, REVERT, GO, REVERT, a refetch
        // starts on the first and the fourth only.
        if (!"REVERT_PATIENT".equals(customTimerResponseBean.getBookingStatus())) {
            isRevertRefetchDone = false;
        }
        switch (customTimerResponseBean.getBookingStatus()) {
            // A reverted patient triggers one full refetch, so the next response rebuilds the timer.
            case "REVERT_PATIENT":
                checkup_time_hr1.setVisibility(View.GONE);
                mMinTime.setVisibility(View.VISIBLE);
                mHourTime.setVisibility(View.VISIBLE);
                skipLayout.setVisibility(View.GONE);
                // Only the first REVERT_PATIENT render starts a refetch. The refetch's own
                // response, and the tick renders after it, also report REVERT_PATIENT and must not
                // fetch again.
                if (!isRevertRefetchDone) {
                    isRevertRefetchDone = true;
                    getTimerScreenData(bookingRequestId);
                }
                break;
            case "UNDO_CHECK_IN":
                tv_status_reason.setVisibility(View.GONE);
                selcheckin_tv.setText(getString(R.string.you_are_not_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_unselect_new_icon);
                break;
            case "CLINIC_CHECK_IN":
            case "GO":
                tv_status_reason.setVisibility(View.GONE);
                skipLayout.setVisibility(View.GONE);
                selcheckin_tv.setText(getString(R.string.you_are_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                break;
            case "SKIPPED":
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.GONE);
                checkupCompleteLayout.setVisibility(View.GONE);
                skipLayout.setVisibility(View.VISIBLE);
                break;
            case "PATIENT_CHECK_IN":
                // Self check-in tints the check-in image with a multiply colour filter instead of
                // changing its background.
                mCheckinButton.setColorFilter(ContextCompat.getColor(this, R.color.random_color_1), android.graphics.PorterDuff.Mode.MULTIPLY);
                selcheckin_tv.setText(getString(R.string.you_are_self_in_clinic));
                break;
            case "DOCTOR_RUNNING_LATE":
                mTimerMessage.setText(getString(R.string.running_late_header));
                // The running-late marquee appears only when additionalInfo carries a non-empty
                // running-late note. Otherwise the subtext is hidden and only the header changes.
                if ((customTimerResponseBean.getAdditionalInfo() != null) &&
                        (customTimerResponseBean.getAdditionalInfo().getRunningLateNote() != null) && customTimerResponseBean.getAdditionalInfo().getRunningLateNote().length() > 0) {
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    mMessageSubtext.setText(customTimerResponseBean.getAdditionalInfo().getRunningLateNote());
                    customTimerResponseBean.setDoctorRunningLate(true);

                    mTimerMessage.setText(getString(R.string.running_late_header));
                    mMessageSubtext.setText(customTimerResponseBean.getDisplayNotes());
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    tv_status_reason.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0, (1.0f * getWindowManager().getDefaultDisplay().getWidth()), 0, -1 * getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0, 0);
                    animation.setDuration(11000);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setRepeatCount(-1);
                    animation.setRepeatMode(0);
                    tv_status_reason.setAnimation(animation);
                    // The delay text here comes from customDisplayNote as given, without the
                    // minute-to-words conversion used in handleApiSideDisplayNotes.
                    tv_status_reason.setText(getString(R.string.doctor_running_late_custom, customTimerResponseBean.getCustomDisplayNote()) + " " + getString(R.string.reason) + customTimerResponseBean.getDisplayNotes());

                } else {
                    mMessageSubtext.setVisibility(View.GONE);
                }
                break;
            case "CANCELLED_BY_PATIENT":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.VISIBLE);
                checkupCompleteLayout.setVisibility(View.GONE);
                skipLayout.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(getString(R.string.cancelled_by_patient_header), getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);

                break;
            // A removed booking gets the same screen and sheet as a doctor cancellation.
            case "CANCELLED_BY_DOCTOR":
            case "REMOVED":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.VISIBLE);
                checkupCompleteLayout.setVisibility(View.GONE);
                skipLayout.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(getString(R.string.cancelled_by_doc_header), getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            // Completion opens its sheet at once, not through a posted runnable, with a null
            // subtitle. It uses the same finishing, paused and visible guards as
            // showcompleteBottomsheet.
            case "COMPLETED":
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.GONE);
                checkupCompleteLayout.setVisibility(View.VISIBLE);
                skipLayout.setVisibility(View.GONE);
                if (!isFinishing() && !isPause && !completedBottomSheet.isVisible()) {
                    completedBottomSheet = new BookingErrorBottomSheet();
                    completedBottomSheet.hideCancelButton();
                    completedBottomSheet.setCancelable(false);
                    completedBottomSheet.setTitle(getString(R.string.doctorRecomended));
                    completedBottomSheet.setSubTitle(null);
                    completedBottomSheet.setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }

                    });
                    completedBottomSheet.show(getSupportFragmentManager(), "BookingErrorBottomSheet");
                }
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(getString(R.string.you_are_in_clinic));
                break;
        }
    }

    /**
     * Lists the clinic numbers in a contact sheet. Picking one opens the dialer with a tel: URI
     * through ACTION_DIAL, which needs no call permission. The email callback does nothing.
     */
    private void showContactSheet(ArrayList<String> mList) {
        ContactBottomSheetDialog dialog = new ContactBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("payload", getString(R.string.callClinicText));
        dialog.setArguments(bundle);
        dialog.setmInterface(new contactInterface() {
            @Override
            public void onCall(String contact) {
                Intent intent = (new Intent(Intent.ACTION_DIAL));
                intent.setData(Uri.parse("tel:" + contact));
                startActivity(intent);
            }

            @Override
            public void oneEmail(String value) {

            }
        });
        dialog.setmList(mList);
        dialog.show(getSupportFragmentManager(), "ContactBottomSheetDialog");
    }

    /**
     * Styles the OPD label, status dot and messages from the upper-cased business-side slot
     * status, then always ends in handleBookingStatus. Unknown statuses fall through with only the
     * message view made visible.
     */
    private void handleBusinessSideOPdStatus() {
        mTimerMessage.setVisibility(View.VISIBLE);
        switch (customTimerResponseBean.getBusinessSideOPDSlotStatus().toUpperCase()) {
            case "NOT_STARTED":
            case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":
                // The running-late header, if already set, is kept. Otherwise the not-started
                // header replaces it and the subtext is hidden.
                if (!customTimerResponseBean.isDoctorRunningLate()) {
                    mTimerMessage.setText(getString(R.string.not_started_header));
                    mMessageSubtext.setVisibility(View.GONE);
                }
                mOpdStatus.setText("OPD NOT STARTED");
                mOpdStatus.setTextColor(getResources().getColor(R.color.gray_text_colour));
                status_dot.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_colour), PorterDuff.Mode.SRC_ATOP);
                break;
            case "STARTED":
                // A started OPD stops the running-late marquee and clears the running-late mark,
                // so later NOT_STARTED renders use their normal header again.
                tv_status_reason.clearAnimation();
                mOpdStatus.setText("OPD IN PROGRESS");
                mOpdStatus.setTextColor(getResources().getColor(R.color.green_text));
                status_dot.getBackground().setColorFilter(getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                mTimerMessage.setText(getString(R.string.started_header));
                customTimerResponseBean.setDoctorRunningLate(false);
                mMessageSubtext.setVisibility(View.GONE);
                tv_status_reason.setVisibility(View.GONE);
                break;
            case "PAUSED":
            case "ON_LEAVE":
                mOpdStatus.setText("OPD PAUSED");
                mOpdStatus.setTextColor(getResources().getColor(R.color.orange));
                status_dot.getBackground().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                tv_status_reason.setVisibility(View.VISIBLE);
                tv_status_reason.setText(getString(R.string.paused_header) + " " + getString(R.string.reason) + customTimerResponseBean.getDisplayNotes());
                mTimerMessage.setText(getString(R.string.paused_header));
                // The pause reason fills the subtext only when additionalInfo exists. Otherwise
                // the subtext keeps its earlier text and visibility.
                if ((customTimerResponseBean.getAdditionalInfo() != null)) {
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    mMessageSubtext.setText(customTimerResponseBean.getAdditionalInfo().getOpdSlotPauseReason());
                }
                break;
            case "SKIPPED":
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.GONE);
                checkupCompleteLayout.setVisibility(View.GONE);
                skipLayout.setVisibility(View.VISIBLE);
                break;
            case "CANCELLED":
                mOpdStatus.setText("CANCELLED");
                mOpdStatus.setTextColor(getResources().getColor(R.color.color_red));
                status_dot.getBackground().setColorFilter(getResources().getColor(R.color.color_red), PorterDuff.Mode.SRC_ATOP);
                break;
            case "AUTO_PAUSED":
                tv_status_reason.clearAnimation();
                mOpdStatus.setText("OPD IN PROGRESS");
                tv_status_reason.setVisibility(View.GONE);
                mOpdStatus.setTextColor(getResources().getColor(R.color.green_text));
                status_dot.getBackground().setColorFilter(getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                // The auto-pause texts are used when additionalInfo names a different booking
                // request than this one, or when additionalInfo is absent. When it names this
                // booking, the earlier texts stay, and the subtext is made visible either way.
                if ((customTimerResponseBean.getAdditionalInfo() != null) &&
                        (customTimerResponseBean.getAdditionalInfo().getPatientBookingRequestId() != null) && (!customTimerResponseBean.getAdditionalInfo().getPatientBookingRequestId().equalsIgnoreCase(customTimerResponseBean.getPatientBookingRequestId()))) {
                    mTimerMessage.setText(getString(R.string.auto_pause_header));
                    mMessageSubtext.setText(getString(R.string.auto_paused_message));
                } else {
                    if (customTimerResponseBean.getAdditionalInfo() == null) {
                        mTimerMessage.setText(getString(R.string.auto_pause_header));
                        mMessageSubtext.setText(getString(R.string.auto_paused_message));
                    }
                }
                mMessageSubtext.setVisibility(View.VISIBLE);
                break;
            case "CANCELLED_BY_PATIENT":
                // The booking status is rewritten to match, so handleBookingStatus at the end also
                // runs its cancelled-by-patient branch.
                customTimerResponseBean.setBookingStatus("CANCELLED_BY_PATIENT");
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                tv_status_reason.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.VISIBLE);
                checkupCompleteLayout.setVisibility(View.GONE);
                skipLayout.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(getString(R.string.cancelled_by_patient_header), getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);

                break;
            case "CANCELLED_BY_DOCTOR":
            case "REMOVED":
                // REMOVED and CANCELLED_BY_DOCTOR both become CANCELLED_BY_DOCTOR, so
                // handleBookingStatus runs its cancelled-by-doctor branch.
                customTimerResponseBean.setBookingStatus("CANCELLED_BY_DOCTOR");
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                tv_status_reason.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mainTimerLayout.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.VISIBLE);
                checkupCompleteLayout.setVisibility(View.GONE);
                skipLayout.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                cancelledLayout.setVisibility(View.VISIBLE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(getString(R.string.cancelled_by_doc_header), getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);

                break;
        }
        // Runs last, so the booking status overrides anything the OPD status set above.
        handleBookingStatus();
    }

    /**
     * The only error acted on is code FB100, which makes the feedback prompt visible. All other
     * errors leave the screen unchanged.
     */
    @Override
    public void onError(Object error) {
        if ((error instanceof ErrorBean) && ((ErrorBean) error).getError_code().equals("FB100")) {
            lv_feedback.setVisibility(View.VISIBLE);
        }
    }

    private void showProfilePage() {
        // Taps before the first timer response do nothing, because the doctor id comes from the
        // cached bean.
        if (customTimerResponseBean != null) {
            DoctorProfileBottomSheet pBottomSheet = new DoctorProfileBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("payload", customTimerResponseBean.getDoctorId());
            pBottomSheet.setArguments(bundle);
            pBottomSheet.show(getSupportFragmentManager(), "DoctorProfileBottomSheet");
        }
    }

    private void showAddressSheet() {
        if ((customTimerResponseBean != null) && (customTimerResponseBean.getEntityId() != null)) {
            DoctorEntityAddressBottomSheetFragment pBottomSheet = new DoctorEntityAddressBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("payload", customTimerResponseBean.getEntityId());
            pBottomSheet.setArguments(bundle);
            pBottomSheet.show(getSupportFragmentManager(), "DoctorEntityAddressBottomSheetFragment");
        }
    }

    /**
     * Sends the clinic id as a one-element array. The contact list comes back through the
     * ArrayList branch of onSuccess, which opens showContactSheet.
     */
    private void getContactDetails() {
        if ((customTimerResponseBean != null) && (customTimerResponseBean.getEntityId() != null)) {
            QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
            BookingService mbookingService = mQupNetworkManager.getBaseAdapter(this).create(BookingService.class);
            String[] mIds = new String[1];
            mIds[0] = customTimerResponseBean.getEntityId();
            mbookingService.getEntityContactDetails(mIds, mQupNetworkManager);
        }
    }

    /**
     * Does nothing until the notes response has been stored.
     */
    private void showNotes() {
        if (mBookingNotesBean != null) {
            DoctorNotesBottomSheet pBottomSheet = new DoctorNotesBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", mBookingNotesBean);
            pBottomSheet.setArguments(bundle);
            pBottomSheet.setCancelable(true);
            pBottomSheet.show(getSupportFragmentManager(), "DoctorNotesBottomSheet");
        }
    }

    /**
     * Unsubscribes and then subscribes to "patient-event/<slot>" and "booking-time-change/<slot>",
     * so repeated timer responses for the same slot do not add duplicate subscriptions.
     */
    private void updatePatientSlotSubscriptionTopic() {
        if (customTimerResponseBean != null) {
            mqttHelper.unSubscribeToTopic("patient-event/" + customTimerResponseBean.getDailyBookingSlotId());
            mqttHelper.unSubscribeToTopic("booking-time-change" + "/" + customTimerResponseBean.getDailyBookingSlotId());
            mqttHelper.subscribeToTopic("patient-event/" + customTimerResponseBean.getDailyBookingSlotId());
            mqttHelper.subscribeToTopic("booking-time-change" + "/" + customTimerResponseBean.getDailyBookingSlotId());
        }
    }

    /**
     * Reconnects on every start. Topics are subscribed again only when the next timer response
     * reaches updatePatientSlotSubscriptionTopic, and onResume triggers that fetch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mqttHelper.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the topic subscriptions and disconnects only when the helper reports a live
        // connection, so pushes stop while the screen is not visible.
        if ((mqttHelper != null) && (mqttHelper.isConnected)) {
            if (customTimerResponseBean != null) {
                mqttHelper.unSubscribeToTopic("patient-event/" + customTimerResponseBean.getDailyBookingSlotId());
                mqttHelper.unSubscribeToTopic("booking-time-change" + "/" + customTimerResponseBean.getDailyBookingSlotId());
            }
            mqttHelper.disconnect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks the completion sheets from opening until the next onResume clears the flag.
        isPause = true;
    }

    private void handleRunningLateScenario(TimerMqttResponseBean mMqttBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customTimerResponseBean.setDoctorRunningLate(true);
                tv_status_reason.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(0, (1.0f * getWindowManager().getDefaultDisplay().getWidth()), 0, -1 * getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0, 0);
                animation.setDuration(11000);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(-1);
                animation.setRepeatMode(0);
                tv_status_reason.setAnimation(animation);
                tv_status_reason.setText(getString(R.string.doctor_running_late_custom, mMqttBean.getAdditionalinfo().getRunningLateByMinutes() + " " + mMqttBean.getAdditionalinfo().getRunningLateNote()));
            }
        });
    }

    private void updateUpdatedTime() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (customTimerResponseBean.getLastUpdatedOn() != null) {
                    mUpdatedAt.setText(
                            String.format(getString(R.string.updated_at), new DateTime().toString("hh:mm a", Locale.ENGLISH)));
                    customTimerResponseBean.setLastUpdate(mUpdatedAt.getText().toString());
                    if (customTimerResponseBean.isPrimeBooking()) {
                        unBlurTextview(mUpdatedAt);
                    } else {
                        blurPartOftext(getString(R.string.updated_at).indexOf("%"), mUpdatedAt.getText().toString().length(), mUpdatedAt);
                    }
                }
            }
        });
    }

    /**
     * Stores the chosen value under "show_info" in DataCacheManager before opening
     * InfoBottomSheet. The cached timer bean goes along with it and may still be null before the
     * first response.
     */
    private void showInfoicon(int value) {
        DataCacheManager.getInstance(this).storeData("show_info", String.valueOf(value));
        InfoBottomSheet pBottomSheet = new InfoBottomSheet();
        pBottomSheet.setmListner(this);
        pBottomSheet.setCustomClinicUpdateBeans(customTimerResponseBean);
        pBottomSheet.show(getSupportFragmentManager(), pBottomSheet.getTag());
    }

    /**
     * Both topics lead to the same action, a full refetch, and the message body is ignored. The
     * slot id is the second "/" segment: "patient-event/ABC" splits into "patient-event" and
     * "ABC". Messages for another slot are dropped.
     */
    @Override
    public void onMessageReceived(String topic, String message) {
        if ((topic.startsWith("patient-event/")) || (topic.startsWith("booking-time-change/"))) {
            String[] mTopic = topic.split("/");
            if (mTopic[1].equalsIgnoreCase(customTimerResponseBean.getDailyBookingSlotId())) {
                getTimerScreenData(bookingRequestId);
            }
        }
    }

    /**
     * Receives picks from the bottom sheets that registered this activity as their listener.
     * "cancelAppointment" asks for confirmation before cancelling, "locate" opens the address
     * sheet, "contact" fetches phone numbers, and any other item is ignored. The bookingId and
     * boolResult arguments are not used; cancellation uses the stored booking id.
     */
    @Override
    public void OnItemSelected(String item, String bookingId, String boolResult) {
        if (item.equals("cancelAppointment")) {
            BookingConfirmationBottomSheet bottomSheet2 = new BookingConfirmationBottomSheet();
            bottomSheet2.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.watermelon_rounded_button));
            bottomSheet2.setData(false, getString(R.string.cancel_checkup).toUpperCase(),
                    getString(R.string.no),
                    getString(R.string.cancel_this_checkup),
                    getString(R.string.cancel_timer_message),
                    new Runnable() {
                        @Override
                        public void run() {
                            cancelBooking(bookingRequestId);
                            bottomSheet2.dismiss();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            bottomSheet2.dismiss();
                        }
                    });
            bottomSheet2.show(getSupportFragmentManager(), "BookingConfirmationBottomSheet");
        } else if (item.equals("locate")) {
            showAddressSheet();
        } else if (item.equals("contact")) {
            getContactDetails();
        }


    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }


}

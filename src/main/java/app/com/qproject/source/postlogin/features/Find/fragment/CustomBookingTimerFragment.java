/*
 * Shows the live status screen for one booking and keeps it current. The booking id comes from the
 * "payload" argument, and every request sends its result back through a GenericResponseHandler
 * into onSuccess or onError, which branch on the type of the result. mTimerBookingResponseBean is
 * the shared state: server responses, MQTT events and the once-a-minute time tick all change it,
 * then call loadTImerPageData to redraw from it. For prime bookings that redraw runs
 * handleBusinessSideOPdStatus and then handleBookingStatus; other bookings get blurred messages, a
 * prime upsell view and handleNonPrimeBookingOpdStatus. The MQTT connection is opened in onResume
 * and dropped in onPause, and the topic subscriptions need the booking to be loaded first so that
 * its slot id is known.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.MQTTHelper;
import app.com.qproject.framework.Utils.TouchSupressListner;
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
import app.com.qproject.source.postlogin.features.Find.bean.MqttResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorNotesBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorProfileBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.InfoBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.TimerMoreActionsBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.DoctorFeedbackFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.PatientFeedbackBean;
import app.com.qproject.source.postlogin.features.Find.fragment.feedback.QuestionsBean;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.checkups.bean.TimerMqttResponseBean;
import app.com.qproject.source.postlogin.features.checkups.fragment.CheckupMasterFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.favorites.fragment.MyFavoritesMasterFragments;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daasuu.bl.BubbleLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;

public class CustomBookingTimerFragment extends Fragment implements View.OnClickListener, QupBackEventListner, NetworkResponseHandler, MQTTHelper.MQTTCallback, ProfileSelectionInterface {

    /**
     * Delay in milliseconds before the tooltip runnable posted in onSuccess runs for a prime
     * booking, so 2500 means two and a half seconds after the booking data arrives.
     */
    private static final long SPINNER_TIME = 2500;
    private final int CALL_REQUEST_CODE = 912;
    @BindView(R.id.bubble_parent)
    BubbleLayout mBubbleLayout;
    @BindView(R.id.timer_card_view)
    CardView mTimerControlsCardParent;
    private View mParentView;
    /**
     * Latest booking state. It is null until the first booking fetch succeeds. The tick receiver
     * and the MQTT topics are only set up after that, so onMessageReceived and the receiver read
     * it without a null check and rely on this order.
     */
    private CustomTimerBookingResponseBean mTimerBookingResponseBean;

    @BindView(R.id.close)
    ImageButton mClose;
    @BindView(R.id.instruction_notes)
    TextView mInstructionNotes;
    @BindView(R.id.token_No)
    TextView token_No;
    @BindView(R.id.leave_notes)
    TextView mleaveNotesContent;
    @BindView(R.id.leave_note_title)
    TextView mLeaveTitle;
    @BindView(R.id.leave_duration)
    TextView mLeaveDuration;
    @BindView(R.id.instruction_notes_title)
    TextView mInstrNotesTitle;
    @BindView(R.id.updated_at)
    TextView mUpdatedAt;
    @BindView(R.id.instruction_notes_container)
    LinearLayout mInstrContainer;
    @BindView(R.id.leave_notes_container)
    LinearLayout mLeaveContainer;
    @BindView(R.id.notes_button)
    RelativeLayout mNotesButton;
    @BindView(R.id.cancelled_view)
    CardView mCancelledView;
    @BindView(R.id.cancelled_subtext)
    TextView mCancelledSubText;
    @BindView(R.id.cancelled_header)
    TextView mCancelledHeader;
    @BindView(R.id.get_prime_view)
    ConstraintLayout mGetPrimeView;
    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScroll;
    @BindView(R.id.timer_time)
    TextView mBookingTimer;
    @BindView(R.id.prime_badge)
    ImageView mPrimeBadge;
    @BindView(R.id.footer_message)
    TextView mFooterMessage;
    @BindView(R.id.opd_status)
    TextView mOpdStatus;
    @BindView(R.id.clinic_name)
    TextView mClinicName;
    @BindView(R.id.area_name)
    TextView mAreaName;
    @BindView(R.id.notes_marker)
    ImageView mNotesMarker;
    @BindView(R.id.checkup_title)
    TextView mCheckupTitle;
    @BindView(R.id.timer_container)
    RelativeLayout mTimerParentView;
    @BindView(R.id.checkup_time_hr)
    TextView mHourTime;
    @BindView(R.id.checkup_time_min)
    TextView mMinTime;
    @BindView(R.id.timer_message)
    TextView mTimerMessage;
    @BindView(R.id.timer_message_subtext)
    TextView mMessageSubtext;
    @BindView(R.id.Timer_patient_name)
    TextView mPatientName;
    @BindView(R.id.timer_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.timer_booking_date)
    TextView mAppointmentDate;
    @BindView(R.id.timer_booking_time)
    TextView mAppointmentTime;
    @BindView(R.id.clinic_details_parent)
    RelativeLayout mDoctorNameContainer;
    @BindView(R.id.doctor_name_view_seperator)
    View mDoctorNameSeparatorView;
    /**
     * Taken from the host activity in each onResume. It decides where back and close actions go,
     * and it is the fragment that DoctorFeedbackFragment is loaded into.
     */
    private MasterFragment mMasterFragment;
    private Unbinder unbinder;
    /**
     * Latest notes response. Until it arrives, showNotes does nothing when the notes button is
     * tapped.
     */
    private BookingNotesResponseBean mBookingNotesBean;
    /**
     * Holds the handler that posts the delayed tooltip runnable for prime bookings; a new one is
     * made on each prime booking load.
     */
    private Handler delayedHandler;
    private SubscriptionBean mSubscriptionBean;
    /**
     * Time-tick receiver. Non-null means it has been registered on the activity:
     * registerTickListner uses that to register only once, and onDestroy uses it to unregister.
     */
    private BroadcastReceiver receiver;
    @BindView(R.id.check_in_image)
    ImageView mCheckinButton;
    /**
     * True while a notes request is in flight. Only the notes success branch in onSuccess sets it
     * back to false; onError leaves it unchanged.
     */
    private boolean isNotesApiCalled = false;
    private boolean isTimerApiCalled = false;
    /**
     * Makes sure at most one closing bottom sheet (completed or cancelled) is shown per fragment
     * instance, however many redraws or MQTT events report the final status.
     */
    private boolean isClosingSheetShown = false;
    @BindView(R.id.self_checkinBtn)

    ConstraintLayout self_checkinBtn;
    @BindView(R.id.status_dot)
    LinearLayout status_dot;
    @BindView(R.id.timer_main_layout)
    CardView timer_main_layout;
    @BindView(R.id.timer_main_layout2)
    CardView timer_main_layout2;
    @BindView(R.id.checkup_time_hr1)
    TextView checkup_time_hr1;
    @BindView(R.id.checkup_time_hr2)
    TextView checkup_time_hr2;
    @BindView(R.id.linearLayout11)
    LinearLayout linearLayout11;
    @BindView(R.id.prime_head_tittle)
    TextView prime_head_tittle;

    @BindView(R.id.selcheckin_tv)
    TextView selcheckin_tv;
    @BindView(R.id.time_seprator)
    View time_seprator;
    @BindView(R.id.etc_sub_text)
    TextView etc_sub_text;
    @BindView(R.id.etc_text)
    TextView etc_text;
    /**
     * Only stored and returned through the accessors at the end of the class. The bottom sheets
     * opened here are given the fragment itself as their listener.
     */
    private ProfileSelectionInterface mListner;
    @BindView(R.id.tv_status_reason)
    TextView tv_status_reason;

    @BindView(R.id.info_icon1)
    ImageView info_icon1;

    @BindView(R.id.info_icon2)
    ImageView info_icon2;

    @BindView(R.id.info_icon3)
    ImageView info_icon3;
    @BindView(R.id.info_icon4)
    ImageView info_icon4;
    @BindView(R.id.moreBtn)
    ConstraintLayout moreBtn;
    @BindView(R.id.notesLayout)
    ConstraintLayout notesLayout;
    @BindView(R.id.all_benefits)
    TextView all_benefits;
    @BindView(R.id.token_layout)
    ConstraintLayout token_layout;



    @BindView(R.id.lv_feedback)
    ConstraintLayout lv_feedback;
    @BindView(R.id.ic_close_feedback)
    ImageView ic_close_feedback;
    @BindView(R.id.btn_open_feedback)
    LinearLayout btn_open_feedback;

    /**
     * Built in initUIelements with this fragment as the callback, so MQTT messages arrive in
     * onMessageReceived. onResume connects it and onPause disconnects it.
     */
    private MQTTHelper mMqttPatientEventManager;
    /**
     * Handed as-is to DoctorFeedbackFragment in its arguments when the feedback prompt is opened.
     */
    ArrayList<QuestionsBean> questionsBeans=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ parameters are not resolved against the
        // container. ButterKnife binding must come before initUIelements, because that method uses
        // the bound fields.
        mParentView = inflater.inflate(R.layout.booking_timer_fragment_layout, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        unbinder = ButterKnife.bind(this, mParentView);
        initUIelements();
        return mParentView;
    }

    /**
     * Wires click handlers and sets the starting visibility. Timer pieces and the cancelled card
     * start hidden until booking data arrives and loadTImerPageData decides what to show for prime
     * or non-prime bookings.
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

        time_seprator.setVisibility(View.GONE);
        etc_text.setVisibility(View.INVISIBLE);
        mCheckupTitle.setVisibility(View.GONE);
        etc_sub_text.setVisibility(View.INVISIBLE);
        mBookingTimer.setVisibility(View.GONE);
        self_checkinBtn.setVisibility(View.GONE);
        timer_main_layout2.setVisibility(View.GONE);
        all_benefits.setOnClickListener(this);
        token_layout.setOnClickListener(this);
        info_icon1.setOnClickListener(this);
        info_icon2.setOnClickListener(this);
        info_icon3.setOnClickListener(this);
        info_icon4.setOnClickListener(this);
        mPrimeBadge.setOnClickListener(this);
        // Only the helper object is created here; the connection is made in onResume, and topics
        // are subscribed once the booking's slot id is known.
        mMqttPatientEventManager = new MQTTHelper(getActivity(), this);
        handlePrimeConfigs();
        // Kept hidden until loadTImerPageData sees a non-prime booking and shows the upsell view.
        mGetPrimeView.setVisibility(View.GONE);
        prime_head_tittle.setText(requireContext().getString(R.string.patient_ahead_of_you));
        mGetPrimeView.setOnClickListener(this);
    }


    /**
     * Hides the bubble, attaches the show_hide animation and hides it again when the animation
     * ends. It does nothing when the fragment is no longer attached to an activity. Tapping the
     * bubble, cancelling, or a cancelled status clears the animation.
     */
    private void animateAndShowTooltip() {
        mBubbleLayout.setVisibility(View.GONE);
        if (getActivity() != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_hide);
            anim.setAnimationListener(new Animation.AnimationListener() {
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
            mBubbleLayout.setAnimation(anim);
            mBubbleLayout.animate();
        }
    }

    /**
     * ACTION_TIME_TICK is broadcast once a minute. onSuccess calls this on every prime booking
     * load, so the early return keeps it from registering a second receiver. The receiver is
     * registered on the activity, which is why onDestroy must unregister it.
     */
    private void registerTickListner() {
        if (receiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // While the OPD is paused the expected time moves forward by one minute per tick
                if (mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("PAUSED") || mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("AUTO_PAUSE_WHEN_OPD_NOT_STARTED") || mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("AUTO_PAUSED")) {
                    // Example: with a paused status and 36000 seconds (10:00 AM) stored, one tick
                    // makes it 36060, so the screen shows 10:01 AM. Status values are compared
                    // ignoring case.
                    mTimerBookingResponseBean.setCurrentBookedTimeSecsFromMidnight(mTimerBookingResponseBean.getCurrentBookedTimeSecsFromMidnight()+ 1 * 60);
                }
                // The screen is redrawn on every tick, paused or not, so the "today" checks and
                // day counts in loadTImerPageData follow the clock.
                loadTImerPageData(mTimerBookingResponseBean, false);
            }
        };
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Assumes the host activity is QupHomeActivity. It refreshes mMasterFragment, makes the status
     * bar transparent and hides the bottom menu each time the screen comes back. A fresh booking
     * fetch here also catches up on MQTT events missed while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // isTimerApiCalled stays true until the booking fetch succeeds or fails, so only one fetch
        // runs at a time.
        if (getArguments() != null && !isTimerApiCalled) {
            getTimerScreenData(getArguments().getString("payload"));
        }
        // After onPause disconnects, this reconnects and subscribes again. Before the first
        // booking load the subscribe step does nothing, and onSuccess subscribes once the slot id
        // is known.
        if (mMqttPatientEventManager != null && !mMqttPatientEventManager.isConnected) {
            if (mMqttPatientEventManager != null && !mMqttPatientEventManager.isConnected) {
                mMqttPatientEventManager.connect();
                updatePatientSlotSubscriptionTopic();
            }
       }
    }


    /**
     * Fetches the doctor's feedback questions. A non-empty list comes back to onSuccess and starts
     * getFeedback, so the chain runs booking, then questions, then feedback, and an FB100 error
     * shows the feedback prompt.
     */
    private void getDoctorQuestions(){

        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getDoctorQuestions(mTimerBookingResponseBean.getDoctorId(), networkManager);
    }


    /**
     * Looks up existing feedback for the booking id. A PatientFeedbackBean result hides the
     * prompt, and onError with FB100 shows it.
     */
    private void getFeedback(String id){
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getActiveFeedback(id,networkManager);
    }


    private void handleOfferBanner() {
        if (DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class) != null) {
            if (mMasterFragment != null) {
                DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class).isActivePrimeUser();
            }
        }
    }

    /**
     * Handles every view registered in initUIelements. Each case either opens a bottom sheet,
     * navigates, or starts a request whose result comes back through onSuccess.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The sheet is given this fragment as its listener, so the user's choice arrives in
            // OnItemSelected.
            case R.id.moreBtn:

                TimerMoreActionsBottomSheet timerMoreActionsBottomSheet = new TimerMoreActionsBottomSheet();
                timerMoreActionsBottomSheet.setmListner(this);
                timerMoreActionsBottomSheet.setCustomClinicUpdateBeans(mTimerBookingResponseBean);
                timerMoreActionsBottomSheet.show(getFragmentManager(), timerMoreActionsBottomSheet.getTag());



                break;
            // Closing hands off to the master fragment's own back handling, not to this fragment's
            // onBackPressed.
            case R.id.close:
                mMasterFragment.onBackPressed();
                break;
            case R.id.timer_doctor_name:
                showProfilePage();
                break;
            case R.id.area_name:
                showAddressSheet();
                break;
            // Contact numbers are fetched first; the sheet opens only when the contact list comes
            // back in onSuccess.
            case R.id.contact_button:
                getContactDetails();
                break;
            // The unread marker is hidden even when notes have not loaded yet and no sheet opens.
            case R.id.notes_button:
                showNotes();
                mNotesMarker.setVisibility(View.GONE);
                break;
            case R.id.bubble_parent:
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                break;

            case R.id.get_prime_view:
                ((QupHomeActivity) getActivity()).navigateToPrime();
                break;
            // Hides the prompt and passes the current booking and the question list to the
            // feedback screen, loaded through the master fragment.
            case R.id.btn_open_feedback:
                DoctorFeedbackFragment fragment = new DoctorFeedbackFragment();
                lv_feedback.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", mTimerBookingResponseBean);
                bundle.putSerializable("questionsBeans", questionsBeans);
                fragment.setArguments(bundle);
                mMasterFragment.loadFragment(fragment, true);

                break;

            case R.id.ic_close_feedback:
                lv_feedback.setVisibility(View.GONE);
                break;

            // The badge and the benefits link open the same page in the in-app browser. The
            // address is built from the base_url resource plus a fixed path.
            case R.id.all_benefits:
            case R.id.prime_badge:
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                String htmlUrl = getString(R.string.base_url)+"master-service/prime%20page/index.php/index.html";
                intent.putExtra("payload", htmlUrl);
                startActivity(intent);
                break;

            // Which info number each tap sends: token area 1, icon1 2, icon2 3, icon3 4, and icon4
            // 3, the same as icon2.
            case R.id.token_layout:
                showInfoicon(1);
                break;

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

            // Asks for confirmation first. Only the positive action sends the check-in request
            // with the booking id from the arguments, and the result redraws the screen through
            // the CheckinBookingResponseBean branch.
            case R.id.self_checkinBtn:
                BookingConfirmationBottomSheet checkinConfSheet = new BookingConfirmationBottomSheet();
                checkinConfSheet.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.blue_rounded_button));
                checkinConfSheet.setData(false, getString(R.string.yes_checkin).toUpperCase(), getString(R.string.no), getString(R.string.self_checkin_header), getString(R.string.self_checkin_message), () -> {
                    checkinUser(getArguments().getString("payload"));
                    checkinConfSheet.dismiss();
                }, () -> {
                    checkinConfSheet.dismiss();
                });
                checkinConfSheet.show(getChildFragmentManager(), "BookingConfirmationBottomSheet");
                break;
            // Same confirmation flow as self check-in, but it sends a cancel request. Its result
            // is handled by the CancelBookingResponseBean branch.
            case R.id.cancel_checkup:
                BookingConfirmationBottomSheet confirmationBottomSheet = new BookingConfirmationBottomSheet();
                confirmationBottomSheet.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.watermelon_rounded_button));
                confirmationBottomSheet.setData(false, getString(R.string.cancel_checkup).toUpperCase(), getString(R.string.no), getString(R.string.cancel_this_checkup), getString(R.string.cancel_timer_message), () -> {
                    cancelBooking(getArguments().getString("payload"));
                    confirmationBottomSheet.dismiss();
                }, () -> {
                    confirmationBottomSheet.dismiss();
                });
                confirmationBottomSheet.show(getChildFragmentManager(), "BookingConfirmationBottomSheet");
                break;


        }
    }

    /**
     * Returns true when it sends the user to the landing screen of the owning section. Find goes
     * to home through the activity. It returns false for any other master fragment so the caller
     * can handle back. The closing sheets use the same mapping.
     */
    @Override
    public boolean onBackPressed() {
        if (mMasterFragment instanceof CheckupMasterFragment) {
            ((CheckupMasterFragment) mMasterFragment).navigateToLandingFragment();
        } else if (mMasterFragment instanceof FindMasterFragment) {
            ((QupHomeActivity) getActivity()).navigateToHome();
        } else if (mMasterFragment instanceof MyFavoritesMasterFragments) {
            ((MyFavoritesMasterFragments) mMasterFragment).navigateToFavoriteList();
        } else if (mMasterFragment instanceof HomeMasterFragment) {
            ((HomeMasterFragment) mMasterFragment).navigateToLanding();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Raises the in-flight flag that onResume and REVERT_PATIENT check, and hides the status
     * reason line so an old reason does not stay up while the new data loads.
     */
    public void getTimerScreenData(String bookingId) {
        isTimerApiCalled = true;
        tv_status_reason.setVisibility(View.GONE);
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(BookingService.class).getCustomTimerScreenData(bookingId, networkManager);
    }

    /**
     * Called from onSuccess with the parent booking queue id, not the booking id, after the
     * booking data has loaded.
     */
    public void getTimerNotes(String bookingId) {
        isNotesApiCalled = true;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(BookingService.class).getCustomTimerNotes(bookingId, networkManager);
    }

    /**
     * The response arrives as a CancelBookingResponseBean, and onSuccess then marks the booking as
     * cancelled by the patient.
     */
    public void cancelBooking(String bookingId) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(BookingService.class).cancelCustomBooking(bookingId, networkManager);
    }

    /**
     * The response arrives as a CheckinBookingResponseBean, and its booking status is copied into
     * the shared bean.
     */
    public void checkinUser(String bookingId) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(BookingService.class).checkinCustomUser(bookingId, networkManager);
    }


    /**
     * Branches on the type of the response. Every branch also needs getContext() to be non-null,
     * so responses that arrive after the fragment is detached are dropped. Cancel and check-in
     * results are also ignored if no booking has loaded.
     */
    @Override
    public void onSuccess(Object responseObject) {

        if (getContext() != null && responseObject instanceof PatientFeedbackBean) {
            PatientFeedbackBean feedbackBean = (PatientFeedbackBean) responseObject;

            if(feedbackBean!=null){
                lv_feedback.setVisibility(View.GONE);
            }
        }

        // Main booking load. It clears the in-flight flag, stores the bean, draws the screen,
        // subscribes to the slot's MQTT topics, and for prime bookings schedules the tooltip and
        // starts the minute ticks.
        if (getContext() != null && responseObject instanceof CustomTimerBookingResponseBean) {
            isTimerApiCalled = false;
            mTimerBookingResponseBean = (CustomTimerBookingResponseBean) responseObject;
            mMessageSubtext.setText(mTimerBookingResponseBean.getDisplayNotes() != null && mTimerBookingResponseBean.getDisplayNotes().length() > 0 ? mTimerBookingResponseBean.getDisplayNotes() : "");
            mMessageSubtext.setVisibility(View.VISIBLE);
            loadTImerPageData(mTimerBookingResponseBean, true);
            // Subscribing here, not only in onResume, covers the first load, when onResume ran
            // before any slot id was known.
            updatePatientSlotSubscriptionTopic();
            if (mTimerBookingResponseBean.isPrimeBooking()) {
                delayedHandler = new Handler();
                delayedHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The tooltip is skipped if the booking was cancelled by either side
                        // before the delay ran out.
                        if (!mTimerBookingResponseBean.getBookingStatus().equalsIgnoreCase("CANCELLED_BY_PATIENT") && !mTimerBookingResponseBean.getBookingStatus().equalsIgnoreCase("CANCELLED_BY_DOCTOR")) {
                            animateAndShowTooltip();
                        }
                    }
                }, SPINNER_TIME);
                registerTickListner();
            }
            // Notes are requested only when no notes request is already in flight.
            if (!isNotesApiCalled) {
                getTimerNotes(mTimerBookingResponseBean.getParentBookingQueueId());
            }
            if (mTimerBookingResponseBean.getLastUpdatedOn() != null) {
                // The timestamp string is read as epoch milliseconds in UTC and shown in the
                // device's time zone as hh:mm a, for example 09:05 AM.
                mUpdatedAt.setText(String.format(requireContext().getString(R.string.updated_at), (new DateTime(Long.valueOf(mTimerBookingResponseBean.getLastUpdatedOn()), DateTimeZone.UTC)).toDateTime(DateTimeZone.getDefault()).toString("hh:mm a", Locale.ENGLISH)));
            }

            // This runs after loadTImerPageData, so the running-late or paused texts it sets
            // replace the headers set by the status handlers.
            handleApiSideDisplayNotes();

            if (!mTimerBookingResponseBean.isPrimeBooking()) {
                // Only the part after the placeholder is blurred. For example, with the % at index
                // 11 of the template and a final text 19 characters long, characters 11 to 18 are
                // hidden for non-prime users.
                blurPartOftext(requireContext().getString(R.string.updated_at).indexOf("%"), mUpdatedAt.getText().toString().length(), mUpdatedAt);
            } else {
                unBlurTextview(mUpdatedAt);
            }

            if (mTimerBookingResponseBean.isPrimeBooking()) {
                handleOfferBanner();
            }
            // Questions are requested on every booking load, so each reload also checks the
            // feedback state again.
            getDoctorQuestions();

        } else if (getContext() != null && responseObject instanceof BookingNotesResponseBean) {
            isNotesApiCalled = false;
            mBookingNotesBean = (BookingNotesResponseBean) responseObject;
            // The notes area is hidden only when both note types are missing.
            if(mBookingNotesBean.getLEAVE() == null && mBookingNotesBean.getINSTRUCTIONS() == null){
                notesLayout.setVisibility(View.GONE);
            }else {
                notesLayout.setVisibility(View.VISIBLE);
            }

            if (mBookingNotesBean.getLEAVE() != null) {
                notesLayout.setVisibility(View.VISIBLE);
                mLeaveTitle.setText(mBookingNotesBean.getLEAVE().getNoteTypeDisplayName());
                // LEAVE notes need at least two entries: index 0 is the duration and index 1 the
                // text.
                mleaveNotesContent.setText(mBookingNotesBean.getLEAVE().getNotes()[1]);
                mLeaveDuration.setText(mBookingNotesBean.getLEAVE().getNotes()[0]);
            } else {
                mLeaveContainer.setVisibility(View.GONE);
            }

            if (mBookingNotesBean.getINSTRUCTIONS() != null) {
                notesLayout.setVisibility(View.VISIBLE);
                mInstrNotesTitle.setText(mBookingNotesBean.getINSTRUCTIONS().getNoteTypeDisplayName());
                if (!mBookingNotesBean.getINSTRUCTIONS().getNotes()[0].isEmpty()) {
                    String splitToShowBullets = "";
                    String[] notes;
                    // The pattern matches a literal backslash followed by n, not a real newline.
                    // For example, "Fast\nCome early" as stored becomes "• Fast" and "• Come
                    // early", each followed by a blank line; text with no such marker gets a
                    // single bullet.
                    notes = mBookingNotesBean.getINSTRUCTIONS().getNotes()[0].split("\\\\n");
                    if (notes.length > 1) {
                        for (int index = 0; index < notes.length; index++) {
                            splitToShowBullets += "\u2022 " + notes[index] + "\n\n";
                        }

                        mInstructionNotes.setText(splitToShowBullets);
                    } else {
                        mInstructionNotes.setText("\u2022 " +mBookingNotesBean.getINSTRUCTIONS().getNotes()[0]);
                    }
                } else {
                    // Empty instructions are shown as they are, with no bullet.
                    mInstructionNotes.setText(mBookingNotesBean.getINSTRUCTIONS().getNotes()[0]);
                }

            } else {
                mInstrContainer.setVisibility(View.GONE);
            }
        } else if (getContext() != null && responseObject instanceof CancelBookingResponseBean && mTimerBookingResponseBean != null) {
            mBubbleLayout.clearAnimation();
            mBubbleLayout.setVisibility(View.GONE);
            mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_PATIENT");
            loadTImerPageData(mTimerBookingResponseBean, false);
        } else if (getContext() != null && responseObject instanceof CheckinBookingResponseBean && mTimerBookingResponseBean != null) {
            mTimerBookingResponseBean.setBookingStatus(((CheckinBookingResponseBean) responseObject).getBookingStatus());
            loadTImerPageData(mTimerBookingResponseBean, false);
        }else if (getContext() != null && responseObject instanceof ArrayList) {
            ArrayList list = (ArrayList) responseObject;
            if(list.size()>0 && list.get(0) instanceof QuestionsBean) {
                getFeedback(getArguments().getString("payload"));
            }
            if (list.size()>0 && list.get(0) instanceof EntityContactBean){
                ArrayList<String> customList = new ArrayList<>();
                customList.addAll(((EntityContactBean) list.get(0)).getMobileNumber());
                // Only mobile numbers get the "+91 " prefix, for example "555" becomes "+91 555".
                // Landline numbers are appended afterwards without it, and only the first
                // EntityContactBean is used.
                for (int index = 0; index < customList.size(); index ++) {
                    customList.set(index, "+91 " + customList.get(index));
                }
                customList.addAll(((EntityContactBean) list.get(0)).getLandlineNumber());
                showContactSheet(customList);

            }

        }
    }

    /**
     * Does nothing when the note event name is null or empty. Known events replace texts already
     * drawn; other values are ignored.
     */
    private void handleApiSideDisplayNotes() {
        if (mTimerBookingResponseBean.getNoteEventName() != null && mTimerBookingResponseBean.getNoteEventName().length() > 0) {
            switch (mTimerBookingResponseBean.getNoteEventName()) {
                case "DOCTOR_RUNNING_LATE":
                    mTimerBookingResponseBean.setDoctorRunningLate(true);
                    mTimerMessage.setText(requireContext().getString(R.string.running_late_header));
                    mMessageSubtext.setText(mTimerBookingResponseBean.getDisplayNotes());
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    tv_status_reason.setVisibility(View.VISIBLE);
                    // A full-width marquee: the reason text slides from x = screen width to x =
                    // minus screen width over 11 seconds and repeats forever. For example, on a
                    // 1080-pixel screen it moves from 1080 to -1080.
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.ABSOLUTE, 1.0f * getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                            Animation.ABSOLUTE, -1.0f * getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                    animation.setDuration(11000);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(0);

                    tv_status_reason.setAnimation(animation);
                    // The line is the running-late template filled with the custom display note,
                    // then a space, the reason label and the display notes.
                    tv_status_reason.setText(requireContext()
                            .getString(R.string.doctor_running_late_custom, mTimerBookingResponseBean.getCustomDisplayNote())
                            + " " +getString(R.string.reason)+""+ mTimerBookingResponseBean.getDisplayNotes());
                    break;
                case "PAUSED":
                    mOpdStatus.setText("OPD PAUSED");
                    mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.orange));
                    status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                    tv_status_reason.setVisibility(View.VISIBLE);
                    tv_status_reason.setText(requireContext()
                            .getString(R.string.paused_header) + " " +getString(R.string.reason)+""+mTimerBookingResponseBean.getDisplayNotes());

                    break;

            }
        }
    }

    /**
     * Redraws the whole screen from the given bean. It is called from the time tick and from MQTT
     * events that may arrive after detach, so the isAdded check stops it from using the context
     * once the fragment is gone.
     */
    private void loadTImerPageData(CustomTimerBookingResponseBean timerDetailsResponse, boolean isNotification) {
        if (isAdded()) {


            // The slot date is parsed with the dd-MMM-yyyy pattern and US month names, so the
            // server string must match that exact form or parsing throws.
            DateTime bookingDate = DateTimeFormat
                    .forPattern("dd-MMM-yyyy")
                    .withLocale(Locale.US)
                    .parseDateTime(timerDetailsResponse.getBookingSlotDateAsFormattedStringPerIST());

            token_No.setText(timerDetailsResponse.getTokenNo());

            if (mTimerBookingResponseBean.isPrimeBooking()) {
                mGetPrimeView.setVisibility(View.GONE);
                timer_main_layout.setVisibility(View.VISIBLE);
                self_checkinBtn.setVisibility(View.VISIBLE);
                unBlurTextview(mTimerMessage);
                unBlurTextview(mMessageSubtext);
                // Both dates are turned into dd MMM yyyy strings; "now" is taken in the
                // Asia/Kolkata zone. A match shows the live queue view, anything else the upcoming
                // view.
                if (bookingDate.toString("dd MMM yyyy").equalsIgnoreCase(new DateTime().toDateTime(DateTimeZone.forID("Asia/Kolkata")).toString("dd MMM yyyy"))) {
                    mTimerBookingResponseBean = timerDetailsResponse;
                    if (timerDetailsResponse.getDoctorFullName() != null && timerDetailsResponse.getDoctorFullName().length() > 0) {
                        mDoctorName.setText(timerDetailsResponse.getDoctorFullName());
                    }
                    mPatientName.setText(timerDetailsResponse.getBookedFamilyMemberFirstName()+ getString(R.string.q_timer));

                    String orignalBookingTime = new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay().plusSeconds((int) timerDetailsResponse.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
                    mAppointmentDate.setText(bookingDate.toString("dd MMM, yyyy", Locale.ENGLISH));
                    mClinicName.setText(timerDetailsResponse.getEntityName());
                    mAreaName.setText(timerDetailsResponse.getEntityArea());

                    DateTime today = new DateTime();
                    // Example: 37800 seconds added to the device's local midnight gives 10:30 AM,
                    // which is shown as both the timer and the appointment time.
                    DateTime timerDate = new DateTime().withTimeAtStartOfDay().plusSeconds((int) timerDetailsResponse.getCurrentBookedTimeSecsFromMidnight());
                    Period period = new Period(today, timerDate);
                    mBookingTimer.setText(timerDate.toString("hh:mm a", Locale.ENGLISH));
                    mAppointmentTime.setText(timerDate.toString("hh:mm a", Locale.ENGLISH));
                    // The server's status label is shown first; handleBusinessSideOPdStatus then
                    // replaces it with fixed labels such as OPD PAUSED for the statuses it knows.
                    mOpdStatus.setText(timerDetailsResponse.getSlotBusinessSideStatusDisplayName().toUpperCase());
                    handleBusinessSideOPdStatus();
                    mHourTime.setText(""+mTimerBookingResponseBean.getPatientsAheadOfYou());
                    mMinTime.setText(R.string.patient_ahead_of_you);
                } else {
                    if (timerDetailsResponse.getDoctorFullName() != null && timerDetailsResponse.getDoctorFullName().length() > 0) {
                        mDoctorName.setText(timerDetailsResponse.getDoctorFullName());
                    }
                    mPatientName.setText(timerDetailsResponse.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                    String orignalBookingTime = new DateTime().withTimeAtStartOfDay().plusSeconds((int) timerDetailsResponse.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
                    mAppointmentDate.setText(timerDetailsResponse.getBookingSlotDateAsFormattedStringPerIST());
                    mClinicName.setText(timerDetailsResponse.getEntityName());
                    mAreaName.setText(timerDetailsResponse.getEntityArea());
                    mCheckupTitle.setVisibility(View.VISIBLE);
                    mOpdStatus.setVisibility(View.VISIBLE);
                    linearLayout11.setVisibility(View.INVISIBLE);
                    etc_sub_text.setVisibility(View.GONE);
                    mHourTime.setText(""+ Days.daysBetween(new DateTime().toLocalDate(), bookingDate.toLocalDate()).getDays());
                    mMinTime.setText(requireContext().getString(R.string.days));
                    mOpdStatus.setText(requireContext().getString(R.string.upcoming));
                    mBookingTimer.setText(orignalBookingTime+ bookingDate.toString(", dd MMM", Locale.ENGLISH));
                    mAppointmentTime.setText(orignalBookingTime+ bookingDate.toString(", dd MMM", Locale.ENGLISH));
                    handleBusinessSideOPdStatus();
                    // Set after handleBusinessSideOPdStatus so the see-you-soon header replaces
                    // any status header that method wrote.
                    mTimerMessage.setText(requireContext().getString(R.string.see_you_soon));
                    mMessageSubtext.setVisibility(View.GONE);
                }
            } else {
                if (timerDetailsResponse.getDoctorFullName() != null && timerDetailsResponse.getDoctorFullName().length() > 0) {
                    mDoctorName.setText(timerDetailsResponse.getDoctorFullName());
                }
                mPatientName.setText(timerDetailsResponse.getBookedFamilyMemberFirstName()+getString(R.string.q_timer));
                String orignalBookingTime = new DateTime().withTimeAtStartOfDay().plusSeconds((int) timerDetailsResponse.getOriginalBookedTimeSecsFromMidnight()).toString("hh:mm a", Locale.ENGLISH);
                mAppointmentTime.setText(orignalBookingTime);
                mAppointmentDate.setText(timerDetailsResponse.getBookingSlotDateAsFormattedStringPerIST());
                mClinicName.setText(timerDetailsResponse.getEntityName());
                mAreaName.setText(timerDetailsResponse.getEntityArea());
                mOpdStatus.setVisibility(View.GONE);
                mPrimeBadge.setVisibility(View.GONE);
                mGetPrimeView.setVisibility(View.VISIBLE);
                timer_main_layout.setVisibility(View.GONE);
                self_checkinBtn.setVisibility(View.GONE);
                blurTextview(mTimerMessage);
                blurTextview(mMessageSubtext);
                mTimerMessage.setText(requireContext().getString(R.string.non_prime_header));
                mMessageSubtext.setText(requireContext().getString(R.string.non_prime_timer_message));
                handleNonPrimeBookingOpdStatus();
            }
        }
    }

    /**
     * Reacts to the booking status only; the OPD status is not checked for non-prime bookings.
     * Statuses not listed leave the screen unchanged.
     */
    private void handleNonPrimeBookingOpdStatus() {
        switch (mTimerBookingResponseBean.getBookingStatus()) {
            case "COMPLETED":
                // The completed sheet opens with an empty subtitle, and isClosingSheetShown limits
                // it to one showing.
                showcompleteBottomsheet(requireContext().getString(R.string.doctorRecomended), "");
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;

            case "CLINIC_CHECK_IN":
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                timer_main_layout2.setVisibility(View.GONE);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;
            case "SKIPPED":
                timer_main_layout.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.VISIBLE);
                break;
            case "CANCELLED_BY_PATIENT":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_patient_header), getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            case "CANCELLED_BY_DOCTOR":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_doc_header), getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the final, non-cancelable sheet once per fragment. Its only button sends the user to
     * the owning section's landing screen, falling back to the master fragment's back handling.
     * Unlike the completed sheet in handleBookingStatus, it does not dismiss itself first.
     */
    private void showcompleteBottomsheet(String header, String subTExt) {
        if (isClosingSheetShown) {
            return;
        }
        isClosingSheetShown = true;
        BookingErrorBottomSheet completedBottomSheet = new BookingErrorBottomSheet();
        completedBottomSheet.hideCancelButton();
        completedBottomSheet.setCancelable(false);
        completedBottomSheet.setTitle(header);
        completedBottomSheet.setSubTitle(subTExt);
        completedBottomSheet.setPositiveAction(() -> {
            if (mMasterFragment instanceof CheckupMasterFragment) {
                ((CheckupMasterFragment) mMasterFragment).navigateToLandingFragment();
            } else if (mMasterFragment instanceof FindMasterFragment) {
                ((QupHomeActivity) getActivity()).navigateToHome();
            } else if (mMasterFragment instanceof MyFavoritesMasterFragments) {
                ((MyFavoritesMasterFragments) mMasterFragment).navigateToFavoriteList();
            } else if (mMasterFragment instanceof HomeMasterFragment) {
                ((HomeMasterFragment) mMasterFragment).navigateToLanding();
            } else {
                mMasterFragment.onBackPressed();
            }
        });

        // Posting delays show until the current message, such as the redraw that called this, has
        // finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                completedBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
            }
        });
    }

    /**
     * Puts the your-turn-soon main text in the minutes field and its subtext in the hours field.
     */
    private void showSeeYouSoonUI() {
        mMinTime.setText(requireContext().getString(R.string.your_turn_soon));
        mHourTime.setText(requireContext().getString(R.string.your_turn_soon_subtext));
    }

    /**
     * BlurMaskFilter needs a software layer because hardware-accelerated drawing ignores it. The
     * radius is a third of the text size, so 42 px text blurs at 14 px. The filter sits on the
     * paint, so the whole view stays blurred until unBlurTextview runs.
     */
    private void blurTextview(TextView textView) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float radius = (textView.getTextSize() / 3);
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        textView.getPaint().setMaskFilter(filter);
    }

    /**
     * Removes the paint's mask filter; the view stays on a software layer.
     */
    private void unBlurTextview(TextView textView) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.getPaint().setMaskFilter(null);
    }

    /**
     * Blurs characters start to end with a fixed 10px radius. end
     * must not exceed the text length, and start of -1 throws.
     */
    private void blurPartOftext(int start, int end, TextView textView) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The span is applied to a copy of the current text, so any later setText removes the
        // blur; updateUpdatedTime applies it again after rewriting the label.
        SpannableString mSpannableString = new SpannableString(textView.getText());

        MaskFilterSpan filter = new MaskFilterSpan(new BlurMaskFilter((float) 10, BlurMaskFilter.Blur.NORMAL));
        mSpannableString.setSpan(filter, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(mSpannableString);
    }


    /**
     * Runs after handleBusinessSideOPdStatus, so for widgets both touch, such as the skipped card
     * and the status reason, the booking status has the last word. Statuses not listed leave the
     * screen as it is.
     */
    private void handleBookingStatus() {
        switch (mTimerBookingResponseBean.getBookingStatus()) {
            case "COMPLETED": {
                // This sheet shares the isClosingSheetShown flag with showcompleteBottomsheet, so
                // only one closing sheet can appear, whichever path gets there first.
                if (isAdded() && !isClosingSheetShown) {
                    isClosingSheetShown = true;
                    BookingErrorBottomSheet completedBottomSheet = new BookingErrorBottomSheet();
                    completedBottomSheet.hideCancelButton();
                    completedBottomSheet.setCancelable(false);
                    completedBottomSheet.setTitle(requireContext().getString(R.string.doctorRecomended));
                    completedBottomSheet.setSubTitle(null);
                    completedBottomSheet.setPositiveAction(() -> {
                        completedBottomSheet.dismiss();
                        if (mMasterFragment instanceof CheckupMasterFragment) {
                            ((CheckupMasterFragment) mMasterFragment).navigateToLandingFragment();
                        } else if (mMasterFragment instanceof FindMasterFragment) {
                            ((QupHomeActivity) getActivity()).navigateToHome();
                        } else if (mMasterFragment instanceof MyFavoritesMasterFragments) {
                            ((MyFavoritesMasterFragments) mMasterFragment).navigateToFavoriteList();
                        } else if (mMasterFragment instanceof HomeMasterFragment) {
                            ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                        } else {
                            mMasterFragment.onBackPressed();
                        }
                    });
                    completedBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                }
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
            }
            break;
            case "PATIENT_CHECK_IN":
                // Self check-in tints the current icon with a multiply filter rather than swapping
                // the background drawable as clinic check-in does.
                mCheckinButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.random_color_1), PorterDuff.Mode.MULTIPLY);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_self_in_clinic));
                break;
            case "GO":
            case "CLINIC_CHECK_IN":
                tv_status_reason.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.GONE);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                break;
            case "SKIPPED":
                timer_main_layout.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.VISIBLE);
                break;
            case "CANCELLED_BY_PATIENT":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_patient_header), getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;

            // Runs only when the additional info has a non-empty running-late note. The subtext
            // first gets that note, then the display notes, so the display notes are what stay on
            // screen.
            case "DOCTOR_RUNNING_LATE": {
                mTimerMessage.setText(requireContext().getString(R.string.running_late_header));
                if (mTimerBookingResponseBean.getAdditionalInfo() != null && mTimerBookingResponseBean.getAdditionalInfo().getRunningLateNote() != null && mTimerBookingResponseBean.getAdditionalInfo().getRunningLateNote().length() > 0) {
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    mMessageSubtext.setText(mTimerBookingResponseBean.getAdditionalInfo().getRunningLateNote());
                    mTimerBookingResponseBean.setDoctorRunningLate(true);
                    mTimerMessage.setText(requireContext().getString(R.string.running_late_header));
                    mMessageSubtext.setText(mTimerBookingResponseBean.getDisplayNotes());
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    tv_status_reason.setVisibility(View.VISIBLE);
                    TranslateAnimation animation1 = new TranslateAnimation(
                            Animation.ABSOLUTE, 1.0f * getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                            Animation.ABSOLUTE, -1.0f * getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                    animation1.setDuration(11000);
                    animation1.setInterpolator(new LinearInterpolator());
                    animation1.setRepeatCount(Animation.INFINITE);
                    animation1.setRepeatMode(0);

                    tv_status_reason.setAnimation(animation1);
                    tv_status_reason.setText(requireContext()
                            .getString(R.string.doctor_running_late_custom, mTimerBookingResponseBean.getCustomDisplayNote()) + " " + getString(R.string.reason) + "" + mTimerBookingResponseBean.getDisplayNotes());
                } else {
                    mMessageSubtext.setVisibility(View.GONE);
                }
            }
                break;
            case "UNDO_CHECK_IN":
                tv_status_reason.setVisibility(View.GONE);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_not_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_unselect_new_icon);
                break;

            // A reverted patient gets the normal timer fields back and a fresh booking fetch,
            // unless one is already running.
            case "REVERT_PATIENT":
                checkup_time_hr1.setVisibility(View.GONE);
                mMinTime.setVisibility(View.VISIBLE);
                mHourTime.setVisibility(View.VISIBLE);
                timer_main_layout2.setVisibility(View.GONE);
                if (getArguments() != null && !isTimerApiCalled) {
                    getTimerScreenData(getArguments().getString("payload"));
                }
                break;

            case "REMOVED":
            case "CANCELLED_BY_DOCTOR":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_doc_header), getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     * The email callback does nothing.
     */
    private void showContactSheet(ArrayList<String> strings) {
        ContactBottomSheetDialog dialog = new ContactBottomSheetDialog();
        Bundle args = new Bundle();
        args.putString("payload", getString(R.string.callClinicText));
        dialog.setArguments(args);
        dialog.setmInterface(new contactInterface() {
            @Override
            public void onCall(String number) {
                Intent in = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + number));
                startActivity(in);
            }

            @Override
            public void oneEmail(String email) {

            }
        });
        dialog.setmList(strings);
        dialog.show(getChildFragmentManager(), "ContactBottomSheetDialog");
    }

    /**
     * The status is upper-cased before the switch, so matching ignores case. Besides OPD states it
     * also handles values like SKIPPED and the cancelled states. It always ends by calling
     * handleBookingStatus.
     */
    private void handleBusinessSideOPdStatus() {
        mTimerMessage.setVisibility(View.VISIBLE);
        switch (mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().toUpperCase()) {
            case "PAUSED":
            case "ON_LEAVE": {
                mOpdStatus.setText("OPD PAUSED");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.orange));
                status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                tv_status_reason.setVisibility(View.VISIBLE);
                tv_status_reason.setText(requireContext()
                        .getString(R.string.paused_header) + " " + getString(R.string.reason) + "" + mTimerBookingResponseBean.getDisplayNotes());
                mTimerMessage.setText(requireContext().getString(R.string.paused_header));
                if (mTimerBookingResponseBean.getAdditionalInfo() != null) {
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    mMessageSubtext.setText(mTimerBookingResponseBean.getAdditionalInfo().getOpdSlotPauseReason());
                }
            }

            break;
            case "NOT_STARTED":
            case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":


                // While the running-late flag is set, the not-started header does not replace the
                // running-late header.
                if (!mTimerBookingResponseBean.isDoctorRunningLate()) {
                    mTimerMessage.setText(requireContext().getString(R.string.not_started_header));
                    mMessageSubtext.setVisibility(View.GONE);
                }

                mOpdStatus.setText("OPD NOT STARTED");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.gray_text_colour));
                status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.gray_text_colour), PorterDuff.Mode.SRC_ATOP);
                break;
            case "STARTED":
                tv_status_reason.clearAnimation();
                mOpdStatus.setText("OPD IN PROGRESS");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                mTimerMessage.setText(requireContext().getString(R.string.started_header));
                // Starting the OPD clears the running-late flag, so a later NOT_STARTED status
                // shows its own header again.
                mTimerBookingResponseBean.setDoctorRunningLate(false);
                mMessageSubtext.setVisibility(View.GONE);
                tv_status_reason.setVisibility(View.GONE);
                break;
            case "CANCELLED": {
                mOpdStatus.setText("CANCELLED");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.color_red));
                status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.color_red), PorterDuff.Mode.SRC_ATOP);
            }
            break;
            case "AUTO_PAUSED":
                tv_status_reason.clearAnimation();
                mOpdStatus.setText("OPD IN PROGRESS");
                tv_status_reason.setVisibility(View.GONE);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                // The auto-pause texts are set when the additional info refers to a different
                // patient request, or when there is none. When it refers to this patient, the
                // earlier texts stay, but the subtext is made visible in every case.
                if (mTimerBookingResponseBean.getAdditionalInfo() != null && mTimerBookingResponseBean.getAdditionalInfo().getPatientBookingRequestId() != null && !mTimerBookingResponseBean.getAdditionalInfo().getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                    mTimerMessage.setText(requireContext().getString(R.string.auto_pause_header));
                    mMessageSubtext.setText(requireContext().getString(R.string.auto_paused_message));
                } else if (mTimerBookingResponseBean.getAdditionalInfo() == null) {
                    mTimerMessage.setText(requireContext().getString(R.string.auto_pause_header));
                    mMessageSubtext.setText(requireContext().getString(R.string.auto_paused_message));
                }
                mMessageSubtext.setVisibility(View.VISIBLE);
                break;

            case "SKIPPED":
                timer_main_layout.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.VISIBLE);
                break;

            case "CANCELLED_BY_PATIENT":
                // The booking status is also set here, so handleBookingStatus reaches the same
                // cancelled case; the once-only flag stops a second sheet.
                mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_PATIENT");
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                tv_status_reason.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_patient_header), getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            case "REMOVED":
            case "CANCELLED_BY_DOCTOR":
                mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_DOCTOR");
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                tv_status_reason.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_doc_header), getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;


        }
        handleBookingStatus();
    }

    /**
     * Any error clears the booking fetch flag. Otherwise only error code FB100 is acted on: it
     * means no feedback exists yet, so the feedback prompt is shown. Other errors are ignored here.
     */
    @Override
    public void onError(Object errorObject) {
        isTimerApiCalled = false;
        if (errorObject instanceof ErrorBean) {
            ErrorBean errorBean = (ErrorBean) errorObject;
            switch (errorBean.getError_code()) {
                case "FB100":
                    lv_feedback.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Does nothing until a booking has loaded; the sheet gets the doctor id.
     */
    private void showProfilePage() {
        if (mTimerBookingResponseBean != null) {
            DoctorProfileBottomSheet profileBottomSheetFragment = new DoctorProfileBottomSheet();
            Bundle args = new Bundle();
            args.putString("payload", mTimerBookingResponseBean.getDoctorId());
            profileBottomSheetFragment.setArguments(args);
            profileBottomSheetFragment.show(getChildFragmentManager(), "DoctorProfileBottomSheet");
        }
    }

    /**
     * Needs both a loaded booking and its entity id; the sheet gets that id.
     */
    private void showAddressSheet() {
        if (mTimerBookingResponseBean != null && mTimerBookingResponseBean.getEntityId() != null) {
            DoctorEntityAddressBottomSheetFragment addressBottomSheetFragment = new DoctorEntityAddressBottomSheetFragment();
            Bundle args = new Bundle();
            args.putString("payload", mTimerBookingResponseBean.getEntityId());
            addressBottomSheetFragment.setArguments(args);
            addressBottomSheetFragment.show(getChildFragmentManager(), "DoctorEntityAddressBottomSheetFragment");
        }
    }

    /**
     * Sends the entity id as a one-element array. The response is a list handled in onSuccess, and
     * only its first entry is used.
     */
    private void getContactDetails() {
        if (mTimerBookingResponseBean != null && mTimerBookingResponseBean.getEntityId() != null) {
            QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            networkManager.getBaseAdapter(getActivity()).create(BookingService.class).getEntityContactDetails(new String[]{mTimerBookingResponseBean.getEntityId()}, networkManager);
        }
    }

    /**
     * Passes the whole notes bean to the sheet; it does nothing until notes have loaded.
     */
    private void showNotes() {
        if (mBookingNotesBean != null) {
            DoctorNotesBottomSheet notesBottomSheetFragment = new DoctorNotesBottomSheet();
            Bundle args = new Bundle();
            args.putSerializable("payload", mBookingNotesBean);
            notesBottomSheetFragment.setArguments(args);
            notesBottomSheetFragment.setCancelable(true);
            notesBottomSheetFragment.show(getChildFragmentManager(), "DoctorNotesBottomSheet");
        }
    }


    /**
     * Subscribes to two topics keyed by slot id, for example "patient-event/S1" and
     * "booking-time-change/S1". onMessageReceived tells them apart by the "patient-event/" prefix.
     */
    private void updatePatientSlotSubscriptionTopic() {
        if (mTimerBookingResponseBean != null) {
            mMqttPatientEventManager.subscribeToTopic("patient-event/" + mTimerBookingResponseBean.getDailyBookingSlotId());
            mMqttPatientEventManager.subscribeToTopic("booking-time-change/" + mTimerBookingResponseBean.getDailyBookingSlotId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events sent while paused are not received here; the booking fetch in onResume brings the
        // screen back up to date.
        if (mMqttPatientEventManager != null && mMqttPatientEventManager.isConnected) {
            mMqttPatientEventManager.disconnect();
        }
    }

    /**
     * Called off the UI thread: the whole event is handled inside runOnUiThread. Events for other
     * slots are ignored because of the topic id check.
     */
    @Override
    public void onMessageReceived(String topic, String message) {
        getActivity().runOnUiThread(() -> {
        if (topic.startsWith("patient-event/")) {
            if (topic.split("/")[1].equalsIgnoreCase(mTimerBookingResponseBean.getDailyBookingSlotId())) {
                boolean updateTimerPage = true;
                TimerMqttResponseBean mqttResponseBean = new Gson().fromJson(message, TimerMqttResponseBean.class);
                // Additional info is cleared before each event so an earlier event's info does not
                // steer the AUTO_PAUSED texts. Only PAUSE_OPD, AUTO_PAUSE_OPD and a matching
                // REVERT_PATIENT set it again.
                mTimerBookingResponseBean.setAdditionalInfo(null);
                switch (mqttResponseBean.getEventName()) {
                    case "CHECK_IN_PATIENT":
                    case "UNDO_CHECK_IN_PATIENT":
                    case "MARK_PATIENT_GO":
                    case "MARK_PATIENT_UN_GO":
                        // These four events change the status only when they concern this patient:
                        // the undo event gives UNDO_CHECK_IN, the other three give
                        // CLINIC_CHECK_IN. For other patients only a redraw follows.
                        if (mqttResponseBean != null && mqttResponseBean.getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus(mqttResponseBean.getEventName().equals("UNDO_CHECK_IN_PATIENT") ? "UNDO_CHECK_IN" : "CLINIC_CHECK_IN");
                        }
                        break;
                    case "CHECK_OUT_PATIENT":
                        if (mqttResponseBean != null && mqttResponseBean.getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            // Checkout of this patient marks the booking completed; checkout of
                            // anyone else triggers a full reload of the booking.
                            mTimerBookingResponseBean.setBookingStatus("COMPLETED");
                        } else {
                            getTimerScreenData(getArguments().getString("payload"));
                        }
                        break;
                    case "CANCEL_BOOKING_PATIENT":
                        if (mqttResponseBean != null && mqttResponseBean.getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_PATIENT");
                            tv_status_reason.setVisibility(View.GONE);
                        } else {
                            getTimerScreenData(getArguments().getString("payload"));
                        }
                        break;
                    case "PAUSE_OPD":
                        mTimerBookingResponseBean.setBusinessSideOPDSlotStatus("PAUSED");
                        mTimerBookingResponseBean.setSlotBusinessSideStatusDisplayName(mqttResponseBean.getEventDisplayName());
                        // The pause reason comes from the event's additional info, which this case
                        // requires to be present.
                        mTimerBookingResponseBean.setDisplayNotes(mqttResponseBean.getAdditionalinfo().getOpdSlotPauseReason());
                        mTimerBookingResponseBean.setAdditionalInfo(mqttResponseBean.getAdditionalinfo());
                        break;
                    case "CANCEL_BOOKING_DOCTOR":
                        if (mqttResponseBean != null && mqttResponseBean.getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_DOCTOR");
                            tv_status_reason.setVisibility(View.GONE);
                        } else {
                            getTimerScreenData(getArguments().getString("payload"));
                        }
                        break;
                    case "START_OPD":
                        tv_status_reason.setVisibility(View.GONE);
                        mTimerBookingResponseBean.setBusinessSideOPDSlotStatus("STARTED");
                        mTimerBookingResponseBean.setSlotBusinessSideStatusDisplayName(mqttResponseBean.getEventDisplayName());
                        break;
                    case "CANCEL_OPD":
                    // These events cancel this booking for the doctor whatever patient id they
                    // carry.
                    case "REMOVED":

                        mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_DOCTOR");
                        break;
                    case "SKIP_PATIENT":

                        if (mqttResponseBean != null && mqttResponseBean.getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("SKIPPED");
                        } else {
                            getTimerScreenData(getArguments().getString("payload"));
                        }
                        break;
                    case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":
                        mTimerBookingResponseBean.setBusinessSideOPDSlotStatus("AUTO_PAUSE_WHEN_OPD_NOT_STARTED");
                        mTimerBookingResponseBean.setSlotBusinessSideStatusDisplayName(mqttResponseBean.getEventDisplayName());
                        break;
                    case "AUTO_PAUSE_OPD":
                        tv_status_reason.setVisibility(View.GONE);
                        mTimerBookingResponseBean.setBusinessSideOPDSlotStatus("AUTO_PAUSED");
                        mTimerBookingResponseBean.setSlotBusinessSideStatusDisplayName(mqttResponseBean.getEventDisplayName());
                        mTimerBookingResponseBean.setAdditionalInfo(mqttResponseBean.getAdditionalinfo());
                        break;
                    case "REVERT_PATIENT":

                        if (mqttResponseBean != null && mqttResponseBean.getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("CLINIC_CHECK_IN");
                            updateTimerPage = true;
                            tv_status_reason.setVisibility(View.GONE);
                            mTimerBookingResponseBean.setAdditionalInfo(mqttResponseBean.getAdditionalinfo());
                        }

                        break;
                    case "DOCTOR_RUNNING_LATE":
                        // A running-late event triggers a full reload instead of a local redraw;
                        // the new data is drawn when it arrives in onSuccess.
                        getTimerScreenData(getArguments().getString("payload"));
                        updateTimerPage = false;
                        break;
                    default:
                        break;
                }
                // The updated label uses the device's current time, not a time carried in the
                // event.
                updateUpdatedTime();
                if (updateTimerPage) {
                    // The handler already runs on the UI thread, where runOnUiThread runs the
                    // redraw at once.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadTImerPageData(mTimerBookingResponseBean, false);
                        }
                    });
                }
            }
        } else {
            // Time-change messages carry the new time as a number string, for example "37800"
            // becomes 10:30 AM after the redraw. Only messages for this patient's request are
            // applied.
            if (topic.split("/")[1].equalsIgnoreCase(mTimerBookingResponseBean.getDailyBookingSlotId())) {
                MqttResponseBean timerMqttResponseBean = new Gson().fromJson(message, MqttResponseBean.class);
                if (timerMqttResponseBean.getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                    mTimerBookingResponseBean.setCurrentBookedTimeSecsFromMidnight(Double.parseDouble(timerMqttResponseBean.getCurrentBookedTimeSecsFromMidnight()));
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadTImerPageData(mTimerBookingResponseBean, true);
                        }
                    });
                }
            }
        }
        });
    }

    /**
     * No action is taken here; the connection is opened again only by onResume.
     */
    @Override
    public void onConnectionLost() {

    }

    /**
     * Shows the running-late marquee from an MQTT event's info: the minutes late, a space and the
     * note go into the running-late template. It also sets the running-late flag.
     */
    private void handleRunningLateScenario(TimerMqttResponseBean mqttResponseBean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTimerBookingResponseBean.setDoctorRunningLate(true);
                tv_status_reason.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.ABSOLUTE, 1.0f * getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                        Animation.ABSOLUTE, -1.0f * getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                animation.setDuration(11000);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(0);

                tv_status_reason.setAnimation(animation);
                tv_status_reason.setText(requireContext()
                        .getString(R.string.doctor_running_late_custom, mqttResponseBean.getAdditionalinfo().getRunningLateByMinutes() + " " + mqttResponseBean.getAdditionalinfo().getRunningLateNote()));
            }
        });
    }

    /**
     * Rewrites the updated label only when the booking has a lastUpdatedOn value. The new text is
     * saved into the bean with setLastUpdate, and the partial blur is applied again for non-prime
     * bookings because setText removed it.
     */
    private void updateUpdatedTime() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTimerBookingResponseBean.getLastUpdatedOn() != null) {
                    mUpdatedAt.setText(String.format(requireContext().getString(R.string.updated_at), (new DateTime()).toString("hh:mm a", Locale.ENGLISH)));
                    mTimerBookingResponseBean.setLastUpdate(mUpdatedAt.getText().toString());
                    if (!mTimerBookingResponseBean.isPrimeBooking()) {
                        blurPartOftext(requireContext().getString(R.string.updated_at).indexOf("%"), mUpdatedAt.getText().toString().length(), mUpdatedAt);
                    } else {
                        unBlurTextview(mUpdatedAt);
                    }
                }
            }
        });
    }

    /**
     * Saves the position in the data cache under show_info before opening the sheet. The sheet is
     * shown through getFragmentManager, while most other sheets here use the child fragment
     * manager.
     */
    private void showInfoicon(int position){
        DataCacheManager.getInstance(getContext()).storeData("show_info",String.valueOf(position));
        InfoBottomSheet infoBottomSheet = new InfoBottomSheet();
        infoBottomSheet.setmListner(this);
        infoBottomSheet.setCustomClinicUpdateBeans(mTimerBookingResponseBean);
        infoBottomSheet.show(getFragmentManager(), infoBottomSheet.getTag());
    }

    /**
     * Receives choices from the more-actions and info sheets. Cancel asks for confirmation before
     * sending the request; unknown keys are ignored, and only selectedKey is read.
     */
    @Override
    public void OnItemSelected(String selectedKey, String selectedOption, String selectedFor) {
        if (selectedKey.equals("cancelAppointment")){
            BookingConfirmationBottomSheet confirmationBottomSheet = new BookingConfirmationBottomSheet();
            confirmationBottomSheet.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.watermelon_rounded_button));
            confirmationBottomSheet.setData(false, getString(R.string.cancel_checkup).toUpperCase(), getString(R.string.no), getString(R.string.cancel_this_checkup), getString(R.string.cancel_timer_message), () -> {
                cancelBooking(getArguments().getString("payload"));
                confirmationBottomSheet.dismiss();
            }, () -> {
                confirmationBottomSheet.dismiss();
            });
            confirmationBottomSheet.show(getChildFragmentManager(), "BookingConfirmationBottomSheet");
        }else if (selectedKey.equals("locate")){
            showAddressSheet();
        }else if (selectedKey.equals("contact")){
            getContactDetails();
        }else if (selectedKey.equals("primeBtn")){
            ((QupHomeActivity) getActivity()).navigateToPrime();
        }
    }

    private void handlePrimeConfigs() {

    }



    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }


}

/*
 * Renders a live appointment timer for one booking and keeps it current until the visit ends or is
 * cancelled. onResume requests the booking with the "payload" argument, and onSuccess routes each
 * response by its runtime type: the booking bean, notes, a cancel or check-in result, or lists of
 * questions or contacts. loadTImerPageData draws the booking from the shared
 * mTimerBookingResponseBean. For prime bookings it then runs handleBusinessSideOPdStatus, which
 * calls handleBookingStatus. MQTT messages and the per-minute time-tick broadcast change that bean
 * and redraw the screen. Three flags stop duplicate timer and notes requests and a second closing
 * sheet.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BlurMaskFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.MaskFilterSpan;
import android.view.Display;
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
import app.com.qproject.source.postlogin.features.Find.bean.TimerBookingResponseBean;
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

public class BookingTimerFragmentRd extends Fragment implements View.OnClickListener, QupBackEventListner, NetworkResponseHandler, MQTTHelper.MQTTCallback, ProfileSelectionInterface {

    @BindView(R.id.close)
    ImageButton mClose;
    @BindView(R.id.timer_time)
    TextView mBookingTimer;
    @BindView(R.id.Timer_patient_name)
    TextView mPatientName;
    @BindView(R.id.timer_booking_time)
    TextView mAppointmentTime;
    @BindView(R.id.timer_booking_date)
    TextView mAppointmentDate;
    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScroll;

    @BindView(R.id.checkup_title)
    TextView mCheckupTitle;

    @BindView(R.id.timer_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.clinic_name)
    TextView mClinicName;
    @BindView(R.id.area_name)
    TextView mAreaName;

    @BindView(R.id.instruction_notes)
    TextView mInstructionNotes;

    @BindView(R.id.cancelled_header)
    TextView mCancelledHeader;
    @BindView(R.id.cancelled_subtext)
    TextView mCancelledSubText;
    @BindView(R.id.footer_message)
    TextView mFooterMessage;
    @BindView(R.id.token_No)
    TextView token_No;

    /**
     * Holds the hours figure, or the day count for a booking on another day; loadTImerPageData
     * picks which.
     */
    @BindView(R.id.checkup_time_hr)
    TextView mHourTime;
    /**
     * Holds the minutes figure, or the "days" label when mHourTime holds a day count.
     */
    @BindView(R.id.checkup_time_min)
    TextView mMinTime;

    @BindView(R.id.leave_duration)
    TextView mLeaveDuration;
    @BindView(R.id.instruction_notes_title)
    TextView mInstrNotesTitle;
    @BindView(R.id.leave_note_title)
    TextView mLeaveTitle;
    @BindView(R.id.tv_status_reason)
    TextView tv_status_reason;

    @BindView(R.id.instruction_notes_container)
    LinearLayout mInstrContainer;
    @BindView(R.id.opd_status)
    TextView mOpdStatus;
    @BindView(R.id.status_dot)
    LinearLayout status_dot;

    @BindView(R.id.leave_notes_container)
    LinearLayout mLeaveContainer;
    @BindView(R.id.leave_notes)
    TextView mleaveNotesContent;

    @BindView(R.id.notes_button)
    RelativeLayout mNotesButton;
    @BindView(R.id.notes_marker)
    ImageView mNotesMarker;

    /**
     * Holds the "get ready" message; showSeeYouSoonUI shows it in place of the hour and minute
     * fields, and several status branches hide it again.
     */
    @BindView(R.id.checkup_time_hr1)
    TextView checkup_time_hr1;
    @BindView(R.id.all_benefits)
    TextView all_benefits;

    @BindView(R.id.clinic_details_parent)
    RelativeLayout mDoctorNameContainer;
    @BindView(R.id.doctor_name_view_seperator)
    View mDoctorNameSeparatorView;

    @BindView(R.id.updated_at)
    TextView mUpdatedAt;

    @BindView(R.id.cancelled_view)
    CardView mCancelledView;
    @BindView(R.id.bubble_parent)
    BubbleLayout mBubbleLayout;
    @BindView(R.id.timer_card_view)
    CardView mTimerControlsCardParent;
    @BindView(R.id.timer_container)
    RelativeLayout mTimerParentView;

    @BindView(R.id.timer_message)
    TextView mTimerMessage;

    @BindView(R.id.timer_message_subtext)
    TextView mMessageSubtext;

    @BindView(R.id.get_prime_view)
    ConstraintLayout mGetPrimeView;

    @BindView(R.id.checkup_time_hr2)
    TextView checkup_time_hr2;

    /**
     * The main timer card. A skipped booking hides it and shows timer_main_layout2 instead;
     * initUIelements starts that second card hidden.
     */
    @BindView(R.id.timer_main_layout)
    CardView timer_main_layout;

    /**
     * The feedback prompt. onError makes it visible when the feedback request fails with code
     * FB100, and the close icon or the open button hides it.
     */
    @BindView(R.id.lv_feedback)
    ConstraintLayout lv_feedback;

    @BindView(R.id.linearLayout11)
    LinearLayout linearLayout11;
    @BindView(R.id.prime_head_tittle)
    TextView prime_head_tittle;
    @BindView(R.id.timer_main_layout2)
    CardView timer_main_layout2;
    @BindView(R.id.btn_open_feedback)
    LinearLayout btn_open_feedback;

    @BindView(R.id.ic_close_feedback)
    ImageView ic_close_feedback;

    @BindView(R.id.moreBtn)
    ConstraintLayout moreBtn;
    @BindView(R.id.self_checkinBtn)
    ConstraintLayout self_checkinBtn;
    @BindView(R.id.token_layout)
    ConstraintLayout token_layout;

    @BindView(R.id.etc_sub_text)
    TextView etc_sub_text;
    @BindView(R.id.selcheckin_tv)
    TextView selcheckin_tv;
    @BindView(R.id.notesLayout)
    ConstraintLayout notesLayout;

    @BindView(R.id.info_icon1)
    ImageView info_icon1;
    @BindView(R.id.info_icon2)
    ImageView info_icon2;
    @BindView(R.id.info_icon3)
    ImageView info_icon3;
    @BindView(R.id.info_icon4)
    ImageView info_icon4;

    @BindView(R.id.prime_badge)
    ImageView mPrimeBadge;
    @BindView(R.id.check_in_image)
    ImageView mCheckinButton;


    /**
     * True from the notes request until a BookingNotesResponseBean arrives. onError never clears
     * it, so after a failed notes request no later timer response asks for notes again.
     */
    private boolean isNotesApiCalled = false;
    private MQTTHelper mMqttPatientEventManager;
    private View mParentView;
    /**
     * The one booking model that every renderer reads. onSuccess replaces it, and MQTT events, the
     * tick receiver and the cancel and check-in responses change it in place before a redraw.
     */
    private TimerBookingResponseBean mTimerBookingResponseBean;
    /**
     * Taken from the home activity in onResume; close, back and every closing sheet use its
     * concrete type to choose where to navigate.
     */
    private MasterFragment mMasterFragment;
    private Unbinder unbinder;
    private ProfileSelectionInterface mListner;
    private BookingNotesResponseBean mBookingNotesBean;
    /**
     * The per-minute ACTION_TIME_TICK receiver. It is registered on the activity, so onDestroy
     * unregisters it there.
     */
    private BroadcastReceiver receiver;
    private SubscriptionBean mSubscriptionBean;

    private Handler delayedHandler;
    /**
     * Delay in milliseconds (2.5 s) between a prime booking loading and the tooltip bubble
     * animation starting.
     */
    private static final long SPINNER_TIME = 2500;
    private final int CALL_REQUEST_CODE = 912;

    public BookingTimerFragmentRd() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the container's layout parameters are not applied to
        // the returned view.
        mParentView = inflater.inflate(R.layout.booking_timer_fragment_layout, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Binding must come before initUIelements, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, mParentView);
        initUIelements();
        return mParentView;
    }

    /**
     * Sets this fragment as the click listener on each tappable view, creates the MQTT helper and
     * sets the starting visibility before any booking data exists.
     */
    private void initUIelements() {
        mClose.setOnClickListener(this);
        self_checkinBtn.setOnClickListener(this);
        mAreaName.setOnClickListener(this);
        mDoctorName.setOnClickListener(this);
        ic_close_feedback.setOnClickListener(this);
        btn_open_feedback.setOnClickListener(this);
        mNotesButton.setOnClickListener(this);
        mBubbleLayout.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        all_benefits.setOnClickListener(this);
        token_layout.setOnClickListener(this);
        info_icon1.setOnClickListener(this);
        info_icon2.setOnClickListener(this);
        info_icon3.setOnClickListener(this);
        info_icon4.setOnClickListener(this);
        mPrimeBadge.setOnClickListener(this);

        // The skipped-state card and the cancelled card stay hidden until a status handler decides
        // to show them.
        timer_main_layout2.setVisibility(View.GONE);
        mCancelledView.setVisibility(View.GONE);

        // Only created here; onResume connects it and onPause disconnects it, so messages arrive
        // only while the fragment is resumed.
        mMqttPatientEventManager = new MQTTHelper(getActivity(), this);
        // The prime badge follows the cached subscription at first; a non-prime booking later
        // hides it in loadTImerPageData whatever the subscription says.
        handlePrimeConfigs();
        // Hidden until loadTImerPageData shows it for a non-prime booking.
        mGetPrimeView.setVisibility(View.GONE);
        mGetPrimeView.setOnClickListener(this);
    }

    /**
     * Runs the show_hide animation on the tooltip bubble; the listener hides the bubble when the
     * animation ends. onSuccess calls it 2.5 s after a prime booking loads, and tapping the bubble
     * clears the animation.
     */
    private void animateAndShowTooltip() {
        mBubbleLayout.setVisibility(View.GONE);
        if (getActivity() != null) {
            Animation bubbleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show_hide);
            bubbleAnimation.setAnimationListener(new Animation.AnimationListener() {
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
            mBubbleLayout.setAnimation(bubbleAnimation);
            mBubbleLayout.animate();
        }
    }

    /**
     * Sets up a receiver that redraws the timer once a minute. Any earlier receiver is
     * unregistered first, because onSuccess calls this again for each prime booking response, and
     * without it the ticks would stack up.
     */
    private void registerTickListner() {
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // While the OPD is paused (manually, auto-paused, or paused before start), each
                // tick moves the current booked time 60 s later. The countdown therefore stays
                // frozen: 36000 s (10:00 AM) becomes 36060 s (10:01 AM) after one minute, and the
                // gap to now does not change.
                if (mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("PAUSED")
                        || mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("AUTO_PAUSE_WHEN_OPD_NOT_STARTED")
                        || mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().equalsIgnoreCase("AUTO_PAUSED")) {
                    mTimerBookingResponseBean.setCurrentBookedTimeSecsFromMidnight(mTimerBookingResponseBean.getCurrentBookedTimeSecsFromMidnight()
                            + 60d);
                }
                // A redraw on every tick recomputes the hour and minute countdown against the new
                // current time.
                loadTImerPageData(mTimerBookingResponseBean, false);
            }
        };

        if (getActivity() != null)
            getActivity().registerReceiver(receiver, mIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity the receiver was registered on, so ticks stop
        // reaching a destroyed fragment.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Reads the subscription cached under "user_subscription_bean" and shows the prime badge only
     * for an active prime user. The cached bean must exist, because its method is called without a
     * null check.
     */
    private void handlePrimeConfigs() {
        mSubscriptionBean = DataCacheManager.getInstance(getActivity())
                .getData("user_subscription_bean", SubscriptionBean.class);
        if (mSubscriptionBean.isActivePrimeUser()) {
            mPrimeBadge.setVisibility(View.VISIBLE);
        } else
            mPrimeBadge.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The master fragment and the casts below need the host to be QupHomeActivity; otherwise a
        // ClassCastException is thrown.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // isTimerApiCalled stays true from the request until a TimerBookingResponseBean arrives in
        // onSuccess or a request fails in onError. This stops onResume and a REVERT_PATIENT redraw from sending a second timer
        // request while one is pending.
        if (getArguments() != null)
            if (!isTimerApiCalled)
                getTimerScreenData(getArguments().getString("payload"));
        // Reconnects MQTT after onPause disconnected it and subscribes to the slot topics again.
        // On the first resume the booking is still null, so the subscribe does nothing and
        // onSuccess subscribes once the slot id is known.
        if (mMqttPatientEventManager != null) {
            if (!mMqttPatientEventManager.isConnected) {
                if (mMqttPatientEventManager != null) {
                    if (!mMqttPatientEventManager.isConnected) {
                        mMqttPatientEventManager.connect();
                        updatePatientSlotSubscriptionTopic();
                    }
                }
            }
        }

    }

    /**
     * Cleared by onSuccess for a booking bean and by onError for any failed request, not only the
     * timer one.
     */
    private boolean isTimerApiCalled = false;
    /**
     * Set when the first closing sheet (cancelled or completed) is shown, so later redraws, ticks
     * and MQTT events never stack a second one.
     */
    private boolean isClosingSheetShown = false;

    /**
     * Requests the doctor's feedback questions by doctor id. GenericResponseHandler sends the
     * result to this fragment's onSuccess, where a non-empty list of QuestionsBean starts
     * getFeedback.
     */
    private void getDoctorQuestions() {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface timerService = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        timerService.getDoctorQuestions(mTimerBookingResponseBean.getDoctorId(), manager);
    }

    /**
     * Requests the active feedback for the booking. In onError, an ErrorBean with code FB100 makes
     * the feedback prompt visible.
     */
    private void getFeedback(String bookingRequestId) {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface timerService = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        timerService.getActiveFeedback(bookingRequestId, manager);
    }

    /**
     * Runs only when a cached subscription and a master fragment both exist; it reads
     * isActivePrimeUser and does nothing with the result.
     */
    private void handleOfferBanner() {
        if (DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class) != null) {
            if (mMasterFragment != null) {
                DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class).isActivePrimeUser();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; every id not listed falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.close:
                // Close hands back navigation to the master fragment rather than to this
                // fragment's own onBackPressed.
                mMasterFragment.onBackPressed();
                break;
            case R.id.token_layout:
            // The token area opens the info sheet with type 1; the info icons map to types 2, 3
            // and 4 below.
            showInfoicon(1);
                break;
            case R.id.timer_doctor_name:
                showProfilePage();
                break;
            case R.id.area_name:
                showAddressSheet();
                break;
            case R.id.contact_button:
                getContactDetails();
                break;
            case R.id.bubble_parent:
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                break;
            case R.id.prime_offer_banner:
                ((QupHomeActivity) getActivity()).navigateToPrime();
                break;
            case R.id.all_benefits:
            case R.id.prime_badge:
                Intent mIntent = new Intent(getActivity(), InAppBrowser.class);
                // The prime benefits link and the prime badge both open the same page, built from
                // the base_url string resource, inside the in-app browser.
                mIntent.putExtra("payload", getString(R.string.base_url) + "master-service/prime%20page/index.php/index.html");
                startActivity(mIntent);
                break;
            case R.id.get_prime_view:
                ((QupHomeActivity) getActivity()).navigateToPrime();
                break;
            case R.id.notes_button:
                // showNotes does nothing until notes have loaded, but the unread marker is hidden
                // either way.
                showNotes();
                mNotesMarker.setVisibility(View.GONE);
                break;
            case R.id.ic_close_feedback:
                lv_feedback.setVisibility(View.GONE);
                break;
            case R.id.btn_open_feedback:
                // Opens feedback only when the booking has a doctor id, passing the whole booking
                // bean as the serializable "payload".
                if (mTimerBookingResponseBean.getDoctorId() != null) {
                    lv_feedback.setVisibility(View.GONE);
                    DoctorFeedbackFragment fragment = new DoctorFeedbackFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", mTimerBookingResponseBean);
                    fragment.setArguments(bundle);
                    mMasterFragment.loadFragment(fragment, true);
                }
                break;
                case R.id.moreBtn:
                // The more-actions sheet gets this fragment as its listener, so its choices come
                // back through OnItemSelected.
                TimerMoreActionsBottomSheet timerMoreActionsBottomSheet = new TimerMoreActionsBottomSheet();
                timerMoreActionsBottomSheet.setmListner(this);
                timerMoreActionsBottomSheet.setClinicUpdateBeans(mTimerBookingResponseBean);
                timerMoreActionsBottomSheet.show(getFragmentManager(), timerMoreActionsBottomSheet.getTag());
                break;
                // icon1 opens info type 2, icon2 and icon4 both open type 3, and icon3 opens type
                // 4.
                case R.id.info_icon1:
                showInfoicon(2);
                break;
                case R.id.info_icon4:
                case R.id.info_icon2:
                showInfoicon(3);
                break;
                case R.id.info_icon3:
                showInfoicon(4);
                break;
            case R.id.self_checkinBtn:
                // Confirms self check-in first. "Yes" sends the check-in request with the booking
                // payload; the CheckinBookingResponseBean then sets the booking status in
                // onSuccess and the screen is redrawn.
                final BookingConfirmationBottomSheet checkinConfSheet = new BookingConfirmationBottomSheet();
                checkinConfSheet.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.blue_rounded_button));
                checkinConfSheet.setData(false, getString(R.string.yes_checkin).toUpperCase(),
                        getString(R.string.no),
                        getString(R.string.self_checkin_header),
                        getString(R.string.self_checkin_message),
                        new Runnable() {
                            @Override
                            public void run() {
                                checkinUser(getArguments().getString("payload"));
                                checkinConfSheet.dismiss();
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                checkinConfSheet.dismiss();
                            }
                        });

                checkinConfSheet.show(getChildFragmentManager(), "BookingConfirmationBottomSheet");
                break;
            case R.id.cancel_checkup:
                // Confirms cancellation first; this flow matches the "cancelAppointment" choice in
                // OnItemSelected. A successful cancel response marks the booking
                // CANCELLED_BY_PATIENT in onSuccess.
                final BookingConfirmationBottomSheet confirmationBottomSheet = new BookingConfirmationBottomSheet();
                confirmationBottomSheet.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.watermelon_rounded_button));
                confirmationBottomSheet.setData(false, getString(R.string.cancel_checkup).toUpperCase(),
                        getString(R.string.no),
                        getString(R.string.cancel_this_checkup),
                        getString(R.string.cancel_timer_message),
                        new Runnable() {
                            @Override
                            public void run() {
                                cancelBooking(getArguments().getString("payload"));
                                confirmationBottomSheet.dismiss();
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                confirmationBottomSheet.dismiss();
                            }
                        });

                confirmationBottomSheet.show(getChildFragmentManager(), "BookingConfirmationBottomSheet");
                break;

        }
    }

    /**
     * Stores the type under "show_info" in the data cache before creating the info sheet, so the
     * value is already cached when the sheet is shown with the booking bean and this fragment as
     * its listener.
     */
    private void showInfoicon(int type) {
        DataCacheManager.getInstance(getContext()).storeData("show_info",String.valueOf(type));
        InfoBottomSheet timerfeedbackBottomSheet = new InfoBottomSheet();
                timerfeedbackBottomSheet.setmListner(this);
             timerfeedbackBottomSheet.setClinicUpdateBeans(mTimerBookingResponseBean);
        timerfeedbackBottomSheet.show(getFragmentManager(), timerfeedbackBottomSheet.getTag());
    }

    /**
     * Returns true and navigates when the master fragment is one of four known types; for any
     * other master it returns false so the caller handles back itself. The completion sheets use
     * the same chain of types.
     */
    @Override
    public boolean onBackPressed() {
        if (mMasterFragment instanceof CheckupMasterFragment) {
            ((CheckupMasterFragment) mMasterFragment).navigateToLandingFragment();
            return true;
        } else if (mMasterFragment instanceof FindMasterFragment) {
            ((QupHomeActivity) getActivity()).navigateToHome();
            return true;
        } else if (mMasterFragment instanceof MyFavoritesMasterFragments) {
            ((MyFavoritesMasterFragments) mMasterFragment).navigateToFavoriteList();
            return true;
        } else if (mMasterFragment instanceof HomeMasterFragment) {
            ((HomeMasterFragment) mMasterFragment).navigateToLanding();
            return true;
        }
        return false;
    }

    /**
     * Sets the pending flag before the request so that onResume and the REVERT_PATIENT branch skip
     * sending another one until onSuccess or onError clears it.
     */
    public void getTimerScreenData(String payload) {
        isTimerApiCalled = true;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService timerService = manager.getBaseAdapter(getActivity()).create(BookingService.class);
        timerService.getTimerScreenData(payload, manager);
    }

    /**
     * The payload here is the booking's parent queue id rather than the fragment argument; a
     * BookingNotesResponseBean reply clears the flag.
     */
    public void getTimerNotes(String payload) {
        isNotesApiCalled = true;
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService timerService = manager.getBaseAdapter(getActivity()).create(BookingService.class);
        timerService.getTimerNotes(payload, manager);
    }

    /**
     * The reply comes back to onSuccess as a CancelBookingResponseBean, and the screen is then
     * redrawn as cancelled by the patient.
     */
    public void cancelBooking(String payload) {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService cancelService = manager.getBaseAdapter(getActivity()).create(BookingService.class);
        cancelService.cancelBooking(payload, manager);
    }

    /**
     * The reply comes back to onSuccess as a CheckinBookingResponseBean, whose booking status
     * replaces the local one.
     */
    public void checkinUser(String payload) {
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService checkInService = manager.getBaseAdapter(getActivity()).create(BookingService.class);
        checkInService.checkinUser(payload, manager);
    }

    @Override
    public void onSuccess(Object data) {
        // getTimerScreenData answers with the activity's bean; this screen reads the same fields
        // from its own.
        if (data instanceof CustomTimerBookingResponseBean) {
            // The Gson round trip copies fields whose JSON names match; fields of
            // TimerBookingResponseBean with no match keep their defaults.
            data = new Gson().fromJson(new Gson().toJson(data), TimerBookingResponseBean.class);
        }
        // Every branch needs a context, so a response that arrives after the fragment has detached
        // is dropped.
        if (getContext() != null && data instanceof PatientFeedbackBean) {
            PatientFeedbackBean patientFeedbackBean = (PatientFeedbackBean) data;
        } else if (getContext() != null && data instanceof TimerBookingResponseBean) {
            // Clearing the flag first lets later refreshes (REVERT_PATIENT, onResume) request
            // again.
            isTimerApiCalled = false;
            mTimerBookingResponseBean = (TimerBookingResponseBean) data;
            // Shows the server's display notes as the subtext, or empty text when none are
            // present; the status handlers may replace it during the redraw.
            mMessageSubtext.setText(mTimerBookingResponseBean.getDisplayNotes() != null
                    && mTimerBookingResponseBean.getDisplayNotes().length() > 0 ? mTimerBookingResponseBean.getDisplayNotes() : "");
            mMessageSubtext.setVisibility(View.VISIBLE);
            // Draws the screen before subscribing, and the subscribe needs the daily booking slot
            // id from this bean.
            loadTImerPageData(mTimerBookingResponseBean, true);
            updatePatientSlotSubscriptionTopic();
            if (mTimerBookingResponseBean.isPrimeBooking()) {
                delayedHandler = new Handler();
                // The status check runs when the delay ends, not now, so a cancellation that
                // arrives within 2.5 s keeps the tooltip from showing.
                delayedHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mTimerBookingResponseBean.getBookingStatus().equalsIgnoreCase("CANCELLED_BY_PATIENT")
                                && !mTimerBookingResponseBean.getBookingStatus().equalsIgnoreCase("CANCELLED_BY_DOCTOR")
                        )
                            animateAndShowTooltip();
                    }
                }, SPINNER_TIME);
                // The per-minute receiver is registered only for prime bookings, the only ones
                // that show a live countdown.
                registerTickListner();
            }
            // Skipped while an earlier notes request is still pending, so frequent timer refreshes
            // do not pile up notes calls.
            if (!isNotesApiCalled)
                getTimerNotes(((TimerBookingResponseBean) data).getParentBookingQueueId());
            // lastUpdatedOn is read as epoch milliseconds in UTC and shown in the device zone. For
            // example, an instant at 12:00 UTC shows as "05:30 PM" on a device set to India time
            // (+5:30).
            mUpdatedAt.setText(String.format(
                    requireContext().getString(R.string.updated_at),
                    new DateTime(Long.valueOf(mTimerBookingResponseBean.getLastUpdatedOn()), DateTimeZone.UTC)
                            .toDateTime(DateTimeZone.getDefault())
                            .toString("hh:mm a", Locale.ENGLISH))
            );

                // Runs after loadTImerPageData, so a running-late or paused note from the server
                // overrides the status texts that the redraw just set.
                handleApiSideDisplayNotes();

            // Blurs from the "%" position in the template to the end of the final text. With a
            // template "Updated at %s", index 11 to length 19 of "Updated at 05:30 PM" hides the
            // time.
            if (!mTimerBookingResponseBean.isPrimeBooking())
                blurPartOftext(requireContext().getString(R.string.updated_at).indexOf("%"),
                        mUpdatedAt.getText().toString().length(), mUpdatedAt);
            else
                unBlurTextview(mUpdatedAt);

            if (mTimerBookingResponseBean.isPrimeBooking()) {
                handleOfferBanner();
            }
            //get doctor questions using doctor id
            getDoctorQuestions();
        } else if (getContext() != null && data instanceof BookingNotesResponseBean) {
            isNotesApiCalled = false;
            mBookingNotesBean = (BookingNotesResponseBean) data;
            if (mBookingNotesBean != null) {
                // The notes card shows when either a leave note or an instruction note exists;
                // each missing one hides only its own container below.
                if (mBookingNotesBean.getLEAVE() != null || mBookingNotesBean.getINSTRUCTIONS() != null)
                    notesLayout.setVisibility(View.VISIBLE);
                else
                    notesLayout.setVisibility(View.GONE);


                if (mBookingNotesBean.getLEAVE() != null) {
                    mLeaveTitle.setText(mBookingNotesBean.getLEAVE().getNoteTypeDisplayName());
                    // The leave note's array must hold at least two entries: index 0 is the
                    // duration and index 1 is the body text.
                    mleaveNotesContent.setText(mBookingNotesBean.getLEAVE().getNotes()[1]);
                    mLeaveDuration.setText(mBookingNotesBean.getLEAVE().getNotes()[0]);
                } else
                    mLeaveContainer.setVisibility(View.GONE);

                if (mBookingNotesBean.getINSTRUCTIONS() != null) {
                    String body = "";
                    mInstrNotesTitle.setText(mBookingNotesBean.getINSTRUCTIONS().getNoteTypeDisplayName());

                    // The split pattern matches a literal backslash followed by "n" in the text,
                    // not a newline. The text "Fast\nBring reports" therefore becomes two bullets,
                    // each followed by a blank line. A single part gets one bullet with no
                    // trailing newlines, and an empty note is set as empty text with no bullet.
                    if (!mBookingNotesBean.getINSTRUCTIONS().getNotes()[0].isEmpty()) {
                        String[] values = mBookingNotesBean.getINSTRUCTIONS().getNotes()[0].split("\\\\n");

                        if (values.length > 1) {
                            for (int i = 0; i < values.length; i++) {
                                body = body + "\u2022 " + values[i] + "\n\n";
                            }
                            mInstructionNotes.setText(body);
                        } else {
                            mInstructionNotes.setText("\u2022 " + mBookingNotesBean.getINSTRUCTIONS().getNotes()[0]);
                        }
                    } else {
                        mInstructionNotes.setText(mBookingNotesBean.getINSTRUCTIONS().getNotes()[0]);
                    }
                } else
                    mInstrContainer.setVisibility(View.GONE);
            }
        } else if (getContext() != null && data instanceof CancelBookingResponseBean) {
            // Without a booking loaded the cancel reply is ignored. Otherwise the tooltip is
            // stopped and the local status set, and the redraw then shows the cancelled closing
            // sheet.
            if (mTimerBookingResponseBean != null) {
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_PATIENT");
                loadTImerPageData(mTimerBookingResponseBean, false);
            }
        } else if (getContext() != null && data instanceof CheckinBookingResponseBean) {
            if (mTimerBookingResponseBean != null) {
                mTimerBookingResponseBean.setBookingStatus(((CheckinBookingResponseBean) data).getBookingStatus());
                loadTImerPageData(mTimerBookingResponseBean, false);
            }
        } else if (getContext() != null && data instanceof ArrayList) {
            ArrayList list = (ArrayList) data;
            if (list.size() > 0) {
                // Questions exist for this doctor, so the active feedback for the booking payload
                // is fetched next.
                if (list.get(0) instanceof QuestionsBean)
                    getFeedback(getArguments().getString("payload"));
            }
            if (list.size() > 0) {
                if (list.get(0) instanceof EntityContactBean) {
                    // Only the first contact bean is used. Mobile numbers are prefixed with "+91 "
                    // and landlines are appended unchanged, so mobile ["12345"] and landline
                    // ["6789"] give ["+91 12345", "6789"].
                    ArrayList<String> contactList = new ArrayList<>();
                    contactList.addAll(((EntityContactBean) list.get(0)).getMobileNumber());
                    for (int i = 0; i < contactList.size(); i++) {
                        contactList.set(i, "+91 " + contactList.get(i));
                    }
                    contactList.addAll((((EntityContactBean) list.get(0)).getLandlineNumber()));
                    showContactSheet(contactList);
                }
            }
        }
    }

    /**
     * Acts only when the booking carries a non-empty note event name, compared exactly as given;
     * other names do nothing.
     */
    private void handleApiSideDisplayNotes() {
        if(mTimerBookingResponseBean.getNoteEventName()!=null && mTimerBookingResponseBean.getNoteEventName().length()>0) {
            switch (mTimerBookingResponseBean.getNoteEventName()) {
                case "DOCTOR_RUNNING_LATE":
                    // Marking the bean as running late keeps handleBusinessSideOPdStatus from
                    // replacing this message with the not-started header on later redraws, until a
                    // STARTED status clears it.
                    mTimerBookingResponseBean.setDoctorRunningLate(true);
                    mTimerMessage.setText(requireContext().getString(R.string.running_late_header));
                    mMessageSubtext.setText(mTimerBookingResponseBean.getDisplayNotes());
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    this.tv_status_reason.setVisibility(View.VISIBLE);
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    // Both types are absolute, so the reason text scrolls from one screen width
                    // right of its place to one width left, linearly over 11 s, repeating without
                    // end like a marquee.
                    final TranslateAnimation anim = new TranslateAnimation(0,
                            1 * display.getWidth(), 0,
                            -1 * display.getWidth(), 0, 0,
                            0, 0);
                    anim.setDuration((long) 11000);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.setRepeatCount(Animation.INFINITE);
                    anim.setRepeatMode(0);
                    this.tv_status_reason.setAnimation(anim);
                    // Builds the delay text with getTimeFromMinutes, then the reason label and the
                    // server's display notes.
                    this.tv_status_reason.setText(requireContext().getString(R.string.doctor_running_late_custom,getTimeFromMinutes(mTimerBookingResponseBean.getRunningLateByMinutes())) +getString(R.string.reason)+mTimerBookingResponseBean.getDisplayNotes());
                    break;
                case "PAUSED":
                    // A pause note turns the OPD label and status dot orange and shows the reason
                    // line with the display notes.
                    this.mOpdStatus.setText("OPD PAUSED");
                    this.mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.orange));
                    this.status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                    this.tv_status_reason.setVisibility(View.VISIBLE);
                    this.tv_status_reason.setText(requireContext().getString(R.string.paused_header) +" "+getString(R.string.reason)+ mTimerBookingResponseBean.getDisplayNotes());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns a minute count held as a string into readable text: null gives "", 5 gives "05
     * minutes", 120 gives "2 hours", 75 gives "1 hour 15 minutes". A string that is not a whole
     * number throws NumberFormatException.
     */
    private String getTimeFromMinutes(String runningLateByMinutes) {

        if (runningLateByMinutes == null)
            return "";

        int i = Integer.parseInt(runningLateByMinutes);

        int hour = i / 60;
        int mins = i % 60;

        if (hour == 0) {
            return String.format("%02d minutes", mins);
        } else if (mins == 0) {
            return String.format("%d hours", hour);
        } else {
            return String.format("%d hour %02d minutes", hour, mins);
        }
    }

    /**
     * Every redraw path (network reply, MQTT, minute tick) comes through here; the isAdded check
     * skips drawing once the fragment has left its activity.
     */
    private void loadTImerPageData(TimerBookingResponseBean timerBookingResponseBean, boolean isNeedEstimation) {
        if (isAdded()) {
            // The booking date string must match the day-month abbreviation-year pattern with US
            // month names, or parseDateTime throws.
            DateTime formatDate = DateTimeFormat.forPattern("dd-MMM-yyyy").withLocale(Locale.US)
                    .parseDateTime(timerBookingResponseBean.getBookingSlotDateAsFormattedStringPerIST());
            token_No.setText(timerBookingResponseBean.getTokenNo());
            // Prime bookings get the live timer and check-in button; other bookings get blurred
            // placeholder texts and the prime upsell instead.
            if (mTimerBookingResponseBean.isPrimeBooking()) {

                mGetPrimeView.setVisibility(View.GONE);
                timer_main_layout.setVisibility(View.VISIBLE);
                self_checkinBtn.setVisibility(View.VISIBLE);

                unBlurTextview(mTimerMessage);
                unBlurTextview(mMessageSubtext);
                //Handle if booking is prime

                if (formatDate.toString("dd MMM yyyy").equalsIgnoreCase(
                        new DateTime().toDateTime(DateTimeZone.forID("Asia/Kolkata")).toString("dd MMM yyyy")
                )) {
                    this.mTimerBookingResponseBean = timerBookingResponseBean;
                    if (timerBookingResponseBean.getDoctorFullName() != null && timerBookingResponseBean.getDoctorFullName().length() > 0)
                        mDoctorName.setText(timerBookingResponseBean.getDoctorFullName());
                    mPatientName.setText(timerBookingResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                    // Adds the original booked seconds to the start of today, so 37800 s shows as
                    // "10:30 AM". The value is cast to int first.
                    DateTime appBookTime = new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay()
                            .plusSeconds((int) timerBookingResponseBean.getOriginalBookedTimeSecsFromMidnight());
                    mAppointmentTime.setText(appBookTime.toString("hh:mm a", Locale.ENGLISH) + getString(R.string.it_changed_now));
                    mAppointmentDate.setText(formatDate.toString("dd MMM, yyyy", Locale.ENGLISH));
                    mClinicName.setText(timerBookingResponseBean.getEntityName());
                    mAreaName.setText(timerBookingResponseBean.getEntityArea());
                    // The countdown runs from now to the current booked time. With now at 10:00
                    // and 36480 s (10:08), the period is 0 h 8 min.
                    DateTime timerformat = new DateTime().withTimeAtStartOfDay().plusSeconds((int) timerBookingResponseBean.getCurrentBookedTimeSecsFromMidnight());
                    Period diff = new Period(new DateTime(), timerformat);
                    mBookingTimer.setText(timerformat.toString("hh:mm a", Locale.ENGLISH));

                    // The server's display name is shown first; handleBusinessSideOPdStatus
                    // replaces it with a fixed label for the statuses it knows.
                    mOpdStatus.setText(timerBookingResponseBean.getSlotBusinessSideStatusDisplayName().toUpperCase());

                    handleBusinessSideOPdStatus();


                    // Within ten minutes, or already past (negative fields), and not skipped, the
                    // countdown gives way to the get-ready text. At 0 h 8 min that text shows; at
                    // 1 h 30 min the fields read "1 hr" and "30 mins". Only the hour and minute
                    // fields are compared, so 1 h 5 min still shows numbers.
                    if (diff.getHours() <= 0
                            && diff.getMinutes() <= 10 && !mTimerBookingResponseBean.getBookingStatus().equalsIgnoreCase("SKIPPED")) {
                        showSeeYouSoonUI();
                    } else {
                        mHourTime.setText(diff.getHours() + " hr");
                        mMinTime.setText(diff.getMinutes() + " mins");
                    }

                } else {

                    if (timerBookingResponseBean.getDoctorFullName() != null && timerBookingResponseBean.getDoctorFullName().length() > 0)
                        mDoctorName.setText(timerBookingResponseBean.getDoctorFullName());
                    mPatientName.setText(timerBookingResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                    DateTime appBookTime = new DateTime()
                            .withTimeAtStartOfDay().plusSeconds((int) timerBookingResponseBean.getOriginalBookedTimeSecsFromMidnight());


                    mAppointmentTime.setText(appBookTime.toString("hh:mm a", Locale.ENGLISH) + getString(R.string.it_changed_now));
                    mAppointmentDate.setText(timerBookingResponseBean.getBookingSlotDateAsFormattedStringPerIST());
                    mClinicName.setText(timerBookingResponseBean.getEntityName());
                    mAreaName.setText(timerBookingResponseBean.getEntityArea());

                    mCheckupTitle.setVisibility(View.VISIBLE);
                    mOpdStatus.setVisibility(View.VISIBLE);
                    linearLayout11.setVisibility(View.INVISIBLE);
                    etc_sub_text.setVisibility(View.GONE);

                    // Counts whole days between today and the booking date on local dates, so a
                    // booking three days ahead shows "3" with the days label.
                    Days daysBetween = Days.daysBetween(new DateTime().toLocalDate(), formatDate.toLocalDate());

                    mHourTime.setText(daysBetween.getDays() + "");

                    mMinTime.setText(requireContext().getString(R.string.days));

                    // Labelled upcoming here, but handleBusinessSideOPdStatus runs next and sets
                    // its own label for any status it recognises.
                    mOpdStatus.setText(requireContext().getString(R.string.upcoming));
                    mBookingTimer.setText(appBookTime.toString("hh:mm a",Locale.ENGLISH) + formatDate.toString(", dd MMM", Locale.ENGLISH));
                    handleBusinessSideOPdStatus();

                    // Set after the status handler, so for a booking on another day the
                    // see-you-soon header always wins over any status message.
                    mTimerMessage.setText(requireContext().getString(R.string.see_you_soon));
                    mMessageSubtext.setVisibility(View.GONE);
                }
            } else {

                if (timerBookingResponseBean.getDoctorFullName() != null && timerBookingResponseBean.getDoctorFullName().length() > 0)
                    mDoctorName.setText(timerBookingResponseBean.getDoctorFullName());
                mPatientName.setText(timerBookingResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer));
                DateTime appBookTime = new DateTime()
                        .withTimeAtStartOfDay().plusSeconds((int) timerBookingResponseBean.getOriginalBookedTimeSecsFromMidnight());
                mAppointmentTime.setText(appBookTime.toString("hh:mm a", Locale.ENGLISH) + getString(R.string.it_changed_now));
                mAppointmentDate.setText(timerBookingResponseBean.getBookingSlotDateAsFormattedStringPerIST());
                mClinicName.setText(timerBookingResponseBean.getEntityName());
                mAreaName.setText(timerBookingResponseBean.getEntityArea());

                // Non-prime bookings hide the OPD status and the prime badge, and they blur both
                // timer messages while the get-prime card is shown.
                mOpdStatus.setVisibility(View.GONE);
                mPrimeBadge.setVisibility(View.GONE);

                mGetPrimeView.setVisibility(View.VISIBLE);
                timer_main_layout.setVisibility(View.GONE);
                self_checkinBtn.setVisibility(View.GONE);
                blurTextview(mTimerMessage);
                blurTextview(mMessageSubtext);
                mTimerMessage.setText(requireContext().getString(R.string.non_prime_header));
                mMessageSubtext.setText(requireContext().getString(R.string.non_prime_timer_message));
                // Only the booking status is handled here; the OPD-side status is never shown for
                // non-prime bookings.
                handleNonPrimeBookingOpdStatus();
            }
        }
    }

    /**
     * The status is matched exactly and must not be null, because a switch on a null String throws
     * NullPointerException; statuses not listed leave the screen unchanged.
     */
    private void handleNonPrimeBookingOpdStatus() {
        switch (mTimerBookingResponseBean.getBookingStatus()) {
            case "CANCELLED_BY_PATIENT":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                this.tv_status_reason.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                // Hides the timer area and shows the cancelled closing sheet, at most once per
                // fragment because of isClosingSheetShown.
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_patient_header),getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            case "CANCELLED_BY_DOCTOR":
            // A booking the clinic removed is shown with the same doctor-cancelled texts.
            case "REMOVED":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                this.tv_status_reason.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_doc_header),getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            case "COMPLETED":
                this.tv_status_reason.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.doctorRecomended), "");
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;
            case "CLINIC_CHECK_IN":
                this.tv_status_reason.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.GONE);
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;
            case "SKIPPED":
                // A skipped booking swaps the main timer card for the second card and shows the
                // skipped header in the reason line.
                timer_main_layout.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.VISIBLE);
                mMinTime.setVisibility(View.GONE);
                mHourTime.setVisibility(View.GONE);

                mTimerMessage.setVisibility(View.VISIBLE);
                mMessageSubtext.setVisibility(View.VISIBLE);
                this.tv_status_reason.setVisibility(View.VISIBLE);
                tv_status_reason.setText(requireContext().getString(R.string.skipped_header));
                mMessageSubtext.setText(requireContext().getString(R.string.skipped_message));
                break;
            default:
                break;
        }
    }

    /**
     * Shows a sheet that cannot be dismissed; its button navigates the same way as onBackPressed,
     * falling back to the master fragment's own back. The flag makes any later call return at
     * once.
     */
    private void showcompleteBottomsheet(String Title, String sub) {
        if (isClosingSheetShown) {
            return;
        }
        isClosingSheetShown = true;
        final BookingErrorBottomSheet mCompletedBottomSheet = new BookingErrorBottomSheet();
        mCompletedBottomSheet.hideCancelButton();
        mCompletedBottomSheet.setCancelable(false);
        mCompletedBottomSheet.setTitle(Title);
        mCompletedBottomSheet.setSubTitle(sub);
        mCompletedBottomSheet.setPositiveAction(new Runnable() {
            @Override
            public void run() {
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
            }
        });
        // The show is posted to the current thread's message queue, so it runs after the redraw
        // that asked for it has finished.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCompletedBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
            }
        });
    }

    /**
     * Replaces the hour and minute fields with the get-ready text.
     */
    private void showSeeYouSoonUI() {
        checkup_time_hr1.setText(requireContext().getString(R.string.get_ready_for_your_turn));
        mHourTime.setVisibility(View.GONE);
        mMinTime.setVisibility(View.GONE);
        checkup_time_hr1.setVisibility(View.VISIBLE);
    }

    private void blurTextview(TextView textBox) {
        // BlurMaskFilter needs a software layer to draw; without it, hardware-accelerated views do
        // not apply the filter.
        textBox.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The blur radius grows with the text: 42 px text gives a 14 px radius.
        float radius = textBox.getTextSize() / 3;
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        textBox.getPaint().setMaskFilter(filter);
    }

    private void unBlurTextview(TextView textBox) {
        // Clears the filter but keeps the software layer that an earlier blur set.
        textBox.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textBox.getPaint().setMaskFilter(null);
    }

    /**
     * Blurs only the range from start to end with a fixed 10 px radius. If the template has no
     * "%", start is -1 and setSpan throws IndexOutOfBoundsException.
     */
    private void blurPartOftext(int start, int end, TextView textToBlur) {
        textToBlur.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SpannableString spannable = new SpannableString(textToBlur.getText());
        MaskFilterSpan span = new MaskFilterSpan(new
                BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
        spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textToBlur.setText(spannable);
    }

    /**
     * Runs at the end of every handleBusinessSideOPdStatus call for prime bookings, so the booking
     * status is drawn after, and on top of, the OPD state. The status must not be null, and
     * unlisted statuses change nothing.
     */
    private void handleBookingStatus() {
        switch (mTimerBookingResponseBean.getBookingStatus()) {
            case "GO":
            case "CLINIC_CHECK_IN":
                checkup_time_hr1.setVisibility(View.GONE);
                tv_status_reason.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.GONE);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                break;
            case "PATIENT_CHECK_IN":
                checkup_time_hr1.setVisibility(View.GONE);
                // A self check-in tints the check-in icon rather than swapping its drawable as a
                // clinic check-in does.
                mCheckinButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.random_color_1), PorterDuff.Mode.MULTIPLY);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_self_in_clinic));
                break;
            case "UNDO_CHECK_IN":
                checkup_time_hr1.setVisibility(View.GONE);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_not_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_unselect_new_icon);
                break;
            case "SKIPPED":
                timer_main_layout.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.VISIBLE);
                break;
            case "CANCELLED_BY_PATIENT":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                checkup_time_hr1.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_patient_header),getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            // A revert restores the hour and minute fields and fetches the booking again unless a
            // fetch is already pending.
            case "REVERT_PATIENT":
                checkup_time_hr1.setVisibility(View.GONE);
                mMinTime.setVisibility(View.VISIBLE);
                mHourTime.setVisibility(View.VISIBLE);
                timer_main_layout2.setVisibility(View.GONE);
                // reload the timer data with the updated booked time

                if (getArguments() != null)
                    if (!isTimerApiCalled)
                        getTimerScreenData(getArguments().getString("payload"));

                break;
            case "CANCELLED_BY_DOCTOR":
            case "REMOVED":
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                checkup_time_hr1.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_doc_header),getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            case "COMPLETED":
                //completed
                checkup_time_hr1.setVisibility(View.GONE);
                // Shares isClosingSheetShown with showcompleteBottomsheet, so the completed sheet
                // and a cancelled sheet are never shown together. This sheet dismisses itself
                // before navigating.
                if (isAdded() && !isClosingSheetShown) {
                    isClosingSheetShown = true;
                    final BookingErrorBottomSheet completedBottomSheet = new BookingErrorBottomSheet();
                    completedBottomSheet.hideCancelButton();
                    completedBottomSheet.setCancelable(false);
                    completedBottomSheet.setTitle(requireContext().getString(R.string.doctorRecomended));
                    completedBottomSheet.setSubTitle(null);
                    completedBottomSheet.setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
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
                        }
                    });
                    completedBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                }
                // Runs even when the sheet was already shown, so the check-in icon always reflects
                // completion.
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;
        }
    }

    /**
     * Lists the contact numbers; choosing one opens the dialer with "tel:" and the number filled
     * in, which needs no call permission. The email callback does nothing.
     */
    private void showContactSheet(ArrayList<String> contactList) {
        ContactBottomSheetDialog dialog = new ContactBottomSheetDialog();
        final Bundle mBundle = new Bundle();
        mBundle.putString("payload", getString(R.string.callClinicText));
        dialog.setArguments(mBundle);
        dialog.setmInterface(new contactInterface() {
            @Override
            public void onCall(String number) {
                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + number)));
            }

            @Override
            public void oneEmail(String number) {

            }
        });
        dialog.setmList(contactList);
        dialog.show(getChildFragmentManager(), "ContactBottomSheetDialog");
    }

    /**
     * Upper-cases the OPD status before matching, so the server's case does not matter. Every path
     * then calls handleBookingStatus, so a cancellation found here is handled both here and there,
     * and the shared flag stops a second sheet.
     */
    private void handleBusinessSideOPdStatus() {
        mTimerMessage.setVisibility(View.VISIBLE);
        switch (mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().toUpperCase()) {
            case "CANCELLED":
                this.tv_status_reason.setVisibility(View.GONE);
                mOpdStatus.setText("CANCELLED");
                this.mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.color_red));
                this.status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.color_red), PorterDuff.Mode.SRC_ATOP);
                break;
            case "NOT_STARTED":
            case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":
                // The not-started header replaces the message only when no running-late note is
                // active; otherwise the late message stays.
                if (!mTimerBookingResponseBean.isDoctorRunningLate()) {
                    mTimerMessage.setText(requireContext().getString(R.string.not_started_header));
                    mMessageSubtext.setVisibility(View.GONE);
                }
                this.mOpdStatus.setText("OPD NOT STARTED");
                this.mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.gray_text_colour));
                this.status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.gray_text_colour), PorterDuff.Mode.SRC_ATOP);
                break;
            case "STARTED":
                tv_status_reason.clearAnimation();
                this.mOpdStatus.setText("OPD IN PROGRESS");
                this.tv_status_reason.setVisibility(View.GONE);
                this.mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                this.status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                mTimerMessage.setText(requireContext().getString(R.string.started_header));
                // Once the OPD starts, the running-late mark is cleared so a later not-started
                // status can show its header again.
                mTimerBookingResponseBean.setDoctorRunningLate(false);
                mMessageSubtext.setVisibility(View.GONE);
                break;
            case "AUTO_PAUSED":
                tv_status_reason.clearAnimation();
                this.tv_status_reason.setVisibility(View.GONE);
                this.mOpdStatus.setText("OPD IN PROGRESS");
                this.mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                this.status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                // The auto-pause texts show when the pause info names a different patient's
                // booking, or when there is no pause info. If the info names this booking, or has
                // no request id, the earlier message text stays.
                if ((mTimerBookingResponseBean.getAdditionalInfo() != null &&
                        mTimerBookingResponseBean.getAdditionalInfo().getPatientBookingRequestId() != null &&
                        !mTimerBookingResponseBean.getAdditionalInfo().getPatientBookingRequestId()
                                .equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId()))) {
                    mTimerMessage.setText(requireContext().getString(R.string.auto_pause_header));
                    mMessageSubtext.setText(requireContext().getString(R.string.auto_paused_message));
                } else if (mTimerBookingResponseBean.getAdditionalInfo() == null) {
                    mTimerMessage.setText(requireContext().getString(R.string.auto_pause_header));
                    mMessageSubtext.setText(requireContext().getString(R.string.auto_paused_message));
                }
                mMessageSubtext.setVisibility(View.VISIBLE);
                break;
            case "PAUSED":
            case "ON_LEAVE":
                this.mOpdStatus.setText("OPD PAUSED");
                this.mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.orange));
                this.status_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                this.tv_status_reason.setVisibility(View.VISIBLE);
                // The reason line uses the display notes, which the PAUSE_OPD event sets from the
                // pause reason.
                tv_status_reason.setText(requireContext().getString(R.string.paused_header) +" "+getString(R.string.reason)+ mTimerBookingResponseBean.getDisplayNotes());
                if (mTimerBookingResponseBean.getAdditionalInfo() != null) {
                    mMessageSubtext.setVisibility(View.VISIBLE);
                    mMessageSubtext.setText(mTimerBookingResponseBean.getAdditionalInfo().getOpdSlotPauseReason());
                }
                break;
            case "SKIPPED":
                timer_main_layout.setVisibility(View.GONE);
                timer_main_layout2.setVisibility(View.VISIBLE);
                break;
            case "CANCELLED_BY_DOCTOR":
                // Setting the booking status as well makes handleBookingStatus, which runs after
                // this switch, take its doctor-cancelled branch too; the flag then stops it from
                // showing a second sheet.
                mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_DOCTOR");
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                this.tv_status_reason.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_doc_header), getString(R.string.cancelled_by_doc_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
            case "CANCELLED_BY_PATIENT":
            // A REMOVED OPD status is shown as a patient cancellation here, while a REMOVED
            // booking status uses the doctor-cancelled texts.
            case "REMOVED":
                mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_PATIENT");
                mBubbleLayout.clearAnimation();
                mBubbleLayout.setVisibility(View.GONE);
                this.tv_status_reason.setVisibility(View.GONE);
                mTimerParentView.setVisibility(View.GONE);
                mTimerControlsCardParent.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                mFooterMessage.setVisibility(View.GONE);
                showcompleteBottomsheet(requireContext().getString(R.string.cancelled_by_patient_header), getString(R.string.cancelled_by_patient_sub_text));
                mDoctorNameSeparatorView.setVisibility(View.GONE);
                break;
        }
        handleBookingStatus();
    }

    @Override
    public void onError(Object data) {
        // Any failed request clears the timer flag, including notes, feedback and contact
        // requests, so a timer fetch may be sent again while another is still pending.
        isTimerApiCalled = false;
        if (data instanceof ErrorBean) {
            switch (((ErrorBean) data).getError_code()) {
                // FB100 from the feedback request shows the feedback prompt; other error codes are
                // ignored here.
                case "FB100":
                    lv_feedback.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Opens the doctor profile by doctor id; nothing happens before a booking has loaded.
     */
    private void showProfilePage() {
        if (mTimerBookingResponseBean != null) {
            DoctorProfileBottomSheet doctorProfileBottomSheet = new DoctorProfileBottomSheet();
            Bundle mBundle = new Bundle();
            mBundle.putString("payload", mTimerBookingResponseBean.getDoctorId());
            doctorProfileBottomSheet.setArguments(mBundle);
            doctorProfileBottomSheet.show(getChildFragmentManager(), "DoctorProfileBottomSheet");

        }
    }

    /**
     * Opens the clinic address sheet only when a booking with an entity id has loaded.
     */
    private void showAddressSheet() {
        if (mTimerBookingResponseBean != null) {
            if (mTimerBookingResponseBean.getEntityId() != null) {
                DoctorEntityAddressBottomSheetFragment sheetFragment =
                        new DoctorEntityAddressBottomSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putString("payload", mTimerBookingResponseBean.getEntityId());
                sheetFragment.setArguments(bundle);
                sheetFragment.show(getChildFragmentManager(), "DoctorEntityAddressBottomSheetFragment");
            }
        }
    }

    /**
     * Requests contacts for this one entity wrapped in a one-element array; onSuccess gets an
     * ArrayList of EntityContactBean and opens the contact sheet.
     */
    private void getContactDetails() {
        if (mTimerBookingResponseBean != null) {
            if (mTimerBookingResponseBean.getEntityId() != null) {
                QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                BookingService service = networkManager.getBaseAdapter(getActivity()).create(BookingService.class);
                service.getEntityContactDetails(new String[]{mTimerBookingResponseBean.getEntityId()}, networkManager);
            }
        }
    }

    /**
     * Passes the whole notes bean to the sheet; nothing happens before notes have loaded.
     */
    private void showNotes() {
        if (mBookingNotesBean != null) {
            DoctorNotesBottomSheet fragment = new DoctorNotesBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", mBookingNotesBean);
            fragment.setArguments(bundle);
            fragment.setCancelable(true);
            fragment.show(getChildFragmentManager(), "DoctorNotesBottomSheet");
        }
    }

    /**
     * Subscribes to the status-event and time-change topics for the booking's daily slot.
     * onMessageReceived matches the part after "/" against the same slot id, and nothing
     * subscribes while the booking is null.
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
        // Disconnecting on pause stops MQTT messages from redrawing a screen that is not shown;
        // onResume reconnects and subscribes again.
        if (mMqttPatientEventManager != null) {
            if (mMqttPatientEventManager.isConnected)
                mMqttPatientEventManager.disconnect();
        }
    }

    @Override
    public void onConnectionLost() {
    }

    /**
     * Two topic families reach here. Status events change the booking bean and trigger a redraw on
     * the UI thread; time-change messages replace the current booked time. Messages for another
     * slot are ignored.
     */
    @Override
    public void onMessageReceived(String topic, String message) {
        boolean updateUI = true;
        if (topic.startsWith("patient-event/")) {
            if (topic.split("/")[1].equalsIgnoreCase(mTimerBookingResponseBean.getDailyBookingSlotId())) {
                TimerMqttResponseBean timerMqttResponseBean = new Gson().fromJson(message, TimerMqttResponseBean.class);
                // Pause info is cleared before every event, so only events that set it below
                // (pause, auto-pause, revert) carry it into the redraw.
                mTimerBookingResponseBean.setAdditionalInfo(null);
                switch (timerMqttResponseBean.getEventName()) {
                    // Slot-wide events such as an OPD cancel apply to every booking in the slot;
                    // the patient-level events below act only when the request id matches this
                    // booking.
                    case "CANCEL_OPD":
                    case "REMOVED":
                        mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_DOCTOR");
                        break;
                    case "CANCEL_BOOKING_DOCTOR":
                        if (timerMqttResponseBean != null && timerMqttResponseBean.getPatientBookingRequestId()
                                .equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_DOCTOR");
                        }
                        break;
                    case "CANCEL_BOOKING_PATIENT":
                        if (timerMqttResponseBean != null && timerMqttResponseBean.getPatientBookingRequestId()
                                .equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("CANCELLED_BY_PATIENT");
                        }
                        break;
                    case "MARK_PATIENT_GO":
                    case "CHECK_IN_PATIENT":
                    // An un-go event is drawn the same as a clinic check-in.
                    case "MARK_PATIENT_UN_GO":
                        if (timerMqttResponseBean != null && timerMqttResponseBean.getPatientBookingRequestId()
                                .equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("CLINIC_CHECK_IN");
                            this.tv_status_reason.setVisibility(View.GONE);
                        }
                        break;
                    case "UNDO_CHECK_IN_PATIENT":
                        if (timerMqttResponseBean != null && timerMqttResponseBean.getPatientBookingRequestId()
                                .equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("UNDO_CHECK_IN");
                        }
                        break;
                    case "REVERT_PATIENT":
                        if (timerMqttResponseBean != null && timerMqttResponseBean.getPatientBookingRequestId()
                                .equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("CLINIC_CHECK_IN");
                            mTimerBookingResponseBean.setAdditionalInfo(timerMqttResponseBean.getAdditionalinfo());
                            this.tv_status_reason.setVisibility(View.GONE);
                        }
                        break;
                    case "CHECK_OUT_PATIENT":
                        if (timerMqttResponseBean != null && timerMqttResponseBean.getPatientBookingRequestId()
                                .equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("COMPLETED");
                        }
                        break;
                    case "SKIP_PATIENT":
                        if (timerMqttResponseBean != null && timerMqttResponseBean.getPatientBookingRequestId()
                                .equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                            mTimerBookingResponseBean.setBookingStatus("SKIPPED");
                        }
                        break;
                    case "PAUSE_OPD":
                        mTimerBookingResponseBean.setBusinessSideOPDSlotStatus("PAUSED");
                        mTimerBookingResponseBean.setSlotBusinessSideStatusDisplayName(timerMqttResponseBean.getEventDisplayName());
                        // PAUSE_OPD needs additional info in the message; its pause reason becomes
                        // the display notes that the paused branch shows.
                        mTimerBookingResponseBean.setDisplayNotes(timerMqttResponseBean.getAdditionalinfo().getOpdSlotPauseReason());
                        mTimerBookingResponseBean.setAdditionalInfo(timerMqttResponseBean.getAdditionalinfo());
                        break;
                    case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":
                        mTimerBookingResponseBean.setBusinessSideOPDSlotStatus("AUTO_PAUSE_WHEN_OPD_NOT_STARTED");
                        mTimerBookingResponseBean.setSlotBusinessSideStatusDisplayName(timerMqttResponseBean.getEventDisplayName());
                        break;
                    case "AUTO_PAUSE_OPD":
                        this.tv_status_reason.setVisibility(View.GONE);
                        mTimerBookingResponseBean.setBusinessSideOPDSlotStatus("AUTO_PAUSED");
                        mTimerBookingResponseBean.setSlotBusinessSideStatusDisplayName(timerMqttResponseBean.getEventDisplayName());
                        mTimerBookingResponseBean.setAdditionalInfo(timerMqttResponseBean.getAdditionalinfo());
                        break;
                    case "START_OPD":
                        this.tv_status_reason.setVisibility(View.GONE);
                        mTimerBookingResponseBean.setBusinessSideOPDSlotStatus("STARTED");
                        mTimerBookingResponseBean.setSlotBusinessSideStatusDisplayName(timerMqttResponseBean.getEventDisplayName());
                        break;
                    // A running-late event fetches the full booking again instead of changing the
                    // bean; that fetch does not check the pending flag. The local redraw is
                    // skipped because onSuccess draws the new data.
                    case "DOCTOR_RUNNING_LATE":
                        getTimerScreenData(getArguments().getString("payload"));
                        updateUI=false;
                        break;
                }
                // The updated-at stamp changes for every event on this slot, whether or not the
                // event changed this booking.
                updateUpdatedTime();
                if (updateUI)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadTImerPageData(mTimerBookingResponseBean, false);
                        }
                    });
            }
        } else {
            if (topic.split("/")[1].equalsIgnoreCase(mTimerBookingResponseBean.getDailyBookingSlotId())) {
                MqttResponseBean mqttResponseBean = new Gson().fromJson(message, MqttResponseBean.class);
                if (mqttResponseBean.getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())) {
                    // The new booked time arrives as a numeric string of seconds from midnight and
                    // must be parseable, or Double.parseDouble throws.
                    mTimerBookingResponseBean.setCurrentBookedTimeSecsFromMidnight(
                            Double.parseDouble(mqttResponseBean.getCurrentBookedTimeSecsFromMidnight())
                    );
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadTImerPageData(mTimerBookingResponseBean, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the scrolling running-late line on the UI thread. Its text is the minutes and the note
     * from the message's additional info, joined by a space, which must not be null.
     */
    private void handleRunningLateScenario(final TimerMqttResponseBean timerMqttResponseBean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                BookingTimerFragmentRd.this.tv_status_reason.setVisibility(View.VISIBLE);
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                final TranslateAnimation anim = new TranslateAnimation(0,
                        1 * display.getWidth(), 0,
                        -1 * display.getWidth(), 0, 0,
                        0, 0);
                anim.setDuration((long) 11000);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(0);
                tv_status_reason.setAnimation(anim);
                tv_status_reason.setText(requireContext().getString(R.string.doctor_running_late_custom,
                        timerMqttResponseBean.getAdditionalinfo().getRunningLateByMinutes() + " " +
                                timerMqttResponseBean.getAdditionalinfo().getRunningLateNote()));
            }
        });
    }

    /**
     * Stamps the device's current local time as the update time, copies the shown text into the
     * bean, and blurs the time again for non-prime bookings the same way onSuccess does.
     */
    private void updateUpdatedTime() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUpdatedAt.setText(String.format(
                        requireContext().getString(R.string.updated_at),
                        new DateTime()
                                .toString("hh:mm a", Locale.ENGLISH))
                );
                mTimerBookingResponseBean.setLastUpdate(mUpdatedAt.getText().toString());
                if (!mTimerBookingResponseBean.isPrimeBooking())
                    blurPartOftext(requireContext().getString(R.string.updated_at).indexOf("%"), mUpdatedAt.getText().toString().length(), mUpdatedAt);
                else
                    unBlurTextview(mUpdatedAt);
            }
        });
    }

    /**
     * Receives choices from the more-actions and info sheets by title: "cancelAppointment",
     * "locate", "contact" and "primeBtn". Any other title is ignored, and the comparison is
     * case-sensitive.
     */
    @Override
    public void OnItemSelected(String title, String selectionId, String selectedFor) {
        // Uses the same confirmation flow as the cancel_checkup button in onClick.
        if (title.equals("cancelAppointment")) {
            final BookingConfirmationBottomSheet confirmationBottomSheet = new BookingConfirmationBottomSheet();
            confirmationBottomSheet.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.watermelon_rounded_button));
            confirmationBottomSheet.setData(false, getString(R.string.cancel_checkup).toUpperCase(),
                    getString(R.string.no),
                    getString(R.string.cancel_this_checkup),
                    getString(R.string.cancel_timer_message),
                    new Runnable() {
                        @Override
                        public void run() {
                            cancelBooking(getArguments().getString("payload"));
                            confirmationBottomSheet.dismiss();
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            confirmationBottomSheet.dismiss();
                        }
                    });

            confirmationBottomSheet.show(getChildFragmentManager(), "BookingConfirmationBottomSheet");
        } else if (title.equals("locate")) {
            showAddressSheet();

        } else if (title.equals("contact")) {
            getContactDetails();

        } else if (title.equals("primeBtn")) {
            ((QupHomeActivity) getActivity()).navigateToPrime();
        }
    }


    /**
     * Returns the listener that setmListner stored; no code shown here calls it.
     */
    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

}

/*
 * Drives the home screen: it inflates and binds the layout, wires the click targets, embeds a
 * banner host child fragment, and shows the user's active bookings, consultations, subscription
 * benefits and support contacts. onResume restores the language, resets the host activity's chrome
 * and starts a chain of requests. With no cached user id, the profile request runs first and its
 * response fires the others; otherwise push registration runs first and its response fires the
 * same set. Every request uses this fragment as handler, so each reply lands in onSuccess, which
 * dispatches on the reply's runtime type (or a list's first element). Boolean in-flight flags,
 * cleared on reply or in onError, stop duplicate sends, and screens open through the master
 * fragment's loadFragment.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.ThemeValuesBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.notification.Bean.PushNotificationRegistrationRequestBean;
import app.com.qproject.framework.notification.Interface.NotificationServiceInterface;
import app.com.qproject.framework.storage.Constants;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionUpdateRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingServiceEnabledResponse;
import app.com.qproject.source.postlogin.features.Find.bean.BookingStatusResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.ServerTimeResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.AppUpdateBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.ServerTimeMissmatchBottomSheet;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingNotAvailableDialogFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.FindDoctorCategoryFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.features.checkups.Interface.CheckupsListInterface;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.consult_doctor.adapter.ConsultationActiveBookingAdapter;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ActiveConsultationBookingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.DoctorConsultationMappingBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.InitiateChatPaymentRequestBean;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationBookingStatusBean;
import app.com.qproject.source.postlogin.features.family.bean.EqualSpacingItemDecoration;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.EmailBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeCheckupListInterface;
import app.com.qproject.source.postlogin.features.home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.adapter.HomeCheckupsAdapter;
import app.com.qproject.source.postlogin.features.home.adapter.PatientBokingAdapter;
import app.com.qproject.source.postlogin.features.home.adapter.RecentDoctorConnetsAdapter;
import app.com.qproject.source.postlogin.features.home.adapter.WaitlistBokingAdapter;
import app.com.qproject.source.postlogin.features.home.bean.CheckResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.DoctorAccoladesResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.EntityAccoladeResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.HomeIndiContactResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.HomePageVersionResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.HomePatientBookingList;
import app.com.qproject.source.postlogin.features.home.bean.HomeWaitlistBookingList;
import app.com.qproject.source.postlogin.features.home.bean.NotificationAppIdBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificationResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.SelfMemberRequestBean;
import app.com.qproject.source.postlogin.features.home.bean.UnReadNotificationResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.UserProfileresponseBean;
import app.com.qproject.source.postlogin.features.home.bean.homeCheckupsDTO;
import app.com.qproject.source.postlogin.features.home.dialogfragment.LanguageResetFragmentDialog;
import app.com.qproject.source.postlogin.features.purchase.fragment.QupPrimeSubscriptionFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.SearchDoctorFragment;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.ContactResponseBean;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * One instance acts as the network response handler for every request it sends, as the click
 * listener for most views, and as the delegate for the checkup adapter, contact sheets, language
 * dialog and consultation list, so all those callbacks meet in the methods below.
 */
@SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored", "Annotator"})
public class HomeLandingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, HomeCheckupsAdapter.onCheckupSelectedListner, contactInterface, LanguageResetFragmentDialog.LanguageChangeInterface, HomeCheckupListInterface, ConsultationActiveBookingAdapter.ClickListener
{
    // Fields marked BindView are filled by ButterKnife.bind in onCreateView and stay null until
    // then, so initUIComponents and resetField must run after that call.
    @BindView(R.id.template_layout)
    LinearLayout template_layout;
    @BindView(R.id.query_ask_your_doctor)
    CardView query_ask_your_doctor;
    @BindView(R.id.welcome_qup)
    TextView mWelcome;
    @BindView(R.id.extra_space)
    RelativeLayout mExtraSpace;
    @BindView(R.id.home_hurry_up)
    TextView home_hurry_up;
    @BindView(R.id.all_benefits)
    TextView all_benefits;
    @BindView(R.id.txtActApp)
    TextView mActiveBooking;
    // The status strings serve as case labels in handleActiveBookingsOnHome; a switch label needs
    // a constant expression, so these must stay final and initialised with literals.
    private final String STARTED = "STARTED";
    private final String AUTO_PAUSED = "AUTO_PAUSED";
    private final String NOT_STARTED = "NOT_STARTED";
    private final String AUTO_PAUSE_WHEN_OPD_NOT_STARTED = "AUTO_PAUSE_WHEN_OPD_NOT_STARTED";
    private final String PAUSED = "PAUSED";
    private final String SKIPPED = "SKIPPED";
    @BindView(R.id.txtActApp1)
    TextView mActiveBookingSingle;
    @BindView(R.id.support_title)
    TextView support_title;
    @BindView(R.id.mSupportText)
    TextView mSupportText;
    @BindView(R.id.recent_doctor_cardview)
    CardView mRecentCardView;
    @BindView(R.id.support_card)
    CardView mSupportCard;
    @BindView(R.id.emailUs)
    ImageView emailUs;
    @BindView(R.id.contactUse)
    ImageView contactUse;
    @BindView(R.id.faqs)
    ImageView faqs;
    @BindView(R.id.language_name)
    TextView mLanguageTitle;
    @BindView(R.id.searchDoctorHint)
    TextView searchDoctorHint;
    @BindView(R.id.subscription_feature_1)
    TextView mFeature1;
    @BindView(R.id.subscription_feature_2)
    TextView mFeature2;
    @BindView(R.id.subscription_feature_3)
    TextView mFeature3;
    @BindView(R.id.subscription_feature_4)
    TextView mFeature4;
    @BindView(R.id.hospital_name)
    TextView mHospitalName;
    @BindView(R.id.home_location_button)
    Button mSelectCityButton;
    @BindView(R.id.select_language)
    LinearLayout mSelectLanguage;
    @BindView(R.id.prime_benefit_card)
    CardView mPrimeBenefitCard;
    @BindView(R.id.txt_home_prime_count)
    TextView mPrimeCount;
    @BindView(R.id.early_bird_timer_container)
    RelativeLayout mTimerContainer;
    @BindView(R.id.early_bird_time)
    TextView mTimer;
    @BindView(R.id.waitlist_booking_date)
    TextView mWaitlistBokingDate;
    @BindView(R.id.waitlist_booking_doctor_name)
    TextView mWaitlistBokingDoctorName;
    @BindView(R.id.waitlist_booking_patient_name)
    TextView mWaitlistBokingPatientName;
    @BindView(R.id.waitlist_booking_status)
    TextView mWaitlistBokingStatus;
    @BindView(R.id.recent_doctor_list)
    RecyclerView mRecentDoctorList;
    @BindView(R.id.last_visited_text)
    TextView mRecentDoctorsText;
    @BindView(R.id.patient_booking_list)
    RecyclerView mPatientBokingRecycler;
    @BindView(R.id.waitlist_booking_list)
    RecyclerView mWaitlistBokingRecycler;
    @BindView(R.id.patient_booking_card)
    LinearLayout mPatientBokingCard;
    @BindView(R.id.waitlist_booking_card)
    CardView mWaitlistBokingCard;
    @BindView(R.id.home_page_logo)
    ImageView mHeaderLogo;
    @BindView(R.id.no_status_container)
    LinearLayout mNoStatusContainer;
    @BindView(R.id.pending_status_container)
    LinearLayout mPendingStatusContainer;
    @BindView(R.id.important_messages)
    CardView important_messages;
    @BindView(R.id.consultDoctor)
    RelativeLayout consultDoctor;
    @BindView(R.id.consultation_active_booking_list)
    RecyclerView recyclerView;
    // Rebuilt each time a non-empty active consultation list arrives; it receives this fragment as
    // its item click listener, which leads to onItemClicked.
    ConsultationActiveBookingAdapter consultationActiveBookingAdapter;
    @BindView(R.id.consultation_list_card)
    LinearLayout consultation_list_card;
    @BindView(R.id.from_your_doctor_for_you)
    CardView from_your_doctor_for_you;
    @BindView(R.id.book_appointment)
    Button mBookFabButton;
    @BindView(R.id.ib_sub_templates)
    ImageButton mTemplateButton;
    @BindView(R.id.ib_notifcation)
    ImageButton mSubMenuButton;
    @BindView(R.id.white_background)
    FrameLayout white_background;
    @BindView(R.id.parent_scroll)
    NestedScrollView mParentScrollView;
    @BindView(R.id.subMenuLayout)
    LinearLayout subMenuLayout;
    @BindView(R.id.coatch_message_container)
    RelativeLayout mCotchContainer;
    @BindView(R.id.coatch_anim_container)
    RelativeLayout mCotchAnimationContainer;
    @BindView(R.id.home_contact_us)
    TextView home_contact_us;
    @BindView(R.id.notification_layout)
    LinearLayout notification_layout;
    @BindView(R.id.home_find_button)
    RelativeLayout mFindButton;
    // Stays null until the first subscription reply. After that it is read by resetField for the
    // prime count and handed to the prime subscription screen from onClick.
    SubscriptionBean beanSubscription;
    // These views have no BindView; initUIComponents looks them up with findViewById.
    private LinearLayout important_messagesBtn, got_QuestionsBtn, consultDoctorCard, from_YourDoctorBtn;
    private LinearLayout mMyfamilylayout;
    private QupTextView mUsernameCheckup, mWelcomeContent;
    private View mParentView;
    private RelativeLayout mCheckupContainer, mHomeContainer;
    private CardView faq_cardBtn;
    private final boolean gotoPurchase = false;
    private final boolean falsePrepaidBookingServiceFired = false;
    ImageView arrow;
    private ImageView mBannerView;
    // Views of the single-booking card, filled by handleActiveBookingsOnHome when exactly one
    // active booking exists.
    TextView mMemberName, mDoctorName, mDate, mStatus, tv_status, tv_payment;
    LinearLayout mStatusLayout, mstatus_dot, parent, card_colour_background;
    private QupTextView mUserName;
    private QupTextView mUserNameCheckupTextOld;
    private CircleImageView image1;
    private CircleImageView image2;
    private CircleImageView image3;
    private CircleImageView image4;
    private HomeMasterFragment mMasterFragment;
    private QupTextView mUserNametext;
    private RecyclerView mAppointmentList;
    // Both start as empty lists in initUIComponents and are replaced by contact replies in
    // onSuccess. onClick checks their size before opening a contact or email sheet.
    ArrayList<String> contacts, emails;
    private HomeCheckupsAdapter mAdapter;
    private RecentDoctorConnetsAdapter mRecentAdapter;
    private QupTextView mMoreCheckups;
    HomePatientBookingList mPatientBookingItem;
    HomeWaitlistBookingList mWaitlistBookingItem;
    PatientBokingAdapter mPatientBokingAdapter;
    WaitlistBokingAdapter mWaitlisAdapter;
    // Active patient bookings shown on the home card. onResume and getLandingDetais clear it, the
    // booking-list reply refills it, and manageHomeCard renders it.
    ArrayList<HomePatientBookingList> homeLandingRespons = new ArrayList<>();
    CountDownTimer timer;
    private final int CALL_REQUEST_CODE = 912;
    private boolean subMenuShowing = false;
    // Each in-flight flag is set true when its request goes out and back to false when its reply
    // or any error arrives. The reply handlers check these flags before sending again, so one
    // request of a kind is outstanding at a time.
    private boolean isTimeServiceFired = false, isOnResumeApiCalled = false, isSubscriptionServiceFired = false, isAppVersionApiCalled = false, isLandigDetailsServiceFired = false, isEntityIdListApiCalled = false;
    // The number the no-argument onCall dials; set by onCall(String) just before dialing.
    private String mNumber = null;
    private boolean isNotificationRegistrationFired = false;
    private boolean isThemeApiCalled = false;
    private boolean isHomeVersionApiCalled = false;
    private HomeIndiBannerHostFragment mHostFragment;
    private boolean checkGooglePayErrorServiceFired = false;
    private boolean isActiveConsultationBookingServiceFired = false;
    private boolean isConsultationMappingServiceFired = false;


    // Order matters here: the bind must come before initUIComponents, which uses the bound views.
    // An interrupted prepaid booking is cancelled before any home content loads.
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mParentView = inflater.inflate(R.layout.home_landing_fragment_rd, container, false);
        ButterKnife.bind(this, mParentView);
        cancelPrepaidBookingIfInterruptedTheProcess();
        initUIComponents();
        return mParentView;
    }

    // The reply, a DoctorConsultationMappingBean, shows or hides the online consultation entry in
    // onSuccess.
    private void getIndiClinicConsultationMapping()
    {
        isConsultationMappingServiceFired = true;
        // Each request builds its own manager around a GenericResponseHandler that wraps this
        // fragment, which is how the reply reaches onSuccess or onError.
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getDoctorConsultationMapping("app.com.qproject.sampleclinic",
                findDoctorNetworkManager);
    }

    // Sends the cached patient id with the fixed clinic app id. A non-empty reply list of
    // ActiveConsultationBookingBean makes the consultation list card visible.
    private void getConsultationActiveBookings()
    {
        isActiveConsultationBookingServiceFired = true;
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorService = findDoctorNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        InitiateChatPaymentRequestBean initiateChatPaymentRequestBean = new InitiateChatPaymentRequestBean();
        initiateChatPaymentRequestBean.setPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        initiateChatPaymentRequestBean.setIndividualClinicAppId("app.com.qproject.sampleclinic");
        findDoctorService.getActiveConsultationBookings(initiateChatPaymentRequestBean, findDoctorNetworkManager);
    }

    // Precondition: the entity config bean must already be cached under
    // "entity_config_details_bean", because its app id is read with no null check before the
    // request is built.
    private void callGetAllCategoryNotificationReadCount()
    {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        EntityIdListResposeBean appconfig = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        NotificationAppIdBean notificationAppIdBean = new NotificationAppIdBean();
        notificationAppIdBean.setIndividualAppId(appconfig.getAppId());
        notificationAppIdBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        homeServiceClass.getUserUnreadNotificationCount(notificationAppIdBean, qupPostLoginNetworkManager);
    }

    // The flag is set before the check, so this runs once per flag cycle even when nothing is
    // cached. A cached "status bean" is reported with status FAILURE and then cleared, so the same
    // bean is not reported twice.
    private void checkGooglePayError()
    {
        checkGooglePayErrorServiceFired = true;
        if (DataCacheManager.getInstance(getContext()).getData("status bean", OnlineConsultationBookingStatusBean.class) != null)
        {
            OnlineConsultationBookingStatusBean onlineConsultationBookingStatusBean = DataCacheManager.getInstance(getContext()).getData("status bean", OnlineConsultationBookingStatusBean.class);
            QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            findDoctorNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).updateAppointmentStatus("FAILURE", onlineConsultationBookingStatusBean, findDoctorNetworkManager);
            DataCacheManager.getInstance(getContext()).clearData("status bean");
        }
    }

    // Looks up the views that have no binding, registers this fragment as click listener on the
    // entry points, sets up both booking lists, puts the floating submenu in its closed state, and
    // ends by filling the translated texts and loading the banner host.
    private void initUIComponents()
    {
        contacts = new ArrayList<>();
        emails = new ArrayList<>();
        mFindButton = (RelativeLayout) mParentView.findViewById(R.id.home_find_button);
        image1 = (CircleImageView) mParentView.findViewById(R.id.userImage1);
        image2 = (CircleImageView) mParentView.findViewById(R.id.userImage2);
        image3 = (CircleImageView) mParentView.findViewById(R.id.userImage3);
        image4 = (CircleImageView) mParentView.findViewById(R.id.userImage4);
        mStatus = (TextView) mParentView.findViewById(R.id.item_status);
        arrow = (ImageView) mParentView.findViewById(R.id.arrow);
        tv_status = (TextView) mParentView.findViewById(R.id.tv_status);
        tv_payment = (TextView) mParentView.findViewById(R.id.tv_payment);
        mStatusLayout = (LinearLayout) mParentView.findViewById(R.id.statuslayout);
        mstatus_dot = (LinearLayout) mParentView.findViewById(R.id.status_dot);
        mMemberName = (TextView) mParentView.findViewById(R.id.member_name);
        mDoctorName = (TextView) mParentView.findViewById(R.id.doctor_name);
        mDate = (TextView) mParentView.findViewById(R.id.checkup_date);
        parent = (LinearLayout) mParentView.findViewById(R.id.parentView);
        card_colour_background = (LinearLayout) mParentView.findViewById(R.id.card_colour_background);
        parent.setOnClickListener(this);
        important_messagesBtn = (LinearLayout) mParentView.findViewById(R.id.important_messagesBtn);
        got_QuestionsBtn = (LinearLayout) mParentView.findViewById(R.id.got_QuestionsBtn);
        consultDoctorCard = (LinearLayout) mParentView.findViewById(R.id.online_ConsultationBtn);
        from_YourDoctorBtn = (LinearLayout) mParentView.findViewById(R.id.from_YourDoctorBtn);
        important_messagesBtn.setOnClickListener(this);
        got_QuestionsBtn.setOnClickListener(this);
        consultDoctorCard.setOnClickListener(this);
        from_YourDoctorBtn.setOnClickListener(this);
        mFindButton.setOnClickListener(this);
        mSelectCityButton.setOnClickListener(this);
        mSelectLanguage.setOnClickListener(this);
        contactUse.setOnClickListener(this);
        faqs.setOnClickListener(this);
        emailUs.setOnClickListener(this);
        mTimerContainer.setOnClickListener(this);
        all_benefits.setOnClickListener(this);
        mWaitlistBokingCard.setOnClickListener(this);
        mPatientBokingCard.setOnClickListener(this);
        mBookFabButton.setOnClickListener(this);
        consultDoctorCard.setOnClickListener(this);
        // The patient booking list scrolls vertically. The waitlist list scrolls horizontally,
        // with an EqualSpacingItemDecoration of 20 added at index 0.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager mHomePatientBookingLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mPatientBokingRecycler.setLayoutManager(linearLayoutManager);
        mWaitlistBokingRecycler.setLayoutManager(mHomePatientBookingLayoutManager);
        mWaitlistBokingRecycler.addItemDecoration(new EqualSpacingItemDecoration(20), 0);
        mTemplateButton.setOnClickListener(this);
        // The closed state set here must match subMenuShowing being false and the add icon,
        // because the toggle below decides what to do from the flag alone.
        subMenuLayout.setVisibility(View.GONE);
        subMenuShowing = false;
        mSubMenuButton.setImageResource(R.drawable.ic_add2);
        template_layout.setVisibility(View.GONE);
        notification_layout.setVisibility(View.GONE);
        white_background.setVisibility(View.GONE);
        white_background.setOnClickListener(this);
        important_messages.setOnClickListener(this);
        from_your_doctor_for_you.setOnClickListener(this);
        query_ask_your_doctor.setOnClickListener(this);
        // Toggles the submenu. Closing hides everything at once and brings back the bottom menu;
        // opening shows the panel and dim background, hides the bottom menu, and reveals the two
        // rows later.
        mSubMenuButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (subMenuShowing)
                {
                    subMenuLayout.setVisibility(View.GONE);
                    subMenuShowing = false;
                    mSubMenuButton.setImageResource(R.drawable.ic_add2);
                    template_layout.setVisibility(View.GONE);
                    notification_layout.setVisibility(View.GONE);
                    white_background.setVisibility(View.GONE);

                    ((QupHomeActivity) getActivity()).showBottomMenu();
                }
                else
                {
                    subMenuLayout.setVisibility(View.VISIBLE);
                    subMenuShowing = true;
                    mSubMenuButton.setImageResource(R.drawable.ic_clear);
                    white_background.setVisibility(View.VISIBLE);
                    ((QupHomeActivity) getActivity()).hideBottomMenu();

                    // The rows appear in a short stagger: the template row after 70 ms and the
                    // notification row after 100 ms from opening.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            template_layout.setVisibility(View.VISIBLE);
                        }
                    }, 70);

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            notification_layout.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });
        resetField();
        loadDynamicHomePage();

    }

    // The banner host is placed in the home_additional_info_container slot. Its logo callback
    // passes a path, from which every backslash-slash pair is removed before it is appended to the
    // CMS base URL; a failed load shows no_image.
    private void loadDynamicHomePage()
    {
        mHostFragment = new HomeIndiBannerHostFragment();

        mHostFragment.setmLogoLoaderInterface(s ->
                Glide.with(requireContext()).load(getString(R.string.cms_article_url) + s.replaceAll("\\\\/", "")).error(R.drawable.no_image).into(mHeaderLogo));
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(R.id.home_additional_info_container, mHostFragment);
        // commitAllowingStateLoss does not throw when the fragment's state has already been saved;
        // in that case the transaction may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    // Runs after the theme reply has been cached, so the activity can recolour its bottom menu
    // from the stored theme data.
    private void ConfigureAppforTheme()
    {
        ((QupHomeActivity) requireActivity()).setbottomMenuColor();


    }

    // The flag marks the profile fetch as in flight. The reply, a UserProfileresponseBean, caches
    // the user's identity and starts the rest of the home requests.
    private void getUserId()
    {
        isOnResumeApiCalled = true;
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getuserId(findDoctorNetworkManager);

    }

    // Reports the platform, app type, fixed clinic app id and the installed version name. The
    // reply's update code chooses between a hard update sheet, a soft one, or nothing.
    private void checkUpdateStatus()
    {
        isAppVersionApiCalled = true;
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = findDoctorNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        AppVersionUpdateRequestBean appVersionUpdateRequestBean = new AppVersionUpdateRequestBean();
        appVersionUpdateRequestBean.setAppPlatform("Android");
        appVersionUpdateRequestBean.setAppType("PATIENT");
        appVersionUpdateRequestBean.setClinicAppId("app.com.qproject.sampleclinic");
        appVersionUpdateRequestBean.setCurrentAppVersionNo(Utils.getVersionName(getActivity()));
        homeServiceClass.checkAppUpdate(appVersionUpdateRequestBean, findDoctorNetworkManager);
    }


    // Runs on every return to the screen. The cached language is applied only when its name is
    // non-empty, and then the host activity's title, menus, book-now button and status bar are
    // reset.
    @Override
    public void onResume()
    {
        super.onResume();
        if (DataCacheManager.getInstance(getActivity()).getData("user_language_name").length() > 0)
        {
            LanguageUtils.getInstance(getActivity()).setLanguage(DataCacheManager.getInstance(getActivity()).getData("user_language_name"));
            LanguageUtils.getInstance(getActivity()).setSavedLanguage();
        }
        ((QupHomeActivity) getActivity()).setTitle(requireContext().getString(R.string.home));
        ((QupHomeActivity) getActivity()).setLeftMenu("", null);
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        ((QupHomeActivity) getActivity()).showBookNow();
        ((QupHomeActivity) getActivity()).setStatusBarColor(getContext().getResources().getColor(R.color.home_bg_blue));

        // The master fragment is fetched again by its tag on each resume; navigation and the
        // bottom-menu checks later in this class go through it.
        mMasterFragment = (HomeMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeMasterFragment");
        // The booking list is cleared and the card redrawn empty, so stale bookings are hidden
        // until a fresh booking list arrives.
        homeLandingRespons.clear();
        manageHomeCard();

        mParentView.refreshDrawableState();
        // The entity config may not be cached yet on a first run, hence the null check before the
        // city and hospital name are filled.
        EntityIdListResposeBean appconfig = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        if (appconfig != null)
        {
            mSelectCityButton.setText(appconfig.getMappedCity());
            mHospitalName.setText(appconfig.getAppName());
        }
        // Requests are only sent while attached. With no cached user id, the profile is fetched
        // unless that fetch is already in flight; with an id, push registration is started unless
        // it is in flight.
        if (isAdded())
        {
            if (DataCacheManager.getInstance(getActivity()).getData("user_qup_id").length() == 0)//User ID Fetch
            {
                if (!isOnResumeApiCalled)
                {
                    getUserId();
                }
            }
            else if (!isNotificationRegistrationFired)
            {
                registerFCMWithServer();
            }
            // The active consultation list is requested on every resume whether or not another
            // such request is outstanding.
            getConsultationActiveBookings();
        }
        // The coach message is a one-shot: the static flag is cleared before the message shows, so
        // it appears once per setting of the flag.
        if (Constants.HOME_SCREEN_COTCH_MESSAGE)
        {
            Constants.HOME_SCREEN_COTCH_MESSAGE = false;
            setCotchMessage();
        }
        resetField();
        getIndiClinicContactDetails();

    }

    // A non-empty cached request id means a prepaid booking flow was left before it finished, so
    // that booking is cancelled.
    private void cancelPrepaidBookingIfInterruptedTheProcess()
    {
        if (DataCacheManager.getInstance(getContext()).getData("patient booking request id").length() > 0)
        {
            cancelBooking(DataCacheManager.getInstance(getContext()).getData("patient booking request id"));
        }
    }

    // The cached custom-booking flag chooses between the regular and custom cancel endpoints. Both
    // cache keys are cleared right after sending, without waiting for the reply, so the cancel is
    // attempted once.
    private void cancelBooking(String patientBookingRequestID)
    {
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService bookingService = findDoctorNetworkManager.getBaseAdapter(getActivity()).create(BookingService.class);
        if (!DataCacheManager.getInstance(getContext()).getBooleanData("flag_is_custom_booking"))
            bookingService.cancelBooking(patientBookingRequestID, findDoctorNetworkManager);
        else
            bookingService.cancelCustomBooking(patientBookingRequestID, findDoctorNetworkManager);
        DataCacheManager.getInstance(getContext()).clearData("patient booking request id");
        DataCacheManager.getInstance(getContext()).clearData("flag_is_custom_booking");

    }

    // Uses the CMS network manager. The reply, a HomeIndiContactResponseBean, fills the support
    // card and the phone and email lists.
    private void getIndiClinicContactDetails()
    {
        QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getIndiContactDetails(networkManager);
    }

    // Every reply arrives here. Branches test getContext() so replies after detach change nothing;
    // list replies are identified by their first element, so an empty list matches none of the
    // typed list branches.
    @Override
    public void onSuccess(Object responseBean)
    {
        // The booking-list branch is separate from the chain below. A booking list matches none of
        // the later typed list branches, so it also falls through to the generic ArrayList branch
        // and clears isOnResumeApiCalled.
        if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof HomePatientBookingList)
        {
            isLandigDetailsServiceFired = false;
            homeLandingRespons.clear();
            homeLandingRespons.addAll((ArrayList<HomePatientBookingList>) responseBean);
            // Moves each custom booking to the front. For [A, B] with only B custom, B is removed
            // at index 1 and inserted at 0, giving [B, A].
            for (int patientBookingCounter = 0; patientBookingCounter < homeLandingRespons.size(); patientBookingCounter++)
            {
                HomePatientBookingList bean = homeLandingRespons.get(patientBookingCounter);
                if (bean != null && bean.isCustomBookingFlag())
                {
                    homeLandingRespons.remove(patientBookingCounter);
                    homeLandingRespons.add(0, bean);
                }
            }
            manageHomeCard();
        }
        else if (homeLandingRespons.size() < 0)
        {
            manageHomeCard();
        }
        // A language list opens the language dialog with this fragment as its delegate; the
        // dialog's callbacks come back through resetField and restartActivity.
        if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof LanguageResponseBean)
        {
            ArrayList<LanguageResponseBean> mLanguages = (ArrayList<LanguageResponseBean>) responseBean;
            LanguageResetFragmentDialog pinFragment = new LanguageResetFragmentDialog();
            pinFragment.setmLanguages(mLanguages);
            pinFragment.setDelegate(this);
            pinFragment.show(getFragmentManager(), pinFragment.getTag());
        }
        else if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof ActiveConsultationBookingBean)
        {
            isActiveConsultationBookingServiceFired = false;
            consultation_list_card.setVisibility(View.VISIBLE);
            consultationActiveBookingAdapter = new ConsultationActiveBookingAdapter(getContext(), (List<ActiveConsultationBookingBean>) responseBean, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(consultationActiveBookingAdapter);
        }
        else if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof ContactResponseBean)
        {
            for (int x = 0; x < ((ArrayList<?>) responseBean).size(); x++)
            {
                ContactResponseBean bean = (ContactResponseBean) ((ArrayList<?>) responseBean).get(x);
                if (bean != null && bean.getName().equalsIgnoreCase("Email"))
                {
                    emails = bean.getContactDetails();
                }
                else if (bean != null && bean.getName().equalsIgnoreCase("call"))
                {
                    contacts = bean.getContactDetails();
                }
            }
        }
        else if (getContext() != null && responseBean instanceof UserProfileresponseBean)
        {
            isOnResumeApiCalled = false;
            DataCacheManager.getInstance(getActivity()).storeData("user_data", responseBean, UserProfileresponseBean.class);
            DataCacheManager.getInstance(getActivity()).storeData("user_qup_id", ((UserProfileresponseBean) responseBean).getUserId());
            DataCacheManager.getInstance(getActivity()).storeData("mobile_number", ((UserProfileresponseBean) responseBean).getMobileNumber());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_id", ((UserProfileresponseBean) responseBean).getPreferredLanguageId());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_name", ((UserProfileresponseBean) responseBean).getPreferredLanguageName());
            LanguageUtils.getInstance(getActivity()).setLanguage(((UserProfileresponseBean) responseBean).getPreferredLanguageName());
            LanguageUtils.getInstance(getActivity()).setSavedLanguage();
            getLandingDetais();
            if (!isNotificationRegistrationFired)
                registerFCMWithServer();
            if (!isSubscriptionServiceFired)
                getMySubcription();
            if (!isAppVersionApiCalled)
                checkUpdateStatus();
            if (!(isLandigDetailsServiceFired || isTimeServiceFired))
                getServerTime();
            if (!isEntityIdListApiCalled)
                getEntityIdList();
            if (!isHomeVersionApiCalled)
            {
                getHomeDataVersion();
            }
            if (!isActiveConsultationBookingServiceFired)
            {
                getConsultationActiveBookings();
            }
            if (!checkGooglePayErrorServiceFired)
            {
                checkGooglePayError();
            }
            if (!isConsultationMappingServiceFired)
            {
                getIndiClinicConsultationMapping();
            }
        }
        else if (getContext() != null && responseBean instanceof BookingServiceEnabledResponse)
        {
            if (((BookingServiceEnabledResponse) responseBean).isBookingDisabled)
            {
                final BookingNotAvailableDialogFragment mBookingNotAvailableDialogFragment = new BookingNotAvailableDialogFragment();
                mBookingNotAvailableDialogFragment.setContent(() -> mBookingNotAvailableDialogFragment.dismiss());
                mBookingNotAvailableDialogFragment.show(getChildFragmentManager(), "BookingNotAvailableDialogFragment");
            }
            else
            {
                FindDoctorCategoryFragment findCategoryFragment = new FindDoctorCategoryFragment();
                mMasterFragment.loadFragment(findCategoryFragment, true);
            }
        }
        else if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof CheckResponseBean)
        {
            if (getIfActiveCheckupsPresent((ArrayList<CheckResponseBean>) responseBean))
            {
                mAdapter = new HomeCheckupsAdapter((ArrayList<CheckResponseBean>) responseBean, this);
                final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            }
        }
        else if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof DoctorAccoladesResponseBean)
        {
            // Accolades are keyed by accolade id, so a duplicate id keeps the last bean. The
            // doctor and entity branches both write to the same "doctorAccolades" key, and the
            // later reply replaces the earlier map.
            HashMap<String, DoctorAccoladesResponseBean> accolades = new HashMap<>();
            for (DoctorAccoladesResponseBean bean : (ArrayList<DoctorAccoladesResponseBean>) responseBean)
            {
                accolades.put(bean.getAccoladeId(), bean);
            }
            DataCacheManager.getInstance(getActivity()).storeData("doctorAccolades", accolades, HashMap.class);
        }
        else if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof EntityAccoladeResponseBean)
        {
            HashMap<String, EntityAccoladeResponseBean> accolades = new HashMap<>();
            for (EntityAccoladeResponseBean bean : (ArrayList<EntityAccoladeResponseBean>) responseBean)
            {
                accolades.put(bean.getAccoladeId(), bean);
            }
            DataCacheManager.getInstance(getActivity()).storeData("doctorAccolades", accolades, HashMap.class);
        }
        else if (getContext() != null && responseBean instanceof ArrayList)
        {
            isOnResumeApiCalled = false;
        }
        else if (getContext() != null && responseBean instanceof ServerTimeResponseBean)
        {
            isTimeServiceFired = false;

            long serverApicurrenttime = Long.parseLong(((ServerTimeResponseBean) responseBean).getCurrentServerTimeAtUTC());
            // getTimeInMillis returns epoch milliseconds whatever the calendar's zone, so the two
            // values compare directly.
            Calendar calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
            long deviceTime = calendar.getTimeInMillis();
            // warn when the device clock is ten minutes or more away from the server time
            if (serverApicurrenttime >= (deviceTime + (1000 * 60) * 10) || serverApicurrenttime <= (deviceTime - (1000 * 60) * 10))
            {
                // The band is 600,000 ms on each side. With a device time of 1,000,000,000 ms, a
                // server time of 1,000,600,000 or 999,400,000 shows the sheet, while 1,000,599,999
                // does not. The sheet is skipped when the master fragment's current fragment class
                // is already named ServerTimeMissmatchBottomSheet.
                if (!mMasterFragment.getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase("ServerTimeMissmatchBottomSheet"))
                {
                    ServerTimeMissmatchBottomSheet sheet = new ServerTimeMissmatchBottomSheet();
                    sheet.setCancelable(true);
                    sheet.show(getChildFragmentManager(), "ServerTimeMissmatchBottomSheet");
                }
            }
        }
        else if (getContext() != null && responseBean instanceof BookingStatusResponseBean)
        {
            navigateToTimerPage((BookingStatusResponseBean) responseBean);
        }
        else if (getContext() != null && responseBean instanceof AppVersionResponseBean)
        {
            isAppVersionApiCalled = false;

            switch (((AppVersionResponseBean) responseBean).getForceFullUpdateCode())
            {

                // AV001 shows the hard update message in a sheet that cannot be cancelled and has
                // no cancel button.
                case "AV001":
                    AppUpdateBottomSheet sheet = new AppUpdateBottomSheet();
                    sheet.setCancelable(false);
                    sheet.hideCancelButton();
                    Bundle bundle = new Bundle();
                    bundle.putString("payload", requireActivity().getString(R.string.hardUpdateMessage));
                    sheet.setArguments(bundle);
                    sheet.show(getChildFragmentManager(), "AppUpdateBottomSheet");
                    break;
                // AV002 shows the soft update message in a sheet left at its default cancelable
                // setting.
                case "AV002":
                    AppUpdateBottomSheet softUpdateSheet = new AppUpdateBottomSheet();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("payload", requireActivity().getString(R.string.softUpdateMessage));
                    softUpdateSheet.setArguments(mBundle);
                    softUpdateSheet.show(getChildFragmentManager(), "AppUpdateBottomSheet");
                    break;
                // AV003, and any code not listed, shows nothing.
                case "AV003":
                default:
                    break;

            }
        }
        else if (getContext() != null && responseBean instanceof SubscriptionBean)
        {
            isSubscriptionServiceFired = false;

            beanSubscription = ((SubscriptionBean) responseBean);
            // The free-booking count appears only when the allowance is not "0" and the type is
            // PAID_WITH_PLAN; any other case hides it.
            if (beanSubscription != null && !beanSubscription.getNoOfFreeBookingsAllowed().equalsIgnoreCase("0") && beanSubscription.getAppSubscriptionType().equalsIgnoreCase("PAID_WITH_PLAN"))
            {
                mPrimeCount.setText(String.format(requireContext().getString(R.string.home_valid_month_count), beanSubscription.getNoOfFreeBookingsAllowed()));
                mPrimeCount.setVisibility(View.VISIBLE);
            }
            else
            {
                mPrimeCount.setVisibility(View.GONE);
            }

            // For type FREE only the contact text is hidden and the benefit card is left as it is.
            // For other types, an inactive prime user gets the benefit card without the contact
            // text, and an active one gets the contact text without the card.
            if (!beanSubscription.isActivePrimeUser() || beanSubscription.getAppSubscriptionType().equalsIgnoreCase("FREE"))
            {
                if (!((SubscriptionBean) responseBean).getAppSubscriptionType().equalsIgnoreCase("FREE"))
                {
                    mPrimeBenefitCard.setVisibility(View.VISIBLE);
                }
                home_contact_us.setVisibility(View.GONE);

            }
            else
            {
                mPrimeBenefitCard.setVisibility(View.GONE);
                home_contact_us.setVisibility(View.VISIBLE);
            }
            ((QupHomeActivity) getActivity()).hideShowSubscriptionMenu(!(((SubscriptionBean) responseBean).getAppSubscriptionType().equalsIgnoreCase("PAID_WITH_PLAN")));
            DataCacheManager.getInstance(getActivity()).storeData("user_subscription_bean", beanSubscription, SubscriptionBean.class);
            // The bottom menu is shown again only when the master fragment is the activity's
            // current fragment and this landing screen is the master's current page.
            if (((QupHomeActivity) getActivity()).getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase(mMasterFragment.getClass().getSimpleName()))
            {
                if (mMasterFragment.getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase("HomeLandingFragment"))
                    ((QupHomeActivity) getActivity()).showBottomMenu();
            }
        }
        else if (getContext() != null && responseBean instanceof NotificationResponseBean)
        {
            isNotificationRegistrationFired = false;
            getLandingDetais();
            if (!isSubscriptionServiceFired && !isAppVersionApiCalled)
                checkUpdateStatus();
            if (!isSubscriptionServiceFired)
                getMySubcription();
            if (!isLandigDetailsServiceFired && !isTimeServiceFired)
                getServerTime();
            if (!isEntityIdListApiCalled)
                getEntityIdList();
            if (!isHomeVersionApiCalled)
            {
                getHomeDataVersion();
            }
            if (!isActiveConsultationBookingServiceFired)
            {
                getConsultationActiveBookings();
            }
            if (!checkGooglePayErrorServiceFired)
            {
                checkGooglePayError();
            }
            if (!isConsultationMappingServiceFired)
            {
                getIndiClinicConsultationMapping();
            }

        }
        else if (getContext() != null && responseBean instanceof EntityIdListResposeBean)
        {
            isEntityIdListApiCalled = false;
            EntityIdListResposeBean bean = (EntityIdListResposeBean) responseBean;
            DataCacheManager.getInstance(getActivity()).storeData("entity_config_details_bean", bean, EntityIdListResposeBean.class);
        }
        else if (getContext() != null && responseBean instanceof ThemeValuesBean)
        {
            isThemeApiCalled = false;

            DataCacheManager.getInstance(getActivity()).storeData("app_theme_data_bean", responseBean, ThemeValuesBean.class);
            ConfigureAppforTheme();
        }
        else if (getContext() != null && responseBean instanceof HomePageVersionResponseBean)
        {
            isHomeVersionApiCalled = false;

            // An empty cached version becomes "-1" and parses to -1; a cached "7" parses to 7. A
            // non-numeric cached value makes parseInt throw NumberFormatException.
            int olderVersion = Integer.parseInt(DataCacheManager.getInstance(getActivity()).getData("home_content_version").length() > 0 ? DataCacheManager.getInstance(getActivity()).getData("home_content_version") : "-1");
            if (!isThemeApiCalled)
            {
                getThemeData();
            }
            if (mHostFragment != null)
                mHostFragment.loadNewData();
        }
        else if (getContext() != null && responseBean instanceof HomeIndiContactResponseBean)
        {
            HomeIndiContactResponseBean contactResponseBean = (HomeIndiContactResponseBean) responseBean;
            if (contactResponseBean.isShow_hospital_name())
            {
                mSupportCard.setVisibility(View.VISIBLE);

                contacts = contactResponseBean.getPhones();
                emails = contactResponseBean.getEmails();

                // Each phone entry gets the "+91 " prefix, so an entry "12345" becomes "+91
                // 12345".
                for (int i = 0; i < contacts.size(); ++i)
                {
                    contacts.set(i, "+91 " + contacts.get(i));
                }
                // An empty phone or email list hides its icon, so the user never opens a sheet
                // with no entries.
                if (contacts.size() == 0)
                {
                    contactUse.setVisibility(View.GONE);
                }
                if (emails.size() == 0)
                {
                    emailUs.setVisibility(View.GONE);
                }
            }
            else
            {
                mSupportCard.setVisibility(View.GONE);
            }
        }
        else if (getContext() != null && responseBean instanceof UnReadNotificationResponseBean)
        {
            int notificationCount = ((UnReadNotificationResponseBean) responseBean).getUnreadCount();
        }
        else if (getContext() != null && responseBean instanceof DoctorConsultationMappingBean)
        {
            isConsultationMappingServiceFired = false;
            DoctorConsultationMappingBean bean = (DoctorConsultationMappingBean) responseBean;
            if (bean.getEnableOnlineConsultation())
            {
                consultDoctorCard.setVisibility(View.VISIBLE);
            }
            else
            {
                consultDoctorCard.setVisibility(View.GONE);
            }
        }
    }

    // The reply, a HomePageVersionResponseBean, leads to the theme fetch and the banner reload in
    // onSuccess.
    private void getHomeDataVersion()
    {
        isHomeVersionApiCalled = true;
        QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getHomePageContentVersion(networkManager);

    }

    // The reply, a ThemeValuesBean, is cached and applied to the bottom menu in onSuccess.
    private void getThemeData()
    {

        QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getAppThemeDetails(networkManager);
    }

    // Returns true at the first booking whose status equals "active", ignoring case; an empty list
    // returns false.
    private boolean getIfActiveCheckupsPresent(ArrayList<CheckResponseBean> responseBean)
    {
        for (int x = 0; x < responseBean.size(); x++)
        {
            if (responseBean.get(x).getBookingStatus().equalsIgnoreCase("active"))
            {
                return true;
            }
        }
        return false;
    }


    // On API level 33 and above, the notification permission is requested when not granted, using
    // request code 101. The registration goes ahead whatever the user answers.
    private void registerFCMWithServer()
    {
        if (Build.VERSION.SDK_INT >= 33)
        {
            if (ContextCompat.checkSelfPermission(requireActivity(),
                    "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(requireActivity(),
                        new String[]{"android.permission.POST_NOTIFICATIONS"}, 101);
            }
        }
        // Subscribes to two messaging topics built from the fixed clinic app id, one followed by
        // the cached user id and one by the cached mobile number.
        FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + DataCacheManager.getInstance(getActivity()).getData("mobile_number"));

        // The database callbacks use the application context, so they keep working if the fragment
        // detaches before the data arrives. A value that exists at key/value is cached under
        // "KEY".
        final Context appContext = requireContext().getApplicationContext();
        FirebaseDatabase.getInstance().getReference().child("key").child("value").addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                if (dataSnapshot.exists())
                {
                    DataCacheManager.getInstance(appContext).storeData("KEY", dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError)
            {

            }
        });


        // The flag is set before the token and registration requests go out; the
        // NotificationResponseBean reply or any error clears it.
        isNotificationRegistrationFired = true;
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        NotificationServiceInterface notificationServiceInterface = findDoctorNetworkManager.getBaseAdapter(getActivity()).create(NotificationServiceInterface.class);
        PushNotificationRegistrationRequestBean bean = new PushNotificationRegistrationRequestBean();
        // The token arrives asynchronously. The callback stores it in the database under the
        // mobile number with the "+91" prefix and caches it as "user_notification_id".
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>()
        {
            @Override
            public void onSuccess(String newToken)
            {
                FirebaseDatabase.getInstance().getReference().child("user_fcm_ids").child("+91" + DataCacheManager.getInstance(appContext).getData("mobile_number")).setValue(newToken);
                DataCacheManager.getInstance(appContext).storeData("user_notification_id", newToken);
            }
        });
        // The registration reads the device token from the cache at this point, along with the
        // cached language id and name.
        bean.setDeviceToken(DataCacheManager.getInstance(getActivity()).getData("user_notification_id"));
        bean.setPreferredLanguageId(DataCacheManager.getInstance(getActivity()).getData("user_language_id"));
        bean.setPreferredLangaugeName(DataCacheManager.getInstance(getActivity()).getData("user_language_name"));

        bean.setRegisteredRole("PATIENT");
        // Like the unread-count request, this needs the entity config already cached, because
        // appId is read from it with no null check.
        EntityIdListResposeBean appconfig = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        notificationServiceInterface.regsiterForPushNotification(appconfig.getAppId(), DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), bean, findDoctorNetworkManager);
    }

    private void makeCallToMakeSelfRelation(UserProfileresponseBean userBean)
    {

        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = findDoctorNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        SelfMemberRequestBean bean = new SelfMemberRequestBean();
        bean.setFirstName(userBean.getFirstName());
        bean.setLastName(userBean.getLastName());
        bean.setMobileNumber(DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        homeServiceClass.makeSelfRelation(userBean.getUserId(), bean, findDoctorNetworkManager);

    }

    // The reply, a ServerTimeResponseBean, is compared with the device clock in onSuccess.
    public void getServerTime()
    {
        isTimeServiceFired = true;
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class).getServerTime(findDoctorNetworkManager);

    }



    @Override
    public void onError(Object errorBean)
    {
        // A failed request clears the in-flight flags so the requests can be sent again later.
        isOnResumeApiCalled = false;
        isTimeServiceFired = false;
        isSubscriptionServiceFired = false;
        isAppVersionApiCalled = false;
        isNotificationRegistrationFired = false;
        isHomeVersionApiCalled = false;
        isActiveConsultationBookingServiceFired = false;
        isConsultationMappingServiceFired = false;
        try
        {
            // Error code ICOCM001 hides the online consultation entry. A missing error code makes
            // equals throw, and the catch keeps that from leaving onError.
            if (errorBean instanceof ErrorBean && ((ErrorBean) errorBean).getError_code().equals("ICOCM001"))
            {
                isConsultationMappingServiceFired = false;
                consultDoctorCard.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
        }

    }

    @Override
    public void onClick(View v)
    {
        // Click targets are matched by view id. Several ids share a branch so that a card and its
        // matching submenu button lead to the same screen.
        switch (v.getId())
        {
            // The find button and the floating book button both open the find flow through the
            // host activity.
            case R.id.home_find_button:
            case R.id.book_appointment:
                ((QupHomeActivity) getActivity()).navigateToFind();
                break;
            case R.id.waitlist_booking_card:
                onWaitlistBookingClick(mWaitlistBookingItem);
                break;
            // The benefits link and the early-bird timer both open the prime subscription screen,
            // passing the latest subscription bean, which is null before the first subscription
            // reply.
            case R.id.all_benefits:
            case R.id.early_bird_timer_container:
                QupPrimeSubscriptionFragment primeFragment = new QupPrimeSubscriptionFragment();
                primeFragment.setSubscriptionBean(beanSubscription);
                mMasterFragment.loadFragment(primeFragment, true);
                break;
            case R.id.query_ask_your_doctor:
            case R.id.got_QuestionsBtn:
                SearchDoctorFragment searchDoctorFragment = new SearchDoctorFragment();
                mMasterFragment.loadFragment(searchDoctorFragment, true);
                break;
            case R.id.from_your_doctor_for_you:
            case R.id.from_YourDoctorBtn:
                FromYourDoctorForYou fromYourDoctorForYou = new FromYourDoctorForYou();
                mMasterFragment.loadFragment(fromYourDoctorForYou, true);

                break;
            case R.id.home_location_button:
                break;
            // Only fetches the language list; the dialog opens when the list arrives in onSuccess.
            case R.id.select_language:
                loadLanguages();
                break;
            case R.id.ib_sub_notifcation:
            case R.id.important_messages:
            case R.id.important_messagesBtn:
                loadNotificationFragment();
                break;
            // With numbers known, a contact sheet opens with this fragment as its callback, which
            // leads to onCall(String); with none, an error snackbar appears.
            case R.id.contactUse:
                if (contacts.size() > 0)
                {
                    ContactBottomSheetDialog dialog = new ContactBottomSheetDialog();
                    dialog.setmList(contacts);
                    dialog.setmInterface(this);
                    Bundle bundle = new Bundle();
                    bundle.putString("payload", requireActivity().getString(R.string.hospital_helpline));
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), dialog.getTag());
                }
                else
                {
                    Utils.showSnackBarNotificationError(getResources().getString(R.string.no_email_found), mParentView);
                }
                break;
            // With addresses known, an email sheet opens whose selection comes back through
            // oneEmail; with none, an error snackbar appears.
            case R.id.emailUs:
                if (emails.size() > 0)
                {
                    EmailBottomSheetDialog dialog = new EmailBottomSheetDialog();
                    dialog.setmList(emails);
                    dialog.setmInterface(this);
                    dialog.show(getFragmentManager(), dialog.getTag());
                }
                else
                {
                    Utils.showSnackBarNotificationError(getResources().getString(R.string.no_email_found), mParentView);
                }
                break;
            // Tapping the single-booking card acts on the booking it currently shows.
            case R.id.parentView:
                onPatientBookingClick(mPatientBookingItem);
                break;
            // Opens the FAQ page in the in-app browser, building its URL from the base_url string
            // resource and a fixed path.
            case R.id.faqs:
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", requireActivity().getString(R.string.base_url) + "master-service/patient/faq.html");
                startActivity(intent);
                break;
            case R.id.online_ConsultationBtn:
            case R.id.consult_doctor_cardview:
                ConsultationFragment consultationFragment = new ConsultationFragment();
                mMasterFragment.loadFragment(consultationFragment, true);
                break;

            default:
                break;
        }
    }

    // Pushes the notification categories screen onto the master fragment's stack.
    private void loadNotificationFragment()
    {
        HashMap<String, Fragment> mPages = new HashMap<>();
        NotificationCategoriesFragment notificationFragment = new NotificationCategoriesFragment();
        mPages.put("Notification", notificationFragment);
        mMasterFragment.loadFragment(notificationFragment, true);
    }

    private void checkIfBookingsEnabled()
    {
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getIfBookingEnabled(findDoctorNetworkManager);
    }


    // Requests the details of the selected checkup by its patient booking id.
    @Override
    public void onCheckupSelected(String patientBookingId)
    {
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(CheckupsListInterface.class).getCheckupDetails(patientBookingId, findDoctorNetworkManager);
    }


    // Sends the cached parent patient id, the fixed clinic app id and the cached mobile number to
    // check for active bookings.
    private void CheckActiveBookings()
    {
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        CheckupsListInterface client = findDoctorNetworkManager.getBaseAdapter(getActivity()).create(CheckupsListInterface.class);
        homeCheckupsDTO checkupsDTO = new homeCheckupsDTO();
        checkupsDTO.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        checkupsDTO.setIndiClinicAppId("app.com.qproject.sampleclinic");
        checkupsDTO.setPatientMobileNumber(DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        client.checkActiveBookings(checkupsDTO, findDoctorNetworkManager);
    }

    // Returns early without a user id, because both requests depend on it. Otherwise the booking
    // list is cleared before new data is requested.
    public void getLandingDetais()
    {
        if (DataCacheManager.getInstance(getActivity()).getData("user_qup_id").isEmpty())//User ID Fetch
        {
            return;
        }
        homeLandingRespons.clear();
        isLandigDetailsServiceFired = false;

        CheckActiveBookings();
        callGetAllCategoryNotificationReadCount();
    }

    // Opens the timer page for the booking's request id, with the custom-booking argument set to
    // false.
    private void navigateToTimerPage(BookingStatusResponseBean bean)
    {
        ((QupHomeActivity) requireActivity()).openTimerPage(bean.getPatientBookingRequestId(), false);

    }

    // Hides every booking view first, then re-shows only what the current list supports, so an
    // emptied list leaves no stale card behind.
    private void manageHomeCard()
    {
        mWaitlistBokingRecycler.setVisibility(View.GONE);
        mWaitlistBokingCard.setVisibility(View.GONE);
        mPatientBokingRecycler.setVisibility(View.GONE);
        mPatientBokingCard.setVisibility(View.GONE);
        mTimerContainer.setVisibility(View.GONE);
        mExtraSpace.setVisibility(View.GONE);
        if (homeLandingRespons != null && homeLandingRespons.size() > 0)
            handleActiveBookingsOnHome();
    }

    // Builds one fading blink, alpha 0 to 1 and back, repeated without end. The date, doctor and
    // member texts all share it. A single booking fills the detailed card; more than one fills the
    // list.
    private void handleActiveBookingsOnHome()
    {
        Animation anim = null;
        anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        if (homeLandingRespons.size() == 1)
        {
            mPatientBokingRecycler.setVisibility(View.GONE);
            mParentView.findViewById(R.id.appointments_list_card).setVisibility(View.GONE);
            mPatientBookingItem = homeLandingRespons.get(0);
            // The payment line appears only when prepaid fees exist. PURCHASED with fees 500 gives
            // "₹500  - Payment Done" (two spaces, from the joining space and the message's own).
            // INITIATED and CANCELLED give a failure text with no amount.
            if (mPatientBookingItem.getPrepaidFees() != null)
            {
                tv_status.setVisibility(View.VISIBLE);

                String payment_status = "";
                String ruppe_value = "";

                if (Objects.equals(mPatientBookingItem.getPrepaidPaymentStatus(), "INITIATED"))
                {
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    payment_status = " Payment Failed";
                }
                if (Objects.equals(mPatientBookingItem.getPrepaidPaymentStatus(), "PURCHASED"))
                {
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    payment_status = " - Payment Done";
                    ruppe_value = "\u20B9" + mPatientBookingItem.getPrepaidFees();
                }
                if (Objects.equals(mPatientBookingItem.getPrepaidPaymentStatus(), "CANCELLED"))
                {
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    payment_status = " Payment Cancelled";
                }


                tv_status.setText(ruppe_value + " " + payment_status);
            }
            else
            {
                tv_status.setVisibility(View.GONE);
            }

            // Reads as first name, last name, then the relation in parentheses, for example "Jane
            // Doe (Self)".
            String memeber_realtion = mPatientBookingItem.getBookedFamilyMemberFirstName() + " " + mPatientBookingItem.getBookedFamilyMemberLastName() + " (" + mPatientBookingItem.getRelationName() + ")";
            mMemberName.setText(memeber_realtion);

            String mEntityName = "";
            // A DOCTOR queue shows the doctor's name alone. Any other queue shows the doctor's
            // name, or the entity name when the doctor's name is null, followed by the queue name
            // in parentheses; a null doctor with entity "X" and queue "Y" gives "X (Y)".
            if (mPatientBookingItem.getQueueWithType() != null)
            {
                if (mPatientBookingItem.getQueueWithType().equalsIgnoreCase("DOCTOR"))
                {
                    mEntityName = mPatientBookingItem.getDoctorFullName();
                }
                else if (mPatientBookingItem.getDoctorFullName() == null)
                {
                    mEntityName = mPatientBookingItem.getEntityName() + " (" + mPatientBookingItem.getQueueName() + ")";

                }
                else
                {
                    mEntityName = mPatientBookingItem.getDoctorFullName() + " (" + mPatientBookingItem.getQueueName() + ")";
                }

            }
            else
            {
                if (mPatientBookingItem.getDoctorFullName() == null)
                {
                    mEntityName = mPatientBookingItem.getEntityName() + " (" + mPatientBookingItem.getQueueName() + ")";

                }
                else
                {
                    mEntityName = mPatientBookingItem.getDoctorFullName() + " (" + mPatientBookingItem.getQueueName() + ")";
                }
            }
            mDoctorName.setText(mEntityName);


            mDate.setText(mPatientBookingItem.getBookingSlotDateAsFormattedStringPerIST());
            mStatus.setText(mPatientBookingItem.getSlotStatusDisplayName());
            // The texts are re-read and wrapped in full-length bold spans so the whole date,
            // doctor and member text shows bold.
            SpannableString string = new SpannableString(mDate.getText().toString());
            string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), 0);
            mDate.setText(string);
            mDate.startAnimation(anim);


            SpannableString stringDoctor = new SpannableString(mDoctorName.getText().toString());
            stringDoctor.setSpan(new StyleSpan(Typeface.BOLD), 0, stringDoctor.length(), 0);
            mDoctorName.setText(stringDoctor);
            mDoctorName.startAnimation(anim);

            SpannableString stringMember = new SpannableString(mMemberName.getText().toString());
            stringMember.setSpan(new StyleSpan(Typeface.BOLD), 0, stringMember.length(), 0);
            mMemberName.setText(stringMember);
            mMemberName.startAnimation(anim);
            // The slot status sets one colour across the dot, card background, arrow and texts:
            // not started and auto-paused-before-OPD use the yet-to-open colour, paused uses the
            // leave colour, and started or auto-paused use the open colour. Any other status falls
            // back to the yet-to-open colour.
            switch (mPatientBookingItem.getBusinessSlotStatus())
            {
                case AUTO_PAUSE_WHEN_OPD_NOT_STARTED:
                case NOT_STARTED:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_yet_to_open), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_yet_to_open), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_yet_to_open), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    break;

                case PAUSED:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_leave), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_leave), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_leave), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_leave));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_leave));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_leave));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_leave));
                    break;
                case STARTED:
                case AUTO_PAUSED:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_open), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_open), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_open), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_open));
                    break;
                default:
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_yet_to_open), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_yet_to_open), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_yet_to_open), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_yet_to_open));
                    break;
            }
            // Runs after the slot colouring, so SKIPPED and REMOVED replace both the status text
            // and the colours already set. REMOVED also hides the arrow.
            switch (mPatientBookingItem.getBookingStatus())
            {
                case SKIPPED:
                    mStatus.setText("MISSED YOUR TURN");
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_skip), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_skip), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_skip), PorterDuff.Mode.MULTIPLY);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    break;
                case "REMOVED":
                    mStatus.setText("Booking Canceled By Doctor");
                    mstatus_dot.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_skip), PorterDuff.Mode.SRC_ATOP);
                    card_colour_background.getBackground().setColorFilter(getContext().getResources().getColor(R.color.status_skip), PorterDuff.Mode.SRC_ATOP);
                    arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.status_skip), PorterDuff.Mode.MULTIPLY);
                    arrow.setVisibility(View.GONE);
                    mStatus.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mDate.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mMemberName.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    mDoctorName.setTextColor(getContext().getResources().getColor(R.color.status_skip));
                    break;


            }


            // The card is shown only after all of its fields are filled.
            mPatientBokingCard.setVisibility(View.VISIBLE);
        }
        else if (homeLandingRespons.size() > 1)
        {
            // The header counts the bookings, for example three bookings give "You Have 3 Active
            // Appointments". The adapter receives this fragment as its click listener.
            mActiveBooking.setText("You Have " + homeLandingRespons.size() + " Active Appointments");
            mPatientBokingCard.setVisibility(View.GONE);
            mPatientBokingAdapter = new PatientBokingAdapter(getContext(), homeLandingRespons, this);
            mPatientBokingRecycler.setAdapter(mPatientBokingAdapter);
            mPatientBokingRecycler.setVisibility(View.VISIBLE);
            mParentView.findViewById(R.id.appointments_list_card).setVisibility(View.VISIBLE);
        }
        else
        {
            mPatientBokingRecycler.setVisibility(View.GONE);
            mPatientBokingCard.setVisibility(View.GONE);
            mParentView.findViewById(R.id.appointments_list_card).setVisibility(View.GONE);

        }

    }


    // The reply, a list of LanguageResponseBean, opens the language dialog from onSuccess.
    private void loadLanguages()
    {
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getLanguageList(findDoctorNetworkManager);
    }

    // ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
    public void onCall()
    {
        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mNumber)));
    }

    // Stores the number chosen in the contact sheet, then dials it.
    @Override
    public void onCall(String mPhoneNum)
    {
        mNumber = mPhoneNum;
        onCall();
    }

    // Opens a mail app addressed to the chosen email with the help subject. The activity starts
    // only if some app can handle the intent, which avoids an ActivityNotFoundException when none
    // is installed.
    @Override
    public void oneEmail(String email)
    {
        Intent it = new Intent(Intent.ACTION_SENDTO);
        it.setData(Uri.parse("mailto:" + email));
        it.putExtra(Intent.EXTRA_SUBJECT, requireActivity().getString(R.string.needHelp));
        if (it.resolveActivity(getActivity().getPackageManager()) != null)
            startActivity(it);
    }

    private void getContactDetails()
    {
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getContactDetails(findDoctorNetworkManager);
    }


    // Reapplies every translated text, so it runs at setup, on each resume, and after a language
    // change.
    @Override
    public void resetField()
    {
        String mFullName = DataCacheManager.getInstance(getActivity()).getData("qup_user_name").trim();
        // The greeting uses the first space-separated word of the trimmed cached name: "Jane Doe"
        // gives "Jane", and an empty name gives an empty string.
        mWelcome.setText(requireContext().getString(R.string.welcome_title, mFullName.split(" ")[0]));

        searchDoctorHint.setText(R.string.searchDoctorHospital);
        mFeature1.setText(R.string.subscription_feature_1);
        mFeature2.setText(R.string.subscription_feature_2);
        mFeature3.setText(R.string.subscription_feature_3);
        mFeature4.setText(R.string.subscription_feature_4);
        home_hurry_up.setText(R.string.home_hurry_up);
        mSupportText.setText(R.string.rdWeAreCommitted);
        mRecentDoctorsText.setText(requireContext().getString(R.string.last_visited_doctors));
        mActiveBooking.setText(requireContext().getString(R.string.active_appointments));
        mActiveBookingSingle.setText(R.string.active_appointments);
        mLanguageTitle.setText(R.string.language_title);
        all_benefits.setText(R.string.home_all_benefits);
        support_title.setText(R.string.hospital_helpline);
        ((QupHomeActivity) getActivity()).handleTranslationsData();
        // Shows the free-booking count whenever a subscription is known and its allowance is not
        // "0".
        if (beanSubscription != null && !beanSubscription.getNoOfFreeBookingsAllowed().equalsIgnoreCase("0"))
        {
            mPrimeCount.setText(String.format(requireContext().getString(R.string.home_valid_month_count), beanSubscription.getNoOfFreeBookingsAllowed()));
            mPrimeCount.setVisibility(View.VISIBLE);
        }
        else
        {
            mPrimeCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void restartActivity()
    {
        ((QupHomeActivity) getActivity()).restartActivity();
    }

    // Passes the waitlist booking request id to the waitlist timer screen under the "payload"
    // argument.
    @Override
    public void onWaitlistBookingClick(HomeWaitlistBookingList bean)
    {
        Bundle args = new Bundle();
        args.putString("payload", bean.getWaitlistBookingRequestId());
        WaitlistTimerFragment fragment = new WaitlistTimerFragment();
        fragment.setArguments(args);
        mMasterFragment.loadFragment(fragment, true);
    }

    // A REMOVED booking does nothing. The && binds first, so the timer opens when both prepaid
    // fields are null or the payment is PURCHASED: null status with null fees opens it, while
    // INITIATED, or a null status with fees set, shows the unpaid-payment dialog.
    @Override
    public void onPatientBookingClick(HomePatientBookingList bean)
    {
        if (!bean.getBookingStatus().equals("REMOVED"))
        {
            if (bean.getPrepaidPaymentStatus() == null && bean.getPrepaidFees() == null || Objects.equals(bean.getPrepaidPaymentStatus(), "PURCHASED"))
            {
                ((QupHomeActivity) requireActivity()).openTimerPage(bean.getPatientBookingRequestId(), bean.isCustomBookingFlag());

            }
            else
            {
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("Your payment was not completed.")
                        .setMessage("This appointment will be automatically cancelled after 10 minutes from booking.")
                        .setPositiveButton("I Understand", (dialog, which) ->
                        {
                            dialog.dismiss();
                        }).show();
            }
        }
    }

    // The reply, a SubscriptionBean, drives the prime count, the benefit card and the subscription
    // menu.
    private void getMySubcription()
    {
        isSubscriptionServiceFired = true;
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getMySubcription("app.com.qproject.sampleclinic", findDoctorNetworkManager);
    }

    // Shows the coach message with its fade animation, then hides it after 5000 ms. The 1000 ms
    // ticks do nothing; only onFinish cancels the animation and hides the container.
    private void setCotchMessage()
    {
        mCotchContainer.setVisibility(View.VISIBLE);
        final Animation myFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.erly_bird_alpha);
        mCotchAnimationContainer.setAnimation(myFadeInAnimation);
        CountDownTimer gatNeedTimer = new CountDownTimer(5000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

            }

            @Override
            public void onFinish()
            {
                myFadeInAnimation.cancel();
                mCotchContainer.setVisibility(View.GONE);
            }
        };
        gatNeedTimer.start();
    }

    private void getEntityIdList()
    {

    }

    // A PURCHASED consultation opens the chat screen, passing the doctor's id, mobile number and
    // name in a serializable ConsultationModel under CONSULTATION_PAYLOAD. Any other payment
    // status shows the unpaid-payment dialog.
    @Override
    public void onItemClicked(ActiveConsultationBookingBean activeConsultationBookingBean)
    {
        if (Objects.equals(activeConsultationBookingBean.getPaymentStatus(), "PURCHASED"))
        {
            ConsultationModel consultationModel = new ConsultationModel();
            consultationModel.setDoctorId(activeConsultationBookingBean.getDoctorId());
            consultationModel.setDoctorMobileNumber(activeConsultationBookingBean.getDoctorMobileNumber());
            consultationModel.setDoctorName(activeConsultationBookingBean.getDoctorName());
            Bundle args = new Bundle();
            args.putSerializable("CONSULTATION_PAYLOAD", consultationModel);
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(args);
            mMasterFragment.loadFragment(chatFragment, true);
        }
        else
        {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle("Your payment was not completed.")
                    .setMessage("This appointment will be automatically cancelled after 10 minutes from booking.")
                    .setPositiveButton("I Understand", (dialog, which) ->
                    {
                        dialog.dismiss();
                    }).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    }
}

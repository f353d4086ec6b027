/*
 * Shows the live state of one waitlist entry. onResume sends the "payload" argument to fetch the
 * waitlist record, and onSuccess stores it, requests its notes, subscribes to the MQTT topic
 * "waitlist-event/<daily slot id>" and renders it through loadTImerPageData. MQTT events then
 * change the stored bean in place and re-render it on the UI thread. Because subscribing needs a
 * stored record, events always find one to read. A conversion event saves the new booking request
 * id in a static field, and once the position reaches 0 a non-cancelable sheet leads to the
 * booking timer screen. All network calls report to the shared onSuccess and onError, which branch
 * on the response type or error code, and the MQTT connection is opened in onResume and closed in
 * onPause.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.MQTTHelper;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityContactBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitListMqttResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitListResponseBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingConfirmationBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.BookingErrorBottomSheet;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorEntityAddressBottomSheetFragment;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.DoctorNotesBottomSheet;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

/**
 * <p>this fragment shows the waitlist timer details
 */
public class WaitlistTimerFragment extends Fragment implements View.OnClickListener, QupBackEventListner, NetworkResponseHandler, MQTTHelper.MQTTCallback {
    /**
     * Root view, inflated with a null parent and returned from onCreateView.
     */
    private View mParentView;
    /**
     * How long, in milliseconds, the loading overlay stays visible after the first render of a
     * fetched record.
     */
    private static final long SPINNER_TIME = 2500;
    /**
     * Shows the waitlist position as a plain number, not an hour value.
     */
    @BindView(R.id.checkup_time_hr)
    TextView mHourTime;
    @BindView(R.id.checkup_time_min)
    TextView mMinTime;
    @BindView(R.id.timer_booking_time)
    TextView mAppointmentTime;
    @BindView(R.id.Timer_patient_name)
    TextView mPatientName;
    @BindView(R.id.timer_container)
    RelativeLayout mTimerParentView;
    @BindView(R.id.timer_message)
    TextView mTimerMessage;
    @BindView(R.id.timer_message_subtext)
    TextView mMessageSubtext;
    @BindView(R.id.timer_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.clinic_name)
    TextView mClinicName;
    @BindView(R.id.area_name)
    TextView mAreaName;
    @BindView(R.id.close)
    ImageButton mClose;
    /**
     * Overlay shown by loadTImerPageData on a first load and hidden when mShowResultTimer
     * finishes.
     */
    @BindView(R.id.loading_parent)
    RelativeLayout mLoadingView;
    @BindView(R.id.cancel_checkup)
    ImageButton mCancelCheckupButton;
    @BindView(R.id.notes_marker)
    ImageView mNotesMarker;
    @BindView(R.id.contact_button)
    TextView mContactButton;
    @BindView(R.id.updated_at)
    TextView mUpdatedAt;
    @BindView(R.id.notes_button)
    RelativeLayout mNotesButton;
    @BindView(R.id.prime_badge)
    ImageView mPrimeBadge;
    /**
     * Card that replaces the timer container and the updated-at text once the waitlist is
     * cancelled.
     */
    @BindView(R.id.cancelled_view)
    CardView mCancelledView;
    @BindView(R.id.cancelled_header)
    TextView mCancelledHeader;
    @BindView(R.id.cancelled_subtext)
    TextView mCancelledSubText;
    /**
     * Row holding the doctor name, hidden when the record has no doctor name.
     */
    @BindView(R.id.timer_doctor_name_parent)
    LinearLayout mTimerDoctorNameParent;

    /**
     * Used only for its onFinish, which hides the loading overlay after SPINNER_TIME.
     */
    private CountDownTimer mShowResultTimer;
    private Unbinder unbinder;
    /**
     * Created once per view with this fragment as its callback, so messages arrive in
     * onMessageReceived.
     */
    private MQTTHelper mMqttPatientEventManager;
    /**
     * Latest waitlist record. Each timer API response replaces it, and MQTT events change its
     * cancelled flag or position in place before re-rendering.
     */
    private WaitListResponseBean mWaitistResponseBean;
    private BookingNotesResponseBean mBookingNotesBean;
    /**
     * True while a notes request is pending, so a second record response does not send another
     * one; the notes response resets it.
     */
    private boolean isNotesApiCalled = false;
    private final int CALL_REQUEST_CODE = 915;
    /**
     * Container fragment captured on every onResume and used for back and close navigation and for
     * loading the booking timer.
     */
    private MasterFragment mMasterFragment;
    /**
     * True from sending the timer request until its record arrives, so a resume in between does
     * not send a duplicate request.
     */
    private boolean isTimerApiCalled = false;
    /**
     * Static, but cleared when the view is created, so an earlier waitlist's id is not reused. It is set only when an MQTT conversion
     * event names this user's waitlist request, and is read once the position drops to 0 to open
     * the booking timer for the new booking.
     */
    private static String PATIENT_BOOKING_REQUEST_ID;
    private SubscriptionBean mSubscriptionBean;

    public WaitlistTimerFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mParentView = inflater.inflate(R.layout.booking_waitlist_fragment_layout, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Binding must come before initUIelements, which uses the bound views.
        unbinder = ButterKnife.bind(this, mParentView);
        // Clearing the static id stops a conversion from an earlier screen from opening the
        // booking sheet when this record shows position 0.
        PATIENT_BOOKING_REQUEST_ID = null;
        initUIelements();
        return mParentView;

    }


    /**
     * Routes the button taps to onClick, creates the MQTT helper and the overlay countdown, then
     * applies the subscription badge.
     */
    private void initUIelements() {
        mClose.setOnClickListener(this);
        mCancelCheckupButton.setOnClickListener(this);
        mAreaName.setOnClickListener(this);
        mDoctorName.setOnClickListener(this);
        mContactButton.setOnClickListener(this);
        mNotesButton.setOnClickListener(this);
        mMqttPatientEventManager = new MQTTHelper(getActivity(), this);


        // Counts down SPINNER_TIME with 1000 ms ticks. Only onFinish does any work, so the overlay
        // goes away after 2.5 seconds.
        mShowResultTimer = new CountDownTimer(SPINNER_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                mLoadingView.setVisibility(View.GONE);
            }
        };

        // Runs during view creation, so the badge reflects the cached subscription at that moment.
        handlePrimeConfigs();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * <p>handle pro badge and pro configs for current user</p>
     */
    private void handlePrimeConfigs() {

        // Reads the cached subscription under "user_subscription_bean" and dereferences it
        // straight away, so the cache must already hold that entry.
        mSubscriptionBean = DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);

        if (mSubscriptionBean.isActivePrimeUser()) {
            mPrimeBadge.setVisibility(View.VISIBLE);
        } else {
            mPrimeBadge.setVisibility(View.GONE);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so navigation uses the container that is current when the
        // user returns.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();


        ((QupHomeActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);

        ((QupHomeActivity) getActivity()).hideBottomMenu();

        //get the payload data
        if (getArguments() != null && !isTimerApiCalled) {
            // The same payload string is later trimmed and sent as the id for cancelling the
            // waitlist.
            getTimerScreenData(getArguments().getString("payload"));
        }
        // Connects only when not already connected, then subscribes. If no record has been stored
        // yet, the subscribe step does nothing, and onSuccess subscribes once the record arrives.
        if (mMqttPatientEventManager != null && mMqttPatientEventManager.isConnected == false) {
            if (mMqttPatientEventManager != null && mMqttPatientEventManager.isConnected == false) {
                mMqttPatientEventManager.connect();
                updatePatientSlotSubscriptionTopic();

            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks for confirmation first. The positive action cancels using the trimmed payload,
            // and onSuccess receives a null result and leaves the screen.
            case R.id.cancel_checkup:
                BookingConfirmationBottomSheet confirmationBottomSheet = new BookingConfirmationBottomSheet();
                confirmationBottomSheet.setPositiveButtonDrawable(getResources().getDrawable(R.drawable.watermelon_rounded_button));
                confirmationBottomSheet.setData(false, getString(R.string.cancel_checkup).toUpperCase(), getString(R.string.no), getString(R.string.cancel_this_checkup), getString(R.string.cancel_waitlist_message), new Runnable() {
                    @Override
                    public void run() {
                        cancelBooking(getArguments().getString("payload").trim());
                        confirmationBottomSheet.dismiss();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        confirmationBottomSheet.dismiss();
                    }
                });
                confirmationBottomSheet.show(getChildFragmentManager(), "BookingConfirmationBottomSheet");
                break;

            case R.id.close:
                // Checks the activity's fragment at tap time, but calls back on the container
                // captured in onResume.
                if (((QupHomeActivity) getActivity()).getCurrentFragment() instanceof HomeMasterFragment) {
                    mMasterFragment.onBackPressed();
                } else {
                    ((QupHomeActivity) getActivity()).navigateToHome();
                }
                break;
            case R.id.area_name:
                showAddressSheet();
                break;
            case R.id.contact_button:
                getContactDetails();
                break;
            case R.id.notes_button:
                showNotes();
                // Hides the notes marker on any tap, even when no notes have loaded yet and no
                // sheet opens.
                mNotesMarker.setVisibility(View.GONE);
                break;
        }


    }


    @Override
    public boolean onBackPressed() {
        // Always returns true, so the back event is consumed here and the host does no default
        // back handling.
        if (mMasterFragment instanceof HomeMasterFragment) {
            ((HomeMasterFragment) mMasterFragment).navigateToLanding();
        } else {
            ((QupHomeActivity) getActivity()).navigateToHome();
        }
        return true;

    }


    /**
     * <p> api to get the timer details for the waitlist</p>
     */
    public void getTimerScreenData(String payload) {
        // Set before the request goes out, so onResume skips refetching until onSuccess clears it.
        isTimerApiCalled = true;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(WaitlistTimerFragment.this, getActivity()));
        BookingService bookingService = networkManager.getBaseAdapter(getActivity()).create(BookingService.class);
        bookingService.getWaitistData(payload, networkManager);
    }

    /**
     * <p> api to get the doctor notes associated with the given id</p>
     */
    public void getTimerNotes(String id) {
        // Set before sending; cleared only when a BookingNotesResponseBean arrives in onSuccess.
        isNotesApiCalled = true;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(WaitlistTimerFragment.this, getActivity()));
        BookingService bookingService = networkManager.getBaseAdapter(getActivity()).create(BookingService.class);
        bookingService.getTimerNotes(id, networkManager);
    }


    /**
     * The result comes through onSuccess, where a null response is treated as the completed cancel
     * and leads away from the screen.
     */
    public void cancelBooking(String appointmentId) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(WaitlistTimerFragment.this, getActivity()));
        BookingService bookingService = networkManager.getBaseAdapter(getActivity()).create(BookingService.class);
        bookingService.cancelWaitingListBooking(appointmentId, networkManager);
    }


    /**
     * Like the other requests, its result and errors come through this fragment's onSuccess and
     * onError.
     */
    public void checkinUser(String id) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(WaitlistTimerFragment.this, getActivity()));
        BookingService bookingService = networkManager.getBaseAdapter(getActivity()).create(BookingService.class);
        bookingService.checkinUser(id, networkManager);
    }


    @Override
    public void onSuccess(Object response) {
        // Branches on the response type. The null branch comes last because instanceof is false
        // for null, so none of the earlier branches can match it.
        if (response instanceof WaitListResponseBean) {

            //populate data
            isTimerApiCalled = false;
            mWaitistResponseBean = (WaitListResponseBean) response;

            // Notes are keyed by the parent booking queue id, not by the payload that fetched this
            // record.
            if (!isNotesApiCalled) {
                getTimerNotes(mWaitistResponseBean.getParentBookingQueueId());
            }
            //update the slot topic

            updatePatientSlotSubscriptionTopic();

            // lastModified is read as epoch milliseconds in UTC, shifted to the device's zone and
            // shown as 12-hour time. For example, a value of 0 on a UTC+5:30 device gives "05:30
            // AM".
            mUpdatedAt.setText(String.format(getString(R.string.updated_at), new DateTime(Long.valueOf(mWaitistResponseBean.getLastModified()), DateTimeZone.UTC).toDateTime(DateTimeZone.getDefault()).toString("hh:mm a", Locale.ENGLISH)));

            // true marks a first load, so the loading overlay is shown and its countdown starts.
            loadTImerPageData(mWaitistResponseBean, true);
        } else if (response instanceof ArrayList && ((ArrayList) response).size() > 0 && ((ArrayList) response).get(0) instanceof EntityContactBean) {
            ArrayList<String> contactNumbers = new ArrayList<>();
            contactNumbers.addAll(((EntityContactBean) ((ArrayList) response).get(0)).getMobileNumber());
            // Only mobile numbers get the prefix, because the landlines are appended after the
            // loop. For example, mobiles [a, b] and landline [c] give ["+91 a", "+91 b", "c"].
            for (int i = 0; i < contactNumbers.size(); i++) {
                contactNumbers.set(i, "+91 " + contactNumbers.get(i));
            }
            contactNumbers.addAll(((EntityContactBean) ((ArrayList) response).get(0)).getLandlineNumber());
            showContactSheet(contactNumbers);

        } else if (response instanceof BookingNotesResponseBean) {

            //populate the notes bean data
            isNotesApiCalled = false;

            mBookingNotesBean = (BookingNotesResponseBean) response;

            // The notes button is hidden only when both LEAVE and INSTRUCTIONS are null; a single
            // non-null one keeps it visible.
            if (mBookingNotesBean.getLEAVE() == null && mBookingNotesBean.getINSTRUCTIONS() == null) {
                //no notes present
                mNotesMarker.setVisibility(View.GONE);
                mNotesButton.setVisibility(View.GONE);
            } else {
                mNotesButton.setVisibility(View.VISIBLE);

                mNotesButton.setVisibility(View.VISIBLE);

            }
        } else if (response == null) {
            //user canceled the waitlist from the cancel page

            if (mMasterFragment instanceof HomeMasterFragment) {
                ((HomeMasterFragment) mMasterFragment).navigateToLanding();
            } else {
                ((QupHomeActivity) getActivity()).navigateToHome();
            }

        }
    }


    /**
     * Renders the record into the views. isAdded stops MQTT callbacks that arrive after the
     * fragment detaches from calling getString, which needs an attached context.
     */
    private void loadTImerPageData(WaitListResponseBean waitistResponseBean, boolean isFirstPageLoad) {
        if (isAdded()) {
            // Parses a day, abbreviated English month and four-digit year joined by hyphens, and
            // shows them again as day, month, comma, year.
            DateTime dt = DateTimeFormat.forPattern("dd-MMM-yyyy").withLocale(Locale.US).parseDateTime(waitistResponseBean.getBookingSlotDateAsFormattedStringPerIST());
            // Assigns the field again, because MQTT callers pass the same bean they just changed.
            mWaitistResponseBean = waitistResponseBean;
            // Only first loads show the overlay, so MQTT-driven refreshes update the views without
            // the spinner.
            if (isFirstPageLoad) {
                mShowResultTimer.start();
                mLoadingView.setVisibility(View.VISIBLE);
            }
            //set doctor name
            if (waitistResponseBean.getDoctorFullName() != null && waitistResponseBean.getDoctorFullName().length() > 0) {
                mDoctorName.setText(waitistResponseBean.getDoctorFullName());
                mTimerDoctorNameParent.setVisibility(View.VISIBLE);
            } else {
                //hide the doctor section
                mTimerDoctorNameParent.setVisibility(View.GONE);
            }

            //set the bookie name

            mPatientName.setText(waitistResponseBean.getBookedFamilyMemberFirstName() + getString(R.string.q_timer) + " (" + mWaitistResponseBean.getQueueName() + ")");
            //set appointment time
            mAppointmentTime.setText(dt.toString("dd MMM, yyyy", Locale.ENGLISH));

            //set doctor and clinic info
            mClinicName.setText(waitistResponseBean.getEntityName());
            mAreaName.setText(waitistResponseBean.getEntityArea());


            // Appending an empty string turns the int position into text for setText.
            mHourTime.setText(mWaitistResponseBean.getWaitlistPosition() + "");

            // Position 0 alone does nothing. The sheet appears only after a conversion event has
            // stored the new booking request id, and that event also sets the position to 0.
            if (mWaitistResponseBean.getWaitlistPosition() == 0 && PATIENT_BOOKING_REQUEST_ID != null) {
                // Disconnecting here stops further slot events from re-rendering and showing the
                // sheet again.
                if (mMqttPatientEventManager != null && mMqttPatientEventManager.isConnected) {
                    mMqttPatientEventManager.disconnect();

                }
                BookingErrorBottomSheet confirmationBottomSheet = new BookingErrorBottomSheet();
                // Not cancelable and without a cancel button, so the only way out is the action
                // that opens the booking timer.
                confirmationBottomSheet.setCancelable(false);
                String message = getString(R.string.waitlist_confirmation_message);

                confirmationBottomSheet.setTitle(getString(R.string.waitlist_confirmation_title));
                confirmationBottomSheet.hideCancelButton();
                confirmationBottomSheet.setSubTitle(message);

                confirmationBottomSheet.setPositiveAction(new Runnable() {
                    @Override
                    public void run() {
                        BookingTimerFragmentRd bookingTimerFragmentRd = new BookingTimerFragmentRd();
                        Bundle bundle = new Bundle();
                        // Passes the booking request id saved from the conversion event, not this
                        // screen's waitlist payload.
                        bundle.putSerializable("payload", PATIENT_BOOKING_REQUEST_ID);
                        bookingTimerFragmentRd.setArguments(bundle);
                        mMasterFragment.loadFragment(bookingTimerFragmentRd, true);
                        confirmationBottomSheet.dismiss();
                    }
                });
                confirmationBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");

            }

            // The flag short-circuits the status check. When the flag is false, the status must be
            // non-null, and the comparison ignores case, so "cancelled_by_doctor" also matches.
            if (mWaitistResponseBean.isWaitlistCancelled() || mWaitistResponseBean.getWaitlistStatus().equalsIgnoreCase("CANCELLED_BY_DOCTOR")) {
                //waitlist is cancelled
                mTimerParentView.setVisibility(View.GONE);
                mUpdatedAt.setVisibility(View.GONE);
                //hide things and display message view
                mCancelledView.setVisibility(View.VISIBLE);
                mCancelledHeader.setText(getString(R.string.cancelled_waitlist_header));
                mCancelledSubText.setText(getString(R.string.cancelled_waitlist_screen));
            }


        }
    }


    /**
     * Builds the contact sheet from the given numbers. Choosing a number opens the dialer, and the
     * email callback does nothing.
     */
    private void showContactSheet(ArrayList<String> contactList) {
        ContactBottomSheetDialog contactBottomSheetDialog = new ContactBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("payload", getString(R.string.callClinicText));
        contactBottomSheetDialog.setArguments(bundle);
        contactBottomSheetDialog.setmInterface(new contactInterface() {
            @Override
            public void onCall(String contactNumber) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + contactNumber));

                startActivity(callIntent);
            }

            @Override
            public void oneEmail(String email) {

            }
        });
        contactBottomSheetDialog.setmList(contactList);
        contactBottomSheetDialog.show(getChildFragmentManager(), "ContactBottomSheetDialog");
    }

    /**
     * Lost connections are not handled here; the connection is re-established on the next
     * onResume.
     */
    @Override
    public void onConnectionLost() {

    }

    /**
     * Every view update is posted with runOnUiThread rather than done directly in this callback.
     */
    @Override
    public void onMessageReceived(String topic, String message) {

        // Accepts only topics whose second segment equals the current slot id. For example,
        // "waitlist-event/42" is handled only when getDailyBookingSlotId is "42".
        if (topic.startsWith("waitlist-event/") && topic.split("/")[1].equalsIgnoreCase(mWaitistResponseBean.getDailyBookingSlotId())) {
            //mqtt broadcast for current slot
            WaitListMqttResponseBean waitListMqttResponseBean = new Gson().fromJson(message, WaitListMqttResponseBean.class);
            // Event names not listed below are ignored.
            switch (waitListMqttResponseBean.getEventName()) {
                // A doctor cancellation applies to the whole slot, so it is not checked against
                // this user's request id.
                case "WAITLIST_CANCELLED_BY_DOCTOR":
                    //update the ui
                    mWaitistResponseBean.setWaitlistCancelled(true);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadTImerPageData(mWaitistResponseBean, false);
                        }
                    });

                    break;

                case "WAITLIST_TO_ACTUAL_BOOKING_CONVERT":
                    // Acts only when the event names this user's waitlist request and includes a
                    // patient booking request id.
                    if (waitListMqttResponseBean.getWaitlistBookingRequestId().equalsIgnoreCase(mWaitistResponseBean.getWaitlistBookingRequestId()) && waitListMqttResponseBean.getAdditionalinfo() != null && waitListMqttResponseBean.getAdditionalinfo().getPatientBookingRequestId() != null) {
                        //user has been conv to booking
                        PATIENT_BOOKING_REQUEST_ID = waitListMqttResponseBean.getAdditionalinfo().getPatientBookingRequestId();
                       // Setting the position to 0 after storing the id makes the next render show
                       // the booking sheet.
                       mWaitistResponseBean.setWaitlistPosition(0);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadTImerPageData(mWaitistResponseBean, false);
                            }
                        });


                    }
                    break;

                case "WAITLIST_NUMBER_INCREMENT":
                    // Requires a matching request id and additional info; the new position arrives
                    // as a string and is parsed, so "3" becomes 3.
                    if (waitListMqttResponseBean.getWaitlistBookingRequestId().equalsIgnoreCase(mWaitistResponseBean.getWaitlistBookingRequestId()) && waitListMqttResponseBean.getAdditionalinfo() != null) {
                        mWaitistResponseBean.setWaitlistPosition(Integer.parseInt(waitListMqttResponseBean.getAdditionalinfo().getWaitlistPosition()));

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadTImerPageData(mWaitistResponseBean, false);
                            }
                        });
                    }
                    break;


            }
        }

    }

    @Override
    public void onError(Object error) {
        // Only ErrorBean errors with the two codes below produce UI; any other error is not acted
        // on here.
        if (error instanceof ErrorBean) {

            switch (((ErrorBean) error).getError_code()) {
                // Shows a non-cancelable sheet whose only action returns to the landing or home
                // screen, depending on the container type.
                case "WB003":
                    //wailist already conv
                    BookingErrorBottomSheet errorBottomSheet = new BookingErrorBottomSheet();
                    errorBottomSheet.hideCancelButton();

                    errorBottomSheet.setTitle(getString(R.string.waitlist_already_conv_header));
                    errorBottomSheet.setSubTitle(getString(R.string.waitlist_already_conv_message));
                    errorBottomSheet.setCancelable(false);
                    errorBottomSheet.setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
                            if (mMasterFragment instanceof HomeMasterFragment) {
                                //opened from the home section
                                errorBottomSheet.dismiss();
                                ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                            } else if (mMasterFragment instanceof FindMasterFragment) {
                                //opened from the find section
                                errorBottomSheet.dismiss();
                                ((QupHomeActivity) getActivity()).navigateToHome();
                            }


                        }
                    });
                    errorBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");

                    break;


                // Same flow as above, with the sheet titled from waitlist_cannot_conv_header.
                case "WB004":

                    BookingErrorBottomSheet errorNotConvBottomSheet = new BookingErrorBottomSheet();
                    errorNotConvBottomSheet.hideCancelButton();

                    errorNotConvBottomSheet.setTitle(getString(R.string.waitlist_cannot_conv_header));
                    errorNotConvBottomSheet.setSubTitle(getString(R.string.waitlist_cannot_conv_message));
                    errorNotConvBottomSheet.setCancelable(false);
                    errorNotConvBottomSheet.setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
                            if (mMasterFragment instanceof HomeMasterFragment) {
                                //opened from the home section
                                errorNotConvBottomSheet.dismiss();
                                ((HomeMasterFragment) mMasterFragment).navigateToLanding();
                            } else if (mMasterFragment instanceof FindMasterFragment) {
                                //opened from the find section
                                errorNotConvBottomSheet.dismiss();
                                ((QupHomeActivity) getActivity()).navigateToHome();
                            }

                        }
                    });
                    errorNotConvBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
            }
        }
    }

    private void showAddressSheet() {
        // Does nothing until a record with an entity id has loaded.
        if (mWaitistResponseBean != null && mWaitistResponseBean.getEntityId() != null) {

            DoctorEntityAddressBottomSheetFragment doctorEntityAddressBottomSheetFragment = new DoctorEntityAddressBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("payload", mWaitistResponseBean.getEntityId());
            doctorEntityAddressBottomSheetFragment.setArguments(bundle);

            doctorEntityAddressBottomSheetFragment.show(getChildFragmentManager(), "DoctorEntityAddressBottomSheetFragment");
        }

    }

    /**
     * <pre>
     *     gets the contact details of the entity
     * </pre>
     */
    private void getContactDetails() {
        // Sends the entity id as a one-element array. The reply reaches onSuccess as a list of
        // EntityContactBean, which opens the contact sheet.
        if (mWaitistResponseBean != null && mWaitistResponseBean.getEntityId() != null) {
            QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            BookingService bookingService = networkManager.getBaseAdapter(getActivity()).create(BookingService.class);

            bookingService.getEntityContactDetails(new String[]{mWaitistResponseBean.getEntityId()}, networkManager);
        }
    }

    /**
     * <pre>
     *     shows the leave/instruction notes for the user
     * </pre>
     */
    private void showNotes() {
        // Tapping before the notes response arrives opens nothing.
        if (mBookingNotesBean != null) {
            DoctorNotesBottomSheet doctorNotesBottomSheet = new DoctorNotesBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", mBookingNotesBean);
            doctorNotesBottomSheet.setArguments(bundle);
            doctorNotesBottomSheet.setCancelable(true);

            doctorNotesBottomSheet.show(getChildFragmentManager(), "DoctorNotesBottomSheet");
        }

    }


    /**
     * <p> launches the mqtt subscription for the current slot</p>
     */
    private void updatePatientSlotSubscriptionTopic() {
        if (mWaitistResponseBean != null) {

            // The topic built here is the one onMessageReceived matches against the current slot
            // id.
            mMqttPatientEventManager.subscribeToTopic("waitlist-event/" + mWaitistResponseBean.getDailyBookingSlotId());
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // After disconnecting, isConnected is false, so the next onResume reconnects and
        // subscribes again.
        if (mMqttPatientEventManager != null && mMqttPatientEventManager.isConnected) {
            mMqttPatientEventManager.disconnect();

        }

    }


}

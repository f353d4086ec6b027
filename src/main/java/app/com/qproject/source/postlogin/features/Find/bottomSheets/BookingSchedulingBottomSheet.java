/*
 * Bottom sheet where the user picks a family member and a checkup type for an already chosen queue
 * slot. It then either books the slot, joins a waitlist, or hands a prepared booking request to
 * the prepaid payment screen. Setup reads the fragment arguments and the family members cached in
 * the local database. The adapter selection callbacks fill ID and bean pairs that onClick checks
 * before any request is built. Each request gets its own network manager whose
 * GenericResponseHandler reports back to onSuccess or onError here, which branch on the response
 * type. Navigation goes through the host fragment captured in onResume, so the sheet must be
 * resumed before any click or response arrives.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.Interface.GetDoctorServieInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.BookingCheckupTypeAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.BookingFamilyMemberAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateBookingRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.BookAppoinmentBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingAggregateResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeListBean;
import app.com.qproject.source.postlogin.features.Find.bean.JoinWaitlistResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.WaitlistAppoinmentBean;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingConfirmationFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.prepaid_booking.PrepaidBookingFragment;
import app.com.qproject.source.postlogin.features.prepaid_booking.bean.PrepaidBookingQueueMappingOutputBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, network callback, family member selection listener and checkup
 * selection listener. All views are bound by ButterKnife in onCreateView and released in
 * onDestroy.
 */
public class BookingSchedulingBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener, NetworkResponseHandler, BookingFamilyMemberAdapter.FamilyMemberSelectionListner, BookingCheckupTypeAdapter.CheckupSelectionListner {

    @BindView(R.id.member_name_title)
    TextView mFamilyHeaderText;

    @BindView(R.id.add_family_member_button)
    TextView mAddFamilyMemberButton;

    @BindView(R.id.checkup_type_header)
    RelativeLayout mCheckUpTypeHeader;

    @BindView(R.id.checkup_type_title)
    TextView mCheckupHeaderText;

    @BindView(R.id.family_member_header)
    RelativeLayout mFamilyMemberHedear;

    @BindView(R.id.family_member_list)
    RecyclerView mFamilyMemberList;

    @BindView(R.id.checkup_type_list)
    RecyclerView mCheckupList;

    @BindView(R.id.checkup_type_chevron)
    ImageView mCheckupTypeChevron;

    @BindView(R.id.checkup_name)
    TextView mCheckupName;

    @BindView(R.id.checkup_details)
    TextView mCheckupTimeDetails;

    @BindView(R.id.book_now)
    Button mBookNow;

    /**
     * Overlay shown while the family list is reloading. onClick treats its visibility as a lock:
     * booking is refused with a toast until it is GONE again.
     */
    @BindView(R.id.loading_layout)
    ConstraintLayout loading_layout;

    @BindView(R.id.btn_booking)
    LinearLayout btn_booking;

    @BindView(R.id.tv_min_value)
    TextView tv_min_value;

    /**
     * Container for the "can't see your member? refresh" prompt. It is hidden once a refreshed
     * member list has been stored.
     */
    @BindView(R.id.lv_refresh_family_member)
    LinearLayout lv_refresh_family_member;

    @BindView(R.id.btn_load_family)
    TextView btn_load_family;

    /**
     * Prepaid queue mapping, read from the "prepaid payload" argument only when the prepaid flag
     * is set. It supplies the minimum amount label and is forwarded unchanged to the payment
     * screen.
     */
    private PrepaidBookingQueueMappingOutputBean bean;
    private BookingFamilyMemberAdapter mFamilyMemberAdapter;
    private BookingCheckupTypeAdapter mCheckupTypeAdapter;
    private AggregateDoctorDataResponse mAggregateDoctorUserData;
    private AggregateEntityDataResponse mAggregateEntityUserData;
    private View mParentView;
    private Unbinder unbinder;
    /**
     * Null means no member is chosen yet. It is set only by onFamilyMemberSelected and reset to
     * null after a family list refresh, so the user must pick again after reloading.
     */
    private String SELETED_FAMILY_MEMBER_ID = null;
    /**
     * Null means no checkup is chosen. It is filled automatically when exactly one checkup type
     * exists, otherwise by onCheckupSelected.
     */
    private String SELETED_CHECKUP_ID = null;
    /**
     * Taken from the host activity in onResume. Every navigation and error sound in this sheet
     * goes through it.
     */
    private MasterFragment mMasterFragment;
    private ArrayList<MyFamilyListResponseBean> mFamilyMemberDataList;
    /**
     * Local copy of the checkup types passed in the "checkup_type" argument. It stays empty when
     * that argument is missing or of another type.
     */
    private ArrayList<CheckupTypeBean> checkupTypeBeans = new ArrayList<>();
    /**
     * Kept in step with the member ID field by onFamilyMemberSelected. The request builders read
     * the member's mobile number, names and relation from it.
     */
    private MyFamilyListResponseBean mSelectedFamilyMember;
    /**
     * Checkup whose name, ID and average duration go into the request. It is set alongside the
     * checkup ID field.
     */
    private CheckupTypeBean mCheckupSelectedBean;
    private SubscriptionBean mSubscriptionBean;
    private String mPrimeAplicability;
    /**
     * Filled only in loadPrepaidBookingPaymentScreen, from the doctor info of whichever payload
     * type was passed.
     */
    private String doctorId, doctorName;
    /**
     * Date and time text from the "payloadnew" argument, shown under the checkup name.
     */
    private String mSlotDateTime;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the dialog supplies the container. Binding must happen
        // before initUiComponents touches any view field.
        mParentView = inflater.inflate(R.layout.booking_scheduling_bottom_sheet, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    /**
     * Requires non-null arguments, since every read here calls getArguments() without a check.
     * Wires the click handlers, loads the payloads, sets up prepaid labels and fills both pickers.
     */
    private void initUiComponents() {
        mBookNow.setOnClickListener(this);
        btn_booking.setOnClickListener(this);
        mFamilyMemberHedear.setOnClickListener(this);
        mCheckUpTypeHeader.setOnClickListener(this);
        mAddFamilyMemberButton.setOnClickListener(this);

        // The instanceof check also rejects a missing value, so an absent "checkup_type" simply
        // leaves the list empty.
        if (getArguments().getSerializable("checkup_type") instanceof CheckupTypeListBean) {
            CheckupTypeListBean bean = (CheckupTypeListBean) getArguments().getSerializable("checkup_type");
            checkupTypeBeans.clear();
            checkupTypeBeans.addAll(bean.getCheckupTypeBeans());
        }

        // Exactly one of the two aggregate fields is assigned here. checkifWehaveCustomSlot relies
        // on that to decide which slot data to inspect.
        if (getArguments().getSerializable("payload") instanceof AggregateDoctorDataResponse) {
            mAggregateDoctorUserData = (AggregateDoctorDataResponse) getArguments().getSerializable("payload");
        } else {
            mAggregateEntityUserData = (AggregateEntityDataResponse) getArguments().getSerializable("payload");
        }
        // The overlay starts hidden so booking is allowed immediately. It reappears only while
        // getMemberList is running.
        loading_layout.setVisibility(View.GONE);
        setRefreshClickable();

        // The get() null check treats an absent key the same as false. Prepaid mode then shows the
        // minimum payable amount appended to its label.
        if (getArguments().get("has prepaid booking") != null && getArguments().getBoolean("has prepaid booking")) {
            mBookNow.setText(R.string.proceed_to_prepaid_booking);
            bean = (PrepaidBookingQueueMappingOutputBean) getArguments().getSerializable("prepaid payload");
            tv_min_value.setVisibility(View.VISIBLE);
            tv_min_value.setText(getString(R.string.prepaid_min_ammount) + bean.getMinAmountToBePaid());
            mBookNow.setText(requireContext().getString(R.string.next));
        }

        mSlotDateTime = getArguments().getString("payloadnew");
        mSubscriptionBean = DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        mSlotDateTime = getArguments().getString("payloadnew");
        ArrayList<MyFamilyListResponseBean> mSortedList = new ArrayList<>();
        MyFamilyListResponseBean myFamilyListResponseBean;
        // Builds the member grid from the locally stored family members in database order. The
        // first one is flagged as selected for display only, because the member ID field stays
        // null until the adapter reports a selection. An empty table yields an empty grid.
        List<MyFamilyListResponseBean> familyMembers = QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        for (int j = 0; familyMembers.size() > j; j++) {
            myFamilyListResponseBean = familyMembers.get(j);
            if (j == 0) {
                myFamilyListResponseBean.setSelected(true);
            }
            mSortedList.add(j, myFamilyListResponseBean);
        }
        mFamilyMemberAdapter = new BookingFamilyMemberAdapter(this, mSortedList, getResources(), true, getContext());
        // Three columns per row, so for example seven members fill rows of 3, 3 and 1.
        mFamilyMemberList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mFamilyMemberList.setAdapter(mFamilyMemberAdapter);

        // With zero checkup types nothing is shown and the checkup ID stays null, so a booking
        // attempt stops at the "please select checkup" message.
        if (checkupTypeBeans.size() > 0) {
            // The label shows the single checkup's name, or a generic "book checkup" prompt when
            // there are several to choose from.
            String checkupText = checkupTypeBeans.size() == 1 ? checkupTypeBeans.get(0).getName() : getResources().getString(R.string.book_checkup);
            mCheckupName.setText(checkupText);
            mCheckupTimeDetails.setText(mSlotDateTime);

            // A single checkup type is selected automatically and its picker hidden, so only the
            // member choice is left to the user.
            if (checkupTypeBeans.size() == 1) {
                SELETED_CHECKUP_ID = checkupTypeBeans.get(0).getCheckUpTypeId();
                mCheckupHeaderText.setText(checkupTypeBeans.get(0).getName());
                mCheckUpTypeHeader.setVisibility(View.GONE);
                mCheckupList.setVisibility(View.GONE);
                mCheckupName.setText(checkupTypeBeans.get(0).getName());
                mCheckupSelectedBean = checkupTypeBeans.get(0);
                mFamilyMemberHedear.setOnClickListener(null);
            } else if (checkupTypeBeans.size() > 1) {
                mCheckupTypeAdapter = new BookingCheckupTypeAdapter(this, checkupTypeBeans, getResources(), getContext());
                mCheckupList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                mCheckupList.setAdapter(mCheckupTypeAdapter);
                mCheckupList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Makes only the "just refresh" part of the prompt tappable. That text must occur inside the
     * main prompt string; otherwise indexOf returns -1 and setSpan throws.
     */
    private void setRefreshClickable() {
        String terms = requireContext().getString(R.string.cant_see_refresh_main_text);
        SpannableString ss = new SpannableString(terms);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Replacing the spanned text with the plain resource string removes the clickable
                // span, so the link cannot be tapped again during a reload.
                btn_load_family.setText(R.string.cant_see_refresh_main_text);
                getMemberList();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drawn as coloured text without the default link underline.
                ds.setUnderlineText(false);
                ds.setColor(getContext().getResources().getColor(R.color.home_bg_color_rd));
            }
        };

        String clickSpan = requireContext().getString(R.string.just_refresh_text);
        int startSpanClick = terms.indexOf(clickSpan);
        ss.setSpan(clickableSpan, startSpanClick, startSpanClick + clickSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        btn_load_family.setText(ss);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without it
        // the span would not react.
        btn_load_family.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is QupHomeActivity; any other host throws on the cast.
        mMasterFragment = (((QupHomeActivity) getActivity())).getCurrentFragment();
        // Clears any highlighted checkup type each time the sheet comes back to the foreground.
        if (mCheckupTypeAdapter != null)
            mCheckupTypeAdapter.resetAllViews();
    }

    /**
     * Shows the loading overlay, which blocks booking, then fetches all members for the cached
     * mobile number. The result returns through onSuccess, or through onError, which hides the
     * overlay again.
     */
    private void getMemberList() {
        loading_layout.setVisibility(View.VISIBLE);
        String mMobileNumber = DataCacheManager.getInstance(getContext()).getData("mobile_number");
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getContext()));
        GetMemberServiceInterface getMemberServiceInterface = networkManager
                .getBaseAdapter(getContext()).create(GetMemberServiceInterface.class);
        getMemberServiceInterface.getAllMemberList(mMobileNumber, networkManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null. This is why onError checks the loading
        // overlay for null before touching it.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Both the "book now" button and the booking container lead into the same flow.
        switch (view.getId()) {
            case R.id.add_family_member_button:
                mMasterFragment.loadFragment(new AddFamilyMemberFragment(), true);
                dismiss();
                break;
            case R.id.book_now:
            case R.id.btn_booking:
                // Checks run in order: no reload in progress, a member chosen, a checkup chosen.
                // Only then is the kind of request chosen.
                if (loading_layout.getVisibility() == View.GONE) {
                    if (SELETED_FAMILY_MEMBER_ID == null)
                        Utils.showSnackBarNotificationError(requireContext().getString(R.string.please_select_member), getDialog().getWindow().getDecorView());
                    else {
                        if (SELETED_CHECKUP_ID == null)
                            Utils.showSnackBarNotificationError(requireContext().getString(R.string.please_select_checkup), getDialog().getWindow().getDecorView());
                        else {
                            // The waitlist flag wins over prepaid and custom. Otherwise the button
                            // is disabled and hidden before the request so a second tap cannot
                            // start another one.
                            if (!getArguments().getBoolean("is_data_for_waitlist")) {
                                mBookNow.setEnabled(false);
                                mBookNow.setVisibility(View.GONE);
                                // The two flags give four routes. Plain slots book directly and
                                // custom slots use the custom endpoint. Prepaid slots skip the
                                // network and open the payment screen with the request already
                                // built.
                                if (!getArguments().getBoolean("has prepaid booking")) {
                                    if (!checkifWehaveCustomSlot()) {
                                        makeCallForBooking();
                                    } else {
                                        makeCallForCustomBooking();
                                    }
                                } else {
                                    if (!checkifWehaveCustomSlot()) {
                                        prepaidNormalBooking();
                                    } else {
                                        prepaidCustomBooking();
                                    }
                                }
                            } else {
                                makeCallForWaitlist();
                            }
                        }
                    }
                } else
                    Toast.makeText(getContext(), "Loading family member list\nplease wait", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // A slot without slot details is a custom slot
    private boolean checkifWehaveCustomSlot() {
        // Returns false when neither payload was set, for example when the "payload" argument was
        // missing and the cast produced null.
        if (mAggregateDoctorUserData != null) {
            return mAggregateDoctorUserData.getSelectedQueueSlotData().getSlotDetails() == null;
        } else if (mAggregateEntityUserData != null) {
            return mAggregateEntityUserData.getSelectedQueueSlotData().getSlotDetails() == null;
        }
        return false;
    }

    /**
     * Builds the booking request from the selected member, the cached parent mobile number and
     * user ID, and the slot ID from the "coming_from_payload" argument. It needs both
     * mSelectedFamilyMember and mCheckupSelectedBean to be set, which onClick ensures through the
     * ID fields.
     */
    private void makeCallForBooking() {
        String mMobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String mUserQupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface mGetDoctorServieInterface = networkManager
                .getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        BookAppoinmentBean mBookAppoinmentBean = new BookAppoinmentBean();
        mBookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        mBookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        mBookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        mBookAppoinmentBean.setParentPatientId(mUserQupId);
        mBookAppoinmentBean.setParentPatientMobileNumber(mMobileNumber);
        mBookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        mBookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        mBookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());
        mBookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        mBookAppoinmentBean.setActivePrimeUser(true);
        mBookAppoinmentBean.setPrimeApplicabilityForBooking(mPrimeAplicability);

        BookAppoinmentBean.CheckupTypeRequest mCheckupRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        mCheckupRequest.setName(mCheckupSelectedBean.getName());
        mCheckupRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        // The average duration is turned into text by concatenation, so 300 seconds becomes "300".
        mCheckupRequest.setAverageCheckUpTimeInSeconds("" + mCheckupSelectedBean.getAverageCheckUpTimeInSeconds());

        mBookAppoinmentBean.setCheckUpType(mCheckupRequest);
        mBookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        // A successful booking is reported as a null response, which onSuccess turns into the
        // confirmation screen.
        mGetDoctorServieInterface.bookAppoinment(mBookAppoinmentBean, networkManager);
    }

    /**
     * Same request body as makeCallForBooking. The only difference is the custom booking endpoint,
     * used when the selected slot has no slot details.
     */
    private void makeCallForCustomBooking() {
        String mMobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String mUserQupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface mGetDoctorServieInterface = networkManager
                .getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        BookAppoinmentBean mBookAppoinmentBean = new BookAppoinmentBean();
        mBookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        mBookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        mBookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        mBookAppoinmentBean.setParentPatientId(mUserQupId);
        mBookAppoinmentBean.setParentPatientMobileNumber(mMobileNumber);
        mBookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        mBookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        mBookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());
        mBookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        mBookAppoinmentBean.setActivePrimeUser(true);
        mBookAppoinmentBean.setPrimeApplicabilityForBooking(mPrimeAplicability);

        BookAppoinmentBean.CheckupTypeRequest mCheckupRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        mCheckupRequest.setName(mCheckupSelectedBean.getName());
        mCheckupRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        mCheckupRequest.setAverageCheckUpTimeInSeconds("" + mCheckupSelectedBean.getAverageCheckUpTimeInSeconds());

        mBookAppoinmentBean.setCheckUpType(mCheckupRequest);
        mBookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        mGetDoctorServieInterface.bookCustomAppoinment(mBookAppoinmentBean, networkManager);
    }

    /**
     * Waitlist variant of the request. It uses WaitlistAppoinmentBean and sets no prime flags.
     * onSuccess answers it with the waitlist timer screen.
     */
    private void makeCallForWaitlist() {
        String mMobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String mUserQupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface mGetDoctorServieInterface = networkManager
                .getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        WaitlistAppoinmentBean mBookAppoinmentBean = new WaitlistAppoinmentBean();
        mBookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        mBookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        mBookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        mBookAppoinmentBean.setParentPatientId(mUserQupId);
        mBookAppoinmentBean.setParentPatientMobileNumber(mMobileNumber);
        mBookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        mBookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        mBookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());
        mBookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");

        WaitlistAppoinmentBean.CheckupTypeRequest mCheckupRequest = new WaitlistAppoinmentBean().new CheckupTypeRequest();
        mCheckupRequest.setName(mCheckupSelectedBean.getName());
        mCheckupRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        mCheckupRequest.setAverageCheckUpTimeInSeconds("" + mCheckupSelectedBean.getAverageCheckUpTimeInSeconds());

        mBookAppoinmentBean.setCheckUpType(mCheckupRequest);
        mBookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        mGetDoctorServieInterface.getWaitlistBooking(mBookAppoinmentBean, networkManager);
    }

    private void getaggregatedData() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorServiceInterface = networkManager
                .getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        AggregateBookingRequestBean mActivePrimeUserBean = new AggregateBookingRequestBean();
        mActivePrimeUserBean.setActivePrimeUser(true);
        mActivePrimeUserBean.setAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        mActivePrimeUserBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        if (mAggregateDoctorUserData != null) {
            mActivePrimeUserBean.setEntityCity(mAggregateDoctorUserData.getEntityInfo().getEntityCity().trim());
            mActivePrimeUserBean.setParentBookingQueueId(mAggregateDoctorUserData.getSelectedQueueSlotData().getParentBookingQueueId());
            if (mAggregateDoctorUserData.getSelectedQueueSlotData().getSlotDetails() != null) {
                mFindDoctorServiceInterface.getBookingDetailsAggregateData(mActivePrimeUserBean, networkManager);
            } else {
                mFindDoctorServiceInterface.getCustomBookingDetailsAggregateData(mActivePrimeUserBean, networkManager);
            }
        } else {
            mActivePrimeUserBean.setEntityCity(mAggregateEntityUserData.getEntityInfo().getEntityCity().trim());
            mActivePrimeUserBean.setParentBookingQueueId(mAggregateEntityUserData.getSelectedQueueSlotData().getParentBookingQueueId());
            if (!mAggregateEntityUserData.isCustomBooking()) {
                mFindDoctorServiceInterface.getBookingDetailsAggregateData(mActivePrimeUserBean, networkManager);
            } else {
                mFindDoctorServiceInterface.getCustomBookingDetailsAggregateData(mActivePrimeUserBean, networkManager);
            }
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The element check is needed because generics are erased: any ArrayList passes
        // instanceof. An empty list changes nothing here.
        if (getContext() != null && responseBean instanceof ArrayList) {
            ArrayList<MyFamilyListResponseBean> familyMembersList = (ArrayList<MyFamilyListResponseBean>) responseBean;
            if (familyMembersList.size() > 0) {
                if (familyMembersList.get(0) instanceof MyFamilyListResponseBean) {

                    // The stored members are wiped and replaced with the server list, then read
                    // back so that topic subscription and the adapter use the saved rows.
                    QUPDatabase.getAppDatabase(getContext()).familyMemberDao().deleteall();
                    QUPDatabase.getAppDatabase(getContext()).familyMemberDao().insertAll(familyMembersList);
                    List<MyFamilyListResponseBean> mSavedFamilyMember = QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
                    for (MyFamilyListResponseBean subMember : mSavedFamilyMember) {
                        // Members without an ID get no subscriptions. Those with one subscribe to
                        // a push topic made of the app ID string plus their member ID, and to a
                        // second one with their email when it is non-empty.
                        if (subMember.getFamilyMemberId() != null) {
                            FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + subMember.getFamilyMemberId());
                            if (subMember.getEmailId() != null && subMember.getEmailId().length() > 0)
                                FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + subMember.getEmailId());
                        }
                    }
                    Toast.makeText(getContext(), "Family members list updated", Toast.LENGTH_SHORT).show();
                    // Clears the member choice because the adapter's list is being replaced. The
                    // user has to pick a member again before booking.
                    SELETED_FAMILY_MEMBER_ID = null;
                    mFamilyMemberAdapter.updateAdd(QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers());
                    mFamilyMemberAdapter.notifyDataSetChanged();
                    loading_layout.setVisibility(View.GONE);
                    lv_refresh_family_member.setVisibility(View.GONE);
                }
            }
        }
        if (getContext() != null && responseBean instanceof BookingAggregateResponseBean) {
            ArrayList<CheckupTypeBean> checkups = new ArrayList<>((ArrayList<CheckupTypeBean>) responseBean);
            String checkupText = checkups.size() == 1 ? checkups.get(0).getName() : getResources().getString(R.string.book_checkup);
            mCheckupName.setText(checkupText);
            mCheckupTimeDetails.setText(mSlotDateTime);
            if (checkups.size() == 1) {
                SELETED_CHECKUP_ID = checkups.get(0).getCheckUpTypeId();
                mCheckupHeaderText.setText(checkups.get(0).getName());
                mCheckUpTypeHeader.setVisibility(View.GONE);
                mCheckupList.setVisibility(View.GONE);
                mCheckupName.setText(checkups.get(0).getName());
                mCheckupSelectedBean = checkups.get(0);
                mFamilyMemberHedear.setOnClickListener(null);
            } else if (checkups.size() > 1) {
                mCheckupTypeAdapter = new BookingCheckupTypeAdapter(this, (ArrayList<CheckupTypeBean>) responseBean, getResources(), getContext());
                mCheckupList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                mCheckupList.setAdapter(mCheckupTypeAdapter);
                mCheckupList.setVisibility(View.VISIBLE);
            }
        } else if (responseBean == null) {
            dismiss();
            if (!getArguments().getBoolean("has prepaid booking")) {
                BookingConfirmationFragment fragment = new BookingConfirmationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_qup_id", SELETED_FAMILY_MEMBER_ID);
                bundle.putString("coming_from_payload", getArguments().getString("coming_from_payload"));
                bundle.putBoolean("booking_slot_time", getArguments().getBoolean("booking_slot_time"));
                bundle.putBoolean("flag_is_custom_booking", checkifWehaveCustomSlot());
                fragment.setArguments(bundle);
                mMasterFragment.loadFragment(fragment, true);
            }
        } else if (getContext() != null && responseBean instanceof JoinWaitlistResponseBean) {
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("payload", ((JoinWaitlistResponseBean) responseBean).getWaitlistRequestId());
            WaitlistTimerFragment fragment = new WaitlistTimerFragment();
            fragment.setArguments(bundle);
            mMasterFragment.loadFragment(fragment, true);
        }
    }

    /**
     * Builds the same request as makeCallForBooking but sends nothing. The request goes to the
     * prepaid payment screen to submit after payment.
     */
    private void prepaidNormalBooking() {
        String mMobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String mUserQupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetDoctorServieInterface mGetDoctorServieInterface = networkManager
                .getBaseAdapter(getActivity()).create(GetDoctorServieInterface.class);
        BookAppoinmentBean mBookAppoinmentBean = new BookAppoinmentBean();
        mBookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        mBookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        mBookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        mBookAppoinmentBean.setParentPatientId(mUserQupId);
        mBookAppoinmentBean.setParentPatientMobileNumber(mMobileNumber);
        mBookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        mBookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        mBookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());
        mBookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        mBookAppoinmentBean.setActivePrimeUser(true);
        mBookAppoinmentBean.setPrimeApplicabilityForBooking(mPrimeAplicability);

        BookAppoinmentBean.CheckupTypeRequest mCheckupRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        mCheckupRequest.setName(mCheckupSelectedBean.getName());
        mCheckupRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        mCheckupRequest.setAverageCheckUpTimeInSeconds("" + mCheckupSelectedBean.getAverageCheckUpTimeInSeconds());

        mBookAppoinmentBean.setCheckUpType(mCheckupRequest);
        mBookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        loadPrepaidBookingPaymentScreen(mBookAppoinmentBean);
    }

    /**
     * Prepaid path for custom slots. It builds the same request; the custom nature reaches the
     * next screen through the custom slot flag set in loadPrepaidBookingPaymentScreen.
     */
    private void prepaidCustomBooking() {
        String mMobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        String mUserQupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        BookAppoinmentBean mBookAppoinmentBean = new BookAppoinmentBean();
        mBookAppoinmentBean.setBookedFamilyMemberId(SELETED_FAMILY_MEMBER_ID);
        mBookAppoinmentBean.setBookedFamilyMemberMobileNumber(mSelectedFamilyMember.getMobileNumber());
        mBookAppoinmentBean.setDailyBookingSlotId(getArguments().getString("coming_from_payload"));
        mBookAppoinmentBean.setParentPatientId(mUserQupId);
        mBookAppoinmentBean.setParentPatientMobileNumber(mMobileNumber);
        mBookAppoinmentBean.setRelationName(mSelectedFamilyMember.getRelationInfo().getRelationName());
        mBookAppoinmentBean.setBookedFamilyMemberFirstName(mSelectedFamilyMember.getFirstName());
        mBookAppoinmentBean.setBookedFamilyMemberLastName(mSelectedFamilyMember.getLastName());
        mBookAppoinmentBean.setBookingInitiatedThrough("THROUGH_APP");
        mBookAppoinmentBean.setActivePrimeUser(true);
        mBookAppoinmentBean.setPrimeApplicabilityForBooking(mPrimeAplicability);

        BookAppoinmentBean.CheckupTypeRequest mCheckupRequest = new BookAppoinmentBean().new CheckupTypeRequest();
        mCheckupRequest.setName(mCheckupSelectedBean.getName());
        mCheckupRequest.setCheckUpTypeId(mCheckupSelectedBean.getCheckUpTypeId());
        mCheckupRequest.setAverageCheckUpTimeInSeconds("" + mCheckupSelectedBean.getAverageCheckUpTimeInSeconds());

        mBookAppoinmentBean.setCheckUpType(mCheckupRequest);
        mBookAppoinmentBean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        loadPrepaidBookingPaymentScreen(mBookAppoinmentBean);
    }

    /**
     * Re-reads the payload to get the doctor's ID and full name from whichever aggregate type was
     * passed. It then bundles them with the prepared request, the prepaid mapping and the patient
     * name for PrepaidBookingFragment.
     */
    private void loadPrepaidBookingPaymentScreen(BookAppoinmentBean bookAppoinmentBean) {
        if (getArguments().getSerializable("payload") instanceof AggregateDoctorDataResponse) {
            mAggregateDoctorUserData = (AggregateDoctorDataResponse) getArguments().getSerializable("payload");
            doctorId = mAggregateDoctorUserData.getDoctorInfo().getDoctorId();
            doctorName = mAggregateDoctorUserData.getDoctorInfo().getDoctorFullName();
        } else {
            mAggregateEntityUserData = (AggregateEntityDataResponse) getArguments().getSerializable("payload");
            doctorId = mAggregateEntityUserData.getDoctorInfo().getDoctorId();
            doctorName = mAggregateEntityUserData.getDoctorInfo().getDoctorFullName();
        }


        Bundle bundle = new Bundle();
        bundle.putString("user_qup_id", SELETED_FAMILY_MEMBER_ID);
        bundle.putString("coming_from_payload", getArguments().getString("coming_from_payload"));
        bundle.putBoolean("booking_slot_time", getArguments().getBoolean("booking_slot_time"));
        bundle.putBoolean("flag_is_custom_booking", checkifWehaveCustomSlot());
        bundle.putSerializable("prepaid payload", bean);
        bundle.putSerializable("prepaid booking payload", bookAppoinmentBean);
        bundle.putString("doctorId", doctorId);
        bundle.putString("doctorName", doctorName);
        // The patient name is the first and last name joined with a single space.
        bundle.putString("patientName", mSelectedFamilyMember.getFirstName() + " " + mSelectedFamilyMember.getLastName());

        PrepaidBookingFragment fragment = new PrepaidBookingFragment();
        fragment.setArguments(bundle);
        // The payment screen is loaded through the host fragment before the sheet dismisses
        // itself.
        mMasterFragment.loadFragment(fragment, true);
        dismiss();
    }

    @Override
    public void onError(Object errorBean) {
        if (loading_layout != null)
            loading_layout.setVisibility(View.GONE);
        if (errorBean instanceof ErrorBean) {
            // Only four error codes get a dialog: PB001 slot full and PB007 booking already
            // exists, each with a sound, and WB001 already waitlisted and WB002 waitlist full. Any
            // other code just ends the loading state.
            switch (((ErrorBean) errorBean).getError_code()) {
                case "PB001":
                    // The sound is played only while the host fragment is still attached.
                    if (mMasterFragment.isAdded()) {
                        mMasterFragment.playBookingFullSound();
                    }
                    BookingErrorBottomSheet bottomSheet1 = new BookingErrorBottomSheet();
                    bottomSheet1.setTitle(requireContext().getString(R.string.booking_failed));
                    bottomSheet1.setSubTitle(requireContext().getString(R.string.slotAlreadyFull));
                    bottomSheet1.hideCancelButton();
                    // The error sheet is shown with this sheet's child fragment manager, so it
                    // belongs to this sheet.
                    bottomSheet1.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
                case "PB007":
                    if (mMasterFragment.isAdded()) {
                        mMasterFragment.playBookingAlredyExistSound();
                    }
                    BookingErrorBottomSheet bookingErrorBottomSheet = new BookingErrorBottomSheet();
                    bookingErrorBottomSheet.setTitle(requireContext().getString(R.string.booking_failed));
                    bookingErrorBottomSheet.setSubTitle(requireContext().getString(R.string.bookingExist));
                    bookingErrorBottomSheet.hideCancelButton();
                    bookingErrorBottomSheet.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
                case "WB001":
                    BookingErrorBottomSheet bookingErrorBottomSheet1 = new BookingErrorBottomSheet();
                    bookingErrorBottomSheet1.setTitle(requireContext().getString(R.string.waitlist_error_title));
                    bookingErrorBottomSheet1.setSubTitle(requireContext().getString(R.string.waitlist_exist));
                    bookingErrorBottomSheet1.hideCancelButton();
                    bookingErrorBottomSheet1.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
                case "WB002":
                    BookingErrorBottomSheet bookingErrorBottomSheet2 = new BookingErrorBottomSheet();
                    bookingErrorBottomSheet2.setTitle(requireContext().getString(R.string.waitlist_error_title));
                    bookingErrorBottomSheet2.setSubTitle(requireContext().getString(R.string.waitlist_full_message));
                    bookingErrorBottomSheet2.hideCancelButton();
                    bookingErrorBottomSheet2.show(getChildFragmentManager(), "BookingErrorBottomSheet");
                    break;
            }
        }
    }

    @Override
    public void onFamilyMemberSelected(int position) {
        SELETED_FAMILY_MEMBER_ID = mFamilyMemberAdapter.getItem(position).getFamilyMemberId();
        mSelectedFamilyMember = mFamilyMemberAdapter.getItem(position);
        mFamilyHeaderText.setText(mFamilyMemberAdapter.getItem(position).getFirstName() + " " +
                (mFamilyMemberAdapter.getItem(position).getLastName() != null ? mFamilyMemberAdapter.getItem(position).getLastName() : ""));
        canBookingBeEnabled();
    }

    @Override
    public void onGetPrimeClicked(int position) {
        // Closes the sheet before asking the host activity, which must be QupHomeActivity, to open
        // the prime screen.
        dismiss();
        ((QupHomeActivity) getActivity()).navigateToPrime();
    }

    @Override
    public void onCheckupSelected(int position) {
        // Called only when several checkup types were shown, since the adapter exists only in that
        // case.
        SELETED_CHECKUP_ID = mCheckupTypeAdapter.getItem(position).getCheckUpTypeId();
        mCheckupSelectedBean = mCheckupTypeAdapter.getItem(position);
        mCheckupHeaderText.setText(mCheckupTypeAdapter.getItem(position).getName());
        canBookingBeEnabled();
    }

    /**
     * Only enables; nothing here disables the button. It turns blue once both a checkup and a
     * member are chosen, for example after the second of the two selections.
     */
    private void canBookingBeEnabled() {
        if (SELETED_CHECKUP_ID != null && SELETED_FAMILY_MEMBER_ID != null) {
            mBookNow.setEnabled(true);
            mBookNow.setBackground(getResources().getDrawable(R.drawable.blue_rounded_button));
        }

    }
}

/*
 * Builds the profile and family landing screen. It shows the user's own summary line, a horizontal
 * strip of family members, a subscription card, hospital and app helplines, links to terms, FAQ
 * and privacy pages, and a logout action. onCreateView fills the header from the cached profile
 * and requests the app contacts. Each onResume shows members from the local database, then asks
 * the server for the profile, the member list and the clinic contacts. Every network answer comes
 * back into onSuccess or onError and is routed by its runtime type. The contact and email lists
 * filled there are read later by onClick, which opens bottom-sheet dialogs that call back into
 * onCall and oneEmail.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.adapter.MyFamilyMemberListAdapterRD;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.EmailBottomSheetDialog;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.bean.HomeIndiContactResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.UserProfileresponseBean;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.bean.ContactResponseBean;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Acts as its own network callback, member-click listener, view click listener and contact-dialog
 * callback, so all of these paths share the fields below.
 */
public class MyFamilyLandingFragmentRD extends Fragment implements NetworkResponseHandler, FamilyMemberSelectedListener
        , View.OnClickListener, contactInterface {

    /**
     * One Bundle instance is reused for every SelfDetailsFragment this screen opens; each time,
     * its "user_location" and "payload" keys are overwritten before setArguments.
     */
    Bundle bundle = new Bundle();
    LinearLayout editProfile;
    /**
     * Starts as the cached "user_data" profile and is replaced by the server profile in onSuccess;
     * it is passed as "payload" when opening the self-edit screen.
     */
    UserProfileresponseBean mFamilyBean;
    /**
     * Set either from the first element of a network member list or from the first "Self" row
     * found in the database.
     */
    MyFamilyListResponseBean myProfile;
    TextView profile_name;
    private View mParentView;
    /**
     * App-level helpline numbers, taken from the contact entry whose name matches "call" ignoring
     * case.
     */
    private ArrayList<String> app_contacts;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private RecyclerView mRecycleView;
    private MyFamilyMemberListAdapterRD memberListAdapter;
    /**
     * True while a member-list request is outstanding; onResume skips a new request while it is
     * set, and every list answer or error clears it.
     */
    private boolean isGetListFired = false;
    private boolean isSubscriptionMeFired = false;
    /**
     * Looked up by tag on each onResume and used for all navigation from this screen, so member
     * and edit actions depend on onResume having run.
     */
    private MyFamilyMasterFragment mMasterFragment;
    /**
     * Set by the edit-profile click and cleared as soon as the edit navigation is attempted.
     */
    private boolean isEditFired = false;
    /**
     * Last number picked in a contact dialog, read by the no-argument onCall.
     */
    private String mNumber = null;
    private String Location = "";
    private final int CALL_REQUEST_CODE = 912;
    TextView contactUs;
    ImageView contactUse;
    TextView termConditions;
    ImageView faqs;
    ImageView emailUs;
    LinearLayout mLogout;
    /**
     * Hospital helpline numbers and emails, replaced when the clinic contact answer arrives. They
     * are created empty at setup, so a click before that answer finds size 0 and shows a snackbar.
     */
    ArrayList<String> contacts;
    ArrayList<String> emails;
    TextView app_releated_contact_us;
    TextView mPrivacyPolicy;

    private ArrayList<String> app_emails;
    ImageView appMobileButton;
    ImageView appEmailButton;
    private RelativeLayout mTopGradient;
    private RelativeLayout mBottomGradient;
    TextView statusSubscription;
    TextView mPrimeCardText;
    TextView mSupportText;
    TextView mAboutText;
    TextView editMyProfile;
    TextView mSupportTitle;
    TextView mPrimeCardLabel;
    private CardView mHospitalRelatedHelpline, mQupRelatedHelpline;
    SubscriptionBean subscriptionBean;
    CardView subscribe;
    TextView userInfo;
    /**
     * Shown while the member list is being fetched and hidden by any list answer or by onError.
     */
    ConstraintLayout loading_layout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mParentView = inflater.inflate(R.layout.my_family_landinf_fragment_rd, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    /**
     * The four contact lists are created before anything else, so click handlers never see null
     * lists. Each clickable view registers this fragment, and onClick then tells the views apart
     * by id.
     */
    private void initUIComponents() {
        contacts = new ArrayList<>();
        emails = new ArrayList<>();
        app_contacts = new ArrayList<>();
        app_emails = new ArrayList<>();
        loading_layout = (ConstraintLayout) mParentView.findViewById(R.id.loading_layout);
        statusSubscription = (TextView) mParentView.findViewById(R.id.statusSubscription);
        mPrivacyPolicy = (TextView) mParentView.findViewById(R.id.privacy_policy);
        mPrivacyPolicy.setOnClickListener(this);
        contactUs = (TextView) mParentView.findViewById(R.id.profile_contact_us);
        app_releated_contact_us = (TextView) mParentView.findViewById(R.id.app_releated_contact_us);

        emailUs = (ImageView) mParentView.findViewById(R.id.emailUs);
        emailUs.setOnClickListener(this);
        appMobileButton = (ImageView) mParentView.findViewById(R.id.app_contactUse);
        appEmailButton = (ImageView) mParentView.findViewById(R.id.app_emailUs);

        appMobileButton.setOnClickListener(this);
        appEmailButton.setOnClickListener(this);

        mLogout = (LinearLayout) mParentView.findViewById(R.id.actionLogout);
        mLogout.setOnClickListener(this);

        faqs = (ImageView) mParentView.findViewById(R.id.faqs);
        faqs.setOnClickListener(this);
        contactUse = (ImageView) mParentView.findViewById(R.id.contactUse);
        contactUse.setOnClickListener(this);
        termConditions = (TextView) mParentView.findViewById(R.id.termConditions);
        termConditions.setOnClickListener(this);
        mRecycleView = (RecyclerView) mParentView.findViewById(R.id.profile_member_recycle_view);
        userInfo = (TextView) mParentView.findViewById(R.id.userInfo);
        profile_name = (TextView) mParentView.findViewById(R.id.profile_name);
        editMyProfile = mParentView.findViewById(R.id.editMyProfile);
        editProfile = (LinearLayout) mParentView.findViewById(R.id.editProfile);
        mPrimeCardLabel = mParentView.findViewById(R.id.mPrimeCardLabel);
        mPrimeCardText = mParentView.findViewById(R.id.mPrimeCardText);
        mSupportText = mParentView.findViewById(R.id.mSupportText);
        mSupportTitle = mParentView.findViewById(R.id.mSupportTitle);
        mAboutText = mParentView.findViewById(R.id.mAboutText);
        editProfile.setOnClickListener(this);
        subscribe = (CardView) mParentView.findViewById(R.id.subscribe);
        mTopGradient = mParentView.findViewById(R.id.gradient_top);
        mBottomGradient = mParentView.findViewById(R.id.gradient_bottom);
        subscribe.setOnClickListener(this);
        mQupRelatedHelpline = mParentView.findViewById(R.id.app_helpline_card);
        mHospitalRelatedHelpline = mParentView.findViewById(R.id.hospital_helpline_card);
        mFamilyBean = new UserProfileresponseBean();
        // This replaces the empty bean created just above. The result is checked for null, so the
        // header stays blank until the profile answer arrives.
        mFamilyBean = DataCacheManager.getInstance(getActivity()).getData("user_data", UserProfileresponseBean.class);
        if (mFamilyBean != null) {
            updateSelfDetails();
        }
        // Sent once per view creation, unlike the requests made on every onResume.
        getContactDetails();
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        // Both header areas get their background from Utils.getThemeGradient.
        mTopGradient.setBackground(Utils.getThemeGradient(getContext()));
        mBottomGradient.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onResume() {
        // The cast assumes the host is QupHomeActivity; the title, chevron and menu calls
        // configure that activity's chrome for this screen.
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(requireContext().getString(R.string.my_family));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        ((QupHomeActivity) getActivity()).hideBookNow();
        // The lookup comes first so that mMasterFragment is set before any navigation can start
        // from this screen.
        mMasterFragment = (MyFamilyMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("MyFamilyMasterFragment");
        // The profile is requested on every resume; its answer refreshes the cached ids and the
        // header line.
        loadSelfData();
        // Database members are shown at once, and getMemberList then refreshes them from the
        // server.
        loadFamilyMember();
        // These defaults are set before getMySubcription, which can overwrite the card text for an
        // active subscription.
        mPrimeCardLabel.setText(R.string.rdPrimeSubscription);
        mPrimeCardText.setText(R.string.rsRealTimeQue);
        if (!isSubscriptionMeFired)
            getMySubcription();
        if (!isGetListFired)
            getMemberList();
        mSupportText.setText(R.string.rdWeAreCommitted);
        mAboutText.setText(R.string.rdWeAreCommitted);
        editMyProfile.setText(R.string.rdEdit);
        mSupportTitle.setText(R.string.hospital_related_helpline);
        contactUs.setText(R.string.home_contact_us);
        // Clinic contacts are requested on every resume; the answer controls both helpline cards.
        getIndiClinicContactDetails();
    }

    /**
     * The flag is set before the call so that a second onResume cannot send a duplicate request.
     * The token is the "mobile_number" cached from an earlier profile answer, because the profile
     * request made in the same onResume has not returned yet. The result arrives through
     * GenericResponseHandler in onSuccess or onError.
     */
    private void getMemberList() {
        isGetListFired = true;
        loading_layout.setVisibility(View.VISIBLE);
        String token = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        QupPostLoginNetworkManager mGetMemberListMgr = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mGetMemberListMgr.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class).getAllMemberList(token, mGetMemberListMgr);
    }


    @Override
    public void onSuccess(Object responseBean) {

        // Responses are told apart by runtime type, and list responses by the type of their first
        // element. An empty list is handled by its own branch at the end.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof MyFamilyListResponseBean) {
            // This local name hides the field of the same name; the response list itself is what
            // goes to the adapter.
            ArrayList<MyFamilyListResponseBean> mDataList = (ArrayList<MyFamilyListResponseBean>) responseBean;
            // Clearing this flag lets the next onResume request the member list again; it is
            // also cleared when an empty list or an error arrives.
            this.isGetListFired = false;
            this.mDataList = new ArrayList<>();
            memberListAdapter = new MyFamilyMemberListAdapterRD(mDataList, this, "PROFILE");
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            mRecycleView.setLayoutManager(mLayoutManager);
            mRecycleView.setItemAnimator(new DefaultItemAnimator());
            mRecycleView.setAdapter(memberListAdapter);
            // Takes the first element as the user's own entry, while loadFamilyMember searches for
            // the "Self" relation instead.
            this.myProfile = mDataList.get(0);
            loading_layout.setVisibility(View.GONE);
            // Runs only if an edit was requested while this list was loading. The loop has no
            // break, so the last "Self" match wins. getRelationInfo().getRelationName() must be
            // non-null for each member, since equals is called on it.
            if (isEditFired) {
                isEditFired = false;
                MyFamilyListResponseBean member = null;
                for (MyFamilyListResponseBean mMemberDataList : mDataList) {
                    if (mMemberDataList.getRelationInfo().getRelationName().equals("Self")) {
                        member = mMemberDataList;
                    }
                }
                if (member != null) {
                    Location = member.getLocation();
                    bundle.putString("user_location", Location);
                    bundle.putSerializable("payload", mFamilyBean);
                    SelfDetailsFragment mFamilyMemberListFragment = new SelfDetailsFragment();
                    mFamilyMemberListFragment.setArguments(bundle);
                    mMasterFragment.loadFragment(mFamilyMemberListFragment, true);
                }
            }
        } else if (responseBean instanceof UserProfileresponseBean) {
            // These cache entries feed later requests; "mobile_number" is the token that
            // getMemberList sends.
            DataCacheManager.getInstance(getActivity()).storeData("user_qup_id", ((UserProfileresponseBean) responseBean).getUserId());
            DataCacheManager.getInstance(getActivity()).storeData("mobile_number", ((UserProfileresponseBean) responseBean).getMobileNumber());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_id", ((UserProfileresponseBean) responseBean).getPreferredLanguageId());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_name", ((UserProfileresponseBean) responseBean).getPreferredLanguageName());
            mFamilyBean = (UserProfileresponseBean) responseBean;
            updateSelfDetails();

        } else if (getContext() != null && responseBean instanceof SubscriptionBean && isAdded()) {
            isSubscriptionMeFired = false;
        } else if (responseBean instanceof HomeIndiContactResponseBean) {
            mHospitalRelatedHelpline.setVisibility(View.VISIBLE);
            HomeIndiContactResponseBean mBean = (HomeIndiContactResponseBean) responseBean;
            contacts = mBean.getPhones();
            emails = mBean.getEmails();
            // Prefixes each number in place; for example, "12345" becomes "+91 12345", and that
            // text is what the dialog lists and later dials.
            for (int index = 0; index < contacts.size(); index++) {
                contacts.set(index, "+91 " + contacts.get(index));
            }
            // An empty phone or email list hides its icon, so onClick's empty-list snackbar is
            // reached only before this answer arrives.
            if (contacts.size() == 0) {
                contactUse.setVisibility(View.GONE);
            }
            if (emails.size() == 0) {
                emailUs.setVisibility(View.GONE);
            }

            if (mBean.isShow_contact()) {
                mQupRelatedHelpline.setVisibility(View.VISIBLE);
            } else {
                mQupRelatedHelpline.setVisibility(View.GONE);
            }
        } else if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof ContactResponseBean) {

            ArrayList<ContactResponseBean> contactList = (ArrayList<ContactResponseBean>) responseBean;

            for (int contactIndex = 0; contactIndex < contactList.size(); contactIndex++) {
                ContactResponseBean bean = contactList.get(contactIndex);
                if (bean != null && bean.getName().equalsIgnoreCase("Email")) {
                    app_emails = bean.getContactDetails();
                } else if (bean != null && bean.getName().equalsIgnoreCase("call")) {
                    app_contacts = bean.getContactDetails();
                }
            }
        } else if (responseBean instanceof ArrayList && ((ArrayList) responseBean).isEmpty() && isGetListFired) {
            isGetListFired = false;
            loading_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the grey info line from age and gender initial, blood group and mobile, joining them
     * with "  ·  ". For example, age 30, gender "Male", blood "O+" and mobile "9876543210" give
     * "30 M  ·  O+  ·  +91 9876543210". Without a blood group this becomes "30 M  ·  +91
     * 9876543210", and with neither a birth date nor a blood group it is just "+91 9876543210".
     */
    private void updateSelfDetails() {
        if (mFamilyBean != null) {
            profile_name.setText(mFamilyBean.getFirstName() + " " + mFamilyBean.getLastName());
            String updateInfo = "";
            if (mFamilyBean.getDateOfBirth() != null) {
                updateInfo += Utils.getAgeYears(mFamilyBean.getDateOfBirth());
                // The gender initial is added only when a birth date exists, and charAt(0) needs a
                // non-empty gender string.
                if (mFamilyBean.getGender() != null)
                    updateInfo += " " + mFamilyBean.getGender().charAt(0);
            }
            if (mFamilyBean.getDateOfBirth() != null && mFamilyBean.getBloodGroup() != null) {
                updateInfo += "  ·  ";
            }
            if (mFamilyBean.getBloodGroup() != null) {
                updateInfo += mFamilyBean.getBloodGroup();
            }
            // The second separator is added once if the mobile number follows either a blood group
            // or a birth date.
            if (mFamilyBean.getMobileNumber() != null && mFamilyBean.getBloodGroup() != null) {
                updateInfo += "  ·  ";
            } else if (mFamilyBean.getMobileNumber() != null && mFamilyBean.getDateOfBirth() != null) {
                updateInfo += "  ·  ";
            }
            if (mFamilyBean.getMobileNumber() != null) {
                updateInfo += "+91 " + mFamilyBean.getMobileNumber();
            }
            userInfo.setText(updateInfo);
        }
    }

    /**
     * Does nothing until an adapter with at least one item exists. Position 0 opens the add-member
     * screen; any other position opens member details with that adapter item as "payload" and task
     * "Member".
     */
    @Override
    public void onMemberSelected(int SelectedItemPosition) {
        if (this.memberListAdapter == null || this.memberListAdapter.getItemCount() <= 0) {
            return;
        }
        if (SelectedItemPosition == 0) {
            AddFamilyMemberFragment mAddFamilyMemberFragment = new AddFamilyMemberFragment();
            mMasterFragment.loadFragment(mAddFamilyMemberFragment, true);
        } else {
            Bundle mBundle = new Bundle();
            if (SelectedItemPosition == 0)
                mBundle.putString("task", "Add");
            else mBundle.putString("task", "Member");
            mBundle.putSerializable("payload", memberListAdapter.getItem(SelectedItemPosition));
            MemberDetailsFragment mFamilyMemberListFragment = new MemberDetailsFragment();
            mFamilyMemberListFragment.setArguments(mBundle);
            mMasterFragment.loadFragment(mFamilyMemberListFragment, true);
        }
    }

    /**
     * Reads the family table twice: one copy fills mDataList and a separate result backs the
     * adapter. The search stops at the first "Self" row, unlike the edit paths, which keep the
     * last match.
     */
    private void loadFamilyMember() {
        mDataList = new ArrayList<>(QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers());
        memberListAdapter = new MyFamilyMemberListAdapterRD(QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers(), this, "PROFILE");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setAdapter(memberListAdapter);
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getRelationInfo().getRelationName().equals("Self")) {
                myProfile = mDataList.get(i);
                break;
            }
        }
    }

    /**
     * Any failed request lands here, not only the member list, and each one clears the list flag
     * and hides the loader.
     */
    @Override
    public void onError(Object errorBean) {
        isGetListFired = false;
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View mView) {
        // Each contact dialog receives its list and this fragment as the callback. The two call
        // dialogs differ only in the title string passed under "payload"; empty lists show a
        // snackbar instead.
        switch (mView.getId()) {
            case R.id.emailUs:
                if (emails.size() > 0) {
                    EmailBottomSheetDialog contactBottomSheetDialog = new EmailBottomSheetDialog();
                    contactBottomSheetDialog.setmList(emails);
                    contactBottomSheetDialog.setmInterface(this);
                    contactBottomSheetDialog.show(getFragmentManager(), contactBottomSheetDialog.getTag());
                } else
                    Utils.showSnackBarNotificationError(getResources().getString(R.string.no_email_found), mParentView);
                break;
            case R.id.editProfile:
                // The flag is set and then consumed at once by getAllMemberList, which reads the
                // database rather than waiting for the network.
                isEditFired = true;
                getAllMemberList();
                break;
            case R.id.contactUse:
                if (contacts.size() > 0) {
                    ContactBottomSheetDialog contactBottomSheetDialog = new ContactBottomSheetDialog();
                    contactBottomSheetDialog.setmList(contacts);
                    Bundle contactType = new Bundle();
                    contactType.putString("payload", getString(R.string.hospital_helpline));
                    contactBottomSheetDialog.setArguments(contactType);
                    contactBottomSheetDialog.setmInterface(this);
                    contactBottomSheetDialog.show(getFragmentManager(), contactBottomSheetDialog.getTag());

                } else
                    Utils.showSnackBarNotificationError(getResources().getString(R.string.no_contact_found), mParentView);
                break;
            case R.id.termConditions:
                termsCondition();
                break;
            case R.id.faqs:
                faqs();
                break;

            case R.id.actionLogout:
                logoutDialog();
                break;
            case R.id.app_contactUse:
                if (app_contacts.size() > 0) {
                    ContactBottomSheetDialog contactBottomSheetDialog = new ContactBottomSheetDialog();
                    contactBottomSheetDialog.setmList(app_contacts);
                    Bundle contactType = new Bundle();
                    contactType.putString("payload", getString(R.string.app_related_helpline));
                    contactBottomSheetDialog.setArguments(contactType);
                    contactBottomSheetDialog.setmInterface(this);
                    contactBottomSheetDialog.show(getFragmentManager(), contactBottomSheetDialog.getTag());
                } else
                    Utils.showSnackBarNotificationError(getResources().getString(R.string.no_contact_found), mParentView);
                break;
            case R.id.app_emailUs:
                if (app_emails.size() > 0) {
                    EmailBottomSheetDialog contactBottomSheetDialog = new EmailBottomSheetDialog();
                    contactBottomSheetDialog.setmList(app_emails);
                    contactBottomSheetDialog.setmInterface(this);
                    contactBottomSheetDialog.show(getFragmentManager(), contactBottomSheetDialog.getTag());
                } else
                    Utils.showSnackBarNotificationError(getResources().getString(R.string.no_email_found), mParentView);
                break;
            case R.id.privacy_policy:
                // Opens the privacy page in InAppBrowser, which receives its address under the
                // "payload" extra, as the terms and FAQ links do.
                Intent mWebHTML = new Intent(getActivity(), InAppBrowser.class);
                mWebHTML.putExtra("payload", "http://company.example/privacy_policy.html");
                startActivity(mWebHTML);
                break;
        }
    }

    /**
     * The database version of the edit path in onSuccess. The flag is cleared first, so a
     * member-list answer arriving later does not open the self screen a second time. If no row has
     * the "Self" relation, nothing happens.
     */
    private void getAllMemberList() {
        if (isEditFired) {
            isEditFired = false;
            MyFamilyListResponseBean member = null;
            for (MyFamilyListResponseBean mMemberDataList : QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers()) {
                if (mMemberDataList.getRelationInfo().getRelationName().equals("Self")) {
                    member = mMemberDataList;
                }
            }
            if (member != null) {
                Location = member.getLocation();
                bundle.putString("user_location", Location);
                bundle.putSerializable("payload", mFamilyBean);
                SelfDetailsFragment mFamilyMemberListFragment = new SelfDetailsFragment();
                mFamilyMemberListFragment.setArguments(bundle);
                mMasterFragment.loadFragment(mFamilyMemberListFragment, true);
            }
        }
    }

    private void termsCondition() {
        Intent mWebHTML = new Intent(getActivity(), InAppBrowser.class);
        // The path is appended to the base_url string resource, which ends with a slash, so the
        // path starts without one.
        mWebHTML.putExtra("payload", getString(R.string.base_url) + "master-service/patient/terms-conditions.html");
        startActivity(mWebHTML);
    }

    /**
     * Same pattern as termsCondition, using the FAQ page path under base_url.
     */
    private void faqs() {
        Intent mWebHTML = new Intent(getActivity(), InAppBrowser.class);
        mWebHTML.putExtra("payload", getString(R.string.base_url) + "master-service/patient/faq.html");
        startActivity(mWebHTML);
    }

    /**
     * Refuses with a toast while the host reports an active call. Otherwise it clears the network
     * cache, the data cache and every database table before starting the pre-login screen, and
     * finishes the host so Back cannot return to it.
     */
    private void logout() {
        if (((QupHomeActivity) getActivity()).isCallActiveStatus()) {
            Toast.makeText(getContext(), "Call is active", Toast.LENGTH_SHORT).show();
        } else {
            NetworkCacheManager.getInstance(getActivity()).clearAllData();
            DataCacheManager.getInstance(getActivity()).clearAllData();
            QUPDatabase.getAppDatabase(getContext()).clearAllTables();
            Intent mHomeIntent = new Intent(getActivity(), PreLoginActivity.class);
            getActivity().startActivity(mHomeIntent);
            getActivity().finish();
        }
    }

    /**
     * The answer is a UserProfileresponseBean and is handled in that branch of onSuccess.
     */
    private void loadSelfData() {
        QupPostLoginNetworkManager mMgr = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mMgr.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getuserId(mMgr);
    }

    /**
     * Cancel only dismisses the sheet; OK dismisses it and then runs logout. The title is the
     * logout string with the app name substituted into it.
     */
    private void logoutDialog() {

        final BottomSheetDialog logoutBottomSheetDialog = new BottomSheetDialog(getActivity());

        // No parent is passed because the sheet receives the view through setContentView below.
        View modal_dismissKycLayout = getActivity().getLayoutInflater().inflate(R.layout.logout_dialog_view, null);
        Button modal_cancelbutton = modal_dismissKycLayout.findViewById(R.id.logoutCancel);
        Button modal_okbutton = modal_dismissKycLayout.findViewById(R.id.logoutOk);
        modal_cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutBottomSheetDialog.dismiss();
            }
        });
        modal_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutBottomSheetDialog.dismiss();
                logout();
            }
        });
        TextView title = modal_dismissKycLayout.findViewById(R.id.title);
        title.setText(String.format(getResources().getString(R.string.rdLogoutQUP), getResources().getString(R.string.app_name)));
        logoutBottomSheetDialog.setContentView(modal_dismissKycLayout);

        logoutBottomSheetDialog.show();
    }

    /**
     * The answer is a list of ContactResponseBean, which fills app_contacts and app_emails in
     * onSuccess.
     */
    private void getContactDetails() {
        QupPostLoginNetworkManager mContactDetails = new QupPostLoginNetworkManager(new GenericResponseHandler
                (this, getActivity()));
        mContactDetails.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getContactDetails(mContactDetails);

    }

    //Get Indi clinic contact details
    private void getIndiClinicContactDetails() {

        // Uses the CMS network manager instead of the manager used by the other requests; the
        // answer is the HomeIndiContactResponseBean branch of onSuccess.
        QupPostLoginCMSNetworkManager mSummarymgr = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        mSummarymgr.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getIndiContactDetails(mSummarymgr);

    }

    /**
     * Reads only the cached "user_subscription_bean" and makes no request; with nothing cached,
     * the badge is hidden. An active, non-"FREE" plan shows the Active badge, its validity range,
     * the contact link and the card. A non-"FREE" plan that is not active hides the contact link
     * and shows the early-bird badge unless the offer has ended. A "FREE" plan hides the card.
     * getAppSubscriptionType must be non-null.
     */
    private void getMySubcription() {
        subscriptionBean = DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        if (subscriptionBean != null) {
            statusSubscription.setVisibility(View.VISIBLE);
            if (subscriptionBean.isActivePrimeUser() && !subscriptionBean.getAppSubscriptionType().equalsIgnoreCase("FREE")) {
                statusSubscription.setBackgroundColor(getResources().getColor(R.color.selected_text));
                statusSubscription.setText(requireContext().getString(R.string.rdActive));
                // The validity text substitutes "start to expiry", each date converted by
                // Utils.convertUTCProfile, into R.string.validity.
                String string = getString(R.string.validity, Utils.convertUTCProfile(subscriptionBean.getPrimePlanStartDate()) + " to " + Utils.convertUTCProfile(subscriptionBean.getPrimePlanExpiryDate()));
                mPrimeCardText.setText(string);
                contactUs.setVisibility(View.VISIBLE);
                subscribe.setVisibility(View.VISIBLE);
            } else if (!subscriptionBean.getAppSubscriptionType().equalsIgnoreCase("FREE")) {
                contactUs.setVisibility(View.GONE);
                subscribe.setVisibility(View.VISIBLE);
                // The offer counts as expired when its stored value, parsed as epoch milliseconds,
                // is below the current time. A non-numeric value makes parseLong throw.
                boolean earlyBirdExpired = subscriptionBean.getEarlyBirdOfferExpiryDate() != null && Long.parseLong(subscriptionBean.getEarlyBirdOfferExpiryDate()) < System.currentTimeMillis();
                if (!subscriptionBean.getPlanPurchaseStage().equals("EARLY_BIRD_OFFER_EXPIRED") && !earlyBirdExpired) {
                    statusSubscription.setBackgroundColor(getResources().getColor(R.color.status_full));
                    statusSubscription.setText(requireContext().getString(R.string.rdEarlyBird));
                } else {
                    statusSubscription.setBackgroundColor(Color.TRANSPARENT);
                    statusSubscription.setText("");
                }
                mPrimeCardText.setText(R.string.rsRealTimeQue);
            } else subscribe.setVisibility(View.GONE);
        } else {
            statusSubscription.setVisibility(View.GONE);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    public void onCall() {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mNumber));
        startActivity(intent);
    }

    @Override
    public void onCall(String number) {
        // Stores the chosen number first, because the no-argument onCall reads it from the field.
        mNumber = number;
        onCall();

    }

    @Override
    public void oneEmail(String email) {
        // ACTION_SENDTO with a mailto URI targets mail apps only. The resolveActivity check skips
        // the launch when no app can handle it, which avoids ActivityNotFoundException.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.needHelp));
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

}

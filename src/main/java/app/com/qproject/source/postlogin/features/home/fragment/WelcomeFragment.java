/*
 * Runs the post-login startup chain behind a welcome message, then switches the host to the home
 * screen. Each resume sends an entity list request and arms a 50 second retry. The entity reply
 * caches the config and asks for both the subscription and the user profile. The profile reply
 * caches user fields, applies the preferred language and posts a self-member relation. Then it
 * either loads home straight away, when family members are already stored locally, or fetches the
 * family list. Once that list arrives it replaces the stored members, subscribes to messaging
 * topics and loads home. Every reply enters through onSuccess, which branches on the reply type.
 * The handler, the runnable and isEntityIdListApiCalled are shared between resume, pause and the
 * reply handling.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.bean.SelfMemberRequestBean;
import app.com.qproject.source.postlogin.features.home.bean.UserProfileresponseBean;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFragment extends Fragment implements NetworkResponseHandler, QupBackEventListner {

    private static final long SPINNER_TIME = 4000L;
    private View mParentView;
    private MasterFragment mMasterFragment;
    private CountDownTimer mShowResultTimer;
    private Unbinder unbinder;
    int repeateCount = 0;
    /**
     * Handler and runnable hold the pending retry so the family list reply and onPause can cancel
     * it; each getEntityIdList call replaces both.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Set whenever a subscription or entity list request goes out, and cleared only by the
     * subscription reply.
     */
    boolean isSubscription = false;
    private boolean isEntityIdListApiCalled = false;
    SubscriptionBean subscriptionBean;


    @BindView(R.id.welcome_name)
    TextView mWelcomeName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        mParentView = inflater.inflate(R.layout.welcome_screen, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Binding fills mWelcomeName, and the returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, mParentView);
        initUIelements();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(requireContext().getString(R.string.home));
        ((QupHomeActivity) getActivity()).setLeftMenu("", null);
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        // This must run before any profile or family reply, because those replies cast
        // mMasterFragment to HomeMasterFragment to load the home screen.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // Guards against a second request on each resume; the flag is cleared when the entity
        // list reply arrives or when onPause drops the pending retry.
        if (!isEntityIdListApiCalled) {
            getEntityIdList();
        }
    }

    private void getUserId() {
        // The reply is a UserProfileresponseBean and is handled by the first branch of onSuccess.
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity(), false).create(HomeServiceClass.class);
        homeServiceClass.getuserId(qupPostLoginNetworkManager);

    }

    private void getEntityIdList() {
        // The entity list reply does not cancel this retry. It keeps firing every 50 seconds,
        // restarting the whole chain, until a family list of MyFamilyListResponseBean arrives or
        // the fragment pauses. For example, if the profile or family request fails, the retry is
        // the only way the chain starts again.
        handler = new Handler();
        // Retries the request if no family list has arrived in time
        handler.postDelayed(runnable = () -> {
            getEntityIdList();
            Toast.makeText(requireActivity(), "Retrying...", Toast.LENGTH_SHORT).show();
        }, 50000);
        // The flag is set before the request goes out, so a resume while this request is pending
        // does not send a duplicate.
        isEntityIdListApiCalled = true;
        isSubscription = true;
        QupPostLoginNetworkManager qupPreLoginAuthNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupPreLoginAuthNetworkManager.getBaseAdapter(getActivity(), false).create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.getEntityIdListById("app.com.qproject.sampleclinic", qupPreLoginAuthNetworkManager);
    }

    private void initUIelements() {
        String username = DataCacheManager.getInstance(getActivity()).getData("qup_user_name");
        username = username.trim();

        // Only the first space-separated word is shown. A name with no spaces is used whole, and
        // an empty cached name yields an empty first element rather than an empty array.
        String[] name = username.split(" ");
        mWelcomeName = (TextView) mParentView.findViewById(R.id.welcome_name);
        // The welcome template is filled with that first word and the app name.
        mWelcomeName.setText(String.format(getResources().getString(R.string.welcome_title_to), name[0],getResources().getString(R.string.app_name)));

    }

    private void getMySubscription() {
        // The reply is a SubscriptionBean, which onSuccess caches under user_subscription_bean.
        isSubscription = true;
        QupPostLoginNetworkManager qupPreLoginAuthNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface preLoginServiceInterface = qupPreLoginAuthNetworkManager.getBaseAdapter(getActivity(), false).create(PreLoginServiceInterface.class);
        preLoginServiceInterface.getMySubcription("app.com.qproject.sampleclinic", qupPreLoginAuthNetworkManager);
    }

    private void getMemberList() {
        // The number is cached by the profile reply before this method is reached.
        String mobile = DataCacheManager.getInstance(getContext()).getData("mobile_number");
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getContext()));

        GetMemberServiceInterface questionnaireServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getContext()).create(GetMemberServiceInterface.class);
        questionnaireServiceInterface.getFamilyListByMobileNo(mobile, qupPostLoginNetworkManager);
    }

    /**
     * The request is sent without waiting; its reply is not among the types onSuccess acts on.
     */
    private void makeCallToMakeSelfRelation(UserProfileresponseBean userProfileresponseBean) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity(), false).create(HomeServiceClass.class);
        SelfMemberRequestBean selfMemberRequestBean = new SelfMemberRequestBean();
        selfMemberRequestBean.setFirstName(userProfileresponseBean.getFirstName());
        selfMemberRequestBean.setLastName(userProfileresponseBean.getLastName());
        // By this point the profile reply has just stored mobile_number, so this is the profile's
        // own number.
        selfMemberRequestBean.setMobileNumber(DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        homeServiceClass.makeSelfRelation(userProfileresponseBean.getUserId(), selfMemberRequestBean, qupPostLoginNetworkManager);

    }


    @Override
    public void onSuccess(Object responseBean) {
        // Profile branch: the user data is cached first so later steps and other screens can read
        // it from DataCacheManager.
        if (getContext() != null && responseBean instanceof UserProfileresponseBean) {
            UserProfileresponseBean userProfileresponseBean = (UserProfileresponseBean) responseBean;
            DataCacheManager.getInstance(getActivity()).storeData("user_data", userProfileresponseBean, UserProfileresponseBean.class);
            DataCacheManager.getInstance(getActivity()).storeData("user_qup_id", userProfileresponseBean.getUserId());
            DataCacheManager.getInstance(getActivity()).storeData("mobile_number", userProfileresponseBean.getMobileNumber());

            DataCacheManager.getInstance(getActivity()).storeData("user_language_id", userProfileresponseBean.getPreferredLanguageId());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_name", userProfileresponseBean.getPreferredLanguageName());

            // The language is set from the profile first, then the saved language is applied.
            LanguageUtils.getInstance(getActivity()).setLanguage(userProfileresponseBean.getPreferredLanguageName());
            LanguageUtils.getInstance(getActivity()).setSavedLanguage();
            makeCallToMakeSelfRelation(userProfileresponseBean);
            // Locally stored members decide the next step: if any exist, the network fetch is
            // skipped and home loads at once.
            List<MyFamilyListResponseBean> myFamilyListResponseBeans = QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();

            if (myFamilyListResponseBeans != null && myFamilyListResponseBeans.size() > 0) {
                DataCacheManager.getInstance(getContext()).storeBooleanData("isLogin", false);
                ((HomeMasterFragment) mMasterFragment).loadHomeFragment();

            } else {
                // If no members are stored, the family list is fetched; its reply is handled by
                // the ArrayList block below.
                getMemberList();
            }


        } else if (getContext() != null && responseBean instanceof SubscriptionBean) {
            isSubscription = false;
            subscriptionBean = (SubscriptionBean) responseBean;
            DataCacheManager.getInstance(getActivity()).storeData("user_subscription_bean", subscriptionBean, SubscriptionBean.class);
        } else if (getContext() != null && responseBean instanceof EntityIdListResposeBean) {
            // Clearing the flag lets a later resume start the chain again. The subscription and
            // profile requests then run in parallel, and their replies can arrive in either order.
            isEntityIdListApiCalled = false;
            EntityIdListResposeBean entityIdListResposeBean = (EntityIdListResposeBean) responseBean;
            DataCacheManager.getInstance(getActivity()).storeData("entity_config_details_bean", entityIdListResposeBean, EntityIdListResposeBean.class);
            getMySubscription();
            getUserId();
        }


        // This is a separate if, not part of the else chain above, and only ArrayList replies pass
        // it.
        if (getContext() != null && responseBean instanceof ArrayList<?>) {
            if (getContext() != null && responseBean instanceof ArrayList<?> ) {
                ArrayList myFamilyListResponseBeans = (ArrayList) responseBean;
                // A list counts as the family list only if its first element is a
                // MyFamilyListResponseBean.
                if (myFamilyListResponseBeans.size() > 0 && myFamilyListResponseBeans.get(0) instanceof MyFamilyListResponseBean) {
                    // The family list ends the chain, so the pending retry is cancelled before the
                    // home screen loads.
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                    // Stored members are fully replaced, not merged.
                    QUPDatabase.getAppDatabase(getContext()).familyMemberDao().deleteall();
                    QUPDatabase.getAppDatabase(getContext()).familyMemberDao().insertAll(myFamilyListResponseBeans);
                    // Topics are subscribed from the re-read database rows, not from the reply
                    // list.
                    List<MyFamilyListResponseBean> myFamilyListResponseBeans1 = QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
                    for (MyFamilyListResponseBean familyListResponseBean : myFamilyListResponseBeans1) {
                        if (familyListResponseBean.getFamilyMemberId() != null) {
                            // Each member gets a topic made of the fixed prefix plus its member
                            // id. An email topic is added only when the member id is present and
                            // the email is non-empty; members without an id get no topic.
                            FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + familyListResponseBean.getFamilyMemberId());
                            if (familyListResponseBean.getEmailId() != null && familyListResponseBean.getEmailId().length() > 0) {
                                FirebaseMessaging.getInstance().subscribeToTopic("app.com.qproject.sampleclinic" + familyListResponseBean.getEmailId());
                            }
                        }

                    }
                    // Returning here skips the getUserId fallback below.
                    DataCacheManager.getInstance(getContext()).storeBooleanData("isLogin", false);
                    ((HomeMasterFragment) mMasterFragment).loadHomeFragment();
                    return;
                }
                // A list of some other type triggers another profile fetch; an empty list waits
                // for the timed retry instead.
                if (myFamilyListResponseBeans.size() > 0) {
                    getUserId();
                }
            }
        }
    }

    /**
     * Errors are ignored, and any pending retry stays armed as the only recovery.
     */
    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the retry chain when the screen leaves the foreground; the flag is cleared so
        // onResume starts it again.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            isEntityIdListApiCalled = false;
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}

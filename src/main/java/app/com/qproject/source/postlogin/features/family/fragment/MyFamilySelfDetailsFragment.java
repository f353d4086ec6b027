/*
 * Shows the signed-in user's own profile and lets them open an edit screen. Building the view
 * starts a language-list request, and onResume starts a profile request unless one is already
 * pending. Both replies come back through onSuccess or onError, and onSuccess tells them apart by
 * type. A profile reply fills the fields, caches a few values and re-runs the language match
 * against any stored list, so the language name shows whichever reply arrives first. The host
 * activity must be a QupHomeActivity, because onResume casts to it.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupButton;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.bean.UserProfileresponseBean;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

public class MyFamilySelfDetailsFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler{
    private View mParentView;
    QupTextView memberName, memberMobile, memberLanguage, memberGender,
            memberBirthDate, memberBloodGroup, memberVolunters, memberEmailId;

    private UserProfileresponseBean mFamilyBean;
    private ArrayList<LanguageResponseBean> mLanguageList;
    ImageView imgMoreInfo, imgMember;

    private MasterFragment mMasterFragment;

    private LinearLayout mPhotoParent;
    /**
     * Guards the profile request: it is set when the request starts and cleared on success or on
     * any error, so a resume while the request is pending does not start a second one.
     */
    private boolean isOnResumeApiCalled = false;
    QupButton btnEditMyProfile;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment returns it and the
        // container attaches it.
        mParentView = inflater.inflate(R.layout.family_self_info, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        imgMoreInfo = (ImageView) mParentView.findViewById(R.id.imgMoreInfo);
        imgMember = (ImageView) mParentView.findViewById(R.id.imgMember);
        memberName = (QupTextView) mParentView.findViewById(R.id.memberName);
        memberMobile = (QupTextView) mParentView.findViewById(R.id.memberMobile);
        memberEmailId = (QupTextView) mParentView.findViewById(R.id.EmailId);
        memberLanguage = (QupTextView) mParentView.findViewById(R.id.memberLanguage);
        memberGender = (QupTextView) mParentView.findViewById(R.id.memberGender);
        memberBirthDate = (QupTextView) mParentView.findViewById(R.id.memberBirthDate);
        memberBloodGroup = (QupTextView) mParentView.findViewById(R.id.memberBloodGroup);
        memberVolunters = (QupTextView) mParentView.findViewById(R.id.memberVolunters);
        imgMoreInfo = (ImageView) mParentView.findViewById(R.id.imgMoreInfo);
        mPhotoParent = (LinearLayout) mParentView.findViewById(R.id.photo_parent);
        mPhotoParent.setOnClickListener(this);

        imgMoreInfo.setOnClickListener(this);
        btnEditMyProfile = (QupButton) mParentView.findViewById(R.id.btnEditMyProfile);
        btnEditMyProfile.setOnClickListener(this);
        // The language list is requested once per view creation, not on every resume. Its reply
        // may arrive before or after the profile reply.
        loadLanguages();

    }

    @Override

    public void onResume() {
        super.onResume();
        hideKeyboard();
        // The edit click uses this reference, so that click relies on onResume having run at least
        // once.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.myProfile));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        if (!isOnResumeApiCalled)
            loadSelfData();

    }

    private void loadSelfData() {
        // The flag is set before the request goes out, so a resume during the call sees it and
        // skips.
        isOnResumeApiCalled = true;
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getuserId(networkManager);

    }

    private void updateSelfDetails() {
        // Nothing is shown until a profile reply has been stored.
        if (mFamilyBean != null) {

            memberName.setText(mFamilyBean.getFirstName() + " " + mFamilyBean.getLastName());
            memberEmailId.setText(mFamilyBean.getEmailId());
            // A fixed country prefix is put in front of the stored number: 9876543210 is shown as
            // "+91 9876543210".
            memberMobile.setText("+91 " + mFamilyBean.getMobileNumber());

            // A null optional field leaves the view's current text unchanged, whether that is the
            // layout default or a value from an earlier reply.
            if (mFamilyBean.getGender() != null)
                memberGender.setText(mFamilyBean.getGender());
            if (mFamilyBean.getDateOfBirth() != null)
                memberBirthDate.setText(Utils.convertToDateFromUTC(mFamilyBean.getDateOfBirth()));
            if (mFamilyBean.getBloodGroup() != null)
                memberBloodGroup.setText(mFamilyBean.getBloodGroup());


        }
    }

    @Override
    public void onClick(View v) {
        // Only the edit button and the photo area have cases; other clicked ids do nothing.
        switch (v.getId()) {
            case R.id.btnEditMyProfile:
                Bundle bundle = new Bundle();
                // The edit fragment gets the bean as it is now, which is still null if the profile
                // has not arrived yet.
                bundle.putSerializable("payload", mFamilyBean);
                MyFamilySelfEditFragment myFamilySelfEditFragment = new MyFamilySelfEditFragment();
                myFamilySelfEditFragment.setArguments(bundle);
                mMasterFragment.loadFragment(myFamilySelfEditFragment, true);

                break;

            case R.id.photo_parent:
                Utils.showSnackBarNotificationOrange(getString(R.string.coming_soon), mParentView);
                break;
        }

    }

    @Override
    public void onSuccess(Object responseBean) {
        // A list counts as the language reply only if it is non-empty and its first element is a
        // LanguageResponseBean. An empty list matches neither branch and is ignored.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof LanguageResponseBean) {
            ArrayList<LanguageResponseBean> mLanguageCodeModelList = (ArrayList<LanguageResponseBean>) responseBean;
            mLanguageList = mLanguageCodeModelList;
            // The scan is linear, compares ids without regard to case and stops at the first
            // match.
            for (int k = 0; k < mLanguageCodeModelList.size(); k++) {
                // The language id comes from the current profile reply. The two calls run
                // independently, so if the language list arrives first, nothing is matched here
                // and the profile reply repeats this match once it arrives.
                if (mFamilyBean != null && mLanguageCodeModelList.get(k).getLanguageId().equalsIgnoreCase(mFamilyBean.getPreferredLanguageId())) {
                    memberLanguage.setText(mLanguageCodeModelList.get(k).getDisplayName());
                    break;
                }

            }

        } else if (responseBean instanceof UserProfileresponseBean) {
            // Clearing the flag here means the next onResume fetches the profile again. A failed
            // call clears it in onError.
            isOnResumeApiCalled = false;
            UserProfileresponseBean mResponseBean = (UserProfileresponseBean) responseBean;
            // Caches the id, mobile number and language for other screens.
            DataCacheManager.getInstance(getActivity()).storeData("user_qup_id", mResponseBean.getUserId());
            DataCacheManager.getInstance(getActivity()).storeData("mobile_number", mResponseBean.getMobileNumber());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_id",mResponseBean.getPreferredLanguageId());
            DataCacheManager.getInstance(getActivity()).storeData("user_language_name",mResponseBean.getPreferredLanguageName());

            // The bean is stored before the fields are updated and the language is matched,
            // because both of those read mFamilyBean.
            mFamilyBean = mResponseBean;
            updateSelfDetails();
            // The stored list is only ever assigned in the first branch after a size check, so it
            // is non-empty. Passing it back through onSuccess therefore takes the language branch
            // and matches it against the new profile.
            if (mLanguageList != null)
                onSuccess(mLanguageList);

        }

    }

    private void loadLanguages() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getLanguageList(networkManager);


    }

    @Override
    public void onError(Object errorBean) {
        // The flag is cleared on every error, including a failed language request, so the next
        // resume asks for the profile again.
        isOnResumeApiCalled = false;
    }

    private void hideKeyboard() {
        // This runs from onResume, after onCreateView has returned, so getView() supplies the
        // window token of the inflated layout.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}

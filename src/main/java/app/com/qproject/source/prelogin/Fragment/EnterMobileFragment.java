/*
 * Drives the pre-login mobile-number screen: it offers the device's phone-number hint, checks the
 * typed number, confirms it in a dialog and posts a patient sign-in request. A successful sign-in
 * caches the role and number and moves to the OTP screen, while error code AT002 caches the number
 * and moves to language selection instead. The same fragment handles the reply to an app-version
 * check that is sent each time the UI is set up, and shows either an optional update sheet or one
 * that cannot be cancelled. Navigation goes through the PreLoginMasterFragment found by tag in
 * onResume, so every call that uses it needs onResume to have run first.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.QupDialogFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.AppVersionUpdateRequestBean;
import app.com.qproject.source.postlogin.features.Find.bottomSheets.AppUpdateBottomSheet;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.bean.SignInRequestBean;
import app.com.qproject.source.prelogin.bean.SignInResponseBean;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.safetynet.SafetyNet;

import java.util.Objects;

public class EnterMobileFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher, QupBackEventListner {

    private View mParentView;
    private EditText mMobileNumber;
    private CheckBox mTermsCheckBox;
    private Button mSignin;
    /**
     * Looked up by tag on every resume; used for navigation and by onTextChanged to hide the
     * keyboard.
     */
    private PreLoginMasterFragment mMasterFragment;
    private String mUserName = null;
    private String refreshTokenString = null;
    /**
     * Created by initGoogleApi and released in onDestroyView.
     */
    private GoogleApiClient googleApiClient;
    private Handler handler;
    private TextView termsAndPrivacyTextView;

    /**
     * Hides the soft keyboard for the activity's window. When nothing has focus, getCurrentFocus
     * returns null, so a fresh View is created just so getWindowToken can be called without a
     * NullPointerException.
     */
    public static void hideKeyboard(Activity ac) {
        InputMethodManager imm = (InputMethodManager) ac.getSystemService(
                ac.INPUT_METHOD_SERVICE);
        View view = ac.getCurrentFocus();
        if (view == null) {
            view = new View(ac);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * The phone-hint launcher is registered here because the Activity Result API only accepts
     * registrations before the fragment is started. The hint request is then sent at once, and on
     * success its IntentSender is launched through that launcher.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.enter_mobile_fragment, container, false);

        ActivityResultLauncher<IntentSenderRequest> resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        try {
                            // Any exception while reading the result or setting the text is
                            // swallowed, and the field keeps its current text.
                            String phoneNumber = Identity.getSignInClient(getContext()).getPhoneNumberFromIntent(result.getData());
                            // keep only the last 10 digits, dropping any country code prefix
                            String  number= "";
                            // Example: a 13-character hint such as +441234567890 takes
                            // substring(3), giving 1234567890; a value of 10 or fewer characters
                            // is used unchanged.
                            if(phoneNumber.length()>10) {
                                number  = phoneNumber.substring((phoneNumber.length() - 10));
                            }else{
                                number = phoneNumber;
                            }
                            // Setting the text fires onTextChanged, which hides the keyboard when
                            // the result has exactly 10 characters.
                            mMobileNumber.setText(number);
                        } catch (Exception e) {
                        }

                    }
                }
        );
        GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();

        // A failure to get the hint intent, or to launch it, is ignored, so the user simply types
        // the number by hand.
        Identity.getSignInClient(getContext()).getPhoneNumberHintIntent(request).addOnSuccessListener((result) -> {
            try {
                resultLauncher.launch(new IntentSenderRequest.Builder(result).build());
            } catch (Exception e) {
            }
        }).addOnFailureListener((e) -> {
        });

        // Binds mMobileNumber, which the hint callback writes to once a result arrives.
        initUIComponents();
        return mParentView;
    }


    /**
     * Binds views and listeners, starts the SafetyNet client and the update check, and turns the
     * two policy phrases in tv_policy into coloured links. It runs from onCreateView and again
     * from every onResume, so each resume repeats the update request and rebuilds the client and
     * the spans.
     */
    private void initUIComponents() {
        DataCacheManager.getInstance(getContext()).storeBooleanData("IsOK", true);
        mMobileNumber = mParentView.findViewById(R.id.mobile_number);
        mMobileNumber.addTextChangedListener(this);

        mSignin = mParentView.findViewById(R.id.sign_in);
        mTermsCheckBox = mParentView.findViewById(R.id.i_agree);
        mTermsCheckBox.setOnCheckedChangeListener(this);
        mSignin.setOnClickListener(this);

        termsAndPrivacyTextView = mParentView.findViewById(R.id.tv_policy);

        checkChangeListener();

        initGoogleApi();

        setupContactPage();

        checkUpdateStatus();

        // The spans are laid over the text already in the layout, so tv_policy must contain the
        // exact phrases searched for below.
        String staticText = termsAndPrivacyTextView.getText().toString();
        SpannableString spannableString = new SpannableString(staticText);

        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the in-app browser and passes the terms URL string resource as the payload
                // extra; the privacy span below does the same with its own URL.
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", getString(R.string.terms_and_condtions_url));
                startActivity(intent);
            }
        };

        // 17 is the length of "Terms & Condition". If the phrase is missing, indexOf returns -1
        // and setSpan throws on the negative range.
        int startIndexOfTermsAndCond = staticText.indexOf("Terms & Condition");
        int endIndexOfTermsAndCond = startIndexOfTermsAndCond + 17;
        spannableString.setSpan(clickableSpanTerms, startIndexOfTermsAndCond, endIndexOfTermsAndCond, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpanTerms = new ForegroundColorSpan(getResources().getColor(R.color.home_bg_color_rd));
        spannableString.setSpan(foregroundColorSpanTerms, startIndexOfTermsAndCond, endIndexOfTermsAndCond, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", getString(R.string.privacy_policy_url));
                startActivity(intent);
            }
        };


        // 14 is the length of "Privacy Policy", and the same -1 rule applies if the phrase is
        // absent.
        int startIndexOfPrivacyPolicy = staticText.indexOf("Privacy Policy");
        int endIndexOfPrivacyPolicy = startIndexOfPrivacyPolicy + 14;
        spannableString.setSpan(clickableSpanPrivacy, startIndexOfPrivacyPolicy, endIndexOfPrivacyPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpanPrivacy = new ForegroundColorSpan(getResources().getColor(R.color.home_bg_color_rd));
        spannableString.setSpan(foregroundColorSpanPrivacy, startIndexOfPrivacyPolicy, endIndexOfPrivacyPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsAndPrivacyTextView.setText(spannableString);
        // LinkMovementMethod is what sends taps on the text to the ClickableSpan handlers; without
        // it the phrases would only be coloured.
        termsAndPrivacyTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Builds and connects a SafetyNet client, disconnecting any earlier one first. The connection
     * callbacks do nothing, and the client is otherwise only disconnected when the view is destroyed.
     */
    private void initGoogleApi() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(requireContext()).addApi(SafetyNet.API).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {

            }

            @Override
            public void onConnectionSuspended(int i) {

            }
        }).build();

        googleApiClient.connect();
    }

    /**
     * Posts the app-version check with a fixed platform, app type and clinic app id, plus the
     * installed version name. The reply comes back through GenericResponseHandler to this
     * fragment's onSuccess or onError.
     */
    private void checkUpdateStatus() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass uhidService = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);

        AppVersionUpdateRequestBean appVersionUpdateRequestBean = new AppVersionUpdateRequestBean();
        appVersionUpdateRequestBean.setAppPlatform("Android");
        appVersionUpdateRequestBean.setAppType("PATIENT");
        appVersionUpdateRequestBean.setClinicAppId("app.com.qproject.sampleclinic");
        appVersionUpdateRequestBean.setCurrentAppVersionNo("" + Utils.getVersionName(getActivity()));
        uhidService.checkAppUpdate(appVersionUpdateRequestBean, qupPostLoginNetworkManager);
    }

    /**
     * Underlines the Need help label and opens the contact-us dialog when it is tapped.
     */
    private void setupContactPage() {
        TextView mNeedHelpTextView = mParentView.findViewById(R.id.need_help);
        mNeedHelpTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mNeedHelpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // new Handler() binds to the looper of the calling thread, here the main thread,
                // so the dialog is shown on a later pass of the message queue and not inside the
                // click callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        PreLoginContactUsFragment preLoginContactUsFragment = new PreLoginContactUsFragment();
                        preLoginContactUsFragment.show(getChildFragmentManager(), "PreLoginContactUsFragment");
                    }
                });

            }
        });
    }

    /**
     * Looks up the master fragment by its tag on every resume. onTextChanged, navigateToOtpScreen
     * and the AT002 branches all dereference mMasterFragment, so they rely on this having run. The
     * casts require the host to be a PreLoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        ((PreLoginActivity) getActivity()).setStatusBarColor(0);
        initUIComponents();
    }

    /**
     * Disconnects the SafetyNet client and sets it to null before the view goes, so the next setup
     * starts from null and only has to build a new client.
     */
    @Override
    public void onDestroyView() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }
        super.onDestroyView();
    }

    /**
     * Checks the field, then asks the user to confirm the number before sending a patient sign-in
     * request. A number passes if it has at least 10 characters and does not start with 0, and the
     * terms box must also be ticked. Examples: 98765 and an empty field fall into the under-10
     * branch; 0123456789 has 10 characters but falls into the starts-with-0 branch; 9876543210
     * with the box unticked shows the accept-terms snackbar.
     */
    private void signinUser(final String recapchaToken) {
        if (mMobileNumber.getText().toString() != null && mMobileNumber.getText().length() > 0 && mMobileNumber.getText().length() >= 10 && !mMobileNumber.getText().toString().startsWith("0")) {

            if (mTermsCheckBox.isChecked()) {
                // The dialog title is "+91" followed by the typed digits. Yes sends the request,
                // and Edit only dismisses the dialog so the user can correct the field.
                final AlertDialog dialog= new AlertDialog.Builder(requireContext()).
                        setTitle("+91"+mMobileNumber.getText().toString())
                        .setMessage("Is this the correct number?")
                        .setPositiveButton("Yes", ( dialog1,  which) -> {


                            DataCacheManager.getInstance(getActivity()).storeData("kspn",
                                    "");
                            // Sign-in uses its own anonymous handler instead of this fragment, so
                            // its success and error paths are the ones below; the fragment's own
                            // onSuccess ignores SignInResponseBean.
                            QupNetworkManager qupNetworkManager = new QupNetworkManager(new GenericResponseHandler(new NetworkResponseHandler() {
                                @Override
                                public void onSuccess(Object responseBean) {
                                    // On success the role is cached and the display name is built
                                    // as the first name, a space, then the last name. The app
                                    // language is reset to English and saved before the OTP screen
                                    // is opened.
                                    DataCacheManager.getInstance(getActivity()).storeData("qup_user_role", ((SignInResponseBean) responseBean).getCurrentRole());
                                    String userName = (((SignInResponseBean) responseBean).getFirstName() + " " + ((SignInResponseBean) responseBean).getLastName());
                                    LanguageUtils.getInstance(getActivity()).setLanguage("English");
                                    LanguageUtils.getInstance(getActivity()).setSavedLanguage();
                                    navigateToOtpScreen(userName);
                                }

                                @Override
                                public void onError(Object errorBean) {

                                    if (errorBean instanceof ErrorBean) {
                                        // AT002 is the only error code that navigates: the typed
                                        // number is cached under mobile_number and the language
                                        // selection screen is loaded.
                                        if (Objects.equals(((ErrorBean) errorBean).getError_code(), "AT002")) {
                                            DataCacheManager.getInstance(getActivity()).storeData("mobile_number", mMobileNumber.getText().toString());
                                            mMasterFragment.loadFragment(new LanguageSelectionFragment(), true);
                                        } else {
                                            // Other errors show a dialog only when a description
                                            // is present. An ErrorBean without one, or a reply
                                            // that is not an ErrorBean, gives the user no
                                            // feedback.
                                            if (((ErrorBean) errorBean).getError_description() != null) {
                                                String[] descArray = ((ErrorBean) errorBean).getError_description().split(":::");
                                                // The description is expected as "prefix:::message".
                                                // Without ":::" the whole description is shown.
                                                String description = descArray.length > 1 ? descArray[1] : ((ErrorBean) errorBean).getError_description();
                                                // Example: the description "E1:::Bad number" shows
                                                // "Bad number", along with getError() and an OK
                                                // button that dismisses the dialog.
                                                QupDialogFragment qupDialogFragment = new QupDialogFragment();
                                                qupDialogFragment.setContent(description, ((ErrorBean) errorBean).getError(), getString(R.string.ok), new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        qupDialogFragment.dismiss();
                                                    }
                                                });
                                                qupDialogFragment.show(getChildFragmentManager(), "QupDialogFragment");
                                            }
                                        }
                                    }
                                }
                            }, getActivity()));
                            PreLoginServiceInterface service = qupNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
                            // The number is passed in the call itself, and the request body only
                            // names the PATIENT role; the result reaches the handler above.
                            service.signinUser(mMobileNumber.getText().toString(), new SignInRequestBean("PATIENT"), qupNetworkManager);
                        }).setNegativeButton("Edit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                // AlertDialog buttons exist only once the dialog is shown, so the Edit button's
                // text colour is set in the show listener and not right after create().
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button b = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        b.setTextColor(Color.BLACK);
                    }
                });
                dialog.show();


            } else {
                // Reached only when the number passed the checks but the terms box is unticked.
                Utils.showSnackBarNotificationError("Accept terms and condition", mParentView);
            }
        } else if (mMobileNumber.getText().length() < 10) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.lessDigitMobileNumberError), mParentView);
        } else if (mMobileNumber.getText().toString().startsWith("0")) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.startWith0Error), mParentView);
        } else if (TextUtils.isEmpty(mMobileNumber.getText().toString())) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.invalidMobileNumberError), mParentView);
        } else {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.termsNConditionsError), mParentView);
        }
    }

    /**
     * Handles replies to requests that pass this fragment as the handler, which here is the
     * version check. SignInResponseBean needs no work, and other replies are dropped when the
     * fragment has no context, since a reply can arrive after detach. A code other than the three
     * listed matches no case and shows nothing.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof SignInResponseBean) {

        } else if (getContext() != null) {
            if (responseBean instanceof AppVersionResponseBean) {
                String forceFullUpdateCode = ((AppVersionResponseBean) responseBean).getForceFullUpdateCode();
                // AV001: mandatory update, AV002: optional update, AV003: nothing to show
                switch (forceFullUpdateCode) {
                    case "AV003":
                        break;
                    case "AV002":
                        AppUpdateBottomSheet appUpdateBottomSheet = new AppUpdateBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("payload", getString(R.string.softUpdateMessage));
                        appUpdateBottomSheet.setArguments(bundle);
                        appUpdateBottomSheet.show(getChildFragmentManager(), "AppUpdateBottomSheet");
                        break;
                    case "AV001":
                        AppUpdateBottomSheet updateBottomSheet = new AppUpdateBottomSheet();
                        // setCancelable(false) stops a back press or an outside tap from closing
                        // the mandatory sheet, and its cancel button is hidden as well.
                        updateBottomSheet.setCancelable(false);
                        updateBottomSheet.hideCancelButton();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("payload", getString(R.string.hardUpdateMessage));
                        updateBottomSheet.setArguments(bundle1);
                        updateBottomSheet.show(getChildFragmentManager(), "AppUpdateBottomSheet");
                        break;
                }
            }
        }
    }

    private void makeApiCallForLanguage() {
        QupNetworkManager qupNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface service = qupNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        service.getLanguageList(qupNetworkManager);
    }

    /**
     * Passes the display name as the payload argument and caches the typed number under
     * mobile_number, then has the master fragment load the OTP screen.
     */
    private void navigateToOtpScreen(String userName) {
        OTPExistingUserFragment otpFragment = new OTPExistingUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("payload", userName);
        otpFragment.setArguments(bundle);
        DataCacheManager.getInstance(getActivity()).storeData("mobile_number", mMobileNumber.getText().toString());
        mMasterFragment.loadFragment(otpFragment, true);
    }


    /**
     * Uses the same error handling as the sign-in handler for requests routed through this
     * fragment, such as the version check. AT002 caches the number and loads language selection,
     * and any other error that has a description shows a dialog.
     */
    @Override
    public void onError(Object errorBean) {
        if (errorBean instanceof ErrorBean) {
            if (Objects.equals(((ErrorBean) errorBean).getError_code(), "AT002")) {
                DataCacheManager.getInstance(getActivity()).storeData("mobile_number", mMobileNumber.getText().toString());
                mMasterFragment.loadFragment(new LanguageSelectionFragment(), true);
            } else {
                if (((ErrorBean) errorBean).getError_description() != null) {
                    String[] descArray = ((ErrorBean) errorBean).getError_description().split(":::");
                    // Same ":::" format as in the sign-in error handler.
                    String description = descArray.length > 1 ? descArray[1] : ((ErrorBean) errorBean).getError_description();
                    QupDialogFragment qupDialogFragment = new QupDialogFragment();
                    qupDialogFragment.setContent(description, ((ErrorBean) errorBean).getError(), getString(R.string.ok), new Runnable() {
                        @Override
                        public void run() {
                            qupDialogFragment.dismiss();
                        }
                    });
                    qupDialogFragment.show(getChildFragmentManager(), "QupDialogFragment");
                }
            }
        }
    }

    /**
     * Only the sign-in button is registered with this listener here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.sign_in:
                signinUser(refreshTokenString);
                break;
        }

    }

    /**
     * signinUser reads the terms box directly, so toggling it triggers nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Hides the keyboard once the field holds exactly 10 characters, whether they were typed or
     * filled in from the phone hint. It goes through mMasterFragment, so onResume must have run
     * first.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (mMobileNumber.getText().length() == 10) {
            hideKeyboard(mMasterFragment.requireActivity());
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    private void checkChangeListener() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

/*
 * Collects a patient's first and last name, builds a sign-up request from them plus the cached
 * mobile number, language id and token, and sends it to the server. The reply reaches onSuccess or
 * onError through GenericResponseHandler. On success, onSuccess passes the returned full name to a
 * new OTPExistingUserFragment and loads it through the master fragment that onResume looked up. A
 * "need help" link opens the contact dialog as a child fragment.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.bean.SignupRequestResponseBean;

import java.util.Objects;

public class PatientSignUpFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener {
    private View mParentView;
    private Button buttonSignUp;
    /**
     * Looked up by tag in onResume; onSuccess uses it to load the next screen, so it must be set
     * before a sign-up reply arrives.
     */
    private PreLoginMasterFragment mMasterFragment;
    private EditText mFirstName;
    private EditText mLastName;

    public PatientSignUpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        mParentView = inflater.inflate(R.layout.patient_sign_up_fragment, container, false);
        initUiViews();
        return mParentView;
    }

    private void initUiViews() {
        buttonSignUp = (Button) mParentView.findViewById(R.id.buttonSignUp);
        // The fragment's own onClick handles this button, and it is the only view registered with
        // this listener, so onClick does not check the view id.
        buttonSignUp.setOnClickListener(this);
        mFirstName = (EditText) mParentView.findViewById(R.id.patient_fname);
        mLastName = (EditText) mParentView.findViewById(R.id.patient_lname);
        setupContactPage();
        configureAppforTheme();
    }

    private void configureAppforTheme() {

    }

    private void setupContactPage() {
        TextView mNeedHelp = (TextView) mParentView.findViewById(R.id.need_help);
        // setPaintFlags replaces the existing paint flags with the underline flag alone.
        mNeedHelp.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown through the child fragment manager, so the dialog is tied to this fragment
                // rather than to the activity.
                new PreLoginContactUsFragment().show(getChildFragmentManager(),"PreLoginContactUsFragment");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // A null bean means validation failed and a snackbar has already been shown, so no request
        // is sent.
        SignupRequestResponseBean signupRequestResponseBean = validateDataToGetBean();
        if (signupRequestResponseBean != null) {
            // GenericResponseHandler routes the server reply back to this fragment's onSuccess or
            // onError.
            QupNetworkManager mNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
            mNetworkManager.getBaseAdapter(getActivity()).
                    create(PreLoginServiceInterface.class).signUpUser(signupRequestResponseBean, mNetworkManager);
        }
    }


    /**
     * Only the first name is required. Both names are trimmed, and their first letters are
     * capitalised by makeCaps.
     */
    private SignupRequestResponseBean validateDataToGetBean() {
        SignupRequestResponseBean signUp;
        signUp = new SignupRequestResponseBean();
        if (!TextUtils.isEmpty(mFirstName.getText().toString().trim())) {
            signUp.setFirstName(makeCaps(mFirstName.getText().toString().trim()));
            // The last name is optional and is sent as an empty string when blank.
            if (TextUtils.isEmpty(mLastName.getText().toString().trim())) {
                signUp.setLastName("");
            } else {
                signUp.setLastName(makeCaps(mLastName.getText().toString().trim()));
            }
            String mobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
            // Falls back to "0" when no mobile number is cached.
            signUp.setMobileNumber(mobileNumber == null ? "0" : mobileNumber);
            String languageId = DataCacheManager.getInstance(getActivity()).getData("user_language_id");
            signUp.setPreferredLanguageId(languageId == null ? "" : languageId);
            signUp.setRequestedRole("PATIENT");
            String kspnId = DataCacheManager.getInstance(getActivity()).getData("kspn");
            // Objects.equals treats null as unequal to "", so a missing token still reaches
            // setToken as null. The token is skipped only when the cached value is exactly empty.
            if (!Objects.equals(kspnId, ""))
                signUp.setToken(kspnId);
            return signUp;
        } else {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.enterAllData), mParentView);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Found by tag on the activity's fragment manager, not the parent's child manager. It is
        // refreshed on every resume.
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        ((PreLoginActivity) getActivity()).setStatusBarColor(0);
    }

    @Override
    public void onSuccess(Object successBean) {
        if (successBean instanceof SignupRequestResponseBean) {
            OTPExistingUserFragment enterMobile = new OTPExistingUserFragment();
            Bundle bundle = new Bundle();
            SignupRequestResponseBean model = (SignupRequestResponseBean) successBean;
            // The payload joins the names with one space, so a blank last name yields the first
            // name followed by a trailing space.
            bundle.putString("payload", model.getFirstName() + " " + model.getLastName());
            enterMobile.setArguments(bundle);
            mMasterFragment.loadFragment(enterMobile,true);
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    /**
     * Uppercases only the first character and leaves the rest as typed: "smith" becomes "Smith",
     * and "mcDONALD" becomes "McDONALD". Callers pass only non-empty trimmed text, which
     * substring(0, 1) requires.
     */
    private String makeCaps(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }


}

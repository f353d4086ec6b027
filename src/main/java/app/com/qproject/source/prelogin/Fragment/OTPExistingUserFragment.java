/*
 * Runs the OTP step for a returning user: it shows the cached mobile number and the name from the
 * "payload" argument, takes a six-digit code in six single-character boxes, and submits it as an
 * OAuth password grant. onCreateView wires the views, starts a 60-second countdown and begins SMS
 * User Consent listening. A receiver registered between onStart and onStop turns a consented SMS
 * into filled boxes. Filling the last box sends the code, and every network reply returns through
 * onSuccess/onError. A successful login first calls deleteTimer with the new access token, and
 * only its success stores the tokens and opens the home screen.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.QupDialogFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.Interface.QupServiceGenerator;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.bean.OTPResponseBean;
import app.com.qproject.source.prelogin.bean.OtpSubmitResponseBean;
import app.com.qproject.source.prelogin.broadcastreceiver.SmsBroadcastReceiver;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own network callback, its own click handler for the resend link and a back-event
 * listener, so every API call made here reports back to onSuccess/onError below.
 */
public class OTPExistingUserFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, QupBackEventListner {
    private TextView mMobileNuber, mUserName, mTimerCounter;
    private EditText mOne, mTwo, mThree, mFour, mFive, mSix;
    private ProgressBar mTimerProgressBar;
    private CountDownTimer mSmsTimer;
    private TextView mDidntGetCode;
    private int mOtpResendCounter = 0;
    private View mParentView;
    /**
     * Display name taken from the "payload" argument; it is cached as "qup_user_name" once login
     * completes, so it stays null when no argument was given.
     */
    private String mNameString = null;
    /**
     * Looked up by tag in onResume, so it is null until the fragment has resumed; the edit-number
     * dialog relies on that lookup having run before the user taps.
     */
    private PreLoginMasterFragment mMasterFragment;

    /**
     * Request code that links the consent activity launched by the receiver to the branch in
     * onActivityResult.
     */
    private static final int REQ_USER_CONSENT = 1;
    /**
     * A new receiver is created on every onStart and unregistered in onStop, so this always holds
     * the instance that is currently registered.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver;
    private RelativeLayout mTimerParent;
    private TextView mUserMessage;

    public OTPExistingUserFragment() {

    }

    /**
     * Order matters: initUiComponent needs mParentView to be inflated, and consent listening
     * starts only after the boxes it will fill exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.otp_existing_number_fragment, container, false);
        initUiComponent();
        startSmsUserConsent();
        return mParentView;
    }

    /**
     * Asks the server to send a new code to the number stored under "mobile_number". The reply
     * comes back through GenericResponseHandler to this fragment's onSuccess or onError.
     */
    private void makeApiCallforOtp() {
        mOtpResendCounter++;

        // Request a new OTP for the cached mobile number
        QupNetworkManager qupNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        // Builds the service from the network manager's base adapter, unlike submitOtpWithApi,
        // which uses QupServiceGenerator with client credentials.
        PreLoginServiceInterface preLoginServiceInterface = qupNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        String mobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        preLoginServiceInterface.resendOTP(mobileNumber, qupNetworkManager);

    }

    @SuppressLint("SetTextI18n")
    private void initUiComponent() {
        // Clears the "IsOK" flag each time the view is built; only the "Edit" choice in the dialog
        // below sets it back to true.
        DataCacheManager.getInstance(getContext()).storeBooleanData("IsOK",false);
        mMobileNuber = mParentView.findViewById(R.id.otp_existing_mobile_number);
        mUserName = mParentView.findViewById(R.id.otp_userName);
        mTimerCounter = mParentView.findViewById(R.id.timer_count);
        mTimerProgressBar = mParentView.findViewById(R.id.circularProgressBar);
        mOne = mParentView.findViewById(R.id.otp_active_editbox1);
        mTwo = mParentView.findViewById(R.id.otp_active_editbox2);
        mThree = mParentView.findViewById(R.id.otp_active_editbox3);
        mFour = mParentView.findViewById(R.id.otp_active_editbox4);
        mFive = mParentView.findViewById(R.id.otp_active_editbox5);
        mSix = mParentView.findViewById(R.id.otp_active_editbox6);
        mTimerParent = mParentView.findViewById(R.id.timer_parent);
        mDidntGetCode = mParentView.findViewById(R.id.didnt_get_code_link);
        TextView editbtn = mParentView.findViewById(R.id.btn_edit);
        // The labels are swapped against the usual roles: the positive button reads "No" and only
        // dismisses, while the negative button "Edit" sets "IsOK" and replaces this screen with
        // EnterMobileFragment through the master fragment.
        editbtn.setOnClickListener(v -> {
            final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setTitle("Confirm Change")
                    .setMessage("Are you sure you want to change the mobile number?")
                    .setPositiveButton("No", (d, i) -> d.dismiss())
                    .setNegativeButton("Edit", (d, i) -> {
                        DataCacheManager.getInstance(getContext()).storeBooleanData("IsOK", true);
                        EnterMobileFragment enterMobileFragment = new EnterMobileFragment();
                        mMasterFragment.loadFragment(enterMobileFragment, false);
                    })
                    .create();
            // The button colour is set in the show listener because AlertDialog.getButton returns
            // null until the dialog has been shown.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK));
            dialog.show();
    });

        mDidntGetCode.setOnClickListener(this);
        mUserMessage=mParentView.findViewById(R.id.otp_user_message);
        // The name is capitalised only when the argument bundle exists and holds a non-null
        // "payload"; otherwise the name view keeps its layout text.
        if (getArguments() != null) {
            mNameString = getArguments().getString("payload");
            if (mNameString != null) {
                String tempName = makeFirstLetterCapital(mNameString);
                mUserName.setText(tempName);
            }
        }
        disableAll();
        setTextChangeListnerForOTP();
        setupContactPage();
        // The country prefix is fixed text; the digits come from the same "mobile_number" cache
        // entry that the resend and submit calls read.
        mMobileNuber.setText("+91 - " + DataCacheManager.getInstance(getActivity()).getData("mobile_number"));
        // Starts the 60-second countdown on every view creation; the resend link stays hidden
        // until that countdown finishes.
        startTimer();
        configureAppforTheme();
    }

    /**
     * The receiver's success callback receives the consent intent from the SMS Retriever broadcast
     * and launches it, so the user sees the system consent prompt before the app can read the
     * message.
     */
    private void registerBroadcastReceiver() {

        smsBroadcastReceiver = new SmsBroadcastReceiver();

        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {
            }
        };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, the flags overload is used with RECEIVER_EXPORTED so the
            // broadcast from outside the app can arrive. SEND_PERMISSION limits senders to those
            // that hold the SMS Retriever permission.
            requireActivity().registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(smsBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistration in onStop; the two must stay in matching
        // lifecycle callbacks or unregisterReceiver would be called on a receiver that was never
        // registered.
        registerBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        requireActivity().unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent request is handled here. If the user denies consent the result is not
        // RESULT_OK, and a null intent is ignored, so the boxes stay untouched and manual entry
        // remains possible.
        if (requestCode == REQ_USER_CONSENT) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                //get SMS message content
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // The extra holds the whole SMS body, so the code still has to be extracted from
                // the surrounding text.
                getOtpFromMessage(message);
            }
        }
    }

    /**
     * Takes the first run of six digits anywhere in the message, since the empty alternative lets
     * the match start at any position. A longer run such as "1234567" yields its first six digits,
     * "123456"; with no match the boxes are left as they are.
     */
    private void getOtpFromMessage(String message) {
        // This will match any 6 digit number in the message
        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            // Boxes are filled left to right because setting a box clears every later box through
            // its watcher; filling them in another order would wipe earlier work. Box k receives
            // the match from index k-1 onward, so for "482913" mTwo gets "82913" and mSix gets
            // "3". Setting mSix last triggers the full-code check in its watcher.
            mOne.setText(matcher.group(0));
            mTwo.setText(matcher.group(0).substring(1));
            mThree.setText(matcher.group(0).substring(2));
            mFour.setText(matcher.group(0).substring(3));
            mFive.setText(matcher.group(0).substring(4));
            mSix.setText(matcher.group(0).substring(5));
        }
    }

    /**
     * With a null sender, the consent request accepts a code SMS from any number. A failure only
     * shows a toast, and manual entry is still available.
     */
    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        // No sender phone number filter
        client.startSmsUserConsent(null).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getContext(), "On OnFailure", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Upper-cases only the first character, so "ravi kumar" becomes "Ravi kumar". The argument
     * needs at least one character, because substring(0, 1) on an empty string throws.
     */
    private String makeFirstLetterCapital(String mNameString) {
        String resultVal = mNameString.substring(0, 1).toUpperCase() + mNameString.substring(1);
        return resultVal;
    }

    private void setupContactPage() {
        TextView mContactUs = mParentView.findViewById(R.id.need_help);
        mContactUs.setPaintFlags(8);
        mContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreLoginContactUsFragment bottomSheetFragment = new PreLoginContactUsFragment();
                // The contact sheet is shown through the child fragment manager, which ties it to
                // this fragment's lifecycle.
                bottomSheetFragment.show(getChildFragmentManager(), "PreLoginContactUsFragment");
            }
        });
    }

    private void disableAll() {
    }

    private void enableAll() {
        mOne.setEnabled(true);
        mTwo.setEnabled(true);
        mThree.setEnabled(true);
        mFour.setEnabled(true);
        mFive.setEnabled(true);
        mSix.setEnabled(true);
    }

    private void setTextChangeListnerForOTP() {

        // Each box's watcher does two jobs. When the box holds exactly one character, focus moves
        // to the next box. After any change, every later box is cleared, so editing an earlier
        // digit forces the rest to be typed again.
        mOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!mOne.getText().toString().equalsIgnoreCase(s.toString())) {
                    mOne.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOne.getText().length() == 1) {
                    mTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each of these setText calls fires the watcher of the box it changes, which
                // clears the boxes after it again, so the clearing cascades down to mSix.
                mTwo.setText("");
                mThree.setText("");
                mFour.setText("");
                mFive.setText("");
                mSix.setText("");
            }
        });

        mTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!mTwo.getText().toString().equalsIgnoreCase(s.toString())) { // if the current text is the same as the previous do not show again
                    mTwo.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTwo.getText().length() == 1) {
                    mThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mThree.setText("");
                mFour.setText("");
                mFive.setText("");
                mSix.setText("");
            }
        });

        mThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!mThree.getText().toString().equalsIgnoreCase(s.toString())) { // if the current text is the same as the previous do not show again
                    mThree.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mThree.getText().length() == 1) {
                    mFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mFour.setText("");
                mFive.setText("");
                mSix.setText("");
            }
        });

        mFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!mFour.getText().toString().equalsIgnoreCase(s.toString())) { // if the current text is the same as the previous do not show again
                    mFour.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mFour.getText().length() == 1) {
                    mFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mFive.setText("");
                mSix.setText("");
            }
        });

        mFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!mFive.getText().toString().equalsIgnoreCase(s.toString())) { // if the current text is the same as the previous do not show again
                    mFive.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mFive.getText().length() == 1) {
                    mSix.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSix.setText("");
            }
        });

        // The last box has no box to clear after it; instead it checks the whole code and submits
        // it.
        mSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!mSix.getText().toString().equalsIgnoreCase(s.toString())) { // if the current text is the same as the previous do not show again
                    mSix.setText(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Check All EditTextes are not Empty!
                if (!TextUtils.isEmpty(mOne.getText().toString()) && !TextUtils.isEmpty(mTwo.getText().toString())
                        && !TextUtils.isEmpty(mThree.getText().toString()) && !TextUtils.isEmpty(mFour.getText().toString())
                        && !TextUtils.isEmpty(mFive.getText().toString()) && !TextUtils.isEmpty(mSix.getText().toString())) {
                    // The code is the six box texts joined in order, so boxes holding 4, 8, 2, 9,
                    // 1 and 3 submit "482913". When any box is empty nothing is sent, which is why
                    // clearing the fields never triggers a submit.
                    String otp = mOne.getText().toString() + mTwo.getText().toString() + mThree.getText().toString()
                            + mFour.getText().toString() + mFive.getText().toString() + mSix.getText().toString();
                    submitOtpWithApi(otp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the code as an OAuth password grant: the cached mobile number is the username, the OTP
     * is the password and the scope is "openid". The service is built with client credentials, and
     * the resulting token response reaches onSuccess as an OtpSubmitResponseBean.
     */
    private void submitOtpWithApi(String otp) {

        QupNetworkManager qupNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface preLoginServiceInterface = QupServiceGenerator.createService(PreLoginServiceInterface.class, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        String mobileNumber = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
        params.put("username", mobileNumber);
        params.put("password", otp);
        params.put("scope", "openid");
        preLoginServiceInterface.validateOtp(params, qupNetworkManager);
    }

    private void setBackListnerOnOtp() {
        mTwo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    //this is for backspace
                    mOne.requestFocus();
                }
                return false;
            }
        });

        mThree.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    //this is for backspace
                    mTwo.requestFocus();
                }
                return false;
            }
        });

        mFour.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    //this is for backspace
                    mThree.requestFocus();
                }
                return false;
            }
        });

        mFive.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    //this is for backspace
                    mFour.requestFocus();
                }
                return false;
            }
        });

        mSix.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    //this is for backspace
                    mFive.requestFocus();
                }
                return false;
            }
        });
    }

    private void configureAppforTheme() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The master fragment is looked up again on each resume, so the reference follows
        // whichever instance the activity's fragment manager currently holds under that tag.
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        ((PreLoginActivity) getActivity()).setStatusBarColor(0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Replies are ignored once the fragment is detached (getContext() is null), which stops toasts
     * and navigation against a missing activity. A resend reply only confirms with a toast, while
     * a token reply starts the second call below.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() != null) {
            if (responseBean instanceof OTPResponseBean) {
                Toast.makeText(getContext(), "Request shared", Toast.LENGTH_SHORT).show();
            } else if (responseBean instanceof OtpSubmitResponseBean) {
                //Store Access Token and Refresh Token In Cache Manager
                //Instantiate QUp Home
                QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(new NetworkResponseHandler() {
                    @Override
                    public void onSuccess(Object response) {
                        // The tokens are written to the network cache only inside deleteTimer's
                        // success callback, using the bean captured from the outer call. If
                        // deleteTimer fails, no tokens are stored and the user stays on this
                        // screen.
                        NetworkCacheManager.getInstance(getActivity()).storeData("access_sec_token", ((OtpSubmitResponseBean) responseBean).getAccess_token());
                        NetworkCacheManager.getInstance(getActivity()).storeData("qup_refresh_token", ((OtpSubmitResponseBean) responseBean).getRefresh_token());
                        // The user name is cached just before the home activity starts, and the
                        // finally block finishes the pre-login activity even if starting the home
                        // screen throws.
                        try {
                            Intent intent = new Intent(getActivity(), QupHomeActivity.class);
                            DataCacheManager.getInstance(getActivity()).storeData("qup_user_name", mNameString);
                            startActivity(intent);
                        } catch (Exception e) {
                        } finally {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Object errorBean) {

                    }
                }, getActivity()));
                PreLoginServiceInterface manager_apiInterface = manager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
                String accessToken = ((OtpSubmitResponseBean) responseBean).getAccess_token();
                // The new access token is sent as a Bearer header together with the cached mobile
                // number, so this request is authorised by the login that has just completed.
                manager_apiInterface.deleteTimer(DataCacheManager.getInstance(getActivity()).getData("mobile_number"),"Bearer "+ accessToken, manager);

            }
        }
    }

    /**
     * Only ErrorBean instances with a non-null description produce a dialog; any other error
     * object is dropped without feedback.
     */
    @Override
    public void onError(Object errorBean) {
        if (errorBean instanceof ErrorBean) {
            ErrorBean errorBean1 = (ErrorBean) errorBean;
            if (errorBean1.getError_description() != null) {
                // The description is expected in the form "part:::message", and only the part
                // after the first ":::" is shown. A description without ":::" is shown
                // whole.
                String[] content = errorBean1.getError_description().split(":::");
                // With several separators only the second segment is shown, so "A:::B:::C"
                // displays "B".
                String temp = content.length > 1 ? content[1] : errorBean1.getError_description();
                QupDialogFragment contentFragment = new QupDialogFragment();
                // The dialog's single OK action dismisses it, and it is shown through the child
                // fragment manager so it belongs to this fragment.
                contentFragment.setContent(temp, errorBean1.getError(), getString(R.string.ok), new Runnable() {
                    @Override
                    public void run() {
                        contentFragment.dismiss();
                    }
                });
                contentFragment.show(getChildFragmentManager(), "QupDialogFragment");
            }
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks, showing the whole seconds left and lowering the
     * progress bar by one on each tick.
     */
    public void startTimer() {
        mSmsTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimerCounter.setText(String.valueOf(millisUntilFinished / 1000));
                // The bar starts at 60 and drops one step per tick, so it runs down in step with
                // the seconds shown.
                mTimerProgressBar.setProgress(mTimerProgressBar.getProgress() - 1);
            }

            @Override
            public void onFinish() {
                // The timer keeps running after the fragment is removed, and getResources needs an
                // attached fragment, so the finish actions run only while it is still added.
                if(isAdded()) {
                    enableAll();
                    mTimerParent.setVisibility(View.GONE);
                    mDidntGetCode.setVisibility(View.VISIBLE);
                    mUserMessage.setText(getResources().getString(R.string.manualVerifyOTPMsg));
                }

            }
        };
        mSmsTimer.start();
        // start() posts its first tick to the main thread, so this reset to 60 still happens
        // before the first decrement in onTick.
        mTimerProgressBar.setProgress(60);
    }

    /**
     * Only the resend link is routed here. It clears the boxes, hides the link so it can't be
     * pressed again at once, and requests a new code.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.didnt_get_code_link) {
            clearOTPFields();
            mDidntGetCode.setVisibility(View.GONE);
            makeApiCallforOtp();
        }
    }

    /**
     * mOne is cleared first, and its watcher clears the later boxes as well. Focus goes back to
     * the first box so the new code can be typed from the start.
     */
    private void clearOTPFields() {
        mOne.setText("");
        mTwo.setText("");
        mThree.setText("");
        mFour.setText("");
        mFive.setText("");
        mSix.setText("");
        mOne.requestFocus();

    }
}

/*
 * Lets the user edit a profile passed in as the "payload" argument: first and last name, email,
 * birth date, gender, preferred language and blood group, with the mobile number shown read-only.
 * onCreateView binds the views, onStart requests the language and gender lists, and onResume fills
 * the form from the bean and captures the host master fragment. Every network reply comes back
 * through onSuccess, which branches on the reply's runtime type. Saving runs validation, then a
 * confirmation dialog, then updateUsProfile. The update reply caches the language and name and
 * navigates to the host's landing page. Form state is shared through selectedBloodGroup,
 * getDateString, myCalendar, languageList and mFamilyBean.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupButton;
import app.com.qproject.framework.Widgets.QupEditText;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.bean.MySelfUpdateResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.UserProfileresponseBean;
import app.com.qproject.source.postlogin.features.more.fragment.MoreMasterFragment;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MyFamilySelfEditFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler, DatePickerDialog.OnDateSetListener {
    private QupEditText firstName;
    private QupEditText lastName;
    private QupTextView contactNumber;
    private QupButton btnAP;
    private QupButton btnBP;
    private QupButton btnABP;
    private QupButton btnOP;
    private QupButton btnAN;
    private QupButton btnBN;
    private QupButton btnABN;
    private QupButton btnON;
    private QupButton btnSaveChanges;
    private QupTextView birthDate;
    private QupEditText emailId;

    private ImageView profileImage;
    private RelativeLayout birthContainer;
    /**
     * Blood group label currently chosen, or "" for none; setBloodGroup toggles it and
     * updateUsProfile sends it only when non-empty, so it must never be null.
     */
    private String selectedBloodGroup;
    private Spinner languageSpinner;
    private View mParentView;
    private Spinner genderSpinner;
    private UserProfileresponseBean mFamilyBean;
    /**
     * Raw language beans from the last language reply; null until that reply arrives, and used
     * later to map the spinner's display name back to a language id.
     */
    private ArrayList<LanguageResponseBean> languageList;
    /**
     * Holds the birth date being edited: set from the profile's epoch millis in onResume and from
     * the picker in onDateSet, then read by updateLabel.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private LinearLayout mPhotoParent;
    private String bloodGroupString = "";
    /**
     * Birth date sent to the server, a UTC timestamp with a literal Z appended, e.g.
     * "2000-03-04T21:30:00.000Z"; stays "" until onResume or onDateSet sets it.
     */
    private String getDateString = "";
    /**
     * Host fragment captured in onResume; after a successful update its type decides which landing
     * page to return to.
     */
    private MasterFragment mMasterFragment;
    /**
     * Copied from the profile in onResume and sent back unchanged, since the form has no control
     * that edits it.
     */
    private String mDonationPrefrence;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.family_self_edit_view, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());

        // Must run after inflation because every lookup goes through mParentView.
        initUIComponents();
        return mParentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initUIComponents() {
        profileImage = (ImageView) mParentView.findViewById(R.id.profileImage);
        emailId = (QupEditText) mParentView.findViewById(R.id.emailId);
        birthDate = (QupTextView) mParentView.findViewById(R.id.birthDate);
        genderSpinner = (Spinner) mParentView.findViewById(R.id.genderSpinner);
        languageSpinner = (Spinner) mParentView.findViewById(R.id.languageSpinner);
        firstName = (QupEditText) mParentView.findViewById(R.id.firstName);
        contactNumber = (QupTextView) mParentView.findViewById(R.id.contactNumber);
        lastName = (QupEditText) mParentView.findViewById(R.id.lastName);
        btnAP = (QupButton) mParentView.findViewById(R.id.btnAP);
        btnBP = (QupButton) mParentView.findViewById(R.id.btnBP);
        btnABP = (QupButton) mParentView.findViewById(R.id.btnABP);
        btnOP = (QupButton) mParentView.findViewById(R.id.btnOP);
        btnAN = (QupButton) mParentView.findViewById(R.id.btnAN);
        btnBN = (QupButton) mParentView.findViewById(R.id.btnBN);
        btnABN = (QupButton) mParentView.findViewById(R.id.btnABN);
        btnON = (QupButton) mParentView.findViewById(R.id.btnON);
        btnSaveChanges = (QupButton) mParentView.findViewById(R.id.btnSaveChanges);
        birthContainer = (RelativeLayout) mParentView.findViewById(R.id.birthContainer);
        mPhotoParent = (LinearLayout) mParentView.findViewById(R.id.member_add_image);

        mPhotoParent.setOnClickListener(this);
        birthContainer.setOnClickListener(this);
        btnAP.setOnClickListener(this);
        btnBP.setOnClickListener(this);
        btnABP.setOnClickListener(this);
        btnOP.setOnClickListener(this);
        btnAN.setOnClickListener(this);
        btnBN.setOnClickListener(this);
        btnABN.setOnClickListener(this);
        btnON.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        btnSaveChanges.setOnClickListener(this);
        // Start with an empty selection rather than null, because setBloodGroup and
        // updateUsProfile call equals on this field.
        selectedBloodGroup = "";

    }

    /**
     * Both lists are requested on every start; their replies arrive asynchronously in onSuccess,
     * one as a list of LanguageResponseBean and one as a String array.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadLanguages();
        getGender();
    }

    /**
     * Requests the list of available languages.
     */
    private void loadLanguages() {
        // The reply is handled by the first branch of onSuccess, which fills languageSpinner.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getLanguageList(networkManager);
    }

    /**
     * Each blood group button passes its own label to setBloodGroup, so pressing the already
     * selected button clears the choice.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The photo area only shows a coming-soon notice; no image is picked.
            case R.id.member_add_image:
                Utils.showSnackBarNotificationOrange(getString(R.string.coming_soon), mParentView);
                break;
            case R.id.birthContainer:
                pickBirthDate();
                break;
            case R.id.btnAP:
                setBloodGroup("A+");
                break;
            case R.id.btnBP:
                setBloodGroup("B+");
                break;
            case R.id.btnABP:
                setBloodGroup("AB+");
                break;
            case R.id.btnOP:
                setBloodGroup("O+");
                break;
            case R.id.btnAN:
                setBloodGroup("A-");
                break;
            case R.id.btnBN:
                setBloodGroup("B-");
                break;
            case R.id.btnABN:
                setBloodGroup("AB-");
                break;
            case R.id.btnON:
                setBloodGroup("O-");
                break;
            case R.id.btnSaveChanges:
                saveMyProfile();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The form is refilled from the bean on every resume, so text typed before the fragment
        // was paused is replaced by the bean's values.
        if (getArguments() != null) {
            mFamilyBean = (UserProfileresponseBean) getArguments().getSerializable("payload");
        }
        if (mFamilyBean != null) {
            firstName.setText(mFamilyBean.getFirstName());
            lastName.setText(mFamilyBean.getLastName());
            // The "+91 " prefix is for display only; updateUsProfile sends the bean's raw number,
            // not this text.
            contactNumber.setText("+91 " + mFamilyBean.getMobileNumber());
            emailId.setText(mFamilyBean.getEmailId());
            mDonationPrefrence = mFamilyBean.getVolunteerForBloodDonation();
            if (mFamilyBean.getDateOfBirth() != null) {
                birthDate.setText(Utils.convertToDateFromUTC(mFamilyBean.getDateOfBirth()));
            }
            if (mFamilyBean.getDateOfBirth() != null) {
                // The birth date is stored as a string of epoch milliseconds; a non-numeric value
                // makes parseLong throw. Example: "0" gives getDateString
                // "1970-01-01T00:00:00.000Z".
                myCalendar.setTimeInMillis(Long.parseLong(mFamilyBean.getDateOfBirth()));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                String dateValue = sdf.format(myCalendar.getTime());
                getDateString = dateValue + "Z";
            }
            if (mFamilyBean.getBloodGroup() != null) {
                // Clearing first makes setBloodGroup select the bean's group instead of toggling
                // it off if it already matched.
                selectedBloodGroup = "";
                setBloodGroup(mFamilyBean.getBloodGroup());
                // Reassigns the same value setBloodGroup already stored, so a label that matches
                // no button stays selected even though no button lights up.
                selectedBloodGroup = mFamilyBean.getBloodGroup();
            }

        }
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.editMyProfile));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Captured after the activity's title and menus are set, for use by the update branch of
        // onSuccess.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    /**
     * First toggles the selection against the previous value, then resets all eight buttons to
     * unselected black text, and finally highlights the matching button in white. Example: with
     * "A+" selected, passing "A+" clears everything; passing "B-" then selects only btnBN.
     */
    private void setBloodGroup(String groupString) {
        if (selectedBloodGroup.equals(groupString)) {
            selectedBloodGroup = "";
        } else {
            selectedBloodGroup = groupString;
        }
        btnAP.setSelected(false);
        btnAP.setTextColor(Color.parseColor("#ff000000"));
        btnBP.setSelected(false);
        btnBP.setTextColor(Color.parseColor("#ff000000"));
        btnABP.setSelected(false);
        btnABP.setTextColor(Color.parseColor("#ff000000"));
        btnOP.setSelected(false);
        btnOP.setTextColor(Color.parseColor("#ff000000"));
        btnAN.setSelected(false);
        btnAN.setTextColor(Color.parseColor("#ff000000"));
        btnBN.setSelected(false);
        btnBN.setTextColor(Color.parseColor("#ff000000"));
        btnABN.setSelected(false);
        btnABN.setTextColor(Color.parseColor("#ff000000"));
        btnON.setSelected(false);
        bloodGroupString = "";
        btnON.setTextColor(Color.parseColor("#ff000000"));

        if (!selectedBloodGroup.equals("")) {
            switch (selectedBloodGroup) {
                case "A+":
                    btnAP.setSelected(true);
                    bloodGroupString = "A+";
                    btnAP.setTextColor(Color.parseColor("#ffffffff"));
                    break;
                case "B+":
                    btnBP.setSelected(true);
                    bloodGroupString = "B+";
                    btnBP.setTextColor(Color.parseColor("#ffffffff"));
                    break;
                case "AB+":
                    btnABP.setSelected(true);
                    bloodGroupString = "AB+";
                    btnABP.setTextColor(Color.parseColor("#ffffffff"));
                    break;
                case "O+":
                    btnOP.setSelected(true);
                    bloodGroupString = "O+";
                    btnOP.setTextColor(Color.parseColor("#ffffffff"));
                    break;
                case "A-":
                    btnAN.setSelected(true);
                    bloodGroupString = "A-";
                    btnAN.setTextColor(Color.parseColor("#ffffffff"));
                    break;
                case "B-":
                    btnBN.setSelected(true);
                    bloodGroupString = "B-";
                    btnBN.setTextColor(Color.parseColor("#ffffffff"));
                    break;
                case "AB-":
                    btnABN.setSelected(true);
                    bloodGroupString = "AB-";
                    btnABN.setTextColor(Color.parseColor("#ffffffff"));
                    break;
                case "O-":
                    btnON.setSelected(true);
                    bloodGroupString = "O-";
                    btnON.setTextColor(Color.parseColor("#ffffffff"));
                    break;
            }
        }
    }

    /**
     * All three requests share this handler, so the reply type decides the branch: a language
     * list, a gender String array, or the profile update result.
     */
    @Override
    public void onSuccess(Object object) {
        // Needs a non-empty list whose first element is a language bean; an empty list matches no
        // branch and is ignored. The context check skips the work once the fragment is detached.
        if (getContext() != null && object instanceof ArrayList && ((ArrayList) object).size() > 0 && ((ArrayList) object).get(0) instanceof LanguageResponseBean) {
            languageList = (ArrayList<LanguageResponseBean>) object;
            if (languageList.size() > 0) {
                // Each bean is wrapped in Language so that the adapter, which shows toString,
                // lists display names.
                ArrayList<Language> t = new ArrayList<Language>();
                for (int i = 0; i < languageList.size(); i++) {
                    Language l = new Language();
                    l.setDisplay_name(languageList.get(i).getDisplayName());
                    l.setLanguage_id(languageList.get(i).getLanguageId());
                    t.add(l);
                }

                ArrayAdapter<Language> aa = new ArrayAdapter<Language>(mParentView.getContext(), com.razorpay.R.layout.support_simple_spinner_dropdown_item, t);
                aa.setDropDownViewResource(com.razorpay.R.layout.support_simple_spinner_dropdown_item);
                languageSpinner.setAdapter(aa);

                // Preselects the language whose id equals the cached "user_language_id", ignoring
                // case; with no match the spinner stays at position 0.
                for (int i = 0; i < languageList.size(); i++) {
                    String language_id = (DataCacheManager.getInstance(getActivity()).getData("user_language_id"));
                    if (language_id.equalsIgnoreCase(languageList.get(i).getLanguageId())) {
                        languageSpinner.setSelection(i);
                        break;
                    }
                }
            }
        } else if (object instanceof String[]) {
            String[] strings = (String[]) object;
            List<String> strList = new ArrayList<String>(Arrays.asList(strings));

            // A placeholder is put at index 0, so position 0 means no gender chosen;
            // updateUsProfile relies on this. Example: ["Male","Female"] becomes
            // [placeholder,"Male","Female"].
            strList.add(0, getString(R.string.selectLabel));
            strings = strList.toArray(new String[0]);

            ArrayAdapter<String> gender = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, strings);
            gender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            genderSpinner.setAdapter(gender);
            // Selection must follow setAdapter, because checkGenderSelection searches the new
            // adapter's items.
            checkGenderSelection();
        } else if (object instanceof MySelfUpdateResponseBean) {
            MySelfUpdateResponseBean updateResponseBean = (MySelfUpdateResponseBean) object;
            // The language is cached and applied only when the reply carries both a non-empty id
            // and a non-empty name; otherwise the current app language is kept.
            if (updateResponseBean.getPreferredLanguageId() != null && updateResponseBean.getPreferredLanguageName() != null &&
                    updateResponseBean.getPreferredLanguageId().length() > 0 && updateResponseBean.getPreferredLanguageName().length() > 0) {
                DataCacheManager.getInstance(getActivity()).storeData("user_language_id", updateResponseBean.getPreferredLanguageId());
                DataCacheManager.getInstance(getActivity()).storeData("user_language_name", updateResponseBean.getPreferredLanguageName());
                LanguageUtils.getInstance(getActivity()).setLanguage(updateResponseBean.getPreferredLanguageName());
                LanguageUtils.getInstance(getActivity()).setSavedLanguage();
            }
            ((QupHomeActivity) getActivity()).reloadLowerMenu();
            // The cached display name is first and last name joined by one space.
            DataCacheManager.getInstance(getActivity()).storeData("qup_user_name", updateResponseBean.getFirstName() + " " + updateResponseBean.getLastName());
            // Only the two known host types navigate back; any other host leaves this screen
            // showing.
            if(mMasterFragment instanceof MyFamilyMasterFragment) {
                ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
            }else if(mMasterFragment instanceof  MoreMasterFragment){
                ((MoreMasterFragment) mMasterFragment).navigateToLandingFragment();
            }
        }
    }

    /*
           Select gender item from list according to the profile.
   */
    private void checkGenderSelection() {
        // Matches the profile's gender against the adapter items, ignoring case, and stops at the
        // first hit; an empty gender or no match leaves the placeholder at position 0. Depends on
        // mFamilyBean having been set in onResume.
        if (mFamilyBean.getGender() != null && mFamilyBean.getGender().length() > 0) {
            for (int arrayIndex = 0; arrayIndex < genderSpinner.getAdapter().getCount(); arrayIndex++) {
                if (mFamilyBean.getGender().equalsIgnoreCase(genderSpinner.getAdapter().getItem(arrayIndex).toString())) {
                    genderSpinner.setSelection(arrayIndex);
                    break;
                }
            }
        }
    }

    /*
          Mapping Language id and its language name
  */
    private class Language {
        /**
         * Spinner item whose toString gives the display name; updateUsProfile finds the id again
         * by matching display_name against languageList, not through language_id.
         */
        private String display_name;
        private String language_id;

        public Language() {

        }

        public Language(String display_name, String language_id) {
            this.display_name = display_name;
            this.language_id = language_id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getLanguage_id() {
            return language_id;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setLanguage_id(String language_id) {
            this.language_id = language_id;
        }

        @Override
        public String toString() {
            return display_name;
        }


    }

    @Override
    public void onError(Object object) {

    }

    /**
     * The picker's month is zero-based like Calendar's, so it is stored directly. The time of day
     * kept in myCalendar is whatever it held before, and formatting in UTC can move the date: in a
     * zone five and a half hours ahead, local 2000-03-05 03:00 becomes "2000-03-04T21:30:00.000Z".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        myCalendar.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateValue = sdf.format(myCalendar.getTime());
        getDateString = dateValue + "Z";
        updateLabel();
    }

    /**
     * The dialog always opens at today rather than the stored birth date, and setMaxDate stops
     * future dates; the chosen date comes back through onDateSet because this fragment is the
     * listener.
     */
    public void pickBirthDate() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setLocale(Locale.ENGLISH);
        datePickerDialog.setMaxDate(GregorianCalendar.getInstance());
        datePickerDialog.setAccentColor(getResources().getColor(R.color.green));

        datePickerDialog.setCancelColor(getResources().getColor(R.color.light_text_color));
        datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");

    }

    /**
     * Shows the date in a fixed US-locale form, e.g. "05-Mar-2000", independent of the UTC string
     * that is sent.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        birthDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Checks run in order: first name, last name, then email, which is optional but must be valid
     * when present. Names are trimmed, so whitespace-only names fail, while the email is checked
     * untrimmed. Both remaining branches end in the same confirmation dialog.
     */
    private void saveMyProfile() {
        if (firstName.getText().toString().trim().length() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.invalidFirstName), mParentView);
            return;
        } else if (lastName.getText().toString().trim().length() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.invalidLastName), mParentView);
            return;
        } else if (emailId.getText().toString().length() > 0 && !Utils.isValidEmail(emailId.getText().toString())) {
            Utils.showSnackBarNotificationError(getString(R.string.invalidEmailIdError), mParentView);
            return;
        } else if (mFamilyBean.getVolunteerForBloodDonation() != null && mFamilyBean.getVolunteerForBloodDonation().length() > 0) {
            checkForBloodDonation();
        } else {
            getUserConfirmationforUpdate();
            return;
        }
    }

    /**
     * updateUsProfile runs only from the dialog's yes action, so nothing is sent until the user
     * confirms.
     */
    public void getUserConfirmationforUpdate() {
        ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
        Runnable yesRunnable = new Runnable() {
            @Override
            public void run() {
                updateUsProfile();
            }
        };
        confirmationDialogFragment.setContent(yesRunnable);
        confirmationDialogFragment.show(getChildFragmentManager(), "ConfirmationDialogFragment");
    }

    /*
          Build the profile update request from the form and send it using updateUserProfile.
   */
    private void updateUsProfile() {
        // Optional fields are left unset when the form has no value for them, rather than being
        // sent as empty strings.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface getMemberServiceInterface = networkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        MyFamilyListResponseBean updateRequest = new MyFamilyListResponseBean();
        if (!selectedBloodGroup.equals("")) {
            updateRequest.setBloodGroup(selectedBloodGroup);
        }
        // Sends getDateString whenever the label shows a date; that string was set together with
        // the label in onResume or onDateSet.
        if (birthDate.getText().toString().trim().length() > 0) {
            updateRequest.setDateOfBirth(getDateString);
        }

        if (!contactNumber.getText().toString().isEmpty()) {
            // The bean's number is both a request field and the first argument of
            // updateUserProfile below.
            updateRequest.setMobileNumber(mFamilyBean.getMobileNumber());
        }
        // saveMyProfile already rejected empty trimmed names, so makeCaps gets at least one
        // character on this path.
        updateRequest.setFirstName(makeCaps(firstName.getText().toString().trim()));
        updateRequest.setLastName(makeCaps(lastName.getText().toString().trim()));
        updateRequest.setVolunteerForBloodDonation(mDonationPrefrence);
        // Position 0 is the placeholder inserted in onSuccess, so it means no gender to send.
        if (genderSpinner.getSelectedItemPosition() != 0) {
            updateRequest.setGender(genderSpinner.getSelectedItem().toString());
        }
        if (emailId.getText() != null &&
                emailId.getText().toString().length() > 0) {
            updateRequest.setEmailId(emailId.getText().toString());
        }
        // The selected language is mapped back to its id by comparing display names without regard
        // to case. If nothing matches, no preferred language id is set. If languageList has not
        // loaded or nothing is selected, no preferred language id is set either.
        for (int langIndex = 0; languageList != null && languageSpinner.getSelectedItem() != null && langIndex < languageList.size(); langIndex++) {
            if (languageList.get(langIndex).getDisplayName().equalsIgnoreCase(((Language) languageSpinner.getSelectedItem()).display_name)) {
                updateRequest.setPreferredLanguageId(languageList.get(langIndex).getLanguageId());
                break;
            }
        }
        // The reply arrives in onSuccess as a MySelfUpdateResponseBean, which caches the language
        // and name and navigates back.
        getMemberServiceInterface.updateUserProfile(updateRequest.getMobileNumber(), updateRequest, networkManager);
    }

    /*
          Uppercase first letter of first name and last name.
   */
    private String makeCaps(String name) {
        // Only the first character is upper-cased and the rest kept as typed, e.g. "ravi" gives
        // "Ravi" and "mCdonald" gives "MCdonald"; an empty string would throw
        // StringIndexOutOfBoundsException.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * Requests the list of available genders.
     */
    private void getGender() {
        // The reply arrives in onSuccess as a String array and fills genderSpinner with a
        // placeholder at index 0.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class).getActiveGenderList(networkManager);
    }

    /*
          Asks the user to confirm the profile update.
   */
    private void checkForBloodDonation() {
        // Reached from saveMyProfile when the profile has a donation preference; it opens the same
        // confirmation as the other save branch.
        getUserConfirmationforUpdate();
    }
}

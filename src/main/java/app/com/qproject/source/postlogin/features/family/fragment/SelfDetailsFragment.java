/*
 * Lets the signed-in user edit their own profile: name, blood group, preferred language, gender,
 * birth date, email and location. Each resume reads the "payload" profile from the arguments,
 * fills the form, and fires three lookup requests whose replies all come back through the single
 * onSuccess, which tells them apart by the runtime type of the response object. Picker dialogs
 * call back into OnItemSelected, which puts display text in the views and the matching ids in
 * string fields. Saving validates the form, asks for confirmation in a bottom sheet, sends a
 * profile update, then may send a second self update, refresh the member list and navigate back.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.bean.BloodGroupBean;
import app.com.qproject.source.postlogin.features.family.bean.MySelfUpdateResponseBean;
import app.com.qproject.source.postlogin.features.family.bean.UpdateSelfRequestBean;
import app.com.qproject.source.postlogin.features.family.dialogfragment.BloodGroupSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.GenderSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.LanguageSelectionDialog;
import app.com.qproject.source.postlogin.features.family.location.PlaceAutoSuggestAdapter;
import app.com.qproject.source.postlogin.features.home.bean.UserProfileresponseBean;
import app.com.qproject.source.postlogin.features.more.fragment.MoreMasterFragment;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import retrofit.RestAdapter;

/**
 * The fragment is its own listener for picker dialogs, network replies, clicks, the date picker
 * and the two name fields, so all these callbacks share the fields below.
 */
public class SelfDetailsFragment extends Fragment implements ProfileSelectionInterface, NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener, TextWatcher {

    private View mParentView;
    ImageView mBackAction, mFirtNameInitial, mGenderInitial, mLastNameInitial;
    TextView mTitle, mBloodGroup, mGender, mLanguage, mDOB;
    EditText mFirstName, mLastName, mMobileNumber, mEmailID, userLocation;
    LinearLayout mBloodGroupSelection, mLanguageSelection, mGenderSelection, mDOBselection, mEmailContainer, mLocationContainer;
    Button mActionButton;
    /**
     * Holds the birth date being edited; fillUI seeds it from the profile, onDateSet changes it
     * and updateLabel formats it.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * BloodGroup, Gender and LanguageID hold the values sent to the server, while the matching
     * TextViews show the display text; Location holds the place text taken from the arguments or a
     * member-list reply.
     */
    String BloodGroup,Gender,LanguageID,LanguageName,Location;
    String  familyMemberIdString= "";
    /**
     * Birth date as an ISO-style UTC string ending in a literal "Z". This is the form sent in
     * update requests.
     */
    String getDateString = "";
    private RelativeLayout mTopView, mBottomView;
    private UserProfileresponseBean mFamilyBean;
    /**
     * Lists handed to the selection dialogs; they are filled by onSuccess once the lookup replies
     * arrive.
     */
    ArrayList<LanguageResponseBean> languageList;
    ArrayList<String> genderArrayList;
    ArrayList<BloodGroupBean> mBloodGroupList;
    /**
     * Host fragment, found by tag in onResume; used for back navigation and for choosing where to
     * go after a save.
     */
    private MasterFragment mMasterFragment;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.family_self_edit_view_rd, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Must run after inflation because every view lookup goes through mParentView.
        initComponents();


        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getArguments() != null) {

            // The profile is read again on each resume, so a fresh payload replaces the one read
            // in initComponents.
            mFamilyBean = (UserProfileresponseBean) getArguments().getSerializable("payload");
        }

        Location = getArguments().getString("user_location");
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // The host is looked up by its "MyFamilyMasterFragment" tag and cast to that type.
        mMasterFragment = (MyFamilyMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("MyFamilyMasterFragment");
        // These three requests run asynchronously and report to onSuccess. Until they reply, the
        // language and gender dialogs get the empty lists from initComponents and the blood group
        // dialog gets null.
        loadLanguages();
        getGender();
        getBloodGroup();
        // Runs before the lookups return; it reads only the profile bean and Location.
        fillUI();

    }

    private void fillUI() {
        // With no profile bean the form keeps whatever the views already hold.
        if (mFamilyBean != null) {

            if (mFamilyBean.getFirstName() != null) {

                mFirstName.setText(mFamilyBean.getFirstName());
                // Puts the cursor after the pre-filled text.
                mFirstName.setSelection(mFamilyBean.getFirstName().length());
                mFirtNameInitial.setImageDrawable(Utils.getInitial(mFamilyBean.getFirstName()));
            } else {
                mFirtNameInitial.setImageDrawable(Utils.getInitialEmpty());
            }

            if(mFamilyBean.getLastName()!=null){

                mLastName.setText(mFamilyBean.getLastName());
                mLastName.setSelection(mFamilyBean.getLastName().length());
                mLastNameInitial.setImageDrawable(Utils.getInitial(mFamilyBean.getLastName()));
            } else {
                mLastNameInitial.setImageDrawable(Utils.getInitialEmpty());
            }

            if (mFamilyBean.getBloodGroup() != null) {

                mBloodGroup.setText(mFamilyBean.getBloodGroup());
                // Seeded with the profile's blood group text; a dialog pick later replaces it with
                // the selected value.
                BloodGroup = mFamilyBean.getBloodGroup();
            }

            if (mFamilyBean.getPreferredLanguageName() != null) {

                mLanguage.setText(mFamilyBean.getPreferredLanguageName());
                LanguageID = mFamilyBean.getPreferredLanguageId();
                LanguageName = mFamilyBean.getPreferredLanguageName();
            }

            if (mFamilyBean.getGender() != null) {

                mGender.setText(mFamilyBean.getGender());
                mGenderInitial.setImageDrawable(Utils.getInitial(mFamilyBean.getGender()));
                Gender = mFamilyBean.getGender();
            } else {
                mGenderInitial.setImageDrawable(Utils.getInitialEmpty());
            }

            if (mFamilyBean.getDateOfBirth() != null) {
                mDOB.setText(Utils.convertToDateFromUTCFormated(mFamilyBean.getDateOfBirth()));
            }
            if (mFamilyBean.getMobileNumber()!=null){

                mMobileNumber.setEnabled(false);
                // The number is shown with a "+91 " prefix and locked. Requests take the number
                // from the bean, not from this view, so the prefix is never sent.
                mMobileNumber.setText("+91 "+mFamilyBean.getMobileNumber());
            }
            if(mFamilyBean.getEmailId()!=null){
                mEmailID.setText(mFamilyBean.getEmailId());
                mEmailID.setSelection(mFamilyBean.getEmailId().length());
            }

            if (mFamilyBean.getDateOfBirth() != null) {
                // The stored birth date is treated as epoch milliseconds in a string;
                // Long.parseLong throws if it is not numeric. For example "0" formats to
                // "1970-01-01T00:00:00.000Z". Seeding getDateString lets an unchanged date be sent
                // back in request form.
                myCalendar.setTimeInMillis(Long.parseLong(mFamilyBean.getDateOfBirth()));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                getDateString = sdf.format(myCalendar.getTime()) + "Z";

            }
            if(Location != null){
                userLocation.setText(Location);
                userLocation.setSelection(Location.length());
            }
            familyMemberIdString = mFamilyBean.getUserId();

        }
    }

    private void initComponents() {

        // Starting at "" instead of null lets the isEmpty checks in the save paths run before any
        // selection is made.
        BloodGroup = "";
        getDateString = "";
        Gender = "";
        LanguageID = "";
        LanguageName = "";

        languageList = new ArrayList<>();
        genderArrayList = new ArrayList<>();
        mBackAction = mParentView.findViewById(R.id.back_navigation);
        mBackAction.setOnClickListener(this);
        mTitle = mParentView.findViewById(R.id.page_title);
        mFirstName = mParentView.findViewById(R.id.first_name);
        // Both name fields share this fragment as watcher; afterTextChanged tells them apart by
        // Editable identity.
        mFirstName.addTextChangedListener(this);
        mFirtNameInitial = mParentView.findViewById(R.id.first_name_initial);
        mLastName = mParentView.findViewById(R.id.last_name);
        mLastName.addTextChangedListener(this);
        mLastNameInitial = mParentView.findViewById(R.id.last_name_initial);
        mBloodGroup = mParentView.findViewById(R.id.blood_group);
        mBloodGroupSelection = mParentView.findViewById(R.id.blood_group_selection);
        mBloodGroupSelection.setOnClickListener(this);
        mLanguage = mParentView.findViewById(R.id.language);
        mLanguageSelection = mParentView.findViewById(R.id.language_selection);
        mLanguageSelection.setOnClickListener(this);
        mGender = mParentView.findViewById(R.id.gender);
        mGenderSelection = mParentView.findViewById(R.id.gender_selection);
        mGenderSelection.setOnClickListener(this);
        mGenderInitial = mParentView.findViewById(R.id.gender_initial);
        mDOBselection = mParentView.findViewById(R.id.dob_selection);
        mDOBselection.setOnClickListener(this);
        mDOB = mParentView.findViewById(R.id.dob);
        mMobileNumber = mParentView.findViewById(R.id.mobile_number);
        mEmailID = mParentView.findViewById(R.id.email_id);
        mEmailContainer = mParentView.findViewById(R.id.email_container);
        mActionButton = mParentView.findViewById(R.id.action_button);
        mActionButton.setOnClickListener(this);

        mTopView = mParentView.findViewById(R.id.topView);
        mBottomView = mParentView.findViewById(R.id.bottomView);

        mLocationContainer = mParentView.findViewById(R.id.mLocationContainer);
        // Tapping either the container or the field itself opens the location search dialog.
        mLocationContainer.setOnClickListener(this);
        userLocation = mParentView.findViewById(R.id.userLocation);
        userLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLocationDialog();
            }
        });




        // Assumes arguments were supplied; getArguments() is used without a null check.
        mFamilyBean = (UserProfileresponseBean) getArguments().getSerializable("payload");
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mTopView.setBackground(Utils.getThemeGradient(getContext()));
        mBottomView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_navigation:
                ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
                break;
            case R.id.blood_group_selection:
                BloodGroupSelectionDialog mBloodSelectionDialog = new BloodGroupSelectionDialog();
                mBloodSelectionDialog.setmListner(this);
                // Passes whatever blood group list has arrived so far, which is null before the
                // lookup replies.
                mBloodSelectionDialog.setGroupBeans(mBloodGroupList);
                mBloodSelectionDialog.show(getFragmentManager(), mBloodSelectionDialog.getTag());
                break;
            case R.id.language_selection:
                LanguageSelectionDialog mLanguageSelectionDialog = new LanguageSelectionDialog();
                mLanguageSelectionDialog.setmListner(this);
                mLanguageSelectionDialog.setmLanguages(languageList);
                mLanguageSelectionDialog.show(getFragmentManager(), mLanguageSelectionDialog.getTag());
                break;
            case R.id.gender_selection:
                GenderSelectionDialog mGenderSelection = new GenderSelectionDialog();
                mGenderSelection.setmListner(this);
                mGenderSelection.setmGender(genderArrayList);
                mGenderSelection.show(getFragmentManager(), mGenderSelection.getTag());
                break;
            case R.id.dob_selection:
                pickBirthDate();
                break;
            case R.id.mLocationContainer:
                loadLocationDialog();
                break;
            case R.id.action_button:
                saveMyProfile();
                break;
        }
    }

    /**
     * Builds a plain, untitled dialog with a transparent background and an autocomplete search
     * field. Its Done button copies the text into userLocation.
     */
    private void loadLocationDialog() {
        final Dialog locationDialog = new Dialog(getActivity());
        locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationDialog.setCancelable(true);
        locationDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        locationDialog.setContentView(R.layout.search_location_layout);

        Button saveButton = locationDialog.findViewById(R.id.buttonDone);
        final AutoCompleteTextView search_place = locationDialog.findViewById(R.id.enter_search_place);
        final ImageView cleasrSearch= locationDialog.findViewById(R.id.locationClear);
        // The clear icon starts hidden. The watcher hides it before each edit and shows it again
        // in the calls that follow.
        cleasrSearch.setVisibility(View.GONE);
        search_place.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cleasrSearch.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!s.equals("")){

                    cleasrSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!editable.equals("")){
                    cleasrSearch.setVisibility(View.VISIBLE);
                }

            }
        });

        cleasrSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_place.setText("");
            }
        });

        // Suggestions come from PlaceAutoSuggestAdapter, shown with the stock single-line list
        // item layout.
        search_place.setAdapter(new PlaceAutoSuggestAdapter(getActivity(), android.R.layout.simple_list_item_1));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only non-empty text is accepted. It goes into the location view, not the
                // Location field, and saveFamilyMemberSelf later reads that view.
                if (!search_place.getText().toString().equals("")){
                    userLocation.setText(search_place.getText().toString());
                    locationDialog.dismiss();
                } else {
                    // An empty message still shows the field's error icon, and the dialog stays
                    // open.
                    search_place.setError("");
                }

            }
        });

        locationDialog.show();
    }

    @Override
    public void OnItemSelected(String key, String value,String title) {
        // The title says which dialog replied. key is the text shown to the user and value is what
        // gets stored for requests.
        if (title.equals("BloodGroup")) {
            mBloodGroup.setText(key);
            BloodGroup = value;
        }
        if (title.equals("Language")) {
            mLanguage.setText(key);
            LanguageID = value;
            // Language keeps both parts: the name is needed for validation in saveMyProfile, and
            // the id is sent in updateUsProfile.
            LanguageName = key;

        }
        if (title.equals("Gender")) {
            mGender.setText(key);
            // Gender's avatar is drawn from the display key, not from the stored value.
            mGenderInitial.setImageDrawable(Utils.getInitial(key));
            Gender = value;

        }

    }

    @Override
    public void onSuccess(Object responseObject) {

        // Checks run in this order. A non-empty list whose first element is a LanguageResponseBean
        // becomes the language list, and the early return keeps it out of the member-list branch
        // at the end. An empty list falls through and matches nothing.
        if (getContext() != null && (responseObject instanceof ArrayList)) {
            ArrayList mList = (ArrayList) responseObject;
            if (mList.size() > 0 && mList.get(0) instanceof LanguageResponseBean) {
                languageList = mList;
                return;

            }
        }

        if (getContext() != null && responseObject instanceof String[]) {
            String[] mList = (String[]) responseObject;
            // Gender names arrive as an array and are copied into a new list for the dialog.
            genderArrayList = new ArrayList<>(Arrays.asList(mList));

        } else if (getContext() != null && responseObject instanceof HashMap) {
            try{
                mBloodGroupList =new ArrayList<>();
                HashMap<String,String> map = (HashMap<String,String>)responseObject;
                Set<String> bloodGroups = map.keySet();
                for (String bloodGroup:bloodGroups) {
                    String groupID =  map.get(bloodGroup);
                    BloodGroupBean mGroup = new BloodGroupBean();
                    mGroup.setKey(bloodGroup);
                    mGroup.setValue(groupID);
                    mBloodGroupList.add(mGroup);
                }
            } catch (Exception e) {

            }
        } else if (getContext() != null && responseObject instanceof MySelfUpdateResponseBean) {
            // Reply to updateUsProfile. Language handling runs only when both the returned id and
            // name are non-empty.
            MySelfUpdateResponseBean responseBean = (MySelfUpdateResponseBean) responseObject;
            if((responseBean.getPreferredLanguageId() != null && responseBean.getPreferredLanguageName() != null) && (responseBean.getPreferredLanguageId().length() > 0 && responseBean.getPreferredLanguageName().length() > 0)) {
                // The language is cached and applied to the app before the second request,
                // saveFamilyMemberSelf, is sent.
                DataCacheManager.getInstance(getActivity()).storeData("user_language_id", responseBean.getPreferredLanguageId());
                DataCacheManager.getInstance(getActivity()).storeData("user_language_name", responseBean.getPreferredLanguageName());
                LanguageUtils.getInstance(getActivity()).setLanguage(responseBean.getPreferredLanguageName());
                LanguageUtils.getInstance(getActivity()).setSavedLanguage();
                saveFamilyMemberSelf();

            }
            ((QupHomeActivity) getActivity()).reloadLowerMenu();
            // Caches the display name as first and last name joined by one space.
            DataCacheManager.getInstance(getActivity()).storeData("qup_user_name",responseBean.getFirstName() + " " + responseBean.getLastName());
            // From the family host, the member list is re-fetched before navigating back. From the
            // More host, the fragment only navigates.
            if (mMasterFragment instanceof MyFamilyMasterFragment) {
                getAllMembers();
                ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
            } else if (mMasterFragment instanceof MoreMasterFragment) {
                ((MoreMasterFragment) mMasterFragment).navigateToLandingFragment();
            }
        } else if(responseObject instanceof ArrayList){
            // Member-list reply from getAllMembers. Each entry whose relation name is "Self"
            // updates its local database row, and the last such entry supplies Location for the
            // next fillUI.
            ArrayList mList = (ArrayList) responseObject;
            if (mList.size() > 0 && mList.get(0) instanceof MyFamilyListResponseBean) {

                MyFamilyListResponseBean myFamilyListResponseBean = null;
                for (MyFamilyListResponseBean myFamilyListResponseBean1:(ArrayList<MyFamilyListResponseBean>)mList) {

                    if (myFamilyListResponseBean1.getRelationInfo().getRelationName().equals("Self")){
                        QUPDatabase.getAppDatabase(getContext()).familyMemberDao().update(myFamilyListResponseBean1);
                        myFamilyListResponseBean = myFamilyListResponseBean1;
                    }
                }
                if(myFamilyListResponseBean != null){

                    Location = myFamilyListResponseBean.getLocation();
                }

            }
        }

    }

    private void getAllMembers() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter mRetrofit = networkManager.getBaseAdapter(getActivity());
        GetMemberServiceInterface mRetrofitInterface = mRetrofit.create(GetMemberServiceInterface.class);
        // The member list is fetched by the mobile number stored in DataCacheManager.
        mRetrofitInterface.getAllMemberList(DataCacheManager.getInstance(getActivity()).getData("mobile_number"),networkManager);
    }

    /**
     * Second request after a profile update that returned a language; it carries the location and
     * the current form values.
     */
    private void saveFamilyMemberSelf() {

        UpdateSelfRequestBean requestBean = new UpdateSelfRequestBean();
        requestBean.setLocation(userLocation.getText().toString());
        // Sends the blood group text as displayed, not the BloodGroup field.
        requestBean.setBloodGroup(mBloodGroup.getText().toString());
        // The birth date is sent only when the label shows one; getDateString then holds either
        // the seeded or the picked value.
        if (mDOB.getText().toString().trim().length() > 0) {
            requestBean.setDateOfBirth(getDateString);
        }
        // Long.valueOf throws if the profile's mobile number is not purely numeric.
        requestBean.setMobileNumber(Long.valueOf(mFamilyBean.getMobileNumber()));
        requestBean.setFirstName(mFirstName.getText().toString());
        requestBean.setLastName(mLastName.getText().toString());
        if (!Gender.isEmpty()) {
            requestBean.setGender(Gender);
        }


        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter mRetrofit = networkManager.getBaseAdapter(getActivity());
        GetMemberServiceInterface mRetrofitInterface = mRetrofit.create(GetMemberServiceInterface.class);
        // Addressed by the profile's user id, while updateUsProfile is addressed by mobile number.
        mRetrofitInterface.updateSelfDetails(mFamilyBean.getUserId(), requestBean, networkManager);
    }



    /**
     * Errors are not handled here, so a failed request leaves the form and lookup lists as they
     * were.
     */
    @Override
    public void onError(Object responseErrorObject) {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Time-of-day fields keep what myCalendar already held (load time or the parsed birth
        // date). monthOfYear is zero-based, so 2 means March.
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        myCalendar.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        // Formatting in UTC can move the date near midnight. For example, picking 15 March 2000 at
        // 02:00 in UTC+05:30 yields "2000-03-14T20:30:00.000Z".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        getDateString = sdf.format(myCalendar.getTime()) + "Z";
        updateLabel();
    }

    private void loadLanguages() {
        // Each lookup builds its own network manager around a GenericResponseHandler bound to this
        // fragment, which is how the reply reaches onSuccess.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter mRetrofit = networkManager.getBaseAdapter(getActivity());
        PreLoginServiceInterface mRetrofitInterface = mRetrofit.create(PreLoginServiceInterface.class);
        mRetrofitInterface.getLanguageList(networkManager);
    }

    private void getGender() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter mRetrofit = networkManager.getBaseAdapter(getActivity());
        GetMemberServiceInterface mRetrofitInterface = mRetrofit.create(GetMemberServiceInterface.class);
        mRetrofitInterface.getActiveGenderList(networkManager);
    }

    private void getBloodGroup() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter mRetrofit = networkManager.getBaseAdapter(getActivity());
        GetMemberServiceInterface mRetrofitInterface = mRetrofit.create(GetMemberServiceInterface.class);
        mRetrofitInterface.getActiveBloodGroupList(networkManager);
    }

    public void pickBirthDate() {
        final Calendar now = Calendar.getInstance();
        // The picker opens on today's date.
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setLocale(Locale.ENGLISH);
        // Today is the latest date allowed, so a future birth date cannot be chosen.
        dpd.setMaxDate(GregorianCalendar.getInstance());
        dpd.setAccentColor(getResources().getColor(R.color.bg_gradient_start));
        dpd.setCancelColor(getResources().getColor(R.color.light_text_color));
        dpd.show(getChildFragmentManager(), "DatePickerDialog");
    }

    private void hideKeyboard() {
        // Hides the soft keyboard for the window holding this fragment's view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Shows the picked date in day/month/year form, for example 15 March 2000 as "15/03/2000".
        mDOB.setText(sdf.format(myCalendar.getTime()));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The avatar changes only when the trimmed text has length 1 or 0. Typing "A" shows A,
        // "Al" keeps it, and clearing shows the empty avatar. Pasting "Bob" into an empty field
        // leaves the empty avatar in place.
        if (editable == mFirstName.getEditableText()) {
            String currentText = editable.toString().trim();
            if (currentText.length() == 1) {
                mFirtNameInitial.setImageDrawable(Utils.getInitial(currentText));
            } else if (currentText.length() < 1) {
                mFirtNameInitial.setImageDrawable(Utils.getInitialEmpty());
            }
        } else if (editable == mLastName.getEditableText()) {
            String currentText = editable.toString().trim();
            if (currentText.length() == 1) {
                mLastNameInitial.setImageDrawable(Utils.getInitial(currentText));
            } else if (currentText.length() < 1) {
                mLastNameInitial.setImageDrawable(Utils.getInitialEmpty());
            }
        }
    }

    private void saveMyProfile() {

        // Checks run in order, and only the first failure is shown. First name, last name,
        // language and location are required. Email is optional but must be valid if entered.
        if (mFirstName.getText().toString().trim().length() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.rdPEFirstName), mParentView);
        } else if (mLastName.getText().toString().trim().length() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.rdPELastName), mParentView);
        } else if(TextUtils.isEmpty(LanguageName)){

            Utils.showSnackBarNotificationError(getString(R.string.selectLanguage), mParentView);
        } else if (mEmailID.getText().toString().length() > 0 && !Utils.isValidEmail(mEmailID.getText().toString())) {
            Utils.showSnackBarNotificationError(getString(R.string.rdPEValidEmail), mParentView);
        }
        else if (userLocation.getText().toString().length() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.enterLocation), mParentView);
        } else {
            // Nothing is sent until the user confirms in the bottom sheet.
            saveChangesDialog();
        }
    }

    public void getUserConfirmationforUpdate() {

        // Another confirmation route: hands updateUsProfile to ConfirmationDialogFragment as a
        // Runnable.
        ConfirmationDialogFragment mDialogueMobile = new ConfirmationDialogFragment();
        mDialogueMobile.setContent(new Runnable() {
            @Override
            public void run() {
                updateUsProfile();
            }
        });
        mDialogueMobile.show(getChildFragmentManager(), "ConfirmationDialogFragment");
    }

    private void updateUsProfile() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        RestAdapter mRetrofit = networkManager.getBaseAdapter(getActivity());
        GetMemberServiceInterface mRetrofitInterface = mRetrofit.create(GetMemberServiceInterface.class);

        // The family-member bean is reused as the request body.
        MyFamilyListResponseBean requestBean = new MyFamilyListResponseBean();
        // Blood group and gender are left unset unless the user chose a value.
        if(!BloodGroup.isEmpty()){

            requestBean.setBloodGroup(BloodGroup);
        }
        if (mDOB.getText().toString().trim().length() > 0) {
            requestBean.setDateOfBirth(getDateString);
        }
        requestBean.setMobileNumber(mFamilyBean.getMobileNumber());
        // Names are trimmed and their first letter is capitalised; validation has already ensured
        // they are non-empty.
        requestBean.setFirstName(makeCaps(mFirstName.getText().toString().trim()));
        requestBean.setLastName(makeCaps(mLastName.getText().toString().trim()));
        if (!Gender.isEmpty()) {
            requestBean.setGender(Gender);
        }
        if(mEmailID.getText()!=null && mEmailID.getText().toString().length()>0){

            requestBean.setEmailId(mEmailID.getText().toString().trim());
        }
        // Always set, because saveMyProfile rejects an empty language name.
        requestBean.setPreferredLanguageId(LanguageID);


        // Addressed by the profile's mobile number; the reply goes to onSuccess.
        mRetrofitInterface.updateUserProfile(requestBean.getMobileNumber(), requestBean, networkManager);
    }

    private String makeCaps(String word) {
        // Upper-cases only the first character, so "ravi" becomes "Ravi". An empty string would
        // throw, so callers must pass non-empty text.
        String first = word.substring(0, 1).toUpperCase();
        String rest = word.substring(1);
        return first + rest;
    }

    private void saveChangesDialog() {
        // Reuses the remove-member sheet layout, relabelled as a save confirmation.
        BottomSheetDialog mBottomSheetDialogTax = new BottomSheetDialog(getActivity());
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.remove_member_dialog_rd, null);
        Button mCancel = sheetView.findViewById(R.id.removeCancel);
        Button mSavechages = sheetView.findViewById(R.id.removeUser);
        TextView mTitle = sheetView.findViewById(R.id.removeTitle);
        TextView messageText = sheetView.findViewById(R.id.messageText);
        mSavechages.setText(R.string.yes);
        mTitle.setText(R.string.saveChange);
        messageText.setText(R.string.confirmationMessage);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialogTax.dismiss();
            }
        });

        mSavechages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the request starts. Cancel only dismisses it.
                mBottomSheetDialogTax.dismiss();

                updateUsProfile();
            }
        });

        mBottomSheetDialogTax.setContentView(sheetView);
        mBottomSheetDialogTax.show();
    }
}

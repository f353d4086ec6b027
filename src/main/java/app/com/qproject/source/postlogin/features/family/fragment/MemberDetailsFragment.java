/*
 * Shows an editable form for one family member passed in the "payload" argument, fills it from
 * that member, and lets the user either save edits or remove the member. On resume it requests the
 * gender, relation and blood-group lists, and every reply arrives through onSuccess, which tells
 * the replies apart by their runtime type. Field edits, picker choices, the date picker and the
 * location dialog all end in compare. compare checks the form against the passed member and
 * switches the single action button between remove mode and save mode through actionFlag. A
 * confirmed save passes uploadMember's checks and sends an update request, while a confirmed
 * removal sends a delete request; on success the local database row is updated or deleted and the
 * screen returns to the family landing fragment.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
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
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;
import app.com.qproject.source.postlogin.features.family.dialogfragment.BloodGroupSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.GenderSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.RelationSelectionDialog;
import app.com.qproject.source.postlogin.features.family.location.PlaceAutoSuggestAdapter;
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
import java.util.TimeZone;

/**
 * Acts as its own listener for picker dialogs, network replies, clicks, the date picker and the
 * text watchers, so each of those callbacks lands in a method of this class and shares its fields.
 */
public class MemberDetailsFragment extends Fragment implements ProfileSelectionInterface, NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener, TextWatcher {

    /**
     * Looked up by tag in onResume and cast to MyFamilyMasterFragment for every navigation back to
     * the landing screen, so it is null until the first onResume.
     */
    private MasterFragment mMasterFragment;
    private View mParentView;
    ImageView mBackAction;

    TextView mTitle;

    EditText mFirstName;
    ImageView mFirtNameInitial;
    EditText mLastName;
    ImageView mLastNameInitial;
    LinearLayout mRelationSelection;
    TextView mReleation;
    LinearLayout mBloodGroupSelection;
    TextView mBloodGroup;
    LinearLayout mGenderSelection;
    TextView mGender;
    ImageView mGenderInitial;
    LinearLayout mDOBselection;
    TextView mDOB;
    EditText mMobileNumber;
    EditText mEmailID;
    LinearLayout mEmailContainer;
    LinearLayout mFamilyLocationContainer;
    TextView countryCode;
    Button mActionButton;

    EditText userFamilyLocation;

    /**
     * Member id sent in the update and delete requests; fillUI copies it from the passed bean.
     */
    String familyMemberIdString = "";

    /**
     * Inflates the member form and wires it up before returning it; the touch listener on the root
     * view keeps touches from reaching views beneath this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.profile_member_form, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initComponents();
        return mParentView;
    }

    /**
     * Binds the views, registers listeners, reads the member, then clears and refills the form.
     * The order matters: the text watchers are registered before resetUI and fillUI, so each
     * setText there already runs afterTextChanged and compare.
     */
    private void initComponents() {
        // These strings are set to "" before any setText, because compare calls equals on them and
        // would throw on null when the first watcher fires.
        BloodGroup = "";
        getDateString = "";
        Gender = "";
        RelationId = "";
        Relation = "";
        familyMemberId = "";
        genderArrayList = new ArrayList<>();

        mBackAction = mParentView.findViewById(R.id.back_navigation);
        countryCode = mParentView.findViewById(R.id.countryCode);
        mBackAction.setOnClickListener(this);
        mTitle = mParentView.findViewById(R.id.page_title);
        mFirstName = mParentView.findViewById(R.id.first_name);
        mFirstName.addTextChangedListener(this);
        mFirtNameInitial = mParentView.findViewById(R.id.first_name_initial);
        mLastName = mParentView.findViewById(R.id.last_name);
        mLastName.addTextChangedListener(this);
        mLastNameInitial = mParentView.findViewById(R.id.last_name_initial);
        mBloodGroup = mParentView.findViewById(R.id.blood_group);
        mBloodGroupSelection = mParentView.findViewById(R.id.blood_group_selection);
        mBloodGroupSelection.setOnClickListener(this);
        mReleation = mParentView.findViewById(R.id.relation);
        mRelationSelection = mParentView.findViewById(R.id.relation_selection);
        mRelationSelection.setOnClickListener(this);
        mGender = mParentView.findViewById(R.id.gender);
        mGenderSelection = mParentView.findViewById(R.id.gender_selection);
        mGenderSelection.setOnClickListener(this);
        mGenderInitial = mParentView.findViewById(R.id.gender_initial);
        mDOBselection = mParentView.findViewById(R.id.dob_selection);
        mDOBselection.setOnClickListener(this);
        mDOB = mParentView.findViewById(R.id.dob);
        mMobileNumber = mParentView.findViewById(R.id.mobile_number);
        mMobileNumber.addTextChangedListener(this);
        mEmailID = mParentView.findViewById(R.id.email_id);
        mEmailID.addTextChangedListener(this);
        mEmailContainer = mParentView.findViewById(R.id.email_container);
        mActionButton = mParentView.findViewById(R.id.action_button);
        mActionButton.setOnClickListener(this);
        userFamilyLocation = (EditText) mParentView.findViewById(R.id.userFamilyLocation);
        mFamilyLocationContainer = (LinearLayout) mParentView.findViewById(R.id.mFamilyLocationContainer);
        mFamilyLocationContainer.setOnClickListener(this);
        userFamilyLocation.setOnClickListener(this);
        // The caller must supply a MyFamilyListResponseBean under "payload"; compare and the
        // request builders dereference mFamilyBean without a null check.
        mFamilyBean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        // Clearing first means any field the bean leaves null shows empty text and the empty
        // initial drawable instead of leftover content.
        resetUI();
        fillUI();
    }

    /**
     * isOnResumeApiCalled and myCalendar are shared state; myCalendar is written by onDateSet,
     * fillUI and compare, and compare overwrites it with the stored birth date each time it runs.
     */
    private boolean isOnResumeApiCalled = false;
    private Calendar myCalendar = Calendar.getInstance();

    /**
     * Each resume sets the host activity's chrome for a detail screen and fires three list
     * requests whose replies fill genderArrayList, relationList and mBloodGroupList in onSuccess.
     * It then forces the button back into remove mode whatever the fields hold, until the next
     * compare.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // The cast assumes the fragment registered under this tag is a MyFamilyMasterFragment; a
        // different type would throw a ClassCastException here.
        mMasterFragment = (MyFamilyMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("MyFamilyMasterFragment");
        getGender();
        loadRelation();
        getBloodGroup();
        mActionButton.setTextColor(getResources().getColor(R.color.dark_indigo));
        mActionButton.setBackground(getResources().getDrawable(R.drawable.button_logut_no));
        mActionButton.setText(R.string.rdRemoveUser);
        actionFlag = false;

    }


    private String task;

    ArrayList<LanguageResponseBean> languageResponseBeans;
    ArrayList<String> genderArrayList;
    ArrayList<RelationReaponceBean> relationList;
    ArrayList<BloodGroupBean> mBloodGroupList;

    /**
     * Routes each wired view to its action. Any other view id reaches the default branch and
     * throws IllegalStateException, so a new clickable view needs its own case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_navigation:
                ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
                break;
            case R.id.gender_selection:
                // Each picker gets the list most recently stored by onSuccess; if that reply has
                // not arrived yet, the dialog receives the initial empty list or null.
                GenderSelectionDialog mGenderSelection = new GenderSelectionDialog();
                mGenderSelection.setmListner(this);
                mGenderSelection.setmGender(genderArrayList);
                mGenderSelection.show(getFragmentManager(), mGenderSelection.getTag());
                break;
            case R.id.relation_selection:
                RelationSelectionDialog mRelationSelectionDialog = new RelationSelectionDialog();
                mRelationSelectionDialog.setmListner(this);
                mRelationSelectionDialog.setmRelation(relationList);
                mRelationSelectionDialog.show(getFragmentManager(), mRelationSelectionDialog.getTag());
                break;
            case R.id.blood_group_selection:
                BloodGroupSelectionDialog mBloodGroups = new BloodGroupSelectionDialog();
                mBloodGroups.setmListner(this);
                mBloodGroups.setGroupBeans(mBloodGroupList);
                mBloodGroups.show(getFragmentManager(), mBloodGroups.getTag());
                break;
            case R.id.dob_selection:
                pickBirthDate();
                break;
            case R.id.mFamilyLocationContainer:
            case R.id.userFamilyLocation:
                loadLocationDialog();
                break;
            // actionFlag is kept by compare: true means the form differs from the stored member
            // and the button saves, false means it matches and the button removes.
            case R.id.action_button:
                if (actionFlag) {
                    saveChangesDialog();
                } else {
                    removeDialog();
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * Opens a title-less dialog with place suggestions. Done copies the typed text into the
     * location field and re-runs compare; empty text sets an error on the search box and leaves
     * the dialog open.
     */
    private void loadLocationDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.search_location_layout);
        Button done = (Button) dialog.findViewById(R.id.buttonDone);

        final AutoCompleteTextView search_place = (AutoCompleteTextView) dialog.findViewById(R.id.enter_search_place);
        ImageView cleasrSearch = (ImageView) dialog.findViewById(R.id.locationClear);
        // The clear icon starts hidden and the watcher below hides it before each edit, then shows
        // it after the edit.
        cleasrSearch.setVisibility(View.GONE);
        search_place.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cleasrSearch.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.equals(""))
                    cleasrSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.equals(""))
                    cleasrSearch.setVisibility(View.VISIBLE);
            }
        });
        cleasrSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_place.setText("");
            }
        });
        // Suggestions come from PlaceAutoSuggestAdapter and use the platform's single-line list
        // item layout.
        search_place.setAdapter(new PlaceAutoSuggestAdapter(getActivity(), android.R.layout.simple_list_item_1));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!search_place.getText().toString().equals("")) {
                    userFamilyLocation.setText(search_place.getText().toString());
                    compare();
                    dialog.dismiss();
                } else {
                    search_place.setError("");
                }
            }
        });
        dialog.show();
    }

    /**
     * Dispatches on the runtime type of the reply, since every request in this screen shares this
     * handler. A String[] becomes the gender list. A non-empty ArrayList whose first item is a
     * RelationReaponceBean becomes the relation list. A HashMap becomes blood-group beans. A
     * MyFamilyListResponseBean is an update reply, and null with idDelete set is a delete reply.
     */
    @Override
    public void onSuccess(Object responseBean) {

        // The getContext() checks drop replies that arrive after the fragment has detached.
        if (getContext() != null && responseBean instanceof String[]) {
            String[] genderArray = (String[]) responseBean;
            genderArrayList = new ArrayList<String>(Arrays.asList(genderArray));
        } else if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof RelationReaponceBean) {
            relationList = (ArrayList<RelationReaponceBean>) responseBean;
        } else if (getContext() != null && responseBean instanceof HashMap) {
            try {
                HashMap<String, String> blood = (HashMap<String, String>) responseBean;
                mBloodGroupList = new ArrayList<>();
                // Each map entry becomes one bean, with the map key as the selection id and the
                // value as the label; the list order follows the HashMap's iteration order.
                for (String str : blood.keySet()) {
                    String value = blood.get(str);
                    BloodGroupBean mBloodBean = new BloodGroupBean();
                    mBloodBean.setKey(str);
                    mBloodBean.setValue(value);
                    mBloodGroupList.add(mBloodBean);
                }

            } catch (Exception ex) {

            }
        } else if (getContext() != null && responseBean instanceof MyFamilyListResponseBean && mMasterFragment instanceof MyFamilyMasterFragment) {
            // The server's copy of the member replaces the local database row before going back to
            // the list.
            MyFamilyListResponseBean memberResponseBean = (MyFamilyListResponseBean) responseBean;
            QUPDatabase.getAppDatabase(getContext()).familyMemberDao().update(memberResponseBean);
            ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();

        } else if (responseBean == null && idDelete) {
            idDelete = false;
            // Deletes the row for the bean that opened the screen, not a bean from the reply.
            QUPDatabase.getAppDatabase(getContext()).familyMemberDao().delete(mFamilyBean);
            ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
        }
    }

    /**
     * Stores the picked day in myCalendar and builds getDateString as a UTC timestamp with a
     * literal "Z". The time of day is whatever myCalendar already held, so with 03:00 local time
     * at UTC+05:30 the string shows 21:30 on the previous day. monthOfYear is zero-based, matching
     * Calendar.MONTH.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        myCalendar.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String countryId = sdf.format(myCalendar.getTime()) + "Z";
        getDateString = countryId;
        // updateLabel formats myCalendar before calling compare, because compare resets myCalendar
        // to the stored birth date.
        updateLabel();
        // Also sends the language and blood-group list requests, whose replies arrive in
        // onSuccess.
        loadLanguages();
        getBloodGroup();
    }

    @Override
    public void onError(Object errorBean) {

    }

    /**
     * Copies each non-null field of the passed member into the form and into the selection strings
     * that compare reads, so an untouched form compares equal and the button stays in remove mode.
     */
    private void fillUI() {
        if (mFamilyBean != null) {
            if (mFamilyBean.getFirstName() != null) {
                mFirstName.setText(mFamilyBean.getFirstName());
                // Utils.getInitial receives the whole name here, while afterTextChanged passes
                // only a single character.
                mFirtNameInitial.setImageDrawable(Utils.getInitial(mFamilyBean.getFirstName()));
            } else {
                mFirtNameInitial.setImageDrawable(Utils.getInitialEmpty());
            }

            if (mFamilyBean.getLastName() != null) {
                // The "" + concatenation turns the value into a String for both the field and the
                // initial.
                mLastName.setText("" + mFamilyBean.getLastName());
                mLastNameInitial.setImageDrawable(Utils.getInitial("" + mFamilyBean.getLastName()));
            } else {
                mLastNameInitial.setImageDrawable(Utils.getInitialEmpty());
            }

            if (mFamilyBean.getGender() != null) {
                mGender.setText(mFamilyBean.getGender());
                // Gender, BloodGroup, Relation and RelationId mirror the stored values so compare
                // can check them against what the pickers later store.
                Gender = mFamilyBean.getGender();
                mGenderInitial.setImageDrawable(Utils.getInitial(mFamilyBean.getGender()));
            } else {
                mGenderInitial.setImageDrawable(Utils.getInitialEmpty());
            }

            if (mFamilyBean.getBloodGroup() != null) {
                mBloodGroup.setText(mFamilyBean.getBloodGroup());
                BloodGroup = mFamilyBean.getBloodGroup();
            }

            // The stored birth date is parsed as epoch milliseconds, both here and in the block
            // further down, so it must be a numeric string or Long.parseLong throws.
            if (mFamilyBean.getDateOfBirth() != null)
                mDOB.setText(Utils.convertToDateFromUTCFormated(mFamilyBean.getDateOfBirth()));

            if (mFamilyBean.getMobileNumber() != null) {
                mMobileNumber.setText(mFamilyBean.getMobileNumber());
                // The prefix label is set only when a mobile number exists; resetUI clears it
                // otherwise.
                countryCode.setText("+91 ");
            }
            if (mFamilyBean.getRelationInfo() != null) {
                MyFamilyListResponseBean.RelationInfo relationInfo = mFamilyBean.getRelationInfo();
                mReleation.setText(relationInfo.getRelationName());
                Relation = relationInfo.getRelationName();
                RelationId = relationInfo.getRelationId();
            }
            if (mFamilyBean.getEmail() != null) {
                mEmailID.setText(mFamilyBean.getEmail());
                // Puts the cursor at the end of the prefilled email.
                mEmailID.setSelection(mFamilyBean.getEmail().length());
            }
            if (mFamilyBean.getDateOfBirth() != null) {
                // Rebuilds getDateString from the stored milliseconds in exactly the format
                // compare builds, so an untouched birth date counts as unchanged.
                myCalendar.setTimeInMillis(Long.parseLong(mFamilyBean.getDateOfBirth()));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                String countryId = sdf.format(myCalendar.getTime()) + "Z";
                getDateString = countryId;
            }
            if (mFamilyBean.getLocation() != null)
                userFamilyLocation.setText(mFamilyBean.getLocation());

            familyMemberIdString = mFamilyBean.getFamilyMemberId();

        }
    }

    /**
     * Blanks the fields and initials before fillUI. Because of the watchers, each setText on a
     * watched field also runs compare.
     */
    private void resetUI() {
        mFirstName.setText("");
        mLastName.setText("");
        mGender.setText("");
        mBloodGroup.setText("");
        mDOB.setText("");
        userFamilyLocation.setText("");
        mReleation.setText("");
        mMobileNumber.setText("");
        countryCode.setText("");
        mFirtNameInitial.setImageDrawable(Utils.getInitialEmpty());
        mLastNameInitial.setImageDrawable(Utils.getInitialEmpty());
        mGenderInitial.setImageDrawable(Utils.getInitialEmpty());
    }

    /**
     * Sends the language list request; the reply goes to onSuccess, where no branch matches a
     * LanguageResponseBean type.
     */
    private void loadLanguages() {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface mPreLoginServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        mPreLoginServiceInterface.getLanguageList(mQupPostLoginNetworkManager);

    }

    /**
     * The reply arrives in onSuccess as a String[] and replaces genderArrayList.
     */
    private void getGender() {
        QupPostLoginNetworkManager supportNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface getMemberServiceInterface = supportNetworkManager.
                getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        getMemberServiceInterface.getActiveGenderList(supportNetworkManager);
    }

    /**
     * Opens the date picker on today's date. The max date is also today, so no future birth date
     * can be chosen, and the result arrives in onDateSet.
     */
    public void pickBirthDate() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setLocale(Locale.ENGLISH);
        dpd.setMaxDate(GregorianCalendar.getInstance());
        dpd.setAccentColor(getResources().getColor(R.color.bg_gradient_start));
        dpd.setCancelColor(getResources().getColor(R.color.light_text_color));
        // Shown through the child fragment manager, so the picker belongs to this fragment.
        dpd.show(getChildFragmentManager(), "DatePickerDialog");
    }


    /**
     * Requires the fragment's view to be attached, because getView() supplies the window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Shows myCalendar as day/month/year in the label, then re-checks the form.
     */
    private void updateLabel() {
        String dateFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        mDOB.setText(sdf.format(myCalendar.getTime()));
        compare();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs for every watched field: first name, last name, mobile and email. The initial drawable
     * changes only when the trimmed name reaches one character or becomes empty, so typing "Ann"
     * keeps the drawable made from "A". compare then runs for every change.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is matched by identity to find which field changed.
        if (s == mFirstName.getEditableText()) {
            String fName = s.toString().trim();
            if (fName.length() == 1) {
                mFirtNameInitial.setImageDrawable(Utils.getInitial(fName));
            } else if (fName.length() < 1) {
                mFirtNameInitial.setImageDrawable(Utils.getInitialEmpty());
            }

        } else if (s == mLastName.getEditableText()) {
            String lName = s.toString().trim();
            if (lName.length() == 1) {
                mLastNameInitial.setImageDrawable(Utils.getInitial(lName));
            } else if (lName.length() < 1) {
                mLastNameInitial.setImageDrawable(Utils.getInitialEmpty());
            }
        }

        compare();
    }

    /**
     * Receives picker results keyed by selectedFor. Blood group and gender store the selection id,
     * while relation stores both the id and the title, because compare checks Relation against the
     * stored relation name.
     */
    @Override
    public void OnItemSelected(String title, String selectionId, String selectedFor) {
        if (selectedFor.equals("BloodGroup")) {
            mBloodGroup.setText(title);
            BloodGroup = selectionId;
        }
        if (selectedFor.equals("Relation")) {
            mReleation.setText(title);
            RelationId = selectionId;
            Relation = title;
        }

        if (selectedFor.equals("Gender")) {
            mGender.setText(title);
            mGenderInitial.setImageDrawable(Utils.getInitial(title));
            Gender = selectionId;
        }
        compare();
    }

    /**
     * The reply arrives in onSuccess as an ArrayList of RelationReaponceBean.
     */
    private void loadRelation() {
        QupPostLoginNetworkManager supportNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface getMemberServiceInterface = supportNetworkManager.
                getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        getMemberServiceInterface.getRelationsList(supportNetworkManager);
    }

    /**
     * The reply arrives in onSuccess as a HashMap of id to label.
     */
    private void getBloodGroup() {
        QupPostLoginNetworkManager supportNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface getMemberServiceInterface = supportNetworkManager.
                getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        getMemberServiceInterface.getActiveBloodGroupList(supportNetworkManager);
    }


    /**
     * Current selections read by compare and uploadMember; initComponents sets all of them to ""
     * so equals and isEmpty never meet null.
     */
    String BloodGroup, Relation, RelationId, Gender, getDateString = "", familyMemberId;


    /**
     * Validates in order and stops at the first failure with a snackbar: a first name is required,
     * a relation is required, the email must be valid if one is typed, and the location is
     * required. A typed mobile number must also have at least 10 characters after trimming and
     * must not start with "0". For example, "98765" fails the length check, and an empty mobile
     * skips both checks.
     */
    private void uploadMember() {
        if (mFirstName.getText().toString().trim().length() == 0) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.rdPEFirstName), mParentView);
        } else if (TextUtils.isEmpty(Relation)) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.PleaseselectFamilyMember), mParentView);
        } else if (mEmailID.getText().toString().length() > 0 && !Utils.isValidEmail(mEmailID.getText().toString())) {
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.rdPEValidEmail), mParentView);
        } else if (userFamilyLocation.getText().toString().length() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.enterLocation), mParentView);
        } else {
            String str = "";
            if (mMobileNumber.getText().toString().length() > 0) {
                if (mMobileNumber.getText().toString().trim().length() < 10) {
                    Utils.showSnackBarNotificationError(getString(R.string.lessDigitMobileNumberError), mParentView);
                } else if (mMobileNumber.getText().toString().startsWith("0")) {
                    Utils.showSnackBarNotificationError(getString(R.string.rdstartWith0Error), mParentView);
                } else {
                    // The last name is capitalised only when non-blank, because makeCaps needs at
                    // least one character; it is passed untrimmed, and addFamilyMember trims it.
                    if (mLastName.getText().toString().trim().equals("")) {
                        str = "";
                    } else {
                        str = makeCaps(mLastName.getText().toString());
                    }
                    addFamilyMember(makeCaps(mFirstName.getText().toString().trim()), str,
                            RelationId, Relation, mMobileNumber.getText().toString().trim(),
                            getDateString, BloodGroup, userFamilyLocation.getText().toString(), mEmailID.getText().toString());

                }
            } else {
                if (mLastName.getText().toString().trim().equals("")) {
                    str = "";
                } else {
                    str = makeCaps(mLastName.getText().toString());
                }
                addFamilyMember(makeCaps(mFirstName.getText().toString().trim()), str,
                        RelationId, Relation, mMobileNumber.getText().toString().trim(),
                        getDateString, BloodGroup, userFamilyLocation.getText().toString(), mEmailID.getText().toString());

            }
        }
    }

    /**
     * Upper-cases the first character and keeps the rest, so "riya" becomes "Riya". An empty
     * string throws StringIndexOutOfBoundsException, which is why the callers check length first.
     */
    private String makeCaps(String name) {
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    MyFamilyListResponseBean finalMemberBean;

    /**
     * Builds a new member bean from the form and sends it as an update for familyMemberIdString
     * under the account id cached as "user_qup_id". Empty optional values are left unset rather
     * than sent as empty strings. The reply comes back to onSuccess, which updates the local row.
     */
    private void addFamilyMember(String fNane, String lName, String relationId, String relationName, String mobileNumber, String dob, String bloodGroup, String userLocation, String userEmail) {

        String userAccountId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface mGetMemberServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);

        finalMemberBean = new MyFamilyListResponseBean();
        finalMemberBean.setFirstName(fNane.trim());
        finalMemberBean.setLastName(lName.trim());
        if (!mobileNumber.isEmpty())
            finalMemberBean.setMobileNumber(mobileNumber);
        if (!bloodGroup.isEmpty())
            finalMemberBean.setBloodGroup(bloodGroup);
        if (!dob.isEmpty())
            finalMemberBean.setDateOfBirth(dob);
        // Reads the Gender field rather than a parameter; it holds the picker's selection id, or
        // the stored gender.
        if (!Gender.isEmpty())
            finalMemberBean.setGender(Gender);
        if (mEmailID.getText() != null && mEmailID.getText().toString().length() > 0)
            finalMemberBean.setEmail(mEmailID.getText().toString().trim());
        // The app user id and member id come from the original bean, so the update targets the
        // same member.
        finalMemberBean.setPatientAppUserId(mFamilyBean.getPatientAppUserId());

        MyFamilyListResponseBean.RelationInfo relationInfo = new MyFamilyListResponseBean.RelationInfo();
        relationInfo.setRelationName(relationName);
        relationInfo.setRelationId(relationId);
        finalMemberBean.setFamilyMemberId(mFamilyBean.getFamilyMemberId());
        finalMemberBean.setRelationInfo(relationInfo);
        finalMemberBean.setLocation(userLocation);
        mGetMemberServiceInterface.updateFamilyMember(userAccountId, familyMemberIdString, finalMemberBean, mQupPostLoginNetworkManager);
    }

    MyFamilyListResponseBean mFamilyBean;

    boolean actionFlag = false;

    /**
     * Decides the button mode by checking each form value against the stored member; any
     * difference switches to save mode. Stored nulls for blood group and gender count as equal to
     * "". Other stored nulls, for example a null email, never equal the field's trimmed text, so
     * they always count as a change.
     */
    private void compare() {
        String newMobile = mMobileNumber.getText().toString()
                , newDate;
        if (newMobile.trim().length() != 0) {
            // Drops a leading "+91 " from the mobile text before the check.
            newMobile = newMobile.replace("+91 ", "");
        }
        newMobile = newMobile.trim();
        if (mFamilyBean.getDateOfBirth() != null) {
            // Side effect: myCalendar is reset to the stored birth date here, so anything that
            // reads myCalendar after compare sees the stored date, not the picked one.
            myCalendar.setTimeInMillis(Long.parseLong(mFamilyBean.getDateOfBirth()));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String countryId = sdf.format(myCalendar.getTime()) + "Z";
            newDate = countryId;
        } else
            newDate = "";

        MyFamilyListResponseBean.RelationInfo relationInfo = mFamilyBean.getRelationInfo();
        if (!newMobile.equals(mFamilyBean.getMobileNumber()) ||
                !mFirstName.getText().toString().trim().equals(mFamilyBean.getFirstName()) ||
                !mLastName.getText().toString().trim().equals(mFamilyBean.getLastName()) ||
                !mEmailID.getText().toString().trim().equals(mFamilyBean.getEmail()) ||
                !Relation.equals(relationInfo.getRelationName()) ||
                (mFamilyBean.getBloodGroup() == null && !BloodGroup.equals("")) ||
                (mFamilyBean.getBloodGroup() != null && !BloodGroup.equals(mFamilyBean.getBloodGroup())) ||
                (mFamilyBean.getGender() == null && !Gender.equals("")) ||
                (mFamilyBean.getGender() != null && !Gender.equals(mFamilyBean.getGender())) ||
                !getDateString.equals(newDate) ||
                !userFamilyLocation.getText().toString().trim().equals(mFamilyBean.getLocation())
        ) {
            mActionButton.setTextColor(getResources().getColor(R.color.white));
            mActionButton.setBackground(getResources().getDrawable(R.drawable.button_logout_ok));
            mActionButton.setText(R.string.rdSaveChanges);
            actionFlag = true;
        } else {
            mActionButton.setTextColor(getResources().getColor(R.color.dark_indigo));
            mActionButton.setBackground(getResources().getDrawable(R.drawable.button_logut_no));
            mActionButton.setText(R.string.rdRemoveUser);
            actionFlag = false;
        }
    }

    public boolean isSameMember(MyFamilyListResponseBean first, MyFamilyListResponseBean second) {

        if (first.equals(second))
            return true;
        return false;
    }


    /**
     * Shows a bottom sheet confirming removal, titled with the member's full name; confirming
     * closes the sheet and sends the delete request.
     */
    private void removeDialog() {
        BottomSheetDialog mBottomSheetDialogTax;
        mBottomSheetDialogTax = new BottomSheetDialog(getActivity());
        //noinspection ConstantConditions
        View view = getActivity().getLayoutInflater().inflate(R.layout.remove_member_dialog_rd, null);

        Button removeCancel = (Button) view.findViewById(R.id.removeCancel);
        Button removeUser = (Button) view.findViewById(R.id.removeUser);
        TextView removeTitle = (TextView) view.findViewById(R.id.removeTitle);
        TextView messageText = (TextView) view.findViewById(R.id.messageText);

        // A null last name would appear as the text "null" in the title.
        removeTitle.setText(getString(R.string.rdRemove, mFamilyBean.getFirstName() + " " + mFamilyBean.getLastName()));
        messageText.setText(R.string.rdLongerQUPProfile);
        removeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialogTax.dismiss();
            }
        });
        removeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialogTax.dismiss();
                deleteFamilyMember();
            }
        });
        mBottomSheetDialogTax.setContentView(view);
        mBottomSheetDialogTax.show();
    }

    /**
     * Reuses the removal sheet's layout with relabelled title, message and confirm button;
     * confirming closes the sheet and runs uploadMember's checks and update.
     */
    private void saveChangesDialog() {
        BottomSheetDialog mBottomSheetDialogTax;
        mBottomSheetDialogTax = new BottomSheetDialog(getActivity());
        //noinspection ConstantConditions
        View view = getActivity().getLayoutInflater().inflate(R.layout.remove_member_dialog_rd, null);

        Button removeCancel = (Button) view.findViewById(R.id.removeCancel);
        Button removeUser = (Button) view.findViewById(R.id.removeUser);
        TextView removeTitle = (TextView) view.findViewById(R.id.removeTitle);
        TextView messageText = (TextView) view.findViewById(R.id.messageText);

        removeUser.setText(R.string.yes);
        removeTitle.setText(R.string.saveChange);
        messageText.setText(R.string.confirmationMessage);
        removeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialogTax.dismiss();
            }
        });
        removeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialogTax.dismiss();
                uploadMember();

            }
        });
        mBottomSheetDialogTax.setContentView(view);
        mBottomSheetDialogTax.show();
    }

    /**
     * Set just before the delete request so onSuccess treats the following null reply as a delete
     * confirmation.
     */
    boolean idDelete = false;

    /**
     * Sends the delete for familyMemberIdString under the cached account id; the local row is
     * deleted only when onSuccess receives the null reply.
     */
    private void deleteFamilyMember() {
        idDelete = true;
        String userAccountId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface mGetMemberServiceInterface = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        mGetMemberServiceInterface.deleteFamilyMember(userAccountId, familyMemberIdString, mQupPostLoginNetworkManager);
    }
}

/*
 * Form screen for adding a family member. Each time it resumes, it requests the gender, relation
 * and blood group lists, and all network replies come back to onSuccess, which tells them apart by
 * runtime type. Choices made in the selection dialogs come back through OnItemSelected and are
 * kept in string fields. Text edits, choices and the location pick all call setButtonActive, so
 * the action button is enabled only once a first name, a relation and a location are present. On
 * submit the input is checked, a MyFamilyListResponseBean is built and posted, and a reply of that
 * type is stored in the local database before navigating back.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.app.Dialog;
import android.content.Context;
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

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AddFamilyMemberFragment extends Fragment implements ProfileSelectionInterface, NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener, TextWatcher {
    private View mParentView;
    ImageView mBackAction;
    TextView mTitle;
    EditText mFirstName;
    ImageView mFirtNameInitial;
    EditText mLastName;
    ImageView mLastNameInitial;
    TextView mBloodGroup;
    private MasterFragment mMasterFragment;
    ArrayList<String> genderArrayList;
    ArrayList<RelationReaponceBean> relationList;
    ArrayList<BloodGroupBean> mBloodGroupList;
    LinearLayout mGenderSelection;
    TextView mGender;
    ImageView mGenderInitial;
    TextView mReleation;
    LinearLayout mRelationSelection,mBloodGroupSelection;
    LinearLayout mDOBselection;
    TextView mDOB;
    EditText mMobileNumber;
    Button mActionButton;
    EditText mEmailID;
    EditText mLocation;
    LinearLayout mLocationContainer;
    /**
     * BloodGroup and Gender hold the ids of the chosen options, Relation holds the chosen name and
     * RelationId its id. An empty string means nothing has been chosen, and addFamilyMember leaves
     * those bean fields unset.
     */
    String BloodGroup,Gender,Relation,RelationId;
    /**
     * Stays empty until a date is picked, and then holds a UTC timestamp ending in "Z"; an empty
     * value means no date of birth is sent.
     */
    String getDateString = "";
    /**
     * Holds the picked date. Its time-of-day fields keep the time at which the fragment was
     * created, because onDateSet sets only the year, month and day.
     */
    private Calendar myCalendar = Calendar.getInstance();
    String familyMemberId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.my_family_add_member_rd, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initComponents();
        return mParentView;
    }

    /*
     * This method will initial different components
     */
    private void initComponents() {
        // Every selection starts empty so the TextUtils.isEmpty and isEmpty checks in validation
        // and bean building treat it as not chosen.
        BloodGroup = "";
        getDateString = "";
        Gender = "";
        RelationId = "";
        Relation = "";
        familyMemberId = "";
        genderArrayList = new ArrayList<>();
        mBackAction = mParentView.findViewById(R.id.back_navigation);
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
        mActionButton = mParentView.findViewById(R.id.action_button);
        mActionButton.setOnClickListener(this);
        mEmailID = mParentView.findViewById(R.id.email_id);
        mEmailID.addTextChangedListener(this);
        mLocation = mParentView.findViewById(R.id.userLocation);
        mLocation.setOnClickListener(this);
        mLocationContainer = mParentView.findViewById(R.id.locationContainer);
        mLocationContainer.setOnClickListener(this);
        // All three initial badges start blank until a first letter is typed or a gender is
        // chosen.
        mFirtNameInitial.setImageDrawable(Utils.getInitialEmpty());
        mLastNameInitial.setImageDrawable(Utils.getInitialEmpty());
        mGenderInitial.setImageDrawable(Utils.getInitialEmpty());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Taken again on each resume; it decides where back navigation and a successful add lead.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // The three requests run on every resume and their replies can arrive in any order. A
        // selection dialog opened before its reply arrives gets whatever the field holds then: an
        // empty gender list, or a null relation list, which that dialog shows as empty.
        getGender();
        loadRelation();
        getBloodGroup();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_navigation:
                // Inside the family flow this returns to the family landing screen; under any
                // other master fragment it falls back to that fragment's own back handling.
                if (mMasterFragment instanceof MyFamilyMasterFragment)
                    ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
                else mMasterFragment.onBackPressed();
                break;
            case R.id.blood_group_selection:
                BloodGroupSelectionDialog bloodGroupSelectionDialog = new BloodGroupSelectionDialog();
                bloodGroupSelectionDialog.setmListner(this);
                // The dialog receives the list field as it is at click time; a reply that arrives
                // later replaces the field with a new list, which an open dialog does not see.
                bloodGroupSelectionDialog.setGroupBeans(mBloodGroupList);
                bloodGroupSelectionDialog.show(getFragmentManager(), bloodGroupSelectionDialog.getTag());
                break;
            case R.id.relation_selection:
                RelationSelectionDialog relationSelectionDialog = new RelationSelectionDialog();
                relationSelectionDialog.setmListner(this);
                relationSelectionDialog.setmRelation(relationList);
                relationSelectionDialog.show(getFragmentManager(), relationSelectionDialog.getTag());
                break;
            case R.id.gender_selection:
                GenderSelectionDialog dialog = new GenderSelectionDialog();
                dialog.setmListner(this);
                dialog.setmGender(genderArrayList);
                dialog.show(getFragmentManager(), dialog.getTag());
                break;
            case R.id.action_button:
                // Submitting runs the full validation again, even though the button is only
                // enabled when the required fields are filled.
                uploadMember();
                break;
            case R.id.dob_selection:
                pickBirthDate();
                break;
            // Tapping the location field or its container opens the same picker.
            case R.id.userLocation:
            case R.id.locationContainer:
                loadLocationDialog();
                break;
        }
    }

    /*
     * The below method will load location dialog for selecting Location
     * */
    private void loadLocationDialog() {
        // Builds a cancelable dialog with no title and a transparent window background, so only
        // the layout's own shapes show.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.search_location_layout);
        Button buttonDone = dialog.findViewById(R.id.buttonDone);
        AutoCompleteTextView search_place = dialog.findViewById(R.id.enter_search_place);
        ImageView cleasrSearch = dialog.findViewById(R.id.locationClear);
        // The clear icon starts hidden.
        cleasrSearch.setVisibility(View.GONE);
        search_place.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cleasrSearch.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.equals("")) {
                    cleasrSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.equals("")) {
                    cleasrSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        cleasrSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the search text, which also fires the watcher above.
                search_place.setText("");
            }
        });
        // Suggestions for the typed text come from PlaceAutoSuggestAdapter, shown as plain
        // one-line list rows.
        search_place.setAdapter(new PlaceAutoSuggestAdapter(getActivity(), android.R.layout.simple_list_item_1));
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done accepts only non-empty text. It copies the text into the location field,
                // rechecks the button and closes the dialog. Empty text instead flags the search
                // field with an empty error message and keeps the dialog open.
                if (!search_place.getText().toString().equals("")) {
                    mLocation.setText(search_place.getText().toString());
                    setButtonActive();
                    dialog.dismiss();
                } else {
                    search_place.setError("");
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onSuccess(Object responseBean) {
        // Every request from this screen shares this fragment as its handler, so the reply type
        // picks the branch. A String[] becomes the gender list, copied into a resizable ArrayList.
        if (responseBean instanceof String[]) {
            String[] missingLanguage = (String[]) responseBean;
            List<String> al = Arrays.asList(missingLanguage);
            genderArrayList = new ArrayList<>(al);
        } else if (responseBean instanceof ArrayList) {
            ArrayList list = (ArrayList) responseBean;
            // Only a non-empty list whose first element is a RelationReaponceBean is taken as the
            // relation list. An empty list or any other element type is ignored, and the previous
            // relationList stays in place.
            if (list.size() > 0 && list.get(0) instanceof RelationReaponceBean)
                relationList = (ArrayList<RelationReaponceBean>) responseBean;
        } else if (getContext() != null && responseBean instanceof HashMap) {
            try {
                // Each map entry becomes one BloodGroupBean, with the map key as the key and the
                // map value as the value. The list order follows the HashMap iteration order,
                // which the map does not define. The branch is skipped when the fragment has no
                // context.
                mBloodGroupList = new ArrayList<>();
                HashMap<String, String> group = (HashMap<String, String>) responseBean;
                for (String key : group.keySet()
                ) {
                    String value = group.get(key);
                    BloodGroupBean bean = new BloodGroupBean();
                    bean.setKey(key);
                    bean.setValue(value);
                    mBloodGroupList.add(bean);
                }
            } catch (Exception e) {
            }
        } else if (responseBean instanceof MyFamilyListResponseBean) {
            // A returned member is inserted through the app database's family member DAO. The
            // screen then leaves the same way the back button does.
            QUPDatabase.getAppDatabase(getContext()).familyMemberDao().insert((MyFamilyListResponseBean) responseBean);
            if (mMasterFragment instanceof MyFamilyMasterFragment)
                ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
            else
                mMasterFragment.onBackPressed();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, as Calendar.MONTH expects, so it is stored unchanged.
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DATE, dayOfMonth);
        myCalendar.setTimeZone(TimeZone.getDefault());
        // The pattern writes no zone, so "Z" is added by hand. That suffix is correct only because
        // the formatter is set to UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Example: 5 March 1990 picked on a device at UTC+05:30 whose calendar holds 10:00 local
        // time gives "1990-03-05T04:30:00.000Z".
        getDateString = format.format(myCalendar.getTime()) + "Z";
        // The label shows the local date, for example "05/03/1990", while getDateString keeps the
        // UTC form for the request.
        updateLabel();
        loadLanguages();
    }

    @Override
    public void onError(Object errorBean) {

    }

    /*
     * This method will load language list
     * */
    private void loadLanguages() {
        // Like the other loaders, it builds its own network manager whose GenericResponseHandler
        // sends the reply to this fragment's onSuccess or onError.
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface apiInterface = mQupNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        apiInterface.getLanguageList(mQupNetworkManager);
    }

    /*
     * This method will load Gender list
     * */
    private void getGender() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface apiInterface = mQupNetworkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        apiInterface.getActiveGenderList(mQupNetworkManager);
    }

    /*
     * This method will load DOB date picker
     * */
    public void pickBirthDate() {
        Calendar calendar = Calendar.getInstance();

        // The picker opens on today's date and reports back through onDateSet, because this
        // fragment is passed as the listener.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                AddFamilyMemberFragment.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setLocale(Locale.ENGLISH);
        // Capping the picker at today keeps a future date of birth from being chosen.
        dpd.setMaxDate(GregorianCalendar.getInstance());
        dpd.setAccentColor(getResources().getColor(R.color.bg_gradient_start));
        dpd.setCancelColor(getResources().getColor(R.color.light_text_color));
        // Shown with the child fragment manager, so the picker is tied to this fragment rather
        // than to the activity.
        dpd.show(getChildFragmentManager(), "DatePickerDialog");
    }

    /*
     * This method will hide keyboard
     * */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /*
     * This method will update DOB field
     * */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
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
        // One watcher serves the first name, last name and email fields, and each field is found
        // by comparing Editable identity. The badge changes only when the trimmed text is exactly
        // one character, which sets it from that letter, or empty, which blanks it. For example,
        // typing "Ann" sets the "A" badge, and the later letters leave it as is.
        if (editable == mFirstName.getEditableText()) {
            String text = editable.toString().trim();
            if (text.length() == 1) {
                mFirtNameInitial.setImageDrawable(Utils.getInitial(text));
            } else if (text.length() < 1)
                mFirtNameInitial.setImageDrawable(Utils.getInitialEmpty());
        }
        else if (editable == mLastName.getEditableText()) {
            String text = editable.toString().trim();
            if (text.length() == 1) {
                mLastNameInitial.setImageDrawable(Utils.getInitial(text));
            } else if (text.length() < 1)
                mLastNameInitial.setImageDrawable(Utils.getInitialEmpty());
        }
        // Runs for every watched field, email included, so any edit rechecks whether the button
        // may be enabled.
        setButtonActive();
    }

    @Override
    public void OnItemSelected(String title, String selctionId, String selectedFor) {
        // selectedFor is the tag each selection dialog passes, for example "Relation" from
        // RelationSelectionDialog; a tag that matches no branch changes nothing but the button
        // check.
        if (selectedFor.equals("BloodGroup")) {
            mBloodGroup.setText(title);
            BloodGroup = selctionId;
        }
        if (selectedFor.equals("Relation")) {
            mReleation.setText(title);
            // For a relation both the name and the id are kept, because validation checks the name
            // and the request sends both.
            Relation = title;
            RelationId = selctionId;
        }
        if (selectedFor.equals("Gender")){
            mGender.setText(title);
            // The gender badge is drawn from the shown title, while the id is what gets sent.
            mGenderInitial.setImageDrawable(Utils.getInitial(title));
            Gender = selctionId;
        }
        setButtonActive();
    }

    private void enableActionAdd() {
    }

    /*
     * This method will load relation list
     * */
    private void loadRelation() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface apiInterface = mQupNetworkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        apiInterface.getRelationsList(mQupNetworkManager);
    }

    /*
     * This method will blood Group  list
     * */
    private void getBloodGroup() {
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface apiInterface = mQupNetworkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        apiInterface.getActiveBloodGroupList(mQupNetworkManager);
    }

    /*
     * This method will validate the input and add the family member
     * */
    private void uploadMember() {
        // The checks run in order: first name, relation, location. The first failure shows a
        // snackbar and nothing is sent.
        if (mFirstName.getText().toString().trim().length() == 0)
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.rdPEFirstName),mParentView);
        else if (TextUtils.isEmpty(Relation))
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.PleaseselectFamilyMember),mParentView);
        else if (mLocation.getText().toString().trim().length() == 0)
            Utils.showSnackBarNotificationError(requireContext().getString(R.string.enterLocation),mParentView);
        else {
            // The mobile number is optional, but any text entered must be at least ten characters
            // after trimming and must not start with "0". For example, "98765432" fails the length
            // check and "0987654321" fails the leading-zero check.
            if (mMobileNumber.getText().toString().length() > 0) {
                if (mMobileNumber.getText().toString().trim().length() < 10)
                    Utils.showSnackBarNotificationError(requireContext().getString(R.string.lessDigitMobileNumberError),mParentView);
                else if (mMobileNumber.getText().toString().startsWith("0"))
                    Utils.showSnackBarNotificationError(requireContext().getString(R.string.rdstartWith0Error), mParentView);
                else if (mLastName.getText().toString().trim().equals("")) {
                    addFamilyMember(makeCaps(mFirstName.getText().toString().trim()), "", RelationId, Relation, mMobileNumber.getText().toString().trim(), getDateString, BloodGroup,mLocation.getText().toString());
                } else {
                    addFamilyMember(makeCaps(mFirstName.getText().toString().trim()), makeCaps(mLastName.getText().toString()), RelationId, Relation, mMobileNumber.getText().toString().trim(), getDateString, BloodGroup,mLocation.getText().toString());
                }
            } else {
                if (mLastName.getText().toString().trim().equals("")) {
                    addFamilyMember(makeCaps(mFirstName.getText().toString().trim()), "", RelationId, Relation, mMobileNumber.getText().toString().trim(), getDateString, BloodGroup,mLocation.getText().toString());
                } else {
                    addFamilyMember(makeCaps(mFirstName.getText().toString().trim()), makeCaps(mLastName.getText().toString()), RelationId, Relation, mMobileNumber.getText().toString().trim(), getDateString, BloodGroup,mLocation.getText().toString());
                }
            }
        }
    }
    /**
     * Uppercases only the first character and leaves the rest unchanged, so "aNNa" becomes "ANNa".
     * It needs a non-empty string; callers pass it only after checking that the text is not empty.
     */
    private String makeCaps(String  name){
        return name.substring(0,1).toUpperCase()+ name.substring(1);
    }
    /*
     * This method will add family member
     * */
    private void addFamilyMember(String firstName,String lastName,String  relationIdString,String relationNameString,String phoneNo,String birthDate,String bloodGroup,String location) {
        // The owner's id comes from the cached "user_qup_id" entry and is sent with the bean.
        String memberId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager mQupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        GetMemberServiceInterface apiInterface = mQupNetworkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        MyFamilyListResponseBean bean = new MyFamilyListResponseBean();
        bean.setFirstName(firstName.trim());
        // Last name is always set, even when empty, while the optional fields below are set only
        // when they have a value.
        bean.setLastName("" + lastName.trim());
        if (!phoneNo.isEmpty())
            bean.setMobileNumber(phoneNo);
        if (!bloodGroup.isEmpty())
            bean.setBloodGroup(bloodGroup);
        if (!birthDate.isEmpty())
            bean.setDateOfBirth(birthDate);
        // Gender is read from the field rather than a parameter, so it reflects the latest choice
        // from OnItemSelected.
        if (!Gender.isEmpty())
            bean.setGender(Gender);
        if (!Gender.isEmpty())
            bean.setGender(Gender);
        if (mEmailID.getText() != null && mEmailID.getText().toString().length() > 0)
            bean.setEmail(mEmailID.getText().toString().trim());
        // The relation's name and id travel together in a nested RelationInfo object.
        MyFamilyListResponseBean.RelationInfo relationInfo = new MyFamilyListResponseBean.RelationInfo();
        relationInfo.setRelationName(relationNameString);
        relationInfo.setRelationId(relationIdString);
        bean.setRelationInfo(relationInfo);
        bean.setLocation(location);
        // The reply comes back through the shared handler, and onSuccess treats a
        // MyFamilyListResponseBean as a completed add.
        apiInterface.addFamilyMember(memberId, bean, mQupNetworkManager);
    }

    /*
     * This method will set button action when all necessary data is set
     * */
    private void setButtonActive(){
        // The button is disabled first and enabled again only if all three required values are
        // present. This matches the first three checks in uploadMember; the mobile number rules
        // are checked only on submit.
        mActionButton.setEnabled(false);
        if (mFirstName.getText().toString().trim().length()!=0&&!TextUtils.isEmpty(Relation)&&mLocation.getText().toString().trim().length()!=0)
        mActionButton.setEnabled(true);
    }
}

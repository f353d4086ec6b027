/*
 * Shows a form for adding a new family member or editing an existing one, and sends the result to
 * the member service. The view is inflated and wired in onCreateView, which also requests the
 * relation list. onResume reads the optional "payload" bean and fills the form from it. onSuccess
 * handles two kinds of response on the same callback: the relation list, which fills the spinner,
 * and the saved member, which closes the screen. The blood group, the ISO birth-date string and
 * the member id live in fields, so taps, the date dialog and resume can set them before the action
 * button reads them.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupButton;
import app.com.qproject.framework.Widgets.QupEditText;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as its own click listener, date-set listener and network response handler, so every
 * callback lands on this one instance.
 */
public class MyFamilyMemberEditFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private View mParentView;
    Spinner spinnerRelationship;
    QupEditText mMobileNumber, member_birth_date, member_last_name, member_first_name, member_email_id;
    ImageView birthCalender, profileImage;
    QupButton btnAP, btnBP, btnABP, btnOP, btnAN, btnBN, btnABN, btnON, buttonAction;
    private LinearLayout mPhotoParent;
    private MasterFragment mMasterFragment;
    /**
     * Holds the member being edited; it stays null in add mode, and onResume and onSuccess branch
     * on it.
     */
    private MyFamilyListResponseBean mFamilyBean = null;
    /**
     * Reset whenever the view is recreated, so a fresh view is filled from the bean again.
     */
    private boolean mFieldsPopulated = false;
    /**
     * Receives the day chosen in the date dialog and backs the visible birth-date label.
     */
    Calendar myCalendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
    ArrayList<RelationReaponceBean> relationList;
    /**
     * selectedBloodGroup is the toggle state, while bloodGroupString is the label actually
     * highlighted. familyMemberIdString being empty means add rather than update. getDateString
     * stays empty until a date is loaded or picked.
     */
    String selectedBloodGroup, bloodGroupString = "", familyMemberIdString = "", getDateString = "";
    /**
     * relationName and relationId are parallel lists: the same index is the spinner row and its
     * id, and index 0 is the placeholder row.
     */
    ArrayList<String> relationName = new ArrayList<>();
    ArrayList<String> relationId = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.family_add_member_view, container, false);
        // Installed on the root view before the children are wired.
        mParentView.setOnTouchListener(new TouchSupressListner());
        mFieldsPopulated = false;
        initUIComponents();
        // Started here so the spinner can be filled by onSuccess while the user sees the form.
        loadRelation();
        return mParentView;
    }

    private void initUIComponents() {
        birthCalender = (ImageView) mParentView.findViewById(R.id.right_arrow_birth);
        profileImage = (ImageView) mParentView.findViewById(R.id.profileImage);
        member_first_name = (QupEditText) mParentView.findViewById(R.id.member_first_name);
        member_last_name = (QupEditText) mParentView.findViewById(R.id.member_last_name);
        spinnerRelationship = (Spinner) mParentView.findViewById(R.id.spinnerRelationship);

        // Returning false leaves the touch unconsumed, so the spinner still opens after the
        // keyboard is hidden.
        spinnerRelationship.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        mMobileNumber = (QupEditText) mParentView.findViewById(R.id.member_mobile_number);
        member_email_id = (QupEditText) mParentView.findViewById(R.id.member_email_id);
        member_birth_date = (QupEditText) mParentView.findViewById(R.id.member_birth_date);
        btnAP = (QupButton) mParentView.findViewById(R.id.btnAP);
        btnBP = (QupButton) mParentView.findViewById(R.id.btnBP);
        btnABP = (QupButton) mParentView.findViewById(R.id.btnABP);
        btnOP = (QupButton) mParentView.findViewById(R.id.btnOP);
        btnAN = (QupButton) mParentView.findViewById(R.id.btnAN);
        btnBN = (QupButton) mParentView.findViewById(R.id.btnBN);
        btnABN = (QupButton) mParentView.findViewById(R.id.btnABN);
        btnON = (QupButton) mParentView.findViewById(R.id.btnON);
        buttonAction = (QupButton) mParentView.findViewById(R.id.buttonAction);
        mPhotoParent = (LinearLayout) mParentView.findViewById(R.id.member_add_image);

        mPhotoParent.setOnClickListener(this);
        btnAP.setOnClickListener(this);
        btnBP.setOnClickListener(this);
        btnABP.setOnClickListener(this);
        btnOP.setOnClickListener(this);
        btnAN.setOnClickListener(this);
        btnBN.setOnClickListener(this);
        btnABN.setOnClickListener(this);
        btnON.setOnClickListener(this);
        birthCalender.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        buttonAction.setOnClickListener(this);
        // Starts with no group, so the first tap on any blood-group button selects it instead of
        // toggling it off.
        selectedBloodGroup = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments are read on every resume, but the fields are filled from the "payload"
        // bean only once per view, so unsaved typing survives a pause.
        if (getArguments() != null) {
            // Read again on each resume, so the bean is taken from the arguments even after a
            // recreate.
            mFamilyBean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        }

        if (mFamilyBean != null) {
            buttonAction.setText(getString(R.string.saveChnages));
            ((QupHomeActivity) getActivity()).setTitle(getString(R.string.my_family) + "- " + mFamilyBean.getRelationInfo().getRelationName());

            if (!mFieldsPopulated) {
            mFieldsPopulated = true;
            member_first_name.setText(mFamilyBean.getFirstName());
            member_last_name.setText(mFamilyBean.getLastName());
            mMobileNumber.setText(mFamilyBean.getMobileNumber());
            // A non-empty id here makes addFamilyMember call update instead of add.
            familyMemberIdString = mFamilyBean.getFamilyMemberId();

            if (mFamilyBean.getBloodGroup() != null) {
                selectedBloodGroup = mFamilyBean.getBloodGroup();
            } else {
                selectedBloodGroup = "";
            }

            if (mFamilyBean.getDateOfBirth() != null) {
                member_birth_date.setText(Utils.convertToDateFromUTC(mFamilyBean.getDateOfBirth()));
                Calendar calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
                // The date of birth arrives as epoch milliseconds in a string; parseLong throws if
                // it holds anything else.
                calendar.setTimeInMillis(Long.parseLong(mFamilyBean.getDateOfBirth()));
                SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                simp.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Rebuilds the ISO form the server is sent. For example, "0" gives
                // "1970-01-01T00:00:00.000Z"; the "Z" is appended as text because the pattern
                // prints no zone.
                getDateString = simp.format(calendar.getTime()) + "Z";
            }
            // Passing true skips the toggle, so the stored group is only painted and never
            // cleared.
            setBloodGroup(selectedBloodGroup, true);
            }
        } else {
            buttonAction.setText(getString(R.string.addMember));
            ((QupHomeActivity) getActivity()).setTitle(getString(R.string.my_family) + " - " + getString(R.string.addMember));
        }

        // Captured on each resume because onSuccess uses it to leave the screen after a save.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    /**
     * Applies a tap as a toggle, then repaints the eight buttons. Example: with "A+" selected,
     * tapping A+ sets it to "" and leaves every button plain, while tapping B+ selects "B+". A
     * name outside the eight labels highlights nothing and leaves bloodGroupString empty.
     */
    private void setBloodGroup(String name, boolean isPrePopulation) {
        if (!isPrePopulation) {
            if (selectedBloodGroup.equals(name)) {
                selectedBloodGroup = "";
            } else {
                selectedBloodGroup = name;
            }
        }

        // Every button is reset to unselected black text first, so at most one is highlighted
        // afterwards.
        btnAP.setSelected(false);
        bloodGroupString = "";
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
        btnON.setTextColor(Color.parseColor("#ff000000"));

        // After an untoggle selectedBloodGroup is empty, so the switch is skipped and all buttons
        // stay cleared.
        if (!selectedBloodGroup.equals("")) {
            switch (name) {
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

    @Override
    public void onClick(View view) {
        // Each blood-group button passes its own label, which must match a case in setBloodGroup's
        // switch.
        switch (view.getId()) {
            case R.id.btnAP:
                setBloodGroup("A+", false);
                hideKeyboard();
                break;

            case R.id.btnBP:
                setBloodGroup("B+", false);
                hideKeyboard();
                break;

            case R.id.btnABP:
                setBloodGroup("AB+", false);
                hideKeyboard();
                break;

            case R.id.btnOP:
                setBloodGroup("O+", false);
                hideKeyboard();
                break;

            case R.id.btnAN:
                setBloodGroup("A-", false);
                hideKeyboard();
                break;

            case R.id.btnBN:
                setBloodGroup("B-", false);
                hideKeyboard();
                break;

            case R.id.btnABN:
                setBloodGroup("AB-", false);
                hideKeyboard();
                break;

            case R.id.btnON:
                setBloodGroup("O-", false);
                hideKeyboard();
                break;

            case R.id.member_add_image:
                // The photo area only shows a notice; it changes no state.
                Utils.showSnackBarNotificationOrange(getString(R.string.coming_soon), mParentView);
                break;

            case R.id.right_arrow_birth:
                pickBirthDate();
                break;

            case R.id.buttonAction:
                // Passes the stored member id, which is empty in add mode, so the same path serves
                // both add and update.
                uploadMember(familyMemberIdString);
                break;

            case R.id.spinnerRelationship:
                hideKeyboard();
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one error at a time. An empty
     * mobile number is accepted and submitted without the length and leading-zero checks; a filled
     * one must have at least 10 characters and must not start with "0".
     */
    private void uploadMember(String txtViewText) {

        // Position 0 is the placeholder row added in onSuccess, so it counts as no relation
        // chosen.
        if (spinnerRelationship.getSelectedItemPosition() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.PleaseselectFamilyMember), mParentView);
        } else if (member_first_name.getText().toString().trim().length() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.invalidFirstName), mParentView);
        } else if (member_last_name.getText().toString().trim().length() == 0) {
            Utils.showSnackBarNotificationError(getString(R.string.invalidLastName), mParentView);
        } else if (member_email_id.getText().toString().length() > 0 && (!member_email_id.getText().toString().matches(getString(R.string.emailValidation)))) {
            Utils.showSnackBarNotificationError(getString(R.string.invalidEmailIdError), mParentView);
        } else if (TextUtils.isEmpty(member_first_name.getText().toString().trim())
                || TextUtils.isEmpty(member_last_name.getText().toString().trim())) {
            Utils.showSnackBarNotificationError(getString(R.string.needAllInformation), mParentView);
        } else if (!(mMobileNumber.getText().toString().length() > 0)) {
            // The names are non-blank at this point, which makeCaps depends on, because it reads
            // the first character.
            addFamilyMember(makeCaps(member_first_name.getText().toString()), makeCaps(member_last_name.getText().toString()), spinnerRelationship.getSelectedItem().toString(),
                    mMobileNumber.getText().toString(), member_email_id.getText().toString(), getDateString, selectedBloodGroup, txtViewText);
        } else if (mMobileNumber.getText().length() < 10) {
            Utils.showSnackBarNotificationError(getString(R.string.lessDigitMobileNumberError), mParentView);
        } else if (mMobileNumber.getText().toString().startsWith("0")) {
            Utils.showSnackBarNotificationError(getString(R.string.startWith0Error), mParentView);
        } else {
            addFamilyMember(makeCaps(member_first_name.getText().toString()), makeCaps(member_last_name.getText().toString()), spinnerRelationship.getSelectedItem().toString(),
                    mMobileNumber.getText().toString(), member_email_id.getText().toString(), getDateString, selectedBloodGroup, txtViewText);
        }

    }

    /**
     * Upper-cases only the first character and leaves the rest as typed; for example, "ravi" gives
     * "Ravi". It throws on an empty string.
     */
    private String makeCaps(String name) {
        name = name.substring(0, 1).toUpperCase() + name.substring(1);
        return name;
    }

    /**
     * The dialog opens on today's date and cannot go past today, so no future birth date can be
     * picked.
     */
    public void pickBirthDate() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog d = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.setLocale(Locale.ENGLISH);
        d.setMaxDate(GregorianCalendar.getInstance());
        d.setAccentColor(getResources().getColor(R.color.green));
        d.setCancelColor(getResources().getColor(R.color.light_text_color));
        d.show(getChildFragmentManager(), "DatePickerDialog");
    }

    /**
     * Shows the picked day in a readable form such as "05-Mar-2001", separate from the ISO value
     * sent to the server.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        member_birth_date.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Builds the request body and calls update when familyId is non-empty, otherwise add. The user
     * id read from the cache is sent with either call. Responses come back to onSuccess through
     * the generic handler.
     */
    private void addFamilyMember(String firstName, String lastName, String relationName, String mobileNo, String emailId, String bday, String bloodgroup, String familyId) {
        String name = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        NetworkResponseHandler response = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(response);
        GetMemberServiceInterface getMemberServiceInterface = networkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        // Maps the spinner text back to its id by name; if two relations share a name, the first
        // one's id is used.
        int selPos = this.relationName.indexOf(spinnerRelationship.getSelectedItem().toString());
        String relation_ID = relationId.get(selPos);

        MyFamilyListResponseBean body = new MyFamilyListResponseBean();

        if (!bloodGroupString.equals("")) {
            body.setBloodGroup(bloodGroupString);
        }
        if (!getDateString.equals("")) {
            body.setDateOfBirth(getDateString);
        }
        if (mobileNo.trim().length() != 0) {
            // Removes a "+91 " prefix, if present, so "+91 9876543210" is sent as "9876543210".
            body.setMobileNumber(mobileNo.replace("+91 ", ""));
        }
        if (emailId.trim().length() != 0) {
            body.setEmail(emailId.trim());
        }

        body.setFirstName(firstName.trim());
        body.setLastName(lastName.trim());
        body.setBloodGroup(bloodgroup);
        body.setDateOfBirth(bday);

        // Both the id and the display name of the relation are sent, taken from the same spinner
        // row.
        MyFamilyListResponseBean.RelationInfo relationInfo = new MyFamilyListResponseBean.RelationInfo();
        relationInfo.setRelationId(relation_ID);
        relationInfo.setRelationName(spinnerRelationship.getSelectedItem().toString());

        body.setRelationInfo(relationInfo);
        // The choice between update and add is driven only by the id argument, not by whether
        // mFamilyBean is set.
        if (familyId.length() > 0) {
            getMemberServiceInterface.updateFamilyMember(name, familyId, body, networkManager);
        } else {
            getMemberServiceInterface.addFamilyMember(name, body, networkManager);
        }
    }


    /**
     * A non-empty list whose first item is a relation bean is treated as the relation list. An
     * empty list does nothing. A saved member bean closes the screen through the family master
     * when one is current, and any other object simply goes back.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof ArrayList) {
            ArrayList list = (ArrayList) responseBean;
            if (list.size() > 0) {
                if (list.get(0) instanceof RelationReaponceBean) {
                    // The placeholder row is inserted at index 0 of both lists, so relation i in
                    // the response becomes row i + 1.
                    relationList = list;
                    relationName.clear();
                    relationId.clear();
                    relationName.add(getString(R.string.selectRelation));

                    // A null id at index 0 keeps the two lists aligned; the matching loop below
                    // cannot hit it, because equalsIgnoreCase returns false for null.
                    relationId.add(0, null);
                    for (int i = 0; i < relationList.size(); i++) {
                        relationName.add(relationList.get(i).getRelationName());
                        relationId.add(relationList.get(i).getRelationId());
                    }

                    // Both the closed spinner and its dropdown use the same row layout, taken from
                    // the payment library's resources.
                    ArrayAdapter<String> deptAdapter = new ArrayAdapter<String>(mParentView.getContext(), com.razorpay.R.layout.support_simple_spinner_dropdown_item, relationName);
                    deptAdapter.setDropDownViewResource(com.razorpay.R.layout.support_simple_spinner_dropdown_item);
                    spinnerRelationship.setAdapter(deptAdapter);

                    if (mFamilyBean != null) {
                        int position = 0;
                        if (mFamilyBean.getRelationInfo().getRelationId() != null) {
                            // The upper bound includes size because relationId holds one more
                            // entry than relationList. If no id matches, position stays 0, the
                            // placeholder.
                            for (int i = 0; i <= relationList.size(); i++) {
                                if (mFamilyBean.getRelationInfo().getRelationId().equalsIgnoreCase(relationId.get(i))) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // Preselects only when mFamilyBean has already been read in onResume; in
                        // add mode the spinner keeps the placeholder.
                        spinnerRelationship.setSelection(position);
                    }
                }
            }
        } else {

            // The master fragment was captured in onResume and decides whether to return to the
            // family landing screen or just step back.
            if (responseBean instanceof MyFamilyListResponseBean) {
                if (mMasterFragment instanceof MyFamilyMasterFragment) {
                    ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
                } else {
                    mMasterFragment.onBackPressed();
                }
            } else {
                mMasterFragment.onBackPressed();
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    /**
     * Uses the same handler and network manager setup as addFamilyMember, so the result also
     * arrives in onSuccess.
     */
    private void loadRelation() {
        NetworkResponseHandler response = new GenericResponseHandler(this, getActivity());
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(response);
        GetMemberServiceInterface getMemberServiceInterface = networkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class);
        getMemberServiceInterface.getRelationsList(networkManager);
    }

    private void hideKeyboard() {
        // Uses the fragment's own view token, so it only works while the view exists.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only the date fields change; the time of day already in myCalendar is kept.
        myCalendar.set(year, monthOfYear, dayOfMonth);
        myCalendar.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        simp.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Overwrites any date taken from the bean in onResume, so the last date picked is the one
        // saved.
        getDateString = simp.format(myCalendar.getTime()) + "Z";
        updateLabel();
    }
}

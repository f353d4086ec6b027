/*
 * Shows a form for adding a new blood glucose reading, or editing an existing one, for the family
 * member passed under the "payload" argument; a "record" argument switches it into edit mode and
 * prefills the fields. The user types a reading and taps one of eight timing tiles, whose label is
 * kept in BLOOD_GLUCOSE_READING_TAKEN, and may also pick a date and a time into selectedDate and
 * selectedTime. Save is enabled only while both the reading and a timing are set. On save, a
 * CreateBloodGlucoseRecordBean is built, with getLongDate turning the date and time strings into
 * epoch millis, and is sent as a create or an update. The reply comes back through
 * GenericResponseHandler to onSuccess, which shows a toast and navigates back through
 * mMasterFragment.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.blood_glucose;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodGlucoseRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateBloodGlucoseRecordBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;

import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class BloodGlucoseTrackerDetailFragment extends Fragment implements NetworkResponseHandler,
        View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Root view inflated in onCreateView; every findViewById in initUiComponents searches inside
     * it.
     */
    private View mParentView;
    private TextInputEditText bloodGlucoseReading;
    private TextView familyMemberName;
    private ImageView back;
    private Button save;
    private MyFamilyListResponseBean bean;
    /**
     * Timing label chosen by the user, sent unchanged to the server; empty means nothing is
     * chosen, and enableButton and the save check both test its length.
     */
    private String BLOOD_GLUCOSE_READING_TAKEN = "";
    private TextView date, time;
    /**
     * selectedDate and selectedTime start at the moment the fragment is created (an edit loads the
     * record's in fillUi), so a save with no picker use stores that instant; both use the same
     * patterns that getLongDate parses.
     */
    private String selectedDate = org.joda.time.DateTime.now().toString("dd-MM-yyyy");
    private String selectedTime = org.joda.time.DateTime.now().toString("hh:mm aa", Locale.ENGLISH);
    /**
     * Record being edited, set only when the "record" argument is present; its id picks which
     * record the update call targets.
     */
    private BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList record;
    private LinearLayout beforeBreakfastLayout, afterLunchLayout, beforeLunchLayout, beforeDinnerLayout, afterDinnerLayout;
    private LinearLayout randomLayout, noneLayout, fastingLayout;
    /**
     * Chooses between the update and create calls on save and between the two success toasts;
     * onSuccess sets it back to false after an update.
     */
    private boolean editRecord = false;
    /**
     * Navigation host taken from QupHomeActivity in onResume; the back, success and save paths all
     * call it.
     */
    private MasterFragment mMasterFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.blood_glucose_tracker_detail_fragment_layout, container, false);
        // Giving the root a click listener, even null, makes it clickable, so taps on empty areas
        // are consumed here rather than reaching views behind this fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        // The member bean is required: its name fills the header and its id goes into every saved
        // record.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        back = (ImageView) mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        bloodGlucoseReading = (TextInputEditText) mParentView.findViewById(R.id.blood_glucose_reading);
        familyMemberName = (TextView) mParentView.findViewById(R.id.family_member_name);
        date = (TextView) mParentView.findViewById(R.id.blood_glucose_date);
        time = (TextView) mParentView.findViewById(R.id.blood_glucose_time);
        save = (Button) mParentView.findViewById(R.id.btnSave);
        save.setOnClickListener(this);
        date.setOnClickListener(this);
        time.setOnClickListener(this);
        // Date and time labels start at the current moment, matching the initial selectedDate and
        // selectedTime field values.
        date.setText("Date : " + org.joda.time.DateTime.now().toString("dd-MM-yyyy"));
        time.setText("Time : " + org.joda.time.DateTime.now().toString("hh:mm aa"));
        familyMemberName.setText(bean.getFirstName() + " " + bean.getLastName());
        fastingLayout = (LinearLayout) mParentView.findViewById(R.id.fasting_layout);
        beforeBreakfastLayout = (LinearLayout) mParentView.findViewById(R.id.before_breakfast_layout);
        beforeLunchLayout = (LinearLayout) mParentView.findViewById(R.id.before_lunch_layout);
        afterLunchLayout = (LinearLayout) mParentView.findViewById(R.id.after_lunch_layout);
        beforeDinnerLayout = (LinearLayout) mParentView.findViewById(R.id.before_dinner_layout);
        afterDinnerLayout = (LinearLayout) mParentView.findViewById(R.id.after_dinner_layout);
        randomLayout = (LinearLayout) mParentView.findViewById(R.id.random_layout);
        noneLayout = (LinearLayout) mParentView.findViewById(R.id.none_layout);
        beforeBreakfastLayout.setOnClickListener(this);
        beforeLunchLayout.setOnClickListener(this);
        afterLunchLayout.setOnClickListener(this);
        beforeDinnerLayout.setOnClickListener(this);
        afterDinnerLayout.setOnClickListener(this);
        randomLayout.setOnClickListener(this);
        noneLayout.setOnClickListener(this);
        fastingLayout.setOnClickListener(this);
        // A non-null "record" argument switches to edit mode. fillUi runs before the text watcher
        // is attached, so its setText does not go through the watcher, and fillUi sets the button
        // state itself.
        if (getArguments().getSerializable("record") != null) {
            editRecord = true;
            record = (BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList) getArguments().getSerializable("record");
            fillUi(record);
        }
        bloodGlucoseReading.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text enables save only when a timing tile is also chosen. Empty text
                // falls to enableButton, which then disables save because the reading length is 0.
                if (s.length() > 0) {
                    if (BLOOD_GLUCOSE_READING_TAKEN.length() > 0) {
                        save.setEnabled(true);
                        save.setBackgroundResource(R.drawable.app_background_gradient);
                    } else {
                        save.setEnabled(false);
                        save.setBackgroundResource(R.drawable.button_inactive);
                    }
                } else {
                    enableButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Single rule for the save button: enabled with the gradient background only when the reading
     * text and the timing label are both non-empty, otherwise disabled and grey.
     */
    private void enableButton() {
        if (bloodGlucoseReading.getText().length() > 0 && BLOOD_GLUCOSE_READING_TAKEN.length() > 0) {
            save.setEnabled(true);
            save.setBackgroundResource(R.drawable.app_background_gradient);
        } else {
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.button_inactive);
        }
    }

    /**
     * Prefills the form from an existing record. selectedDate and selectedTime are taken from
     * Utils so that a save with no picker use keeps the record's original date and time.
     */
    private void fillUi(BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList record) {
        bloodGlucoseReading.setText(record.getBloodGlucoseReading() + "");
        date.setText("Date : " + Utils.getHealthRecordDate(record.getReadingDate()));
        time.setText("Time : " + Utils.getRecordTime(record.getReadingDate()));
        selectedDate = Utils.getHealthRecordDate(record.getReadingDate());
        selectedTime = Utils.getRecordTime(record.getReadingDate());
        // The switch matches the same uppercase labels that onClick stores. A label matching no
        // case highlights no tile but still counts as a chosen timing for enableButton.
        BLOOD_GLUCOSE_READING_TAKEN = record.getBloodGlucoseReadingTakenWhen();
        switch (record.getBloodGlucoseReadingTakenWhen()) {
            case "BEFORE BREAKFAST":
                beforeBreakfastLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                break;
            case "AFTER LUNCH":
                afterLunchLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                break;
            case "BEFORE LUNCH":
                beforeLunchLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                break;
            case "BEFORE DINNER":
                beforeDinnerLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                break;
            case "AFTER DINNER":
                afterDinnerLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                break;
            case "RANDOM":
                randomLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                break;
            case "NONE":
                noneLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                break;
            case "FASTING":
                fastingLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                break;
        }
        enableButton();
    }

    /**
     * Resets all eight tiles to the unselected background and empties the timing. Each tile click
     * calls it first, so at most one tile stays highlighted.
     */
    public void clearAllSelection() {
        BLOOD_GLUCOSE_READING_TAKEN = "";
        beforeBreakfastLayout.setBackgroundResource(R.drawable.rectangle_edit_text);
        afterLunchLayout.setBackgroundResource(R.drawable.rectangle_edit_text);
        beforeLunchLayout.setBackgroundResource(R.drawable.rectangle_edit_text);
        beforeDinnerLayout.setBackgroundResource(R.drawable.rectangle_edit_text);
        afterDinnerLayout.setBackgroundResource(R.drawable.rectangle_edit_text);
        fastingLayout.setBackgroundResource(R.drawable.rectangle_edit_text);
        randomLayout.setBackgroundResource(R.drawable.rectangle_edit_text);
        noneLayout.setBackgroundResource(R.drawable.rectangle_edit_text);
    }

    /**
     * Reacts only to a single-record response, which the create and update calls return. Other
     * types, and replies arriving after the fragment has detached (null context), are ignored.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() != null) {
            if (responseBean instanceof BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList) {
                if (editRecord) {
                    // Reset so the fragment is not left in edit mode after the update has
                    // completed.
                    editRecord = false;
                    Toast.makeText(getContext(), "Record updated successfully!", Toast.LENGTH_SHORT).show();
                    mMasterFragment.onBackPressed();
                } else {
                    Toast.makeText(getContext(), "Record saved successfully!", Toast.LENGTH_SHORT).show();
                    mMasterFragment.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {
        // Each timing case follows the same order: clear every tile, highlight the tapped one,
        // store its label, then recompute the save button.
        switch (v.getId()) {
            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
            case R.id.blood_glucose_date:
                openCalender();
                break;
            case R.id.blood_glucose_time:
                openTimePicker();
                break;
            case R.id.before_breakfast_layout:
                clearAllSelection();
                beforeBreakfastLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                BLOOD_GLUCOSE_READING_TAKEN = "BEFORE BREAKFAST";
                enableButton();
                break;
            case R.id.before_lunch_layout:
                clearAllSelection();
                beforeLunchLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                BLOOD_GLUCOSE_READING_TAKEN = "BEFORE LUNCH";
                enableButton();
                break;
            case R.id.after_lunch_layout:
                clearAllSelection();
                afterLunchLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                BLOOD_GLUCOSE_READING_TAKEN = "AFTER LUNCH";
                enableButton();
                break;
            case R.id.before_dinner_layout:
                clearAllSelection();
                beforeDinnerLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                BLOOD_GLUCOSE_READING_TAKEN = "BEFORE DINNER";
                enableButton();
                break;
            case R.id.after_dinner_layout:
                clearAllSelection();
                afterDinnerLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                BLOOD_GLUCOSE_READING_TAKEN = "AFTER DINNER";
                enableButton();
                break;
            case R.id.random_layout:
                clearAllSelection();
                randomLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                BLOOD_GLUCOSE_READING_TAKEN = "RANDOM";
                enableButton();
                break;
            case R.id.none_layout:
                clearAllSelection();
                noneLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                BLOOD_GLUCOSE_READING_TAKEN = "NONE";
                enableButton();
                break;
            case R.id.fasting_layout:
                clearAllSelection();
                fastingLayout.setBackgroundResource(R.drawable.selected_rectangle_background);
                BLOOD_GLUCOSE_READING_TAKEN = "FASTING";
                enableButton();
                break;
            case R.id.btnSave:
                // Save is checked again here, so a tap with a missing reading or timing shows a
                // snackbar instead of sending a request.
                if (BLOOD_GLUCOSE_READING_TAKEN.length() == 0 || bloodGlucoseReading.getText().length() == 0) {
                    Utils.showSnackBarNotificationError("Please enter all values to proceed", getView());
                } else {
                    // The static flag on BloodGlucoseRecordListFragment is set before the request
                    // is sent.
                    BloodGlucoseRecordListFragment.isSaveOrEdit = true;
                    // The GenericResponseHandler wraps this fragment, so results of the call below
                    // arrive in onSuccess or onError.
                    QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                    HomeServiceClass homeServiceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
                    CreateBloodGlucoseRecordBean bloodGlucoseRecord = new CreateBloodGlucoseRecordBean();
                    // The typed text is converted to an Integer, e.g. "110" becomes 110.
                    bloodGlucoseRecord.setBloodGlucoseReading(Integer.valueOf(bloodGlucoseReading.getText().toString()));
                    bloodGlucoseRecord.setBloodGlucoseReadingTakenWhen(BLOOD_GLUCOSE_READING_TAKEN);
                    bloodGlucoseRecord.setFamilyMemberId(bean.getFamilyMemberId());
                    // Date and time are combined and parsed as one local date-time, e.g. a
                    // selectedTime of "7:05 PM" adds 19 hours 5 minutes past the selected day's
                    // midnight.
                    bloodGlucoseRecord.setReadingDate(getLongDate(selectedTime, selectedDate));
                    // A new record goes to the create call; an edit sends the same body along with
                    // the existing record's id.
                    if (!editRecord) {
                        homeServiceClass.createBloodGlucoseRecord(bloodGlucoseRecord, networkManager);
                    } else {
                        homeServiceClass.updateBloodGlucoseReocrd(record.getBloodGlucoseTrackerId(),
                                bloodGlucoseRecord, networkManager);
                    }
                }
                break;
        }
    }

    /**
     * Returns epoch milliseconds, interpreting the text in the device's default time zone because
     * the formatter sets no zone.
     */
    private Long getLongDate(String selectedTime, String selectedDate) {
        // The parse pattern must match both the "dd-MM-yyyy" stored by onDateSet and the "h:mm
        // AM/PM" text built in onTimeSet; "hh" also accepts the single-digit hour that onTimeSet
        // produces, e.g. "7:05 PM". The AM/PM text is English, so it is parsed in English.
        return DateTime.parse(selectedDate + " " + selectedTime, DateTimeFormat.forPattern("dd-MM-yyyy hh:mm aa").withLocale(Locale.ENGLISH)).getMillis();
    }

    /**
     * The picker always opens on today, not on the date already chosen. setMaxDate to the current
     * instant blocks picking future days.
     */
    private void openCalender() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd =
                DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setLocale(Locale.ENGLISH);
        dpd.setMaxDate(GregorianCalendar.getInstance());
        dpd.setAccentColor(getResources().getColor(R.color.blue));
        dpd.setCancelColor(getResources().getColor(R.color.light_text_color));
        dpd.show(getChildFragmentManager(), "DatePickerDialog");
    }

    /**
     * Last picked date at local midnight; it is used only to format selectedDate and the label.
     */
    private DateTime mSelectedDate = null;

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's monthOfYear is zero-based like Calendar's, so 1 is added for Joda, e.g. 0
        // becomes January (1).
        mSelectedDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, DateTimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // Stored as "dd-MM-yyyy" in English, the same date pattern that getLongDate parses.
        selectedDate = sdf.format(mSelectedDate.toDate());
        date.setText("Date : " + sdf.format(mSelectedDate.toDate()));
        enableButton();
    }

    public void openTimePicker() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The last argument false opens a 12-hour clock view. The dialog starts at the current
        // time, not at the time already chosen.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), this, hour, minute, false);
        timePickerDialog.setTitle("Select time");
        timePickerDialog.show();
        enableButton();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Convert to the 12-hour clock used by the "hh:mm aa" pattern
        String AM_PM;
        // Hour examples: 0 becomes "12 AM", 12 stays "12 PM", 13 becomes "1 PM", and 9 stays "9
        // AM".
        if (hourOfDay >= 12) {
            AM_PM = "PM";
            if (hourOfDay > 12) {
                hourOfDay -= 12;
            }
        } else {
            AM_PM = "AM";
            if (hourOfDay == 0) {
                hourOfDay = 12;
            }
        }
        // Minutes are padded to two digits, e.g. 5 becomes "05", so "7:5 PM" is never produced.
        String minuteText = String.valueOf(minute);
        if (minuteText.length() == 1) {
            minuteText = "0" + minute;
        }
        selectedTime = hourOfDay + ":" + minuteText + " " + AM_PM;
        time.setText("Time : " + hourOfDay + ":" + minuteText + " " + AM_PM);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is looked up on every resume and assumed to be QupHomeActivity; the cast fails
        // with any other activity.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }
}

/*
 * Lets the user enter a new blood pressure reading for one family member, or edit an existing one,
 * and sends it to the server. The family member comes in as the "payload" argument, and an
 * optional "record" argument switches to edit mode and fills in the fields. The three text
 * watchers, the medication click handlers and enableButton all apply one rule: Save is enabled
 * only when a medication choice is set and all three numbers are filled. The date and time pickers
 * update the selectedDate and selectedTime strings, and getLongDate joins them into epoch millis
 * on save. A successful response shows a toast and navigates back through mMasterFragment, which
 * is only assigned in onResume.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments.blood_pressure;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodPressureRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateBPRecordBean;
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

public class BloodPressureTrackerDetailFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    private View mParentView;
    private MasterFragment mMasterFragment;
    private ImageView back;
    private TextView familyMemberName;
    private TextView beforeMedication, afterMedication, none, time, date;
    private TextInputEditText systolic, diastolic, pulse;
    private Button save;
    /**
     * Flags for the three medication choices. onClick keeps exactly one of them true, and the save
     * code reads them in the order none, after, before. editRecord is set when a "record" argument
     * exists; it chooses between the edit and create calls and picks the success message.
     */
    private boolean before_medication = false, after_medication = false, none_medication = false, editRecord = false;
    /**
     * Becomes true once any medication choice is set, whether by a click or by fillUi. It is part
     * of the rule that enables Save.
     */
    private boolean medication = false;
    /**
     * Date picked in the date dialog, at midnight in the default zone. It is only used to format
     * selectedDate.
     */
    private DateTime mSelectedDate = null;
    /**
     * Family member from the "payload" argument. It supplies the displayed name and the family
     * member id sent with each request.
     */
    private MyFamilyListResponseBean bean;
    /**
     * Record being edited. Only its tracker id is used when sending, as the target of the edit
     * call.
     */
    private BloodPressureRecordListBean.BloodPressureTrackerResourceList record;
    /**
     * These defaults are used as the reading time when the user never opens a picker. In edit mode
     * fillUi loads them from the record, so an untouched edit keeps its date and time.
     */
    private String selectedDate = DateTime.now().toString("dd-MM-yyyy");
    /**
     * Uses 12-hour time with English AM/PM so that it matches the pattern getLongDate parses.
     */
    private String selectedTime = DateTime.now().toString("hh:mm aa", Locale.ENGLISH);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.bp_tracker_detail_fragment_layout, container, false);
        // Setting a listener makes the root view clickable, so taps on its empty areas stop here.
        mParentView.setOnClickListener(this);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        // Requires an argument bundle that holds a "payload" family member. The name line below
        // dereferences it without a null check.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        familyMemberName = mParentView.findViewById(R.id.family_member_name);
        beforeMedication = mParentView.findViewById(R.id.before_medication);
        afterMedication = mParentView.findViewById(R.id.after_medication);
        none = mParentView.findViewById(R.id.none);
        systolic = mParentView.findViewById(R.id.systolic);
        diastolic = mParentView.findViewById(R.id.diastolic);
        save = mParentView.findViewById(R.id.btnSave);
        pulse = mParentView.findViewById(R.id.pulse);
        beforeMedication.setOnClickListener(this);
        afterMedication.setOnClickListener(this);
        none.setOnClickListener(this);
        save.setOnClickListener(this);
        date = mParentView.findViewById(R.id.bp_date);
        time = mParentView.findViewById(R.id.bp_time);
        date.setOnClickListener(this);
        time.setOnClickListener(this);
        date.setText("Date : " + DateTime.now().toString("dd-MM-yyyy"));
        time.setText("Time : " + DateTime.now().toString("hh:mm aa"));
        familyMemberName.setText(bean.getFirstName() + " " + bean.getLastName());
        // When systolic has text, Save is enabled only if a medication is chosen and diastolic and
        // pulse are filled. When systolic is empty, enableButton runs and disables Save because
        // this field is empty. The diastolic and pulse watchers below mirror this with the fields
        // swapped.
        systolic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    if (medication && diastolic.getText().length() > 0 && pulse.getText().length() > 0) {
                        save.setEnabled(true);
                        save.setBackgroundResource(R.drawable.app_background_gradient);
                    } else {
                        save.setBackgroundResource(R.drawable.button_inactive);
                        save.setEnabled(false);
                    }

                } else {
                    enableButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rule as the systolic watcher, with diastolic as the field being edited.
        diastolic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    if (medication && systolic.getText().length() > 0 && pulse.getText().length() > 0) {
                        save.setEnabled(true);
                        save.setBackgroundResource(R.drawable.app_background_gradient);
                    } else {
                        save.setBackgroundResource(R.drawable.button_inactive);
                        save.setEnabled(false);
                    }

                } else {
                    enableButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rule as the systolic watcher, with pulse as the field being edited.
        pulse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    if (medication && systolic.getText().length() > 0 && diastolic.getText().length() > 0) {
                        save.setEnabled(true);
                        save.setBackgroundResource(R.drawable.app_background_gradient);
                    } else {
                        save.setBackgroundResource(R.drawable.button_inactive);
                        save.setEnabled(false);
                    }

                } else {
                    enableButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Edit mode. enableButton must run after fillUi because fillUi's setText calls fire the
        // watchers before its switch sets medication. At that moment the watchers still see
        // medication as false and disable Save, so it has to be re-evaluated here.
        if (getArguments().getSerializable("record") != null) {
            editRecord = true;
            record = (BloodPressureRecordListBean.BloodPressureTrackerResourceList) getArguments().getSerializable("record");
            fillUi(record);
            enableButton();
        }
    }

    /**
     * Copies the record's three readings into the fields and derives both the displayed date and
     * time and the stored strings from its reading date. The comments text selects one of the
     * three medication choices. Any other text selects nothing and leaves medication false, so
     * Save stays disabled until the user taps a choice.
     */
    private void fillUi(BloodPressureRecordListBean.BloodPressureTrackerResourceList record) {
        systolic.setText("" + record.getSystolicReading());
        diastolic.setText("" + record.getDiastolicReading());
        pulse.setText("" + record.getPulseReading());
        time.setText("Time : " + Utils.getRecordTime(record.getReadingDate()));
        date.setText("Date : " + Utils.getHealthRecordDate(record.getReadingDate()));
        selectedDate = Utils.getHealthRecordDate(record.getReadingDate());
        selectedTime = Utils.getRecordTime(record.getReadingDate());
        switch (record.getComments()) {
            case "NONE":
                medication = true;
                none_medication = true;
                none.setBackgroundResource(R.drawable.circular_textview_selected);
                break;
            case "BEFORE MEDICATION":
                medication = true;
                before_medication = true;
                beforeMedication.setBackgroundResource(R.drawable.circular_textview_selected);
                break;
            case "AFTER MEDICATION":
                medication = true;
                after_medication = true;
                afterMedication.setBackgroundResource(R.drawable.circular_textview_selected);
                break;
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Ignores responses that arrive after the fragment is detached.
        if (getContext() == null)
            return;
        // Only a response of the tracker record type produces the toast and back navigation.
        // editRecord is cleared before leaving in edit mode.
        if (responseBean instanceof BloodPressureRecordListBean.BloodPressureTrackerResourceList) {
            if (editRecord) {
                editRecord = false;
                Toast.makeText(getContext(), "Record updated successfully!", Toast.LENGTH_SHORT).show();
                mMasterFragment.onBackPressed();
            } else {
                Toast.makeText(getContext(), "Record saved successfully!", Toast.LENGTH_SHORT).show();
                mMasterFragment.onBackPressed();
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                mMasterFragment.onBackPressed();
                break;
            // Each of the three choice cases clears the other two flags and backgrounds, so
            // exactly one choice shows as selected. It then re-evaluates Save.
            case R.id.before_medication:
                medication = true;
                after_medication = false;
                none_medication = false;
                none.setBackgroundResource(R.drawable.circular_textview_unselected);
                afterMedication.setBackgroundResource(R.drawable.circular_textview_unselected);
                before_medication = true;
                beforeMedication.setBackgroundResource(R.drawable.circular_textview_selected);
                enableButton();
                break;
            case R.id.after_medication:
                medication = true;
                before_medication = false;
                none_medication = false;
                none.setBackgroundResource(R.drawable.circular_textview_unselected);
                beforeMedication.setBackgroundResource(R.drawable.circular_textview_unselected);
                after_medication = true;
                afterMedication.setBackgroundResource(R.drawable.circular_textview_selected);
                enableButton();
                break;
            case R.id.none:
                medication = true;
                before_medication = false;
                after_medication = false;
                afterMedication.setBackgroundResource(R.drawable.circular_textview_unselected);
                beforeMedication.setBackgroundResource(R.drawable.circular_textview_unselected);
                none_medication = true;
                none.setBackgroundResource(R.drawable.circular_textview_selected);
                enableButton();
                break;
            case R.id.bp_time:
                openTimePicker();
                break;
            case R.id.bp_date:
                openCalender();
                break;

            case R.id.btnSave:
                // A new network manager is built on each save, with this fragment as the handler,
                // so the server result arrives in onSuccess.
                QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                HomeServiceClass hsc = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
                // Re-checks the same rule that enables Save before reading any numbers.
                if (medication && systolic.getText().length() != 0 && diastolic.getText().length() != 0 && pulse.getText().length() != 0) {
                    int totalSystolic = Integer.valueOf(systolic.getText().toString());
                    // Systolic above 255 is rejected before any request is sent. For example, 260
                    // clears the field, which also disables Save through its watcher, and shows a
                    // snackbar. Diastolic has the same check with a limit of 200.
                    if (totalSystolic > 255) {
                        systolic.setText("");
                        Utils.showSnackBarNotificationError("Systolic value cannot be more than 255", getView());
                        return;
                    }
                    int totalDiastolic = Integer.valueOf(diastolic.getText().toString());
                    if (totalDiastolic > 200) {
                        diastolic.setText("");
                        Utils.showSnackBarNotificationError("Diastolic value cannot be more than 200", getView());
                        return;
                    }
                    // The list fragment's static isSaveOrEdit flag is set before either request is
                    // sent, including when that request later gets no success callback.
                    BloodPressureRecordListFragment.isSaveOrEdit = true;
                    if (editRecord) {
                        CreateBPRecordBean createBPRecordBean = new CreateBPRecordBean();
                        createBPRecordBean.setDiastolicReading(Integer.valueOf(diastolic.getText().toString()));
                        createBPRecordBean.setSystolicReading(Integer.valueOf(systolic.getText().toString()));
                        createBPRecordBean.setPulseReading(Integer.valueOf(pulse.getText().toString()));
                        // Because onClick keeps only one flag true, exactly one comment string is
                        // chosen. If none of the flags is set, comments stays unset.
                        if (none_medication) {
                            createBPRecordBean.setComments("NONE");
                        } else {
                            if (after_medication) {
                                createBPRecordBean.setComments("AFTER MEDICATION");
                            } else {
                                if (before_medication) {
                                    createBPRecordBean.setComments("BEFORE MEDICATION");
                                }
                            }
                        }
                        createBPRecordBean.setFamilyMemberId(bean.getFamilyMemberId());
                        // The reading time comes from the picker strings, or from their defaults
                        // when no picker was opened. For example, a date string plus "09:30 PM" is
                        // parsed as that date at 21:30 local time.
                        createBPRecordBean.setReadingDate(getLongDate(selectedTime, selectedDate));
                        // The edit call sends the record's tracker id together with the new
                        // values. The create branch below builds the same bean but calls
                        // saveBPRecord with no id.
                        hsc.editBpRecord(record.getBloodPressureTrackerId(), createBPRecordBean, networkManager);
                    } else {
                        CreateBPRecordBean createBPRecordBean = new CreateBPRecordBean();
                        createBPRecordBean.setDiastolicReading(Integer.valueOf(diastolic.getText().toString()));
                        createBPRecordBean.setSystolicReading(Integer.valueOf(systolic.getText().toString()));
                        createBPRecordBean.setPulseReading(Integer.valueOf(pulse.getText().toString()));
                        if (none_medication) {
                            createBPRecordBean.setComments("NONE");
                        } else {
                            if (after_medication) {
                                createBPRecordBean.setComments("AFTER MEDICATION");
                            } else {
                                if (before_medication) {
                                    createBPRecordBean.setComments("BEFORE MEDICATION");
                                }
                            }
                        }
                        createBPRecordBean.setFamilyMemberId(bean.getFamilyMemberId());
                        createBPRecordBean.setReadingDate(getLongDate(selectedTime, selectedDate));
                        hsc.saveBPRecord(createBPRecordBean, networkManager);
                    }
                } else {
                    // Reached only when Save is tapped while the enabling rule fails.
                    Utils.showSnackBarNotificationError("Please enter all the values", getView());
                }
                break;
        }
    }

    /**
     * Single place where the Save rule is applied. Its result also covers the case where a watcher
     * sees its own field empty.
     */
    private void enableButton() {
        if (medication && systolic.getText().length() > 0 && diastolic.getText().length() > 0 && pulse.getText().length() > 0) {
            save.setEnabled(true);
            save.setBackgroundResource(R.drawable.app_background_gradient);
        } else {
            save.setBackgroundResource(R.drawable.button_inactive);
            save.setEnabled(false);
        }
    }

    /**
     * Joins the date and time with a space and parses them with the pattern "dd-MM-yyyy hh:mm aa".
     * The English locale makes "AM" and "PM" match. The result is interpreted in the default time
     * zone and returned as epoch millis. Strings that do not fit the pattern make Joda's parse
     * throw IllegalArgumentException.
     */
    private Long getLongDate(String time, String date) {
        DateTime dateTime = DateTime.parse(date + " " + time, DateTimeFormat.forPattern("dd-MM-yyyy hh:mm aa").withLocale(Locale.ENGLISH));
        return dateTime.getMillis();
    }


    /**
     * Opens at today's date and sets today as the max date, so no future date can be picked. It is
     * shown through the child fragment manager and reports back to onDateSet.
     */
    private void openCalender() {
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
        datePickerDialog.setLocale(Locale.ENGLISH);
        datePickerDialog.setMaxDate(GregorianCalendar.getInstance());
        datePickerDialog.setAccentColor(getResources().getColor(R.color.blue));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.light_text_color));
        datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a zero-based month while Joda months start at 1, hence the +1. For
        // example, picker month 0 becomes January (1).
        mSelectedDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, DateTimeZone.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // The stored string and the displayed text share the same "dd-MM-yyyy" format, which is
        // also the date half of getLongDate's pattern.
        selectedDate = format.format(mSelectedDate.toDate());
        date.setText("Date : " + format.format(mSelectedDate.toDate()));
    }


    /**
     * Opens at the current hour and minute. The false argument requests a 12-hour clock, and the
     * result arrives in onTimeSet.
     */
    public void openTimePicker() {
        final Calendar calendar = Calendar.getInstance();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        android.app.TimePickerDialog pickerDialog = new android.app.TimePickerDialog(getContext(), this, hour, minute, false);
        pickerDialog.setTitle("Select time");
        pickerDialog.show();


    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Convert the 24-hour value to the 12-hour "hh:mm aa" form used by getLongDate
        String type = "AM";
        // Examples: 0 becomes "12 AM", 12 becomes "12 PM", and 13 becomes "1 PM". The hour itself
        // is not zero-padded.
        if (hourOfDay >= 12) {
            hourOfDay = hourOfDay - 12;
            if (hourOfDay == 0) {
                hourOfDay = 12;
            }
            type = "PM";
        } else if (hourOfDay == 0) {
            hourOfDay = 12;
            type = "AM";
        }
        String minuteText = String.valueOf(minute);
        // Pads single-digit minutes, so 5 becomes "05" and the minutes always have two digits.
        if (minuteText.length() == 1) {
            minuteText = "0" + minute;
        }

        selectedTime = hourOfDay + ":" + minuteText + " " + type;
        time.setText("Time : " + hourOfDay + ":" + minuteText + " " + type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The navigation target is fetched again on each resume. The cast requires the host
        // activity to be QupHomeActivity.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }
}

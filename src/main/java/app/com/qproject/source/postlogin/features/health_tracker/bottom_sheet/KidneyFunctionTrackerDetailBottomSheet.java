/*
 * Collects serum creatinine, blood urea nitrogen and eGFR readings plus a reading date for one
 * family member, and sends them as a new or updated kidney function record. The fragment arguments
 * set the mode: "payload" supplies the family member, and a non-null "record" switches to edit
 * mode with the fields filled in. Text watchers and the date callback keep the save button enabled
 * only while all four inputs hold text. The save click checks the inputs, turns the text into
 * numbers and a millisecond date, then calls the create or update service. Responses come back
 * through onSuccess, which refreshes the parent fragment, shows a toast and dismisses the sheet.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bottom_sheet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateKidneyFunctionRecordBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.kidney_function_tracker.KidneyFunctionRecordListFragment;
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
import org.joda.time.format.DateTimeFormatter;

/**
 * Implements the network callback, click listener and date picker listener itself, so one instance
 * receives button taps, picked dates and server responses.
 */
public class KidneyFunctionTrackerDetailBottomSheet extends QupBottomSheetDialogFragment implements NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private View mParentView;
    private TextInputEditText serum_creatinine;
    private TextInputEditText blood_urea_nitrogen;
    private TextInputEditText egfr;
    private TextView recordDate;
    /**
     * Set from the picker in onDateSet; the saved date is read back from the recordDate text, not
     * from this field.
     */
    private DateTime mSelectedDate = null;
    private Button save;
    private TextView familyMemberName;
    private MyFamilyListResponseBean bean;
    /**
     * True only when the sheet was opened with a "record" argument; it picks update over create on
     * save and is cleared after a successful update.
     */
    private boolean editRecord = false;
    /**
     * The record being edited; its id is sent with the update call, so it must be set whenever
     * editRecord is true.
     */
    private KidneyFunctionListBean.KidneyFunctionTrackerResourceList record;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.kidney_function_tracker_detail_bottom_sheet_layout, container, false);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        familyMemberName = mParentView.findViewById(R.id.family_member_name);
        // There is no null check on the arguments or on this cast, so the sheet must always be
        // opened with "payload"; its id is also sent on every save.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        familyMemberName.setText(bean.getFirstName() + " " + bean.getLastName());
        recordDate = mParentView.findViewById(R.id.kidney_function_record_date);
        serum_creatinine = mParentView.findViewById(R.id.serum_creatinine);
        blood_urea_nitrogen = mParentView.findViewById(R.id.blood_urea_nitrogen);
        egfr = mParentView.findViewById(R.id.egfr);
        save = mParentView.findViewById(R.id.btnSave);
        save.setOnClickListener(this);
        recordDate.setOnClickListener(this);

        // Each watcher runs on every change. When its own field has text it checks the other three
        // inputs, and when the field is emptied it falls back to enableButton, which then disables
        // the button because this field is empty. For example, typing "1.2" here with both other
        // readings filled but no date chosen still leaves save disabled.
        serum_creatinine.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (blood_urea_nitrogen.getText().length() > 0 && egfr.getText().length() > 0 && recordDate.getText().length() > 0) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        blood_urea_nitrogen.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (serum_creatinine.getText().length() > 0 && egfr.getText().length() > 0 && recordDate.getText().length() > 0) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        egfr.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (blood_urea_nitrogen.getText().length() > 0 && serum_creatinine.getText().length() > 0 && recordDate.getText().length() > 0) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Edit mode. Setting the texts fires the watchers above, and enableButton is called
        // afterwards so the final state reflects all four inputs once they are filled.
        if (getArguments().getSerializable("record") != null) {
            editRecord = true;
            record = (KidneyFunctionListBean.KidneyFunctionTrackerResourceList) getArguments().getSerializable("record");
            // Concatenating with "" turns the stored reading into the text that Double.valueOf
            // parses back on save.
            serum_creatinine.setText("" + record.getSerumCreatinineReading());
            blood_urea_nitrogen.setText("" + record.getBloodUreaNitrogenReading());
            egfr.setText("" + record.getEgfrreading());
            // getLongDate later parses this text with the dd-MM-yyyy pattern, so it must be in
            // that form or saving the edit throws.
            recordDate.setText(Utils.getHealthRecordDate(record.getReadingDate()));
            enableButton();
        }

    }

    /**
     * Sets the button state in one place: enabled with the gradient background only when the date
     * and all three readings are non-empty, otherwise disabled with the inactive background. It
     * checks only that text is present, not that it is a valid number; the save click handles
     * that.
     */
    private void enableButton() {
        if (recordDate.getText().length() > 0 && serum_creatinine.getText().length() > 0 && blood_urea_nitrogen.getText().length() > 0 && egfr.getText().length() > 0) {
            save.setEnabled(true);
            save.setBackgroundResource(R.drawable.app_background_gradient);
        } else {
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.button_inactive);
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // A response of any other type is ignored, and the context check skips the refresh, toast
        // and dismiss once the sheet is no longer attached.
        if (getContext() != null && responseBean instanceof KidneyFunctionListBean.KidneyFunctionTrackerResourceList) {
            if (editRecord) {
                editRecord = false;
                // Calls the parent fragment's onResume directly to make it refresh, so
                // getParentFragment must not be null; the sheet has to be shown as a child of a
                // fragment.
                getParentFragment().onResume();
                Toast.makeText(getContext(), "Record updated successfully", Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                getParentFragment().onResume();
                Toast.makeText(getContext(), "Record saved successfully", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:

                // Each save tap builds a new network manager whose GenericResponseHandler wraps
                // this sheet, so the result of this request arrives in onSuccess or onError.
                QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
                // Repeats the four-field check from enableButton before any request body is built.
                if (recordDate.getText().length() == 0 || serum_creatinine.getText().length() == 0 || blood_urea_nitrogen.getText().length() == 0 || egfr.getText().length() == 0) {
                    Toast.makeText(getContext(), "Please fill all the values", Toast.LENGTH_LONG).show();
                } else {
                    // Sets a static flag on the list fragment class, shared by all its instances,
                    // before the request goes out.
                    KidneyFunctionRecordListFragment.isSaveOrEdit = true;
                    CreateKidneyFunctionRecordBean createKidneyFunctionRecordBean = new CreateKidneyFunctionRecordBean();
                    // Double.valueOf throws NumberFormatException on text that is not a number,
                    // such as "." or "1,5". The user is asked to enter valid values instead.
                    try {
                        createKidneyFunctionRecordBean.setBloodUreaNitrogenReading(Double.valueOf(blood_urea_nitrogen.getText().toString()));
                        createKidneyFunctionRecordBean.setSerumCreatinineReading(Double.valueOf(serum_creatinine.getText().toString()));
                        createKidneyFunctionRecordBean.setEgfrreading(Double.valueOf(egfr.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), "Please enter valid values", Toast.LENGTH_LONG).show();
                        return;
                    }
                    createKidneyFunctionRecordBean.setFamilyMemberId(bean.getFamilyMemberId());
                    // getLongDate turns the dd-MM-yyyy text into epoch milliseconds at local
                    // midnight.
                    createKidneyFunctionRecordBean.setReadingDate(getLongDate(recordDate.getText().toString()));
                    // The update sends the existing record's id with the same body that a create
                    // would send.
                    if (editRecord) {
                        homeServiceClass.updateKidneyFunctionRecord(record.getKidneyFunctionTrackerId(), createKidneyFunctionRecordBean, qupPostLoginNetworkManager);
                    } else {
                        homeServiceClass.createKidneyFunctionRecord(createKidneyFunctionRecordBean, qupPostLoginNetworkManager);
                    }
                }
                break;

            case R.id.kidney_function_record_date:
                openCalendar();
                break;
        }
    }

    /**
     * Parses dd-MM-yyyy text with Joda and returns epoch milliseconds, boxed as a Long. The
     * formatter has no zone, so the result is midnight in the device's default zone. Text in any
     * other form makes the parse throw IllegalArgumentException.
     */
    private Long getLongDate(String selectedDate) {

        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy");
        DateTime dt = DateTime.parse(selectedDate, dtf);
        Long time = dt.getMillis();
        return time;
    }

    private void openCalendar() {
        // The picker opens on today, and setMaxDate below stops any later day from being chosen,
        // so readings cannot be dated in the future.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setLocale(Locale.ENGLISH);
        dpd.setMaxDate(GregorianCalendar.getInstance());
        dpd.setAccentColor(getResources().getColor(R.color.blue));
        dpd.setCancelColor(getResources().getColor(R.color.light_text_color));
        dpd.show(getChildFragmentManager(), "DatePickerDialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's monthOfYear starts at 0 while Joda months start at 1, hence the +1:
        // monthOfYear 0 with dayOfMonth 9 becomes January 9 at 00:00 in the default zone.
        mSelectedDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, DateTimeZone.getDefault());

        // Uses the same dd-MM-yyyy pattern that getLongDate parses, so the text converts back to
        // the same local midnight; the example above shows as 09-01 followed by the year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        recordDate.setText(dateFormat.format(mSelectedDate.toDate()));
        // No text watcher is attached to recordDate, and picking a date may fill the last missing
        // input, so the button state is recomputed here.
        enableButton();
    }
}

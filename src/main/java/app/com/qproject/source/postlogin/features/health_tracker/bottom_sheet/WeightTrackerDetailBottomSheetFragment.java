/*
 * Collects a body weight in kilograms and a reading date for one family member, and sends them as
 * a new or updated weight record. The "payload" argument supplies the family member, and a
 * non-null "record" argument switches to edit mode with the weight and date filled in. A text
 * watcher and the date callback keep the save button enabled only while both inputs hold text. The
 * save click parses the weight, turns the date text into milliseconds and calls the create or
 * update service. onSuccess then refreshes the parent fragment, shows a toast and dismisses the
 * sheet.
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
import app.com.qproject.source.postlogin.features.health_tracker.bean.CreateWeightBean;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.weight.WeightRecordListFragment;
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

public class WeightTrackerDetailBottomSheetFragment extends QupBottomSheetDialogFragment implements NetworkResponseHandler, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private View mParentView;
    private TextInputEditText weight;
    private TextView recordDate;
    private Button save;
    /**
     * Written only by onDateSet; the saved date always comes from the recordDate text.
     */
    private DateTime mSelectedDate = null;
    private TextView familyMemberName;
    private MyFamilyListResponseBean bean;
    /**
     * Set when a "record" argument is present; it selects updateWeightRecord over
     * createWeightRecord and is reset after a successful update.
     */
    private boolean editRecord = false;
    private WeightRecordListBean.WeightTrackerResourceList record;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.weight_tracker_detail_fragment_layout, container, false);
        // In Android, passing null here still marks the root view clickable, so taps on blank
        // parts of the sheet are consumed by it.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        familyMemberName = mParentView.findViewById(R.id.family_member_name);
        // There is no null check on the arguments or on this cast, so the sheet must always be
        // opened with "payload"; its family member id is also sent on every save.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        familyMemberName.setText(bean.getFirstName() + " " + bean.getLastName());
        weight = mParentView.findViewById(R.id.weight);
        recordDate = mParentView.findViewById(R.id.weight_record_date);
        save = mParentView.findViewById(R.id.btnSave);
        save.setOnClickListener(this);
        recordDate.setOnClickListener(this);

        // With text in the weight field only the date is checked. When the field is emptied,
        // enableButton disables the button because the weight is now empty.
        weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (recordDate.getText().length() > 0 ) {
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

        // Edit mode. Setting the weight fires the watcher while the date is still empty, which
        // disables save; the date text is then set, and the enableButton call that follows enables
        // it.
        if (getArguments().getSerializable("record")!=null) {
            record = (WeightRecordListBean.WeightTrackerResourceList) getArguments().getSerializable("record");
            editRecord = true;
            // Concatenating with "" gives the text that Double.valueOf parses back when saving.
            weight.setText(""+record.getWeightInKg());
            // getLongDate later parses this text with dd-MM-yyyy, so it must be in that form for
            // an edited record to save.
            recordDate.setText(Utils.getHealthRecordDate(record.getReadingDate()));
            enableButton();
        }
    }

    /**
     * Enabled with the gradient only when both weight and date have text; this checks that text is
     * present, not that the weight is a number.
     */
    private void enableButton() {
        if (weight.getText().length()> 0 && recordDate.getText().length() > 0) {
            save.setEnabled(true);
            save.setBackgroundResource(R.drawable.app_background_gradient);
        } else {
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.button_inactive);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:

                // Builds a new manager on each tap, with a GenericResponseHandler wrapping this
                // sheet, so the result arrives in onSuccess or onError.
                QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);


                    if (weight.getText().length() == 0 || recordDate.getText().length() == 0) {
                        Toast.makeText(getContext(), "Enter all the values to proceed", Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-numeric entry such as "." makes Double.valueOf throw, so the user
                        // is asked to enter a valid value instead.
                        Double weightInKg;
                        try {
                            weightInKg = Double.valueOf(weight.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), "Please enter a valid weight", Toast.LENGTH_SHORT).show();
                            // break leaves the switch, so nothing is sent and the static flag
                            // below is not touched.
                            break;
                        }
                        // Set only after the weight has parsed, just before one of the two service
                        // calls.
                        WeightRecordListFragment.isSaveOrEdit = true;
                        // Both branches build the same body; only the update call also passes the
                        // existing record id.
                        if (editRecord) {
                            CreateWeightBean createWeightBean = new CreateWeightBean();
                            createWeightBean.setFamilyMemberId(bean.getFamilyMemberId());
                            createWeightBean.setWeightInKg(weightInKg);
                            createWeightBean.setReadingDate(getLongDate(recordDate.getText().toString()));
                            homeServiceClass.updateWeightRecord(record.getWeightTrackerId(), createWeightBean, qupPostLoginNetworkManager);
                        } else {
                            CreateWeightBean createWeightBean = new CreateWeightBean();
                            createWeightBean.setFamilyMemberId(bean.getFamilyMemberId());
                            createWeightBean.setWeightInKg(weightInKg);
                            createWeightBean.setReadingDate(getLongDate(recordDate.getText().toString()));
                            homeServiceClass.createWeightRecord(createWeightBean, qupPostLoginNetworkManager);
                        }
                    }

                break;

            case R.id.weight_record_date:
                openCalendar();
                break;
        }
    }

    private void openCalendar() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setLocale(Locale.ENGLISH);
        // Today is the latest day that can be picked, and the picker opens on it.
        dpd.setMaxDate(GregorianCalendar.getInstance());
        dpd.setAccentColor(getResources().getColor(R.color.blue));
        dpd.setCancelColor(getResources().getColor(R.color.light_text_color));
        dpd.show(getChildFragmentManager(), "DatePickerDialog");
    }

    /**
     * Turns dd-MM-yyyy text into epoch milliseconds at midnight in the default zone; text in any
     * other form makes Joda throw IllegalArgumentException.
     */
    private Long getLongDate(String selectedDate) {

        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy");
        DateTime dt = DateTime.parse(selectedDate, dtf);
        Long time = dt.getMillis();
        return time;
    }

    @Override
    public void onSuccess(Object responseBean) {
            // Only a weight record response counts as success. As in the kidney sheet, the context
            // check skips the refresh, toast and dismiss when the sheet is already detached.
            if (getContext() != null && responseBean instanceof WeightRecordListBean.WeightTrackerResourceList) {
                if (editRecord) {
                    editRecord = false;
                    getParentFragment().onResume();

                    Toast.makeText(getContext(), "Record updated successfully", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    // Calls the parent fragment's onResume directly to refresh it, so the sheet
                    // must be shown as a child of a fragment for getParentFragment to be non-null.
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
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear from the picker starts at 0, so +1 maps it to Joda's month numbering, which
        // starts at 1: monthOfYear 11 with dayOfMonth 31 becomes December 31 at local midnight.
        mSelectedDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, DateTimeZone.getDefault());

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // Uses the same pattern that getLongDate parses, so the chosen day converts back
        // unchanged; the example above shows as 31-12 followed by the year.
        recordDate.setText(dateFormat.format(mSelectedDate.toDate()));
        // No watcher is attached to recordDate, so choosing a date recomputes the button state
        // here.
        enableButton();
    }
}

/*
 * Shows a bottom sheet that confirms flipping one vaccination entry between PENDING and GIVEN
 * while collecting a note, a description and a date. The caller supplies the entry and its index
 * through the argument Bundle and must register an OnButtonClicked listener. On Yes, with both
 * text fields filled, the sheet writes the new status, texts and parsed date into
 * VaccinationChartFragment.vaccinations at that index, notifies the listener and dismisses; No
 * only dismisses.
 */
package app.com.qproject.source.postlogin.features.vaccination.bottom_sheet;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.vaccination.bean.VaccinationSetupResponseBean;
import app.com.qproject.source.postlogin.features.vaccination.fragment.VaccinationChartFragment;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class VaccinationStatusBottomSheet extends QupBottomSheetDialogFragment {

    private Button yesButton, noButton;
    private TextView vaccinationChangeText, changeDate;
    private VaccinationSetupResponseBean.Vaccination vaccination;
    private EditText note, description;
    private Calendar mcalendar = Calendar.getInstance();
    /**
     * day, month and year are read once from the current time and seed the date picker, so it
     * always opens on today rather than on the shown date; month is zero-based, as both Calendar
     * and DatePickerDialog use.
     */
    private int day, month, year, position;
    private String memberName, VACCINE_DATE_SELECTED;
    private OnButtonClicked mListener;
    /**
     * Set as soon as the picker opens, even if it is then cancelled; Yes resets it but saves the
     * displayed date either way.
     */
    private boolean dateChanged = false;
    private View mParentView;

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstance) {
        mParentView =
                inflator.inflate(R.layout.vaccination_status_bottom_sheet_layout, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);
        // getArguments() must be non-null and must hold a Vaccination under "payload"; a missing
        // payload fails on the first getter below, and a missing "position" reads as 0.
        vaccination = (VaccinationSetupResponseBean.Vaccination) getArguments().get("payload");
        position = getArguments().getInt("position");
        memberName = getArguments().getString("name");
        noButton = mParentView.findViewById(R.id.dialog_button_no);
        yesButton = mParentView.findViewById(R.id.dialog_button_yes);
        vaccinationChangeText = mParentView.findViewById(R.id.vaccineChangeText);
        changeDate = mParentView.findViewById(R.id.changeDate);
        note = mParentView.findViewById(R.id.enter_note);
        description = mParentView.findViewById(R.id.enter_description);

        if (vaccination.getNote()!=null)
        {
            note.setText(vaccination.getNote());
        }
        if (vaccination.getDescription()!=null)
        {
            description.setText(vaccination.getDescription());
        }
        if (vaccination.getVaccineStatus().equals("PENDING")) {
            vaccinationChangeText.setText("Status changed from PENDING To GIVEN" +"  for " + vaccination.getVaccinationName());
        } else
            vaccinationChangeText.setText("Status changed from GIVEN To PENDING" + "  for " + vaccination.getVaccinationName());

        // Without a stored date the field starts at today, so pressing Yes still saves a date for
        // the entry.
        if (vaccination.getVaccineDate()!=null)
        {
            changeDate.setText(getDate(vaccination.getVaccineDate()));
        }
        else {
            changeDate.setText(getDate(DateTime.now().getMillis()));
        }

        changeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog(changeDate);
            }
        });

        yesButton.setOnClickListener(view -> {

            // Both fields must be non-empty; when both are empty only the note gets the error, and
            // the description error shows on a later press.
            if (note.getText().toString().length() > 0 && description.getText().toString().length() > 0) {
                if (vaccination.getVaccineStatus().equals("PENDING"))
                {
                    // Writes go through the shared static list at position, so position must still
                    // index the entry the payload describes.
                    VaccinationChartFragment.vaccinations.get(position).setVaccineStatus("GIVEN");
                    VaccinationChartFragment.vaccinations.get(position).setNote(note.getText().toString());
                    VaccinationChartFragment.vaccinations.get(position).setDescription(description.getText().toString());
                    if (dateChanged) {
                        dateChanged = false;
                        VaccinationChartFragment.vaccinations.get(position).setVaccineDate(getLongDate(changeDate.getText().toString()));
                    } else {
                        VaccinationChartFragment.vaccinations.get(position).setVaccineDate(getLongDate(changeDate.getText().toString()));
                    }
                    // mListener must have been set with setmListener before Yes is pressed, or
                    // this call throws NullPointerException.
                    mListener.onItemClicked();
                    dismiss();
                }
                else  {
                    VaccinationChartFragment.vaccinations.get(position).setVaccineStatus("PENDING");
                    VaccinationChartFragment.vaccinations.get(position).setNote(note.getText().toString());
                    VaccinationChartFragment.vaccinations.get(position).setDescription(description.getText().toString());
                    if (dateChanged) {
                        dateChanged = false;
                        VaccinationChartFragment.vaccinations.get(position).setVaccineDate(getLongDate(changeDate.getText().toString()));
                    } else {
                        VaccinationChartFragment.vaccinations.get(position).setVaccineDate(getLongDate(changeDate.getText().toString()));
                    }
                    mListener.onItemClicked();
                    dismiss();
                }
            } else if (note.getText().toString().length() == 0) {
                note.setError("Enter note to proceed");
            } else {
                description.setError("Enter description to proceed");
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VaccinationStatusBottomSheet.this.dismiss();
            }
        });
    }



    /**
     * Formats in the device's default time zone, so the value shows as the local calendar day it
     * falls on; a null argument throws when unboxed.
     */
    public static String getDate(Long millis) {
        String date = DateFormat.format("dd/MM/yyyy", new Date(millis)).toString();
        return date;
    }

    /**
     * Parses with Joda's default zone to the start of that day, so a round trip drops the time:
     * 15:30 local comes back as 00:00 of the same day. Text not matching the pattern throws
     * IllegalArgumentException.
     */
    public Long getLongDate(String date) {
        DateTimeFormatter formatter1 =
                DateTimeFormat.forPattern("dd/MM/yyyy");
        long l = formatter1.parseDateTime(date).getMillis();
        return l;
    }


    private void dateDialog(final TextView date) {
        dateChanged = true;
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1; day and month are not zero-padded, so
                // day 7 of month index 0 is shown as "7/1/" followed by the year.
                date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, listener, year, month, day);

        datePickerDialog.show();
    }

    public void setmListener(OnButtonClicked mListener) {
        this.mListener = mListener;
    }

    /**
     * Called after the chosen entry in the shared list is updated and just before the sheet
     * dismisses.
     */
    public interface OnButtonClicked {
        void onItemClicked();
    }
}

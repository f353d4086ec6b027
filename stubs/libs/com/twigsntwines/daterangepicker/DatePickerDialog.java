// A stand-in for com.twigsntwines.daterangepicker (a date range picker library), which is not
// served here, with the members this app calls.
package com.twigsntwines.daterangepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A dialog with a "From" and a "To" date picker. OK reports the two days to the listener, the
 * earlier one first; Cancel reports nothing.
 */
public class DatePickerDialog extends DialogFragment {

    private DateRangePickedListener mListener;

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
    }

    public void setOnDateRangePickedListener(DateRangePickedListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker fromPicker = addPicker(content, "From");
        DatePicker toPicker = addPicker(content, "To");
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(content);
        return new AlertDialog.Builder(requireContext())
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Calendar from = dayOf(fromPicker);
                    Calendar to = dayOf(toPicker);
                    if (mListener != null) {
                        if (to.before(from)) {
                            mListener.OnDateRangePicked(to, from);
                        } else {
                            mListener.OnDateRangePicked(from, to);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private DatePicker addPicker(LinearLayout content, String label) {
        TextView title = new TextView(requireContext());
        title.setText(label);
        content.addView(title);
        DatePicker picker = new DatePicker(requireContext());
        // Both pickers open on today.
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        content.addView(picker);
        return picker;
    }

    /**
     * The picked day as the start of that day in UTC, so a caller reading it in UTC gets the day
     * that was picked, whatever the device's time zone.
     */
    private static Calendar dayOf(DatePicker picker) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.clear();
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return day;
    }
}

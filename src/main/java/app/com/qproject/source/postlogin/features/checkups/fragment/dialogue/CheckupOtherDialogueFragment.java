/*
 * onCreateDialog builds a title-less dialog and wires its views through initViews, and onStart
 * then widens it. Clicks route through onClick either to pickDate, which fills the two UTC
 * strings, or to search, which reads them and the spinner position. Those strings and the member
 * list are the state shared between the picker callbacks and search. setSearchCallback must be
 * called before the user searches, or search only closes the dialog without reporting anything.
 */
package app.com.qproject.source.postlogin.features.checkups.fragment.dialogue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Centered modal that searches the checkups of one family member over a date range. The member
 * is picked from the stored family list and each date from a date picker; search hands them to
 * the callback as CheckFilterDialog does: the member id first and last, the mobile number, the
 * range as UTC instants (from the start of the first day to the end of the last) and the relation
 * name.
 */
public class CheckupOtherDialogueFragment extends DialogFragment implements View.OnClickListener {

    private Spinner mMemberSpinner;
    private TextView mFromDate, mToDate;
    /**
     * Held in the same order as the spinner entries, one place behind them because of the
     * placeholder.
     */
    private List<MyFamilyListResponseBean> mFamilyMembers;
    private onSearchFamilyMemberSelected mListner;
    /**
     * Both stay null until a date is picked; search refuses to run while either is null.
     */
    private String mFromDateUtc, mToDateUtc;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // A window feature has to be requested before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.checkup_other_search_dialog);
        // Replaces the default window background with a transparent one, so only the inflated
        // layout draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Sized after the dialog starts rather than when it is built: full width, with the
            // height wrapping the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initViews(Dialog dialog) {
        mMemberSpinner = dialog.findViewById(R.id.other_member_spinner);
        mFromDate = dialog.findViewById(R.id.other_from_date);
        mToDate = dialog.findViewById(R.id.other_to_date);
        Button searchButton = dialog.findViewById(R.id.other_search_button);
        Button cancelButton = dialog.findViewById(R.id.other_cancel_button);
        mFromDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Position 0 is the "select family member" placeholder.
        mFamilyMembers = QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        ArrayList<String> names = new ArrayList<>();
        names.add(getString(R.string.selectFamilyMember));
        // With no stored members the spinner holds only the placeholder, so search always shows
        // the select-member toast.
        for (MyFamilyListResponseBean member : mFamilyMembers) {
            // A null first or last name shows up as the text "null" through string concatenation.
            names.add(member.getFirstName() + " " + member.getLastName());
        }
        mMemberSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, names));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.other_from_date:
                pickDate(true);
                break;
            case R.id.other_to_date:
                pickDate(false);
                break;
            case R.id.other_cancel_button:
                dismiss();
                break;
            case R.id.other_search_button:
                search();
                break;
        }
    }

    private void pickDate(final boolean isFromDate) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence the +1; picking 5 March gives month 2 and
                // withDate(year, 3, 5). The time of day kept here is replaced below.
                DateTime day = new DateTime(DateTimeZone.UTC).withDate(year, month + 1, dayOfMonth);
                String label = Utils.convertUTCChekup("" + day.withTimeAtStartOfDay().getMillis());
                if (isFromDate) {
                    // From is UTC midnight of the chosen day and to is 23:59:59.999 of its day, so
                    // the last day is covered in full; each string is the ISO form from
                    // DateTime.toString.
                    mFromDateUtc = day.withTimeAtStartOfDay().toString();
                    mFromDate.setText(label);
                } else {
                    mToDateUtc = day.withTime(23, 59, 59, 999).toString();
                    mToDate.setText(label);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The picker opens on today and cannot go past it, so neither date can lie in the future.
        datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        datePickerDialog.show();
    }

    private void search() {
        int position = mMemberSpinner.getSelectedItemPosition();
        // Rejects the placeholder at 0 and also -1, which the spinner returns when nothing is
        // selected.
        if (position <= 0) {
            Toast.makeText(getContext(), getString(R.string.PleaseselectFamilyMember), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mFromDateUtc == null || mToDateUtc == null) {
            Toast.makeText(getContext(), getString(R.string.selectDate), Toast.LENGTH_SHORT).show();
            return;
        }
        // Undoes the placeholder offset, e.g. spinner position 2 is the member at index 1.
        MyFamilyListResponseBean member = mFamilyMembers.get(position - 1);
        dismiss();
        if (mListner != null) {
            // The member id goes in as both the first and the last argument; the relation name is
            // null when the member has no relation info.
            mListner.onOtherCheckUpSearch(member.getFamilyMemberId(), member.getMobileNumber(), mFromDateUtc, mToDateUtc,
                    member.getRelationInfo() != null ? member.getRelationInfo().getRelationName() : null, member.getFamilyMemberId());
        }
    }

    public void setSearchCallback(onSearchFamilyMemberSelected listner) {
        this.mListner = listner;
    }

    public interface onSearchFamilyMemberSelected {
        void onOtherCheckUpSearch(String userId, String number, String fromDate, String toDate, String name, String memberId);
    }
}

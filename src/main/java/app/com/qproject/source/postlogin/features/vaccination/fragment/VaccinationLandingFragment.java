/*
 * Lists the family members stored in the local database and lets the user open one member's
 * vaccination chart. Choosing a member who has a birth date opens VaccinationChartFragment with
 * that member under "payload". Without a birth date, a dialog lets the user pick one with a date
 * picker, which records the start of that day as a UTC string. Confirming sends an update request,
 * and a successful reply is written to the local database before the list reloads. The list also
 * reloads on every onResume, and the add card opens AddFamilyMemberFragment.
 */
package app.com.qproject.source.postlogin.features.vaccination.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.vaccination.adapter.VaccinationPatientAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VaccinationLandingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, VaccinationPatientAdapter.FamilyMemberSelectedListener {
    private View mParentView;
    private MasterFragment mMasterFragment;
    private CardView addFamilyMember;
    private RecyclerView recyclerView;
    private VaccinationPatientAdapter vaccinationPatientAdapter;
    /**
     * Rows currently shown; replaced on every reload, from the database or from a list response.
     */
    private ArrayList<MyFamilyListResponseBean> mDataList;
    /**
     * Remembers the tapped member so the dialog's yes button knows whom to update.
     */
    private MyFamilyListResponseBean selectedFamilyMember;
    /**
     * Null until the picker sets it; the UTC string for local midnight of the chosen day.
     */
    private String BIRTH_DATE_SELECTED;
    /**
     * year, month and day hold today's date, taken once in initUiComponents, and are where the
     * picker opens.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Captured when the fragment object is created, not when the picker opens.
     */
    private Calendar mcalendar = Calendar.getInstance();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.vaccination_landing_fragment_layout, container, false);
        mParentView.setOnClickListener(null);
        initUiComponents();
        getPatientFamilyMemberList();
        return mParentView;
    }

    private void initUiComponents() {
        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);
        addFamilyMember = mParentView.findViewById(R.id.addFamilyMember);
        recyclerView = mParentView.findViewById(R.id.family_member_list);
        addFamilyMember.setOnClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void getPatientFamilyMemberList() {
        // Reads the stored members on the calling thread and shows them through a new adapter.
        mDataList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        vaccinationPatientAdapter = new VaccinationPatientAdapter(getContext(), this, mDataList);
        recyclerView.setAdapter(vaccinationPatientAdapter);
    }

    @Override
    public void onSuccess(Object data) {
        if (getContext() != null) {
            // Two reply shapes are handled: a list of members and a single updated member.
            if (data instanceof ArrayList) {
                ArrayList<Object> dataList = (ArrayList<Object>) data;
                // An empty list keeps the current rows, and the first element serves as the type
                // check for the whole list.
                if (dataList.size() > 0) {
                    if (dataList.get(0) instanceof MyFamilyListResponseBean) {
                        mDataList = (ArrayList<MyFamilyListResponseBean>) data;
                        vaccinationPatientAdapter = new VaccinationPatientAdapter(getContext(), this, mDataList);
                        recyclerView.setAdapter(vaccinationPatientAdapter);
                    }
                }
            } else if (data instanceof MyFamilyListResponseBean) {
                // Stores the server's copy locally, then rebuilds the list from the database so
                // the new birth date shows.
                QUPDatabase.getAppDatabase(getContext()).familyMemberDao().update((MyFamilyListResponseBean) data);
                Toast.makeText(getContext(), "Birthdate added!", Toast.LENGTH_SHORT).show();
                getPatientFamilyMemberList();
            }
        }
    }

    /**
     * Failed requests are not reported; the local row and the list stay as they were.
     */
    @Override
    public void onError(Object errorObject) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addFamilyMember:
                AddFamilyMemberFragment addFamilyMemberFragment = new AddFamilyMemberFragment();
                // Opened through the master fragment cached in onResume.
                mMasterFragment.loadFragment(addFamilyMemberFragment, true);
                break;
        }
    }

    @Override
    public void onMemberSelected(MyFamilyListResponseBean bean) {
        selectedFamilyMember = bean;
        // The chart screen needs a birth date, so members without one are sent to the date dialog
        // first.
        if (bean.getDateOfBirth() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payload", bean);
            VaccinationChartFragment vaccinationChartFragment = new VaccinationChartFragment();
            vaccinationChartFragment.setArguments(bundle);
            mMasterFragment.loadFragment(vaccinationChartFragment, true);
        } else {
            addBirthDateForTheMember();
        }


    }

    private void addBirthDateForTheMember() {
        View dialogLayout = getLayoutInflater().inflate(R.layout.add_birthdate_popup_layout, null);
        final EditText selectDate = (EditText) dialogLayout.findViewById(R.id.selectDate);
        final Button yesButton = (Button) dialogLayout.findViewById(R.id.dialog_button_yes);
        final Button notNowButton = (Button) dialogLayout.findViewById(R.id.dialog_button_notnow);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        // The field is filled only by the date picker, which sets the text and BIRTH_DATE_SELECTED
        // together.
        selectDate.setOnClickListener(v -> dateDialog(selectDate));
        notNowButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        yesButton.setOnClickListener(v -> {
            //send the date and update the user
            if (selectDate.getText().toString().length() > 0) {
                // Changes the member object from the list before the server replies.
                selectedFamilyMember.setDateOfBirth(BIRTH_DATE_SELECTED);
                updateDateOfBirth(selectedFamilyMember);
                dialog.dismiss();
            } else {
                selectDate.setError("Please select the birth date!");
            }
        });
        dialog.show();
    }

    private void updateDateOfBirth(MyFamilyListResponseBean selectedFamilyMember) {
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = qupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // A MyFamilyListResponseBean reply is handled in onSuccess, which saves it and reloads the
        // list.
        hsc.updateFamilyMember(selectedFamilyMember.getPatientAppUserId(), selectedFamilyMember.getFamilyMemberId(), selectedFamilyMember, qupNetworkManager);
    }


    private void dateDialog(final EditText date) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month is 0-based, so monthOfYear 0 becomes getMonth(1), "Jan",
                // giving text such as "5-Jan-" followed by the year.
                date.setText(dayOfMonth + "-"
                        + getMonth(monthOfYear + 1) + "-" + year);
                // Takes local midnight of the chosen day and converts it to UTC; in a UTC+05:30
                // zone this gives 18:30 on the previous day.
                BIRTH_DATE_SELECTED = new DateTime(DateTimeZone.getDefault()).withDate(year, monthOfYear + 1, dayOfMonth).withTimeAtStartOfDay().toDateTime(DateTimeZone.UTC).toString();
            }
        };
        // Always opens on the date captured in initUiComponents, not on an earlier choice.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, listener, year, month, day);
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached before any click can arrive; onClick and onMemberSelected depend on it.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Reloads on every return, so members added or changed on other screens show up.
        getPatientFamilyMemberList();
    }

    /**
     * Expects a 1-based month; any value outside 1 to 12 returns the empty string.
     */
    private String getMonth(int month) {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        return monthName;
    }
}

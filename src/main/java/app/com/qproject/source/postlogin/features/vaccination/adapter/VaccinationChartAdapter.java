/*
 * Binds vaccination chart rows, each showing an age window, the vaccine name, a due date and a
 * status button. A GIVEN row with a stored date shows that date. Any other row gets a due range,
 * computed by adding its from and to periods to the date of birth, with both dates in dd/MM/yyyy
 * and joined by "-". The start of that range is parsed back to millis and written into
 * VaccinationChartFragment.vaccinations at the same position, so that list must match this
 * adapter's list index for index. Status taps reach the listener unless the row is UPCOMING.
 */
package app.com.qproject.source.postlogin.features.vaccination.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.vaccination.bean.VaccinationSetupResponseBean;
import app.com.qproject.source.postlogin.features.vaccination.fragment.VaccinationChartFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class VaccinationChartAdapter extends RecyclerView.Adapter<VaccinationChartAdapter.ViewHolder> {
    private Long fromDate;
    /**
     * Scratch value reused across binds: the from-period switch assigns it and the to-period
     * switch appends to it.
     */
    private String VACCINE_DATE = "";
    private OnItemSelectedListener mListner;
    private Context context;
    private List<VaccinationSetupResponseBean.Vaccination> vaccinationResourceList;
    /**
     * Date of birth in dd/MM/yyyy. The add helpers parse it, and BIRTH periods use it as it is.
     */
    private String dob;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ageSetup;
        TextView vaccinationDate;
        TextView brandName;
        Button vaccinationStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ageSetup = (TextView) itemView.findViewById(R.id.age);
            vaccinationDate = (TextView) itemView.findViewById(R.id.date);
            brandName = (TextView) itemView.findViewById(R.id.vaccine);
            vaccinationStatus = (Button) itemView.findViewById(R.id.status);
        }
    }

    /**
     * The resource list is held by reference, and onBindViewHolder writes status changes back into
     * its beans.
     */
    public VaccinationChartAdapter(Context context, List<VaccinationSetupResponseBean.Vaccination> resources, OnItemSelectedListener listener, String dob, boolean status) {
        this.context = context;
        this.vaccinationResourceList = resources;
        this.mListner = listener;
        this.dob = dob;
        isPatientDoctorSpecificChart = status;
    }


    public interface OnItemSelectedListener {
        void onItemClicked(int position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vaccination_chart_row_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    private boolean isPatientDoctorSpecificChart;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Shows, for example, "6 WEEKS - 10 WEEKS", built from the period numbers and units.
        holder.ageSetup.setText(vaccinationResourceList.get(position).getFromPeriod() + " " +
                vaccinationResourceList.get(position).getVaccinationFromPeriodUnit() + " - " + vaccinationResourceList.get(position).getToPeriod() + " " +
                vaccinationResourceList.get(position).getVaccinationToPeriodUnit());
        holder.brandName.setText(vaccinationResourceList.get(position).getVaccinationName());

        if (vaccinationResourceList.get(position).getVaccineDate() != null && "GIVEN".equals(vaccinationResourceList.get(position).getVaccineStatus())) {
            holder.vaccinationDate.setText(getDate(vaccinationResourceList.get(position).getVaccineDate()));
        } else {

            // Example with dob "10/01/2020", from 6 WEEKS and to 10 WEEKS: addWeeks gives
            // "21/02/2020" and "20/03/2020", so the row shows "21/02/2020-20/03/2020".
            switch (vaccinationResourceList.get(position).getVaccinationFromPeriodUnit()) {
                case "YEARS":
                    try {
                        VACCINE_DATE = addYears(vaccinationResourceList.get(position).getFromPeriod(), dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "MONTHS":
                    try {
                        VACCINE_DATE = addMonths(vaccinationResourceList.get(position).getFromPeriod(), dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "WEEKS":
                    try {
                        VACCINE_DATE = addWeeks(vaccinationResourceList.get(position).getFromPeriod(), dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "DAYS":
                    try {
                        VACCINE_DATE = addDays(vaccinationResourceList.get(position).getFromPeriod(), dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "BIRTH":
                    VACCINE_DATE = dob;
                    break;

            }
            // The end of the window is appended after a "-", which turns the single start date
            // into a start-end range.
            switch (vaccinationResourceList.get(position).getVaccinationToPeriodUnit()) {
                case "YEARS":
                    try {
                        VACCINE_DATE = VACCINE_DATE + "-" + addYears(vaccinationResourceList.get(position).getToPeriod(), dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "MONTHS":
                    try {
                        VACCINE_DATE = VACCINE_DATE + "-" + addMonths(vaccinationResourceList.get(position).getToPeriod(), dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "WEEKS":
                    try {
                        VACCINE_DATE = VACCINE_DATE + "-" + addWeeks(vaccinationResourceList.get(position).getToPeriod(), dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "DAYS":
                    try {
                        VACCINE_DATE = VACCINE_DATE + "-" + addDays(vaccinationResourceList.get(position).getToPeriod(), dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "BIRTH":
                    VACCINE_DATE = VACCINE_DATE + "-" + dob;
                    break;

            }
            holder.vaccinationDate.setText(VACCINE_DATE);


            // dd/MM/yyyy contains no "-", so more than one part means a range and only its start
            // is stored; a single part is parsed whole.
            if (holder.vaccinationDate.getText().toString().split("-").length > 1) {
                VaccinationChartFragment.vaccinations.get(position).setVaccineDate(getLongDate(holder.vaccinationDate.getText().toString().split("-")[0]));
            } else {
                VaccinationChartFragment.vaccinations.get(position).setVaccineDate(getLongDate(holder.vaccinationDate.getText().toString()));
            }

        }

        if (vaccinationResourceList.get(position).getVaccineStatus() != null) {
            if (vaccinationResourceList.get(position).getVaccineStatus().equals("PENDING")) {
                holder.vaccinationStatus.setBackgroundResource(R.drawable.status_button_shape);
                holder.vaccinationStatus.setText("Pending");
            } else if (vaccinationResourceList.get(position).getVaccineStatus().equals("GIVEN")) {
                holder.vaccinationStatus.setBackgroundResource(R.drawable.status_given_button_shape);
                holder.vaccinationStatus.setText("Given");
            } else if (vaccinationResourceList.get(position).getVaccineStatus().equals("UPCOMING")) {
                holder.vaccinationStatus.setBackgroundResource(R.drawable.status_upcoming_button_shape);
                holder.vaccinationStatus.setText("Upcoming");
            }

        } else {
            // A missing status is written back to the bean as PENDING, so the click check below
            // reads a non-null status.
            vaccinationResourceList.get(position).setVaccineStatus("PENDING");
            holder.vaccinationStatus.setBackgroundResource(R.drawable.status_button_shape);
            holder.vaccinationStatus.setText("Pending");
        }
        if (fromDate != null) {
            if (DateTime.parse(getDate(fromDate), DateTimeFormat.forPattern("dd/MM/yyyy")).isAfterNow()) {
                vaccinationResourceList.get(position).setVaccineStatus("UPCOMING");
                holder.vaccinationStatus.setBackgroundResource(R.drawable.status_upcoming_button_shape);
                holder.vaccinationStatus.setText("Upcoming");
            }
        }


        // The position is captured at bind time, but the status is read at click time.
        holder.vaccinationStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!vaccinationResourceList.get(position).getVaccineStatus().equals("UPCOMING")) {
                    mListner.onItemClicked(position);
                }
            }
        });

    }


    /**
     * Formats epoch millis as dd/MM/yyyy in the device's default time zone.
     */
    public static String getDate(Long milliSeconds) {
        return DateFormat.format("dd/MM/yyyy", new Date(milliSeconds)).toString();
    }

    /**
     * Calendar.add rolls over month and year ends, e.g. addDays(1, "31/12/2020") gives
     * "01/01/2021".
     */
    public String addDays(int i, String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        c.setTime(sdf.parse(date));
        c.add(Calendar.DATE, i);  // number of days to add
        date = sdf.format(c.getTime());
        return date;
    }

    /**
     * Each week adds seven days, e.g. addWeeks(2, "25/01/2021") gives "08/02/2021".
     */
    public String addWeeks(int i, String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        c.setTime(sdf.parse(date));
        c.add(Calendar.WEEK_OF_MONTH, i);  // number of weeks to add
        date = sdf.format(c.getTime());
        return date;
    }

    /**
     * Calendar.add clamps to the last day of the target month, e.g. addMonths(1, "31/01/2021")
     * gives "28/02/2021".
     */
    public String addMonths(int i, String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        c.setTime(sdf.parse(date));
        c.add(Calendar.MONTH, i);  // number of months to add
        date = sdf.format(c.getTime());
        return date;
    }

    /**
     * A 29 February date moves to 28 February in a non-leap year, e.g. addYears(1, "29/02/2020")
     * gives "28/02/2021".
     */
    public String addYears(int i, String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        c.setTime(sdf.parse(date));
        c.add(Calendar.YEAR, i);  // number of years to add
        date = sdf.format(c.getTime());
        return date;
    }


    @Override
    public int getItemCount() {
        return vaccinationResourceList.size();
    }

    /**
     * Parses a dd/MM/yyyy date to midnight in Joda's default zone and returns its epoch millis.
     * trim tolerates spaces around a range part, and a string that does not parse throws
     * IllegalArgumentException.
     */
    public Long getLongDate(String startDate) {
        Long stDate = null;
        DateTimeFormatter df = DateTimeFormat.forPattern("dd/MM/yyyy");
        stDate = df.parseDateTime(startDate.trim()).getMillis();

        return stDate;

    }

}

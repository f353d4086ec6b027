/*
 * Shows one family member's vaccination chart. It reads the member passed under "payload", formats
 * their birth date, and asks the server for that member's own chart. If the server answers with
 * error code "PV001" it falls back to the standard chart, while "DV001" shows the no-chart
 * message. Each successful chart response replaces the shared vaccinations list and builds a new
 * adapter, told which kind of chart was loaded. Tapping a row opens a status bottom sheet whose
 * callback redraws the rows, and Done posts the current list back as the member's chart.
 */
package app.com.qproject.source.postlogin.features.vaccination.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.vaccination.adapter.VaccinationChartAdapter;
import app.com.qproject.source.postlogin.features.vaccination.bean.CreateDoctorVaccinationBean;
import app.com.qproject.source.postlogin.features.vaccination.bean.VaccinationSetupResponseBean;
import app.com.qproject.source.postlogin.features.vaccination.bottom_sheet.VaccinationStatusBottomSheet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VaccinationChartFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, VaccinationChartAdapter.OnItemSelectedListener, VaccinationStatusBottomSheet.OnButtonClicked {
    private View mParentView;
    private MasterFragment mMasterFragment;
    private ImageView back;
    private TextView patientName;
    private RecyclerView recyclerView;
    private VaccinationChartAdapter vaccinationChartAdapter;
    /**
     * Static, so the list is shared by every instance and outlives this fragment; onSuccess
     * replaces it, and row taps and the save request read from it.
     */
    public static List<VaccinationSetupResponseBean.Vaccination> vaccinations = new ArrayList<>();
    MyFamilyListResponseBean bean;
    /**
     * Birth date as dd/MM/yyyy from getDate, handed to each adapter built in onSuccess.
     */
    private String dob = "";
    private Button btnDone;
    /**
     * Set just before each chart request so onSuccess can tell the adapter whether the loaded
     * chart is the member's own or the standard one.
     */
    private boolean isPatientDoctorSpecificChart = false;
    /**
     * Set by Done so the next successful chart response shows the saved toast; onSuccess clears it
     * again.
     */
    private boolean isSavePatientChartApi = false;
    TextView noChartFound;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.vaccination_chart_fragment_layout, container, false);
        // Setting any click listener makes the root clickable, so touches are consumed here
        // instead of reaching views underneath.
        mParentView.setOnClickListener(null);
        initUiComponents();
        // Must follow initUiComponents, which reads bean from the arguments.
        getPatientVaccinationChart();
        return mParentView;
    }

    private void getPatientVaccinationChart() {
        isPatientDoctorSpecificChart = true;
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = qupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The answer arrives in onSuccess, or in onError where "PV001" triggers the standard-chart
        // fallback.
        hsc.getPatientChart(bean.getFamilyMemberId(), qupNetworkManager);

    }

    private void getCommonVaccinationChart() {
        isPatientDoctorSpecificChart = false;
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = qupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        hsc.getIAPStandardChart(qupNetworkManager);
    }

    private void initUiComponents() {
        // Long.valueOf needs a numeric millisecond string and throws NumberFormatException
        // otherwise; "86400000" gives 02/01/1970 in a UTC time zone.
        bean = (MyFamilyListResponseBean) getArguments().getSerializable("payload");
        dob = getDate(Long.valueOf(bean.getDateOfBirth()));
        back = (ImageView) mParentView.findViewById(R.id.back);
        patientName = (TextView) mParentView.findViewById(R.id.patient_name);
        recyclerView = (RecyclerView) mParentView.findViewById(R.id.chartRecyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        patientName.setText(bean.getFirstName() + " " + bean.getLastName());
        back.setOnClickListener(this);
        btnDone = (Button) mParentView.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
        noChartFound = (TextView) mParentView.findViewById(R.id.noChartFound);
    }

    @Override
    public void onSuccess(Object data) {
        // Skips responses that arrive after the fragment has lost its context.
        if (getContext() != null) {
            if (data instanceof VaccinationSetupResponseBean) {
                VaccinationSetupResponseBean responseBean = (VaccinationSetupResponseBean) data;
                // A response without vaccinations leaves the current list and adapter in place.
                if (responseBean.getVaccinations() != null) {
                    if(isSavePatientChartApi) {
                        isSavePatientChartApi = false;
                        Toast.makeText(getContext(), "Vaccination chart for patient saved successfully!", Toast.LENGTH_SHORT).show();
                    }
                    noChartFound.setVisibility(View.GONE);
                    // The static field and the adapter get the same list, so row positions, the
                    // bottom sheet and the save request all see the same entries.
                    vaccinations = responseBean.getVaccinations();
                    vaccinationChartAdapter = new VaccinationChartAdapter(getContext(), responseBean.getVaccinations(), this, dob, isPatientDoctorSpecificChart);
                    recyclerView.setAdapter(vaccinationChartAdapter);
                }
            }
        }
    }

    @Override
    public void onError(Object errorObject) {
        if (errorObject instanceof ErrorBean) {
            // Only these two codes are handled; any other error code is ignored.
            switch (((ErrorBean) errorObject).getError_code()) {
                case "DV001":
                    noChartFound.setVisibility(View.VISIBLE);
                    break;
                case "PV001":
                    // Clears the specific-chart flag before the request, so the adapter is built
                    // with false.
                    getCommonVaccinationChart();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // mMasterFragment is cached in onResume, which runs before any click can arrive.
                mMasterFragment.onBackPressed();
                break;
            case R.id.btnDone:
                isSavePatientChartApi = true;
                savePatientChart();
                break;
        }
    }

    private void savePatientChart() {
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = qupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        CreateDoctorVaccinationBean saveBean = new CreateDoctorVaccinationBean();
        saveBean.setFamilyMemberId(bean.getFamilyMemberId());
        // Sends the whole list as last loaded, in display order.
        saveBean.setVaccinationMasterDTO(vaccinations);
        hsc.createPatientDoctorVaccination(saveBean, qupNetworkManager);

    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle("Vaccination Chart");
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        // Cached for back navigation and as the host passed to the bottom sheet.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onItemClicked(int position) {
        // The position indexes the shared list, which matches the adapter rows because both come
        // from the same response.
        loadBottomSheet(vaccinations.get(position), position);
    }

    /**
     * The sheet receives the entry, its row index and the member's full name under the keys
     * "payload", "position" and "name".
     */
    private void loadBottomSheet(VaccinationSetupResponseBean.Vaccination object, int position) {
        VaccinationStatusBottomSheet vaccinationStatusBottomSheet = new VaccinationStatusBottomSheet();
        vaccinationStatusBottomSheet.setmListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", object);
        bundle.putInt("position", position);
        bundle.putString("name", bean.getFirstName() + " " + bean.getLastName());
        vaccinationStatusBottomSheet.setArguments(bundle);
        vaccinationStatusBottomSheet.show(mMasterFragment, getChildFragmentManager(), "VaccinationStatusBottomSheet");
    }

    /**
     * Formatted in the device's default time zone, so the same instant can show a different day on
     * devices in other zones.
     */
    public static String getDate(Long milliSeconds) {
        return DateFormat.format("dd/MM/yyyy", new Date(milliSeconds)).toString();
    }

    /**
     * Called back from the bottom sheet; redraws every row from the shared entries, so a chart
     * must already be loaded.
     */
    @Override
    public void onItemClicked() {
        vaccinationChartAdapter.notifyDataSetChanged();
    }
}

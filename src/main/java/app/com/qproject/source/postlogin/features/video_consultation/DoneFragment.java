/*
 * Shows the current user's closed consultations in a pull-to-refresh list and opens a chat screen
 * for a tapped entry. The view is inflated and its widgets bound first, and then onViewCreated
 * fires the CLOSED consultation request. The reply arrives in onSuccess or onError, which switch
 * between the list and the no-data views. onResume captures the host's current MasterFragment,
 * which onDoctorClick needs to push ChatFragment, so taps depend on onResume having run.
 * Pull-to-refresh reissues the same request.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;

import java.util.ArrayList;
import java.util.List;

public class DoneFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, VideoConsultationAdapter.OnItemSelectedListener {
    int PAGE_SIZE;
    LinearLayoutManager layoutManager;
    boolean isresume = false;
    private View mParentView;
    private VideoConsultationAdapter consultationAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView no_template;
    private TextView tv_no_data;
    MasterFragment masterFragment;
    private List<ConsultationModel> patientPrescriptionResourceLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mParentView = inflater.inflate(R.layout.fragment_active_consultation, container, false);
        // A null listener still marks the root clickable, so touches on empty areas are consumed
        // here rather than reaching views underneath.
        mParentView.setOnClickListener(null);

        // Widgets must be bound before onViewCreated starts the request, because the response
        // handlers use them.
        initUiComponents();
        return mParentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getPastPrescription();
    }

    private void getPastPrescription() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The user id is read from DataCacheManager under user_qup_id and CLOSED is passed as the
        // status filter; this fragment, wrapped in GenericResponseHandler, is the
        // NetworkResponseHandler given for the result.
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getConsultationList(DataCacheManager.getInstance(getContext()).getData("user_qup_id"), "CLOSED", networkManager);
    }

    private void initUiComponents() {
        tv_no_data = mParentView.findViewById(R.id.tv_no_data);
        recyclerView = mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        no_template = mParentView.findViewById(R.id.no_templates_data);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // A reply can arrive after the fragment is detached; with no context the views are left
        // alone.
        if (getContext() != null) {
            if (responseBean instanceof ArrayList) {
                ArrayList<Object> responseList = (ArrayList<Object>) responseBean;
                // An empty list, or one whose first element is not a ConsultationModel, takes the
                // no-data branch; a response that is not an ArrayList changes nothing.
                if (responseList.size() > 0 && responseList.get(0) instanceof ConsultationModel) {
                    patientPrescriptionResourceLists = new ArrayList<>();
                    // The adapter gets the response list itself, not a copy.
                    patientPrescriptionResourceLists = (List<ConsultationModel>) responseBean;
                    // Each successful reply builds a fresh adapter, so a refresh replaces the
                    // whole list rather than appending to it.
                    consultationAdapter = new VideoConsultationAdapter(getContext(), this, patientPrescriptionResourceLists);
                    recyclerView.setAdapter(consultationAdapter);
                    recyclerView.setHasFixedSize(true);
                    // The refresh listener is attached only here, after a non-empty reply; before
                    // that, swiping does not reach onRefresh.
                    swipeRefreshLayout.setOnRefreshListener(this);
                    layoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(layoutManager);
                    swipeRefreshLayout.setRefreshing(false);
                    no_template.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                    no_template.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onError(Object errorBean) {
        if (getContext() != null) {
            // The spinner stops on every error, even when the existing list is kept.
            swipeRefreshLayout.setRefreshing(false);
            // A list already shown stays; only a screen with no list yet gets the no-data views.
            if (consultationAdapter == null) {
                recyclerView.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                no_template.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is QupHomeActivity; the fragment captured here is what
        // onDoctorClick later uses.
        masterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        isresume = true;
    }

    @Override
    public void onDoctorClick(ConsultationModel consultationModel) {
        Bundle bundle = new Bundle();
        // The tapped model travels as Serializable under CONSULTATION_PAYLOAD in ChatFragment's
        // arguments.
        bundle.putSerializable("CONSULTATION_PAYLOAD", consultationModel);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        masterFragment.loadFragment(chatFragment, true);
    }

    @Override
    public void onRefresh() {
        // Reruns the same CLOSED request; onSuccess then rebuilds the adapter and clears the
        // spinner.
        getPastPrescription();
    }
}

/*
 * Shows the user's open consultations as a list and opens a chat screen for a tapped one. Once the
 * view exists, it asks the backend for the cached user's consultations with status OPEN. The reply
 * comes back through onSuccess or onError, which switch between the list and the no-data views.
 * Pull-to-refresh repeats the same request. onResume caches the host's current MasterFragment,
 * which onDoctorClick later uses to push the chat screen, so a tap needs a resume to have happened
 * first.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ActiveFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, VideoConsultationAdapter.OnItemSelectedListener {
    private TextView tv_no_data;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView no_template;
    int PAGE_SIZE;
    LinearLayoutManager layoutManager;
    boolean isresume = false;
    private VideoConsultationAdapter consultationAdapter;
    private View mParentView;
    MasterFragment masterFragment;
    private List<ConsultationModel> patientPrescriptionResourceLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_active_consultation, container, false);
        // Setting a click listener, even a null one, marks the root clickable, so taps land on
        // this screen instead of passing through to views behind it.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent only after the view exists, because the reply handlers write into
        // the views looked up in initUiComponents.
        getPastPrescription();
    }

    private void getPastPrescription() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The user id is read from the cache under user_qup_id. GenericResponseHandler delivers
        // the reply to this fragment's onSuccess or onError.
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getConsultationList(DataCacheManager.getInstance(getContext()).getData("user_qup_id"), "OPEN", networkManager);
    }

    private void initUiComponents() {
        tv_no_data = mParentView.findViewById(R.id.tv_no_data);
        recyclerView = mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        no_template = mParentView.findViewById(R.id.no_templates_data);
    }

    @Override
    public void onSuccess(Object resultBean) {
        // A reply that arrives after the fragment has detached (no context) is ignored, and only
        // an ArrayList counts as a list result.
        if (getContext() != null && resultBean instanceof ArrayList) {
            List resultlist = (ArrayList) resultBean;
            // The first element decides the type: an empty list, or a list of some other type,
            // falls to the no-data branch.
            if (resultlist.size() > 0 && resultlist.get(0) instanceof ConsultationModel) {
                patientPrescriptionResourceLists = (List<ConsultationModel>) resultBean;
                // Each successful reply builds a fresh adapter and layout manager rather than
                // updating the old ones. Swipe-to-refresh is wired here, so it only works after a
                // non-empty result.
                consultationAdapter = new VideoConsultationAdapter(getContext(), this, patientPrescriptionResourceLists);
                recyclerView.setAdapter(consultationAdapter);
                recyclerView.setHasFixedSize(true);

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

    @Override
    public void onError(Object resultBean) {
        // An error that arrives after detach is ignored, and the spinner is stopped in every other
        // case.
        if (getContext() != null && swipeRefreshLayout != null) {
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
        // The cast requires the host activity to be QupHomeActivity. The cached MasterFragment is
        // what onDoctorClick navigates with.
        masterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();

    }

    @Override
    public void onPause() {
        super.onPause();
        isresume = true;


    }

    @Override
    public void onDoctorClick(ConsultationModel consultation) {
        Bundle bundle = new Bundle();
        // The chosen consultation travels to the chat screen as a Serializable argument under the
        // key CONSULTATION_PAYLOAD.
        bundle.putSerializable("CONSULTATION_PAYLOAD", consultation);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        masterFragment.loadFragment(chatFragment, true);
    }

    @Override
    public void onRefresh() {
        // Refresh reissues the same OPEN request, and onSuccess or onError stops the spinner when
        // the reply comes.
        getPastPrescription();
    }

}

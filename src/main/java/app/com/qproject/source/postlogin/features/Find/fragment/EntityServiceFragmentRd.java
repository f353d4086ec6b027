/*
 * Lists the services of one entity and starts a booking for a chosen one. It expects the entity id
 * as a String under "payload", requests that entity's services on every onResume, and shows them
 * in a RecyclerView or shows a no-result card instead. A row's join action builds an
 * EntityBookingFragment from that row's bean and hands it to the activity's current MasterFragment
 * to display.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityServicesListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.EntityServicesResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public class EntityServiceFragmentRd extends Fragment implements NetworkResponseHandler,
        EntityServicesListAdapter.ServiceItemClickListner , View.OnClickListener {

    private View mParentView;
    private Unbinder unbinder;
    @BindView(R.id.services_list)
    RecyclerView mServicesList;

    @BindView(R.id.no_result)
    CardView mNoResultView;

    @BindView(R.id.gradient_view)
    ImageView mGradientView;

    /**
     * Replaced by a new adapter on each successful response.
     */
    private EntityServicesListAdapter mServicesListAdapter;

    /**
     * Set on each onResume; onJoinQueueClicked depends on it, so rows can only be acted on after a
     * resume.
     */
    private MasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_services_fragment, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    /**
     * Only applies the theme gradient; the list's layout manager is set later, when data arrives.
     */
    private void initUiComponents() {
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on every resume, so returning to this tab reloads the list; without
        // a "payload" id no request is made and the views keep their layout state.
        if (isAdded()) {
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
            if (getArguments() != null && getArguments().getString("payload") != null) {
                getSpecializationData(getArguments().getString("payload"));
            }
        }
    }

    /**
     * Builds a network manager around a GenericResponseHandler that takes this fragment as its
     * NetworkResponseHandler, then calls getEntityServices with the id and the manager as the
     * callback argument.
     */
    private void getSpecializationData(String hospitalId) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.getEntityServices(hospitalId, qupPostLoginNetworkManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }


    @Override
    public void onSuccess(Object responseBean) {
        // A null context means the fragment is detached, and no view is touched. A non-empty List
        // whose first item is an EntityServicesResponseBean fills the list and hides the card. An
        // empty list or a non-List shows the card. A non-empty list of another type changes
        // nothing.
        if (getContext() != null && responseBean instanceof List && ((List) responseBean).size() > 0) {
            List<EntityServicesResponseBean> responselist = (List<EntityServicesResponseBean>) responseBean;
            if (responselist.get(0) instanceof EntityServicesResponseBean) {
                if (getActivity() != null) {
                    // The layout manager is set on each success, before the adapter is attached.
                    mServicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mServicesListAdapter = new EntityServicesListAdapter(getActivity(), (ArrayList) responseBean, this);
                    mServicesList.setAdapter(mServicesListAdapter);
                    mNoResultView.setVisibility(View.GONE);
                }
            }
        } else {
            if (getContext() != null) {
                mNoResultView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onJoinQueueClicked(EntityServicesResponseBean serviceBean) {
        EntityBookingFragment fragment = new EntityBookingFragment();
        Bundle args = new Bundle();

        // A service without an entity id takes it from this fragment's "payload" argument; this
        // changes the same bean object the adapter holds.
        if (serviceBean.getEntityId() == null) {
            serviceBean.setEntityId(getArguments().getString("payload"));
        }
        // The booking screen gets the whole service bean under "payload".
        args.putSerializable("payload", serviceBean);
        fragment.setArguments(args);
        mMasterFragment.loadFragment(fragment, true);

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}

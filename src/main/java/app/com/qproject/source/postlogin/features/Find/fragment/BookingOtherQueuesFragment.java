/*
 * Lists the services of one entity and lets the user open a booking screen for any of them inside
 * this same fragment. The doctor bean passed under "payload" supplies the entity id for a network
 * request, and onSuccess fills the list through an adapter that reports clicks back here. A join
 * click copies the chosen service's slot fields into one shared loading bean. It then hands that
 * bean to a single reused BookingOpdConsultationFragment and shows it in an overlay container. A
 * queue-switch callback from that child hides the overlay again, and the time-link listener given
 * through setListners is forwarded to the child on each join.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityServicesListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityServicesResponseBean;

import java.util.ArrayList;

public class BookingOtherQueuesFragment extends Fragment implements NetworkResponseHandler, EntityServicesListAdapter.ServiceItemClickListner, BookingOpdConsultationFragment.onQueueSwitchListner, BookingOpdConsultationFragment.TimeLinkCallbackListner {

    private View mParentView;
    private RecyclerView mServicesList;
    private EntityServicesListAdapter mServicesAdapter;
    /**
     * Reused for every join click: each click overwrites its fields, so the child always receives
     * the same object carrying the latest service's values.
     */
    private BookingLandingLoadingBean loadingBean;
    /**
     * Supplied through the arguments; only its entity id is read, for the services request.
     */
    private BookingLandingLoadingBean mDoctorBean;
    private TextView mNoResult;
    private FrameLayout mOpdSlotFragmentContainer;
    private BookingOpdConsultationFragment bookingOpdPage;
    /**
     * Stays null until setListners is called; onJoinQueueClicked passes whatever it holds at click
     * time to the child.
     */
    private BookingOpdConsultationFragment.TimeLinkCallbackListner mListner;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_other_queues_fragment, container, false);
        initUIComponents();
        return mParentView;
    }

    @Override
    public void onResume() {
        // The cast assumes the host activity is a QupHomeActivity; any other host throws
        // ClassCastException here.
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    private void initUIComponents() {
        mServicesList = mParentView.findViewById(R.id.services_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mServicesList.setLayoutManager(mLayoutManager);
        mServicesList.setItemAnimator(new DefaultItemAnimator());
        mNoResult = mParentView.findViewById(R.id.no_result);
        mOpdSlotFragmentContainer = mParentView.findViewById(R.id.opd_slot_layer);
        // The slot overlay starts hidden and only appears after a join click.
        mOpdSlotFragmentContainer.setVisibility(View.GONE);
        // Without a payload nothing is fetched and loadingBean and bookingOpdPage stay null, which
        // makes every later join click a no-op.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mDoctorBean = (BookingLandingLoadingBean) getArguments().getSerializable("payload");
            fetchEntityServices();
            loadingBean = new BookingLandingLoadingBean();
            bookingOpdPage = new BookingOpdConsultationFragment();
        }
    }

    /**
     * Gives the child the shared loading bean, the mode string LOAD_PAGE_WITH_SWITCH and the queue
     * name, and registers this fragment for its switch callback. It then places the child in the
     * overlay through the child fragment manager; commitAllowingStateLoss lets the replace run
     * even after state was saved, at the cost that it may not survive a restore.
     */
    private void loadFragment(String otherQueuesList) {
        Bundle data = new Bundle();
        data.putSerializable("payload", loadingBean);
        data.putString("user_coming_from", "LOAD_PAGE_WITH_SWITCH");
        data.putString("coming_from_payload", otherQueuesList);
        bookingOpdPage.setArguments(data);
        bookingOpdPage.setSwitchQueueListner(this);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.opd_slot_layer, bookingOpdPage);
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void fetchEntityServices() {
        // The manager's response handler wraps this fragment, which is the NetworkResponseHandler
        // whose onSuccess and onError receive the result.
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface mFindDoctorServiceInterface = manager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        mFindDoctorServiceInterface.getEntityServices(mDoctorBean.getEntityId(), manager);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof ArrayList) {
            ArrayList<EntityServicesResponseBean> data = (ArrayList<EntityServicesResponseBean>) response;
            // Only the first element's type is checked; an empty ArrayList has size 0 and, like a
            // list of another type, shows the no-result text instead of an adapter.
            if (data.size() > 0 && data.get(0) instanceof EntityServicesResponseBean) {
                mServicesAdapter = new EntityServicesListAdapter(getActivity(), data, this);
                mServicesList.setAdapter(mServicesAdapter);
            } else
                mNoResult.setVisibility(View.VISIBLE);
        } else
            mNoResult.setVisibility(View.VISIBLE);
    }


    @Override
    public void onError(Object error) {

    }

    @Override
    public void onJoinQueueClicked(EntityServicesResponseBean item) {
        // Both are created only when a payload was present at view creation.
        if (loadingBean != null && bookingOpdPage != null) {
            loadingBean.setParentBookingQueueId(item.getParentBookingQueueId());
            loadingBean.setBookingSlotOnlineBookingStartDateTimePerUTC(item.getBookingSlotOnlineBookingStartDateTimePerUTC());
            loadingBean.setBookingSlotDateAsFormattedStringPerIST(item.getBookingSlotDateAsFormattedStringPerIST());
            loadingBean.setOpdSlotStatusDisplayName(item.getOpdSlotStatusDisplayName());
            // The slot date arrives as a string and is parsed to a long here; a value that is not
            // a decimal number throws NumberFormatException before the overlay is shown.
            loadingBean.setBookingSlotDatePerUTC(Long.parseLong(item.getBookingSlotDatePerUTC()));
            loadingBean.setEntityId(item.getEntityId());
            loadingBean.setOpdStartTimeSecsFromMidnight("" + item.getOpdStartTimeSecsFromMidnight());
            loadingBean.setParentBookingQueueId(item.getParentBookingQueueId());
            // The listener and the new queue data are handed to the child before loadFragment
            // attaches it.
            bookingOpdPage.setListners(mListner);
            bookingOpdPage.loadDataForNewQueue(loadingBean, item.getBookingQueueName());
            loadFragment(item.getBookingQueueName());
            mOpdSlotFragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueueSwitchClicked() {
        // Called by the child when the user switches queue; hiding the overlay returns the user to
        // the services list without removing the child fragment.
        mOpdSlotFragmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onTimeLinkClicked() {
    }

    public void setListners(BookingOpdConsultationFragment.TimeLinkCallbackListner bookingLandingFragment) {
        mListner = bookingLandingFragment;
    }
}

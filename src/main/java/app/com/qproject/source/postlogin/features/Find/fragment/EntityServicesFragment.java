/*
 * Shows the services of an entity passed as a FindEntityResponseBean under "payload" and lets the
 * user book one in an overlay. The list is requested once, when the view is created, and filled in
 * onSuccess. Joining a service copies its slot fields into one shared BookingLandingLoadingBean,
 * puts the single BookingOpdConsultationFragment into the opd_slot_layer container and shows that
 * container; a queue switch from that page hides it again. Time-link clicks are passed on to the
 * EntityDetailFragment given through setTabDetailPage.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import java.util.ArrayList;

public class EntityServicesFragment extends Fragment implements NetworkResponseHandler,
        EntityServicesListAdapter.ServiceItemClickListner,
        BookingOpdConsultationFragment.onQueueSwitchListner,
        BookingOpdConsultationFragment.TimeLinkCallbackListner {


    private View mParentView;
    private FindEntityResponseBean mEntityBean;

    private RecyclerView mServicesList;
    private View mNoResult;
    private EntityServicesListAdapter mServicesAdapter;
    private FrameLayout mOpdSlotFragmentContainer;
    /**
     * Created together with loadingBean only when a payload exists; if both stay null, join clicks
     * do nothing.
     */
    private BookingOpdConsultationFragment bookingOpdPage;
    /**
     * One instance is reused for every join; each join overwrites the fields it sets.
     */
    private BookingLandingLoadingBean loadingBean;
    /**
     * Null until setTabDetailPage is called; time-link clicks are ignored while it is null.
     */
    private EntityDetailFragment mDetailFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_services_fragment, container, false);
        initUIComponents();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    private void initUIComponents() {
        mServicesList = mParentView.findViewById(R.id.services_list);
        mNoResult = mParentView.findViewById(R.id.no_result);
        // The no-result view and the booking overlay both start hidden; only onSuccess and
        // onJoinQueueClicked change them.
        mNoResult.setVisibility(View.GONE);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        mServicesList.setLayoutManager(linearLayout);
        mServicesList.setItemAnimator(new DefaultItemAnimator());
        mOpdSlotFragmentContainer = mParentView.findViewById(R.id.opd_slot_layer);
        mOpdSlotFragmentContainer.setVisibility(View.GONE);
        // Without a payload no request is made, and the list stays empty with the no-result view
        // hidden.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mEntityBean = (FindEntityResponseBean) getArguments().getSerializable("payload");
            fetchEntityServices();
            loadingBean = new BookingLandingLoadingBean();
            bookingOpdPage = new BookingOpdConsultationFragment();
        }

    }

    private void fetchEntityServices() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface findDoctorInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorInterface.getEntityServices(mEntityBean.getEntityId(), qupPostLoginNetworkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Needs an ArrayList whose first item is an EntityServicesResponseBean; anything else, an
        // empty list included, shows the no-result view. For example, two services give an adapter
        // with two rows and hide the no-result view.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof EntityServicesResponseBean) {
            mNoResult.setVisibility(View.GONE);
            mServicesAdapter = new EntityServicesListAdapter(getActivity(), (ArrayList<EntityServicesResponseBean>) responseBean, this);
            mServicesList.setAdapter(mServicesAdapter);
        } else {
            mNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onJoinQueueClicked(EntityServicesResponseBean serviceBean) {
        // Order matters: loadFragment sets the page's arguments and replaces the overlay, the
        // container is shown, and only then does loadDataForNewQueue get the queue name.
        if (loadingBean != null && bookingOpdPage != null) {
            loadingBean.setParentBookingQueueId(serviceBean.getParentBookingQueueId());
            loadingBean.setBookingSlotDateAsFormattedStringPerIST(serviceBean.getBookingSlotDateAsFormattedStringPerIST());
            loadFragment(serviceBean);
            mOpdSlotFragmentContainer.setVisibility(View.VISIBLE);
            bookingOpdPage.loadDataForNewQueue(loadingBean,serviceBean.getBookingQueueName());
        }
    }

    /**
     * Fills loadingBean from the service and gives it to bookingOpdPage as "payload", with
     * "user_coming_from" set to "LOAD_PAGE_WITH_SWITCH" and the queue name under
     * "coming_from_payload"; this fragment registers as both listeners so switch and time-link
     * events come back here.
     */
    private void loadFragment(EntityServicesResponseBean mDoctorBean) {

        Bundle args = new Bundle();
        loadingBean.setOpdSlotStatusDisplayName(mDoctorBean.getOpdSlotStatusDisplayName());
        loadingBean.setBookingSlotOnlineBookingStartDateTimePerUTC(mDoctorBean.getBookingSlotOnlineBookingStartDateTimePerUTC());
        // getBookingSlotDatePerUTC must hold a decimal long; otherwise parseLong throws
        // NumberFormatException before the overlay is loaded.
        loadingBean.setBookingSlotDatePerUTC(Long.parseLong(mDoctorBean.getBookingSlotDatePerUTC()));
        loadingBean.setBookingSlotDateAsFormattedStringPerIST(mDoctorBean.getBookingSlotDateAsFormattedStringPerIST());
        loadingBean.setEntityId(mDoctorBean.getEntityId());
        // String concatenation turns the seconds value into text, so 36000 becomes "36000".
        loadingBean.setOpdStartTimeSecsFromMidnight("" + mDoctorBean.getOpdStartTimeSecsFromMidnight());
        args.putSerializable("payload", loadingBean);
        args.putString("user_coming_from", "LOAD_PAGE_WITH_SWITCH");
        args.putString("coming_from_payload", mDoctorBean.getBookingQueueName());
        bookingOpdPage.setArguments(args);
        bookingOpdPage.setListners(this);
        bookingOpdPage.setSwitchQueueListner(this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.opd_slot_layer, bookingOpdPage);
        // commitAllowingStateLoss lets the replace run even after state is saved, at the cost that
        // it may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onQueueSwitchClicked() {
        // Only hides the overlay; bookingOpdPage stays in the container until the next join
        // replaces it.
        mOpdSlotFragmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onTimeLinkClicked() {
        if (mDetailFragment != null)
            mDetailFragment.navigateToDetailsTab();
    }

    public void setTabDetailPage(EntityDetailFragment mDetailFragment) {
        this.mDetailFragment = mDetailFragment;
    }
}

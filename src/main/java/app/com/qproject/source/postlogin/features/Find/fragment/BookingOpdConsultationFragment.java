/*
 * Lists the bookable OPD slots of one queue for today or tomorrow and starts the join flow for a
 * chosen slot. The queue comes from the arguments or from loadDataForNewQueue. showQueue fills the
 * header and calls selectDay, which marks the day tab and calls getSlots. getSlots sends the
 * request through a network manager whose handler answers with onSuccess or onError, and both end
 * in showSlots. Joining hands the slot on through the MasterFragment that onResume takes from the
 * host, so the host must be a QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.adapter.BookingSlotListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.BookingOPdSlotResponse;
import app.com.qproject.source.postlogin.features.Find.bean.BookingSlotRequestBean;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The OPD consultation page of one queue: its slots for today or tomorrow, each with a join
 * action that starts the join flow (family member, checkup type, join) for that slot. The queue
 * comes as a BookingLandingLoadingBean in "payload". When "user_coming_from" is
 * "LOAD_PAGE_WITH_SWITCH" the page sits over a list of queues: it is titled with the queue name
 * in "coming_from_payload" and offers a switch back to that list. The time link hands over to the
 * host, which shows the clinic's timings.
 */
public class BookingOpdConsultationFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        BookingSlotListAdapter.SlotSelectedListener {

    private static final String LOAD_PAGE_WITH_SWITCH = "LOAD_PAGE_WITH_SWITCH";

    private View mParentView;
    private TextView mTitle;
    private TextView mOpdStatus;
    private TextView mSwitchQueue;
    private TextView mToday;
    private TextView mTomorrow;
    private TextView mNoSlots;
    private ProgressBar mLoading;
    private RecyclerView mSlotList;
    private BookingSlotListAdapter mSlotAdapter;
    private MasterFragment mMasterFragment;
    private BookingLandingLoadingBean mQueueBean;
    /**
     * When set, this titles the page instead of the doctor's name.
     */
    private String mQueueName;
    private TimeLinkCallbackListner mTimeLinkListner;
    private onQueueSwitchListner mQueueSwitchListner;
    /**
     * 0 for today, 1 for tomorrow.
     */
    private int mSelectedDay = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_opd_consultation_fragment, container, false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mTitle = mParentView.findViewById(R.id.opd_title);
        mOpdStatus = mParentView.findViewById(R.id.opd_status_text);
        mSwitchQueue = mParentView.findViewById(R.id.opd_switch_queue);
        mToday = mParentView.findViewById(R.id.opd_today_tab);
        mTomorrow = mParentView.findViewById(R.id.opd_tomorrow_tab);
        mNoSlots = mParentView.findViewById(R.id.opd_no_slots);
        mLoading = mParentView.findViewById(R.id.opd_loading);
        mSlotList = mParentView.findViewById(R.id.opd_slot_recycler);
        mSlotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSlotList.setItemAnimator(new DefaultItemAnimator());
        mSwitchQueue.setOnClickListener(this);
        mToday.setOnClickListener(this);
        mTomorrow.setOnClickListener(this);
        mParentView.findViewById(R.id.opd_time_link).setOnClickListener(this);

        // Each tab shows its day name over the day of month and short English month, formatted
        // with the pattern dd MMM when the view is built.
        mToday.setText(getString(R.string.today) + "\n" + new DateTime().toLocalDate().toString("dd MMM", Locale.ENGLISH));
        mTomorrow.setText(getString(R.string.tomorrow) + "\n" + new DateTime().plusDays(1).toLocalDate().toString("dd MMM", Locale.ENGLISH));

        if (getArguments() != null) {
            if (LOAD_PAGE_WITH_SWITCH.equals(getArguments().getString("user_coming_from"))) {
                mSwitchQueue.setVisibility(View.VISIBLE);
                // A name or queue given through loadDataForNewQueue before the view existed wins
                // over the arguments, so the arguments only fill in what is still null.
                if (mQueueName == null) {
                    mQueueName = getArguments().getString("coming_from_payload");
                }
            }
            if (mQueueBean == null && getArguments().getSerializable("payload") != null) {
                mQueueBean = (BookingLandingLoadingBean) getArguments().getSerializable("payload");
            }
        }
        showQueue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taken again on every resume, since the join flow loads its pages through the host's
        // current MasterFragment.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    /**
     * Shows another queue in this page. Called before the page is attached, it only keeps the
     * queue for the coming view; on a page already shown it reloads the slots at once.
     */
    public void loadDataForNewQueue(BookingLandingLoadingBean queueBean, String queueName) {
        mQueueBean = queueBean;
        mQueueName = queueName;
        // A new queue always starts on today.
        mSelectedDay = 0;
        if (mParentView != null && isAdded()) {
            showQueue();
        }
    }

    private void showQueue() {
        // getSlots needs the queue's booking queue id, so without a queue nothing is requested and
        // only the no-slots text shows.
        if (mQueueBean == null) {
            mNoSlots.setVisibility(View.VISIBLE);
            return;
        }
        if (mQueueName != null) {
            mTitle.setText(mQueueName);
        } else {
            mTitle.setText(mQueueBean.getDoctorFullname());
        }
        mOpdStatus.setText(mQueueBean.getOpdSlotStatusDisplayName());
        selectDay(mSelectedDay);
    }

    /**
     * Called by the tabs and by showQueue. Every call, even for the day already shown, sends a
     * fresh slot request.
     */
    private void selectDay(int day) {
        mSelectedDay = day;
        mToday.setTypeface(null, day == 0 ? Typeface.BOLD : Typeface.NORMAL);
        mTomorrow.setTypeface(null, day == 1 ? Typeface.BOLD : Typeface.NORMAL);
        getSlots();
    }

    private DateTime getSelectedDate() {
        // Today plus mSelectedDay days, taken at the start of that local day, so 1 gives
        // tomorrow's midnight.
        return new DateTime(DateTimeZone.getDefault()).plusDays(mSelectedDay).withTimeAtStartOfDay();
    }

    private void getSlots() {
        mLoading.setVisibility(View.VISIBLE);
        mNoSlots.setVisibility(View.GONE);
        // A new manager is made for each request; GenericResponseHandler routes its result to this
        // fragment's onSuccess or onError.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        BookingService bookingService = networkManager.getBaseAdapter(getActivity()).create(BookingService.class);
        // The local midnight is sent as a UTC instant, so on a device at UTC+05:30 it goes out as
        // 18:30 on the previous day.
        BookingSlotRequestBean requestBean = new BookingSlotRequestBean(getSelectedDate().toDateTime(DateTimeZone.UTC).toString(),
                mQueueBean.getParentBookingQueueId());
        bookingService.getBookingSlots(requestBean, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The reply can arrive after the fragment has left its activity; its views are then left
        // alone.
        if (getContext() == null) {
            return;
        }
        mLoading.setVisibility(View.GONE);
        ArrayList<BookingOPdSlotResponse> slots = new ArrayList<>();
        // Only a non-empty list whose first element is a slot is taken as slots; an empty list,
        // null or any other reply shows as no slots.
        if (responseBean instanceof ArrayList && ((ArrayList<?>) responseBean).size() > 0
                && ((ArrayList<?>) responseBean).get(0) instanceof BookingOPdSlotResponse) {
            slots = (ArrayList<BookingOPdSlotResponse>) responseBean;
        }
        showSlots(slots);
    }

    @Override
    public void onError(Object errorBean) {
        if (getContext() == null) {
            return;
        }
        mLoading.setVisibility(View.GONE);
        // A failed request is shown like a day without slots.
        showSlots(new ArrayList<>());
    }

    private void showSlots(ArrayList<BookingOPdSlotResponse> slots) {
        if (mSlotAdapter == null) {
            mSlotAdapter = new BookingSlotListAdapter(getActivity(), slots, this);
            mSlotList.setAdapter(mSlotAdapter);
        } else {
            mSlotAdapter.changeData(slots);
            // When the page comes back, onCreateView makes a new RecyclerView with no adapter
            // while this field still holds the old one, so the adapter is attached again here.
            if (mSlotList.getAdapter() != mSlotAdapter) {
                mSlotList.setAdapter(mSlotAdapter);
            }
        }
        if (slots.isEmpty()) {
            // The message is filled with the selected day, formatted as dd-MMM-yyyy.
            mNoSlots.setText(String.format(getString(R.string.no_slot_available_message), getSelectedDate().toString("dd-MMM-yyyy", Locale.ENGLISH)));
            mNoSlots.setVisibility(View.VISIBLE);
        } else {
            mNoSlots.setVisibility(View.GONE);
        }
    }

    /**
     * Joining a slot goes on to the family member choice, which is followed by the checkup type
     * and the join itself, each passing these arguments on.
     */
    @Override
    public void onSlotSelectedForBooking(BookingOPdSlotResponse slot) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", slot);
        // The slot's daily id travels as coming_from_payload beside the slot itself.
        bundle.putString("coming_from_payload", slot.getBookingDailySlotId());
        MyFamilyListFragment familyListFragment = new MyFamilyListFragment();
        familyListFragment.setArguments(bundle);
        // mMasterFragment is set in onResume, so this relies on the page having been resumed.
        mMasterFragment.loadFragment(familyListFragment, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.opd_today_tab:
                selectDay(0);
                break;
            case R.id.opd_tomorrow_tab:
                selectDay(1);
                break;
            case R.id.opd_time_link:
                // The time link and the queue switch do nothing until a listener is set through
                // setListners or setSwitchQueueListner.
                if (mTimeLinkListner != null) {
                    mTimeLinkListner.onTimeLinkClicked();
                }
                break;
            case R.id.opd_switch_queue:
                if (mQueueSwitchListner != null) {
                    mQueueSwitchListner.onQueueSwitchClicked();
                }
                break;
        }
    }

    public void setListners(TimeLinkCallbackListner listner) {
        mTimeLinkListner = listner;
    }

    public void setSwitchQueueListner(onQueueSwitchListner listner) {
        mQueueSwitchListner = listner;
    }

    /**
     * Told when the time link is tapped, so the host can show the clinic's timings.
     */
    public interface TimeLinkCallbackListner {
        void onTimeLinkClicked();
    }

    /**
     * Told when the user leaves this queue to pick another one.
     */
    public interface onQueueSwitchListner {
        void onQueueSwitchClicked();
    }
}

/*
 * Lists OPD booking slots as cards showing a name, a time range, a status, a fill bar and a join
 * button. Each bind reads one BookingOPdSlotResponse. Its start and end times, held as strings of
 * seconds from midnight, are formatted by Utils, its allocated time drives the progress bar, and
 * its status decides whether the booking controls show. Tapping join passes the bound slot object,
 * stored as the button's tag, to the SlotSelectedListener. changeData swaps the list and redraws,
 * while updateItem only swaps it.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.BookingOPdSlotResponse;

import java.util.ArrayList;

public class BookingSlotListAdapter extends RecyclerView.Adapter<BookingSlotListAdapter.SpecialityHolder> {
    private ArrayList<BookingOPdSlotResponse> mDataList;
    private SlotSelectedListener mListner;
    private final Context mCtx;

    public BookingSlotListAdapter(Context ctx, ArrayList<BookingOPdSlotResponse> dataList, SlotSelectedListener listner) {
        this.mDataList = dataList;
        this.mListner = listner;
        this.mCtx = ctx;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_slot_list_item, viewGroup, false);
        return new SpecialityHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SpecialityHolder holder, final int position) {
        holder.dateTimeSlot.setText(mDataList.get(position).getBookingQueueSlotName());
        holder.parent.setTag(mDataList.get(position));
        holder.time.setText(Utils.
                getTimeDetails(mDataList.get(position).getOpdStartTimeSecsFromMidnight(),
                        mDataList.get(position).getOpdEndTimeSecsFromMidnight()));
        holder.status.setText(mDataList.get(position).getOpdSlotStatusDisplayName());
        holder.mSlotProgress.setMax(100);
        // The max is set to 100 first, so the percentage computed below maps directly onto the
        // bar.
        int progress = calculateSlotProgress(position);
        holder.mSlotProgress.setProgress(progress);

        holder.startTime.setText(Utils.convertToTime(mDataList.get(position).getOpdStartTimeSecsFromMidnight()));
        holder.endTime.setText(Utils.convertToTime(mDataList.get(position).getOpdEndTimeSecsFromMidnight()));
        // The slot itself is the tag because the button's click listener is created once per
        // holder and reads the tag to find the slot that the recycled card now shows.
        holder.joinQueue.setTag(mDataList.get(position));
        // Only FILLING_FAST and AVAILABLE, matched ignoring case, show the progress bar and the
        // join button, and any other status hides both. The status string must be non-null,
        // because equalsIgnoreCase is called on it.
        if (mDataList.get(position).getOpdSlotStatus().equalsIgnoreCase("FILLING_FAST") ||
                mDataList.get(position).getOpdSlotStatus().equalsIgnoreCase("AVAILABLE")) {
            isBookingAllowed(true, holder);
        } else
            isBookingAllowed(false, holder);

        Utils.setOPDStatus(mCtx, mDataList.get(position).getOpdSlotStatus(), holder.statusIcon);
    }

    // Share of the slot already allocated, as a percentage capped at 90
    private int calculateSlotProgress(int position) {
        // Progress stays 0 when no allocated time is known, so such a slot shows an empty bar.
        int progress = 0;
        // finalVal is the slot length in seconds: for start 36000 and end 43200 it is 7200. Each
        // value is parsed with Long.parseLong, which throws NumberFormatException on non-numeric
        // strings.
        long finalVal = Long.parseLong(mDataList.get(position).getOpdEndTimeSecsFromMidnight())
                - Long.parseLong(mDataList.get(position).getOpdStartTimeSecsFromMidnight());
        if (mDataList.get(position).getOpdTimeAllocatedAsSecsFromMidnight() != null) {
            long myVal = Long.parseLong(mDataList.get(position).getOpdTimeAllocatedAsSecsFromMidnight()) -
                    Long.parseLong(mDataList.get(position).getOpdStartTimeSecsFromMidnight());
            // With 39600 allocated in that slot, myVal is 3600 and progress is 3600*100/7200 = 50.
            // Integer division truncates the result. A slot whose start equals its end makes this
            // division throw ArithmeticException. An allocated time before the start gives a
            // negative value, which the cap leaves unchanged.
            progress = (int) ((myVal * 100) / finalVal);
            if (progress > 90) {
                progress = 90;
            }
        }
        return progress;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The progress holder and the join button are toggled together. GONE, unlike INVISIBLE,
     * removes them from layout so they take no space on the card.
     */
    void isBookingAllowed(boolean value, SpecialityHolder holderItem) {
        if (value) {
            holderItem.progressHolder.setVisibility(View.VISIBLE);
            holderItem.joinQueue.setVisibility(View.VISIBLE);
        } else {
            holderItem.progressHolder.setVisibility(View.GONE);
            holderItem.joinQueue.setVisibility(View.GONE);
        }
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {

        public TextView dateTimeSlot;
        public TextView time;
        private CardView parent;
        public TextView status;
        public ImageView statusIcon, chevron;
        public TextView startTime, endTime;
        private ProgressBar mSlotProgress;
        private Button joinQueue;
        private LinearLayout progressHolder;

        public SpecialityHolder(View view) {
            super(view);
            dateTimeSlot = view.findViewById(R.id.txtdayTime);
            time = view.findViewById(R.id.txtTime);
            parent = view.findViewById(R.id.parent);
            status = view.findViewById(R.id.txtBookingStatus);
            statusIcon = view.findViewById(R.id.status_icon);
            chevron = view.findViewById(R.id.chevron);
            startTime = view.findViewById(R.id.start_time);
            endTime = view.findViewById(R.id.end_time);
            mSlotProgress = view.findViewById(R.id.slotprogress);
            joinQueue = view.findViewById(R.id.join_queue);
            progressHolder = view.findViewById(R.id.progressHolder);

            joinQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, the tap does nothing.
                    if (mListner != null) {
                        mListner.onSlotSelectedForBooking((BookingOPdSlotResponse) view.getTag());
                    }
                }
            });
        }
    }

    public void changeData(ArrayList<BookingOPdSlotResponse> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Unlike changeData, this does not call notifyDataSetChanged, so rows already on screen keep
     * their old content until something else triggers a redraw.
     */
    public void updateItem(ArrayList<BookingOPdSlotResponse> DataList) {
        mDataList = DataList;
    }

    public interface SlotSelectedListener {
        void onSlotSelectedForBooking(BookingOPdSlotResponse bookingOPdSlotResponse);
    }
}

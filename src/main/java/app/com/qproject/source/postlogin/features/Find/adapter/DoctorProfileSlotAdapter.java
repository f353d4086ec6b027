/*
 * Shows a doctor's OPD slots as rows, each with a status label and icon, a fill progress bar, a
 * time range, a morning or evening icon and one action button whose text and look depend on the
 * slot status. onBindViewHolder hands each row to handleStatusChanges for the status styling, then
 * fills in the time and the progress, using calculateSlotProgress for slots that are not
 * waitlisted or closed. The button's click handler is attached once per holder; it reads the
 * position stored in the button's tag at bind time and the button's current text to pick a
 * BookingSlotEventListner callback. The list is replaced with changeData, which redraws, or with
 * updateItem, which does not.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class DoctorProfileSlotAdapter extends RecyclerView.Adapter<DoctorProfileSlotAdapter.ViewHolder> {
    private ArrayList<AggregateDoctorDataResponse.SlotDetails> mDataList;
    private Context ctx;
    /**
     * Stays null until setSlotListner is called; clicks before then are ignored.
     */
    private BookingSlotEventListner mListner;
    /**
     * Set only in the constructor and applied to every row alike, so all slots show or hide the
     * prepaid label together.
     */
    boolean SELECTED_QUEUE_HAS_PREPAID_BOOKING = false;

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataList list of slot details to populate views to be used
     *                 by RecyclerView.
     */
    public DoctorProfileSlotAdapter(Context ctx, ArrayList<AggregateDoctorDataResponse.SlotDetails> dataList, boolean hasPrepaidBooking) {
        mDataList = dataList;
        this.ctx = ctx;
        SELECTED_QUEUE_HAS_PREPAID_BOOKING  = hasPrepaidBooking;
    }

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView slotStatus, slot_time_text, prepaid_text;
        ImageView slotStatusImage, slotTimeImage;
        TextView slotTime;
        TextView joinWaitingText;
        TextView joinQueue;
        LinearLayout progressParent;
        LinearLayout joinWaiting;
        ProgressBar slotProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            slot_time_text   = itemView.findViewById(R.id.slot_time_text);
            slotStatus = itemView.findViewById(R.id.slot_status_text);
            slotStatusImage = itemView.findViewById(R.id.status_symbol);
            slotProgress = itemView.findViewById(R.id.slotprogress);
            slotTime = itemView.findViewById(R.id.slot_time);
            progressParent = itemView.findViewById(R.id.progress_parent);
            joinWaiting = itemView.findViewById(R.id.join_waiting);
            slotTimeImage = itemView.findViewById(R.id.slot_time_image);
            joinWaitingText = itemView.findViewById(R.id.join_waiting_text);
            joinQueue = itemView.findViewById(R.id.join_queue);
            prepaid_text = itemView.findViewById(R.id.prepaid_text);
            // Holders are recycled, so this handler is attached once here and relies on
            // onBindViewHolder refreshing the tag and the text it reads.
            joinQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null) {
                        TextView txt = (TextView) view;
                        // The callback is chosen by matching the button's displayed text: the
                        // join-queue string fires onJoinQueueClicked, and any other text, such as
                        // the waiting-list label, fires onJoinWaitingListClicked.
                        if (txt.getText().toString().equalsIgnoreCase(ctx.getString(R.string.joinQueue)))
                            mListner.onJoinQueueClicked((Integer) view.getTag());
                        else
                            mListner.onJoinWaitingListClicked((Integer) view.getTag());
                    }
                }
            });
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DoctorProfileSlotAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.doctor_opd_slot_item, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Swaps in a new list and redraws every row; the list may be null, which getItemCount treats
     * as empty.
     */
    public void changeData(ArrayList<AggregateDoctorDataResponse.SlotDetails> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.prepaid_text.setVisibility(View.GONE);
        // Status styling runs first, so the progress, time and prepaid settings below are applied
        // on top of it.
        handleStatusChanges(position, viewHolder);

        // Stores the adapter position so the click handler can report which slot was tapped.
        viewHolder.joinQueue.setTag(position);
        viewHolder.slot_time_text.setText(mDataList.get(position).getBookingQueueSlotName());
        // The status is matched without regard to case; waitlisted and closed slots always show a
        // full bar instead of a computed one.
        if (mDataList.get(position).getOpdSlotStatus().toLowerCase().equalsIgnoreCase("accept_waitlist") || mDataList.get(position).getOpdSlotStatus().toLowerCase().equalsIgnoreCase("closed")) {
            viewHolder.slotProgress.setProgress(100);
        } else {
            viewHolder.slotProgress.setProgress(calculateSlotProgress(position));
        }
        // Start and end are seconds from midnight, turned into strings for Utils.getTimeDetails.
        viewHolder.slotTime.setText(Utils.getTimeDetails((mDataList.get(position).getOpdStartTimeSecsFromMidnight()+"") , (mDataList.get(position).getOpdEndTimeSecsFromMidnight())+""));
        // The noon mark is the second of the day twelve hours after today's start, normally 43200;
        // a slot starting at 50400 (14:00) gets the evening icon, while one starting at exactly
        // 43200 gets the sunrise icon because the test is strict.
        if (new DateTime().withTimeAtStartOfDay().plusHours(12).getSecondOfDay() < mDataList.get(position).getOpdStartTimeSecsFromMidnight()) // returns true if the time is between 12 noon and 12 midnight
            viewHolder.slotTimeImage.setImageResource(R.drawable.evening);
        else
            viewHolder.slotTimeImage.setImageResource(R.drawable.sunrise);
        // This final check decides the prepaid label's visibility, so the GONE set at the start of
        // the bind never remains when the flag is true.
        if(SELECTED_QUEUE_HAS_PREPAID_BOOKING)
        viewHolder.prepaid_text.setVisibility(View.VISIBLE);
        else
            viewHolder.prepaid_text.setVisibility(View.GONE);

    }

    private void handleStatusChanges(int position, ViewHolder viewHolder) {
        // Shows the display name in upper case; the closed case below overwrites it with the name
        // as given.
        viewHolder.slotStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName().toUpperCase());
        // Statuses not listed here only get the text above, so the holder keeps the colors,
        // visibilities and button it had from its last binding.
        switch (mDataList.get(position).getOpdSlotStatus().toLowerCase()) {
            case "available":
                viewHolder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_open));
                viewHolder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_open);
                viewHolder.progressParent.setVisibility(View.VISIBLE);
                viewHolder.joinWaiting.setVisibility(View.GONE);
                viewHolder.joinQueue.setVisibility(View.VISIBLE);
                viewHolder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                viewHolder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "accept_waitlist":
                viewHolder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                viewHolder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                viewHolder.progressParent.setVisibility(View.VISIBLE);
                viewHolder.joinWaiting.setVisibility(View.VISIBLE);
                // Measures the waiting-list text so the gradient spans half its width; beyond
                // that, CLAMP keeps the end color. The shader is set on the TextView's own Paint,
                // so it remains on that view when the holder is rebound.
                Rect bounds = new Rect();
                Paint paint = viewHolder.joinWaitingText.getPaint();
                String text = viewHolder.joinWaitingText.getText().toString();
                paint.getTextBounds(text, 0, viewHolder.joinWaitingText.getText().length(), bounds);
                Shader shader = new LinearGradient(0, 0, bounds.width()/2, 0, new int[] {
                        ctx.getResources().getColor(R.color.bg_gradient_start),
                        ctx.getResources().getColor(R.color.bg_gradient_end) }, new float[] {
                        0, 1}, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                viewHolder.joinQueue.setVisibility(View.VISIBLE);
                // Setting this text makes the click handler send onJoinWaitingListClicked instead
                // of onJoinQueueClicked.
                viewHolder.joinQueue.setText(ctx.getString(R.string.join_waiting_list));
                viewHolder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.rounded_gradient));
                break;
            case "closed":
                viewHolder.slotStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName());
                viewHolder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                viewHolder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                viewHolder.progressParent.setVisibility(View.GONE);
                viewHolder.joinWaiting.setVisibility(View.GONE);
                viewHolder.joinQueue.setVisibility(View.GONE);
                break;
            case "yet_to_open":
                viewHolder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                viewHolder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_yet_to_open);
                viewHolder.progressParent.setVisibility(View.GONE);
                viewHolder.joinWaiting.setVisibility(View.GONE);
                viewHolder.joinQueue.setVisibility(View.GONE);
                viewHolder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                viewHolder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "on_leave":
                viewHolder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                viewHolder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_on_leave);
                viewHolder.progressParent.setVisibility(View.GONE);
                viewHolder.joinWaiting.setVisibility(View.GONE);
                viewHolder.joinQueue.setVisibility(View.GONE);
                viewHolder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                viewHolder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "filling_fast":
                viewHolder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_filling_fast));
                viewHolder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_filling_fast);
                viewHolder.progressParent.setVisibility(View.VISIBLE);
                viewHolder.joinWaiting.setVisibility(View.GONE);
                viewHolder.joinQueue.setVisibility(View.VISIBLE);
                viewHolder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                viewHolder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "cancelled":
                viewHolder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                viewHolder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                viewHolder.progressParent.setVisibility(View.GONE);
                viewHolder.joinWaiting.setVisibility(View.GONE);
                viewHolder.joinQueue.setVisibility(View.GONE);
                viewHolder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                viewHolder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Gives the share of the slot's time span already allocated, capped at 90 and 0 when nothing
     * is allocated. For a start of 36000, end of 43200 and allocation of 39600, the span is 7200
     * and the result is 3600*100/7200 = 50; an allocation of 43000 gives 97 after integer
     * division, which is capped to 90.
     */
    private int calculateSlotProgress(int position) {
        int queueLength = mDataList.get(position).getOpdEndTimeSecsFromMidnight() - mDataList.get(position).getOpdStartTimeSecsFromMidnight();

        if (mDataList.get(position).getOpdTimeAllocatedAsSecsFromMidnight() != 0) {
            int progress = ((mDataList.get(position).getOpdTimeAllocatedAsSecsFromMidnight() - mDataList.get(position).getOpdStartTimeSecsFromMidnight())*100)/queueLength;
            if (progress > 90)
                return 90;
            else
                return progress;
        } else {
            return 0;
        }

    }

    /**
     * Maps a position from a listener callback back to its slot.
     */
    public AggregateDoctorDataResponse.SlotDetails getItem(int pos) {
        return mDataList.get(pos);
    }

    public void setSlotListner(BookingSlotEventListner eventListner) {
        mListner = eventListner;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so rows already bound keep their old
     * content until the adapter is notified some other way.
     */
    public void updateItem(ArrayList<AggregateDoctorDataResponse.SlotDetails> DataList) {
        mDataList = DataList;
    }

    /**
     * Both methods receive the adapter position taken from the button's tag, not a slot
     * identifier.
     */
    public interface BookingSlotEventListner {
        void onJoinQueueClicked(int position);
        void onJoinWaitingListClicked(int position);
    }

}

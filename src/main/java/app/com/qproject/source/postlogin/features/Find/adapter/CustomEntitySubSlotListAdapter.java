/*
 * Lays out the sub-slots of one main slot as time-range cells, styles each by its status and
 * reports taps on open cells to a SubSlotSelectListner. onBindViewHolder writes the range, styles
 * the cell through handleStatus and stores the adapter position as the cell's tag. The click
 * listener built with each ViewHolder reads that tag back to find the tapped SlotDetails. Cells
 * whose status is neither available nor filling fast are disabled, so only those two statuses
 * reach the listener.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;

import java.util.ArrayList;

public class CustomEntitySubSlotListAdapter extends RecyclerView.Adapter<CustomEntitySubSlotListAdapter.ViewHolder> {


    private ArrayList<AggregateEntityDataResponse.SlotDetails> mData;
    /**
     * May be null, in which case taps are ignored.
     */
    private SubSlotSelectListner mListner;
    private Context ctx;


    public CustomEntitySubSlotListAdapter(Context ctx, ArrayList<AggregateEntityDataResponse.SlotDetails> slotList, SubSlotSelectListner listner) {
        this.ctx = ctx;
        this.mData = slotList;
        this.mListner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_opd_custom_sub_slot_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each end is seconds from midnight, converted separately and joined with a hyphen.
        String startTime = Utils.convertToTime("" + mData.get(position).getOpdStartTimeSecsFromMidnight());
        String endTime = Utils.convertToTime("" + mData.get(position).getOpdEndTimeSecsFromMidnight());
        holder.timeText.setText(startTime + "-" + endTime);
        handleStatus(position, holder);
        // Set on every bind because a recycled holder's cell may now stand for a different
        // position.
        holder.parentView.setTag(position);

    }

    private void handleStatus(int position, ViewHolder holder) {
        // The first switch maps the status text to a style code. An unlisted status keeps -1,
        // matches no case in the second switch, and leaves the cell styled as it was last time.
        int selectedPosition = -1;
        String queueStatus = mData.get(position).getOpdSlotStatus().toLowerCase();
        switch (queueStatus) {
            case "available":
                selectedPosition = 0;
                break;
            case "filling_fast":
                selectedPosition = 1;
                break;
            case "cancelled":
                selectedPosition = 2;
                break;
            case "on_leave":
                selectedPosition = 3;
                break;
            case "yet_to_open":
                // Code 6 is styled with the disabled group in the style switch.
                selectedPosition = 6;
                break;
            case "closed":
                selectedPosition = 5;
                break;
            case "accept_waitlist":
                selectedPosition = 4;
                break;

        }

        // Codes 0 and 1 style the same way: open border, enabled cell, label hidden, 12sp text.
        switch (selectedPosition) {
            case 0:
                holder.parentView.setBackgroundResource(R.drawable.green_rounded_border_view);
                holder.timeText.setTextColor(ctx.getResources().getColor(R.color.bg_gradient_start));
                holder.parentView.setEnabled(true);
                holder.status.setVisibility(View.GONE);
                holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 1:
                holder.parentView.setBackgroundResource(R.drawable.green_rounded_border_view);
                holder.timeText.setTextColor(ctx.getResources().getColor(R.color.bg_gradient_start));
                holder.parentView.setEnabled(true);
                holder.status.setVisibility(View.GONE);
                holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            // Cancelled, on-leave, waitlist, closed and yet-to-open are disabled and show the
            // status label; their final text size is 10sp, not 12sp.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                holder.parentView.setBackgroundResource(R.drawable.rounded_border_view);
                holder.timeText.setTextColor(ctx.getResources().getColor(R.color.font_indigo_26));
                holder.parentView.setEnabled(false);
                holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // these also show the status label
                holder.status.setVisibility(View.VISIBLE);
                holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // No null check, so the list given to the constructor must not be null.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        RelativeLayout parentView;
        TextView status;


        public ViewHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.text_item);
            parentView = itemView.findViewById(R.id.parent_view);
            status = itemView.findViewById(R.id.status);
            parentView.setOnClickListener(onSubItemListener);
        }

        /**
         * Field initializers run right after super(), so this listener already exists when the
         * constructor body attaches it to parentView.
         */
        private final View.OnClickListener onSubItemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer position written in onBindViewHolder; it indexes the
                // adapter's current list.
                int pos = (int) v.getTag();

                if (mListner != null) {
                    mListner.onSubEntitySlotItemSelected(mData.get(pos));
                }
            }
        };

    }

    /**
     * CustomEntitySlotBookingQueueAdapter passes one instance down to each sub-slot adapter it
     * creates.
     */
    public interface SubSlotSelectListner {
        void onSubEntitySlotItemSelected(AggregateEntityDataResponse.SlotDetails mMainSlotDetailsList);
    }


}

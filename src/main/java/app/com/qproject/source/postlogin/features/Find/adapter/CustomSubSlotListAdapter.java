/*
 * Shows one doctor's OPD sub-slots as a list of time-range items and styles each row by the slot's
 * status. A tapped slot is reported to the listener given at construction. onBindViewHolder writes
 * the "start-end" text, then lets handleStatus restyle the row and decide whether it can be
 * selected. Only rows that can be selected get a click handler. The slot list is held by
 * reference, so the adapter sees whatever the caller later puts in it.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;

import java.util.ArrayList;

public class CustomSubSlotListAdapter extends RecyclerView.Adapter<CustomSubSlotListAdapter.ViewHolder> {

    /**
     * Rows index straight into this list, so the caller must not change it without a notify call.
     */
    private ArrayList<AggregateDoctorDataResponse.SlotDetails> mData;
    private SubSlotSelectListner mListner;
    private Context ctx;

    public CustomSubSlotListAdapter(Context ctx, ArrayList<AggregateDoctorDataResponse.SlotDetails> data, SubSlotSelectListner listner) {
        this.ctx = ctx;
        mData = data;
        mListner = listner;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctor_opd_custom_sub_slot_item, parent, false);
        ViewHolder customViewHolder = new ViewHolder(v);
        return customViewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Start and end are seconds from midnight. Each is joined with "" to make a string before
        // it is passed to Utils.convertToTime.
        holder.timeText.setText(Utils.convertToTime(mData.get(position).getOpdStartTimeSecsFromMidnight() + "")
                + "-" +
                Utils.convertToTime(mData.get(position).getOpdEndTimeSecsFromMidnight() + ""));

        // Styling runs before the click setup because its return value decides whether this row
        // gets a handler.
        boolean isEnabled = handleStatus(position, holder);

        // The position is stored on the view and read back at click time, so the handler reports
        // the slot this holder was last bound to.
        holder.parentView.setTag(position);
        if (isEnabled) {
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    if (mListner != null)
                        mListner.onSubSlotItemSelected(mData.get(pos));
                }
            });
        } else {
            // Rows are recycled, so a disabled slot must drop any handler left from an earlier
            // enabled binding, or it would stay tappable.
            holder.parentView.setOnClickListener(null);
        }


    }

    // Styles the slot by its status; only available and filling-fast slots are selectable
    private boolean handleStatus(int position, ViewHolder holder) {

        boolean isEnabled = false;
        // Statuses are matched without regard to case through toLowerCase. A null status throws
        // NullPointerException here.
        switch (mData.get(position).getOpdSlotStatus().toLowerCase()) {
            case "available":
            case "filling_fast":
                holder.parentView.setBackgroundResource(R.drawable.green_rounded_border_view);
                //set green text
                holder.timeText.setTextColor(ctx.getResources().getColor(R.color.bg_gradient_start));
                holder.parentView.setEnabled(true);
                isEnabled = true;
                //hide textview
                holder.status.setVisibility(View.GONE);
                break;
            // These three statuses get a grey, disabled row with a visible status label. They then
            // run on into the closed case, which sets the label visibility and the 10sp size
            // again.
            case "accept_waitlist":
            case "cancelled":
            case "on_leave":
                //set grey text
                holder.parentView.setBackgroundResource(R.drawable.rounded_border_view);
                holder.timeText.setTextColor(ctx.getResources().getColor(R.color.font_indigo_26));
                holder.parentView.setEnabled(false);
                holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                isEnabled = false;
                //show text view
                holder.status.setVisibility(View.VISIBLE);
                holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // A closed slot only shows the label and shrinks the time text. Its background, colour
            // and enabled flag stay as the recycled holder last had them, and it is never
            // selectable.
            case "closed": {
                //show text view
                holder.status.setVisibility(View.VISIBLE);
                holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                break;
            }
            // yet_to_open and any unknown status change no styling and leave the row unselectable.
            case "yet_to_open":
                break;
            default:
                break;
        }
        return isEnabled;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView status;
        RelativeLayout parentView;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.text_item);
            parentView = itemView.findViewById(R.id.parent_view);
            status = itemView.findViewById(R.id.status);
        }

    }

    public interface SubSlotSelectListner {
        void onSubSlotItemSelected(AggregateDoctorDataResponse.SlotDetails queue);
    }
}

/*
 * Shows each main OPD slot of an entity as a row with its time range, a morning or evening icon, a
 * status label and a two-column grid of sub-slots that opens and closes under a chevron.
 * onBindViewHolder fills a row and builds a fresh CustomEntitySubSlotListAdapter for that slot's
 * sub-slots. It hands that adapter the listener given here, so a sub-slot tap goes straight to the
 * caller. handleStatusChanges then colours the row and decides whether the chevron shows. The list
 * is held by reference and can be swapped by changeData, which redraws, or by updateItem, which
 * does not.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class CustomEntitySlotBookingQueueAdapter extends RecyclerView.Adapter<CustomEntitySlotBookingQueueAdapter.ViewHolder> {

    /**
     * Null reads as an empty list in getItemCount, but binding any row needs a non-null list.
     */
    private ArrayList<AggregateEntityDataResponse.MainSlotDetails> mDataList;
    private Context ctx;
    /**
     * Passed unchanged to every nested sub-slot adapter; this adapter never calls it itself.
     */
    private final CustomEntitySubSlotListAdapter.SubSlotSelectListner mListner;

    public CustomEntitySlotBookingQueueAdapter(Context ctx, ArrayList<AggregateEntityDataResponse.MainSlotDetails> data, CustomEntitySubSlotListAdapter.SubSlotSelectListner listner) {
        mDataList = data;
        this.ctx = ctx;
        this.mListner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_opd_custom_slot_item, parent, false);
        return new ViewHolder(v);
    }

    public void changeData(ArrayList<AggregateEntityDataResponse.MainSlotDetails> slotList) {
        this.mDataList = slotList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Start and end are seconds from midnight, turned into strings before Utils.getTimeDetails
        // formats the range.
        holder.slotTime.setText(Utils.getTimeDetails("" + mDataList.get(position).getMainSlotOpdStartTimeSecsFromMidnight(), "" + mDataList.get(position).getMainSlotOpdEndTimeSecsFromMidnight()));
        // Seconds from midnight at 12 hours after today's start, normally 43200. A slot starting
        // at 14:00 (50400) gets the evening icon, while one starting exactly at 43200 gets sunrise
        // because the test is strict.
        int selected_secs = new DateTime().withTimeAtStartOfDay().plusHours(12).getSecondOfDay();
        if (selected_secs < mDataList.get(position).getMainSlotOpdStartTimeSecsFromMidnight()) {
            holder.slotTimeImage.setImageResource(R.drawable.evening);
        } else {
            holder.slotTimeImage.setImageResource(R.drawable.sunrise);
        }

        // A new sub-adapter and two-column grid are built on every bind, so a recycled row never
        // keeps another slot's sub-slots.
        CustomEntitySubSlotListAdapter adapter = new CustomEntitySubSlotListAdapter(ctx, mDataList.get(position).getSlotDetails(), mListner);
        holder.subSlotList.setLayoutManager(new GridLayoutManager(ctx, 2));
        holder.subSlotList.setAdapter(adapter);
        // Toggles the grid and turns the chevron 180 degrees; users can only reach it when
        // handleStatusChanges leaves the chevron visible, that is for available and filling-fast
        // slots.
        holder.chevron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.subSlotList.getVisibility() == View.GONE) {
                    holder.subSlotList.setVisibility(View.VISIBLE);
                    holder.chevron.setRotation(180.0f);
                } else {
                    holder.subSlotList.setVisibility(View.GONE);
                    holder.chevron.setRotation(0.0f);
                }
            }
        });

        // This call is what hides the chevron for statuses whose sub-slots cannot be opened.
        handleStatusChanges(position, holder);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public AggregateEntityDataResponse.MainSlotDetails getItem(int position) {
        return mDataList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView slotStatus;
        ImageView slotStatusImage;
        TextView slotTime;
        ImageView slotTimeImage;
        RecyclerView subSlotList;
        ImageView chevron;

        public ViewHolder(View itemView) {
            super(itemView);

            slotStatus = itemView.findViewById(R.id.slot_status_text);
            slotStatusImage = itemView.findViewById(R.id.status_symbol);
            slotTime = itemView.findViewById(R.id.slot_time);
            slotTimeImage = itemView.findViewById(R.id.slot_time_image);
            subSlotList = itemView.findViewById(R.id.sub_slot_list);
            chevron = itemView.findViewById(R.id.chevron);
        }
    }

    /**
     * The display name, upper-cased, becomes the label, while the raw status, lower-cased, picks
     * the colour, icon and chevron visibility, so both must be non-null. Cancelled, closed and
     * waitlist share the full/closed look. A status not listed leaves these views as an earlier
     * bind set them.
     */
    private void handleStatusChanges(int position, ViewHolder holder) {
        holder.slotStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName().toUpperCase());
        switch (mDataList.get(position).getOpdSlotStatus().toLowerCase()) {
            case "available":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_open));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_open);
                holder.chevron.setVisibility(View.VISIBLE);
                break;
            case "filling_fast":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_filling_fast));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_filling_fast);
                holder.chevron.setVisibility(View.VISIBLE);
                break;
            case "on_leave":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_on_leave);
                holder.chevron.setVisibility(View.GONE);
                break;
            case "cancelled":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.chevron.setVisibility(View.GONE);
                break;
            case "closed":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.chevron.setVisibility(View.GONE);
                break;
            case "yet_to_open":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_yet_to_open);
                holder.chevron.setVisibility(View.GONE);
                break;
            case "accept_waitlist":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.chevron.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Swaps the list without notifying, so the caller must trigger a redraw for the change to
     * show.
     */
    public void updateItem(ArrayList<AggregateEntityDataResponse.MainSlotDetails> DataList) {
        mDataList = DataList;
    }

}

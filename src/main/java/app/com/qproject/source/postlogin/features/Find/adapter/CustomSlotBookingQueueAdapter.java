/*
 * Shows each main OPD slot of a doctor as a row with its time range, a morning or evening icon,
 * the first sub-slot's queue name, an optional prepaid tag, a status label and a two-column grid
 * of sub-slots. A row can be opened only while its chevron is visible, and handleStatusChanges
 * sets that from the slot status. So that call must come before the click and restore logic that
 * read the chevron. The id of the open slot is kept in DataCacheManager under
 * "sub_slot_expand_id", so rebinding the same slot reopens it. changeData swaps the list and
 * redraws; updateItem swaps it without redrawing.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class CustomSlotBookingQueueAdapter extends RecyclerView.Adapter<CustomSlotBookingQueueAdapter.ViewHolder> {

    private ArrayList<AggregateDoctorDataResponse.MainSlotDetails> mDataList;
    private Context ctx;
    private final CustomSubSlotListAdapter.SubSlotSelectListner mListner;
    /**
     * One flag for the whole adapter: every row shows or hides the prepaid text together.
     */
    private boolean SELECTED_QUEUE_HAS_PREPAID_BOOKING = false;

    public CustomSlotBookingQueueAdapter(Context ctx, ArrayList<AggregateDoctorDataResponse.MainSlotDetails> data, CustomSubSlotListAdapter.SubSlotSelectListner listner, boolean prepaid) {
        this.mDataList = data;
        this.ctx = ctx;
        this.mListner = listner;
        this.SELECTED_QUEUE_HAS_PREPAID_BOOKING = prepaid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_opd_custom_slot_item, parent, false);
        return new ViewHolder(v);
    }

    public void changeData(ArrayList<AggregateDoctorDataResponse.MainSlotDetails> slotList) {
        this.mDataList = slotList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.slotTime.setText(Utils.getTimeDetails("" + mDataList.get(position).getMainSlotOpdStartTimeSecsFromMidnight(), "" + mDataList.get(position).getMainSlotOpdEndTimeSecsFromMidnight()));

        // Normally 43200, noon. A slot starting after it gets the evening icon; one starting
        // exactly at noon gets sunrise because the test is strict.
        int selected_secs = new DateTime().withTimeAtStartOfDay().plusHours(12).getSecondOfDay();
        if (selected_secs < mDataList.get(position).getMainSlotOpdStartTimeSecsFromMidnight()) {
            holder.slotTimeImage.setImageResource(R.drawable.evening);
        } else {
            holder.slotTimeImage.setImageResource(R.drawable.sunrise);
        }

        if (SELECTED_QUEUE_HAS_PREPAID_BOOKING) {
            holder.prepaid_text.setVisibility(View.VISIBLE);
        } else {
            holder.prepaid_text.setVisibility(View.GONE);
        }
        // The name comes from the first sub-slot, so each main slot must have at least one
        // sub-slot.
        holder.slot_name_text.setText(mDataList.get(position).getSlotDetails().get(0).getBookingQueueSlotName());

        // A fresh sub-adapter and grid are built per bind, so a recycled row never keeps another
        // slot's sub-slots; the caller's listener is passed straight through.
        CustomSubSlotListAdapter adapter = new CustomSubSlotListAdapter(ctx, mDataList.get(position).getSlotDetails(), mListner);
        holder.subSlotList.setLayoutManager(new GridLayoutManager(ctx, 2));
        holder.subSlotList.setAdapter(adapter);
        // Reset on every bind because only the closed status turns the note on, and a recycled row
        // may have shown it.
        holder.full_appointment_note.setVisibility(View.GONE);
        
        // Must run before the click and restore blocks below, since both depend on the chevron
        // visibility set here.
        handleStatusChanges(position, holder);
        
        // Opening stores this slot's id in the cache and closing writes an empty string, so the
        // single stored id marks the row last opened.
        holder.parent.setOnClickListener(view -> {
            if (holder.chevron.getVisibility() == View.VISIBLE) {
                if (holder.subSlotList.getVisibility() == View.GONE) {
                    holder.subSlotList.setVisibility(View.VISIBLE);
                    DataCacheManager.getInstance(ctx).storeData("sub_slot_expand_id", mDataList.get(position).getMainSlotId());
                    holder.chevron.setRotation(180.0f);
                } else {
                    holder.subSlotList.setVisibility(View.GONE);
                    DataCacheManager.getInstance(ctx).storeData("sub_slot_expand_id", "");
                    holder.chevron.setRotation(0.0f);
                }
            }
        });

        // Reopen only when the chevron is visible and the cached id equals this slot's id. For
        // example, with cached id X, slot X with status available is expanded, while slot X now on
        // leave returns here.
        if (!(holder.chevron.getVisibility() == View.VISIBLE
                && DataCacheManager.getInstance(ctx).getData("sub_slot_expand_id").equals(mDataList.get(position).getMainSlotId()))) {
            return;
        }

        // Only expands a collapsed grid; storing the same id again leaves the cache unchanged in
        // effect.
        if (holder.subSlotList.getVisibility() == View.GONE) {
            holder.subSlotList.setVisibility(View.VISIBLE);
            DataCacheManager.getInstance(ctx).storeData("sub_slot_expand_id", mDataList.get(position).getMainSlotId());
            holder.chevron.setRotation(180.0f);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public AggregateDoctorDataResponse.MainSlotDetails getItem(int position) {
        return mDataList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView slotStatus;
        TextView full_appointment_note;
        ImageView slotStatusImage;
        TextView slotTime;
        ImageView slotTimeImage;
        TextView slot_name_text, prepaid_text;
        RecyclerView subSlotList;
        ImageView chevron;
        ConstraintLayout parent;

        public ViewHolder(View itemView) {
            super(itemView);

            full_appointment_note = itemView.findViewById(R.id.full_appointment_note);
            slotStatus = itemView.findViewById(R.id.slot_status_text);
            slotStatusImage = itemView.findViewById(R.id.status_symbol);
            slotTime = itemView.findViewById(R.id.slot_time);
            slotTimeImage = itemView.findViewById(R.id.slot_time_image);
            slot_name_text = itemView.findViewById(R.id.slot_name_text);
            subSlotList = itemView.findViewById(R.id.sub_slot_list);
            chevron = itemView.findViewById(R.id.chevron);
            parent = itemView.findViewById(R.id.parent);
            prepaid_text = itemView.findViewById(R.id.prepaid_text);
        }
    }

    private void handleStatusChanges(int position, ViewHolder holder) {

        // A null display name shows "NA"; otherwise the name is upper-cased.
        holder.slotStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName() != null ? mDataList.get(position).getOpdSlotStatusDisplayName().toUpperCase() : "" + "NA");
        // The raw status must be non-null; lower-casing lets the match ignore case.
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
                // For closed, the label is replaced by the display name as given, not upper-cased,
                // and the full-appointment note is shown.
                holder.slotStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName() != null ? mDataList.get(position).getOpdSlotStatusDisplayName() : "" + "NA");
                holder.full_appointment_note.setVisibility(View.VISIBLE);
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
                // Unlike the entity adapter, waitlist keeps the chevron here, so its sub-slots can
                // still be opened.
                holder.chevron.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Swaps the list without notifying; the caller must request a redraw.
     */
    public void updateItem(ArrayList<AggregateDoctorDataResponse.MainSlotDetails> DataList) {
        mDataList = DataList;
    }
}

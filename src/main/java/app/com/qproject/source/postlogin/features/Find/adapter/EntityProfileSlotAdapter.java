/*
 * Renders one row per booking slot, showing its time range, a morning or evening icon, a status
 * label, a fill-progress bar and an action button. onBindViewHolder first calls
 * handleStatusChanges, which sets the status colours, which views are visible and the action
 * button's text. It then stores the row position in the button's tag. The button's click handler
 * reads that text and that tag later to choose which BookingSlotEventListner callback to fire. The
 * slot list is held by reference and can be swapped through changeData, which redraws the rows, or
 * through updateItem, which does not.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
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
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class EntityProfileSlotAdapter extends RecyclerView.Adapter<EntityProfileSlotAdapter.ViewHolder> {

    /**
     * Backing list of slots. It may be null, and getItemCount then reports 0 rows.
     */
    private ArrayList<AggregateEntityDataResponse.SlotDetails> mDataList;
    /**
     * Optional click receiver set through setSlotListner. While it is null, button clicks are
     * ignored.
     */
    private BookingSlotEventListner mListner;
    /**
     * Used to resolve strings, colours and drawables while binding, and by the click handler to
     * compare button text.
     */
    private Context ctx;

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is bound
     * again from the new data.
     */
    public void changeData( ArrayList<AggregateEntityDataResponse.SlotDetails> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ProgressBar slotProgress;
        TextView slotTime, slotStatus, joinWaitingText, joinQueue;
        LinearLayout progressParent, joinWaiting;
        ImageView slotTimeImage, slotStatusImage;

        public ViewHolder(View itemView) {
            super(itemView);
            slotStatus = (TextView) itemView.findViewById(R.id.slot_status_text);
            slotStatusImage = (ImageView) itemView.findViewById(R.id.status_symbol);
            slotProgress = (ProgressBar) itemView.findViewById(R.id.slotprogress);
            slotTime = (TextView) itemView.findViewById(R.id.slot_time);
            progressParent = (LinearLayout) itemView.findViewById(R.id.progress_parent);
            joinWaiting = (LinearLayout) itemView.findViewById(R.id.join_waiting);
            slotTimeImage = (ImageView) itemView.findViewById(R.id.slot_time_image);
            joinWaitingText = (TextView) itemView.findViewById(R.id.join_waiting_text);
            joinQueue = (TextView) itemView.findViewById(R.id.join_queue);
            // One listener per holder, set once. It uses the button's current text, as set by
            // handleStatusChanges, to pick the callback. The "join queue" string fires
            // onJoinQueueClicked and any other text, such as the waiting-list label, fires
            // onJoinWaitingListClicked. The position comes from the tag set in onBindViewHolder.
            joinQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        if (((TextView)v).getText().toString().equalsIgnoreCase(ctx.getString(R.string.joinQueue)))
                            mListner.onJoinQueueClicked((Integer) v.getTag());
                        else
                            mListner.onJoinWaitingListClicked((Integer) v.getTag());
                    }
                }
            });

        }
    }

    public EntityProfileSlotAdapter(Context ctx, ArrayList<AggregateEntityDataResponse.SlotDetails> mDataList) {
        this.mDataList = mDataList;
        this.ctx = ctx;
    }

    @Override
    public EntityProfileSlotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_opd_slot_item, parent, false);
        return new EntityProfileSlotAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntityProfileSlotAdapter.ViewHolder holder, int position) {

        // Runs before the tag and progress are set. It decides the button text that the click
        // listener later compares against.
        handleStatusChanges(position, holder);

        // The click listener reads this Integer tag back as the slot position, so it must be
        // refreshed on every bind of a recycled holder.
        holder.joinQueue.setTag(position);


        // Waitlist and closed slots always show a full bar (100). Every other status uses the
        // fraction of the slot time already allocated.
        if(mDataList.get(position).getOpdSlotStatus().toLowerCase().equalsIgnoreCase("accept_waitlist")||mDataList.get(position).getOpdSlotStatus().toLowerCase().equalsIgnoreCase("closed")){
            holder.slotProgress.setProgress(100);
        }else{
            holder.slotProgress.setProgress(calculateSlotProgress(position));
        }

        // Start and end seconds-from-midnight are turned into strings by concatenation before
        // being formatted.
        holder.slotTime.setText(Utils.getTimeDetails((mDataList.get(position).getOpdStartTimeSecsFromMidnight())+"",
                (mDataList.get(position).getOpdEndTimeSecsFromMidnight())+""));
        // The left side is the second-of-day of today's noon, normally 43200. For example, a slot
        // starting at 50400 (14:00) gets the evening icon. A slot starting at 43200 or earlier
        // gets the sunrise icon.
        if (new DateTime().withTimeAtStartOfDay().plusHours(12).getSecondOfDay() < mDataList.get(position).getOpdStartTimeSecsFromMidnight())
            holder.slotTimeImage.setImageResource(R.drawable.evening);
        else
            holder.slotTimeImage.setImageResource(R.drawable.sunrise);
    }

    /**
     * Sets the upper-cased display name, then styles the row by the lower-cased status code. A
     * code that matches no case changes no colour or visibility, so a recycled holder keeps
     * whatever its previous binding set.
     */
    private void handleStatusChanges(int position,ViewHolder holder){
        holder.slotStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName().toUpperCase());
        switch (mDataList.get(position).getOpdSlotStatus().toLowerCase()){
            case "on_leave":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_on_leave);
                holder.progressParent.setVisibility(View.GONE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.GONE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "filling_fast":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_filling_fast));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_filling_fast);
                holder.progressParent.setVisibility(View.VISIBLE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.VISIBLE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "cancelled":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.progressParent.setVisibility(View.GONE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.GONE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            case "yet_to_open":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_yet_to_open);
                holder.progressParent.setVisibility(View.GONE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.GONE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
            // Unlike the other cases, this one does not reset the button text or background. The
            // button is hidden here anyway.
            case "closed":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.progressParent.setVisibility(View.GONE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.GONE);
                break;

            case "accept_waitlist":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_full));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_full_closed);
                holder.progressParent.setVisibility(View.VISIBLE);
                holder.joinWaiting.setVisibility(View.VISIBLE);
                // Measures the waiting-list label's current text so the gradient can be sized to
                // it.
                Rect bounds_gradient = new Rect();
                TextPaint textPaint = holder.joinWaitingText.getPaint();
                String text = holder.joinWaitingText.getText().toString();
                textPaint.getTextBounds(text, 0, holder.joinWaitingText.getText().length(), bounds_gradient);
                TextPaint paint = holder.joinWaitingText.getPaint();
                // The horizontal gradient runs from x=0 to half the measured text width. CLAMP
                // paints the remaining right half in the end colour. For example, text 200px wide
                // blends over 0 to 100px.
                LinearGradient linearGradient =new LinearGradient(0f, 0f, bounds_gradient.width() /2, 0f,
                        new int[]{ctx.getResources().getColor(R.color.bg_gradient_start), ctx.getResources().getColor(R.color.bg_gradient_end)},
                        new float[]{0f, 1f}, Shader.TileMode.CLAMP);

                paint.setShader(linearGradient);
                holder.joinQueue.setVisibility(View.VISIBLE);
                // This text is what makes the click listener route the press to
                // onJoinWaitingListClicked instead of onJoinQueueClicked.
                holder.joinQueue.setText(ctx.getString(R.string.join_waiting_list));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.rounded_gradient));
                break;

            case "available":
                holder.slotStatus.setTextColor(ctx.getResources().getColor(R.color.status_open));
                holder.slotStatusImage.setBackgroundResource(R.drawable.slot_status_open);
                holder.progressParent.setVisibility(View.VISIBLE);
                holder.joinWaiting.setVisibility(View.GONE);
                holder.joinQueue.setVisibility(View.VISIBLE);
                holder.joinQueue.setText(ctx.getString(R.string.joinQueue));
                holder.joinQueue.setBackground(ctx.getResources().getDrawable(R.drawable.blue_rounded_button));
                break;
        }
    }
    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Returns the percent of the slot time consumed up to the allocated time, capped at 90, or 0
     * when nothing is allocated. Example: start 36000, end 43200 and allocated 39600 give
     * totalTime 7200 and (3600*100)/7200 = 50. An allocated time of 43000 gives 97, which is cut
     * to 90.
     */
    private int calculateSlotProgress(int index) {
        int average = 0;
        int totalTime = mDataList.get(index).getOpdEndTimeSecsFromMidnight() - (mDataList.get(index).getOpdStartTimeSecsFromMidnight());

        if (mDataList.get(index).getOpdTimeAllocatedAsSecsFromMidnight() != 0) {
            average = (((mDataList.get(index).getOpdTimeAllocatedAsSecsFromMidnight()) - mDataList.get(index).getOpdStartTimeSecsFromMidnight()) * 100) / totalTime;
            if (average > 90)
                average = 90;
        }
        return average;
    }

    public AggregateEntityDataResponse.SlotDetails getItem(int pos) {
        return mDataList.get(pos);
    }

    /**
     * Can be called at any time. Holders read the field on each click, so the new listener applies
     * to rows already created.
     */
    public void setSlotListner(BookingSlotEventListner listner) {
        mListner = listner;
    }



    /**
     * Both callbacks receive the adapter position stored in the button's tag, not the slot object.
     * getItem resolves it.
     */
    public interface BookingSlotEventListner {
        void onJoinQueueClicked(int pos);
        void onJoinWaitingListClicked(int pos);
    }

    /**
     * Swaps the list reference without notifying the RecyclerView. Rows keep their old content
     * until something triggers a redraw.
     */
    public void updateItem(ArrayList<AggregateEntityDataResponse.SlotDetails> DataList) {
        mDataList = DataList;
    }
}

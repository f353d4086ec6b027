/*
 * Lays out a doctor's consultation slots as a list of cards, one per slot summary, each showing
 * the slot's name, time range, status and a time-of-day picture. A slot whose main info carries
 * booking requests gets a nested four-column grid of sub-slots from ConsultationSubSlotAdapter. A
 * slot without them shows a single queue card instead. Both paths report a pick through the same
 * SubSlotSelectListener, so the receiver gets one kind of callback either way. Status strings
 * drive both the look of a card and whether a click is passed on, with "CLOSED" and "YET_TO_OPEN"
 * blocking selection.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotSummaryBean;

import java.util.List;

public class ConsultationMainSlotAdapter extends RecyclerView.Adapter<ConsultationMainSlotAdapter.ViewHolder> {

    /**
     * Backing list read by position on every bind and every click; its size is the item count.
     */
    private List<OnlineConsultationSlotSummaryBean> onlineConsultationSlotSummaryBeans;
    private Context context;
    /**
     * Replaced with a new instance on each bind that has booking requests, so it refers only to
     * the most recently bound grid.
     */
    private ConsultationSubSlotAdapter consultationSubSlotAdapter;
    /**
     * Passed unchanged to every sub-slot adapter and also called directly from the queue card, so
     * one callback serves both selection paths.
     */
    private ConsultationSubSlotAdapter.SubSlotSelectListener mListener;

    public ConsultationMainSlotAdapter(Context context, List<OnlineConsultationSlotSummaryBean> onlineConsultationSlotSummaryBeans, ConsultationSubSlotAdapter.SubSlotSelectListener mListener) {
        this.context = context;
        this.onlineConsultationSlotSummaryBeans = onlineConsultationSlotSummaryBeans;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.consultation_booking_main_slot_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Formats the start and end seconds-from-midnight with Utils.getDate and joins the two
        // results with " - ".
        holder.slotTime.setText(Utils.getDate(onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getOpdStartTimeSecsFromMidnight())+" - "+Utils.getDate(onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getOpdEndTimeSecsFromMidnight()));
        holder.slotName.setText(onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getSlotName());
        // Status colours are set before the visibility branch, so the queue card's background is
        // already right when it is shown.
        handleStatus(position, holder);
        setSlotImage(onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getOpdEndTimeSecsFromMidnight(), holder);

        // A null request list and an empty one both fall to the queue-card branch.
        if (onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getOnlineBookingRequests() != null && onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getOnlineBookingRequests().size() > 0){
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.normalConsultationQueue.setVisibility(View.GONE);
            // The sub-slot adapter is handed the slot's ids and status, so its own click check and
            // callback need no link back to this list.
            consultationSubSlotAdapter = new ConsultationSubSlotAdapter(context, onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getOnlineBookingRequests(),
                    mListener, onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getId(),
                    onlineConsultationSlotSummaryBeans.get(position).getSlotSummaryId(),
                    onlineConsultationSlotSummaryBeans.get(position).getOpdSlotStatus(),
                    onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getMainSlotOnlineConsultationId());
            // Four sub-slots per grid row.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            holder.recyclerView.setAdapter(consultationSubSlotAdapter);
        }else {
            holder.normalConsultationQueue.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            // When clicked, the listener reads the slot at the position captured at bind time, not
            // at the holder's current adapter position.
            holder.normalConsultationQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same gate as in the sub-slot grid: only statuses other than "CLOSED" and
                    // "YET_TO_OPEN" reach the listener, and a null status would throw here.
                    if (!onlineConsultationSlotSummaryBeans.get(position).getOpdSlotStatus().equals("CLOSED") && !onlineConsultationSlotSummaryBeans.get(position).getOpdSlotStatus().equals("YET_TO_OPEN")){
                        // There is no sub-slot here, so a new request with only its booking date
                        // set is sent through the same callback a sub-slot pick would use.
                        OnlineConsultationSlotSummaryBean.OnlineBookingRequest onlineBookingRequest = new OnlineConsultationSlotSummaryBean.OnlineBookingRequest();
                        onlineBookingRequest.setBookingSlotDateAsFormattedStringPerIST(onlineConsultationSlotSummaryBeans.get(position).getBookingSlotDatePerUTC());

                        mListener.onSubSlotSelected(onlineBookingRequest, onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getId(),
                                onlineConsultationSlotSummaryBeans.get(position).getSlotSummaryId(),
                                onlineConsultationSlotSummaryBeans.get(position).getMainSlotInfoWithRequest().getMainSlotOnlineConsultationId());
                    }
                }
            });
        }
    }

    /**
     * Maps the slot's status to a label and colours. Holders are recycled, so every case sets both
     * the text colour and the queue card background. "AVAILABLE" and "FILLING_FAST" restore the
     * defaults captured by the ViewHolder. A status matching no case leaves whatever the holder
     * showed before, and a null status throws from the string switch.
     */
    private void handleStatus(int position, ViewHolder holder){
        switch (onlineConsultationSlotSummaryBeans.get(position).getOpdSlotStatus()){
            case "AVAILABLE":
                holder.slotStatus.setText("Available");
                holder.slotStatus.setTextColor(holder.defaultStatusColors);
                holder.normalConsultationQueue.setCardBackgroundColor(holder.defaultQueueCardColor);
                break;
            case "FILLING_FAST":
                holder.slotStatus.setText("Filling fast");
                holder.slotStatus.setTextColor(Color.BLUE);
                holder.normalConsultationQueue.setCardBackgroundColor(holder.defaultQueueCardColor);
                break;
            case "CLOSED":
                holder.slotStatus.setText("Closed");
                holder.slotStatus.setTextColor(Color.RED);
                holder.normalConsultationQueue.setCardBackgroundColor(Color.RED);
                break;
            case "YET_TO_OPEN":
                holder.slotStatus.setText("Yet to open");
                holder.slotStatus.setTextColor(Color.GRAY);
                holder.normalConsultationQueue.setCardBackgroundColor(Color.GRAY);
                break;
        }
    }

    /**
     * Picks the drawable from the whole hour of the end time. An end of 40,000 seconds gives hour
     * 11 and the morning picture, while 50,400 gives hour 14 and the afternoon one. Hours of 6 or
     * less and 17 or more also get the afternoon picture. A null end time throws when unboxed.
     */
    private void setSlotImage(Integer opdEndTimeSecsFromMidnight, ViewHolder holder){
        int opdHours = opdEndTimeSecsFromMidnight/3600;
        if (opdHours > 6 && opdHours < 12){
            holder.slotImage.setBackgroundResource(R.drawable.morning_slot);
        }else if (opdHours >= 12 && opdHours <= 16){
            holder.slotImage.setBackgroundResource(R.drawable.afternoon_slot);
        }else {
            holder.slotImage.setBackgroundResource(R.drawable.afternoon_slot);
        }
    }
    @Override
    public int getItemCount() {
        return onlineConsultationSlotSummaryBeans.size();
    }

    /**
     * Holds the card's views, looked up once per inflated item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView slotImage;
        TextView slotName;
        TextView slotTime;
        TextView slotStatus;
        RecyclerView recyclerView;
        CardView normalConsultationQueue;
        ColorStateList defaultStatusColors;
        ColorStateList defaultQueueCardColor;

        public ViewHolder(View itemView) {
            super(itemView);
            slotImage = itemView.findViewById(R.id.slot_image);
            slotName = itemView.findViewById(R.id.slot_name);
            slotTime = itemView.findViewById(R.id.slot_time);
            slotStatus = itemView.findViewById(R.id.slot_status);
            recyclerView = itemView.findViewById(R.id.rv_consultation_sub_slot_list);
            normalConsultationQueue = itemView.findViewById(R.id.join_normal_consultation_queue);
            // Captures the layout's own text and card colours before any bind changes them.
            // handleStatus uses them to put the defaults back when a recycled holder shows an open
            // slot after a closed or unopened one.
            defaultStatusColors = slotStatus.getTextColors();
            defaultQueueCardColor = normalConsultationQueue.getCardBackgroundColor();
        }
    }
}

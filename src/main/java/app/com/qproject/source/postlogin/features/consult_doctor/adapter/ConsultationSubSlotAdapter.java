/*
 * Fills a grid of sub-slot cells for one consultation slot, each showing a booking request's start
 * time on a 12-hour clock. The parent slot's status, fixed at construction, decides each cell's
 * background. That status, together with the request's filled flag, also decides whether a tap is
 * forwarded. A forwarded tap sends the request along with the parent slot's ids through
 * SubSlotSelectListener.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.OnlineConsultationSlotSummaryBean;

import java.util.List;

public class ConsultationSubSlotAdapter extends RecyclerView.Adapter<ConsultationSubSlotAdapter.ViewHolder> {

    private List<OnlineConsultationSlotSummaryBean.OnlineBookingRequest> onlineBookingRequestList;
    private SubSlotSelectListener mListner;
    private Context context;
    /**
     * These four values come from the parent slot and are the same for every cell; they are only
     * read, for the colour choice and the callback.
     */
    private String mainSlotId;
    private String slotSummaryId;
    private String opdSlotStatus;
    private String consultationId;

    public ConsultationSubSlotAdapter(Context context, List<OnlineConsultationSlotSummaryBean.OnlineBookingRequest> onlineBookingRequestList,
                                      SubSlotSelectListener mListner, String mainSlotId, String slotSummaryId, String opdSlotStatus, String consultationId) {
        this.context = context;
        this.onlineBookingRequestList = onlineBookingRequestList;
        this.mListner = mListner;
        this.mainSlotId = mainSlotId;
        this.slotSummaryId = slotSummaryId;
        this.opdSlotStatus = opdSlotStatus;
        this.consultationId = consultationId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.consultation_subslot_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.subSlotTime.setText(getDate(onlineBookingRequestList.get(position).getStartTime()));
        handleStatus(position, holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored on filled cells and whenever the parent slot is "CLOSED" or
                // "YET_TO_OPEN", which matches the colours set by handleStatus.
                if (!onlineBookingRequestList.get(position).isSlotFilled() && !opdSlotStatus.equals("CLOSED") && !opdSlotStatus.equals("YET_TO_OPEN")){
                    mListner.onSubSlotSelected(onlineBookingRequestList.get(position), mainSlotId, slotSummaryId, consultationId);
                }
            }
        });
    }

    /**
     * For open statuses the colour depends on each request's filled flag. A closed slot shows
     * every cell in the filled colour, and an unopened one shows them in grey. Any other status
     * sets no background, so a recycled holder keeps its earlier one.
     */
    private void handleStatus(int position, ViewHolder holder){
        switch (opdSlotStatus){
            case "AVAILABLE":
            case "FILLING_FAST":
                handleClick(position, holder);
                break;
            case "CLOSED":
                holder.subSlotCard.setBackgroundResource(R.color.ice_blue);
                break;
            case "YET_TO_OPEN":
                holder.subSlotCard.setBackgroundResource(R.color.bg_gray);
                break;
        }
    }

    private void handleClick(int position, ViewHolder holder){
        if (onlineBookingRequestList.get(position).isSlotFilled()){
            holder.subSlotCard.setBackgroundResource(R.color.ice_blue);
        }else {
            holder.subSlotCard.setBackgroundResource(R.color.white);
        }
    }
    @Override
    public int getItemCount() {
        return onlineBookingRequestList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView subSlotTime;
        CardView subSlotCard;

        public ViewHolder(View itemView) {
            super(itemView);
            subSlotCard = itemView.findViewById(R.id.sub_slot_card);
            subSlotTime = itemView.findViewById(R.id.subslot_time);
        }
    }
    // Formats seconds from midnight as "hh:mm AM/PM"
    public String getDate(Integer convertTime){
        // For example, 47,100 seconds gives h 13 and m 5 and returns "01:05 PM", 43,200 gives
        // "12:00 PM", and 0 gives h 0, shown as "12:00 AM". Leftover seconds are dropped, not
        // rounded, and a null input throws when unboxed.
        String aa;
        int h = (convertTime/3600);
        int m = (convertTime%3600)/60;
        if (h > 12){
            h = h - 12;
            aa = "PM";

        }else if (h == 12){
            aa = "PM";
        }else {
            aa = "AM";
            if (h == 0){h = 12;}
        }
        return String.format("%02d:%02d", h, m)+" "+aa;
    }

    /**
     * Callback supplied by whoever creates the adapters. It receives the chosen request plus the
     * main slot id, slot summary id and consultation id, in that order.
     */
    public interface SubSlotSelectListener{
        void onSubSlotSelected(OnlineConsultationSlotSummaryBean.OnlineBookingRequest onlineBookingRequest, String mainSlotId, String slotSummaryId, String consultationId);
    }
}

/*
 * Shows a list of patient notifications, each row giving the doctor name, entity name, sent date
 * and message body, with the body collapsed to one ellipsized line until the row is tapped. The
 * notification list is read from the response bean on every call. A parallel list of Boolean
 * flags, one per notification and indexed by position, records which rows are expanded.
 * onBindViewHolder applies the stored flag whenever a view is bound or recycled, and the row's
 * click listener flips both the view and the flag, so the state survives scrolling.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.AllNotificationResponseBean;

import java.util.ArrayList;
import java.util.Date;

public class NotificationsAdapter extends  RecyclerView.Adapter<NotificationsAdapter.ViewHolder>{

    private Context ctx;
    AllNotificationResponseBean allNotificationResponseBean;

    public NotificationsAdapter(Context ctx, AllNotificationResponseBean allNotificationResponseBean) {
        this.ctx = ctx;
        this.allNotificationResponseBean=allNotificationResponseBean;
        // The flag list is sized once from the notification count and is not resized here, so the
        // notification list must keep that size; a larger position would make expandedList.get
        // throw.
        expandedList=newExpandedList(allNotificationResponseBean.getEmbedded().getNotificationForPatientResourceList().size());
    }

    /**
     * Field initializers run before the constructor body, so this empty list is replaced by the
     * sized one built in the constructor.
     */
    private ArrayList<Boolean> expandedList=new ArrayList<Boolean>();

    /**
     * Returns totalNotificationCount false flags, so every row starts collapsed; a count of zero
     * gives an empty list.
     */
    private ArrayList<Boolean> newExpandedList(int totalNotificationCount){
        ArrayList<Boolean> temp=new ArrayList<Boolean>();
        for(int i=0;i<totalNotificationCount;i++){
            temp.add(false);
        }
        return temp;
    }

    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_item,null);
        return new NotificationsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotificationsAdapter.ViewHolder holder, final int position) {

        holder.textViewDrName.setText(allNotificationResponseBean.getEmbedded().getNotificationForPatientResourceList().get(position).getDoctorName());
        holder.textViewHospitalName.setText(allNotificationResponseBean.getEmbedded().getNotificationForPatientResourceList().get(position).getEntityName());
        holder.textViewDate.setText(getDate(allNotificationResponseBean.getEmbedded().getNotificationForPatientResourceList().get(position).getSentDate()));
        // Concatenating with an empty string turns any body into text, so a null body shows as the
        // word null rather than clearing the view.
        holder.textViewNotificationDescription.setText(""+allNotificationResponseBean.getEmbedded().getNotificationForPatientResourceList().get(position).getMessageBody());
        // Views are recycled, so both branches set the icon, ellipsize and max lines explicitly;
        // otherwise a row could inherit the expanded look of the row the view showed before.
        if(expandedList.get(position)){
            holder.imageViewSlideUpDown.setImageResource(R.drawable.ic_up_arrow);
            holder.textViewNotificationDescription.setEllipsize(null);
            // Removing the ellipsis and raising max lines to Integer.MAX_VALUE lets the body show
            // every line.
            holder.textViewNotificationDescription.setMaxLines(Integer.MAX_VALUE);
        }else {
            holder.imageViewSlideUpDown.setImageResource(R.drawable.ic_down_arrow);
            holder.textViewNotificationDescription.setEllipsize(TextUtils.TruncateAt.END);
            holder.textViewNotificationDescription.setMaxLines(1);
        }

        // The listener captures the position from this bind and toggles the same flag the branches
        // above read, updating the views directly instead of asking the adapter to rebind.
        holder.relativeLayoutNotificatioItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(expandedList.get(position)){
                    holder.imageViewSlideUpDown.setImageResource(R.drawable.ic_down_arrow);
                    holder.textViewNotificationDescription.setEllipsize(TextUtils.TruncateAt.END);
                    holder.textViewNotificationDescription.setMaxLines(1);
                    expandedList.set(position,false);
                }else {
                    holder.imageViewSlideUpDown.setImageResource(R.drawable.ic_up_arrow);
                    holder.textViewNotificationDescription.setEllipsize(null);
                    holder.textViewNotificationDescription.setMaxLines(Integer.MAX_VALUE);
                    expandedList.set(position,true);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView textViewDrName,textViewDate,textViewHospitalName,textViewNotificationDescription;
        public ImageView imageViewSlideUpDown;
        private RelativeLayout relativeLayoutNotificatioItem;
        private CardView cardViewNotification;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewDrName=itemView.findViewById(R.id.tv_dr_name);
            textViewDate=itemView.findViewById(R.id.tv_date);
            textViewHospitalName=itemView.findViewById(R.id.tv_hospitl_name);
            textViewNotificationDescription=itemView.findViewById(R.id.tv_notification_description);
            imageViewSlideUpDown=itemView.findViewById(R.id.im_slide_up_down);
            relativeLayoutNotificatioItem=itemView.findViewById(R.id.rl_notification_item);
            cardViewNotification=itemView.findViewById(R.id.cv_notification);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same bean list whose size was used for expandedList at
        // construction.
        return allNotificationResponseBean.getEmbedded().getNotificationForPatientResourceList().size();
    }

    /**
     * Formats epoch milliseconds as two-digit month, slash, two-digit day, slash, four-digit year,
     * ten characters in all, in the device's default time zone. The Long must be non-null because
     * it is unboxed for the Date constructor.
     */
    public String getDate(Long milliSeconds) {
        String dateFormat = "MM/dd/yyyy";

        return DateFormat.format(dateFormat, new Date(milliSeconds)).toString();
    }

}

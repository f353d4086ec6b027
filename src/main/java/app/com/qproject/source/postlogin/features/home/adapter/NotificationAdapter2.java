/*
 * Shows a paged list of patient notifications, with an optional loading row at the end; tapping a
 * row collapses or expands its message. The notification list passed in is used directly, and a
 * parallel list of Boolean flags tracks which rows are expanded; addItems rebuilds those flags,
 * which resets every row to collapsed. addLoading appends an empty placeholder bean, which
 * getItemViewType maps to the progress layout while isLoaderVisible is set, and removeLoading
 * takes it off again. Tapping an unread row marks its bean read and passes the notification id,
 * the card view and this adapter's category index to the changeNotificationStatus callback.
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
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type for the trailing loading row.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    private Context ctx;
    private List<AllNotificationResponseBean.NotificationForPatientResourceList> notificationList;
    private boolean isLoaderVisible = false;
    AllNotificationResponseBean allNotificationResponseBean;
    /**
     * Holds one flag per notification, indexed by adapter position; a flag is true when that row's
     * description is shown in full.
     */
    private ArrayList<Boolean> expandedList = new ArrayList<>();
    private changeNotificationStatus changeNotificationStatus;
    private static int currentPosition = 0;
    /**
     * Passed back unchanged with each unread click, so the callback learns which category this
     * list belongs to.
     */
    private int notificationCategoryIndex;

    public NotificationAdapter2(Context ctx, AllNotificationResponseBean allNotificationResponseBean, List<AllNotificationResponseBean.NotificationForPatientResourceList> notificationList, NotificationAdapter2.changeNotificationStatus changeNotificationStatus, int notificationCategoryIndex) {
        this.ctx = ctx;
        this.notificationList = notificationList;
        this.allNotificationResponseBean = allNotificationResponseBean;
        // Every row starts collapsed.
        expandedList = newExpandedList(notificationList.size());
        this.changeNotificationStatus = changeNotificationStatus;
        this.notificationCategoryIndex = notificationCategoryIndex;
    }

    /**
     * Builds a list of size false flags, so 3 gives [false, false, false]. It also empties the
     * current expandedList before the caller replaces it.
     */
    private ArrayList<Boolean> newExpandedList(int size) {
        expandedList.clear();
        ArrayList<Boolean> updatedNotificationList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            updatedNotificationList.add(false);
        }
        return updatedNotificationList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_item, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders are never recycled, so each bound row keeps its own click listener and expansion
        // styling.
        holder.setIsRecyclable(false);
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes a loading row, and only while the loader flag is set.
        // With 11 items and the loader on, position 10 is the loading row.
        return isLoaderVisible ? position == notificationList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return notificationList == null ? 0 : notificationList.size();
    }

    public void addItems(List<AllNotificationResponseBean.NotificationForPatientResourceList> appointmentList) {
        notificationList.addAll(appointmentList);
        // Rebuilding the flags after the append keeps expandedList the same length as
        // notificationList, new rows included.
        expandedList = newExpandedList(notificationList.size());
        notifyDataSetChanged();
    }

    public void addLoading() {
        AllNotificationResponseBean allNotificationResponseBean = new AllNotificationResponseBean();
        isLoaderVisible = true;
        // The placeholder is an empty bean created through an outer bean instance, because
        // NotificationForPatientResourceList is an inner class.
        notificationList.add(allNotificationResponseBean.new NotificationForPatientResourceList());
        notifyItemInserted(notificationList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Expects the placeholder from addLoading to be the last element; on an empty list getItem
        // throws.
        int position = notificationList.size() - 1;
        AllNotificationResponseBean.NotificationForPatientResourceList item = getItem(position);
        if (item != null) {
            notificationList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        notificationList.clear();
        // The expansion flags are cleared together with the notifications, so both lists stay the
        // same length.
        expandedList.clear();
        notifyDataSetChanged();
    }

    AllNotificationResponseBean.NotificationForPatientResourceList getItem(int position) {
        return notificationList.get(position);
    }

    public class ViewHolder extends BaseViewHolder {

        CardView cardViewNotification;
        public TextView textViewDrName;
        public TextView textViewDate;
        public TextView textViewNotificationDescription;
        public ImageView imageViewSlideUpDown;
        private RelativeLayout relativeLayoutNotificatioItem;
        public TextView textViewHospitalName;


        public ViewHolder(final View itemView) {
            super(itemView);
            textViewDrName = itemView.findViewById(R.id.tv_dr_name);
            textViewDate = itemView.findViewById(R.id.tv_date);
            textViewHospitalName = itemView.findViewById(R.id.tv_hospitl_name);
            textViewNotificationDescription = itemView.findViewById(R.id.tv_notification_description);
            imageViewSlideUpDown = itemView.findViewById(R.id.im_slide_up_down);
            relativeLayoutNotificatioItem = itemView.findViewById(R.id.rl_notification_item);
            cardViewNotification = itemView.findViewById(R.id.cv_notification);
        }

        @Override
        protected void clear() {

        }

        @Override
        public void onBind(final int position) {
            super.onBind(position);
            final AllNotificationResponseBean.NotificationForPatientResourceList notificaiton = notificationList.get(position);
            textViewDrName.setText(notificaiton.getDoctorName());
            textViewHospitalName.setText(notificaiton.getEntityName());
            // getSentDate must return a non-null value, because getDate unboxes it.
            textViewDate.setText(getDate(notificaiton.getSentDate()));
            // Concatenating with an empty string turns the body into a String, so a null body
            // shows as the text "null".
            textViewNotificationDescription.setText("" + notificaiton.getMessageBody());
            // Unread rows get the unread background; read rows keep the layout's default.
            if (!notificaiton.getRead())
                cardViewNotification.setBackgroundResource(R.color.notification_unread_background);

            relativeLayoutNotificatioItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // toggles between the collapsed and expanded description
                    boolean isExpanded = expandedList.get(position);
                    if (isExpanded) {
                        imageViewSlideUpDown.setImageResource(R.drawable.ic_down_arrow);
                        // The collapsed state shows one line ending in an ellipsis, and the
                        // expanded state removes both the line limit and the ellipsis.
                        textViewNotificationDescription.setEllipsize(TextUtils.TruncateAt.END);
                        textViewNotificationDescription.setMaxLines(1);
                        expandedList.set(position, false);
                    } else {
                        imageViewSlideUpDown.setImageResource(R.drawable.ic_up_arrow);
                        textViewNotificationDescription.setEllipsize(null);
                        textViewNotificationDescription.setMaxLines(Integer.MAX_VALUE);
                        expandedList.set(position, true);
                    }
                    // The read flag is set before the callback runs, so tapping the same row again
                    // does not report it a second time.
                    if(!notificaiton.getRead())
                    {
                        notificaiton.setRead(true);
                        changeNotificationStatus.unReadNotificationClicked(notificaiton.getNotificationForPatientId(), cardViewNotification, notificationCategoryIndex);
                    }

                }
            });
        }
    }

    public class ProgressHolder extends BaseViewHolder {

        /**
         * Holder for the trailing loading row; it binds no notification data.
         */
        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Formats epoch milliseconds as day/month/year in the device's default time zone, so 0 in a
     * UTC zone gives "01/01/1970".
     */
    public String getDate(Long time) {
        String date = DateFormat.format("dd/MM/yyyy", new Date(time)).toString();
        return date;
    }

    /**
     * Receives the id of a notification when it is opened from the unread state, together with its
     * card view and the category index given to the adapter.
     */
    public interface changeNotificationStatus {
        void unReadNotificationClicked(String notificationId, CardView cardViewNotification, int notificationCategoryIndex);
    }
}

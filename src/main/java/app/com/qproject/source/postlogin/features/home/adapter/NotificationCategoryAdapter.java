/*
 * Shows notification categories as rows, each pairing a type name with its unread count. On every
 * bind the adapter reads the list it was given, and it has no click handling and no methods that
 * change the data.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.NotificatonCategoryUnReadCountBean;

import java.util.ArrayList;

public class NotificationCategoryAdapter extends RecyclerView.Adapter<NotificationCategoryAdapter.ViewHolder> {

    private Context ctx;
    private ArrayList<NotificatonCategoryUnReadCountBean> mCategoryList;

    public NotificationCategoryAdapter(Context ctx, ArrayList<NotificatonCategoryUnReadCountBean> categoryList) {
        mCategoryList = categoryList;
        this.ctx = ctx;
    }

    @Override
    public NotificationCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_category_item, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull NotificationCategoryAdapter.ViewHolder holder, int position) {
        holder.textViewCategoryName.setText(mCategoryList.get(position).getNotificationType());
        // The count becomes text through concatenation, so 3 shows "3"; passing the int straight
        // to setText would be read as a string resource id.
        holder.textViewCategoryCount.setText("" + mCategoryList.get(position).getUnreadCount());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, and changes to that list appear only
        // after the caller notifies the adapter.
        return mCategoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewCategoryName;
        public TextView textViewCategoryCount;
        private View viewFooter;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewCategoryName = itemView.findViewById(R.id.tv_category_name);
            textViewCategoryCount = itemView.findViewById(R.id.tv_unread_notification_count);
            viewFooter = itemView.findViewById(R.id.view_category_footter);
        }
    }
}

/*
 * Lists family members by full name with an initial badge and reports which member the user taps.
 * Each bind stores the row's position as a tag on the row container. The click listener, set once
 * per holder, reads that tag back. It then saves the member's patient app user id in
 * DataCacheManager under a fixed key and passes the member to FamilyMemberSelectedListener.
 */
package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.storage.DataCacheManager;

import java.util.ArrayList;

public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.ViewHolder> {

    private ArrayList<MyFamilyListResponseBean> mDataList;
    Context context;
    private FamilyMemberSelectedListener mListener;

    /**
     * The list is kept by reference, so getItem and the click handler read the caller's list
     * directly.
     */
    public PatientAdapter(Context context, FamilyMemberSelectedListener mListener, ArrayList<MyFamilyListResponseBean> dataList) {
        this.context = context;
        this.mListener = mListener;
        this.mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.patient_list_item_row_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The displayed name is the first name, one space, then the last name.
        holder.memberName.setText(getItem(position).getFirstName() + " " + getItem(position).getLastName());
        // The badge background is the drawable that Utils.getInitial returns for the first name.
        holder.initialView.setBackground(Utils.getInitial(getItem(position).getFirstName()));
        // This must be set on every bind, because a reused holder can show a different position
        // and the click handler reads this tag.
        holder.parent.setTag(position);
    }

    public MyFamilyListResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void clear() {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView memberDob;
        public TextView memberName;
        public ImageView initialView;
        public LinearLayout parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.baseContainer);
            memberName = (TextView) itemView.findViewById(R.id.family_member_name);
            memberDob = (TextView) itemView.findViewById(R.id.family_member_dob);
            initialView = itemView.findViewById(R.id.intial_view);
            // The listener is attached once when the holder is created. It finds the current row
            // through the tag, not through a captured position.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) parent.getTag();
                    // The cache key holds the id of the member that was tapped.
                    String id = mDataList.get(position).getPatientAppUserId();
                    // The id is saved before the listener is called, so the cache already holds it
                    // when onMemberSelected runs.
                    DataCacheManager.getInstance(context).storeData("patient app id", id);
                    mListener.onMemberSelected(mDataList.get(position));
                }
            });
        }
    }
    public interface FamilyMemberSelectedListener {
        public void onMemberSelected(MyFamilyListResponseBean organisationResource);
    }
}

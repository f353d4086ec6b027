/*
 * Lists family members for vaccination. Each row shows the name with the first letter of the
 * gender, the date of birth when present, and an initial badge. onBindViewHolder stores the row
 * position as the container's tag. The click listener set up in the ViewHolder reads that tag to
 * pass the matching member bean to FamilyMemberSelectedListener.
 */
package app.com.qproject.source.postlogin.features.vaccination.adapter;

import android.content.Context;
import android.text.format.DateFormat;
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
import java.util.Date;

public class VaccinationPatientAdapter extends RecyclerView.Adapter<VaccinationPatientAdapter.ViewHolder> {

    private FamilyMemberSelectedListener mListener;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    Context context;


    /**
     * The list is held by reference; getItem and the click handler index into it directly.
     */
    public VaccinationPatientAdapter(Context context, FamilyMemberSelectedListener listener, ArrayList<MyFamilyListResponseBean> entityDetailsResourceList) {
        this.context = context;
        this.mListener = listener;
        this.mDataList = entityDetailsResourceList;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parent;
        public TextView memberName, memberDob;
        public ImageView initialView;

        public ViewHolder(View itemView) {
            super(itemView);

            parent = (LinearLayout) itemView.findViewById(R.id.baseContainer);
            memberName = itemView.findViewById(R.id.family_member_name);
            memberDob = itemView.findViewById(R.id.family_member_dob);
            initialView = itemView.findViewById(R.id.intial_view);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer set in onBindViewHolder, so it gives the position the
                    // row was last bound to.
                    int pos = (int) parent.getTag();
                    mListener.onMemberSelected(mDataList.get(pos));
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vaccination_patient_row_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItem(position).getGender() != null) {
            // Shows, for example, "first last , F" when a gender is present, and just the first
            // and last name otherwise.
            holder.memberName.setText(getItem(position).getFirstName() + " " + getItem(position).getLastName() + " , " + getItem(position).getGender().charAt(0));
        } else {
            holder.memberName.setText(getItem(position).getFirstName() + " " + getItem(position).getLastName());
        }
        if (getItem(position).getDateOfBirth() != null) {
            // The date of birth is converted to epoch millis and shown as dd/MM/yyyy; without one,
            // this line is hidden.
            holder.memberDob.setText(getDate(Long.valueOf(mDataList.get(position).getDateOfBirth())));
            holder.memberDob.setVisibility(View.VISIBLE);
        } else {
            holder.memberDob.setVisibility(View.GONE);
        }
        holder.initialView.setBackground(Utils.getInitial(getItem(position).getFirstName()));
        String memberAppId = getItem(position).getPatientAppUserId();
        // Each bind overwrites this cache entry, so it holds the patient app user id of whichever
        // row was bound last, not the row that was tapped.
        DataCacheManager.getInstance(context).storeData("patient app id", memberAppId);
        holder.parent.setTag(position);


    }

    public MyFamilyListResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Formats epoch millis as dd/MM/yyyy in the device's default time zone.
     */
    public static String getDate(Long date) {
        return DateFormat.format("dd/MM/yyyy", new Date(date)).toString();
    }


    public void clear() {
    }

    public interface FamilyMemberSelectedListener {
        void onMemberSelected(MyFamilyListResponseBean item);
    }

}

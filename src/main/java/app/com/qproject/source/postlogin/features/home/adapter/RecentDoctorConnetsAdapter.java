/*
 * Shows recently connected doctors as rows of doctor full name and entity name, and reports taps
 * by position. The click listener is attached once, when a holder is created, while each bind
 * writes the current position into the row's tag. The listener reads that tag and passes it to
 * ItemClickListner, and a caller can map the position back to its entry with getItem.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.HomeLandingRespons;

import java.util.ArrayList;

public class RecentDoctorConnetsAdapter extends  RecyclerView.Adapter<RecentDoctorConnetsAdapter.ViewHolder>{

    private ArrayList<HomeLandingRespons> mDataList;
    private final ItemClickListner mListner;
    private final Context ctx;
    public RecentDoctorConnetsAdapter(Context ctx, ArrayList<HomeLandingRespons> mDataList, ItemClickListner listner ) {
        this.mDataList = mDataList;
        this.ctx = ctx;
        mListner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the item's layout params from XML
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_doctor_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mDocName.setText(mDataList.get(position).getDoctorFullName());
        holder.mClinicName.setText(mDataList.get(position).getEntityName());

        // The listener lives as long as the holder, so the tag must be refreshed on every bind or
        // a recycled row would report the position it showed before.
        holder.parent.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View parent;
        private ImageView mDocImage;
        private TextView mDocName;
        private TextView mClinicName;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            mDocImage = itemView.findViewById(R.id.doc_image);
            mDocName = itemView.findViewById(R.id.doc_name);
            mClinicName = itemView.findViewById(R.id.doc_clinic_name);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the position tag set in onBindViewHolder; with no listener
                    // registered, taps do nothing.
                    int pos = (int)v.getTag();
                    if(mListner != null){
                        mListner.onItemClicked(pos);
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position stored at the last bind of the tapped row.
     */
    public interface ItemClickListner {
        void onItemClicked(int pos);
    }

    /**
     * Indexes the same list the rows show; a position outside zero to size minus one throws
     * IndexOutOfBoundsException.
     */
    public HomeLandingRespons getItem(int position){
        return mDataList.get(position);
    }
}

/*
 * Renders a read-only list of entries from a doctor's profile, with one title and one description
 * per row and no click handling.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;

import java.util.ArrayList;

public class DoctorOtherInfoAdapter extends RecyclerView.Adapter<DoctorOtherInfoAdapter.ViewHolder> {

    /**
     * Held by reference from the caller. Rows read it directly at bind time and getItemCount uses
     * its size, so a null list throws.
     */
    private ArrayList<DoctorProfileDetailResponseBean.OtherInfoList> mDatalist;

    public DoctorOtherInfoAdapter(ArrayList<DoctorProfileDetailResponseBean.OtherInfoList> datalist) {
        this.mDatalist = datalist;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_doctor_other_info, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both texts are overwritten on every bind, so recycled rows never show stale entries.
        holder.tv_tittle.setText(mDatalist.get(position).getTitle());
        holder.tv_description.setText(mDatalist.get(position).getDescription());

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_description;
        private TextView tv_tittle;


        /**
         * The views are looked up once per holder and kept in fields, so binding does not repeat
         * findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_tittle = itemView.findViewById(R.id.tv_tittle);

        }


    }

    public interface OPDSelectListner {
        public void onOpdSelected(int position);
    }


}

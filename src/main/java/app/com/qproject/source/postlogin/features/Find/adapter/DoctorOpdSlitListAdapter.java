/*
 * Shows a doctor's OPD booking queues as a row of text items with one highlighted as selected, and
 * reports taps by position to an OPDSelectListner. Selection lives in each queue bean's selected
 * flag inside the caller's own list, so the caller shares that state. A tap only reports the
 * position. The highlight moves when the caller calls setItemSelected, which rewrites the flags
 * and redraws, and getItemSelected reads the flags back.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;

import java.util.ArrayList;

public class DoctorOpdSlitListAdapter extends RecyclerView.Adapter<DoctorOpdSlitListAdapter.ViewHolder> {

    private ArrayList<AggregateDoctorDataResponse.BookingQueueInfoList> mDatalist;
    private OPDSelectListner mListner;
    private Context ctx;

    public DoctorOpdSlitListAdapter(Context ctx, ArrayList<AggregateDoctorDataResponse.BookingQueueInfoList> datalist, OPDSelectListner listner) {
        this.mDatalist = datalist;
        mListner = listner;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rounded_text_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mDataText.setText(mDatalist.get(position).getName());
        holder.mParent.setTag(position);
        // Selected rows get the selection colour and a visible bar. Every other row has both
        // reset, so a recycled row never keeps an old highlight.
        if (mDatalist.get(position).isSelected()) {
            holder.mDataText.setTextColor(ctx.getResources().getColor(R.color.tittle_select_indigo));
            holder.selected_bar.setVisibility(View.VISIBLE);
        } else {
            holder.mDataText.setTextColor(ctx.getResources().getColor(R.color.font_indigo_56));
            holder.selected_bar.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mParent;
        private TextView mDataText;
        private View selected_bar;


        public ViewHolder(View itemView) {
            super(itemView);
            selected_bar = itemView.findViewById(R.id.selected_bar);
            mParent = itemView.findViewById(R.id.list_item_parent);
            mDataText = itemView.findViewById(R.id.list_item_text);
            // Reports the position tag set in onBindViewHolder. It does not mark the row as
            // selected itself.
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null)
                        mListner.onOpdQueueSelected((Integer) v.getTag());
                }
            });
        }


    }

    public interface OPDSelectListner {
        public void onOpdQueueSelected(int position);
    }

    public void setItemSelected(int position) {
        // Leaves exactly one flag set, at the given position. A position outside 0 to size-1
        // clears every flag.
        for (int i = 0; i < mDatalist.size(); i++)
            if (position == i)
                mDatalist.get(i).setSelected(true);
            else
                mDatalist.get(i).setSelected(false);
        notifyDataSetChanged();
    }

    /**
     * Returns the first flagged queue. With no flag set it falls back to the first item, for
     * example flags false,false give item 0, and it returns null only for an empty list.
     */
    public AggregateDoctorDataResponse.BookingQueueInfoList getItemSelected() {
        for (int i = 0; i < mDatalist.size(); i++)
            if (mDatalist.get(i).isSelected())
                return mDatalist.get(i);

        return mDatalist.size() > 0 ? mDatalist.get(0) : null;
    }

    public AggregateDoctorDataResponse.BookingQueueInfoList getItem(int position) {
        return mDatalist.get(position);

    }


}

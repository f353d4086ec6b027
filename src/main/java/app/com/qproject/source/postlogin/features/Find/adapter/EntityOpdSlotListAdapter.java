/*
 * Renders booking-queue entries as rounded text chips, with one entry marked selected. The
 * selection lives in each item's selected flag: onBindViewHolder reads it to pick a filled or
 * bordered style, and setItemSelected rewrites every flag and redraws. A chip click only passes
 * its row position to the listener's onOpdSelected. The highlight therefore changes only when
 * setItemSelected is called.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateEntityDataResponse;

import java.util.ArrayList;

public class EntityOpdSlotListAdapter extends RecyclerView.Adapter<EntityOpdSlotListAdapter.ViewHolder> {

    private ArrayList<AggregateEntityDataResponse.BookingQueueInfoList> mDatalist;
    private OPDSelectListner mListner;
    private Context ctx;

    public EntityOpdSlotListAdapter(Context context, ArrayList<AggregateEntityDataResponse.BookingQueueInfoList> data, OPDSelectListner listner) {
        mDatalist = data;
        mListner = listner;
        ctx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rounded_text_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mDataText.setText(mDatalist.get(position).getName());
        // The click handler reports this position tag. It is refreshed on each bind because
        // holders move between rows.
        holder.mParent.setTag(position);
        // Selected chips get a white fill with gradient-start text, and others get a white border
        // with white text. Both branches set both properties, so a recycled chip never keeps the
        // previous style.
        if (mDatalist.get(position).isSelected()) {
            holder.mParent.setBackground(ctx.getResources().getDrawable(R.drawable.rounded_white_filled));
            holder.mDataText.setTextColor(ctx.getResources().getColor(R.color.bg_gradient_start));
        } else {
            holder.mParent.setBackground(ctx.getResources().getDrawable(R.drawable.view_white_border));
            holder.mDataText.setTextColor(ctx.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mParent;
        private TextView mDataText;

        public ViewHolder(View itemView) {
            super(itemView);
            mParent = itemView.findViewById(R.id.list_item_parent);
            mDataText = itemView.findViewById(R.id.list_item_text);
            // Attached once per holder. The tag read at click time gives the position of the
            // current binding, and a null listener ignores the click.
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        mListner.onOpdSelected((int) v.getTag());
                    }
                }
            });

        }
    }

    /**
     * Marks only the given position as selected and clears every other flag; a position outside 0
     * to size minus 1 clears them all. For example, with three items, setItemSelected(1) leaves
     * the flags false, true, false. It then redraws every row.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < mDatalist.size(); i++) {
            if (position == i) {
                mDatalist.get(i).setSelected(true);
            } else {
                mDatalist.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public AggregateEntityDataResponse.BookingQueueInfoList getItem(int position) {
        return mDatalist.get(position);
    }

    public interface OPDSelectListner {
        void onOpdSelected(int position);
    }

}

/*
 * Shows weight readings in a RecyclerView and can add a loading row at the end while more pages
 * are fetched. The caller's list is changed in place by addItems, addLoading, removeLoading and
 * clear, and each follows its change with a notify call. A flag set by addLoading makes the last
 * position use the loading layout until removeLoading removes the blank entry. Each reading row
 * shows its date and weight and passes edit or delete taps to OnItemSelectedListner with its
 * position.
 */
package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.health_tracker.bean.WeightRecordListBean;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

public class WeightRecordsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * True only between addLoading and removeLoading. During that time the last list entry is a
     * placeholder record.
     */
    private boolean isLoaderVisible = false;
    private Context context;
    private View mParentView;
    private OnItemSelectedListner mListner;
    private List<WeightRecordListBean.WeightTrackerResourceList> weightTrackerResourceListList;
    public WeightRecordsAdapter(Context context, OnItemSelectedListner mListner, List<WeightRecordListBean.WeightTrackerResourceList> weightTrackerResourceListList) {
        this.context = context;
        this.mListner = mListner;
        this.weightTrackerResourceListList = weightTrackerResourceListList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: with 5 weights and the loader shown, the size is 6, so position 5 uses
        // item_loading and the others use weight_record_list_item_layout.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_record_list_item_layout, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }
    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Only the final index is the spinner, matching where addLoading appends its blank
            // record.
            return position == weightTrackerResourceListList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    /**
     * Appends the new records to the caller's list and redraws the whole list.
     */
    public void addItems(List<WeightRecordListBean.WeightTrackerResourceList> weightTrackerResourceLists) {
        this.weightTrackerResourceListList.addAll(weightTrackerResourceLists);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // A blank record takes the spinner's slot so positions and getItemCount include it. Only
        // the new last row is reported as inserted.
        weightTrackerResourceListList.add(new WeightRecordListBean.WeightTrackerResourceList());
        notifyItemInserted(weightTrackerResourceListList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes the entry at the last index, the slot addLoading filled.
        int position = weightTrackerResourceListList.size() - 1;
        WeightRecordListBean.WeightTrackerResourceList item = getItem(position);
        if (item != null) {
            weightTrackerResourceListList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Gives a two-digit day, a two-digit month and a four-digit year, separated by hyphens.
     */
    public String getDate(Long dateValue){
        return DateFormat.format("dd-MM-yyyy", new Date(dateValue)).toString();
    }

    /**
     * Gives a twelve-hour time with an AM or PM marker.
     */
    public String getTime(Long timeValue){
        return DateFormat.format("hh:mm aa", new Date(timeValue)).toString();
    }

    public void clear() {
        weightTrackerResourceListList.clear();
        notifyDataSetChanged();
    }

    /**
     * Reads straight from the list, so an out-of-range position throws.
     */
    public WeightRecordListBean.WeightTrackerResourceList getItem(int position) {
        return weightTrackerResourceListList.get(position);
    }

    public class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @Override
        protected void clear() {

        }
    }

        public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.weight_record_date)
        TextView weightRecordDate;
        @BindView(R.id.weight)
        TextView weight;
        @BindView(R.id.edit_record)
        ImageView editRecord;
        @BindView(R.id.delete_record)
        ImageView deleteRecord;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Looks up the record again on every bind, so a reused holder shows the current
            // position's data.
            WeightRecordListBean.WeightTrackerResourceList weightTrackerResourceList = weightTrackerResourceListList.get(position);
            weightRecordDate.setText(getDate(weightTrackerResourceList.getReadingDate()));
            // The weight is shown as its text form followed by a space and KG.
            weight.setText(weightTrackerResourceList.getWeightInKg()+" KG");
            editRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time.
                    mListner.editRecord(position);
                }
            });
            deleteRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListner.deleteRecord(position);
                }
            });
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Includes the placeholder row while the loader is visible.
     */
    @Override
    public int getItemCount() {
        return weightTrackerResourceListList.size();
    }
    /**
     * Each callback gets the tapped row's adapter position, which getItem turns into the record.
     */
    public interface OnItemSelectedListner {
        public void editRecord(int position);
        public void deleteRecord(int position);
    }
}

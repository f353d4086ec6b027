/*
 * Shows kidney-function readings in a RecyclerView, with an optional loading row at the end for
 * paging. The adapter keeps the caller's list by reference and changes it in place through
 * addItems, addLoading, removeLoading and clear, and each of these ends with a notify call so the
 * view refreshes. addLoading adds a blank record and sets a flag, so getItemViewType gives the
 * last position the loading type. removeLoading clears the flag and drops that last entry. Each
 * normal row looks up its record by position, formats the date, and passes edit and delete taps to
 * OnItemSelectedListner with that position.
 */
package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.health_tracker.bean.KidneyFunctionListBean;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

public class KidneyFunctionRecordsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them to pick a
     * layout.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * True from addLoading until removeLoading. While it is set, the last list entry is a blank
     * placeholder and not a real reading.
     */
    private boolean isLoaderVisible = false;
    private Context context;
    private View mParentView;
    private KidneyFunctionRecordsAdapter.OnItemSelectedListner mListner;
    private List<KidneyFunctionListBean.KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceLists;
    public KidneyFunctionRecordsAdapter(Context context, KidneyFunctionRecordsAdapter.OnItemSelectedListner mListner, List<KidneyFunctionListBean.KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceLists) {
        this.context = context;
        this.mListner = mListner;
        this.kidneyFunctionTrackerResourceLists = kidneyFunctionTrackerResourceLists;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: 3 readings plus the loader give a list of size 4, so position 3 inflates
        // item_loading and positions 0 to 2 inflate the reading row.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new KidneyFunctionRecordsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kidney_function_list_item_layout, parent, false));
            case VIEW_TYPE_LOADING:
                return new KidneyFunctionRecordsAdapter.ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder fills itself through its own onBind. ProgressHolder has no onBind of its
        // own, so only the base class version runs for it.
        holder.onBind(position);
    }
    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Only the last index counts as the loader, because addLoading always appends the
            // placeholder at the end.
            return position == kidneyFunctionTrackerResourceLists.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }
    @Override
    public int getItemCount() {
        // While the loader is shown, this count includes the placeholder row.
        return kidneyFunctionTrackerResourceLists.size();
    }
    public void addItems(List<KidneyFunctionListBean.KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceLists) {
        // Adds the new records to the list given to the constructor, so that caller-owned list
        // grows as well.
        this.kidneyFunctionTrackerResourceLists.addAll(kidneyFunctionTrackerResourceLists);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The blank record takes up the last slot, so item count and positions include the spinner
        // row. notifyItemInserted at size minus 1 updates only that row.
        kidneyFunctionTrackerResourceLists.add(new KidneyFunctionListBean.KidneyFunctionTrackerResourceList());
        notifyItemInserted(kidneyFunctionTrackerResourceLists.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Treats the last index as the loader's position, because that is where addLoading put it.
        int position = kidneyFunctionTrackerResourceLists.size() - 1;
        KidneyFunctionListBean.KidneyFunctionTrackerResourceList item = getItem(position);
        if (item != null) {
            kidneyFunctionTrackerResourceLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Turns a millisecond timestamp into a two-digit day, a two-digit month and a four-digit year,
     * joined by hyphens.
     */
    public String getDate(Long dateValue){
        return DateFormat.format("dd-MM-yyyy", new Date(dateValue)).toString();
    }

    /**
     * Formats on a twelve-hour clock with minutes and an AM or PM marker.
     */
    public String getTime(Long timeValue){
        return DateFormat.format("hh:mm aa", new Date(timeValue)).toString();
    }

    public void clear() {
        kidneyFunctionTrackerResourceLists.clear();
        notifyDataSetChanged();
    }

    /**
     * There is no bounds check, so an index outside the list throws from List.get.
     */
    public KidneyFunctionListBean.KidneyFunctionTrackerResourceList getItem(int position) {
        return kidneyFunctionTrackerResourceLists.get(position);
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
        @BindView(R.id.kf_record_date)
        TextView kf_record_date;
        @BindView(R.id.serum_creatinine)
        TextView serum_creatinine;
        @BindView(R.id.blood_urea_nitrogen)
        TextView blood_urea_nitrogen;
        @BindView(R.id.egfr)
        TextView egfr;
        @BindView(R.id.edit_record)
        ImageView editRecord;
        @BindView(R.id.delete_record)
        ImageView deleteRecord;
        @BindView(R.id.egfr_unit)
        TextView egfr_unit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Keeps the row's position on its root view as a tag.
            itemView.setTag(position);
            KidneyFunctionListBean.KidneyFunctionTrackerResourceList KidneyFunctionTrackerResourceList = kidneyFunctionTrackerResourceLists.get(position);
            kf_record_date.setText(getDate(KidneyFunctionTrackerResourceList.getReadingDate()));
            // Adding an empty string turns each reading into text for setText.
            serum_creatinine.setText(KidneyFunctionTrackerResourceList.getSerumCreatinineReading()+"");
            blood_urea_nitrogen.setText(KidneyFunctionTrackerResourceList.getBloodUreaNitrogenReading()+"");
            egfr.setText(KidneyFunctionTrackerResourceList.getEgfrreading()+"");
            // Html.fromHtml makes the 2 in the unit label a superscript.
            egfr_unit.setText(Html.fromHtml("ml/min/1.73m<sup>2</sup>"));
            editRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when this row was last bound.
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
     * Both callbacks get the adapter position of the tapped row, and the caller can pass it to
     * getItem to get the record.
     */
    public interface OnItemSelectedListner {
        public void editRecord(int position);
        public void deleteRecord(int position);
    }
}

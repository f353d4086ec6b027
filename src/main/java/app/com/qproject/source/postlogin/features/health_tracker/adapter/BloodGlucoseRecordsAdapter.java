/*
 * Shows a paged list of blood glucose readings in a RecyclerView, with a loading row at the end
 * while more pages are fetched. The adapter keeps the caller's list and changes it in place:
 * addItems appends a page, addLoading appends an empty placeholder record and sets
 * isLoaderVisible, and removeLoading takes the last entry back out and clears the flag.
 * getItemViewType uses that flag and the list size to give the loading layout to the last
 * position. Each row's onBind reads its record straight from the shared list. Edit and delete taps
 * are passed to the OnItemSelectedListner along with the row's position.
 */
package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodGlucoseRecordListBean;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

public class BloodGlucoseRecordsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder;
     * the loading code applies only to the last position, and only while the loader flag is set.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * This is the list given to the constructor, not a copy, so every add, remove and clear here
     * also changes the caller's list. The loading placeholder is stored in it as well, so
     * getItemCount counts it.
     */
    private List<BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceListList;

    private boolean isLoaderVisible = false;
    private Context context;
    private OnItemSelectedListner mListner;
    private View mParentView;

    public BloodGlucoseRecordsAdapter(Context context, OnItemSelectedListner listner, List<BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceList) {
        this.context = context;
        mListner = listner;
        bloodGlucoseTrackerResourceListList = bloodGlucoseTrackerResourceList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only produces the two codes handled here, so this adapter never reaches
        // the default branch.
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.blood_glucose_list_item_layout, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Binding is handed to the holder, so one call serves both record rows and the loading
        // row.
        holder.onBind(position);

    }

    @Override
    public int getItemViewType(int position) {
        // Example: three records plus the placeholder give a size of 4, so position 3 is the
        // loading row and positions 0 to 2 are normal rows.
        if (isLoaderVisible) {
            return position == bloodGlucoseTrackerResourceListList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return bloodGlucoseTrackerResourceListList.size();
    }

    public void addItems(List<BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceList) {
        // New records go after any existing rows, and the whole list is refreshed instead of
        // reporting only the inserted range.
        bloodGlucoseTrackerResourceListList.addAll(bloodGlucoseTrackerResourceList);
        notifyDataSetChanged();
    }

    public void addLoading() {
        // The flag is set before the insert is reported, so when the RecyclerView asks for the
        // type of the new last position it already gets the loading code.
        isLoaderVisible = true;
        bloodGlucoseTrackerResourceListList.add(new BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList());
        notifyItemInserted(bloodGlucoseTrackerResourceListList.size() - 1);
    }

    public void removeLoading() {
        // The flag is cleared first, so the row that is now last is treated as a normal record
        // again.
        isLoaderVisible = false;
        int position = bloodGlucoseTrackerResourceListList.size() - 1;
        BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList item = getItem(position);
        if (item != null) {
            bloodGlucoseTrackerResourceListList.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Formats epoch milliseconds, in the device's default time zone, as a two-digit day, a
     * two-digit month and a four-digit year separated by hyphens. The Long is unboxed, so it must
     * not be null.
     */
    public String getDate(Long date) {
        return DateFormat.format("dd-MM-yyyy", new Date(date)).toString();

    }

    /**
     * Formats the same milliseconds as 12-hour clock time with an AM/PM marker, so a reading at
     * 14:05 shows as "02:05 PM" in an English locale.
     */
    public String getTime(Long date) {
        return DateFormat.format("hh:mm aa", new Date(date)).toString();

    }

    /**
     * Empties the shared list, including any placeholder, but leaves isLoaderVisible as it was.
     */
    public void clear() {
        bloodGlucoseTrackerResourceListList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.blood_glucose_record_date)
        TextView blood_glucose_date;
        @BindView(R.id.blood_glucose_record_time)
        TextView blood_glucose_record_time;
        @BindView(R.id.blood_glucose_record_reading)
        TextView blood_glucose_record_reading;
        @BindView(R.id.blood_glucose_record_image)
        ImageView blood_glucose_record_image;
        @BindView(R.id.edit_record)
        ImageView editRecord;
        @BindView(R.id.delete_record)
        ImageView deleteRecord;
        @BindView(R.id.blood_glucose_record_text)
        TextView blood_glucose_record_text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBind(int position) {
            super.onBind(position);

            // The bound position is stored on the row view so it can be read back from the view
            // itself.
            itemView.setTag(position);

            BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList bloodGlucoseTrackerRecordList = bloodGlucoseTrackerResourceListList.get(position);

            blood_glucose_date.setText(getDate(bloodGlucoseTrackerRecordList.getReadingDate()));
            blood_glucose_record_time.setText(getTime(bloodGlucoseTrackerRecordList.getReadingDate()));
            // For example, a reading of 110 shows as "110 mg/dl".
            blood_glucose_record_reading.setText(bloodGlucoseTrackerRecordList.getBloodGlucoseReading() + " mg/dl");


            // Maps the reading-taken-when code to a label and an icon. Only these exact upper-case
            // strings match; any other value leaves the label and icon from whatever this recycled
            // view showed before. A null value makes the string switch throw.
            switch (bloodGlucoseTrackerRecordList.getBloodGlucoseReadingTakenWhen()) {
                case "NONE":
                    // For NONE the icon is hidden and only the text label is shown.
                    blood_glucose_record_image.setVisibility(View.GONE);
                    blood_glucose_record_text.setText("None");
                    break;
                case "FASTING":
                    blood_glucose_record_text.setText("Fasting");
                    blood_glucose_record_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_fasting));
                    break;
                case "RANDOM":
                    blood_glucose_record_text.setText("Random");
                    blood_glucose_record_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_random));
                    break;
                case "BEFORE BREAKFAST":
                    blood_glucose_record_text.setText("Before Breakfast");
                    blood_glucose_record_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_before_breakfast));
                    break;
                case "BEFORE LUNCH":
                    blood_glucose_record_text.setText("Before Lunch");
                    blood_glucose_record_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_before_lunch));
                    break;
                case "AFTER LUNCH":
                    blood_glucose_record_text.setText("After Lunch");
                    blood_glucose_record_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_after_lunch));
                    break;
                case "BEFORE DINNER":
                    blood_glucose_record_text.setText("Before Dinner");
                    blood_glucose_record_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_before_dinner));
                    break;
                case "AFTER DINNER":
                    blood_glucose_record_text.setText("After Dinner");
                    blood_glucose_record_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_after_dinner));
                    break;
            }


            // A new listener is set on every bind, replacing the one from the view's previous
            // record, and it reports the position this bind received. Edits go through
            // editBpRecord, the name the listener interface uses.
            editRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListner.editBpRecord(position);
                }
            });

            deleteRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListner.deleteRecord(position);
                }
            });

        }

        /**
         * This override is empty, so nothing is reset when the row is cleared.
         */
        @Override
        protected void clear() {

        }
    }

    /**
     * Holder for the loading row. It carries no record data, and binding it runs only
     * BaseViewHolder's onBind.
     */
    public class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Returns the entry at the given position; while loading, the last position holds the empty
     * placeholder.
     */
    public BloodGlucoseRecordListBean.BloodGlucoseTrackerResourceList getItem(int position) {
        return bloodGlucoseTrackerResourceListList.get(position);
    }

    /**
     * Callbacks that the list owner implements to act on a row's edit and delete icons. Both
     * receive the position the row was last bound with.
     */
    public interface OnItemSelectedListner {

        void editBpRecord(int position);

        void deleteRecord(int position);
    }
}

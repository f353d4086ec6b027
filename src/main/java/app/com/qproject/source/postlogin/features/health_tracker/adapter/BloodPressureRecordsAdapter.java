/*
 * Shows a paged list of blood pressure readings in a RecyclerView, using the same loading-row
 * scheme as the glucose list. The caller's list is kept and changed in place: addItems appends a
 * page, addLoading appends an empty placeholder and sets isLoaderVisible, and removeLoading takes
 * the last entry back out. getItemViewType gives the loading type only to the last position, and
 * only while that flag is set. Each row's onBind reads its record from the same list and passes
 * edit and delete taps to the OnItemSelectedListner with the row's position.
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
import app.com.qproject.source.postlogin.features.health_tracker.bean.BloodPressureRecordListBean;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

public class BloodPressureRecordsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Holds the caller's list by reference, so changes made here change it too. It also holds the
     * loading placeholder, which getItemCount includes.
     */
    private List<BloodPressureRecordListBean.BloodPressureTrackerResourceList> bloodPressureTrackerResourceListList;

    private boolean isLoaderVisible = false;
    private Context context;
    private OnItemSelectedListner mListner;
    private View mParentView;

    public BloodPressureRecordsAdapter(Context context, OnItemSelectedListner listner, List<BloodPressureRecordListBean.BloodPressureTrackerResourceList> bloodPressureTrackerResourceList) {
        this.context = context;
        mListner = listner;
        bloodPressureTrackerResourceListList = bloodPressureTrackerResourceList;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two codes returned by getItemViewType arrive here, so the default branch is not
        // reached.
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case VIEW_TYPE_NORMAL:
                return new BloodPressureRecordsAdapter.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.bp_record_list_item_layout, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);

    }

    @Override
    public int getItemViewType(int position) {
        // Example: with the loader shown and five entries, position 4 is the loading row and
        // positions 0 to 3 are records.
        if (isLoaderVisible) {
            return position == bloodPressureTrackerResourceListList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return bloodPressureTrackerResourceListList.size();
    }

    public void addItems(List<BloodPressureRecordListBean.BloodPressureTrackerResourceList> bloodPressureTrackerResourceList) {
        // Appends after the existing rows and refreshes the whole list.
        bloodPressureTrackerResourceListList.addAll(bloodPressureTrackerResourceList);
        notifyDataSetChanged();
    }

    public void addLoading() {
        // The flag is set before the insert is reported, so the new last position is typed as the
        // loading row.
        isLoaderVisible = true;
        bloodPressureTrackerResourceListList.add(new BloodPressureRecordListBean.BloodPressureTrackerResourceList());
        notifyItemInserted(bloodPressureTrackerResourceListList.size() - 1);
    }

    public void removeLoading() {
        // The flag is cleared first, so the row that is now last binds as a record again.
        isLoaderVisible = false;
        int position = bloodPressureTrackerResourceListList.size() - 1;
        BloodPressureRecordListBean.BloodPressureTrackerResourceList item = getItem(position);
        if (item != null) {
            bloodPressureTrackerResourceListList.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Formats epoch milliseconds, in the device's default time zone, as a two-digit day, a
     * two-digit month and a four-digit year joined by hyphens. The Long is unboxed and must not be
     * null.
     */
    public String getDate(Long date) {
        return DateFormat.format("dd-MM-yyyy", new Date(date)).toString();

    }

    public String getTime(Long date) {
        // Formats the same milliseconds as 12-hour time with an AM/PM marker, so 21:30 shows as
        // "09:30 PM" in an English locale.
        return DateFormat.format("hh:mm aa", new Date(date)).toString();

    }

    /**
     * Also removes any placeholder, but leaves isLoaderVisible unchanged.
     */
    public void clear() {
        bloodPressureTrackerResourceListList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.bp_record_date)
        TextView bp_record_date;
        @BindView(R.id.bp_record_time)
        TextView bp_record_time;
        @BindView(R.id.bp_record_reading)
        TextView bp_record_reading;
        @BindView(R.id.pulse)
        TextView pulse;
        @BindView(R.id.edit_record)
        ImageView editRecord;
        @BindView(R.id.delete_record)
        ImageView deleteRecord;
        @BindView(R.id.medication_type)
        TextView medicationType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBind(int position) {
            super.onBind(position);

            itemView.setTag(position);

            BloodPressureRecordListBean.BloodPressureTrackerResourceList bloodPressureTrackerRecordList = bloodPressureTrackerResourceListList.get(position);
            // Shows systolic over diastolic; for example, 120 and 80 show as "120/80".
            bp_record_reading.setText(bloodPressureTrackerRecordList.getSystolicReading() + "/" + bloodPressureTrackerRecordList.getDiastolicReading());
            // Concatenating with an empty string turns the pulse into text, so a numeric value is
            // displayed instead of being passed to the setText overload that takes a resource id.
            pulse.setText(bloodPressureTrackerRecordList.getPulseReading() + "");
            bp_record_date.setText(getDate(bloodPressureTrackerRecordList.getReadingDate()));
            bp_record_time.setText(getTime(bloodPressureTrackerRecordList.getReadingDate()));
            // The medication-type view shows the record's comments field.
            medicationType.setText(bloodPressureTrackerRecordList.getComments());

            // Both listeners are replaced on every bind and report the position this bind
            // received.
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

        @Override
        protected void clear() {

        }
    }

    /**
     * Holder for the loading row. It binds no record data; binding it runs only BaseViewHolder's
     * onBind.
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
     * While loading, the last position returns the empty placeholder instead of a record.
     */
    public BloodPressureRecordListBean.BloodPressureTrackerResourceList getItem(int position) {
        return bloodPressureTrackerResourceListList.get(position);
    }

    /**
     * Implemented by the list owner; both callbacks receive the position the row was last bound
     * with.
     */
    public interface OnItemSelectedListner {

        void editBpRecord(int position);

        void deleteRecord(int position);
    }
}

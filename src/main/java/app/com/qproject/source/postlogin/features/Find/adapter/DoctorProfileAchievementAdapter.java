package app.com.qproject.source.postlogin.features.Find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows plain achievement strings, reusing the accolade row layout with a fixed achievements icon.
 */
public class DoctorProfileAchievementAdapter extends RecyclerView.Adapter<DoctorProfileAchievementAdapter.ViewHolder> {
    private ArrayList<String> mDataList;

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataList list of strings containing the data to populate views to be used
     *                 by RecyclerView.
     */
    public DoctorProfileAchievementAdapter(ArrayList<String> dataList) {
        mDataList = dataList;
    }
    /**
     * Copies the array into a new ArrayList so the list can change size; a null array would throw
     * here.
     */
    public DoctorProfileAchievementAdapter(String [] dataList) {
        mDataList = new ArrayList<>(Arrays.asList(dataList));
    }
    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAccoladesImage;
        private TextView mAccoladestext;

        public ViewHolder(View itemView) {
            super(itemView);
            mAccoladesImage = itemView.findViewById(R.id.accolade_image);
            mAccoladestext = itemView.findViewById(R.id.accolade_text);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DoctorProfileAchievementAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.doctor_detail_profile_accolade_item, viewGroup, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.mAccoladestext.setText(mDataList.get(position));
        viewHolder.mAccoladesImage.setImageResource(R.drawable.achievements);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list from the first constructor is treated as empty.
        return mDataList != null? mDataList.size() : 0;
    }

}

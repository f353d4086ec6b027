package app.com.qproject.source.postlogin.features.Find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;

import java.util.ArrayList;

/**
 * Shows each accolade's notes with an icon picked from its accolade type; the list is held by
 * reference, not copied.
 */
public class DoctorProfileAccoladesAdapter extends RecyclerView.Adapter<DoctorProfileAccoladesAdapter.ViewHolder> {
    private ArrayList<DoctorProfileDetailResponseBean.AccolaladeDetails> mDataList;

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataList list of accolade details to populate views to be used
     *                 by RecyclerView.
     */
    public DoctorProfileAccoladesAdapter(ArrayList<DoctorProfileDetailResponseBean.AccolaladeDetails> dataList) {
        mDataList = dataList;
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
    public DoctorProfileAccoladesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.doctor_detail_profile_accolade_item, viewGroup, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Assumes a non-null list here; getItemCount reports zero for a null list, so no bind
        // happens then.
        viewHolder.mAccoladestext.setText(mDataList.get(position).getNotes());

        // The type is lower-cased before matching, so "Certificate" and "CERTIFICATE" both pick
        // the diploma icon; a null type would throw here.
        switch (mDataList.get(position).getAccoladeType().toLowerCase()) {
            case "certificate":
                viewHolder.mAccoladesImage.setImageResource(R.drawable.graduate_diploma);
                break;
            case "medal":
                viewHolder.mAccoladesImage.setImageResource(R.drawable.accolades);
                break;
            // Any unknown type falls back to the same icon as "medal", so every row gets an image
            // set and a recycled row never keeps a stale one.
            default:
                viewHolder.mAccoladesImage.setImageResource(R.drawable.accolades);
                break;
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mDataList != null ? mDataList.size() : 0;
    }

}

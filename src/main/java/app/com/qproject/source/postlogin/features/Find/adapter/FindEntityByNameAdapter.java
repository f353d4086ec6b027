/*
 * Shows entities found by name as rows with a photo, type, doctor and speciality counts, area and
 * city, and a 24x7 badge. Each row's proceed button carries its adapter position in its tag. A
 * click reports only that position through ItemSelectListner, and the receiver can map it back to
 * a bean with getItem. updateData swaps the list and redraws.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FindEntityByNameAdapter extends RecyclerView.Adapter<FindEntityByNameAdapter.ViewHolder> {
    private ArrayList<FindEntityResponseBean> mDataList;
    private ItemSelectListner mListner;
    private final Context ctx;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mProfileImage;
        private TextView name;
        private Button proceed;
        private TextView locations;
        private TextView alwaysOpen;
        private TextView entityDetails;
        private TextView speciality;

        public ViewHolder(View itemView) {
            super(itemView);
            mProfileImage = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.name);
            proceed = itemView.findViewById(R.id.proceed);
            locations = itemView.findViewById(R.id.location);
            alwaysOpen = itemView.findViewById(R.id.always_open);
            entityDetails = itemView.findViewById(R.id.entity_details);
            speciality = itemView.findViewById(R.id.speciality);

            //Listners
            proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer position set in onBindViewHolder. The null check lets
                    // the adapter work without a listener.
                    if (mListner != null)
                        mListner.onItemSelected((Integer) v.getTag());
                }
            });

        }
    }

    public FindEntityByNameAdapter(Context ctx, ArrayList<FindEntityResponseBean> dataList, ItemSelectListner listner) {
        this.mDataList = dataList;
        this.mListner = listner;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.find_entity_by_name_list_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getName());
        // Re-set on each bind since holders are reused, so the button reports the row it currently
        // shows.
        holder.proceed.setTag(position);
        Glide.with(ctx).load(mDataList.get(position).getFaceImageUrl()).centerInside().
                error(R.drawable.default_clinicn_image).centerInside().
                placeholder(R.drawable.default_clinicn_image).centerInside().
                into(holder.mProfileImage);
        holder.speciality.setText(mDataList.get(position).getEntityType().getType());
        // For 12 doctors and 5 specialities this reads "12 Doctors  •  5 Specialities".
        holder.entityDetails.setText(mDataList.get(position).getCountOfAssociatedDoctors() + " Doctors  \u2022  " +
                mDataList.get(position).getCountOfEntitySpecialities() +" Specialities");
        // Area and city are trimmed and joined with a comma and space, such as "Area, City".
        holder.locations.setText(mDataList.get(position).getArea().trim()+", "+ mDataList.get(position).getCity().trim());
        if (mDataList.get(position).isOpen24By7()){
            holder.alwaysOpen.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the row layout when the entity is not open
            // 24x7.
            holder.alwaysOpen.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void updateData(ArrayList<FindEntityResponseBean> updatedData) {
        mDataList = updatedData;
        notifyDataSetChanged();
    }

    /**
     * Maps a position from onItemSelected back to its bean. Throws for a position outside the
     * current list.
     */
    public FindEntityResponseBean getItem(int selectedPosition){
        return mDataList.get(selectedPosition);
    }

    public interface ItemSelectListner {

        void onItemSelected(int position);
    }
}

/*
 * Shows entities on the Find landing list with a photo, type, doctor and speciality counts, area
 * and city, and a 24x7 badge. The photo address is built from the base_url string and the entity
 * id, not read from the bean. The proceed button's tag holds the row position, which its click
 * passes to ItemSelectListner. getItem turns that position back into a bean, and updateData swaps
 * the list and redraws.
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

public class FindLandingFragmentListAdapter extends RecyclerView.Adapter<FindLandingFragmentListAdapter.ViewHolder> {
    private ArrayList<FindEntityResponseBean> mDataList;
    private ItemSelectListner mListner;
    /**
     * Used both for Glide and to read the base_url string.
     */
    final private Context ctx;

    public FindLandingFragmentListAdapter(Context ctx, ArrayList<FindEntityResponseBean> dataList, ItemSelectListner listner) {
        this.mDataList = dataList;
        this.mListner = listner;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.find_landing_list_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getName());
        // Reset each bind because holders are reused, so the click reports the row currently
        // shown.
        holder.proceed.setTag(position);
        // The parts are joined with no separator added. With entity id 42 the URL is base_url
        // followed directly by "provider-service/entity/42/photo".
        Glide.with(ctx).load(ctx.
                        getString(R.string.base_url) +
                        "provider-service/entity/" +
                        mDataList.get(position).getEntityId() +
                        "/photo"
                ).
                centerInside().
                error(R.drawable.default_clinicn_image).centerInside().
                placeholder(R.drawable.default_clinicn_image).centerInside().
                into(holder.mProfileImage);
        holder.speciality.setText(mDataList.get(position).getEntityType().getType());
        holder.entityDetails.setText(mDataList.get(position).getCountOfAssociatedDoctors() + " Doctors  \u2022  " +
                mDataList.get(position).getCountOfEntitySpecialities() +" Specialities");
        // Trimmed area and city joined by a comma and space.
        holder.locations.setText(mDataList.get(position).getArea().trim()+", "+ mDataList.get(position).getCity().trim());
        if (mDataList.get(position).isOpen24By7()){
            holder.alwaysOpen.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the row.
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
     * Maps a position reported by onItemSelected to its bean. Throws if the position is outside
     * the current list.
     */
    public FindEntityResponseBean getItem(int selectedPosition){
        return mDataList.get(selectedPosition);
    }

    public interface ItemSelectListner {

        void onItemSelected(int position);
    }

    /**
     * Views are looked up once per holder and kept final. The click handler reads the position tag
     * set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final private ImageView mProfileImage;
        final private TextView name;
        final private Button proceed;
        final private TextView locations;
        final private TextView alwaysOpen;
        final private TextView entityDetails;
        final private TextView speciality;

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
                    // Skips the callback when no listener was given; the tag is cast back to the
                    // Integer position.
                    if (mListner != null)
                        mListner.onItemSelected((Integer) v.getTag());
                }
            });

        }
    }
}

/*
 * Shows entities for a speciality as cards with a photo, type, doctor and speciality counts, area
 * and city, and a 24x7 label. The whole card is the click target, and the adapter listens on every
 * card. onBindViewHolder tags each card with its bean, and onClick passes that bean to
 * EntityItemClickListner.onProceedPressed. changeData swaps the list but does not redraw.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FindEntityBySpecialityListAdapter extends RecyclerView.Adapter<FindEntityBySpecialityListAdapter.SpecialityHolder> implements View.OnClickListener {
    private final Context ctx;
    private ArrayList<FindEntityResponseBean> mDataList;
    /**
     * May be null; clicks are then ignored.
     */
    private EntityItemClickListner mListner;

    public class SpecialityHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        public TextView entityName;
        public TextView entitySpeciality;
        public TextView entityDetails;
        public TextView locationDetails;
        private CardView parent;
        public TextView m24by7;

        /**
         * The adapter itself, not a per-row object, handles card clicks.
         */
        public SpecialityHolder(View v) {
            super(v);

            parent = v.findViewById(R.id.hospital_card_parent);
            m24by7 = v.findViewById(R.id.alltime);

            image = v.findViewById(R.id.imgDoctor);
            entityName = v.findViewById(R.id.txtEntityName);
            entitySpeciality = v.findViewById(R.id.txtEntitySpeciality);
            entityDetails = v.findViewById(R.id.txtEntityDetails);
            locationDetails = v.findViewById(R.id.txtLocationDetails);

            //Listner
            parent.setOnClickListener(FindEntityBySpecialityListAdapter.this);
        }
    }

    public FindEntityBySpecialityListAdapter(Context context, ArrayList<FindEntityResponseBean> dataList, EntityItemClickListner listner) {
        this.mDataList = dataList;
        this.mListner = listner;
        this.ctx = context;
    }

    @Override
    public FindEntityBySpecialityListAdapter.SpecialityHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View cv = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.specility_holspital_list_item_view, viewGroup, false);
        return new FindEntityBySpecialityListAdapter.SpecialityHolder(cv);
    }

    @Override
    public void onBindViewHolder(FindEntityBySpecialityListAdapter.SpecialityHolder specialityHolder, int i) {
        specialityHolder.entityName.setText(mDataList.get(i).getName());
        specialityHolder.entitySpeciality.setText(mDataList.get(i).getEntityType().getType());
        // For 8 doctors and 3 specialities this reads "8 Doctors  •  3 Specialities".
        specialityHolder.entityDetails.setText(mDataList.get(i).getCountOfAssociatedDoctors() + " Doctors  \u2022  " +
                mDataList.get(i).getCountOfEntitySpecialities() +" Specialities");
        specialityHolder.locationDetails.setText(mDataList.get(i).getArea().trim()+", "+ mDataList.get(i).getCity().trim());

        // hospital_image shows while the photo loads and if the load fails.
        Glide.with(ctx).load(mDataList.get(i).getFaceImageUrl()).centerInside().
                error(R.drawable.hospital_image).centerInside().
                placeholder(R.drawable.hospital_image).centerInside().into(specialityHolder.image);

        if (mDataList.get(i).isOpen24By7()) {
            specialityHolder.m24by7.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the label's space entirely, unlike the INVISIBLE used in the other
            // entity lists.
            specialityHolder.m24by7.setVisibility(View.GONE);
        }

        // Re-set on each bind. onClick casts this tag back to the bean of the row currently shown.
        specialityHolder.parent.setTag(mDataList.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface EntityItemClickListner {

        void onProceedPressed(FindEntityResponseBean hospitalSelected);
    }

    @Override
    public void onClick(View view) {
        // Only the card id is handled; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.hospital_card_parent:
                if (mListner != null) {
                    mListner.onProceedPressed((FindEntityResponseBean) view.getTag());
                }
                break;
        }
    }

    /**
     * Throws for a position outside the current list.
     */
    public FindEntityResponseBean getItem(int position){
        return mDataList.get(position);
    }

    /**
     * Replaces the list reference without notifying. The caller has to call a notify method before
     * the new data is drawn.
     */
    public void changeData(ArrayList<FindEntityResponseBean> entityList) {
        this.mDataList = entityList;
    }
}

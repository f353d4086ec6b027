/*
 * Binds a list of doctor records into cards, one per row, each showing name, degrees,
 * specialities, location, experience, a favourites count, a profile photo, accolade badges and a
 * proceed button. The list is held by reference. changeData swaps it and redraws, while addData
 * swaps it without redrawing. Each proceed button carries its row position as a tag. Its click
 * resolves that position through getItem and hands the record to the listener's onBookNowClicked.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EntityDetailDoctorListAdapter extends RecyclerView.Adapter<EntityDetailDoctorListAdapter.SpecialityHolder> {

    /**
     * Held by reference, not copied. getItemCount and every bind read it directly, so it must be
     * non-null.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList;
    private DoctorItemClickListner mListner;
    /**
     * Used both to look up localized strings and as the context for Glide image requests.
     */
    private final Context ctx;

    public EntityDetailDoctorListAdapter(Context context, ArrayList<FindDoctorResponseListBean> data, DoctorItemClickListner listner) {
        mDataList = data;
        mListner = listner;
        this.ctx = context;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_doctor_list_item, parent, false);
        return new SpecialityHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialityHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getDoctorFullName());
        // The position is stored on the button so the click listener attached below can find which
        // record this row shows. It is rewritten on every bind because holders are reused for
        // other rows.
        holder.proceed.setTag(position);
        holder.degree.setText(mDataList.get(position).getAllDegreeNames());
        holder.speciality.setText(mDataList.get(position).getAllSpecialityNames());
        String entityDetails;
        // With a city present, the text is the area and the city joined by a comma, for example
        // "Area, City".
        if (mDataList.get(position).getEntityCity() != null) {
            entityDetails = mDataList.get(position).getEntityArea() + ", " + mDataList.get(position).getEntityCity();
        } else {
            entityDetails = mDataList.get(position).getEntityCity();
        }

        // The additional-clinics count is compared as a string. A value such as "2" appends " (+2
        // ", the areas string and ")" to the location, while "0" shows the location alone.
        if(!mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0")){
            holder.locations.setText(entityDetails + " (+" + mDataList.get(position).getNoOfAdditionalClinics() + " "+ctx.getString(R.string.areas)+")");

        }else{
            holder.locations.setText(entityDetails);
        }


        // The experience row is hidden when no value is present. It is set visible again in the
        // other branch because a recycled holder may still be hidden from an earlier record.
        if (mDataList.get(position).getExpInYears() != null) {
            holder.exp.setText(mDataList.get(position).getExpInYears());
            holder.mExpContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mExpContainer.setVisibility(View.GONE);
        }

        String favoriteCount;
        // Counts of 10000 or more collapse to "10k+", so 12000 shows "10k+" while 9999 shows
        // "9999". The count must be a decimal integer string, since parseInt throws
        // NumberFormatException otherwise.
        if (Integer.parseInt(mDataList.get(position).getFavouriteCount()) >= 10000) {
            favoriteCount = "10k+";
        }else {
            favoriteCount = mDataList.get(position).getFavouriteCount();
        }

        holder.favorites.setText(favoriteCount + " " + ctx.getResources().getString(R.string.favorited));
        // The no_doctor drawable is shown while the photo loads and stays if loading fails.
        Glide.with(ctx).load(mDataList.get(position).getFaceImageUrl())
                .centerInside()
                .error(R.drawable.no_doctor)
                .centerInside()
                .placeholder(R.drawable.no_doctor)
                .centerInside()
                .into(holder.mProfileImage);
        // Both badges are cleared first because holders are recycled. A hidden certificate badge
        // keeps its space (INVISIBLE), while a hidden medal badge collapses (GONE). The loop then
        // shows each badge whose type appears, matched case-insensitively, and skips any other
        // type.
        holder.certificateAccolade.setVisibility(View.INVISIBLE);
        holder.medalAccolade.setVisibility(View.GONE);
        if (mDataList.get(position).getDoctorAccoladesSet().length > 0) {
            for (int i = 0; i < mDataList.get(position).getDoctorAccoladesSet().length; i++) {
                switch (mDataList.get(position).getDoctorAccoladesSet()[i].getAccoladeType().toLowerCase()) {
                    case "medal":
                        holder.medalAccolade.setVisibility(View.VISIBLE);
                        break;
                    case "certificate":
                        holder.certificateAccolade.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // The message is hidden and the button is reset to the proceed label and blue style on
        // every bind, so no recycled state carries over.
        holder.individualAppMessage.setVisibility(View.GONE);
        holder.proceed.setText(ctx.getString(R.string.proceed));
        holder.proceed.setBackgroundResource(R.drawable.blue_rounded_button);

    // A new listener is attached on each bind. It reads the tag at click time, so it reports the
    // record currently shown in that row.
    holder.proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListner != null) {
                    mListner.onBookNowClicked(getItem((int) v.getTag()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public FindDoctorResponseListBean getItem(int position) {
        return mDataList.get(position);
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {

        private ImageView mProfileImage;
        private TextView name;
        private Button proceed;
        private TextView degree;
        private TextView exp;
        private TextView locations;
        private TextView favorites;
        private TextView individualAppMessage;
        private TextView speciality;
        private LinearLayout mExpContainer;
        private ImageView certificateAccolade;
        private ImageView medalAccolade;

        public SpecialityHolder(View itemView) {
            super(itemView);
            mProfileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            name = (TextView) itemView.findViewById(R.id.name);
            proceed = (Button) itemView.findViewById(R.id.proceed);
            degree = (TextView) itemView.findViewById(R.id.degree);
            exp = (TextView) itemView.findViewById(R.id.experience);
            locations = (TextView) itemView.findViewById(R.id.location);
            favorites = (TextView) itemView.findViewById(R.id.favorites);
            individualAppMessage = itemView.findViewById(R.id.individual_app_message);
            speciality = (TextView) itemView.findViewById(R.id.specialisation);
            mExpContainer = (LinearLayout) itemView.findViewById(R.id.experience_container);
            medalAccolade=itemView.findViewById(R.id.medal_accolade);
            certificateAccolade=itemView.findViewById(R.id.certificate_accolade);
        }
    }

    /**
     * Replaces the list and redraws all rows.
     */
    public void changeData(ArrayList<FindDoctorResponseListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the rows change only after a later
     * notify call or rebind.
     */
    public void addData(ArrayList<FindDoctorResponseListBean> list) {
        mDataList = list;
    }

    /**
     * Callback for row actions. The proceed button reports through onBookNowClicked with the full
     * record.
     */
    public interface DoctorItemClickListner {
        void onBookNowClicked(FindDoctorResponseListBean selectedDoctor);

        void onIndividualAppRedirectSelected(FindDoctorResponseListBean selectedDoctor);
    }
}

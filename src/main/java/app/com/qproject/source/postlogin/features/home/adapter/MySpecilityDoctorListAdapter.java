/*
 * Shows doctor search results as cards and routes each card's button to one of two listener
 * callbacks. Binding fills in name, degrees, specialities, location, experience and favourite
 * count, loads the photo with Glide and toggles the accolade badges. It then chooses the button's
 * text, background and click handler from whether the doctor's entity is mapped to an individual
 * app. The button's tag carries the row position, which getItem turns back into the bean when a
 * callback fires. changeData swaps the list and redraws, while addData only swaps the reference.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindByNameDoctorResultResponseBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MySpecilityDoctorListAdapter extends RecyclerView.Adapter<MySpecilityDoctorListAdapter.SpecialityHolder> {


    private ArrayList<FindByNameDoctorResultResponseBean> mDataList;
    private DoctorItemClickListner mListner;
    private final Context ctx;

    public MySpecilityDoctorListAdapter(Context context, ArrayList<FindByNameDoctorResultResponseBean> dataList, DoctorItemClickListner listener) {
        mDataList = dataList;
        mListner = listener;
        ctx = context;
    }

    @NonNull
    @Override
    public SpecialityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_results_for_search_by_speciality, parent, false);
        SpecialityHolder holder = new SpecialityHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialityHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getDoctorFullName());
        // The click handlers set at the end of this method read this tag back.
        holder.proceed.setTag(position);
        holder.degree.setText(mDataList.get(position).getAllDegreeNames());
        holder.speciality.setText(mDataList.get(position).getAllSpecialityNames());
        // With a non-null city the text reads "Area, City"; otherwise the city value itself is
        // used.
        String location = mDataList.get(position).getEntityCity() != null ? mDataList.get(position).getEntityArea() + ", " + mDataList.get(position).getEntityCity() : mDataList.get(position).getEntityCity();
        // Any count other than "0" adds a suffix, so area "A", city "C" and count "2" give "A, C
        // (+2 " followed by the areas string and ")".
        if(!mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0"))
        {
            holder.locations.setText(location + " (+" + mDataList.get(position).getNoOfAdditionalClinics() + " "+ctx.getString(R.string.areas)+")");
        }else{
            holder.locations.setText(location);
        }
        holder.exp.setText(mDataList.get(position).getExpInYears());
        // Counts of 10000 or more collapse to "10k+", so "12500" shows "10k+" and "250" shows
        // "250", each followed by the favorited string. The count must be a numeric string, or
        // parseInt throws.
        String favorited = (Integer.parseInt(mDataList.get(position).getFavouriteCount()) >= 10000 ? "10k+" : mDataList.get(position).getFavouriteCount())+" "+ctx.getResources().getString(R.string.favorited);
        holder.favorites.setText(favorited);
        // The no_doctor drawable is shown while the photo loads and also when loading fails.
        Glide.with(ctx)
                .load(mDataList.get(position).getFaceImageUrl())
                .centerInside()
                .error(R.drawable.no_doctor)
                .centerInside()
                .placeholder(R.drawable.no_doctor)
                .centerInside()
                .into(holder.mProfileImage);


        // Both badges are reset first because holders are reused. Without this reset, a recycled
        // card could keep a badge from an earlier doctor.
        holder.certificateAccolade.setVisibility(View.INVISIBLE);
        holder.medalAccolade.setVisibility(View.GONE);

        if (mDataList.get(position).getDoctorAccoladesSet().length > 0) {
            for (int i = 0; i < mDataList.get(position).getDoctorAccoladesSet().length; i++) {
                // Matching is case-insensitive, several accolades may set the same badge, and any
                // other type is ignored.
                switch (mDataList.get(position).getDoctorAccoladesSet()[i].getAccoladeType().toLowerCase()) {
                    case "certificate":
                        holder.certificateAccolade.setVisibility(View.VISIBLE);
                        break;
                    case "medal":
                        holder.medalAccolade.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }

        // The button handler is replaced on every bind, so it always matches the current bean's
        // mapping.
        if(mDataList.get(position).isEntityMappedToIndividualApp())
        {
            holder.individualAppMessage.setVisibility(View.VISIBLE);
            holder.proceed.setText(ctx.getString(R.string.get_hospital_app));
            holder.proceed.setBackgroundResource(R.drawable.watermelon_rounded_button);
            holder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null)
                        mListner.onIndividualAppRedirectSelected(getItem((int) view.getTag()));
                }
            });
        }else{
            holder.individualAppMessage.setVisibility(View.GONE);
            holder.proceed.setText(ctx.getString(R.string.proceed));
            holder.proceed.setBackgroundResource(R.drawable.blue_rounded_button);
            holder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null)
                        mListner.onBookNowClicked(getItem((int) view.getTag()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {
        private ImageView mProfileImage;
        private TextView name;
        CardView mParentView;
        private TextView degree;
        private TextView exp;
        private TextView locations;
        private TextView individualAppMessage;
        private TextView favorites;
        Button proceed;
        private TextView speciality;
        private ImageView medalAccolade, certificateAccolade;

        public SpecialityHolder(@NonNull View itemView) {
            super(itemView);
            proceed = itemView.findViewById(R.id.proceed);
            mProfileImage = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.name);
            mParentView = itemView.findViewById(R.id.doctor_card_parent);
            degree = itemView.findViewById(R.id.degree);
            exp = itemView.findViewById(R.id.experience);
            locations = itemView.findViewById(R.id.location);
            individualAppMessage = itemView.findViewById(R.id.individual_app_message);
            favorites = itemView.findViewById(R.id.favorites);
            speciality = itemView.findViewById(R.id.specialisation);
            medalAccolade = itemView.findViewById(R.id.medal_accolade);
            certificateAccolade = itemView.findViewById(R.id.certificate_accolade);
        }


    }

    /**
     * Replaces the list and redraws all rows.
     */
    public void changeData(ArrayList<FindByNameDoctorResultResponseBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list without any notify call, unlike changeData.
     */
    public void addData(ArrayList<FindByNameDoctorResultResponseBean> dataList) {
        mDataList = dataList;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public FindByNameDoctorResultResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Callbacks for the two modes of the card button; each one receives the bean of the tapped
     * card.
     */
    public interface DoctorItemClickListner {
        void onBookNowClicked(FindByNameDoctorResultResponseBean doctorsDataBean);
        void onIndividualAppRedirectSelected(FindByNameDoctorResultResponseBean individualAppEntityBean);
    }
}

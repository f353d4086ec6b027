/*
 * onBindViewHolder reads the doctor at each position and fills a DoctorHolder, whose views are
 * looked up once per inflated row. The proceed button keeps the row position as its tag, and at
 * click time getItem resolves that tag back to a doctor for the listener. The listener may be
 * null, in which case the button does nothing.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.adapter;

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

/**
 * Lists the doctors of one entity for online consultation. Each row shows profile, locations,
 * favorites and accolade badges; its button either books (proceed) or, for a doctor whose entity
 * has its own app, offers that app instead.
 */
public class ConsultationDoctorListAdapter extends RecyclerView.Adapter<ConsultationDoctorListAdapter.DoctorHolder> {

    /**
     * Kept as passed in; positions, the button tags and getItem all index into it.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList;
    private DoctorItemClickListner mListner;
    private final Context ctx;

    public ConsultationDoctorListAdapter(Context context, ArrayList<FindDoctorResponseListBean> data, DoctorItemClickListner listner) {
        mDataList = data;
        mListner = listner;
        this.ctx = context;
    }

    @Override
    public DoctorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consultation_doctor_list_item, parent, false);
        return new DoctorHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorHolder holder, int position) {
        // Every field is read from the list again by position rather than through a local copy.
        holder.name.setText(mDataList.get(position).getDoctorFullName());
        // The position is stored on the button so the click can look the doctor up at click time.
        holder.proceed.setTag(position);
        holder.degree.setText(mDataList.get(position).getAllDegreeNames());
        holder.speciality.setText(mDataList.get(position).getAllSpecialityNames());
        // "area, city"; when the city is null the text is the null city itself.
        String entityDetails;
        if (mDataList.get(position).getEntityCity() != null) {
            entityDetails = mDataList.get(position).getEntityArea() + ", " + mDataList.get(position).getEntityCity();
        } else {
            entityDetails = mDataList.get(position).getEntityCity();
        }

        // The clinic count is compared as a string; "0" hides the suffix, e.g. "3" gives
        // "area, city (+3 areas)".
        if (!mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            holder.locations.setText(entityDetails + " (+" + mDataList.get(position).getNoOfAdditionalClinics() + " " + ctx.getString(R.string.areas) + ")");
        } else {
            holder.locations.setText(entityDetails);
        }

        // The experience row is hidden only when the value is null; an empty string still shows
        // it.
        if (mDataList.get(position).getExpInYears() != null) {
            holder.exp.setText(mDataList.get(position).getExpInYears());
            holder.mExpContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mExpContainer.setVisibility(View.GONE);
        }

        // 10000 and above shows as "10k+".
        String favoriteCount;
        // The count must be a numeric string, or parseInt throws; "12500" shows "10k+" and "950"
        // shows "950 favorited".
        if (Integer.parseInt(mDataList.get(position).getFavouriteCount()) >= 10000) {
            favoriteCount = "10k+";
        } else {
            favoriteCount = mDataList.get(position).getFavouriteCount();
        }
        holder.favorites.setText(favoriteCount + " " + ctx.getResources().getString(R.string.favorited));

        // The no_doctor image shows while loading and again if the load fails.
        Glide.with(ctx).load(mDataList.get(position).getFaceImageUrl())
                .centerInside()
                .error(R.drawable.no_doctor)
                .centerInside()
                .placeholder(R.drawable.no_doctor)
                .centerInside()
                .into(holder.mProfileImage);

        // Both badges are reset before the loop because holders are reused.
        holder.certificateAccolade.setVisibility(View.INVISIBLE);
        holder.medalAccolade.setVisibility(View.GONE);
        // The accolades array must be non-null; types are matched in lower case, so "Medal" counts
        // as a medal, and any other type is ignored.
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

        // Text, colour and click action are all set on every bind because holders are reused
        // across both kinds of doctor.
        if (mDataList.get(position).isEntityMappedToIndividualApp()) {
            holder.individualAppMessage.setVisibility(View.VISIBLE);
            holder.proceed.setText(ctx.getString(R.string.get_hospital_app));
            holder.proceed.setBackgroundResource(R.drawable.watermelon_rounded_button);
            holder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds a boxed Integer, which the cast unboxes to find the doctor.
                    if (mListner != null)
                        mListner.onIndividualAppRedirectSelected(getItem((int) v.getTag()));
                }
            });
        } else {
            holder.individualAppMessage.setVisibility(View.GONE);
            holder.proceed.setText(ctx.getString(R.string.proceed));
            holder.proceed.setBackgroundResource(R.drawable.blue_rounded_button);
            holder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null)
                        mListner.onBookNowClicked(getItem((int) v.getTag()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public FindDoctorResponseListBean getItem(int position) {
        return mDataList.get(position);
    }

    public class DoctorHolder extends RecyclerView.ViewHolder {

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

        public DoctorHolder(View itemView) {
            super(itemView);
            mProfileImage = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.name);
            proceed = itemView.findViewById(R.id.proceed);
            degree = itemView.findViewById(R.id.degree);
            exp = itemView.findViewById(R.id.experience);
            locations = itemView.findViewById(R.id.location);
            favorites = itemView.findViewById(R.id.favorites);
            individualAppMessage = itemView.findViewById(R.id.individual_app_message);
            speciality = itemView.findViewById(R.id.specialisation);
            mExpContainer = itemView.findViewById(R.id.experience_container);
            medalAccolade = itemView.findViewById(R.id.medal_accolade);
            certificateAccolade = itemView.findViewById(R.id.certificate_accolade);
        }
    }

    public interface DoctorItemClickListner {
        void onBookNowClicked(FindDoctorResponseListBean selectedDoctor);

        void onIndividualAppRedirectSelected(FindDoctorResponseListBean selectedDoctor);
    }
}

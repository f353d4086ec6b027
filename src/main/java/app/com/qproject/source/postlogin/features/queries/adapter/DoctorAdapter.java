/*
 * Shows a list of doctors in a RecyclerView, one favorite_doctor_list_item row per
 * FindDoctorResponseListBean, and reports taps on a row's proceed button through
 * DoctorItemClickListner. onBindViewHolder fills each row from the bean at its position: name,
 * degrees, specialities, a location line, experience, a favorite count, a profile image loaded
 * with Glide, and accolade icons. The adapter keeps the caller's list itself rather than a copy,
 * and changeData swaps in a new list and redraws all rows.
 */
package app.com.qproject.source.postlogin.features.queries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.SpecialityHolder> {
    /**
     * Used for string resources and as the Glide context when binding rows.
     */
    private final Context ctx;

    public interface DoctorItemClickListner {
        void onDoctorClicked(FindDoctorResponseListBean doctorbean);
        void onIndividualAppRedirectSelected(FindDoctorResponseListBean doctorbean);
    }


    private ArrayList<FindDoctorResponseListBean> mDataList;
    private DoctorItemClickListner mListner;


    public DoctorAdapter(Context context, ArrayList<FindDoctorResponseListBean> dataList, DoctorItemClickListner listener) {
        mDataList = dataList;
        mListner = listener;
        this.ctx = context;
    }

    @NonNull
    @Override
    public SpecialityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_doctor_list_item, parent, false);
        return new SpecialityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialityHolder viewHolder, final int pos) {
        viewHolder.name.setText(mDataList.get(pos).getDoctorFullName());
        // The position is stored on the button so that the click listener reads it back when
        // tapped; it is set again on every bind because holders are reused for other positions.
        viewHolder.proceed.setTag(pos);
        viewHolder.degree.setText(mDataList.get(pos).getAllDegreeNames());
        viewHolder.speciality.setText(mDataList.get(pos).getAllSpecialityNames());

        String location;
        // With a city, the line reads area then city, separated by a comma and a space; when
        // getEntityCity returns null, location holds that null.
        if (mDataList.get(pos).getEntityCity() != null) {
            location = mDataList.get(pos).getEntityArea() + ", " + mDataList.get(pos).getEntityCity();
        } else {
            location = mDataList.get(pos).getEntityCity();
        }
        // The count comes as a string and must not be null; any value other than "0" is appended,
        // so "2" gives location + " (+2 " + the areas string + ")".
        if (!mDataList.get(pos).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            viewHolder.locations.setText(location + " (+" + mDataList.get(pos).getNoOfAdditionalClinics() + " " + ctx.getString(R.string.areas) + ")");
        } else {
            viewHolder.locations.setText(location);
        }
        // The experience row is hidden, not blanked, when there is no value; both branches set
        // visibility because a reused holder keeps the previous row's state.
        if (mDataList.get(pos).getExpInYears() != null) {
            viewHolder.exp.setText(mDataList.get(pos).getExpInYears());
            viewHolder.mExpContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mExpContainer.setVisibility(View.GONE);
        }

        // The count string must parse as an int, or parseInt throws NumberFormatException; 10000
        // or more shows "10k+", so "12500" becomes "10k+" while "9999" is shown as is.
        String favCount = Integer.parseInt(mDataList.get(pos).getFavouriteCount())>=10000?"10k+":mDataList.get(pos).getFavouriteCount();
        viewHolder.favorites.setText(favCount+" "+ctx.getResources().getString(R.string.favorited));

        // The no_doctor drawable shows while the image loads and when the URL fails; each
        // centerInside call applies the same scaling.
        Glide.with(ctx)
                .load(mDataList.get(pos).getFaceImageUrl())
                .centerInside()
                .error(R.drawable.no_doctor)
                .centerInside()
                .placeholder(R.drawable.no_doctor)
                .centerInside()
                .into(viewHolder.mProfileImage);

        // Both icons are reset before the loop so a reused row keeps none of a previous doctor's
        // accolades; the certificate icon uses INVISIBLE and so keeps its space, while the medal
        // uses GONE.
        viewHolder.certificateAccolade.setVisibility(View.INVISIBLE);
        viewHolder.medalAccolade.setVisibility(View.GONE);
        // The accolade array must be non-null; types are compared in lower case and any type other
        // than certificate or medal is ignored, so a doctor with several accolades can show both
        // icons.
        if (mDataList.get(pos).getDoctorAccoladesSet().length > 0) {
            for (int i = 0; i < mDataList.get(pos).getDoctorAccoladesSet().length; i++) {
                switch (mDataList.get(pos).getDoctorAccoladesSet()[i].getAccoladeType().toLowerCase()) {
                    case "certificate":
                        viewHolder.certificateAccolade.setVisibility(View.VISIBLE);
                        break;
                    case "medal":
                        viewHolder.medalAccolade.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Resets the message, button text and background on every bind, so each row looks the same
        // whatever state its reused holder had.
        viewHolder.individualAppMessage.setVisibility(View.GONE);
        viewHolder.proceed.setText("Proceed");
        viewHolder.proceed.setBackgroundResource(R.drawable.blue_rounded_button);

        // A new listener is set on each bind; it reads the position from the tag and makes no call
        // when no listener was given.
        viewHolder.proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListner != null) {
                    mListner.onDoctorClicked(getItem((Integer) view.getTag()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so that list must not be null.
        return mDataList.size();
    }

    /**
     * get item in the given position
     */
    public FindDoctorResponseListBean getItem(int pos) {
        return mDataList.get(pos);
    }


    /**
     * change data and update adapter
     */
    public void changeData(ArrayList<FindDoctorResponseListBean> mDatalist) {
        // Replaces the list reference and redraws every row, with no per-item animations.
        this.mDataList = mDatalist;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<FindDoctorResponseListBean> mDatalist) {
        this.mDataList = mDatalist;
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets values.
     */
    public class SpecialityHolder extends RecyclerView.ViewHolder {

        private ImageView mProfileImage;
        private TextView name;
        private Button proceed;
        private TextView degree;
        private TextView exp;
        private TextView locations;
        private TextView favorites;
        private TextView speciality, individualAppMessage;
        private LinearLayout mExpContainer;
        private ImageView medalAccolade;
        private ImageView certificateAccolade;

        public SpecialityHolder(View v) {
            super(v);
            this.mProfileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.proceed = (Button) itemView.findViewById(R.id.proceed);
            this.degree = (TextView) itemView.findViewById(R.id.degree);
            this.exp = (TextView) itemView.findViewById(R.id.experience);
            this.locations = (TextView) itemView.findViewById(R.id.location);
            this.favorites = (TextView) itemView.findViewById(R.id.favorites);
            this.individualAppMessage = (TextView) itemView.findViewById(R.id.individual_app_message);
            this.speciality = (TextView) itemView.findViewById(R.id.specialisation);
            this.mExpContainer = (LinearLayout) itemView.findViewById(R.id.experience_container);
            this.medalAccolade = (ImageView) itemView.findViewById(R.id.medal_accolade);
            this.certificateAccolade = (ImageView) itemView.findViewById(R.id.certificate_accolade);
        }


    }
}

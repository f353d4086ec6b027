/*
 * Binds favorite doctors to favorite_doctor_list_item rows: name, all degrees and specialities,
 * area with city, experience text, a capped favorite count, a photo loaded with Glide, and
 * certificate or medal badges. Each row's single button is tagged with its position and given a
 * new click listener on every bind. That listener reads the tag back through getItem and calls the
 * DoctorItemClickListner. Whether it redirects to a hospital app or books depends on the doctor's
 * entity mapping and extra-clinic count. changeData refreshes the view after replacing the list;
 * addData replaces it without a refresh.
 */
package app.com.qproject.source.postlogin.features.favorites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Adapter for my followed / favorite doctor's list.
 */
public class MyFavoritesDoctorListAdapter extends RecyclerView.Adapter<MyFavoritesDoctorListAdapter.SpecialityHolder> {
    private ArrayList<FindDoctorResponseListBean> mDataList;
    private DoctorItemClickListner mListner;
    private final Context ctx;

    public MyFavoritesDoctorListAdapter(Context ctx, ArrayList<FindDoctorResponseListBean> objects, DoctorItemClickListner listner) {
        super();
        mDataList = objects;
        mListner = listner;
        this.ctx = ctx;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorite_doctor_list_item, parent, false);
        return new SpecialityHolder(v);
    }

    @Override
    public void onBindViewHolder(final SpecialityHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getDoctorFullName());
        // The position, not the bean, is stored as the tag, and the click listeners below turn it
        // back into a bean through getItem.
        holder.proceed.setTag(position);
        holder.degree.setText(mDataList.get(position).getAllDegreeNames());
        holder.speciality.setText(mDataList.get(position).getAllSpecialityNames());

        String address;
        // A null city leaves only the area, so area "A" with city "C" reads "A, C" and with no
        // city reads just "A".
        if (mDataList.get(position).getEntityCity() != null) {
            address = mDataList.get(position).getEntityArea() + ", " + mDataList.get(position).getEntityCity();
        } else {
            address = mDataList.get(position).getEntityArea();
        }

        // Any count other than "0" is appended along with the areas string, giving "A, C (+2 "
        // followed by that text and ")".
        if (!mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            holder.locations.setText(address + " (+" + mDataList.get(position).getNoOfAdditionalClinics() + " " + ctx.getString(R.string.areas) + ")");
        } else {
            holder.locations.setText(address);
        }

        holder.exp.setText(mDataList.get(position).getExpInYears());
        final String favCountText;
        // Counts of 10000 or more show as "10k+": "12500" becomes "10k+", while "42" stays "42".
        // The R.string.favorited word follows after a space. Integer.parseInt throws
        // NumberFormatException on a non-numeric count.
        if (Integer.parseInt(mDataList.get(position).getFavouriteCount()) >= 10000) {
            favCountText = "10k+";
        } else {
            favCountText = mDataList.get(position).getFavouriteCount();
        }
        holder.favorites.setText(new StringBuilder().append(favCountText).append(" ").append(ctx.getResources().getString(R.string.favorited)).toString());

        RequestOptions options = new RequestOptions()
                .centerInside()
                .error(R.drawable.no_doctor)
                .centerInside()
                .placeholder(R.drawable.no_doctor)
                .centerInside();
        Glide.with(ctx)
                .load(mDataList.get(position).getFaceImageUrl())
                .apply(options)
                .into(holder.mProfileImage);
        // Both badges are hidden first so a recycled holder drops the previous doctor's badges;
        // the certificate is INVISIBLE and keeps its space, while the medal is GONE. The loop then
        // shows each badge whose type matches without regard to case, and ignores other types.
        holder.certificateAccolade.setVisibility(View.INVISIBLE);
        holder.medalAccolade.setVisibility(View.GONE);
        if (mDataList.get(position).getDoctorAccoladesSet().length > 0) {
            for (int i = 0; i < mDataList.get(position).getDoctorAccoladesSet().length; i++) {
                switch (mDataList.get(position).getDoctorAccoladesSet()[i].getAccoladeType().toLowerCase()) {
                    case "certificate":
                        holder.certificateAccolade.setVisibility(View.VISIBLE);
                        break;
                    case "medal":
                        holder.medalAccolade.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // Only a doctor whose entity is mapped to an individual app and who has no extra clinics
        // gets the redirect. Both branches set the message visibility, button text, background and
        // listener, so nothing carries over from a recycled holder's earlier row.
        if (mDataList.get(position).isEntityMappedToIndividualApp() && mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            holder.individualAppMessage.setVisibility(View.VISIBLE);
            holder.proceed.setText(ctx.getString(R.string.get_hospital_app));
            holder.proceed.setBackgroundResource(R.drawable.watermelon_rounded_button);
            holder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null) {
                        mListner.onIndividualAppRedirectSelected(getItem((int) view.getTag()));
                    }
                }
            });
        } else {
            holder.individualAppMessage.setVisibility(View.GONE);
            holder.proceed.setText(ctx.getString(R.string.proceed));
            holder.proceed.setBackgroundResource(R.drawable.blue_rounded_button);
            holder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null) {
                        mListner.onBookNowClicked(getItem((int) view.getTag()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public FindDoctorResponseListBean getItem(int position) {
        return mDataList.get(position);
    }

    public void changeData(final ArrayList<FindDoctorResponseListBean> objects) {
        mDataList = objects;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the change appears only after a
     * later notify call or rebind.
     */
    public void addData(ArrayList<FindDoctorResponseListBean> doctorList) {
        this.mDataList = doctorList;
    }

    /**
     * Row actions; both receive the bean looked up from the button's position tag.
     */
    public interface DoctorItemClickListner {
        void onBookNowClicked(FindDoctorResponseListBean doctor);

        void onIndividualAppRedirectSelected(FindDoctorResponseListBean doctor);
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView) returns, so itemView is already set when
         * these lookups execute.
         */
        private ImageView mProfileImage = (ImageView) itemView.findViewById(R.id.profile_image);
        private TextView name = (TextView) itemView.findViewById(R.id.name);
        private Button proceed = (Button) itemView.findViewById(R.id.proceed);
        private TextView individualAppMessage = (TextView) itemView.findViewById(R.id.individual_app_message);
        private TextView degree = (TextView) itemView.findViewById(R.id.degree);
        private TextView exp = (TextView) itemView.findViewById(R.id.experience);
        private TextView locations = (TextView) itemView.findViewById(R.id.location);
        private TextView favorites = (TextView) itemView.findViewById(R.id.favorites);
        private TextView speciality = (TextView) itemView.findViewById(R.id.specialisation);
        private ImageView medalAccolade = (ImageView) itemView.findViewById(R.id.medal_accolade);
        private ImageView certificateAccolade = (ImageView) itemView.findViewById(R.id.certificate_accolade);

        public SpecialityHolder(View itemView) {
            super(itemView);
        }
    }

}

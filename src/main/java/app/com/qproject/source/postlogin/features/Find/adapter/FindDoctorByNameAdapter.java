/*
 * Lists doctors found by name. Each row shows name, degrees, specialities, location, experience, a
 * favourites count, accolade icons and one action button. While binding, the button's label and
 * click handler are chosen per row. Doctors tied to a separate hospital app with no additional
 * clinics get a redirect action, and all others get a proceed action. Both actions report the row
 * position stored in the button's tag to ItemSelectListner.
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
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FindDoctorByNameAdapter extends RecyclerView.Adapter<FindDoctorByNameAdapter.ViewHolder> {
    /**
     * Backing list replaced by updateData. getItemCount reads its size directly.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList;
    private ItemSelectListner mListner;
    private final Context ctx;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView degree, locations, exp, name, speciality, favorites, individualAppMessage;
        private ImageView mProfileImage, medalAccolade, certificateAccolade;
        private Button proceed;


        public ViewHolder(View itemView) {
            super(itemView);
            mProfileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            individualAppMessage = (TextView) itemView.findViewById(R.id.individual_app_message);
            name = (TextView) itemView.findViewById(R.id.name);
            proceed = (Button) itemView.findViewById(R.id.proceed);
            degree = (TextView) itemView.findViewById(R.id.degree);
            exp = (TextView) itemView.findViewById(R.id.experience);
            locations = (TextView) itemView.findViewById(R.id.location);
            favorites = (TextView) itemView.findViewById(R.id.favorites);
            speciality = (TextView) itemView.findViewById(R.id.specialisation);
            medalAccolade = (ImageView) itemView.findViewById(R.id.medal_accolade);
            certificateAccolade = (ImageView) itemView.findViewById(R.id.certificate_accolade);
        }
    }


    public FindDoctorByNameAdapter(Context ctx, ArrayList<FindDoctorResponseListBean> mDataList, ItemSelectListner listner) {
        this.mDataList = mDataList;
        mListner = listner;
        this.ctx = ctx;
    }


    @Override
    public FindDoctorByNameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_doctor_by_name_list_item, null);
        return new FindDoctorByNameAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindDoctorByNameAdapter.ViewHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getDoctorFullName());
        // Both click handlers set below read this tag as the position, so it must be refreshed on
        // each bind.
        holder.proceed.setTag(position);
        holder.degree.setText(mDataList.get(position).getAllDegreeNames());
        holder.speciality.setText(mDataList.get(position).getAllSpecialityNames());
        String location;
        // With a city the text reads "area, city". Without one, the city value itself is used.
        if (mDataList.get(position).getEntityCity()!=null) {
            location = mDataList.get(position).getEntityArea() + ", " + mDataList.get(position).getEntityCity();
        } else {
            location = mDataList.get(position).getEntityCity();
        }
        // The additional-clinic count arrives as a string. Any value other than "0" appends a
        // suffix, e.g. "Area, City (+2 " then the areas string and " )".
        if (!mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            holder.locations.setText(location + " (+" + mDataList.get(position).getNoOfAdditionalClinics() + " " + ctx.getString(R.string.areas) + " )");
        } else {
            holder.locations.setText(location);
        }
        holder.exp.setText(mDataList.get(position).getExpInYears());
        // The favourite count is parsed as an int only to compare it with 10000. For example,
        // "12500" shows "10k+" and "42" shows "42", each followed by the favorited string. A
        // non-numeric value throws NumberFormatException.
        holder.favorites.setText((Integer.parseInt(mDataList.get(position).getFavouriteCount()) >= 10000 ? "10k+" : mDataList.get(position).getFavouriteCount()) + " " + ctx.getResources().getString(R.string.favorited));
        Glide.with(ctx).load(mDataList.get(position).getFaceImageUrl()).centerInside().error(R.drawable.no_doctor).centerInside().placeholder(R.drawable.no_doctor).centerInside().into(holder.mProfileImage);
        // Both icons are reset before the loop because holders are recycled. The certificate icon
        // is made INVISIBLE so its space is kept, while the medal icon is removed with GONE.
        holder.certificateAccolade.setVisibility(View.INVISIBLE);
        holder.medalAccolade.setVisibility(View.GONE);
        // Any "certificate" entry shows the certificate icon and any "medal" entry shows the medal
        // icon. Other types are ignored, and repeated entries just set the same visibility again.
        if (mDataList.get(position).getDoctorAccoladesSet().length > 0)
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

        // Both conditions must hold, mapping to the individual app and an additional-clinic count
        // of exactly "0", for the row to offer the redirect. The listener is replaced on every
        // bind so a recycled button never keeps the other row type's action.
        if (mDataList.get(position).isEntityMappedToIndividualApp() && mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            holder.individualAppMessage.setVisibility(View.VISIBLE);
            holder.proceed.setText(ctx.getString(R.string.get_hospital_app));
            holder.proceed.setBackgroundResource(R.drawable.watermelon_rounded_button);
            holder.proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null)
                        mListner.onIndividualAppRedirectSelected((Integer) v.getTag());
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
                        mListner.onItemSelected((Integer) v.getTag());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Lets the listener turn the reported position back into the doctor bean.
     */
    public FindDoctorResponseListBean getItem(int index) {
        return mDataList.get(index);
    }

    public interface ItemSelectListner {
        void onIndividualAppRedirectSelected(int pos);

        void onItemSelected(int pos);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateData(ArrayList<FindDoctorResponseListBean> updatedData) {
        mDataList = updatedData;
        notifyDataSetChanged();
    }

}

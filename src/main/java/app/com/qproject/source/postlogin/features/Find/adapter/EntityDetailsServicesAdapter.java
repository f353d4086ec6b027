/*
 * Shows an entity's services as rows, each with the service name beside a fixed services icon,
 * using the same accolade item layout as the facilities list.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.EntityDetailsResponseBean;

import java.util.ArrayList;

public class EntityDetailsServicesAdapter extends RecyclerView.Adapter<EntityDetailsServicesAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    private ArrayList<EntityDetailsResponseBean.EntityServices> mDataList;

    public EntityDetailsServicesAdapter(ArrayList<EntityDetailsResponseBean.EntityServices> data) {
        mDataList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_detail_profile_accolade_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mAccoladestext.setText(mDataList.get(position).getName());
        // The icon is constant for all rows and only the service name varies.
        holder.mAccoladesImage.setImageResource(R.drawable.services_icon);

    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mAccoladesImage;
        private TextView mAccoladestext;

        public ViewHolder(View itemView) {
            super(itemView);
            // Ids come from the shared accolade item layout, not a services-specific one.
            mAccoladesImage = (ImageView) itemView.findViewById(R.id.accolade_image);
            mAccoladestext = (TextView) itemView.findViewById(R.id.accolade_text);
        }
    }


}

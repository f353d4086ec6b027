/*
 * Shows an entity's accolades as rows, each pairing the accolade's note text with an icon chosen
 * from the accolade's name.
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

public class EntityProfileAccoladesAdapter extends RecyclerView.Adapter<EntityProfileAccoladesAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private ArrayList<EntityDetailsResponseBean.EntityAccolades> mDataList;

    public EntityProfileAccoladesAdapter(ArrayList<EntityDetailsResponseBean.EntityAccolades> data) {
        mDataList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_detail_profile_accolade_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row text is the note. The name is used only to choose the icon.
        holder.mAccoladestext.setText(mDataList.get(position).getNote());
        // The name is lowercased before matching, so "Medal" or "MEDAL" gets the accolades icon
        // and "Certificate" gets the diploma icon. Any other name also falls back to the accolades
        // icon.
        switch (mDataList.get(position).getName().toLowerCase()){
            case "medal":
                holder.mAccoladesImage.setImageResource(R.drawable.accolades);
                break;
            case "certificate":
                holder.mAccoladesImage.setImageResource(R.drawable.graduate_diploma);
                break;
                default:holder.mAccoladesImage.setImageResource(R.drawable.accolades);
        }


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
            mAccoladesImage = (ImageView) itemView.findViewById(R.id.accolade_image);
            mAccoladestext = (TextView) itemView.findViewById(R.id.accolade_text);
        }
    }


}

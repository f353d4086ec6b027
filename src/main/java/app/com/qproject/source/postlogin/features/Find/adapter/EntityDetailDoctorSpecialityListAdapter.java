/*
 * Lists the specialities of one entity response as tappable rows, each showing the speciality's
 * name. At bind time, each row's parent layout is tagged with its speciality object. A click
 * listener, set once when the holder is created, reads that tag and passes the object to the
 * listener's onSpecialitySelected.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.EntityDetailsResponseBean;

public class EntityDetailDoctorSpecialityListAdapter extends RecyclerView.Adapter<EntityDetailDoctorSpecialityListAdapter.SpecialityHolder> {

    /**
     * Holds the whole response. The row count and each row come from its entity speciality set, so
     * that set must be non-null.
     */
    private EntityDetailsResponseBean mDataList;
    private SpecialitySelectListner mListner;

    public EntityDetailDoctorSpecialityListAdapter(EntityDetailsResponseBean data, SpecialitySelectListner listner) {
        mDataList = data;
        mListner = listner;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_speciality_detail_list_item, parent, false);
        return new SpecialityHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialityHolder holder, int position) {
        holder.name.setText(mDataList.getEntitySpecialitySet().get(position).getName());
        // Re-tagging on every bind keeps clicks tied to the record now shown, because the listener
        // outlives any single binding of the holder.
        holder.parent.setTag(mDataList.getEntitySpecialitySet().get(position));

    }

    @Override
    public int getItemCount() {
        return mDataList.getEntitySpecialitySet().size();
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {

        public TextView name;
        private ImageView image;
        private RelativeLayout parent;

        public SpecialityHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.speciality_image);
            parent = (RelativeLayout) itemView.findViewById(R.id.speciality_row_parent);
            // Attached once per holder rather than per bind. With a null listener, clicks do
            // nothing.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        mListner.onSpecialitySelected(((EntityDetailsResponseBean.EntitySpecialities) v.getTag()));
                    }
                }
            });
        }
    }

    public interface SpecialitySelectListner {
        void onSpecialitySelected(EntityDetailsResponseBean.EntitySpecialities data);
    }
}

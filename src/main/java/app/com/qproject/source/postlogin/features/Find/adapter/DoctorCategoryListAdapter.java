/*
 * Lists doctor specialities with name, description and icon, and reports the tapped speciality's
 * category id to a CategorySelectedListner. The click handler is attached once per holder. It
 * reads the id that onBindViewHolder stores as the row's tag, so it reports the row's current item
 * even after the row is recycled. changeData swaps the whole list and redraws every row.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.Interface.CategorySelectedListner;
import app.com.qproject.source.postlogin.features.home.bean.DoctorSpecialityResponseBean;

import java.util.ArrayList;

public class DoctorCategoryListAdapter extends RecyclerView.Adapter<DoctorCategoryListAdapter.SpecialityHolder> {


    private Context mCtx;
    private ArrayList<DoctorSpecialityResponseBean> mDataList;
    private CategorySelectedListner mListner;

    public DoctorCategoryListAdapter(Context ctx, ArrayList<DoctorSpecialityResponseBean> data, CategorySelectedListner listner) {
        mCtx = ctx;
        mDataList = data;
        mListner = listner;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctor_speciality_list_item, parent, false);
        SpecialityHolder slh = new SpecialityHolder(v);
        return slh;
    }


    @Override
    public void onBindViewHolder(SpecialityHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getName());
        holder.description.setText(mDataList.get(position).getDescription());
        // On click the tag is read back as a String, so the category id must be a String or the
        // cast fails.
        holder.parent.setTag(mDataList.get(position).getSpecialityCategoryId());
        // The icon name is lowercased before it is passed on, together with "default_category" as
        // the fallback image name. A null icon name throws here.
        Utils.setImageDynamically(mCtx, mDataList.get(position).getIconName().toLowerCase(), holder.image, "default_category");
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {
        public TextView name, description;
        private ImageView image;
        private LinearLayout parent;


        public SpecialityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.speciality_image);
            parent = itemView.findViewById(R.id.speciality_row_parent);
            // The handler is set once here rather than on each bind. It relies on onBindViewHolder
            // having stored the category id as the tag.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null)
                        mListner.onCategorySelected((String) view.getTag());
                }
            });
        }

    }

    public void changeData(ArrayList<DoctorSpecialityResponseBean> data) {
        mDataList = data;
        // Replaces the list reference and redraws all rows, because no finer change information is
        // available.
        notifyDataSetChanged();
    }

}

/*
 * A single-choice list over the speciality set of an EntitySpecialityListResponseBean. Each row
 * shows the name, a tick when isSelected is true, and an icon found through
 * Utils.setImageDynamically from the lowercased name, with "default_speciality" as the fallback. A
 * tap marks only that row selected, clears all others, redraws every row and passes the chosen
 * speciality id to the listener. addItems swaps in a new bean and redraws everything.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.EntitySpecialityListResponseBean;

public class EntitySpecializationSelectionAdapter extends RecyclerView.Adapter<EntitySpecializationSelectionAdapter.ViewHolder> {
    /**
     * Every lookup goes through getEntitySpecialitySet(), so the adapter sees the bean's current
     * set, which must be non-null when rows are counted or bound.
     */
    private EntitySpecialityListResponseBean mSpecialisationData;
    private SpecialitySelectionInterface mListener;
    Context mCtx;


    public EntitySpecializationSelectionAdapter(Context ctx, EntitySpecialityListResponseBean data, SpecialitySelectionInterface callback) {
        mSpecialisationData = data;
        mListener = callback;
        mCtx = ctx;
    }

    /**
     * Replaces the whole data bean rather than appending to it.
     */
    public  void addItems( EntitySpecialityListResponseBean data)
    {
        mSpecialisationData=data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.specialiti_list_item_view, viewGroup, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.mTitle.setText(mSpecialisationData.getEntitySpecialitySet().get(i).getName());
        // The tag hands the position to the click listener, which is created once per holder.
        viewHolder.mParent.setTag(i);

        if(mSpecialisationData.getEntitySpecialitySet().get(i).isSelected())
        {
            viewHolder.mSelected.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.mSelected.setVisibility(View.INVISIBLE);
        }

        // The name must be non-null because toLowerCase is called on it; for example, "Cardiology"
        // is looked up as "cardiology".
        Utils.setImageDynamically(mCtx,mSpecialisationData.getEntitySpecialitySet().get(i).getName().toLowerCase(),viewHolder.mLogo,  "default_speciality");


    }

    @Override
    public int getItemCount() {
        return mSpecialisationData.getEntitySpecialitySet().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mLogo;
        TextView mTitle;
        ImageView mSelected;
        LinearLayout mParent;
        public ViewHolder(View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.item_logo);
            mTitle = itemView.findViewById(R.id.item_title);
            mSelected=itemView.findViewById(R.id.item_selected);

            mParent = itemView.findViewById(R.id.parent_view);
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();

                    // Leaves exactly one item selected. With 4 items and index 2, items 0, 1 and 3
                    // become false and item 2 becomes true.
                    for(int i=0;i<mSpecialisationData.getEntitySpecialitySet().size();i++)
                    {
                        if(i==index)
                            mSpecialisationData.getEntitySpecialitySet().get(i).setSelected(true);
                        else mSpecialisationData.getEntitySpecialitySet().get(i).setSelected(false);
                    }


                    // The whole range is redrawn because the previously selected row, wherever it
                    // is, must lose its tick.
                    notifyItemRangeChanged(0,mSpecialisationData.getEntitySpecialitySet().size());
                    if (mListener != null) {
                        // The id is read after the loop, from the item at the tapped index.
                        mListener.onSpecialitySelected(mSpecialisationData.getEntitySpecialitySet().get(index).getSpecialityId());
                    }
                }
            });
        }

    }

    public interface SpecialitySelectionInterface {
        void onSpecialitySelected(String id);
    }

}

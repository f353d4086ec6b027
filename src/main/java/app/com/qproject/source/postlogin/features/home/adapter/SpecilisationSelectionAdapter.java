/*
 * Lists doctor specialities, each row with a name, an icon and a check mark, and keeps a single
 * selection on tap. onBindViewHolder draws each row from the bean's selected flag and stores the
 * row position in the row's tag. A tap clears every flag, sets the tapped one, redraws all rows
 * and reports the choice to SearchBySpecialityInterface. addItems swaps in a new list and redraws
 * everything.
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
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;
import app.com.qproject.source.postlogin.features.home.Interface.SearchBySpecialityInterface;

import java.util.ArrayList;

public class SpecilisationSelectionAdapter extends RecyclerView.Adapter<SpecilisationSelectionAdapter.ViewHolder> {

    private ArrayList<DoctorSpecialityDetailResponseBean> mSpecialisationData;
    private SearchBySpecialityInterface mListener;
    Context mCtx;

    public SpecilisationSelectionAdapter(ArrayList<DoctorSpecialityDetailResponseBean> mSpecialisationData, SearchBySpecialityInterface listener, Context ctx) {
        this.mSpecialisationData = mSpecialisationData;
        this.mListener = listener;
        this.mCtx=ctx;
    }

    /**
     * Replaces the list reference rather than merging, then redraws all rows.
     */
    public void addItems(ArrayList<DoctorSpecialityDetailResponseBean> mSpecialisationData){
        this.mSpecialisationData=mSpecialisationData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.specialiti_list_item_view, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {
        viewHolder.mTitle.setText(mSpecialisationData.get(pos).getName());
        viewHolder.mParent.setTag(pos);
        // The icon name is lower-cased before the lookup, and "default_speciality" is passed as
        // the fallback name. getIconName must be non-null.
        Utils.setImageDynamically(mCtx,mSpecialisationData.get(pos).getIconName().toLowerCase(),viewHolder.mLogo,"default_speciality");

        if (mSpecialisationData.get(pos).isSelected()) {
            viewHolder.mSelected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so rows do not shift when
            // the selection moves.
            viewHolder.mSelected.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list must be set before the RecyclerView asks for a
        // count.
        return mSpecialisationData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        ImageView mLogo;
        ImageView mSelected;
        LinearLayout mParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_title);
            mLogo = itemView.findViewById(R.id.item_logo);
            mSelected = itemView.findViewById(R.id.item_selected);
            mParent = itemView.findViewById(R.id.parent_view);
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    // Clearing every flag first keeps at most one speciality selected. The range
                    // notify then redraws each row, so the old check mark disappears.
                    for (int i = 0; i < mSpecialisationData.size(); i++)
                        mSpecialisationData.get(i).setSelected(false);
                    mSpecialisationData.get(pos).setSelected(true);
                    notifyItemRangeChanged(0,mSpecialisationData.size());
                    if (mListener != null)
                        mListener.onSpecilitySelected(mSpecialisationData.get(pos));

                }
            });
        }
    }
}

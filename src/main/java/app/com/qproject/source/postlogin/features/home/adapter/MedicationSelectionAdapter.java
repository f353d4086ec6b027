/*
 * Renders speciality beans as rows with a name, an icon and a selection mark, and makes the list
 * single-select. Binding reads each bean's selected flag. A tap on a row's parent layout clears
 * the flag on every bean, sets it on the tapped bean, redraws all rows and then reports that bean
 * to the listener. The beans themselves hold the selection state, so the caller's list reflects
 * the choice after each tap.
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
import app.com.qproject.source.postlogin.features.home.Interface.SearchBySpecialityInterface;
import app.com.qproject.source.postlogin.features.home.bean.DoctorSpecialityResponseBean;

import java.util.ArrayList;

public class MedicationSelectionAdapter extends RecyclerView.Adapter<MedicationSelectionAdapter.ViewHolder> {
    private ArrayList<DoctorSpecialityResponseBean> mMedicationData;
    private Context mCtx;
    private SearchBySpecialityInterface mListener;

    public MedicationSelectionAdapter(ArrayList<DoctorSpecialityResponseBean> dataList, SearchBySpecialityInterface listener, Context ctx) {
        mMedicationData = dataList;
        mListener = listener;
        mCtx = ctx;
    }

    @NonNull
    @Override
    public MedicationSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.specialiti_list_item_view, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Returns the name of the first bean flagged as selected, or an empty string when no bean is
     * flagged.
     */
    private String getSelectedItem() {
        for (DoctorSpecialityResponseBean doctorSpecialityResponseBean : mMedicationData) {
            if (doctorSpecialityResponseBean.isSelected())
                return doctorSpecialityResponseBean.getName();
        }
        return "";
    }

    @Override
    public void onBindViewHolder(@NonNull MedicationSelectionAdapter.ViewHolder holder, int position) {
        holder.mTitle.setText(mMedicationData.get(position).getName());
        // The position is stored as the tag so that the click handler, which is built once in the
        // ViewHolder, can find the tapped bean.
        holder.mParent.setTag(position);
        // Icon names are lowercased before the lookup, and "default_category" is passed as the
        // default image name.
        Utils.setImageDynamically(mCtx, mMedicationData.get(position).getIconName().toLowerCase(), holder.mLogo, "default_category");
        // INVISIBLE, unlike GONE, keeps the mark's space, so the row layout stays the same whether
        // the row is selected or not.
        if (mMedicationData.get(position).isSelected())
            holder.mSelected.setVisibility(View.VISIBLE);
        else
            holder.mSelected.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mMedicationData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        ImageView mLogo;
        LinearLayout mParent;
        ImageView mSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_title);
            mLogo = itemView.findViewById(R.id.item_logo);
            mSelected = itemView.findViewById(R.id.item_selected);
            mParent = itemView.findViewById(R.id.parent_view);
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position stored during binding.
                    int index = (Integer) view.getTag();
                    for (int i = 0; i < mMedicationData.size(); i++) {
                        mMedicationData.get(i).setSelected(false);
                    }
                    mMedicationData.get(index).setSelected(true);
                    // Every row is redrawn, not just the tapped one, because the previously
                    // selected row must hide its mark. The listener is told only after the flags
                    // are updated.
                    notifyItemRangeChanged(0, mMedicationData.size());
                    if (mListener != null)
                        mListener.onMedicationSelected(mMedicationData.get(index));
                }
            });
        }
    }
}

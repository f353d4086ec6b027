/*
 * A multi-select list of LocationDetails areas, where the type string acts as the selection flag,
 * "0" for unselected and "1" for selected. A tap flips the item's type in place and redraws that
 * row. It then sends the listener a summary label and the selected items, both recomputed by
 * scanning the whole list. The adapter mutates the LocationDetails objects it was given rather
 * than copies.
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
import app.com.qproject.source.postlogin.features.home.Interface.SearchBySpecialityInterface;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

import java.util.ArrayList;

public class CitySelectionAdapter extends RecyclerView.Adapter<CitySelectionAdapter.ViewHolder> {
    private ArrayList<LocationDetails> mAreaData;
    private SearchBySpecialityInterface mListener;
    private final Context ctx;


    public CitySelectionAdapter(Context ctx,ArrayList<LocationDetails> data, SearchBySpecialityInterface callback) {
        this.mAreaData = data;
        this.mListener = callback;
        this.ctx = ctx;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.specialiti_list_item_view, viewGroup, false);

        return new ViewHolder(v);
    }

    /**
     * Builds the label from the first selected area in list order plus a count of the others. If
     * A, B and C all have type "1" and R.string.more is M, the result is "A(+2M)". One selection
     * gives "A", and none gives "".
     */
    private String getSelectedItem() {
        String label = "";
        int count = 0;
        for (LocationDetails item : mAreaData) {
            // Only the exact string "1" counts as selected here. getType() must not return null,
            // or equals throws.
            if (item.getType().equals("1")) {
                if (label.isEmpty()) {
                    label = item.getAreaName();
                }
                count++;
            }
        }
        if (count > 1)
            label = label + "(+" + (count - 1) + ctx.getResources().getString(R.string.more)+")";

        return label;
    }

    /**
     * Returns a new list of the selected items in list order, holding the same LocationDetails
     * objects as mAreaData.
     */
    private ArrayList<LocationDetails> getItems() {
        ArrayList<LocationDetails> data = new ArrayList<>();
        for (LocationDetails item : mAreaData) {
            if (item.getType().equals("1")) {
                data.add(item);
            }
        }
        return data;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        viewHolder.mTitle.setText(mAreaData.get(i).getAreaName());
        viewHolder.mParent.setTag(i);


        // INVISIBLE keeps the tick's space in the layout, so the row's width doesn't shift when it
        // is unselected.
        if (mAreaData.get(i).getType().equals("0")) {
            viewHolder.mSelected.setVisibility(View.INVISIBLE);

        } else
            viewHolder.mSelected.setVisibility(View.VISIBLE);


    }

    @Override
    public int getItemCount() {
        return mAreaData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mLogo;
        TextView mTitle;
        ImageView mSelected;
        LinearLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mTitle = itemView.findViewById(R.id.item_title);
            this.mLogo = itemView.findViewById(R.id.item_logo);
            this.mSelected = itemView.findViewById(R.id.item_selected);
            mParent = itemView.findViewById(R.id.parent_view);
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index was stored in the tag by onBindViewHolder.
                    int index = (int) view.getTag();
                    // "0" becomes "1", and any other value, including "1", becomes "0".
                    if (mAreaData.get(index).getType().equals("0"))
                        mAreaData.get(index).setType("1");
                    else mAreaData.get(index).setType("0");

                    // Only this row is redrawn, because the toggle changes no other item.
                    notifyItemChanged(index);
                    if (mListener != null) {
                        // The label and list are computed after the toggle, so they already
                        // include this tap.
                        mListener.onLocalitySelected(getSelectedItem(),getItems());
                    }
                }
            });


        }

    }

}

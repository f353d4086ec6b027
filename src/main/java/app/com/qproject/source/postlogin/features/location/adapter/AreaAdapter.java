/*
 * Supplies a RecyclerView with area rows from a list of LocationDetails, each labelled as area
 * then city in brackets in the city_list_item layout, and bolds rows whose area name matches the
 * selected locality. The list is kept by reference: onDataChanged swaps it and redraws, while
 * setselectedLocality and clearSelection only store a name, so the bold row changes on the next
 * bind. A tap hands that row's item to the OnAreaSelectedListener.
 */
package app.com.qproject.source.postlogin.features.location.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.location.Interface.OnAreaSelectedListener;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

import java.util.ArrayList;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    private ArrayList<LocationDetails> areaList;
    private OnAreaSelectedListener listener;
    /**
     * Must not be null, because onBindViewHolder calls equalsIgnoreCase on it for every row.
     */
    private String mSelectedLocality = "";

    public AreaAdapter(final ArrayList<LocationDetails> areaList, final OnAreaSelectedListener listener) {
        this.areaList = areaList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.city_list_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // For an area "A" in city "C" the label reads "A (C)".
        String areaName = areaList.get(position).getAreaName() + " (" + areaList.get(position).getCityName() + ")";

        // Only the area name is compared, ignoring case, so same-named areas in different cities
        // are all bolded.
        if (mSelectedLocality.equalsIgnoreCase(areaList.get(position).getAreaName())) {
            holder.title.setTypeface(null, Typeface.BOLD);
        } else {
            // The normal style must be set explicitly because a recycled holder keeps the previous
            // row's bold typeface.
            holder.title.setTypeface(null, Typeface.NORMAL);
        }

        holder.title.setText(areaName);
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    /**
     * Later taps index into this new list, since onClick reads the field at tap time.
     */
    public void onDataChanged(final ArrayList<LocationDetails> areaList) {
        this.areaList = areaList;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.mSelectedLocality = "";
    }

    public ArrayList<LocationDetails> getAreaList() {
        return areaList;
    }

    /**
     * Does not redraw; call onDataChanged or notifyDataSetChanged for the bold row to move.
     */
    public void setselectedLocality(final String mSelectedLocality) {
        this.mSelectedLocality = mSelectedLocality;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        private RelativeLayout background;
        private LinearLayout parent;


        public ViewHolder(View v) {
            super(v);

            title = (TextView) v.findViewById(R.id.city_name);
            parent = (LinearLayout) v.findViewById(R.id.touch_layer);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The holder's current adapter position picks the item; a tap while the row has no
            // position (during a list change) is ignored.
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onAreaSelected(areaList.get(position));
        }
    }
}

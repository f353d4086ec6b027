/*
 * Supplies a RecyclerView with one city_list_item row per LocationDetails, showing only the city
 * name and bolding rows whose city name matches the selected city, ignoring case. The list is held
 * by reference and replaced by onCityDataChanged, which redraws all rows; setSelectedCity and
 * clearSelection just store a name that takes effect on the next bind. Each row's click listener
 * passes its item to the OnCitySelectedListener.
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
import app.com.qproject.source.postlogin.features.location.Interface.OnCitySelectedListener;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private ArrayList<LocationDetails> cityList;
    private OnCitySelectedListener listener;
    /**
     * Must not be null, since every bind calls equalsIgnoreCase on it.
     */
    private String mSelectedCity = "";

    public CityAdapter(final ArrayList<LocationDetails> cityList, final OnCitySelectedListener listener) {
        this.cityList = cityList;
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
        holder.title.setText(cityList.get(position).getCityName());

        if (mSelectedCity.equalsIgnoreCase(cityList.get(position).getCityName())) {
            holder.title.setTypeface(null, Typeface.BOLD);
        } else {
            // Resetting to normal is required because recycled holders keep whatever typeface an
            // earlier row set.
            holder.title.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public void onCityDataChanged(final ArrayList<LocationDetails> cityList) {
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.mSelectedCity = "";
    }

    public ArrayList<LocationDetails> getCityList() {
        return cityList;
    }

    /**
     * Does not redraw; call onCityDataChanged or notifyDataSetChanged to show the new bold row.
     */
    public void setSelectedCity(final String cityName) {
        mSelectedCity = cityName;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        private RelativeLayout background;
        private LinearLayout parent;


        public ViewHolder(View v) {
            super(v);

            title = (TextView) v.findViewById(R.id.city_name);
            parent = (LinearLayout) v.findViewById(R.id.touch_layer);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so the current list item is used;
                    // NO_POSITION means the row has no position right now, as during a list
                    // change, and the tap is dropped.
                    final int position = ViewHolder.this.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onCitySelected(cityList.get(position));
                }
            });
        }
    }
}

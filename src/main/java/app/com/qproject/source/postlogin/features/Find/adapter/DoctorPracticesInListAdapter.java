/*
 * Shows a list of plain strings as rounded items that cannot be clicked, each row's text taken
 * from the list at its position. The text colour is fixed once per holder, so every row uses the
 * same colour whatever its content.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import java.util.ArrayList;

public class DoctorPracticesInListAdapter extends RecyclerView.Adapter<DoctorPracticesInListAdapter.ViewHolder> {

    private ArrayList<String> mDatalist;

    public DoctorPracticesInListAdapter(ArrayList<String> datalist) {
        this.mDatalist = datalist;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rounded_practices_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mDataText.setText(mDatalist.get(position));
        holder.mParent.setTag(position);

    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list directly, so items added to it show only after a
        // notify call.
        return mDatalist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mParent;
        private TextView mDataText;


        public ViewHolder(View itemView) {
            super(itemView);
            mParent = itemView.findViewById(R.id.list_item_parent);
            mDataText = itemView.findViewById(R.id.list_item_text);
            // Set once when the holder is created rather than on each bind, because the colour
            // never depends on the item.
            mDataText.setTextColor(Color.parseColor("#78879D"));
        }


    }

    public interface OPDSelectListner {
        public void onOpdSelected(int position);
    }


}

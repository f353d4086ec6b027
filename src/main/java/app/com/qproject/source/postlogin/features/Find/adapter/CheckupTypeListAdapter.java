/*
 * Shows checkup types as a tappable single-selection list and highlights the selected row. Each
 * row container holds its position as a tag. A tap clears every bean's selected flag, sets it on
 * the tapped bean, reports the position as a string to the CheckupTypeListListener and redraws all
 * rows. handleSelection then paints one row as selected and the rest as plain, and changeData
 * replaces the list and redraws.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.Interface.CheckupTypeListListener;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;

import java.util.ArrayList;

public class CheckupTypeListAdapter extends RecyclerView.Adapter<CheckupTypeListAdapter.ViewHolder> {
    private ArrayList<CheckupTypeBean> mDataList;
    private CheckupTypeListListener mListener;

    public CheckupTypeListAdapter(ArrayList<CheckupTypeBean> dataList, CheckupTypeListListener listener) {
        this.mDataList = dataList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.check_up_type_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.checkupType.setText(getItem(i).getName());
        viewHolder.brief_description.setText(getItem(i).getDescription());
        // The tag lets the click listener, created once per holder, find the row that the recycled
        // holder now shows.
        viewHolder.parent.setTag(i);
        handleSelection(viewHolder, i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parent;
        public TextView checkupType, brief_description;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.baseContainer);
            checkupType = itemView.findViewById(R.id.checkupType);
            brief_description = itemView.findViewById(R.id.brief_description);
            // This writes the adapter-level selectFamilyMember field, so the field ends up holding
            // the view of the most recently created holder. handleSelection looks the icon up in
            // each row instead.
            selectFamilyMember = itemView.findViewById(R.id.selectFamilyMember);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap changes nothing, selection included.
                    if (mListener != null) {
                        int i = (Integer) parent.getTag();
                        resetOthers();
                        mDataList.get(i).setSelected(true);
                        // The position is sent as a decimal string, so row 2 is sent as "2". The
                        // listener runs after the flags are updated but before the redraw.
                        mListener.onMemberSelected("" + i);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public CheckupTypeBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private void resetOthers() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelected(false);
        }
    }

    ImageView selectFamilyMember;

    public void changeData(ArrayList<CheckupTypeBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();

    }

    /**
     * Every style property is set in both branches, so recycled rows lose any earlier highlight.
     * The icon uses INVISIBLE rather than GONE, which keeps its space so the text does not shift
     * between states.
     */
    private void handleSelection(ViewHolder viewHolder, int i) {
        if (mDataList.get(i).isSelected()) {
            viewHolder.parent.setBackgroundColor(Color.parseColor("#E6579C0C"));
            viewHolder.parent.findViewById(R.id.selectFamilyMember).setVisibility(View.VISIBLE);
            viewHolder.brief_description.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.checkupType.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.checkupType.setTypeface(null, Typeface.BOLD);
        } else {
            viewHolder.parent.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.parent.findViewById(R.id.selectFamilyMember).setVisibility(View.INVISIBLE);
            viewHolder.checkupType.setTextColor(Color.parseColor("#000000"));
            viewHolder.brief_description.setTextColor(Color.parseColor("#000000"));
            viewHolder.checkupType.setTypeface(null, Typeface.NORMAL);
        }
    }
}

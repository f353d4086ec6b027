/*
 * Shows checkup types as a single-selection list of capsule rows. Each row's container carries its
 * position as a tag. A tap reads that tag, tells the CheckupSelectionListner, clears the selected
 * flag on every bean, sets it on the tapped one and redraws the whole list, so onBindViewHolder
 * paints exactly one row as selected. Selection state lives in the beans of the list given to the
 * constructor, which the adapter shares with its caller.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.CheckupTypeBean;

import java.util.ArrayList;

public class BookingCheckupTypeAdapter extends RecyclerView.Adapter<BookingCheckupTypeAdapter.ViewHolder> {
    private ArrayList<CheckupTypeBean> mDataList;
    private CheckupSelectionListner mListner;
    private int[]colorsData;
    Context context;
    public BookingCheckupTypeAdapter(CheckupSelectionListner listner, ArrayList<CheckupTypeBean> dataList, Resources resources, Context context) {
        this.mDataList = dataList;
        this.context=context;
        this.mListner = listner;
        colorsData=new int[]{
                resources.getColor(R.color.bg_gradient_start),
                resources.getColor(R.color.status_leave),
                resources.getColor(R.color.dark_indigo)
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_selection_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.mTitle.setText(mDataList.get(position).getName());
        viewHolder.mSubtitle.setText(mDataList.get(position).getDescription());
        // The position tag is what handleClickEvent reads. The click listener is attached once per
        // holder in its constructor, so it needs the tag to learn which row the recycled holder is
        // showing now.
        viewHolder.mParentView.setTag(position);
        // Both branches set the background and the title color, so a recycled view that last
        // showed a selected row is repainted correctly.
        if(mDataList.get(position).isSelected()){

            viewHolder.mParentView.setBackground(context.getDrawable(R.drawable.bg_white_rounded_capsule_selected));
            viewHolder.mTitle.setTextColor(context.getResources().getColor(R.color.white));

        }else{
            viewHolder.mParentView.setBackground(context.getDrawable(R.drawable.bg_white_rounded_capsule));
            viewHolder.mTitle.setTextColor(context.getResources().getColor(R.color.gray_text_colour));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing a NullPointerException.
        return mDataList != null ? mDataList.size() : 0;
    }

    public CheckupTypeBean getItem(int position) {
        return mDataList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle,mSubtitle;
        private LinearLayout mParentView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mSubtitle=itemView.findViewById(R.id.sub_title);
            mParentView = itemView.findViewById(R.id.parent_view);

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClickEvent(v);
                }
            });
        }
    }

    private void handleClickEvent(View v) {
        // The listener is called before the flags change, so during onCheckupSelected the beans
        // still hold the previous selection.
        if(mListner!=null)
            mListner.onCheckupSelected((Integer) v.getTag());
        resetAllViews();
        mDataList.get((Integer) v.getTag()).setSelected(true);
        // Every row must be redrawn because the position of the previously selected row is not
        // tracked, and that row must lose its highlight.
        notifyDataSetChanged();
    }

    /**
     * Clears the flag on every bean in the shared list but does not redraw, so callers other than
     * handleClickEvent must notify the adapter themselves.
     */
    public void resetAllViews(){
        for(int index=0;index<mDataList.size();index++){
            mDataList.get(index).setSelected(false);
        }
    }

    public interface CheckupSelectionListner{
        void onCheckupSelected(int pos);
    }
}

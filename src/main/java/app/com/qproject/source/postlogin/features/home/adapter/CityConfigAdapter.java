/*
 * Lists CityListResponseBean entries as rows of name, icon and tick, styling each row by its
 * isSelected flag. The adapter never changes selection itself. A tap reports the row index to the
 * listener only when that item's isIsclickable is true. Any new selection state arrives as a
 * replacement list through updateDataList. The row index travels from onBindViewHolder to the
 * click handler through the parent view's tag.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;

import java.util.ArrayList;

public class CityConfigAdapter extends RecyclerView.Adapter<CityConfigAdapter.ViewHolder> {
    private final Context ctx;
    /**
     * Replaced wholesale by updateDataList, and the click handler indexes into whichever list is
     * current.
     */
    private ArrayList<CityListResponseBean> mDataList;
    private onItemSelectedListner mListner;


    public CityConfigAdapter(Context ctx, ArrayList<CityListResponseBean> datalist, onItemSelectedListner listner) {
        mDataList = datalist;
        mListner = listner;
        this.ctx = ctx;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.city_config_row, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The tag carries the position to the click listener, which is created once in the
        // ViewHolder constructor, so it must be refreshed on every bind.
        viewHolder.mParent.setTag(i);
        viewHolder.mCityname.setText(mDataList.get(i).getCityName());
        // Both branches set text colour, tick visibility and icon tint, so a recycled row never
        // keeps stale styling. Selected rows use selected_text for text and icon and show the
        // tick. Unselected rows use unselected_color text and a light_grey icon, and hide the
        // tick.
        if(mDataList.get(i).isSelected())
        {
            viewHolder.mCityname.setTextColor(ctx.getResources().getColor(R.color.selected_text));
            viewHolder.mTick.setVisibility(View.VISIBLE);
            viewHolder.mCityImage.setColorFilter(ctx.getResources().getColor(R.color.selected_text));
        }
        else
        {
            viewHolder.mCityname.setTextColor(ctx.getResources().getColor(R.color.unselected_color));
            viewHolder.mTick.setVisibility(View.GONE);

            viewHolder.mCityImage.setColorFilter(ctx.getResources().getColor(R.color.light_grey));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns null for an index at or past the end, for example pos 3 on a 3-item list; a negative
     * pos reaches List.get and throws.
     */
    public CityListResponseBean getItem(int pos) {
        if (pos < mDataList.size())
            return mDataList.get(pos);
        return null;
    }

    public void updateDataList(ArrayList<CityListResponseBean> list)
    {
        this.mDataList=list;
        // Redraws every row, since no difference between the old and new list is computed.
        notifyDataSetChanged();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mCityname;
        private RelativeLayout mParent;
        private ImageView mCityImage;
        private ImageView  mTick;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mCityname = itemView.findViewById(R.id.city_name);
            this.mCityImage = itemView.findViewById(R.id.city_image);
            mParent = itemView.findViewById(R.id.city_row_parent);
            mTick = itemView.findViewById(R.id.city_selected_tick);

            // Set once per holder; the index comes from the tag, so it reflects the item most
            // recently bound to this row.
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    if (mListner != null) {
                        // Taps on non-clickable items do nothing. With a null listener the
                        // clickable check is skipped entirely.
                        if( mDataList.get(index).isIsclickable())
                            mListner.onItemSelected(index);
                    }
                }
            });
        }
    }

    public interface onItemSelectedListner {
        void onItemSelected(int pos);
    }

}

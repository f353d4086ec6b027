/*
 * Binds a list of strings to rows inflated from find_by_name_list_item, with one string in each
 * row's title view. A click listener is attached once per view holder, while the position it
 * reports comes from the tag that each bind writes onto the row view.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import java.util.ArrayList;

/**
 * Plain list of search-by-name suggestions. Each row shows one string; a tap reports the row
 * position, and the caller maps it back to its data through getItem.
 */
public class FindByNameAdapter extends RecyclerView.Adapter<FindByNameAdapter.ViewHolder> {
    /**
     * The list is kept by reference, not copied, so later changes by the caller show only after
     * the adapter is notified.
     */
    private ArrayList<String> mDataList;
    /**
     * May be null; the click handler checks for that before calling it.
     */
    private onItemSelected mListner;
    private final Context ctx;

    public FindByNameAdapter(ArrayList<String> dataList, Context ctx, onItemSelected listner) {
        this.mDataList = dataList;
        this.ctx = ctx;
        this.mListner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(ctx).inflate(R.layout.find_by_name_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(mDataList.get(position));
        // Re-tagged on every bind so a recycled row reports its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Fails with IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
     */
    public String getItem(int position) {
        return mDataList.get(position);
    }

    public interface onItemSelected {
        void onItemSelected(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null)
                        mListner.onItemSelected((Integer) v.getTag());
                }
            });
        }
    }
}

/*
 * Lists VideoItem entries as cards showing a Glide-loaded thumbnail, with no_image on error, and a
 * title. The isHome flag is fixed at construction and picks one of two layouts for every row. Both
 * layouts must provide tvTitle, itemImage and parent_view. A tap on a card reports its position to
 * the listener.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.VideoItem;

import com.bumptech.glide.Glide;

import java.util.List;

public class HelpVideoAdapter extends RecyclerView.Adapter<HelpVideoAdapter.ViewHolder> {

    private List<VideoItem> videoItemList;
    private Context context;
    private VideoItemClickListener mListener;
    /**
     * Fixed at construction, and the adapter declares a single view type, so all holders share the
     * chosen layout.
     */
    private boolean isHome;


    public HelpVideoAdapter(Context context, List<VideoItem> videoItemList, VideoItemClickListener mListener, boolean isHome) {
        this.context = context;
        this.videoItemList = videoItemList;
        this.mListener = mListener;
        this.isHome = isHome;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isHome) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_video_single_card, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_more_video_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position )
    {
        // The thumbnail link is passed to Glide as it is, with no base URL prefix.
        Glide.with(context)
                .load(videoItemList.get(position).getThumbnailLink())
                .error(R.drawable.no_image)
                .into(holder.mImage);
        holder.mTitle.setText(videoItemList.get(position).getTitle());

        // Replaced on each bind, so the captured position is that of the item last bound here.
        // mListener is called without a null check, so it must be non-null.
        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return videoItemList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView mTitle;
        ImageView mImage;
        CardView mParentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tvTitle);
            mImage = itemView.findViewById(R.id.itemImage);
            mParentView = itemView.findViewById(R.id.parent_view);
        }
    }
    /**
     * Receives only the adapter position, not the VideoItem itself.
     */
    public interface VideoItemClickListener {
        public void onItemClicked(int position);
    }
}

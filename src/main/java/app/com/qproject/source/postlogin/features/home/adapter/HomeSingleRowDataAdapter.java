/*
 * Lists content items in one card layout, list_single_card, showing only each item's title. Items
 * are sorted into link, video and article holder types by their type text, but all three inflate
 * the same layout and bind the same way. Each bind tags the card with its row position; a card tap
 * reads that tag and passes only the position to the ItemSelectedInterface, so the caller looks up
 * the item itself.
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
import app.com.qproject.source.postlogin.features.home.bean.HomeDynamicContentBean;

import java.util.ArrayList;

public class HomeSingleRowDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caller's list held by reference; the listener receives positions into this list, so the
     * caller must index the same list.
     */
    private ArrayList<HomeDynamicContentBean.DataItem> mDataList;
    /**
     * May be null; taps are then ignored.
     */
    private ItemSelectedInterface mListener;
    private final Context mCtx;
    private final String IMAGE_PATH = "http://cms.example/ci/";

    public HomeSingleRowDataAdapter(Context ctx, ArrayList<HomeDynamicContentBean.DataItem> mAdditionalListData, ItemSelectedInterface listener) {
        mDataList = mAdditionalListData;
        mListener = listener;
        mCtx = ctx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Numbering matches getItemViewType: 0 link, 1 video, 2 article. Every case inflates
        // list_single_card, so the types differ only in holder class.
        switch (viewType) {

            case 0:
                View linkView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, parent, false);
                return new HomeSingleRowDataAdapter.LinkViewHolder(linkView);

            case 1:
                View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, parent, false);
                return new HomeSingleRowDataAdapter.VideoViewHolder(imageView);

            case 2:
                View articleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, parent, false);
                return new HomeSingleRowDataAdapter.ArticleViewHolder(articleView);
            default:
                return new HomeSingleRowDataAdapter.LinkViewHolder(null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each case sets the title and the position tag; the tag is refreshed on every bind
        // because the click listener, attached once per holder, reads it to know which row was
        // tapped.
        switch (holder.getItemViewType()) {

            case 0:
                LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
                linkViewHolder.mTitle.setText(mDataList.get(position).getTitle());
                linkViewHolder.mParentView.setTag(position);
                break;

            case 1:
                HomeSingleRowDataAdapter.VideoViewHolder videoViewHolder = (HomeSingleRowDataAdapter.VideoViewHolder) holder;
                videoViewHolder.mLabel.setText(mDataList.get(position).getTitle());
                videoViewHolder.mParentView.setTag(position);
                break;

            case 2:
                HomeSingleRowDataAdapter.ArticleViewHolder articleViewHolder = (HomeSingleRowDataAdapter.ArticleViewHolder) holder;
                articleViewHolder.mLabel.setText(mDataList.get(position).getTitle());
                articleViewHolder.mParentView.setTag(position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is lowercased before matching, so "Video" and "VIDEO" both give 1, and any
        // value other than video or article gives 0. The type must be non-null, since toLowerCase
        // is called on it directly.
        switch (mDataList.get(position).getType().toLowerCase()) {
            case "video":
                return 1;
            case "article":
                return 2;
            default:
            case "link":
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list directly, so it must be non-null.
        return mDataList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        ImageView mImage;
        CardView mParentView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.tvTitle);
            mParentView = itemView.findViewById(R.id.parent_view);
            mImage = itemView.findViewById(R.id.itemImage);
            mParentView = itemView.findViewById(R.id.parent_view);

            // Reads the position tag set in onBindViewHolder and reports only that index.
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(position);
                    }
                }
            });
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        ImageView mImage;
        CardView mParentView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.tvTitle);
            mParentView = itemView.findViewById(R.id.parent_view);
            mImage = itemView.findViewById(R.id.itemImage);
            mParentView = itemView.findViewById(R.id.parent_view);

            // Same tap handling as VideoViewHolder: the bound position goes to the listener.
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(position);
                    }
                }
            });
        }
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        ImageView mImage;
        CardView mParentView;

        public LinkViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tvTitle);
            mParentView = itemView.findViewById(R.id.parent_view);
            mImage = itemView.findViewById(R.id.itemImage);
            mParentView = itemView.findViewById(R.id.parent_view);

            // Same tap handling as VideoViewHolder: the bound position goes to the listener.
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(position);
                    }
                }
            });

        }
    }

    /**
     * Tap callback carrying only the adapter position of the card.
     */
    public interface ItemSelectedInterface {
        void onItemSelected(int position);
    }

    private String cleanImageUrl(String source) {
        return IMAGE_PATH + source.replaceAll("\\\\/", "");
    }
}

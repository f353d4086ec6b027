/*
 * Shows a longer list of content items (links, videos and articles), each card with a thumbnail,
 * title, view count and share control. getItemViewType maps the item type to one of three layouts.
 * onBindViewHolder fills the matching holder and tags both the card and its share control with the
 * position. The holders' listeners pass the tagged item to ItemSelectListner for opening or
 * sharing. updateItem lets the caller add one to an item's view count and redraw just that row.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.HomeViewMoreResponseBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ViewMoreVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as passed in; updateItem changes counts on these same item objects.
     */
    private ArrayList<HomeViewMoreResponseBean.DataItem> itemModels;
    private ItemSelectListner mListener;

    private Context mContext;

    public ViewMoreVideoAdapter(ArrayList<HomeViewMoreResponseBean.DataItem> itemModels, Context context, ItemSelectListner listener) {
        this.itemModels = itemModels;
        this.mContext = context;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View v;
        RecyclerView.ViewHolder viewHolder = null;

        // pick the item layout and holder for the view type


        switch (viewType) {
            // Codes match getItemViewType, which only returns 0, 1 or 2.
            case 0:
                viewHolder = new LinkViewHolder(v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_more_link_list_item, viewGroup, false));
                break;
            case 1:
                viewHolder = new VideoViewHolder(v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_more_video_list_item, viewGroup, false));
                break;
            case 2:
                viewHolder = new ArticleViewHolder(v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_more_article_list_item, viewGroup, false));
                break;


            default:
                viewHolder = new LinkViewHolder(null);
                break;

        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The three cases bind the same fields; they differ only in holder class and layout.
        switch (viewHolder.getItemViewType()) {
            case 0:

                LinkViewHolder holder = (LinkViewHolder) viewHolder;
                // The thumbnail comes from cleanImageUrl and is centred inside the image view,
                // with no_image shown if loading fails.
                Glide.with(mContext)
                        .load(cleanImageUrl(itemModels.get(position).getThumbnail())).centerInside().error(R.drawable.no_image).centerInside().into(holder.mImage);
                holder.mTitle.setText(itemModels.get(position).getTitle());
                holder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                holder.mParentView.setTag(position);
                // The share control gets the same position tag as the card, so both listeners
                // report the same item.
                holder.mShare.setTag(position);
                break;
            case 1:
                VideoViewHolder videoviewHolder = (VideoViewHolder) viewHolder;
                Glide.with(mContext)
                        .load(cleanImageUrl(itemModels.get(position).getThumbnail())).centerInside().error(R.drawable.no_image).centerInside().into(videoviewHolder.mImage);
                videoviewHolder.mLabel.setText(itemModels.get(position).getTitle());
                videoviewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                videoviewHolder.mParentView.setTag(position);
                videoviewHolder.mShare.setTag(position);

                break;
            case 2:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewHolder;

                Glide.with(mContext)
                        .load(cleanImageUrl(itemModels.get(position).getThumbnail())).centerInside().error(R.drawable.no_image).centerInside().into(articleViewHolder.mImage);
                articleViewHolder.mLabel.setText(itemModels.get(position).getTitle());
                articleViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                articleViewHolder.mParentView.setTag(position);
                articleViewHolder.mShare.setTag(position);

                break;

        }


    }

    @Override
    public int getItemViewType(int position) {
        // The type must be non-null. "link" and any unknown type fall to layout 0.
        switch (itemModels.get(position).getType().toLowerCase()) {
            case "article":
                return 2;
            case "video":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return itemModels != null ? itemModels.size() : 0;
    }

    /**
     * Finds the first item whose unique_cont_id matches, ignoring case, adds one to its view count
     * and redraws only that row. The count is stored as a string, so "41" is parsed, becomes 42
     * and is stored back as "42". A non-numeric count throws NumberFormatException. With no match,
     * the list is left unchanged.
     */
    public void updateItem(HomeViewMoreResponseBean.DataItem item) {
        for (int i = 0; i < itemModels.size(); i++) {

            if (item.getUnique_cont_id().equalsIgnoreCase(itemModels.get(i).getUnique_cont_id())) {
                itemModels.get(i).setContent_view_count(((Integer.parseInt(itemModels.get(i).getContent_view_count()) + 1)) + "");
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Removes each backslash-slash pair from the thumbnail path and puts the cms_article_url
     * string resource in front, the same rule as in SectionListDataAdapter.
     */
    private String cleanImageUrl(String imageUrl) {
        String replaceUrl = mContext.getString(R.string.cms_article_url) + imageUrl.replaceAll("\\\\/", "");
        return replaceUrl;
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        CardView mParentView;
        TextView mViewCount;
        ImageView mImage;
        LinearLayout mShare;

        public LinkViewHolder(View view) {
            super(view);
            this.mTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);
            this.mImage = (ImageView) view.findViewById(R.id.itemImage);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);
            this.mViewCount = (TextView) view.findViewById(R.id.view_count);
            this.mShare = (LinearLayout) view.findViewById(R.id.share);
            // Sharing is left to the listener's onShareItem; without a listener the tap does
            // nothing.
            this.mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (mListener != null)
                        mListener.onShareItem(itemModels.get(pos));

                }
            });
            this.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    if (mListener != null)
                        mListener.onItemSelected(itemModels.get(pos), pos);

                }
            });
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        TextView mDescription;
        CardView mParentView;
        TextView mViewCount;
        ImageView mImage;
        LinearLayout mShare;

        public VideoViewHolder(View view) {
            super(view);

            this.mLabel = (TextView) view.findViewById(R.id.tvTitle);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);

            this.mImage = (ImageView) view.findViewById(R.id.itemImage);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);
            this.mViewCount = (TextView) view.findViewById(R.id.view_count);
            this.mShare = (LinearLayout) view.findViewById(R.id.share);
            this.mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = (int) v.getTag();
                    if (mListener != null)
                        mListener.onShareItem(itemModels.get(pos));

                }
            });
            this.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    if (mListener != null)
                        mListener.onItemSelected(itemModels.get(pos), pos);
                }
            });
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        /**
         * The article layout's parent_view is cast to RelativeLayout here, while the link and
         * video holders cast it to CardView, so each layout must keep that view type.
         */
        RelativeLayout mParentView;
        TextView mViewCount;
        ImageView mImage;
        LinearLayout mShare;

        public ArticleViewHolder(View view) {
            super(view);

            this.mLabel = (TextView) view.findViewById(R.id.tvTitle);
            this.mImage = (ImageView) view.findViewById(R.id.itemImage);
            this.mParentView = (RelativeLayout) view.findViewById(R.id.parent_view);

            this.mViewCount = (TextView) view.findViewById(R.id.view_count);
            this.mShare = (LinearLayout) view.findViewById(R.id.share);
            this.mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (mListener != null)
                        mListener.onShareItem(itemModels.get(pos));

                }
            });
            this.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    if (mListener != null)
                        mListener.onItemSelected(itemModels.get(pos), pos);
                }
            });
        }
    }

    /**
     * Callbacks for the two card actions: onShareItem for the share control, and onItemSelected
     * for a tap on the card, with its position in itemModels.
     */
    public interface ItemSelectListner {
        void onShareItem(HomeViewMoreResponseBean.DataItem dataItem);

        void onItemSelected(HomeViewMoreResponseBean.DataItem dataItem, int pos);
    }
}

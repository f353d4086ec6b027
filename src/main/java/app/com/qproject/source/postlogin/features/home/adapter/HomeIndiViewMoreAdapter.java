/*
 * Fills a RecyclerView with content items of three kinds, link, video and article, each with its
 * own layout and holder class. getItemViewType turns each item's type text into 0, 1 or 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it with thumbnail,
 * title and view count, plus an optional description for link and article rows. Each bind stores
 * the row position as a tag on the card and share views, and the holders' click handlers read that
 * tag back to hand the item to the ItemSelectListner. updateItem raises one item's view count in
 * the list and redraws that row.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.HomeViewMoreResponseBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeIndiViewMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds the list reference exactly as passed in, so updateItem changes the caller's item
     * objects in place, and click handlers index into this same list.
     */
    private ArrayList<HomeViewMoreResponseBean.DataItem> itemModels;
    /**
     * May be null; every click handler checks it and ignores the click when it is.
     */
    private ItemSelectListner mListener;

    public HomeIndiViewMoreAdapter(ArrayList<HomeViewMoreResponseBean.DataItem> itemModels, Context context, ItemSelectListner listner) {
        this.itemModels = itemModels;
        this.mContext = context;
        mListener = listner;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's view type chooses the cast, so this switch must keep the numbering used by
        // getItemViewType and onCreateViewHolder: 0 link, 1 video, 2 article.
        switch (holder.getItemViewType()) {

            case 0:
                LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
                // The thumbnail path goes through cleanImageUrl, so it must be non-null; if the
                // load fails, Glide shows no_image instead.
                Glide.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail()))
                        .error(R.drawable.no_image)
                        .into(linkViewHolder.mImage);
                linkViewHolder.mTitle.setText(itemModels.get(position).getTitle());
                // The view count is put into the view_count format string as the text it arrives
                // as, without parsing.
                linkViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                // Tags are reset on every bind because the click listeners are attached once per
                // holder; reading the tag makes a recycled holder report the row it shows now, not
                // the row it was first created for.
                linkViewHolder.mParentView.setTag(position);
                linkViewHolder.mShare.setTag(position);
                // A null or whitespace-only description hides the view; both branches set
                // visibility because a recycled holder may still show its previous row's
                // description.
                if (itemModels.get(position).getDescription() != null && itemModels.get(position).getDescription().trim().length() > 0) {
                    linkViewHolder.mDescription.setVisibility(View.VISIBLE);
                    linkViewHolder.mDescription.setText(itemModels.get(position).getDescription());
                } else {
                    linkViewHolder.mDescription.setVisibility(View.GONE);
                }
                break;

            case 1:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Glide.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail()))
                        .centerInside()
                        .error(R.drawable.no_image)
                        .centerInside()
                        .into(videoViewHolder.mImage);
                // Video titles are trimmed before display, so they must be non-null; link titles
                // are set as they arrive.
                videoViewHolder.mLabel.setText(itemModels.get(position).getTitle().trim());
                videoViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                videoViewHolder.mParentView.setTag(position);
                videoViewHolder.mShare.setTag(position);

                break;

            case 2:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                Glide.with(mContext).load(cleanImageUrl(itemModels.get(position).getThumbnail()))
                        .centerInside()
                        .error(R.drawable.no_image)
                        .centerInside()
                        .into(articleViewHolder.mImage);
                // Article titles carry HTML markup; from Android N the mode-taking fromHtml is
                // used, and older versions fall back to the single-argument form, which takes no
                // mode flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    articleViewHolder.mLabel.setText(Html.fromHtml(itemModels.get(position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    articleViewHolder.mLabel.setText(Html.fromHtml(itemModels.get(position).getTitle()));
                }
                articleViewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                articleViewHolder.mParentView.setTag(position);
                articleViewHolder.mShare.setTag(position);

                if (itemModels.get(position).getDescription() != null && itemModels.get(position).getDescription().trim().length() > 0) {
                    articleViewHolder.mDescription.setVisibility(View.VISIBLE);
                    articleViewHolder.mDescription.setText(itemModels.get(position).getDescription());
                } else {
                    articleViewHolder.mDescription.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type is matched without regard to case, and any unknown or missing type falls through
        // to link (0).
        switch (itemModels.get(position).getType() == null ? "" : itemModels.get(position).getType().toLowerCase()) {
            case "video":
                return 1;
            case "article":
                return 2;
            default:
            case "link":
                return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must stay in step with getItemViewType; each type inflates its own list-item layout.
        switch (viewType) {

            case 0:
                View linkView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_more_link_list_item, parent, false);
                return new LinkViewHolder(linkView);

            case 1:
                View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_more_video_list_item, parent, false);
                return new VideoViewHolder(imageView);

            case 2:
                View articleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_more_article_list_item, parent, false);
                return new ArticleViewHolder(articleView);
            default:
                return new LinkViewHolder(null);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        if (itemModels != null) {
            return itemModels.size();
        } else {
            return 0;
        }
    }

    /**
     * Finds the first item whose unique content id matches dataItem's, ignoring case, adds one to
     * its view count and redraws only that row; for example a stored count of "41" becomes "42".
     * The count must parse as an int or Integer.parseInt throws NumberFormatException, and
     * dataItem's id must be non-null. If no id matches, nothing changes.
     */
    public void updateItem(HomeViewMoreResponseBean.DataItem dataItem) {
        for (int i = 0; i < itemModels.size(); i++) {
            if (dataItem.getUnique_cont_id().equalsIgnoreCase(itemModels.get(i).getUnique_cont_id())) {
                itemModels.get(i).setContent_view_count("" + (Integer.parseInt(itemModels.get(i).getContent_view_count()) + 1));
                // notifyItemChanged rebinds just this position, so the new count shows without
                // rebuilding the list.
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Video View Holder
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel, mViewCount;
        ImageView mImage;
        CardView mParentView;
        LinearLayout mShare;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.tvTitle);
            mParentView = itemView.findViewById(R.id.parent_view);
            mImage = itemView.findViewById(R.id.itemImage);
            mParentView = itemView.findViewById(R.id.parent_view);
            mViewCount = itemView.findViewById(R.id.view_count);
            mShare = itemView.findViewById(R.id.share);
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the Integer set in onBindViewHolder; unboxing it gives the index
                    // into itemModels of the row currently bound.
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onShareItem(itemModels.get(position));
                    }
                }
            });

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(itemModels.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Article View holder
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel, mDescription, mViewCount;
        ImageView mImage;
        CardView mParentView;
        LinearLayout mShare;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.tvTitle);
            mImage = itemView.findViewById(R.id.itemImage);
            mParentView = itemView.findViewById(R.id.parent_view);
            mViewCount = itemView.findViewById(R.id.view_count);
            mShare = itemView.findViewById(R.id.share);
            mDescription = itemView.findViewById(R.id.tvdescription);
            // Share and card taps work as in VideoViewHolder: the position tag from the last bind
            // picks the item sent to the listener.
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onShareItem(itemModels.get(position));
                    }
                }
            });

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(itemModels.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Link View Holder
     */
    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mViewCount;
        ImageView mImage;
        CardView mParentView;
        LinearLayout mShare;
        TextView mDescription;

        public LinkViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tvTitle);
            mParentView = itemView.findViewById(R.id.parent_view);
            mImage = itemView.findViewById(R.id.itemImage);
            mParentView = itemView.findViewById(R.id.parent_view);
            mDescription = itemView.findViewById(R.id.tvdescription);
            mViewCount = itemView.findViewById(R.id.view_count);
            // Listeners are attached straight after these lookups, so the link layout must define
            // share and parent_view.
            mShare = itemView.findViewById(R.id.share);
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onShareItem(itemModels.get(position));
                    }
                }
            });

            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (mListener != null) {
                        mListener.onItemSelected(itemModels.get(position), position);
                    }
                }
            });

        }
    }

    /**
     * Callback for row taps: onItemSelected gets the item and its position, onShareItem gets only
     * the item.
     */
    public interface ItemSelectListner {
        void onItemSelected(HomeViewMoreResponseBean.DataItem dataItem, int position);

        void onShareItem(HomeViewMoreResponseBean.DataItem dataItem);
    }

    /**
     * Removes each backslash-slash pair from the path, so a\/b.jpg becomes ab.jpg, then prefixes
     * the cms_article_url string resource; source must be non-null.
     */
    private String cleanImageUrl(String source) {
        return mContext.getString(R.string.cms_article_url) + source.replaceAll("\\\\/", "");
    }


}

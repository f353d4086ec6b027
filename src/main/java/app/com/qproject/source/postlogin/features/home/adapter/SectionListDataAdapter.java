/*
 * Shows home-feed content items (links, videos, articles) as cards in a RecyclerView, picking one
 * of four card layouts for each item from its type and, for links, from whether it has a
 * description. getItemViewType chooses the layout code, onCreateViewHolder inflates the matching
 * layout into one of three holder classes, and onBindViewHolder fills the holder according to its
 * type. Each bind stores the item's position in the card's tag, and in the video share button's
 * tag. The holders' click listeners read that tag back and either hand the item to
 * ItemSelectListner or, for the share button, build a share intent.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.HomeDynamicContentBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SectionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed in. getItemCount treats null as empty, but every other method indexes it
     * directly.
     */
    private ArrayList<HomeDynamicContentBean.DataItem> itemModels;
    private Context mContext;
    /**
     * May be null; every card click checks it before calling onItemSelected.
     */
    private ItemSelectListner mListener;

    public SectionListDataAdapter(ArrayList<HomeDynamicContentBean.DataItem> itemModels, Context context, ItemSelectListner listener) {
        this.itemModels = itemModels;
        this.mContext = context;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        // Codes match getItemViewType. Codes 0 and 4 are both link cards, and 4 uses the
        // list_link_single_card_rd layout chosen for links without a description.
        switch (viewType) {
            case 0:
                viewHolder = new LinkViewHolder(v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_link_single_card, viewGroup, false));
                break;
            case 1:
                viewHolder = new VideoViewHolder(v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_video_single_card, viewGroup, false));
                break;
            case 2:
                viewHolder = new ArticleViewHolder(v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, viewGroup, false));
                break;
            case 4:
                viewHolder = new LinkViewHolder(v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_link_single_card_rd, viewGroup, false));
                break;
            default:
                viewHolder = new LinkViewHolder(null);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // toLowerCase() makes "Link", "VIDEO" and "link" choose the same layout; a null type
        // falls to the default.
        switch (itemModels.get(position).getType() == null ? "" : itemModels.get(position).getType().toLowerCase()) {
            case "link":
                // Treats a null description like a blank one and trims it, unlike
                // onBindViewHolder, so a null description on a link item selects layout 4.
                if (itemModels.get(position).getDescription() != null && itemModels.get(position).getDescription().trim().length() > 0)
                    return 0;
                else return 4;
            case "video":
                return 1;
            case "article":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Switches on the holder's own view type, so codes 0 and 4 share one binding path even
        // though their layouts differ.
        switch (viewHolder.getItemViewType()) {
            case 0:
            case 4:
                LinkViewHolder holder = (LinkViewHolder) viewHolder;
                // Each image is loaded from cleanImageUrl's result, and the no_image drawable is
                // shown if loading fails.
                Glide.with(mContext)
                        .load(cleanImageUrl(itemModels.get(position).getThumbnail())).error(R.drawable.no_image).into(holder.mImage);
                holder.mTitle.setText(itemModels.get(position).getTitle());
                // The tag carries the adapter position that LinkViewHolder's click listener reads
                // back. It is refreshed on every bind, so a recycled card reports its current
                // item.
                holder.mParentView.setTag(position);

                // This check does not trim, so a link whose description is only spaces still shows
                // that text here.
                if (itemModels.get(position).getDescription() != null && itemModels.get(position).getDescription().length() > 0) {
                    holder.mDescription.setText(itemModels.get(position).getDescription());
                    holder.mDescription.setVisibility(View.VISIBLE);
                } else {
                    holder.mDescription.setVisibility(View.GONE);
                }
                break;
            case 1:
                VideoViewHolder videoviewHolder = (VideoViewHolder) viewHolder;
                Glide.with(mContext)
                        .load(cleanImageUrl(itemModels.get(position).getThumbnail())).error(R.drawable.no_image).into(videoviewHolder.mImage);
                videoviewHolder.mLabel.setText(itemModels.get(position).getTitle());
                // Fills the view_count format string with the item's content_view_count value.
                videoviewHolder.mViewCount.setText(String.format(mContext.getString(R.string.view_count), itemModels.get(position).getContent_view_count()));
                videoviewHolder.mParentView.setTag(position);
                // The share button gets the same position tag so its listener can call
                // shareContent for this item.
                videoviewHolder.mShareVideo.setTag(position);
                if (itemModels.get(position).getDescription() != null && itemModels.get(position).getDescription().length() > 0) {
                    videoviewHolder.mDescription.setText(itemModels.get(position).getDescription());
                    videoviewHolder.mDescription.setVisibility(View.GONE);
                } else {
                    videoviewHolder.mDescription.setVisibility(View.GONE);
                }
                break;
            case 2:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewHolder;
                Glide.with(mContext)
                        .load(cleanImageUrl(itemModels.get(position).getThumbnail())).error(R.drawable.no_image).into(articleViewHolder.mImage);
                articleViewHolder.mLabel.setText(itemModels.get(position).getTitle());
                articleViewHolder.mParentView.setTag(position);

                if (itemModels.get(position).getDescription() != null && itemModels.get(position).getDescription().length() > 0) {
                    articleViewHolder.mDescription.setText(itemModels.get(position).getDescription());
                    articleViewHolder.mDescription.setVisibility(View.VISIBLE);
                } else {
                    articleViewHolder.mDescription.setVisibility(View.GONE);
                }
                break;

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return itemModels != null ? itemModels.size() : 0;
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser titled "Select". The text is "Share via
     * <app name> App - <item url>", then a blank line, then the download line built with
     * getAppLine. Only the video card's share button calls this.
     */
    private void shareContent(int position) {
        String app_name = mContext.getString(R.string.app_name);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, app_name + " App");
        String app_line = "For more such knowledge, Download " + app_name + " App " + getAppLine();
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Share via " + app_name + " App - " +
                itemModels.get(position).getUrl()
                + "\n\n" + app_line);
        shareIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(shareIntent, "Select"));
    }

    private Spanned getAppLine() {
        // Builds the Play Store link from the running package name. Html.fromHtml returns a
        // Spanned, which the share text turns back into a string by concatenation.
        return Html.fromHtml(" https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
    }

    /**
     * Removes every backslash-slash pair from the thumbnail path and puts the cms_article_url
     * string resource in front. For example, "img\/a.png" becomes that prefix followed by
     * "imga.png". The thumbnail must be non-null because replaceAll is called on it.
     */
    private String cleanImageUrl(String imageUrl) {
        String replaceUrl = mContext.getString(R.string.cms_article_url) + imageUrl.replaceAll("\\\\/", "");
        return replaceUrl;
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        CardView mParentView;
        TextView mDescription;
        ImageView mImage;

        public LinkViewHolder(View view) {
            super(view);
            this.mTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);
            this.mDescription = (TextView) view.findViewById(R.id.tvdescription);
            this.mImage = (ImageView) view.findViewById(R.id.itemImage);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);
            // Reads the position stored by onBindViewHolder and passes that item and position to
            // the listener, if one was given.
            this.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (mListener != null)
                        mListener.onItemSelected(itemModels.get(pos), pos);
                }
            });
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        CardView mParentView;
        TextView mViewCount;
        TextView mDescription;
        ImageView mImage;
        ImageButton mShareVideo;

        public VideoViewHolder(View view) {
            super(view);
            this.mLabel = (TextView) view.findViewById(R.id.tvTitle);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);
            this.mViewCount = (TextView) view.findViewById(R.id.view_count);
            this.mDescription = (TextView) view.findViewById(R.id.tvdescription);
            this.mImage = (ImageView) view.findViewById(R.id.itemImage);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);
            this.mShareVideo = view.findViewById(R.id.share_video);
            // Sharing from a video card is handled inside the adapter by shareContent, not through
            // ItemSelectListner.
            this.mShareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    shareContent(pos);

                }
            });
            this.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (mListener != null)
                        mListener.onItemSelected(itemModels.get(pos), pos);
                }
            });
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        CardView mParentView;
        TextView mDescription;
        ImageView mImage;

        public ArticleViewHolder(View view) {
            super(view);

            this.mLabel = (TextView) view.findViewById(R.id.tvTitle);
            this.mDescription = (TextView) view.findViewById(R.id.tvdescription);
            this.mImage = (ImageView) view.findViewById(R.id.itemImage);
            this.mParentView = (CardView) view.findViewById(R.id.parent_view);
            this.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (mListener != null)
                        mListener.onItemSelected(itemModels.get(pos), pos);
                }
            });
        }
    }

    /**
     * Callback for card taps. It receives the tapped item and its position in itemModels.
     */
    public interface ItemSelectListner {
        void onItemSelected(HomeDynamicContentBean.DataItem dataItem, int pos);
    }
}

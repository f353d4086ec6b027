/*
 * Fills a grid of cards from HomeDynamicContentBean.DataItem entries. An ordinary item shows a
 * Glide-loaded thumbnail, with no_image on error, and its title. An item flagged isViewMoreItem
 * shows the view_all label and hides the image. Every card uses the same layout and holder, and a
 * tap sends the item and its index, carried in the card's tag, to ItemSelectListner.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GridSectionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HomeDynamicContentBean.DataItem> itemModels;
    private Context mContext;
    private ItemSelectListner mListener;

    public GridSectionListDataAdapter(ArrayList<HomeDynamicContentBean.DataItem> itemList, Context context, ItemSelectListner listner) {
        this.itemModels = itemList;
        this.mContext = context;
        this.mListener = listner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list_single_card, parent, false);

        return new LinkViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i)  {


        // Both branches cast to LinkViewHolder, which is safe only because onCreateViewHolder
        // builds nothing else.
        if (!itemModels.get(i).isViewMoreItem()) {
            LinkViewHolder viewholder = (LinkViewHolder) viewHolder;
            Glide.with(mContext)
                    .load(cleanImageUrl(itemModels.get(i).getThumbnail()))
                    .error(R.drawable.no_image)
                    .into(viewholder.mImage);
            viewholder.mTitle.setText(itemModels.get(i).getTitle());
            viewholder.mParentView.setTag(i);
        } else {
            LinkViewHolder viewholder = (LinkViewHolder) viewHolder;
            viewholder.mTitle.setText(mContext.getString(R.string.view_all));
            viewholder.mParentView.setTag(i);
            viewholder.mImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cards instead of throwing.
        return (null != itemModels ? itemModels.size() : 0);
    }

    /**
     * Removes every backslash-slash pair, then adds the cms_article_url resource as a prefix, so
     * "img\/a.png" becomes "imga.png" before prefixing. A null url yields "" with no prefix.
     */
    private String cleanImageUrl(String url){
        if(url != null)
        {
            // The argument is a regex: the Java literal "\\\\/" is the pattern \\/, which matches
            // one backslash followed by a slash.
            url = url.replaceAll("\\\\/","");
            return mContext.getString(R.string.cms_article_url)+url;
        }else{
            return "";
        }
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        CardView mParentView;
        ImageView mImage;

        public LinkViewHolder(View itemView) {
            super(itemView);
            this.mTitle = itemView.findViewById(R.id.tvTitle);
            this.mParentView = itemView.findViewById(R.id.parent_view);
            this.mImage = itemView.findViewById(R.id.itemImage);

            this.mParentView = itemView.findViewById(R.id.parent_view);
            // Set once per holder; the tag it reads was written by the latest bind, so the tap
            // reports the item currently shown.
            this.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    if (mListener != null) {
                        // View-more items reach this listener too, and the receiver can tell them
                        // apart with isViewMoreItem.
                        mListener.onItemSelected(itemModels.get(index), index);
                    }
                }
            });
        }
    }


    public interface ItemSelectListner {
        void onItemSelected(HomeDynamicContentBean.DataItem item, int pos);
    }
}

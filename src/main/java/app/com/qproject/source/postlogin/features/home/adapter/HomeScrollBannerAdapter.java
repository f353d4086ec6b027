/*
 * Shows a row of banner images, one for each content item, each loaded from the cms_article_url
 * resource followed by the item's thumbnail path. Tapping a banner reports its position to the
 * OnItemSelectedListner, with 0 passed as the type for every banner.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.HomeDynamicContentBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class HomeScrollBannerAdapter extends RecyclerView.Adapter<HomeScrollBannerAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept as passed; getItemCount reads its size directly, so it must be non-null.
     */
    private final List<HomeDynamicContentBean.DataItem> banners;
    OnItemSelectedListner onItemSelectedListner;

    public HomeScrollBannerAdapter(Context context, List<HomeDynamicContentBean.DataItem> banners, OnItemSelectedListner onItemSelectedListner) {
        this.context = context;
        this.banners = banners;
        this.onItemSelectedListner = onItemSelectedListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_list_item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.loadImage(banners.get(position).getThumbnail());
        // A new listener is set on each bind, so the captured position always matches the row this
        // recycled holder now shows.
        holder.root_layout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called directly, so the adapter must be given a non-null
                        // one.
                        onItemSelectedListner.onBannerClicked(position, 0);
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBanner;
        TextView des;
        ConstraintLayout root_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            imgBanner = itemView.findViewById(R.id.img_banner);
            des = itemView.findViewById(R.id.des);
            root_layout = itemView.findViewById(R.id.root_layout);
        }

        public void loadImage(String url) {


            // The thumbnail path is appended to the cms_article_url resource as is, and
            // overrideOf(SIZE_ORIGINAL) makes Glide load the image at its full pixel size rather
            // than sizing it to the ImageView.
            Glide.with(context).load(context.getString(R.string.cms_article_url) + url).apply(RequestOptions.overrideOf(Target.SIZE_ORIGINAL)).into(imgBanner);
        }
    }

    public interface OnItemSelectedListner {
        public void onBannerClicked(int position, int type);
    }
}

/*
 * Binds a list of TestimonialResponceBean.Faq entries to banner rows, each with a Glide-loaded
 * thumbnail and an optional description rendered from HTML. The list and click listener come in
 * through the constructor. The adapter reads the list on every bind and count but never changes
 * it. Tapping a row reports its bind-time position to the listener, with 0 as the second argument.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.TestimonialResponceBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {
    private final Context context;

    /**
     * The constructor stores the caller's list reference, so getItemCount reads that list's
     * current size on each call.
     */
    private final List<TestimonialResponceBean.Faq> banners;
    OnItemSelectedListner onItemSelectedListner;

    public interface OnItemSelectedListner{
        /**
         * Called when a banner row is tapped; the only call in this adapter passes 0 as the
         * speciality.
         */
        void onBannerClicked(int position, int speciality) ;
    }

    public BannerAdapter(Context context, List<TestimonialResponceBean.Faq> banners, OnItemSelectedListner onItemSelectedListner) {
        this.context = context;
        this.banners = banners;
        this.onItemSelectedListner = onItemSelectedListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The thumbnail is a path that loadImage appends to the cms_article_url string resource,
        // not a full URL.
        holder.loadImage(banners.get(position).getThumbnail());

        // Null text hides the description. Both branches set visibility because holders are
        // recycled, so a row must not keep the previous item's state.
        if (banners.get(position).getArticleText() != null) {
            // From API 24 (N) the overload with flags is used; older releases only have the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                holder.des.setText(Html.fromHtml(banners.get(position).getArticleText(), Html.FROM_HTML_MODE_LEGACY));
            }
            else
                holder.des.setText(Html.fromHtml(banners.get(position).getArticleText()));

            holder.des.setVisibility(View.VISIBLE);
        }else
            holder.des.setVisibility(View.GONE);

        // A new listener replaces the previous one on each bind, and it captures the position
        // passed to this bind.
        holder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListner.onBannerClicked(position,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBanner;
        ConstraintLayout root_layout;
        TextView des;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBanner = itemView.findViewById(R.id.img_banner);
            des = itemView.findViewById(R.id.des);
            root_layout = itemView.findViewById((R.id.root_layout));
        }

        public void loadImage(String url) {
            // SIZE_ORIGINAL makes Glide decode at the image's own dimensions rather than the
            // ImageView's. For example, a prefix of "X" and a url of "a.png" load "Xa.png".
            Glide.with(context).load(context.getString(R.string.cms_article_url)+url).apply(RequestOptions.overrideOf(Target.SIZE_ORIGINAL)).into(imgBanner);
        }
    }
}

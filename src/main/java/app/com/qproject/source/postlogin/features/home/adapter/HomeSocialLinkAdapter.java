/*
 * Shows a list of social-account rows, each with the account's name and an icon chosen from a
 * fixed set of drawables by that name. Tapping the icon hands that row's SocialLinkData to the
 * clickListenerSocialLink callback.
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
import app.com.qproject.source.postlogin.features.home.bean.HomeDynamicContentBean;

import java.util.ArrayList;

public class HomeSocialLinkAdapter extends RecyclerView.Adapter<HomeSocialLinkAdapter.ViewHolder> {

    private String[] socialdataSet = {"facebook", "twitter", "linkedin", "instagram", "google", "youtube", "pinterest"};

    /**
     * Caller's list held by reference; binding and taps both read it by position.
     */
    private ArrayList<HomeDynamicContentBean.SocialLinkData> mDataList;

    private clickListenerSocialLink clickListenerSocialLink;

    private final Context ctx;

    public HomeSocialLinkAdapter(Context ctx, ArrayList<HomeDynamicContentBean.SocialLinkData> mDataList, clickListenerSocialLink clickListenerSocialLink) {
        this.mDataList = mDataList;
        this.clickListenerSocialLink = clickListenerSocialLink;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_link_row, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mParent.setTag(position);
        holder.mSocialName.setText(mDataList.get(position).getSocialAccount());
        holder.mSocialImage.setTag(position);
        // Matching uses the lowercased name, so "Facebook" and "FACEBOOK" both get the facebook
        // icon, and "google" uses the gplus drawable. A name outside these seven cases sets no
        // image, so a recycled row keeps whatever icon it showed before. The name must be
        // non-null.
        switch (mDataList.get(position).getSocialAccount().toLowerCase()) {
            case "facebook":
                holder.mSocialImage.setImageResource(R.drawable.facebook);
                break;
            case "twitter":
                holder.mSocialImage.setImageResource(R.drawable.twitter);
                break;
            case "linkedin":
                holder.mSocialImage.setImageResource(R.drawable.linkedin);
                break;
            case "instagram":
                holder.mSocialImage.setImageResource(R.drawable.instagram);
                break;
            case "google":
                holder.mSocialImage.setImageResource(R.drawable.gplus);
                break;
            case "youtube":
                holder.mSocialImage.setImageResource(R.drawable.youtube);
                break;
            case "pinterest":
                holder.mSocialImage.setImageResource(R.drawable.pinterest);
                break;
        }

        // A new listener is set on each bind and captures this bind's position, so a recycled
        // holder reports the item it now shows; the callback is called directly, so the adapter
        // must be given a non-null one.
        holder.mSocialImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerSocialLink.onclick(mDataList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mSocialName;
        private ImageView mSocialImage;
        private RelativeLayout mParent;

        /**
         * Looks up name, icon and row container by id; the row layout must define social_name and
         * social_image, since binding writes to both.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mSocialName = itemView.findViewById(R.id.social_name);
            mSocialImage = itemView.findViewById(R.id.social_image);
            mParent = itemView.findViewById(R.id.city_row_parent);
        }
    }

    /**
     * Receives the tapped row's data item.
     */
    public interface clickListenerSocialLink {
        void onclick(HomeDynamicContentBean.SocialLinkData socialLinkData);
    }
}

/*
 * Shows a clickable list of services, each card with the queue name, an optional "conducted by"
 * line and an image chosen from the queue name. The adapter itself is the click listener for every
 * card. It gets the clicked service from the bean that onBindViewHolder stored in the card's tag
 * and passes it to ServiceItemClickListner. The list is held by reference and can be swapped with
 * or without a redraw.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.EntityServicesResponseBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EntityServicesListAdapter extends RecyclerView.Adapter<EntityServicesListAdapter.SpecialityHolder> implements View.OnClickListener {

    /**
     * Backing list. getItemCount reads its size directly, so it must not be null.
     */
    private ArrayList<EntityServicesResponseBean> mDataList;
    private ServiceItemClickListner mListner;
    private final Context ctx;

    public class SpecialityHolder extends RecyclerView.ViewHolder {
        public TextView serviceName, serviceDetails;
        private ImageView image;
        private CardView parent;

        public SpecialityHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.serviceImage);
            serviceName = (TextView) view.findViewById(R.id.service_name);
            serviceDetails = (TextView) view.findViewById(R.id.service_subname);
            parent = (CardView) view.findViewById(R.id.parent);
            // Every holder shares the adapter as its listener, so onClick tells cards apart only
            // by the tag set at bind time.
            parent.setOnClickListener(EntityServicesListAdapter.this);
        }
    }

    public EntityServicesListAdapter(Context ctx, ArrayList<EntityServicesResponseBean> mDataList, ServiceItemClickListner listner) {
        this.mDataList = mDataList;
        mListner = listner;
        this.ctx = ctx;
    }

    @Override
    public EntityServicesListAdapter.SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.entity_service_list_item, parent, false);
        return new EntityServicesListAdapter.SpecialityHolder(view);
    }

    @Override
    public void onBindViewHolder(EntityServicesListAdapter.SpecialityHolder holder, int position) {
        holder.serviceName.setText(mDataList.get(position).getBookingQueueName());
        // The detail line is shown only for a non-null, non-empty conductor name. Otherwise it is
        // hidden, so recycled rows don't keep a previous name.
        if (mDataList.get(position).getConductedBy() != null && mDataList.get(position).getConductedBy().length() > 0) {
            holder.serviceDetails.setText(ctx.getResources().getString(R.string.conducted_by) + " " + mDataList.get(position).getConductedBy());
            holder.serviceDetails.setVisibility(View.VISIBLE);
        } else
            holder.serviceDetails.setVisibility(View.GONE);
        // Loads a local drawable id through Glide. no_image covers both the loading state and a
        // failed load.
        Glide
                .with(ctx)
                .load(getDrawable(mDataList.get(position).getBookingQueueName()))
                .centerInside()
                .error(R.drawable.no_image)
                .centerInside()
                .placeholder(R.drawable.no_image)
                .centerInside()
                .into(holder.image);
        // The whole bean is stored on the card so onClick can pass it to the listener without a
        // position lookup.
        holder.parent.setTag(mDataList.get(position));

    }

    /**
     * Matches the lower-cased queue name exactly. For example, "X-Ray" maps to x_ray, and "X Ray"
     * or any other name falls to default_service. A null name throws when lower-casing.
     */
    private int getDrawable(String bookingQueueName) {
        switch (bookingQueueName.toLowerCase()) {
            case "x-ray":
                return R.drawable.x_ray;

            case "vaccination":
                return R.drawable.vaccination;

            case "nebulization":
                return R.drawable.nebulization;

            default:
                return R.drawable.default_service;
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View v) {
        // Only the card id is handled. The check keeps clicks from any other view that uses this
        // adapter as its listener from reaching the callback.
        if (v.getId() == R.id.parent) {
            if (mListner != null)
                mListner.onJoinQueueClicked((EntityServicesResponseBean) v.getTag());
        }
    }

    public interface ServiceItemClickListner {
        void onJoinQueueClicked(EntityServicesResponseBean service);

    }

    public void changeData(ArrayList<EntityServicesResponseBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list rather than appending to it, and does not notify, so the view updates only
     * on the next redraw.
     */
    public void addData(ArrayList<EntityServicesResponseBean> data) {
        mDataList = data;
    }

}

/*
 * Lists the clinics where a doctor practises, each with a name, an address, an optional landmark
 * and a proceed button. The chosen row's position is reported to an onItemSelectedListner, and the
 * caller turns it back into a practice with getItem. The button's tag carries the row position and
 * is set on every bind. The click handler set during binding replaces the one added when the
 * holder is built.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorPracticesResponseBean;

import java.util.ArrayList;

public class DoctorClinicListAdapter extends RecyclerView.Adapter<DoctorClinicListAdapter.ViewHolder> {
    private final Context ctx;
    private ArrayList<DoctorPracticesResponseBean> mDataList;
    private onItemSelectedListner mListner;

    public DoctorClinicListAdapter(Context ctx, ArrayList<DoctorPracticesResponseBean> dpList, onItemSelectedListner listner) {
        mDataList = dpList;
        mListner = listner;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctor_clinic_list_item, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.name.setText(mDataList.get(position).getName());
        holder.address.setText(mDataList.get(position).getEntityFullAddress());
        // Both click handlers read this position tag to report which clinic was chosen.
        holder.proceed.setTag(position);


        // The landmark line appears only when a landmark exists, shown as the landmark string,
        // then " : ", then the value. Otherwise it is removed from the layout.
        if (mDataList.get(position).getLandmark() != null) {
            holder.landmark.setText(ctx.getString(R.string.landmark) + " : " + mDataList.get(position).getLandmark());
            holder.landmark.setVisibility(View.VISIBLE);
        } else
            holder.landmark.setVisibility(View.GONE);

        // Message visibility and the button's text and background are reset on every bind, so
        // recycled rows all show the same proceed state.
        holder.individualAppMessage.setVisibility(View.GONE);
        holder.proceed.setText(ctx.getString(R.string.proceed));
        holder.proceed.setBackgroundResource(R.drawable.blue_rounded_button);

        // This handler replaces the constructor's one on each bind. It skips the null-tag check
        // because the tag was set just above.
        holder.proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListner != null) {
                    mListner.onItemSelected((Integer) v.getTag());
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Maps a position reported by the listener back to its practice bean. An out-of-range position
     * throws IndexOutOfBoundsException.
     */
    public DoctorPracticesResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    public interface onItemSelectedListner {
        public void onItemSelected(int position);

        void onIndividualAppRedirectSelected(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        private TextView landmark;

        private ImageView clinicImage;
        private TextView individualAppMessage;
        private Button proceed;


        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            landmark = itemView.findViewById(R.id.landmark);

            clinicImage = itemView.findViewById(R.id.clinic_image);
            individualAppMessage = itemView.findViewById(R.id.individual_app_message);
            proceed = itemView.findViewById(R.id.proceed);

            // This handler is replaced by the one installed in onBindViewHolder as soon as the
            // holder is first bound.
            proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && mListner != null) {
                        mListner.onItemSelected((Integer) v.getTag());
                    }
                }
            });


        }


    }

}

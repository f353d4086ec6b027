/*
 * Shows an array of waitlist bookings as a list of cards, each with the member's name and
 * relation, a doctor or entity label with its queue, the slot date, and a fixed status text drawn
 * in a gradient. onBindViewHolder writes the row's position into the card's tag. The click
 * listener, set up once per holder, reads that tag back to find the entry and passes it to the
 * callback. The tag must therefore be set on every bind before any click on that card.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.Interface.HomeCheckupListInterface;
import app.com.qproject.source.postlogin.features.home.bean.HomeWaitlistBookingList;

public class WaitlistBokingAdapter extends RecyclerView.Adapter<WaitlistBokingAdapter.ViewHolder> {

    HomeWaitlistBookingList[] mDataList;
    HomeCheckupListInterface mInterface;
    private final Context ctx;

    public WaitlistBokingAdapter(Context ctx, HomeWaitlistBookingList[] dataList, HomeCheckupListInterface mInterface) {
        mDataList = dataList;
        this.ctx = ctx;
        this.mInterface = mInterface;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the XML root's layout_ attributes are not applied to the inflated row.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_view, null);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Recycled holders get their tag rewritten here, so the listener always sees the position
        // of the last bind.
        viewHolder.parent.setTag(position);

        // Example: "Asha", "Rao" and "Mother" give "Asha Rao (Mother)". A null part prints as the
        // word "null" through string concatenation.
        String mName = mDataList[position].getBookedFamilyMemberFirstName()+" "+mDataList[position].getBookedFamilyMemberLastName() + " ("+mDataList[position].getRelationName()+")";
        // If queueWithType equals "DOCTOR" in any case, only the doctor's full name is shown. For
        // any other or null type, the queue name follows in parentheses, with the entity name
        // standing in when the doctor name is null. Example: type "CLINIC", doctor null, entity
        // "City Care", queue "Morning" gives "City Care (Morning)".
        String doctorName = mDataList[position].getQueueWithType()!=null ? (mDataList[position].getQueueWithType().equalsIgnoreCase("DOCTOR") ? mDataList[position].getDoctorFullName() : mDataList[position].getDoctorFullName() == null ? mDataList[position].getEntityName()+" ("+mDataList[position].getQueueName()+")" : mDataList[position].getDoctorFullName() + " ("+mDataList[position].getQueueName()+")"):mDataList[position].getDoctorFullName() == null ? mDataList[position].getEntityName()+" ("+mDataList[position].getQueueName()+")" : mDataList[position].getDoctorFullName() + " ("+mDataList[position].getQueueName()+")";

        viewHolder.mDoctorName.setText(doctorName);
        viewHolder.mMemberName.setText(mName);
        viewHolder.mDate.setText(mDataList[position].getBookingSlotDateAsFormattedStringPerIST());

        viewHolder.mBackground.setImageResource(R.drawable.subscription_card_bg_copy_3);
    }


    @Override
    public int getItemCount() {
        return mDataList.length;
    }

    /**
     * Non-static so the holder can reach ctx, mInterface and mDataList of the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView mMemberName, mDoctorName, mDate;
        TextView mStatus;
        CardView parent;
        ImageView mBackground;

        public ViewHolder(View v) {

            super(v);
            mStatus = v.findViewById(R.id.item_status);
            mMemberName = v.findViewById(R.id.member_name);
            mDoctorName = v.findViewById(R.id.doctor_name);
            mDate = v.findViewById(R.id.checkup_date);

            // Every row gets the same status text, so it is set once per holder and not on each
            // bind.
            mStatus.setText(R.string.in_waiting_list);
            Rect bounds = new Rect();
            // Measures the status text so the gradient can be sized to it.
            mStatus.getPaint().getTextBounds(ctx.getResources().getString(R.string.in_waiting_list), 0, ctx.getResources().getString(R.string.in_waiting_list).length(), bounds);

            // The gradient runs across the first half of the measured text width. CLAMP paints
            // everything past that point in the end colour.
            mStatus.getPaint().setShader(new LinearGradient(0, 0, bounds.width()/2, 0,
                    new int[]{
                            ctx.getResources().getColor(R.color.bg_gradient_start),
                            ctx.getResources().getColor(R.color.bg_gradient_end),
                    },
                    new float[]{0, 1},
                    Shader.TileMode.CLAMP));

            parent = v.findViewById(R.id.parentView);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is read at click time, so it reflects the most recent bind of this
                    // card.
                    int position = (int) view.getTag();
                    if (mInterface != null) {
                        mInterface.onWaitlistBookingClick(mDataList[position]);
                    }
                }
            });
        }
    }
}

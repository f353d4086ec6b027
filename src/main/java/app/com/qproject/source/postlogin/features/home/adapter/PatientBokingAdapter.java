/*
 * Renders the patient's bookings on the home screen, one row per HomePatientBookingList entry,
 * showing the booked family member, the doctor or queue, the slot date, the slot status and, when
 * present, a prepaid-payment line. onBindViewHolder first fills the text, then colours the row
 * from the business slot status, then lets the booking status override text and colours for
 * skipped or removed bookings, so the order of the two switches matters. Each row's position is
 * stored as a tag and read back in the click listener, which hands the booking to the
 * HomeCheckupListInterface. When a row is attached to the window, one shared fade animation is
 * started on its name and date views and their text is set again in bold.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.Interface.HomeCheckupListInterface;
import app.com.qproject.source.postlogin.features.home.bean.HomePatientBookingList;

import java.util.ArrayList;
import java.util.Objects;

public class PatientBokingAdapter extends  RecyclerView.Adapter<PatientBokingAdapter.ViewHolder>{

    /**
     * These are private final String fields initialized with literals, so they are compile-time
     * constants and can serve as case labels in the slot-status switch.
     */
    private final String STARTED = "STARTED";
    private final String AUTO_PAUSED = "AUTO_PAUSED";
    private final String NOT_STARTED="NOT_STARTED";
    private final String AUTO_PAUSE_WHEN_OPD_NOT_STARTED="AUTO_PAUSE_WHEN_OPD_NOT_STARTED";
    private final String PAUSED="PAUSED";

    /**
     * One animation object is shared by all rows, so attached rows share its timing; it fades
     * alpha from fully transparent to fully opaque.
     */
    Animation anim = new AlphaAnimation(0.0f, 1.0f);
    ArrayList<HomePatientBookingList> mDataList;
    private final Context ctx;
    /**
     * Optional receiver for row clicks; when it is null, taps are ignored.
     */
    HomeCheckupListInterface mInterface;

    public PatientBokingAdapter(Context ctx, ArrayList<HomePatientBookingList> mDataList, HomeCheckupListInterface mInterface) {
         this.mDataList = mDataList;
         this.ctx = ctx;
         this.mInterface = mInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_view,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position is stored on the row so the click listener can read which entry the tapped
        // view belongs to.
        holder.parent.setTag(position);
        // Builds first name, space, last name, then the relation in brackets; any null part is
        // concatenated as the word null.
        String mMemberName = mDataList.get(position).getBookedFamilyMemberFirstName() + " " + mDataList.get(position).getBookedFamilyMemberLastName() +
                " ("+mDataList.get(position).getRelationName()+")";

        String mDocName;
        // A null queue type or any type other than DOCTOR (compared ignoring case) appends the
        // queue name in brackets and falls back to the entity name when no doctor name is set:
        // entity E, queue Q and no doctor give E (Q). A DOCTOR queue shows only the doctor's full
        // name.
        if (mDataList.get(position).getQueueWithType() == null || !mDataList.get(position).getQueueWithType().equalsIgnoreCase("DOCTOR")) {
            if (mDataList.get(position).getDoctorFullName() == null) {
                mDocName = mDataList.get(position).getEntityName() + " (" + mDataList.get(position).getQueueName() + ")";
            } else {
                mDocName = mDataList.get(position).getDoctorFullName() + " (" + mDataList.get(position).getQueueName() + ")";
            }
        } else {
            mDocName = mDataList.get(position).getDoctorFullName();
        }

        // The payment line appears only when both the fee and the payment status are present;
        // otherwise it is hidden, so a recycled row does not keep an earlier booking's line.
        if (mDataList.get(position).getPrepaidFees() != null && mDataList.get(position).getPrepaidPaymentStatus() != null) {
            holder.tv_status.setVisibility(View.VISIBLE);
            String sts = "";
            String payFailed = "";
            // The text is sts, a space, then payFailed: INITIATED gives two spaces then Payment
            // Failed; PURCHASED with a fee of 200 gives ₹200, two spaces, then - Payment Done;
            // CANCELLED gives two spaces then Payment Cancelled. Any other status leaves a single
            // space and does not change the text colour.
            if (Objects.equals(mDataList.get(position).getPrepaidPaymentStatus(), "INITIATED")) {
                holder.tv_status.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                payFailed = " Payment Failed";
            }
            if (Objects.equals(mDataList.get(position).getPrepaidPaymentStatus(), "PURCHASED")) {
                holder.tv_status.setTextColor(ctx.getResources().getColor(R.color.status_open));
                sts = "₹" + mDataList.get(position).getPrepaidFees();
                payFailed = " - Payment Done";
            }
            if (Objects.equals(mDataList.get(position).getPrepaidPaymentStatus(), "CANCELLED")) {
                holder.tv_status.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                payFailed = " Payment Cancelled";
            }
            holder.tv_status.setText(sts + " " + payFailed);
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }
        holder.mDoctorName.setText(mDocName);
        holder.mMemberName.setText(mMemberName);
        // Date and status text come preformatted from the bean; the status text may be replaced
        // below for skipped or removed bookings.
        holder.mDate.setText(mDataList.get(position).getBookingSlotDateAsFormattedStringPerIST());
        holder.mStatus.setText(mDataList.get(position).getSlotStatusDisplayName());

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position stored by the bind above; the cast unboxes the Integer tag.
                int pos = (int) v.getTag();
                if (mInterface != null) {
                    mInterface.onPatientBookingClick(mDataList.get(pos));
                }
            }
        });

        // A switch on a String throws NullPointerException if the slot status is null. Not-started
        // states use the yet-to-open colour, started or auto-paused use the open colour, paused
        // uses the leave colour, and any other value falls back to yet-to-open. The dot and card
        // backgrounds are tinted with SRC_ATOP, which paints the colour over the drawable's
        // visible pixels and keeps their alpha, while the arrow icon is multiplied by the colour.
        switch (mDataList.get(position).getBusinessSlotStatus()) {
            case AUTO_PAUSE_WHEN_OPD_NOT_STARTED:
            case NOT_STARTED:
                holder.mstatus_dot.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_yet_to_open),PorterDuff.Mode.SRC_ATOP);
                holder.card_colour_background.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_yet_to_open),PorterDuff.Mode.SRC_ATOP);
                holder.arrow.setColorFilter(ContextCompat.getColor(ctx, R.color.status_yet_to_open), PorterDuff.Mode.MULTIPLY);
                holder.mStatus.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.mDate.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.mMemberName.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.mDoctorName.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                break;
            case STARTED:
            case AUTO_PAUSED:
                holder.mstatus_dot.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_open),PorterDuff.Mode.SRC_ATOP);
                holder.card_colour_background.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_open),PorterDuff.Mode.SRC_ATOP);
                holder.arrow.setColorFilter(ContextCompat.getColor(ctx, R.color.status_open), PorterDuff.Mode.MULTIPLY);
                holder.mStatus.setTextColor(ctx.getResources().getColor(R.color.status_open));
                holder.mDate.setTextColor(ctx.getResources().getColor(R.color.status_open));
                holder.mMemberName.setTextColor(ctx.getResources().getColor(R.color.status_open));
                holder.mDoctorName.setTextColor(ctx.getResources().getColor(R.color.status_open));
                break;
            case PAUSED:
                holder.mstatus_dot.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_leave),PorterDuff.Mode.SRC_ATOP);
                holder.card_colour_background.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_leave),PorterDuff.Mode.SRC_ATOP);
                holder.arrow.setColorFilter(ContextCompat.getColor(ctx, R.color.status_leave), PorterDuff.Mode.MULTIPLY);
                holder.mStatus.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                holder.mDate.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                holder.mMemberName.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                holder.mDoctorName.setTextColor(ctx.getResources().getColor(R.color.status_leave));
                break;
            default:
                holder.card_colour_background.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_yet_to_open),PorterDuff.Mode.SRC_ATOP);
                holder.mstatus_dot.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_yet_to_open),PorterDuff.Mode.SRC_ATOP);
                holder.arrow.setColorFilter(ContextCompat.getColor(ctx, R.color.status_yet_to_open), PorterDuff.Mode.MULTIPLY);
                holder.mStatus.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.mDate.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.mMemberName.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                holder.mDoctorName.setTextColor(ctx.getResources().getColor(R.color.status_yet_to_open));
                break;
        }

        holder.arrow.setVisibility(View.VISIBLE);
        // Runs after the slot-status colours so that SKIPPED and REMOVED bookings replace the
        // status text and every colour with the skip colour; other booking statuses match no case
        // and keep what the slot status set. A null booking status also throws here.
        switch (mDataList.get(position).getBookingStatus()){
            case "SKIPPED":
                holder.mStatus.setText("MISSED YOUR TURN");
                holder.mstatus_dot.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_skip),PorterDuff.Mode.SRC_ATOP);
                holder.card_colour_background.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_skip),PorterDuff.Mode.SRC_ATOP);
                holder.arrow.setColorFilter(ContextCompat.getColor(ctx, R.color.status_skip), PorterDuff.Mode.MULTIPLY);
                holder.mStatus.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                holder.mDate.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                holder.mMemberName.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                holder.mDoctorName.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                break;
            case "REMOVED":
                holder.mStatus.setText("Booking Canceled By Doctor");
                holder.mstatus_dot.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_skip),PorterDuff.Mode.SRC_ATOP);
                holder.card_colour_background.getBackground().setColorFilter(ctx.getResources().getColor(R.color.status_skip),PorterDuff.Mode.SRC_ATOP);
                holder.arrow.setColorFilter(ContextCompat.getColor(ctx, R.color.status_skip), PorterDuff.Mode.MULTIPLY);
                // The arrow is hidden only here; each bind makes it visible again before this
                // switch, so a recycled view does not keep it hidden for later rows.
                holder.arrow.setVisibility(View.GONE);
                holder.mStatus.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                holder.mDate.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                holder.mMemberName.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                holder.mDoctorName.setTextColor(ctx.getResources().getColor(R.color.status_skip));
                break;
        }

    }

    @Override
    public void onViewAttachedToWindow(final ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        anim.setDuration(1500); //You can manage the time of the blink with this parameter
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        synchronized (anim) {
            holder.mDoctorName.startAnimation(anim);
            Spannable doctorName = new SpannableString(holder.mDoctorName.getText().toString());
            doctorName.setSpan(new StyleSpan(Typeface.BOLD), 0, doctorName.length(), 0);
            holder.mDoctorName.setText(doctorName);

            holder.mMemberName.startAnimation(anim);
            Spannable memberName = new SpannableString(holder.mMemberName.getText().toString());
            memberName.setSpan(new StyleSpan(Typeface.BOLD), 0, memberName.length(), 0);
            holder.mMemberName.setText(memberName);

            holder.mDate.startAnimation(anim);
            Spannable checkupDate = new SpannableString(holder.mDate.getText().toString());
            checkupDate.setSpan(new StyleSpan(Typeface.BOLD), 0, checkupDate.length(), 0);
            holder.mDate.setText(checkupDate);
        }
    }

        /**
         * Looks up the row's views once per holder so binding does not search the layout each
         * time; parent is the clickable row that carries the position tag.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{

        TextView mStatus, tv_status;
        ImageView arrow;
        LinearLayout mStatusLayout, mstatus_dot, card_colour_background;
        TextView mMemberName, mDoctorName, mDate;
        LinearLayout parent;

        public ViewHolder(View itemView) {
            super(itemView);
            mStatus = itemView.findViewById(R.id.item_status);
            tv_status = itemView.findViewById(R.id.tv_status);
            arrow = itemView.findViewById(R.id.arrow);
            mStatusLayout = itemView.findViewById(R.id.statuslayout);
            mstatus_dot = itemView.findViewById(R.id.status_dot);
            card_colour_background = itemView.findViewById(R.id.card_colour_background);
            mMemberName = itemView.findViewById(R.id.member_name);
            mDoctorName = itemView.findViewById(R.id.doctor_name);
            mDate = itemView.findViewById(R.id.checkup_date);
            parent = itemView.findViewById(R.id.parentView);
        }
    }

    @Override
    public int getItemCount() {
        // The list is held as the reference passed to the constructor, not copied, so the count
        // follows that list.
        return mDataList.size();
    }

}

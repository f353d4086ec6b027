/*
 * Shows subscription plans as selectable cards; the single chosen plan is tracked by the selected
 * flag on the plan objects themselves. Binding picks each card's price, label and background from
 * whether the plan is early-bird and whether the adapter is in early-bird mode. An early-bird card
 * with an end time runs a per-holder countdown. When the countdown finishes, that plan is removed,
 * early-bird mode is switched off and the last remaining plan is selected. A tap selects a card
 * through the position stored in its tag, and getSelectedPlan reads the choice back.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.purchase.fragment.bean.ApplicablePlan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class SubscriptionPlanAdapter extends RecyclerView.Adapter<SubscriptionPlanAdapter.ViewHolder> {
    /**
     * Replaced rather than changed in place when the countdown removes a plan; getItemCount and
     * getSelectedPlan always read the current array.
     */
    private ApplicablePlan[] applicablePlans;
    Context context;
    /**
     * When true, plans other than early-bird show only the regular price and no plan gets the
     * recommended label; set to false when the countdown finishes.
     */
    private boolean isErlyBirdMember;
    /**
     * Read with Long.parseLong as epoch milliseconds, so a non-numeric string throws during
     * binding; null means no countdown.
     */
    String expiryEndDate;

    public SubscriptionPlanAdapter(ApplicablePlan[] applicablePlans, Context context, boolean isErlyBirdMember, String expiryEndDate) {
        this.applicablePlans = applicablePlans;
        this.context = context;
        this.isErlyBirdMember = isErlyBirdMember;
        this.expiryEndDate = expiryEndDate;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subscription_plan_item_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the first plan whose selected flag is set, or null when none is, for example before
     * any tap or when the array is empty.
     */
    public ApplicablePlan getSelectedPlan() {
        int i = 0;
        for (; i < applicablePlans.length; i++) {
            if (applicablePlans[i].isPlanSelected()) {
                return applicablePlans[i];
            }
        }
        return null;
    }

    /**
     * The early-bird plan decides its label, background, animation and validity text first; price
     * text and the recommended label are applied afterwards and can override the background.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (applicablePlans[position].isPlanSelected()) {
            holder.check.setImageResource(R.drawable.radio_selected);
        } else {
            holder.check.setImageResource(R.drawable.radio_unselected);
        }

        if (applicablePlans[position].isEarlyBirdPlan()){
            holder. mPlanType.setText(R.string.for_you);
            holder.parentView.setBackgroundColor(context.getResources().getColor(R.color.home_bg_blue));
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.erly_bird_alpha);
            holder.baseParent.setAnimation(anim);
            if (expiryEndDate!=null){

                // Holders are reused, so a timer from an earlier bind is cancelled first;
                // otherwise two timers would write to the same validity text.
                if (holder.timer!=null){
                    holder.timer.cancel();
                }

                final DateTime nowUtc = new DateTime().toDateTime(DateTimeZone.UTC);

                long now = nowUtc.getMillis();
                long diff = Long.parseLong(expiryEndDate) - now;
                // When the end time has already passed, no timer starts and the validity text is
                // not set in this branch.
                if (diff>0){

                    holder. timer = new CountDownTimer(diff, 1000) {
                        @Override
                        public void onTick(long diff) {

                            // Example: diff 3,725,000 ms gives seconds 5, minutes 2 and hours 1,
                            // shown as "Ends in 01:02:05". Hours are not wrapped, so 30 hours
                            // shows as 30.
                            int seconds = (int) (diff / 1000) % 60;
                            int minutes = (int) ((diff/ (1000*60)) % 60);
                            int hours   = (int) ((diff/ (1000*60*60)));

                            holder.mPlanValidity.setText("Ends in " + String.format(Locale.ENGLISH,"%02d:%02d:%02d", hours, minutes, seconds));
                        }
                        @Override
                        public void onFinish() {
                            // Early-bird offer expired: drop it and select the last remaining plan
                            List<ApplicablePlan> applicablePlansList = new ArrayList<>();
                            for (int i=0;i<applicablePlans.length;i++){
                                // Keeps every plan except the one at the position this timer was
                                // bound for.
                                if (position!=i){
                                    applicablePlansList.add(applicablePlans[i]);
                                }
                            }

                            applicablePlans=applicablePlansList.toArray(new ApplicablePlan[applicablePlansList.size()]);
                            SubscriptionPlanAdapter.this.isErlyBirdMember=false;
                            // Prevents selectItem(-1) when removing the early-bird plan leaves the
                            // array empty.
                            if (applicablePlans.length > 0) {
                                selectItem(applicablePlans.length-1);
                            }
                            // A full refresh is needed because the item count changed.
                            notifyDataSetChanged();
                        }
                    }.start();

                }

            }else {
                holder.mPlanValidity.setText(context.getString(R.string.valid_for, applicablePlans[position].getValidity()));
            }
        }else
        {
            // Drops any timer left over from when this holder showed the early-bird plan.
            if (holder.timer!=null){
                holder.timer.cancel();
                holder.timer=null;
            }
            holder.mPlanValidity.setText(context.getString(R.string.valid_for, applicablePlans[position].getValidity()));
            holder.parentView.setBackgroundColor(context.getResources().getColor(R.color.bg_gradient_start));
            holder.baseParent.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.planPeriod.setText(applicablePlans[position].getName());

        // Early-bird plans show the early-bird price per year, with the regular price struck
        // through. Other plans show only the regular price in early-bird mode. Otherwise they show
        // the discounted price with the regular price struck through.
        if (applicablePlans[position].isEarlyBirdPlan()){
            holder.planCost.setText("\u20B9" + applicablePlans[position].getEarlyBirdPrice() + "/year");
            holder.mDiscountedPrice.setText("\u20B9" + applicablePlans[position].getRegularPrice());
        }else
        {
            if (isErlyBirdMember){
                holder.planCost.setText("\u20B9" + applicablePlans[position].getRegularPrice());
                holder.mDiscountedPrice.setText("");
            }else {
                holder.planCost.setText("\u20B9" + applicablePlans[position].getDiscountedPrice());
                holder.mDiscountedPrice.setText("\u20B9" + applicablePlans[position].getRegularPrice());
            }
        }

        // Example: with three plans and early-bird mode off, position 2 gets the recommended label
        // and a blue background, while positions 0 and 1 get an empty label. In early-bird mode no
        // plan is labelled recommended.
        if (isErlyBirdMember || position != applicablePlans.length - 1) {
            if (!applicablePlans[position].isEarlyBirdPlan()){
                holder.mPlanType.setText("");
            }
        } else {
            holder.mPlanType.setText(R.string.recomonded);
            holder.parentView.setBackgroundColor(context.getResources().getColor(R.color.home_bg_blue));
        }

        // The click listener reads this tag; it is reset on every bind so a reused card reports
        // its current position.
        holder.baseParent.setTag(position);
    }

    @Override
    public int getItemCount() {
        return applicablePlans.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView baseParent;
        LinearLayout parentView;
        ImageView check;
        TextView planPeriod;
        TextView mPlanType;
        TextView planCost;
        TextView mPlanValidity;
        TextView mDiscountedPrice;
        CountDownTimer timer;
        String timeString;

        public ViewHolder(View itemView) {
            super(itemView);
            baseParent = itemView.findViewById(R.id.baseParent);
            parentView = itemView.findViewById(R.id.planBaseView);
            check = itemView.findViewById(R.id.check);
            mPlanType = itemView.findViewById(R.id.plan_type);
            planPeriod = itemView.findViewById(R.id.plan_period);
            planCost = itemView.findViewById(R.id.plan_cost);
            mPlanValidity = itemView.findViewById(R.id.plan_validity);
            mDiscountedPrice = itemView.findViewById(R.id.discounted_price);
            // Set once per holder, so every price later shown in this view is struck through.
            mDiscountedPrice.setPaintFlags( mDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            baseParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position= (int)v.getTag();
                    selectItem(position);
                }
            });

        }
    }

    /**
     * Clears every plan's flag and then sets the one at position, leaving exactly one plan
     * selected. It then rebinds all items so each radio icon updates. position must lie within the
     * current array.
     */
    private void selectItem(int position) {
        for (int i = 0; i < applicablePlans.length; i++) {
            applicablePlans[i].setPlanSelected(false);
        }
        applicablePlans[position].setPlanSelected(true);
        notifyItemRangeChanged(0,applicablePlans.length);
    }
}

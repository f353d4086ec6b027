/*
 * Binds CheckResponseBean items to rows of my_checkup_list_item. Each row shows the member name
 * with a greyed relation suffix, the slot date, a doctor or entity line, the status text and icon,
 * and a chevron that only ACTIVE bookings show. Binding stores the row position as a tag on the
 * parent layout. That layout's click listener reads the tag back and passes it to the listener
 * from setClickCallback, so taps do nothing until a listener is set. updateData swaps the list and
 * redraws every row.
 */
package app.com.qproject.source.postlogin.features.checkups.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.home.bean.CheckResponseBean;

import java.util.ArrayList;

public class MyCheckupsListAdapter extends RecyclerView.Adapter<MyCheckupsListAdapter.ViewHolder> {
    /**
     * Backing list, held by reference rather than copied. Outside edits appear only after a notify
     * call.
     */
    private ArrayList<CheckResponseBean> mCheckUpBean;
    private final Context mCtx;
    /**
     * These final String fields are compile-time constants, which is what lets them serve as case
     * labels in the switch of onBindViewHolder.
     */
    private final String ACTIVE = "ACTIVE";
    private final String CANCELLED_BY_YOU = "CANCELLED_BY_PATIENT";
    private final String DID_NOT_VISIT = "DID_NOT_VISIT";
    private final String CANCELLED_BY_DOCTOR = "CANCELLED_BY_DOCTOR";
    private final String DONE = "DONE";
    private final String MISSED = "MISSED";
    private final String COMPLETED = "COMPLETED";
    /**
     * Stays null until setClickCallback runs, and the row click handler checks for that.
     */
    private CheckupsListCallbackListner mListner;

    public MyCheckupsListAdapter(Context applicationContext, ArrayList<CheckResponseBean> responseBean) {
        this.mCheckUpBean = responseBean;
        this.mCtx = applicationContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_checkup_list_item, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Holders are recycled, so the tag is reset on every bind to keep clicks reporting the row
        // currently shown.
        holder.mParent.setTag(position);

        // String concatenation turns a null first or last name into the literal text "null". For
        // example, "Ana Roy" becomes "Ana Roy (Son)" once the relation is added.
        String fullName = mCheckUpBean.get(position).getBookedFamilyMemberFirstName() + " " + mCheckUpBean.get(position).getBookedFamilyMemberLastName();
        String relation = " (" + mCheckUpBean.get(position).getRelationName() + ")";

        SpannableStringBuilder builder = new SpannableStringBuilder(fullName + relation);

        // Grey out the relation suffix after the member's name
        String red = new String(fullName);
        // The span runs from the name's length to the end. For "Ana Roy (Son)", fullName has
        // length 7 and the builder length 13, so characters 7 to 13, " (Son)", take the colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB5B6B3")),
                red.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        holder.name.setText(builder);

        holder.appointment_date.setText(mCheckUpBean.get(position).getBookingSlotDateAsFormattedStringPerIST());
        // Picks the second line in order. A DOCTOR queue type (case-insensitive) shows the doctor
        // name plus the relation in txt_type. Otherwise a null doctor name falls back to entity
        // and queue name, and any other case shows doctor and queue name. txt_type visibility is
        // set in every branch because recycled holders keep the previous value.
        if (mCheckUpBean.get(position).getQueueWithType() != null && mCheckUpBean.get(position).getQueueWithType().equalsIgnoreCase("DOCTOR")) {
            holder.doctor.setText(mCheckUpBean.get(position).getDoctorFullName());
holder.txt_type.setText(mCheckUpBean.get(position).getRelationName());
            holder.txt_type.setVisibility(View.VISIBLE);
        }else if(mCheckUpBean.get(position).getDoctorFullName()==null){
            holder.doctor.setText(mCheckUpBean.get(position).getEntityName() + " (" + mCheckUpBean.get(position).getQueueName() + ")");
            holder.txt_type.setVisibility(View.GONE);
        }else{
            holder.doctor.setText(mCheckUpBean.get(position).getDoctorFullName() + " (" + mCheckUpBean.get(position).getQueueName() + ")");
            holder.txt_type.setVisibility(View.GONE);
        }
        holder.status.setText(mCheckUpBean.get(position).getBookingStatusDisplayName());

        Utils.setOPDStatus(mCtx, mCheckUpBean.get(position).getBookingStatus(), holder.statusImage);

        // Switching on a null status throws NullPointerException. A status not listed here leaves
        // the chevron as the previous bind of this holder left it.
        switch (mCheckUpBean.get(position).getBookingStatus()) {
            // ACTIVE is the only status that reveals the chevron. Every listed case below hides
            // it.
            case ACTIVE:

                holder.chevron.setVisibility(View.VISIBLE);
                break;

            case CANCELLED_BY_YOU:

                holder.chevron.setVisibility(View.GONE);

                break;
            case DID_NOT_VISIT:

                holder.chevron.setVisibility(View.GONE);

                break;
            case CANCELLED_BY_DOCTOR:

                holder.chevron.setVisibility(View.GONE);

                break;
            case DONE:

                holder.chevron.setVisibility(View.GONE);

                break;
            case MISSED:
                holder.chevron.setVisibility(View.GONE);
                break;
            case COMPLETED:
                holder.chevron.setVisibility(View.GONE);

                break;


        }

    }

    @Override
    public int getItemCount() {
        // Reads the current list size on every call, so a list replaced by updateData is counted
        // at once.
        return mCheckUpBean.size();
    }

    private Spannable getColoredString(CharSequence text, int color) {
        Spannable word = new SpannableString(text);
        word.setSpan(new ForegroundColorSpan(color), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return word;
    }

    /**
     * Replaces the list reference and redraws all rows, with no per-item change animations.
     */
    public void updateData(ArrayList<CheckResponseBean> datalist) {

        this.mCheckUpBean = datalist;
        notifyDataSetChanged();
    }

    /**
     * Registers the receiver of row taps. Passing null turns taps off again.
     */
    public void setClickCallback(CheckupsListCallbackListner checkupsLandingFragment) {
        this.mListner = checkupsLandingFragment;
    }

    /**
     * Looks up the row's views once per holder and wires the parent's click listener a single
     * time, instead of on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView statusImage;
        private ImageView chevron;

        private TextView name;
        private LinearLayout mParent;
        private TextView appointment_date;
        private TextView doctor;
        private TextView txt_type;
        private TextView status;

        public ViewHolder(View itemView) {
            super(itemView);

            this.statusImage = (ImageView) itemView.findViewById(R.id.status_image);
            this.chevron = (ImageView) itemView.findViewById(R.id.chevron);
            this.name = (TextView) itemView.findViewById(R.id.patient_name);
            this.mParent = (LinearLayout) itemView.findViewById(R.id.parent_view);
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        // Casts the tag set by onBindViewHolder back to the row position it holds.
                        mListner.onItemSelected((Integer) v.getTag());
                    }
                }
            });
            this.appointment_date = (TextView) itemView.findViewById(R.id.appointment_date);
            this.doctor = (TextView) itemView.findViewById(R.id.doctor_name);
            this.txt_type = (TextView) itemView.findViewById(R.id.txt_type);
            this.status = (TextView) itemView.findViewById(R.id.txt_status);


        }
    }

    /**
     * Receives the adapter position of the tapped row, as stored in the parent view's tag.
     */
    public interface CheckupsListCallbackListner {
        void onItemSelected(int position);

    }
}

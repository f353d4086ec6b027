/*
 * Shows up to three of the user's active checkups in a RecyclerView. The constructor copies into a
 * new list only the entries whose booking status is "active", and getItemCount caps that list at
 * three rows. Each bind fills in the patient name with a grey relation suffix, the date, the
 * status text and icon, and a doctor or queue label. It also stores the booking request id as the
 * row's tag. The holder's click handler reads that tag back and passes it to the listener, so the
 * id reported is always the one from the latest bind.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.CheckResponseBean;

import java.util.ArrayList;

public class HomeCheckupsAdapter extends RecyclerView.Adapter<HomeCheckupsAdapter.ViewHolder> {

    /**
     * Filtered copy built by removeNonActiveMembers; the list handed to the constructor is not
     * changed.
     */
    private ArrayList<CheckResponseBean> mCheckUpBean;
    /**
     * May be null, in which case row clicks are ignored.
     */
    private onCheckupSelectedListner mListner;
    private final String ACTIVE = "active";
    private final String CANCELLED_BY_PATIENT = "cancelled by patient";
    private final String DID_NOT_VISIT = "did not visit";
    private final String CANCELLED_BY_DOCTOR = "cancelled by doctor";

    /**
     * The parameter shares the field's name, so the filter method takes it as an argument and
     * assigns the field itself.
     */
    public HomeCheckupsAdapter(ArrayList<CheckResponseBean> mCheckUpBean, onCheckupSelectedListner listner) {
        removeNonActiveMembers(mCheckUpBean);
        mListner = listner;
    }

    private void removeNonActiveMembers(ArrayList<CheckResponseBean> mCheckUpBean) {
        ArrayList<CheckResponseBean> checkups=new ArrayList<>();
        // Each booking status must be non-null, since equalsIgnoreCase is called on it. Order is
        // kept: from [active, cancelled by doctor, ACTIVE] the first and third entries stay.
        for (int i = 0; i < mCheckUpBean.size(); i++) {
            if(mCheckUpBean.get(i).getBookingStatus().equalsIgnoreCase(ACTIVE)){
                checkups.add(mCheckUpBean.get(i));
            }
        }
        this.mCheckUpBean=checkups;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkup_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click handler casts this tag to String, so the id getter must return a String.
        holder.parentView.setTag(mCheckUpBean.get(position).getPatientBookingRequestId());
        // The name TextView is set to the name on every bind, and the relation is then appended
        // to it.
        holder.name.setText(getColoredString(mCheckUpBean.get(position).getBookedFamilyMemberFirstName() + " " + mCheckUpBean.get(position).getBookedFamilyMemberLastName(), Color.DKGRAY));
        holder.name.append(getColoredString(" (" + mCheckUpBean.get(position).getRelationName() + ")", Color.parseColor("#757575")));
        holder.date.setText(mCheckUpBean.get(position).getBookingSlotDateAsFormattedStringPerIST());
        holder.status.setText(mCheckUpBean.get(position).getBookingStatusDisplayName());
        // Example: a queue type of "doctor" in any case shows the doctor name alone. Any other
        // type with a null doctor name shows "entity (queue)". Otherwise the label is "doctor
        // (queue)".
        if (mCheckUpBean.get(position).getQueueWithType().equalsIgnoreCase("DOCTOR")) {
            holder.doctor.setText(mCheckUpBean.get(position).getDoctorFullName());
        } else if(mCheckUpBean.get(position).getDoctorFullName()==null){
            holder.doctor.setText(mCheckUpBean.get(position).getEntityName() + " (" + mCheckUpBean.get(position).getQueueName() + ")");
        }else {
            holder.doctor.setText(mCheckUpBean.get(position).getDoctorFullName() + " (" + mCheckUpBean.get(position).getQueueName() + ")");
        }

        // The switch matches the status text exactly, case included, and puts the chosen icon at
        // the left of the status text.
        switch (mCheckUpBean.get(position).getBookingStatus()){
            case CANCELLED_BY_PATIENT: holder.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_fast,0,0,0); break;
            case DID_NOT_VISIT: holder.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_full,0,0,0); break;
            case ACTIVE: holder.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_active,0,0,0); break;
            case CANCELLED_BY_DOCTOR: holder.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_yet_to_open,0,0,0); break;
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: 5 active checkups give 3 rows, 2 give 2, and none gives an
        // empty list.
        return mCheckUpBean.size() <= 3 ? mCheckUpBean.size() : 3;
    }

    /**
     * Colours the whole text with one span. Exclusive bounds mean text later inserted at either
     * edge of this Spannable does not take the colour. The name line joins two such spans: the
     * name in dark grey, then the relation in #757575.
     */
    private Spannable getColoredString(CharSequence text, int color) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, doctor, date, status;
        public RelativeLayout parentView;

        public ViewHolder(View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.checkup_parent);
            name = itemView.findViewById(R.id.patient_name);
            doctor = itemView.findViewById(R.id.doctor_name);
            date = itemView.findViewById(R.id.appointment_date);
            status = itemView.findViewById(R.id.status);
            // Set once when the holder is created. It reads the tag at click time, so it follows
            // whichever row the holder is bound to now.
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null) {
                        mListner.onCheckupSelected((String) view.getTag());
                    }
                }
            });

        }
    }

    /**
     * Receives the booking request id stored as the tapped row's tag.
     */
    public interface onCheckupSelectedListner {
        void onCheckupSelected(String bookingRequestId);
    }
}

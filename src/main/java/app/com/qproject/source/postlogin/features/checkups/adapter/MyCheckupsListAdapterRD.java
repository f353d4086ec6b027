/*
 * Binds CheckResponseBean items to rows of my_checkup_list_item_rd, showing member name with
 * relation, slot date, a doctor or entity line and an upper-cased status. Each listed booking
 * status sets the row background, text colours, status tint and chevron visibility. ACTIVE rows
 * get a dark background, white text and a chevron, while the other listed statuses get a white
 * background with one of two status tints. The row position is stored as a tag on the base layout
 * at bind time. That layout's click listener forwards the position to the listener from
 * setClickCallback, if one is set. updateData swaps the list and redraws, while add only appends.
 */
package app.com.qproject.source.postlogin.features.checkups.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.CheckResponseBean;

import java.util.ArrayList;

public class MyCheckupsListAdapterRD extends RecyclerView.Adapter<MyCheckupsListAdapterRD.ViewHolder> {

    /**
     * Held by reference, so add() appends to the same list object the caller passed in.
     */
    private ArrayList<CheckResponseBean> mCheckUpBean;
    /**
     * Null until setClickCallback runs, and row taps are ignored while it stays null.
     */
    private CheckupsListCallbackListner mListner;
    private final Context mCtx;
    /**
     * Compile-time constant Strings, which lets them act as the case labels of the status switch.
     */
    private final String ACTIVE = "ACTIVE";
    private final String CANCELLED_BY_YOU = "CANCELLED_BY_PATIENT";
    private final String DID_NOT_VISIT = "DID_NOT_VISIT";
    private final String CANCELLED_BY_DOCTOR = "CANCELLED_BY_DOCTOR";
    private final String DONE = "DONE";
    private final String MISSED = "MISSED";
    private final String COMPLETED = "COMPLETED";

    public MyCheckupsListAdapterRD(Context applicationContext, ArrayList<CheckResponseBean> responseBean) {
        this.mCheckUpBean = responseBean;
        this.mCtx = applicationContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the RD layout, whose view ids differ from those of the non-RD adapter's layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_checkup_list_item_rd, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Reset on every bind, so a recycled holder reports the position of the item it now shows.
        holder.mParent.setTag(position);

        // Plain text with no colour span on the relation. A null name part or relation shows as
        // "null" through string concatenation.
        String name = mCheckUpBean.get(position).getBookedFamilyMemberFirstName() + " " + mCheckUpBean.get(position).getBookedFamilyMemberLastName();
        String relation = name + " (" + mCheckUpBean.get(position).getRelationName() + ")";
        holder.name.setText(relation);

        String dataAppointment = mCheckUpBean.get(position).getBookingSlotDateAsFormattedStringPerIST();
        holder.appointment_date.setText(dataAppointment);

        String doctor;
        // Same three-way choice as the non-RD adapter. A DOCTOR queue type (case-insensitive)
        // shows the bare doctor name, a null doctor name falls back to entity plus queue name, and
        // otherwise the doctor is shown with the queue name. Unlike that adapter, no relation or
        // type label is shown here.
        if (mCheckUpBean.get(position).getQueueWithType() != null && mCheckUpBean.get(position).getQueueWithType().equalsIgnoreCase("DOCTOR")) {
            doctor = mCheckUpBean.get(position).getDoctorFullName();

        } else {
            if (mCheckUpBean.get(position).getDoctorFullName() == null) {
                doctor = mCheckUpBean.get(position).getEntityName() + " (" + mCheckUpBean.get(position).getQueueName() + ")";
            } else {
                doctor = mCheckUpBean.get(position).getDoctorFullName() + " (" + mCheckUpBean.get(position).getQueueName() + ")";
            }

        }

        holder.doctorName.setText(doctor);
        // Upper-cases the display name using the device's default locale. A null display name
        // throws NullPointerException here.
        holder.status.setText(mCheckUpBean.get(position).getBookingStatusDisplayName().toUpperCase());

        // Every listed case sets all six visual properties, because a recycled holder keeps the
        // colours of its previous item. A status outside these cases keeps those old colours, and
        // a null status throws NullPointerException.
        switch (mCheckUpBean.get(position).getBookingStatus()) {
            // ACTIVE is the only status with a dark_indigo background, white text and
            // selected_text tint, and the only one with a visible chevron.
            case ACTIVE:

                holder.chevron.setVisibility(View.VISIBLE);
                holder.mParent.setBackgroundColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.name.setTextColor(mCtx.getResources().getColor(R.color.white));
                holder.doctorName.setTextColor(mCtx.getResources().getColor(R.color.white));
                holder.appointment_date.setTextColor(mCtx.getResources().getColor(R.color.white));
                holder.statusImage.setColorFilter(mCtx.getResources().getColor(R.color.selected_text));
                holder.status.setTextColor(mCtx.getResources().getColor(R.color.selected_text));
                break;

            // CANCELLED_BY_PATIENT, DID_NOT_VISIT, CANCELLED_BY_DOCTOR and MISSED share one style:
            // white background, dark_indigo text and the status_full tint.
            case CANCELLED_BY_YOU:

                holder.chevron.setVisibility(View.GONE);
                holder.mParent.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
                holder.name.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.doctorName.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.appointment_date.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.statusImage.setColorFilter(mCtx.getResources().getColor(R.color.status_full));
                holder.status.setTextColor(mCtx.getResources().getColor(R.color.status_full));


                break;
            case DID_NOT_VISIT:

                holder.chevron.setVisibility(View.GONE);
                holder.mParent.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
                holder.name.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.doctorName.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.appointment_date.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.statusImage.setColorFilter(mCtx.getResources().getColor(R.color.status_full));
                holder.status.setTextColor(mCtx.getResources().getColor(R.color.status_full));

                break;
            case CANCELLED_BY_DOCTOR:

                holder.chevron.setVisibility(View.GONE);
                holder.mParent.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
                holder.name.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.doctorName.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.appointment_date.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.statusImage.setColorFilter(mCtx.getResources().getColor(R.color.status_full));
                holder.status.setTextColor(mCtx.getResources().getColor(R.color.status_full));

                break;
            // DONE and COMPLETED share the same look, the only listed statuses tinted
            // status_filling_fast.
            case DONE:

                holder.chevron.setVisibility(View.GONE);
                holder.mParent.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
                holder.name.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.doctorName.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.appointment_date.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.statusImage.setColorFilter(mCtx.getResources().getColor(R.color.status_filling_fast));
                holder.status.setTextColor(mCtx.getResources().getColor(R.color.status_filling_fast));

                break;
            case MISSED:

                holder.chevron.setVisibility(View.GONE);
                holder.mParent.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
                holder.name.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.doctorName.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.appointment_date.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.statusImage.setColorFilter(mCtx.getResources().getColor(R.color.status_full));
                holder.status.setTextColor(mCtx.getResources().getColor(R.color.status_full));

                break;
            case COMPLETED:

                holder.chevron.setVisibility(View.GONE);
                holder.mParent.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
                holder.name.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.doctorName.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.appointment_date.setTextColor(mCtx.getResources().getColor(R.color.dark_indigo));
                holder.statusImage.setColorFilter(mCtx.getResources().getColor(R.color.status_filling_fast));
                holder.status.setTextColor(mCtx.getResources().getColor(R.color.status_filling_fast));

                break;


        }

    }

    @Override
    public int getItemCount() {
        // Counts whatever list is current, including items appended by add().
        return mCheckUpBean.size();
    }

    /**
     * Swaps in a new list reference and redraws every row. A later add() then appends to this new
     * list.
     */
    public void updateData(ArrayList<CheckResponseBean> datalist) {

        this.mCheckUpBean = datalist;
        notifyDataSetChanged();
    }

    /**
     * Appends to the backing list, which is also the caller's list, without any notify call. The
     * RecyclerView learns of the new row only after a later notify, such as the one in updateData.
     */
    public void add(CheckResponseBean response) {
        mCheckUpBean.add(response);

    }

    /**
     * Sets the receiver of row taps, and null disables them again.
     */
    public void setClickCallback(CheckupsListCallbackListner checkupsLandingFragment) {
        this.mListner = checkupsLandingFragment;
    }

    /**
     * Finds each view once and attaches the click listener to the base layout when the holder is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView doctorName;
        private ImageView statusImage;
        private ImageView chevron;

        private TextView name;
        private RelativeLayout mParent;
        private TextView appointment_date;
        private TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            this.doctorName = (TextView) itemView.findViewById(R.id.doctorName);
            this.statusImage = (ImageView) itemView.findViewById(R.id.statusIndicator);
            this.chevron = (ImageView) itemView.findViewById(R.id.itemClickIndicator);
            this.name = (TextView) itemView.findViewById(R.id.memberName);
            this.mParent = (RelativeLayout) itemView.findViewById(R.id.baseView);
            mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        // Unboxes the Integer tag set by onBindViewHolder into the position passed
                        // to the listener.
                        mListner.onItemSelected((Integer) v.getTag());
                    }

                }
            });
            this.appointment_date = (TextView) itemView.findViewById(R.id.scheduleTime);

            this.status = (TextView) itemView.findViewById(R.id.slotStatus);


        }
    }

    /**
     * A separate type from the interface with the same name in MyCheckupsListAdapter, so one class
     * serving both adapters must implement both.
     */
    public interface CheckupsListCallbackListner {
        void onItemSelected(int position);

    }
}

/*
 * The constructor stores the context, the list and the listener, and onBindViewHolder reads each
 * row from that list by position. ViewHolder looks up the two text views once per inflated row,
 * and each bind fills them and replaces the row's click listener. The listener may be null, in
 * which case taps do nothing.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.consult_doctor.bean.ActiveConsultationBookingBean;

import java.util.List;

/**
 * Home list of the patient's open online consultations. Each row shows the doctor and the patient;
 * a tap hands the row's booking to the listener, which decides between chat and the unpaid notice.
 */
public class ConsultationActiveBookingAdapter extends RecyclerView.Adapter<ConsultationActiveBookingAdapter.ViewHolder> {

    private Context context;
    private List<ActiveConsultationBookingBean> activeConsultationBookingBeans;
    private ClickListener mListener;

    public ConsultationActiveBookingAdapter(Context context, List<ActiveConsultationBookingBean> activeConsultationBookingBeans, ClickListener mListener) {
        this.context = context;
        this.activeConsultationBookingBeans = activeConsultationBookingBeans;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.consultation_active_booking_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActiveConsultationBookingBean bean = activeConsultationBookingBeans.get(position);
        holder.doctorName.setText(bean.getDoctorName());
        holder.patientName.setText(bean.getPatientName());
        // A new listener replaces the old one on every bind because holders are reused; the
        // captured bean is the one bound at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClicked(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list as passed in, so a null list fails here.
        return activeConsultationBookingBeans.size();
    }

    public interface ClickListener {
        void onItemClicked(ActiveConsultationBookingBean activeConsultationBookingBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView doctorName;
        TextView patientName;

        public ViewHolder(View itemView) {
            super(itemView);
            doctorName = itemView.findViewById(R.id.doctor_name);
            patientName = itemView.findViewById(R.id.patient_name);
        }
    }
}

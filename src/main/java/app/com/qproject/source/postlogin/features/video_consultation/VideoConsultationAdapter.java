/*
 * Binds a list of ConsultationModel objects to rows that show the doctor name, the patient name
 * and a formatted transaction date. A row tap passes that row's model to the listener given at
 * construction. The list reference is kept as passed, so changes to it appear only after the
 * adapter is notified.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;

import java.util.List;

/**
 * Rows of online consultations (open or closed): doctor, patient and transaction date. A tap hands
 * the row's consultation to the listener, which opens its chat.
 */
public class VideoConsultationAdapter extends RecyclerView.Adapter<VideoConsultationAdapter.ViewHolder> {

    private Context context;
    private OnItemSelectedListener mListener;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ConsultationModel> consultationList;

    public interface OnItemSelectedListener {
        void onDoctorClick(ConsultationModel consultation);
    }

    public VideoConsultationAdapter(Context context, OnItemSelectedListener listener, List<ConsultationModel> consultationList) {
        this.context = context;
        this.mListener = listener;
        this.consultationList = consultationList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.video_consultation_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConsultationModel model = consultationList.get(position);
        holder.doctorName.setText(model.getDoctorName());
        holder.patientName.setText(model.getPatientName());
        // The transaction date is optional; a row without one shows no date.
        if (model.getTransactionDate() != null) {
            holder.date.setText(Utils.getRecordDate(model.getTransactionDate()));
        } else {
            // Cleared on purpose because holders are recycled, so a row without a date would
            // otherwise keep the previous row's date.
            holder.date.setText("");
        }
        // A new listener is set on every bind, so a tap reports the model of the row currently
        // shown, not the one the holder first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing.
                if (mListener != null)
                    mListener.onDoctorClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return consultationList == null ? 0 : consultationList.size();
    }

    /**
     * Looks up its three text views once, so binding only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView doctorName;
        TextView patientName;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            doctorName = itemView.findViewById(R.id.doctor_name);
            patientName = itemView.findViewById(R.id.patient_name);
            date = itemView.findViewById(R.id.date);
        }
    }
}

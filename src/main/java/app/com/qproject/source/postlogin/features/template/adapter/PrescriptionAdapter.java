/*
 * Lists a patient's prescriptions in a RecyclerView with paging support. Each entry becomes a card
 * showing the doctor, uploader, document type, date and a PDF, gallery or alert icon chosen from
 * the stored file path. addLoading and removeLoading add and drop a blank last entry that
 * getItemViewType turns into a spinner row. Tapping a card hands the bound entry to the
 * OnItemSelectedListener.
 */
package app.com.qproject.source.postlogin.features.template.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PrescriptionAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    private OnItemSelectedListener mListener;


    private View mParentView;
    /**
     * True only between addLoading and removeLoading, while the last entry is the spinner
     * placeholder.
     */
    private boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * The list passed in, shared with the caller; addItems, addLoading, removeLoading and clear
     * change it in place, so it must be mutable.
     */
    private List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceList;
    /**
     * A separate copy taken at construction; later changes to the shown list do not reach it.
     */
    private List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceListFull;
    private static final int VIEW_TYPE_LOADING = 0;
    private Context context;


    /**
     * The callbacks are handed the entry object itself rather than its position.
     */
    public interface OnItemSelectedListener {
        void onPrescriptionSelected(PrescriptionResponseBean.PatientPrescriptionResourceList item);

        void onPrescriptionDeleteclick(PrescriptionResponseBean.PatientPrescriptionResourceList item);
    }


    public PrescriptionAdapter(Context context, OnItemSelectedListener listener, List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceList) {

        this.context = context;
        this.mListener = listener;
        this.patientPrescriptionResourceList = patientPrescriptionResourceList;
        // Copying here makes a null list throw NullPointerException at construction.
        patientPrescriptionResourceListFull = new ArrayList<>(patientPrescriptionResourceList);

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.priscription_itmview_layout, parent, false));
            case VIEW_TYPE_LOADING:
                return new PrescriptionAdapter.ProgressHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            default:
                // Not reached with the shown getItemViewType, which returns only the two types
                // above.
                return null;
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return patientPrescriptionResourceList == null ? 0 : patientPrescriptionResourceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: four prescriptions plus the placeholder give size 5, so only position 4
            // uses the loading layout.
            return position == patientPrescriptionResourceList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void addItems(List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceList) {
        // Appends after any placeholder, so removeLoading has to run first for the placeholder to
        // stay last.
        this.patientPrescriptionResourceList.addAll(patientPrescriptionResourceList);
        notifyDataSetChanged();
    }


    public void addLoading() {
        isLoaderVisible = true;
        patientPrescriptionResourceList.add(new PrescriptionResponseBean.PatientPrescriptionResourceList());
        notifyItemInserted(patientPrescriptionResourceList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Drops the last entry, which is expected to be the placeholder; an empty list makes
        // getItem(-1) throw IndexOutOfBoundsException.
        int position = patientPrescriptionResourceList.size() - 1;
        PrescriptionResponseBean.PatientPrescriptionResourceList item = getItem(position);
        if (item != null) {
            patientPrescriptionResourceList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        patientPrescriptionResourceList.clear();
        notifyDataSetChanged();
    }

    public PrescriptionResponseBean.PatientPrescriptionResourceList getItem(int position) {
        return patientPrescriptionResourceList.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.delete_prescription)
        TextView delete_prescription;
        @BindView(R.id.main_card)
        RelativeLayout main_card;
        @BindView(R.id.uploadedby)
        TextView uploadedby;
        @BindView(R.id.detail_prescription)
        ImageView prescriptionDetails;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.document_type)
        TextView documenttype;
        @BindView(R.id.doctor_name)
        TextView doctor_name;
        @BindView(R.id.prescription_card)
        CardView prescription_card;


        public ViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            super.onBind(position);
            // Captured by the click listener below, so a tap reports the entry bound here.
            PrescriptionResponseBean.PatientPrescriptionResourceList models = patientPrescriptionResourceList.get(position);
            // Falls back to the unregistered doctor's name when no registered doctor is set.
            if (models.getDoctorName() != null) {
                doctor_name.setText(models.getDoctorName());
            } else {
                doctor_name.setText(models.getUnRegisteredDoctorName());
            }
            // The delete control is hidden on every row.
            delete_prescription.setVisibility(View.GONE);
            // The label is rendered grey through an HTML font tag; an uploader of Self shows as
            // Uploaded By (Self), and a null value as (null).
            uploadedby.setText(Html.fromHtml("<font color='#78879E'>Uploaded By </font>(" + models.getUploadedBy() + ")"));
            documenttype.setText(Html.fromHtml("<font color='#78879E'>Document Type </font> : " + models.getDocumentType()));
            // Needs a non-null, non-empty path; otherwise the date is not set and the alert icon
            // is shown.
            if (models.getS3PrescriptionPath() != null && !(Objects.equals(models.getS3PrescriptionPath(), ""))) {
                date.setText(Utils.getRecordDate(models.getPrescriptionDate()));

                // The extension is the text after the last dot; "a.pdf" gives the PDF icon, any
                // other suffix or a path with no dot the gallery icon.
                if (models.getS3PrescriptionPath().endsWith(".pdf")) {
                    prescriptionDetails.setImageResource(R.drawable.template_pdf);
                } else {
                    prescriptionDetails.setImageResource(R.drawable.from_gallery);
                }
            } else {
                prescriptionDetails.setImageResource(android.R.drawable.ic_dialog_alert);
                // Only the icon is made unclickable; the card listener below is still attached.
                prescriptionDetails.setClickable(false);


            }

            prescription_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onPrescriptionSelected(models);
                }
            });


        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Static because it uses no adapter state, unlike ViewHolder, which reads the adapter's list.
     */
    public static class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }
}

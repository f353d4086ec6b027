/*
 * Feeds a RecyclerView with a patient's prescription records, plus an optional loading row at the
 * end for paging. The loading row is a blank placeholder item appended to the same list; while
 * isLoaderVisible is set, getItemViewType treats the last position as the loading type. Callers
 * are expected to pair addLoading with removeLoading around a page fetch and then call addItems;
 * items added while the placeholder is present land after it. Binding is delegated to each
 * holder's onBind. A normal row fills its text, picks an icon from the file extension, reports
 * taps on the card, and reports a delete only after a confirmation dialog.
 */
package app.com.qproject.source.postlogin.features.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Objects;

public class MyMedicalRecordPrescriptionAdapter extends RecyclerView.Adapter<BaseViewHolder>  {

    private Context context;
    private OnItemSelectedListener mListener;
    private String docType;

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * This flag is true only between addLoading and removeLoading.
     */
    private boolean isLoaderVisible = false;

    private View mParentView;

    /**
     * The list passed to the constructor is kept by reference, so addItems, addLoading,
     * removeLoading and clear also change the caller's list.
     */
    private List<PrescriptionResponseBean.PatientPrescriptionResourceList>patientPrescriptionResourceList;

    public MyMedicalRecordPrescriptionAdapter(Context context, OnItemSelectedListener mListener,
                                              List<PrescriptionResponseBean.PatientPrescriptionResourceList>list,String documentType) {
        this.context = context;
        this.mListener = mListener;
        docType=documentType;
        patientPrescriptionResourceList=list;
    }

    public interface OnItemSelectedListener {

        void onPrescriptionSelected(PrescriptionResponseBean.PatientPrescriptionResourceList prescriptionResourceList);

        void onPrescriptionDeleteclick(PrescriptionResponseBean.PatientPrescriptionResourceList prescriptionResourceList);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.priscription_itmview_layout,
                                parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; while loading, the placeholder is counted as a row.
        return patientPrescriptionResourceList == null ? 0 : patientPrescriptionResourceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with four records plus the placeholder and the loader visible, position 4
        // is the loading type and positions 0 to 3 are normal.
        return ((isLoaderVisible) && (position == patientPrescriptionResourceList.size() - 1)) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    public void addItems(List<PrescriptionResponseBean.PatientPrescriptionResourceList> list) {
        patientPrescriptionResourceList.addAll(list);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is an empty bean, so it occupies a position without carrying any data.
        patientPrescriptionResourceList.add(new PrescriptionResponseBean.PatientPrescriptionResourceList());
        notifyItemInserted(patientPrescriptionResourceList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // This assumes the placeholder is still the last item; the null check only skips removal
        // when a null was stored in that position.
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

    public class ViewHolder extends BaseViewHolder{
        @BindView(R.id.detail_prescription)
        ImageView prescriptionDetails;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.document_type)
        TextView documenttype;

        @BindView(R.id.delete_prescription)
        TextView delete_prescription;

        @BindView(R.id.uploadedby)
        TextView uploadedby;
        @BindView(R.id.doctor_name)
        TextView doctor_name;

        @BindView(R.id.prescription_card)
        CardView prescription_card;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The item is captured by the click listeners below, and each bind replaces those
            // listeners, so a recycled row always reports the item it currently shows.
            PrescriptionResponseBean.PatientPrescriptionResourceList item = patientPrescriptionResourceList.get(position);
            // set data to view

            uploadedby.setText(Html.fromHtml("<font color='#78879E'>Uploaded By </font>(" + item.getUploadedBy() + ")"));
            documenttype.setText(Html.fromHtml("<font color='#78879E'>Document Type </font> : " + item.getDocumentType()));
            // When no registered doctor name is present, the unregistered doctor name is shown
            // instead.
            if(item.getDoctorName()!=null)
                doctor_name.setText(item.getDoctorName() );
            else
                doctor_name.setText(item.getUnRegisteredDoctorName());

            // Only records of type "Rx_By_Your_Doctor" hide the delete action; a null type
            // compares unequal here and shows it.
            if (Objects.equals(item.getDocumentType(), "Rx_By_Your_Doctor"))
                delete_prescription.setVisibility(View.GONE);
            else
                delete_prescription.setVisibility(View.VISIBLE);

            if (item.getS3PrescriptionPath()!=null&&!Objects.equals(item.getS3PrescriptionPath(), "")) {

                date.setText(Utils.getRecordDate(item.getPrescriptionDate()));
                // Takes the text after the last dot, e.g. "a.b.pdf" gives "pdf"; a path with no
                // dot gives the whole path.
                String path=item.getS3PrescriptionPath();
                String ext=path.substring(path.lastIndexOf('.')+1);
                // The match is exact, so "PDF" gets the gallery icon.
                if (ext.equals("pdf"))
                    prescriptionDetails.setImageResource(R.drawable.template_pdf);
                else
                    prescriptionDetails.setImageResource(R.drawable.from_gallery);

            }
            else {
                prescriptionDetails.setImageResource(android.R.drawable.ic_dialog_alert);
                // The card listener set below is still attached, so tapping the row still reports
                // the item even without a file path.
                prescriptionDetails.setClickable(false);
            }

            prescription_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onPrescriptionSelected(item);
                }
            });


            delete_prescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The cached user name is used only for the greeting text in the dialog.
                    DataCacheManager dataCacheManager = DataCacheManager.getInstance(context);

                    String datain=dataCacheManager.getData("qup_user_name");


                    LayoutInflater inflater=LayoutInflater.from(context);
                    final View dialoglayout= inflater.inflate(R.layout.needhelp_customdilog,null);
                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setView(dialoglayout);
                    TextView docotrName=dialoglayout.findViewById(R.id.doctor_name);
                    Button cancelBtn=dialoglayout.findViewById(R.id.cancelBtn);
                    cancelBtn.setVisibility(View.VISIBLE);
                    TextView responceText=dialoglayout.findViewById(R.id.responcetext);
                    Button okbtn=dialoglayout.findViewById(R.id.ok_btn);
                    docotrName.setText("Hello "+datain);
                    responceText.setText("Are You Sure You Want To Delete This Item");
                    final AlertDialog dialog=builder.create();
                    // A transparent window background makes only the inflated layout visible
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    okbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the delete is reported, and the
                            // cancel button only dismisses it, so the listener hears about a
                            // delete only after it is confirmed.
                            dialog.dismiss();
                            mListener.onPrescriptionDeleteclick(item);

                        }
                    });
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            });
        }

        @Override
        protected void clear() { }
    }



    /**
     * This only stores the value and does not refresh any rows.
     */
    public void setDocumentType(String selectionId) {
        this.docType = selectionId;
    }

    /**
     * The loading row has no bound fields and no per-position data; being static, it has no access
     * to the adapter's list.
     */
    public static class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        protected void clear() {

        }
    }
}

/*
 * Shows a patient's received templates in a RecyclerView with paging support. Each entry of the
 * shared list becomes a row giving doctor, entity, title, description, send date and an icon
 * chosen from the template's file name or link. While a page loads, addLoading appends a blank
 * placeholder entry that getItemViewType maps to a spinner row, and removeLoading takes it off
 * again. Row taps report the bound position to the onItemSelectedListner given at construction.
 */
package app.com.qproject.source.postlogin.features.template.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

public class PatientTemplateAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private View mParentView;
    /**
     * True only between addLoading and removeLoading; while set, the last list entry is the
     * spinner placeholder.
     */
    private boolean isLoaderVisible = false;
    private static final int VIEW_TYPE_NORMAL = 1;

    private static final int VIEW_TYPE_LOADING = 0;

    private Context context;
    private onItemSelectedListner mListner;
    /**
     * The caller's list itself, not a copy, so edits by the adapter and by the caller affect each
     * other; it must be mutable and non-null for addItems, addLoading, removeLoading and clear.
     */
    private List<PatientTemplateBean.PatientTemplateMappingResourceList> patientTemplateMappingResourceLists;

    public interface onItemSelectedListner {
        void onItemSelected(int pos);
    }

    public PatientTemplateAdapter( Context context, List<PatientTemplateBean.PatientTemplateMappingResourceList> patientTemplateMappingResourceLists, onItemSelectedListner listner) {
        this.context = context;
        this.patientTemplateMappingResourceLists = patientTemplateMappingResourceLists;
        mListner=listner;


    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new PatientTemplateAdapter.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.template_row_item_layout, parent, false));
            case VIEW_TYPE_LOADING:
                return new PatientTemplateAdapter.ProgressHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            default:
                // Not reached with the shown getItemViewType, which yields only the two types
                // above.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: three templates plus the placeholder give size 4, so position 3 is the
            // loading row and positions 0 to 2 are normal rows.
            return position == patientTemplateMappingResourceLists.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return patientTemplateMappingResourceLists == null ? 0 : patientTemplateMappingResourceLists.size();
    }

    public void addItems(List<PatientTemplateBean.PatientTemplateMappingResourceList> patientTemplateMappingResourceLists) {
        // Appends after any placeholder, so removeLoading must run first to keep the placeholder
        // as the last entry, which is where getItemViewType expects it.
        this.patientTemplateMappingResourceLists.addAll(patientTemplateMappingResourceLists);
        notifyDataSetChanged();
    }


    public void addLoading() {
        isLoaderVisible = true;
        patientTemplateMappingResourceLists.add(new PatientTemplateBean.PatientTemplateMappingResourceList());
        notifyItemInserted(patientTemplateMappingResourceLists.size() - 1);
    }

    /**
     * Removes the last entry on the assumption that it is the addLoading placeholder; on an empty
     * list getItem(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        int position = patientTemplateMappingResourceLists.size() - 1;
        PatientTemplateBean.PatientTemplateMappingResourceList item = getItem(position);
        if (item != null) {
            patientTemplateMappingResourceLists.remove(position);
            notifyItemRemoved(position);
        }
    }
    /**
     * Formats epoch milliseconds as day/month/four-digit year in the device time zone; a null
     * timeStamp fails when it is unboxed.
     */
    public String getDate(Long timeStamp){
        String date = DateFormat.format("dd/MM/yyyy", new Date(timeStamp)).toString();
        return date;
    }

    public void clear() {
        patientTemplateMappingResourceLists.clear();
        notifyDataSetChanged();
    }

    public PatientTemplateBean.PatientTemplateMappingResourceList getItem(int position) {
        return patientTemplateMappingResourceLists.get(position);
    }

    public class ViewHolder extends BaseViewHolder  {
        @BindView(R.id.tvDoctorFullName)
        TextView tvDoctorFullName;
        @BindView(R.id.tvEntityName)
        TextView tvEntityName;
        @BindView(R.id.tvTemplateTitle)
        TextView tvTemplateTitle;
        @BindView(R.id.tvTemplateDescription)
        TextView tvTemplateDescription;
        @BindView(R.id.imageTemplateType)
        ImageView imageTemplateType;
        @BindView(R.id.templateSentDate)
        TextView templateSentDate;
        @BindView(R.id.template_layout)
        RelativeLayout templateLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Made clickable so the listener attached in onBind receives taps on the whole row.
            itemView.setClickable(true);

            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onBind(final int position) {
            super.onBind(position);
            // Any exception while binding is caught and dropped, so a null template or send date
            // leaves the row partly filled instead of crashing.
            try{


                // The tag carries the bound position to the click listener below, which reads it
                // back at tap time.
                itemView.setTag(position);

                PatientTemplateBean.PatientTemplateMappingResourceList templateViewModel =
                        patientTemplateMappingResourceLists.get(position);

                tvDoctorFullName.setText(templateViewModel.getDoctorFullName());
                tvEntityName.setText(templateViewModel.getEntityName());
                tvTemplateDescription.setText(templateViewModel.getTemplate().getTemplateDescription());
                tvTemplateTitle.setText(templateViewModel.getTemplate().getLabel());
                templateSentDate.setText(getDate(templateViewModel.getSendDate()));

                // The icon comes from the text after the last dot, so "scan.png" gives the image
                // icon.
                if(templateViewModel.getTemplate().getFileName() !=null) {
                    String fileName = templateViewModel.getTemplate().getFileName();
                    // With no dot, lastIndexOf gives -1 and the whole name is used, which matches
                    // neither extension.
                    String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1);

                    // Only exact lowercase png and pdf change the icon; any other extension leaves
                    // imageTemplateType as it was.
                    if (fileExtension.equals("png")) {
                        imageTemplateType.setImageResource(R.drawable.template_image);
                    } else if (fileExtension.equals("pdf")) {
                        imageTemplateType.setImageResource(R.drawable.template_pdf);
                    }
                }else if (templateViewModel.getTemplate().getLink() !=null){

                    // Used only when there is no file name but a link exists.
                    imageTemplateType.setImageResource(R.drawable.template_video);

                }

                // A fresh listener replaces the previous one each time the holder is rebound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        if(mListner != null){
                            mListner.onItemSelected(position);
                        }
                    }
                });


            }catch (Exception e){
            }
        }

        @Override
        protected void clear() {

        }


    }
    /**
     * Holds the item_loading spinner view; it shows no entry data and has no bound fields.
     */
    public class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        protected void clear() {

        }
    }
}

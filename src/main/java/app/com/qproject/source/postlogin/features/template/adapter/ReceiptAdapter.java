/*
 * Shows a pageable list of billing receipts in a RecyclerView, with an optional loading row at the
 * end. The adapter keeps the caller's list itself, not a copy, and each mutator edits that list
 * and then posts the matching change notice. addLoading appends an empty placeholder and sets a
 * flag, and while it is set getItemViewType turns the last position into the loading type.
 * removeLoading clears the flag and drops that last entry, so it has to run before addItems
 * appends the next page. Rows are filled in by the holders' onBind, and a tap on a receipt row
 * goes to the listener.
 */
package app.com.qproject.source.postlogin.features.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * True between addLoading and removeLoading, and only then is the last list entry treated as
     * the spinner row.
     */
    private boolean isLoaderVisible = false;
    private Context context;
    private ReceiptAdapter.OnItemSelectedListner mListner;

    private List<ReceiptResponseBean.BillingReceiptResourceList> billingReceiptResourceList;
    private View mParentView;

    public ReceiptAdapter(Context context, OnItemSelectedListner onItemSelectedListner, List<ReceiptResponseBean.BillingReceiptResourceList> billingReceiptResourceList) {
        this.context = context;
        this.mListner = onItemSelectedListner;
        this.billingReceiptResourceList = billingReceiptResourceList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated with attachToRoot false, since RecyclerView attaches each row
        // itself.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_row_item_layout, parent, false));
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
    public int getItemViewType(int position) {
        // With the flag set and three entries, position 2 (the placeholder) maps to
        // VIEW_TYPE_LOADING and positions 0 and 1 map to VIEW_TYPE_NORMAL.
        if (isLoaderVisible) {
            return position == billingReceiptResourceList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, and the placeholder, when present, is included in the
        // count.
        return billingReceiptResourceList == null ? 0 : billingReceiptResourceList.size();
    }

    public void addItems(List<ReceiptResponseBean.BillingReceiptResourceList> billingReceiptResourceList) {
        this.billingReceiptResourceList.addAll(billingReceiptResourceList);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // Its view type routes it to ProgressHolder rather than ViewHolder, so ViewHolder.onBind
        // never reads this empty bean while the flag stays set.
        billingReceiptResourceList.add(new ReceiptResponseBean.BillingReceiptResourceList());
        notifyItemInserted(billingReceiptResourceList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // The entry at the end is taken to be the placeholder from addLoading and is removed
        // whatever it holds, as long as it is not null.
        int position = billingReceiptResourceList.size() - 1;
        ReceiptResponseBean.BillingReceiptResourceList item = getItem(position);
        if (item != null) {
            billingReceiptResourceList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        billingReceiptResourceList.clear();
        notifyDataSetChanged();
    }

    public ReceiptResponseBean.BillingReceiptResourceList getItem(int position) {
        return billingReceiptResourceList.get(position);
    }

    public class ViewHolder extends BaseViewHolder {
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
        @BindView(R.id.template_patient_card)
        CardView templatePatientCard;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            itemView.setTag(position);
            final ReceiptResponseBean.BillingReceiptResourceList item = billingReceiptResourceList.get(position);

            // A receipt name of "Smith-Receipt-7" gives "Smith" as the doctor name from the first
            // split and "Receipt-7" as the date text, since the limit of 2 keeps later hyphens in
            // the second part.
            String doctorName = item.getReceiptName().split("-")[0];
            String date = item.getReceiptName().split("-", 2)[1] ;
            tvDoctorFullName.setText(doctorName);
            // The patient name is set only when an S3 path exists; otherwise the label is
            // cleared.
            if (item.getS3Path() != null)
                tvEntityName.setText("Patient name: " + item.getPatientName());
            else
                tvEntityName.setText("");
            // Title and description are blanked because holders are recycled, and these views
            // would otherwise keep text from an earlier bind.
            tvTemplateDescription.setText("");
            tvTemplateTitle.setText("");
            templateSentDate.setText(date);
            imageTemplateType.setImageResource(R.drawable.template_pdf);
            // The listener captures the item bound at this position, so a tap reports that receipt
            // even if the list changes before the next bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListner.onReceiptSelected(item);
                }
            });
        }

        @Override
        protected void clear() {

        }
    }

    public class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }


    /**
     * Callback for a tapped receipt row, which receives the list entry bound to that row.
     */
    public interface OnItemSelectedListner {
        void onReceiptSelected(ReceiptResponseBean.BillingReceiptResourceList item);
    }
}

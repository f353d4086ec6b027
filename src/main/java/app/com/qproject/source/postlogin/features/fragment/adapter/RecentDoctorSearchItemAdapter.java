/*
 * Lists recently searched doctors by name and reports which row was tapped. Each row's position is
 * stored as a tag at bind time and read back by a click listener that is attached once per holder,
 * so the listener reports whatever position the holder was last bound to. Callers can turn that
 * position into a bean with getItem.
 */
package app.com.qproject.source.postlogin.features.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.fragment.bean.RecentDoctorBean;

import java.util.List;

public class RecentDoctorSearchItemAdapter extends RecyclerView.Adapter<RecentDoctorSearchItemAdapter.ViewHolder> {

    private List<RecentDoctorBean> mDataList;
    private final ItemClickListner mListner;
    private final Context ctx;

    public RecentDoctorSearchItemAdapter(Context ctx, List<RecentDoctorBean> mDataList, ItemClickListner mListner) {
        this.mDataList = mDataList;
        this.ctx=ctx;
        this.mListner = mListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the row is inflated with no parent, the layout_ attributes on the row's root
        // element are not applied to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_doctor_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mDocName.setText(mDataList.get(position).getDoctorName());

        // The click listener in ViewHolder reads this tag to find which row was tapped.
        holder.parent.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mDocImage;

        private TextView mDocName;
        private View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            mDocName = itemView.findViewById(R.id.doc_name);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a listener, taps are ignored.
                    if (mListner != null) {
                        mListner.onItemClicked((Integer) v.getTag());
                    }
                }
            });
        }
    }

    public RecentDoctorBean getItem(int position) {
        return mDataList.get(position);
    }

    public interface ItemClickListner {
        void onItemClicked(int position);
    }
}

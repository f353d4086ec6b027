/*
 * Lists doctor specialities as tappable rows, each with a name and an icon looked up from the
 * bean's icon name. Each bind stores the row's bean in the row parent's tag, and the click
 * listener attached once in the holder reads that tag back and passes it to the
 * SpecialitySelectListner given in the constructor. changeData swaps the whole list and redraws
 * every row.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;

import java.util.ArrayList;

public class DoctorSpecialityDetailListAdapter extends RecyclerView.Adapter<DoctorSpecialityDetailListAdapter.SpecialityHolder> {

    private ArrayList<DoctorSpecialityDetailResponseBean> mDataList;
    private SpecialitySelectListner mListner;
    private Context mCtx;

    public DoctorSpecialityDetailListAdapter(Context ctx, ArrayList<DoctorSpecialityDetailResponseBean> dataList, SpecialitySelectListner listner) {
        mDataList = dataList;
        mListner = listner;
        mCtx = ctx;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.doctor_speciality_detail_list_item, viewGroup, false);
        return new SpecialityHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialityHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getName());
        // Keeps the bean on the view so the shared click listener knows which speciality the row
        // shows now, even after the holder is recycled.
        holder.parent.setTag(mDataList.get(position));
        // The icon name is lowercased before the lookup, with "default_speciality" passed as the
        // last argument.
        Utils.setImageDynamically(mCtx,mDataList.get(position).getIconName().toLowerCase(),holder.image,"default_speciality");

    }

    @Override
    public int getItemCount() {
        // Calls size() without a null check, so the list given to the constructor or to changeData
        // must not be null.
        return mDataList.size();
    }

    public void changeData(ArrayList<DoctorSpecialityDetailResponseBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    public class SpecialityHolder extends RecyclerView.ViewHolder {
        public TextView name;
        private ImageView image;
        private RelativeLayout parent;

        public SpecialityHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.speciality_image);
            parent = (RelativeLayout) itemView.findViewById(R.id.speciality_row_parent);
            // Listener is null-checked because the constructor accepts a null one; taps are then
            // ignored.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null) {
                        mListner.onSpecialitySelected((DoctorSpecialityDetailResponseBean) view.getTag());
                    }
                }
            });
        }
    }

    public interface SpecialitySelectListner {
        void onSpecialitySelected(DoctorSpecialityDetailResponseBean speciality);
    }
}

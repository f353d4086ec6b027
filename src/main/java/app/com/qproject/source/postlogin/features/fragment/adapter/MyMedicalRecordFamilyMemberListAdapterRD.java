/*
 * Shows family members as a selectable row of names, with the chosen row marked as selected and an
 * underline bar shown. The field selectedPosition is shared between binding and the click handler:
 * a tap reports the row's position to the listener, then refreshes the old and new rows so that
 * onBindViewHolder redraws both from selectedPosition. When the tag is "PRESCRIPTION", the first
 * bind of position 0 forces the first member to be selected and clears the tag, so later binds
 * follow taps only.
 */
package app.com.qproject.source.postlogin.features.fragment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;

import java.util.ArrayList;

public class MyMedicalRecordFamilyMemberListAdapterRD extends
        RecyclerView.Adapter<MyMedicalRecordFamilyMemberListAdapterRD.ViewHolder> {
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private FamilyMemberSelectedListener mListener;

    private String tag;
    /**
     * A value of -1 means no row is selected yet, and the click handler only refreshes the
     * previous row when this is 0 or more.
     */
    private int selectedPosition = -1;
    private int initposition = 0;


    public MyMedicalRecordFamilyMemberListAdapterRD(ArrayList<MyFamilyListResponseBean> mDataList, FamilyMemberSelectedListener listener, String tag) {
        this.mDataList = mDataList;
        mListener = listener;
        this.tag = tag;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mymedicalrecord_family_member_list_item_rd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first and last name are joined with a single space, so "Asha" and "Rao" give "Asha
        // Rao".
        String userName =getItem(position).getFirstName() + " " + getItem(position).getLastName();

        holder.memberName.setTextColor(Color.parseColor("#0f2951"));
        holder.memberName.setText(userName);
        // The position is stored on the row view because the click listener is attached once per
        // holder while the holder is rebound to different positions; the listener reads the
        // current position back from this tag.
        holder.parent.setTag(position);
        if(selectedPosition == position){
            holder.parent.setSelected(true);
            holder.underline_Bar.setVisibility(View.VISIBLE);

        }else{
            holder.parent.setSelected(false);
            holder.underline_Bar.setVisibility(View.GONE);
        }
        // In prescription mode the first member is preselected once
        if (tag.equals("PRESCRIPTION")){
            if(position == 0) {
                selectedPosition = 0;
                // Clearing the tag is what limits the preselection to one bind; rows other than 0
                // that are bound before that bind are forced to unselected.
                tag = "";
                holder.parent.setSelected(true);
                holder.underline_Bar.setVisibility(View.VISIBLE);
            }
            else{
                holder.parent.setSelected(false);
                holder.underline_Bar.setVisibility(View.GONE);
            }
        }
    }

    public MyFamilyListResponseBean getItem(int position){
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Only the list reference is replaced; selectedPosition is kept, so the highlight stays on the
     * same index in the new data.
     */
    public void changeData(ArrayList<MyFamilyListResponseBean> data){
        this.mDataList = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView memberName;
        public LinearLayout parent, basView;
        public View underline_Bar;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.baseContainer);
            basView = itemView.findViewById(R.id.basView);
            underline_Bar = itemView.findViewById(R.id.undrline_Bar);
            memberName = itemView.findViewById(R.id.family_member_name);
            // When no listener was given, a tap does nothing at all, not even moving the
            // highlight.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {
                        mListener.onMemberSelected((Integer) v.getTag());
                        // The previously selected row is refreshed first so that it redraws
                        // unselected, and then the new row is refreshed so that it redraws
                        // selected; for example, moving from 2 to 4 rebinds exactly rows 2 and 4.
                        if(selectedPosition >=0){
                            notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = (Integer) v.getTag();
                        notifyItemChanged(selectedPosition);
                    }
                }
            });
        }
    }

}

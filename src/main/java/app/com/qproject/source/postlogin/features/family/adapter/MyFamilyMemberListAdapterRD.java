/*
 * Shows family members as avatar tiles with a round initial badge. The tag string picks the mode.
 * In "PROFILE" mode, position 0 is drawn as an "add member" tile. In any other mode, a single
 * selected row gets an underline bar, and "PRESCRIPTION" also preselects the first row on its
 * first bind. Tapping a row reports its position to the listener, moves selectedPosition, and
 * rebinds the old and new rows so the highlight moves.
 */
package app.com.qproject.source.postlogin.features.family.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;

import java.util.List;

import text.drawable.mylibrary.TextDrawable;

public class MyFamilyMemberListAdapterRD extends RecyclerView.Adapter<MyFamilyMemberListAdapterRD.ViewHolder> {


    private List<MyFamilyListResponseBean> mDataList;
    private FamilyMemberSelectedListener mListener;
    private String tag;
    /**
     * -1 means no row is selected, so the click handler has no previous row to redraw.
     */
    private  int selectedPosition = -1;

    public MyFamilyMemberListAdapterRD(List<MyFamilyListResponseBean> dataList, FamilyMemberSelectedListener mListener,String tag) {

        this.mDataList = dataList;
        this.mListener = mListener;
        this.tag=tag;
    }

    @Override
    public MyFamilyMemberListAdapterRD.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_member_list_item_rd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyFamilyMemberListAdapterRD.ViewHolder holder, int position) {
        String name = getItem(position).getFirstName()+ " " + getItem(position).getLastName();
        // Throws if tag is null, because equals is called on it.
        if (tag.equals("PROFILE")){

            // First item acts as the "add member" tile
            if (position==0){
                holder.memberName.setTextColor(Color.WHITE);
                holder.memberName.setText(R.string.rdAddMember);
                TextDrawable drawable = TextDrawable.builder().beginConfig()
                        .textColor(Color.parseColor("#05a9b6"))
                        .bold()
                        .endConfig().buildRound("+", Color.WHITE);
                holder.profileIntital.setImageDrawable(drawable);
                holder. basView.setBackgroundColor(Color.parseColor("#05a9b6"));
            }else {
                holder.memberName.setTextColor(Color.parseColor("#0f2951"));
                holder. basView.setBackgroundColor(Color.WHITE);
                holder. memberName.setText(name);
                // Uses the first character of the first name; an empty first name with a space
                // makes the badge show a space.
                String intialLetter=name.charAt(0)+"";
                TextDrawable drawable = TextDrawable.builder().beginConfig()
                        .textColor(Color.WHITE)
                        .bold()
                        .endConfig().buildRound(intialLetter, Color.parseColor("#05a9b6"));
                holder.profileIntital.setImageDrawable(drawable);
            }



        }else {
            holder.memberName.setTextColor(Color.parseColor("#0f2951"));
            holder. basView.setBackgroundColor(Color.WHITE);
            holder.memberName.setText(name);
            String intialLetter=name.charAt(0)+"";
            TextDrawable drawable = TextDrawable.builder().beginConfig()
                    .textColor(Color.WHITE)
                    .bold()
                    .endConfig().buildRound(intialLetter, Color.parseColor("#05a9b6"));
            holder.profileIntital.setImageDrawable(drawable);
            // Only modes other than PROFILE draw the selection, though clicks in PROFILE mode
            // still move selectedPosition.
            if (selectedPosition==position) {
                holder.parent.setSelected(true);
                holder.underline_Bar.setVisibility(View.VISIBLE);
            }else {
                holder.parent.setSelected(false);
                holder.underline_Bar.setVisibility(View.GONE);
            }

            // Preselect the first member once, then clear the tag
            if (tag.equals("PRESCRIPTION")){
                if (position==0){
                    selectedPosition=0;
                    // Clearing the tag lets later binds use selectedPosition alone, so row 0 is
                    // not forced selected again after the user picks another row.
                    tag="";
                    holder.parent.setSelected(true);
                    holder.underline_Bar.setVisibility(View.VISIBLE);
                }else {
                    holder.parent.setSelected(false);
                    holder.underline_Bar.setVisibility(View.GONE);
                }

            }

        }

        holder.parent.setTag(position);
    }

    public MyFamilyListResponseBean getItem(int pos) {
        return mDataList.get(pos);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void changeData(List<MyFamilyListResponseBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parent;
        public TextView memberName;
        ImageView profileIntital;
        public LinearLayout basView;
        public View underline_Bar;


        public ViewHolder(View itemView) {
            super(itemView);
            profileIntital = (ImageView) itemView.findViewById(R.id.intial_view);
            parent = (LinearLayout) itemView.findViewById(R.id.baseContainer);
            basView = (LinearLayout) itemView.findViewById(R.id.basView);
            underline_Bar= itemView.findViewById(R.id.undrline_Bar);
            memberName = (TextView) itemView.findViewById(R.id.family_member_name);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMemberSelected((Integer) v.getTag());
                        // Rebinds the previously selected row first so its underline is removed
                        // before the new row is marked.
                        if (selectedPosition >= 0)
                        {
                            notifyItemChanged(selectedPosition);
                        }
                        // Selection changes only when a listener was given; with a null listener,
                        // taps do nothing at all.
                        selectedPosition = (Integer) v.getTag();
                        notifyItemChanged(selectedPosition);

                    }

                }
            });
        }
    }
}

/*
 * Shows family members in a RecyclerView list. Each row has the member's full name with the
 * relation in grey, an age worked out from the date of birth, and the mobile number with a "+91"
 * prefix. Rows with no birth date or no mobile number hide those views. The bound position is
 * stored as the row container's tag, and the holder's click listener reads it back and passes it
 * to the FamilyMemberSelectedListener. changeData swaps in a new list and redraws every row.
 */
package app.com.qproject.source.postlogin.features.family.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;

import java.util.ArrayList;

public class MyFamilyMemberListAdapter extends RecyclerView.Adapter<MyFamilyMemberListAdapter.ViewHolder> {


    /**
     * Holds the caller's list by reference, so changes the caller makes show only after a notify
     * call.
     */
    private ArrayList<MyFamilyListResponseBean> mDataList;
    private FamilyMemberSelectedListener mListener;

    public MyFamilyMemberListAdapter(ArrayList<MyFamilyListResponseBean> dataList, FamilyMemberSelectedListener mListener) {

        this.mDataList = dataList;
        this.mListener = mListener;
    }

    @Override
    public MyFamilyMemberListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_member_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyFamilyMemberListAdapter.ViewHolder holder, int position) {
        // Every item must have relation info, or this line throws; a null first or last name shows
        // as the text "null".
        String name = getItem(position).getFirstName()+ " " + getItem(position).getLastName()+" "+"("+ getItem(position).getRelationInfo().getRelationName()+")";
        String reletionColorText ="("+getItem(position).getRelationInfo().getRelationName()+")";
        // Grey out the trailing "(relation)" part of the name
        int colorTextLenth = reletionColorText.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor("#FFB5B6B3"));
        // The span covers the last colorTextLenth characters; for "Ann Lee (Son)" (13 characters)
        // and "(Son)" (5), it greys characters 8 to 13.
        spannableStringBuilder.setSpan(foreSpan,name.length()-colorTextLenth, name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.memberName.setText(spannableStringBuilder);




        // Each branch sets visibility either way because recycled holders keep whatever state the
        // last bind left.
        if(getItem(position).getDateOfBirth() != null){
            holder.memberAge.setText(Utils.getAgefromUtc(getItem(position).getDateOfBirth()));
            holder.memberAge.setVisibility(View.VISIBLE);
        }else {
            holder.memberAge.setVisibility(View.GONE);
        }
        if(getItem(position).getMobileNumber()!=null){
            holder.contactDetails.setText("+91 "+getItem(position).getMobileNumber());
            holder.mobileNumberlabel.setVisibility(View.VISIBLE);
            holder.contactDetails.setVisibility(View.VISIBLE);
        }else{
            holder.mobileNumberlabel.setVisibility(View.GONE);
            holder.contactDetails.setVisibility(View.GONE);
        }
        // Holders are reused for other positions, so the tag is refreshed on every bind for the
        // click listener to read.
        holder.parent.setTag(position);
    }

    public MyFamilyListResponseBean getItem(int pos) {
        return mDataList.get(pos);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the list and redraws every row, since no per-item change is worked out.
     */
    public void changeData(ArrayList<MyFamilyListResponseBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {



        public LinearLayout parent;
        public TextView memberAge,contactDetails,memberName,mobileNumberlabel;


        public ViewHolder(View itemView) {
            super(itemView);
            parent = (LinearLayout) itemView.findViewById(R.id.baseContainer);
            memberAge= (TextView) itemView.findViewById(R.id.family_member_age);
            contactDetails =(TextView) itemView.findViewById(R.id.family_member_contact_number);
            memberName = (TextView) itemView.findViewById(R.id.family_member_name);
            mobileNumberlabel = (TextView) itemView.findViewById(R.id.textView4);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The tag is always an Integer set in onBindViewHolder before the row can
                        // be tapped.
                        mListener.onMemberSelected((Integer) v.getTag());
                    }
                }
            });
        }
    }
}

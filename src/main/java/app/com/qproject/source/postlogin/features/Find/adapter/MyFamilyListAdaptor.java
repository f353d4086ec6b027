/*
 * Shows family members as a single-choice list in a RecyclerView. Each row's selected state lives
 * in the selected flag of each MyFamilyListResponseBean in the backing list, not in the views. A
 * row tap clears every flag, sets the tapped one, reports its index to the
 * FamilyMemberSelectedListener and rebinds all rows. onBindViewHolder then paints highlight or
 * plain styling from that flag. setSelected(String) preselects a member by id without a rebind,
 * and changeData swaps the whole list.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;

import java.util.ArrayList;

public class MyFamilyListAdaptor extends RecyclerView.Adapter<MyFamilyListAdaptor.ViewHolder> {
    /**
     * The list the caller passed in, not a copy, so selection flags written here are visible to
     * the caller and the reverse.
     */
    private ArrayList<MyFamilyListResponseBean> mDataList; // The data set
    /**
     * When null, row taps do nothing at all: the click handler neither changes flags nor
     * refreshes.
     */
    private FamilyMemberSelectedListener mListener;
    ImageView selectFamilyMember;
    boolean checkClick = true;

    public MyFamilyListAdaptor(ArrayList<MyFamilyListResponseBean> data, FamilyMemberSelectedListener listener) {
        mDataList = data;
        mListener = listener;
    }


    // Provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView memberName, contactDetails, memberType, memberAge;
        public LinearLayout parent;

        public ViewHolder(final View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.baseContainer);
            memberAge = itemView.findViewById(R.id.family_member_age);
            memberType = itemView.findViewById(R.id.family_member_type);
            contactDetails = itemView.findViewById(R.id.family_member_contact_number);
            memberName = itemView.findViewById(R.id.family_member_name);
            // Kept on the adapter, so it always points to the last created row's icon
            selectFamilyMember = itemView.findViewById(R.id.selectFamilyMember);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads back the position boxed into the tag by onBindViewHolder; the full
                    // rebind after each tap keeps these tags matching current positions.
                    int tag = (int) parent.getTag();

                    if (mListener != null) {
                        // Clearing every flag first, then setting the tapped one, keeps exactly
                        // one member selected; reversing the order would clear the new selection
                        // too.
                        resetOthers();
                        mDataList.get(tag).setSelected(true);
                        mListener.onMemberSelected(tag);
                        // Rebinds every row so the old highlight is removed and the new one drawn;
                        // refreshing only the tapped row would leave the previous row highlighted.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyFamilyListAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_family_list_adaptor, parent, false);

        MyFamilyListAdaptor.ViewHolder vh = new MyFamilyListAdaptor.ViewHolder(view);
        return vh;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // First name A and last name B give "A B".
        holder.memberName.setText(getItem(position).getFirstName() + " " + getItem(position).getLastName());
        // getRelationInfo() returning null throws here, and the catch hides the relation label
        // instead of crashing the bind.
        try {
            holder.memberType.setText(getItem(position).getRelationInfo().getRelationName());
            holder.memberType.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            holder.memberType.setVisibility(View.GONE);
        }

        // With no date of birth the age view is cleared and collapsed, so a recycled row never
        // shows another member's age.
        if (getItem(position).getDateOfBirth() != null) {
            holder.memberAge.setText(Utils.getAgefromUtc(getItem(position).getDateOfBirth()));
            holder.memberAge.setVisibility(View.VISIBLE);
        } else {
            holder.memberAge.setText("");
            holder.memberAge.setVisibility(View.GONE);
        }
        handleSelection(holder, position);

        holder.contactDetails.setText(getItem(position).getMobileNumber());
        // Stores the bind-time position for the click handler, which uses it to index mDataList.
        holder.parent.setTag(Integer.valueOf(position));
    }

    /**
     * Sets every styled property in both branches because holders are recycled; dropping any reset
     * in the else branch would let a highlight leak onto an unselected row.
     */
    private void handleSelection(ViewHolder holder, int position) {
        if (mDataList.get(position).isSelected()) {
            // The eight-digit form is read by Color.parseColor as alpha then RGB, so this
            // highlight is not fully opaque.
            holder.parent.setBackgroundColor(Color.parseColor("#E6579C0C"));
            // Finds the icon inside this row's container on each bind rather than using the
            // adapter field, so the right row's icon is toggled.
            holder.parent.findViewById(R.id.selectFamilyMember).setVisibility(View.VISIBLE);
            holder.parent.setSelected(true);
            holder.memberAge.setTextColor(Color.parseColor("#ffffff"));
            holder.memberAge.setTypeface(null, Typeface.BOLD);
            holder.memberType.setTextColor(Color.parseColor("#ffffff"));
            holder.memberType.setTypeface(null, Typeface.BOLD);
            holder.contactDetails.setTextColor(Color.parseColor("#ffffff"));
            holder.contactDetails.setTypeface(null, Typeface.BOLD);
            holder.memberName.setTextColor(Color.parseColor("#ffffff"));
            holder.memberName.setTypeface(null, Typeface.BOLD);
        } else {
            holder.parent.setBackgroundColor(Color.parseColor("#ffffff"));
            // INVISIBLE, not GONE, so the icon keeps its space and row layout does not shift when
            // selection changes.
            holder.parent.findViewById(R.id.selectFamilyMember).setVisibility(View.INVISIBLE);
            holder.parent.setSelected(false);
            holder.memberAge.setTextColor(Color.parseColor("#000000"));
            holder.memberAge.setTypeface(null, Typeface.NORMAL);
            holder.memberType.setTextColor(Color.parseColor("#000000"));
            holder.memberType.setTypeface(null, Typeface.NORMAL);
            holder.contactDetails.setTextColor(Color.parseColor("#000000"));
            holder.contactDetails.setTypeface(null, Typeface.NORMAL);
            holder.memberName.setTextColor(Color.parseColor("#000000"));
            holder.memberName.setTypeface(null, Typeface.NORMAL);
        }
    }


    public MyFamilyListResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Marks only the first member whose id matches, ignoring case, and reports its index to the
     * listener. Flags already set on other entries stay as they are, and no refresh is triggered,
     * so rows show the change only when next bound.
     */
    public void setSelected(String mFamilyMemberSelectedId) {
        for (int i = 0; i < mDataList.size(); i++) {

            // Calls equalsIgnoreCase on each entry's id, so every entry must carry a non-null id.
            if (mDataList.get(i).getFamilyMemberId().equalsIgnoreCase(mFamilyMemberSelectedId)) {
                mDataList.get(i).setSelected(true);
                if (mListener != null) {
                    mListener.onMemberSelected(i);
                }
                break;
            }
        }
    }

    /**
     * Clears every entry, including the one about to be selected; the click handler sets that one
     * again afterwards.
     */
    private void resetOthers() {

        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelected(false);
        }

    }

    /**
     * Replaces the list reference and rebinds every row; selection state comes with the new list's
     * own flags.
     */
    public void changeData(ArrayList<MyFamilyListResponseBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it change what the adapter shows on the next
     * bind.
     */
    public ArrayList<MyFamilyListResponseBean> getDataSet() {
        return mDataList;
    }
}

/*
 * Lists family members as a single-selection list for a booking, showing each member's full name
 * and relation. Selection is kept as a flag on each bean. A tap clears every flag, sets the tapped
 * one and redraws. It is the rebinding of the selected row, not the tap itself, that calls
 * FamilyMemberSelectionListner.onFamilyMemberSelected. updateAdd swaps in a new list and clears
 * its selection, and the row layout follows the view type, which getItemViewType fixes at 0.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;

import java.util.ArrayList;
import java.util.List;

public class BookingFamilyMemberAdapter extends RecyclerView.Adapter<BookingFamilyMemberAdapter.ViewHolder> {
    private List<MyFamilyListResponseBean> mDataList;
    private final FamilyMemberSelectionListner mListner;
    private final int[] colorsData;
    Context context;
    private final boolean isUserPrime;
    private final String mNonPrimeFamliyNameList = "";

    public BookingFamilyMemberAdapter(FamilyMemberSelectionListner listner, List<MyFamilyListResponseBean> dataList, Resources resources,
                                      boolean isUserPrime, Context context) {
        this.mDataList = dataList;
        this.mListner = listner;
        this.context = context;
        this.isUserPrime = isUserPrime;
        colorsData = new int[]{
                resources.getColor(R.color.bg_gradient_start),
                resources.getColor(R.color.status_leave),
                resources.getColor(R.color.dark_indigo)
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 inflates the prime row layout and any other type inflates the family row
        // layout. Since getItemViewType returns 0 for every position, a call with i = 0 takes this
        // first branch.
        if (i != 1) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.booking_family_selection_list_item, viewGroup, false);
            return new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.booking_selection_prime_list_item, viewGroup, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mParentView.setTag(position);
        mDataList.get(position).getFirstName();
        getItem(position).getLastName();
        // Builds "first last" from the two names. A null last name becomes an empty string, so a
        // first name "X" with no last name shows "X " with a trailing space.
        viewHolder.mTitle.setText((mDataList.get(position).getFirstName()) + " " + (mDataList.get(position).getLastName() != null ?
                mDataList.get(position)
                        .getLastName() : ""));
        // getRelationInfo must return a non-null object here, or binding throws a
        // NullPointerException.
        viewHolder.mSubtitle.setText(mDataList.get(position).getRelationInfo().getRelationName());
        // The listener is told about the selected row every time that row is bound, so it can fire
        // again on scrolling or redraws. mListner must be non-null whenever a selected bean
        // exists.
        if (mDataList.get(position).isSelected()) {
            mListner.onFamilyMemberSelected(position);
            viewHolder.mParentView.setBackground(context.getDrawable(R.drawable.bg_white_rounded_capsule_selected));
            viewHolder.mTitle.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.mParentView.setBackground(context.getDrawable(R.drawable.bg_white_rounded_capsule));
            viewHolder.mTitle.setTextColor(context.getResources().getColor(R.color.gray_text_colour));
        }
        // A new listener is made on each bind and captures this bind's position. A tap clears
        // every flag and marks this row, then notifyDataSetChanged rebinds all rows, which
        // triggers the selection callback above.
        viewHolder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAllViews();
                mDataList.get(position).setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public MyFamilyListResponseBean getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Both overloads replace the list and clear the flags on the new beans, so no member stays
     * preselected after an update. An ArrayList argument picks the second overload, which behaves
     * the same.
     */
    public void updateAdd(List<MyFamilyListResponseBean> allFamilyMembers) {
        mDataList = allFamilyMembers;
        resetAllViews();
        notifyDataSetChanged();
    }

    public void updateAdd(ArrayList<MyFamilyListResponseBean> DataList) {
        mDataList = DataList;
        resetAllViews();
        notifyDataSetChanged();
    }

    /**
     * This changes the beans of the current list, which the caller shares.
     */
    private void resetAllViews() {
        for (int index = 0; index < mDataList.size(); index++) {
            mDataList.get(index).setSelected(false);
        }
    }

    private void handleclickEvent(View v) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTitle, mSubtitle;
        private final LinearLayout mParentView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mSubtitle = itemView.findViewById(R.id.sub_title);
            mParentView = itemView.findViewById(R.id.parent_view);
        }
    }

    public interface FamilyMemberSelectionListner {
        void onFamilyMemberSelected(int pos);

        void onGetPrimeClicked(int pos);
    }
}

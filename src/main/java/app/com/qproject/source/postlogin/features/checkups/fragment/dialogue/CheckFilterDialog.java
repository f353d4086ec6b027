/*
 * Shows a bottom sheet where the user first picks a family member and then a time period, and
 * reports both to a listener so check-ups can be filtered. One FilterAdapter serves both steps: it
 * shows either the member list passed in through setMyMemberList or the fixed period list built by
 * dateFilter. Tapping a row writes the choice into fields shared by the dialog and the adapter:
 * the selected member, the period label and the UTC start and end strings. currentTab records
 * which list is on screen. The filter button is enabled only while both a member name and a period
 * label are set. The member list must be supplied before the view is created, because initialise
 * builds the adapter from it.
 */
package app.com.qproject.source.postlogin.features.checkups.fragment.dialogue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

import com.twigsntwines.daterangepicker.DatePickerDialog;
import com.twigsntwines.daterangepicker.DateRangePickedListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CheckFilterDialog extends QupBottomSheetDialogFragment implements View.OnClickListener {

    private View mParentView;
    private LinearLayout mResetFilter, mDateView, mMemberView;
    private TextView mMemberTitle, selectionTitle, mDateTitle;
    private View memberIndicator, dateIndicator;
    private RecyclerView filterRecycler;
    private ArrayList<MyFamilyListResponseBean> mFamilyMemberList;
    private CheckupFilterInterface mlistner;
    private Button cancelButton, filterButton;
    FilterAdapter mFilterAdapter;
    /**
     * 0 means the member list is showing and 1 means the period list is showing; the click
     * handlers branch on it.
     */
    private int currentTab = 0;
    MyFamilyListResponseBean selectedMember;
    /**
     * These are reset to "" in initialise rather than left null, so the isEmpty checks that enable
     * the filter button and the date tab can run at once.
     */
    String selectedMemberName, selectedMemberId, selectedDatePeriod;
    /**
     * ISO-8601 strings from Joda's DateTime.toString in UTC, for example "…T00:00:00.000Z"; they
     * are sent as-is to onOtherCheckUpSearch.
     */
    String startDateUtc, endDateUtc;
    boolean dateSelectionEnable;
    /**
     * Period entries reuse the member bean: familyMemberId holds a period code and lastName holds
     * the text shown in the row.
     */
    private ArrayList<MyFamilyListResponseBean> myDateList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the root element's layout params are not resolved against a parent;
        // the bottom-sheet container hosts the view instead.
        mParentView = inflater.inflate(R.layout.checkup_filter_bottomsheet_view, null);
        initialise();
        return mParentView;
    }

    private void initialise() {
        startDateUtc = endDateUtc = "";
        selectedMemberName = selectedMemberId = selectedDatePeriod = "";
        mResetFilter = mParentView.findViewById(R.id.resetFilter);
        mResetFilter.setOnClickListener(this);
        mMemberTitle = mParentView.findViewById(R.id.memberTitle);
        mDateView = mParentView.findViewById(R.id.dateView);
        mDateView.setOnClickListener(this);
        mMemberView = mParentView.findViewById(R.id.memberView);
        mMemberView.setOnClickListener(this);
        mDateTitle = mParentView.findViewById(R.id.dateTitle);
        memberIndicator = mParentView.findViewById(R.id.memberIndicator);
        dateIndicator = mParentView.findViewById(R.id.dateIndicator);
        filterRecycler = mParentView.findViewById(R.id.filterRecycler);
        selectionTitle = mParentView.findViewById(R.id.selectionTitle);
        cancelButton = mParentView.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
        filterButton = mParentView.findViewById(R.id.filterButton);
        filterButton.setOnClickListener(this);
        // The button stays disabled until both a member and a period have been chosen.
        filterButton.setEnabled(false);
        filterRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An alpha of 0.56 dims the inactive tab title and 1f marks the active one; every tab
        // switch below pairs these values with the indicator visibility.
        mDateTitle.setAlpha(0.56f);
        dateIndicator.setVisibility(View.GONE);
        // mFamilyMemberList must be non-null here, because getItemCount calls size() on whatever
        // list the adapter holds.
        mFilterAdapter = new FilterAdapter(mFamilyMemberList);
        filterRecycler.setAdapter(mFilterAdapter);
        selectionTitle.setText("");
        selectionTitle.setVisibility(View.GONE);
        // This needs getResources, which works here because onCreateView only runs while the
        // fragment is attached.
        dateFilter();
        dateSelectionEnable = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds five period rows with codes "1" to "5". The row click handler maps each code to a
     * start offset of 1, 3 or 6 months or 1 or 2 years before now.
     */
    private void dateFilter() {
        myDateList = new ArrayList<>();
        MyFamilyListResponseBean monthBean = new MyFamilyListResponseBean();
        monthBean.setSelected(false);
        monthBean.setFamilyMemberId("1");
        monthBean.setLastName(getResources().getString(R.string.chekup_last_month));
        myDateList.add(monthBean);

        monthBean = new MyFamilyListResponseBean();
        monthBean.setSelected(false);
        monthBean.setFamilyMemberId("2");
        monthBean.setLastName(getResources().getString(R.string.chekup_last_3_month));
        myDateList.add(monthBean);

        monthBean = new MyFamilyListResponseBean();
        monthBean.setSelected(false);
        monthBean.setFamilyMemberId("3");
        monthBean.setLastName(getResources().getString(R.string.chekup_last_6_month));
        myDateList.add(monthBean);

        monthBean = new MyFamilyListResponseBean();
        monthBean.setSelected(false);
        monthBean.setFamilyMemberId("4");
        monthBean.setLastName(getResources().getString(R.string.chekup_last_1_year));
        myDateList.add(monthBean);

        monthBean = new MyFamilyListResponseBean();
        monthBean.setSelected(false);
        monthBean.setFamilyMemberId("5");
        monthBean.setLastName(getResources().getString(R.string.chekup_last_2_year));
        myDateList.add(monthBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The sheet is closed and the host is also told to clear its filters, not just to drop
            // this dialog.
            case R.id.cancelButton:
                dismiss();
                if (mlistner != null) {
                    mlistner.resetFilter();
                }
                break;

            case R.id.resetFilter:
                // Clears the chosen member and period and disables the button. It then moves back
                // to the member tab, unchecks every row in both lists and shows the member list
                // again.
                selectedMemberId = "";
                selectedMemberName = "";
                selectedDatePeriod = "";
                filterButton.setEnabled(false);

                currentTab = 0;
                mDateTitle.setAlpha(0.56f);
                dateIndicator.setVisibility(View.GONE);
                memberIndicator.setVisibility(View.VISIBLE);
                mMemberTitle.setAlpha(1f);
                selectionTitle.setVisibility(View.GONE);

                for (int i = 0; i < myDateList.size(); i++) {
                    myDateList.get(i).setSelected(false);
                }
                for (int i = 0; i < mFamilyMemberList.size(); i++) {
                    mFamilyMemberList.get(i).setSelected(false);
                }
                mFilterAdapter.addItem(mFamilyMemberList);
                break;

            case R.id.memberView:
                // Only acts when coming from the period tab. The period list is read back from the
                // adapter before the swap, so its check marks are kept for the next visit.
                if (currentTab == 1) {
                    currentTab = 0;
                    mDateTitle.setAlpha(0.56f);
                    dateIndicator.setVisibility(View.GONE);
                    memberIndicator.setVisibility(View.VISIBLE);
                    mMemberTitle.setAlpha(1f);
                    myDateList = mFilterAdapter.getItems();
                    mFilterAdapter.addItem(mFamilyMemberList);
                }

                break;

            case R.id.dateView:
                // The period tab stays locked until a member has been chosen.
                if (!selectedMemberName.isEmpty()) {
                    if (currentTab == 0) {
                        currentTab = 1;
                        mDateTitle.setAlpha(1f);
                        dateIndicator.setVisibility(View.VISIBLE);
                        memberIndicator.setVisibility(View.GONE);
                        mMemberTitle.setAlpha(0.56f);
                        // The member list, with its check mark, is saved from the adapter before
                        // the adapter is pointed at the period list.
                        mFamilyMemberList = mFilterAdapter.getItems();
                        mFilterAdapter.addItem(myDateList);
                    }
                }
                break;

            case R.id.filterButton:
                // selectedMember is set whenever this button is enabled, since enabling it
                // requires a member name. The member id is passed as both the first and the last
                // argument, and the relation name fills the relationicon slot.
                if (mlistner != null) {
                    dismiss();
                    this.mlistner.onOtherCheckUpSearch(selectedMember.getFamilyMemberId(), selectedMember.getMobileNumber(),
                            startDateUtc, endDateUtc,selectedMember.getRelationInfo().getRelationName(),selectedMember.getFamilyMemberId());
                }
                break;
        }
    }




    public CheckupFilterInterface getMlistner() {
        return mlistner;
    }

    public ArrayList<MyFamilyListResponseBean> getMyMemberList() {
        return mFamilyMemberList;
    }

    /**
     * Must be called before the dialog is shown. The list is held by reference, so its selected
     * flags are changed in place.
     */
    public void setMyMemberList(ArrayList<MyFamilyListResponseBean> mFamilyMemberList) {
        this.mFamilyMemberList = mFamilyMemberList;
    }

    public void setMlistner(CheckupFilterInterface mlistner) {
        this.mlistner = mlistner;
    }

    /**
     * The host receives either the chosen member and UTC range, or a request to clear filters when
     * the sheet is cancelled.
     */
    public interface CheckupFilterInterface {
        void onOtherCheckUpSearch(String familyMemberId, String mobileNumber, String startDate, String endDate,String relationicon,String relationid);
        void resetFilter();
    }

    /**
     * Displays whichever list addItem last gave it. It also receives custom date ranges from the
     * range picker, which it writes into the current list.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> implements DateRangePickedListener {

        ArrayList<MyFamilyListResponseBean> mList;

        public FilterAdapter(ArrayList<MyFamilyListResponseBean> pList) {
            mList = pList;
        }

        /**
         * Swaps in the list reference without copying and redraws every row, so the dialog and the
         * adapter share the same objects.
         */
        public void addItem(ArrayList<MyFamilyListResponseBean> pList) {
            mList = pList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chekup_item_view, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.itemTitle.setText(mList.get(position).getLastName());

            if (mList.get(position).isSelected()) {
                holder.itmCheck.setVisibility(View.VISIBLE);
            } else {
                holder.itmCheck.setVisibility(View.GONE);
            }

            // The row's position is stored as a tag because the click listener is attached once
            // per holder. Each bind refreshes the tag, so recycled rows report their current
            // index.
            holder.itemBase.setTag(position);



        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void OnDateRangePicked(Calendar startCalendar, Calendar endCalendar) {
            // A custom range is always written into the last row of the current list.
            int position = mList.size() - 1;

            // The range runs from 00:00:00.000 UTC on the start instant's day to 23:59:59.999 UTC
            // on the end instant's day. Day boundaries are taken in UTC, not in the device time
            // zone.
            DateTime start = new DateTime(startCalendar.getTime(), DateTimeZone.UTC).withTimeAtStartOfDay();
            DateTime end = new DateTime(endCalendar.getTime(), DateTimeZone.UTC).withTime(23, 59, 59, 999);

            startDateUtc = start.toString();
            endDateUtc = end.toString();

            String myDate = Utils.convertUTCChekup("" + startCalendar.getTimeInMillis()) + " To " + Utils.convertUTCChekup("" + endCalendar.getTimeInMillis());

            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }
            // The last row's label is replaced by the "start To end" text, so the list now shows
            // the picked range and the summary reuses that label.
            mList.get(position).setLastName(myDate);
            mList.get(position).setSelected(true);


            notifyDataSetChanged();
            selectedDatePeriod = mList.get(position).getLastName();
            selectionTitle.setText(selectedMemberName + ", " + selectedDatePeriod);
            // Enabled only if a member was chosen as well; a range picked without a member leaves
            // the button disabled.
            if (selectedDatePeriod.isEmpty() || selectedMemberName.isEmpty()) {
                filterButton.setEnabled(false);
            } else {
                filterButton.setEnabled(true);
            }
        }

        /**
         * Returns the live list, not a copy; the dialog stores it back into its own fields before
         * swapping lists.
         */
        public ArrayList<MyFamilyListResponseBean> getItems() {
            return mList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView itemTitle;
            ImageView itmCheck;
            LinearLayout itemBase;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemTitle = itemView.findViewById(R.id.itemTitle);
                itmCheck = itemView.findViewById(R.id.itmCheck);
                itemBase = itemView.findViewById(R.id.itemBase);
                itemBase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index comes from the tag set in onBindViewHolder.
                        int position = (int) view.getTag();

                        // Single choice: every row is unchecked, then only the tapped row is
                        // checked.
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelected(false);
                        }
                        mList.get(position).setSelected(true);
                        notifyDataSetChanged();
                        // Choosing a member moves straight to the period tab. The member is kept
                        // in selectedMember, and its lastName is used as the name shown in the
                        // summary.
                        if (currentTab == 0) {
                            selectedMember = mList.get(position);
                            selectedMemberName = mList.get(position).getLastName();
                            currentTab = 1;
                            mDateTitle.setAlpha(1f);
                            dateIndicator.setVisibility(View.VISIBLE);
                            memberIndicator.setVisibility(View.GONE);
                            mMemberTitle.setAlpha(0.56f);

                            selectionTitle.setVisibility(View.VISIBLE);
                            selectionTitle.setText(selectedMemberName);

                            // The member list, with its check mark, is saved before the swap; the
                            // same step appears in the dateView tab handler.
                            mFamilyMemberList = mFilterAdapter.getItems();
                            mFilterAdapter.addItem(myDateList);
                            // If a period was picked earlier and the member is now changed, the
                            // summary shows both again.
                            if (!selectedDatePeriod.isEmpty()) {
                                selectionTitle.setText(selectedMemberName + ", " + selectedDatePeriod);
                            }


                        } else {
                            // On the period tab, the end is always the current instant and the
                            // start is midnight UTC of the day a fixed span ago. For example, code
                            // "3" gives a start six months before today at 00:00 UTC.
                            selectionTitle.setVisibility(View.VISIBLE);

                            if (mList.get(position).getFamilyMemberId().equals("1")) {
                                startDateUtc = new DateTime(DateTimeZone.UTC).minusMonths(1).withTimeAtStartOfDay().toString();
                                endDateUtc = new DateTime(DateTimeZone.UTC).toString();
                                selectedDatePeriod = mList.get(position).getLastName();
                                selectionTitle.setText(selectedMemberName + ", " + selectedDatePeriod);
                            } else if (mList.get(position).getFamilyMemberId().equals("2")) {
                                startDateUtc = new DateTime(DateTimeZone.UTC).minusMonths(3).withTimeAtStartOfDay().toString();
                                endDateUtc = new DateTime(DateTimeZone.UTC).toString();
                                selectedDatePeriod = mList.get(position).getLastName();
                                selectionTitle.setText(selectedMemberName + ", " + selectedDatePeriod);
                            } else if (mList.get(position).getFamilyMemberId().equals("3")) {
                                startDateUtc = new DateTime(DateTimeZone.UTC).minusMonths(6).withTimeAtStartOfDay().toString();
                                endDateUtc = new DateTime(DateTimeZone.UTC).toString();
                                selectedDatePeriod = mList.get(position).getLastName();
                                selectionTitle.setText(selectedMemberName + ", " + selectedDatePeriod);
                            } else if (mList.get(position).getFamilyMemberId().equals("4")) {
                                startDateUtc = new DateTime(DateTimeZone.UTC).minusYears(1).withTimeAtStartOfDay().toString();
                                endDateUtc = new DateTime(DateTimeZone.UTC).toString();
                                selectedDatePeriod = mList.get(position).getLastName();
                                selectionTitle.setText(selectedMemberName + ", " + selectedDatePeriod);
                            } else if (mList.get(position).getFamilyMemberId().equals("5")) {
                                startDateUtc = new DateTime(DateTimeZone.UTC).minusYears(2).withTimeAtStartOfDay().toString();
                                endDateUtc = new DateTime(DateTimeZone.UTC).toString();
                                selectedDatePeriod = mList.get(position).getLastName();
                                selectionTitle.setText(selectedMemberName + ", " + selectedDatePeriod);
                            } else if (mList.get(position).getFamilyMemberId().equals("6")) {
                                // Code "6" opens the date range picker as a child of this sheet
                                // instead of setting dates here. The result arrives in
                                // OnDateRangePicked, which also updates the label and the button.
                                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance();
                                datePickerDialog.show(getChildFragmentManager(), datePickerDialog.getTag());
                                datePickerDialog.setOnDateRangePickedListener(FilterAdapter.this);
                            }
                        }
                        // Rechecked after every tap, so the button reflects whether both a member
                        // and a period label are now set.
                        if (selectedDatePeriod.isEmpty() || selectedMemberName.isEmpty()) {
                            filterButton.setEnabled(false);
                        } else {
                            filterButton.setEnabled(true);
                        }

                    }
                });
            }

        }

    }


}

/*
 * Shows a bottom sheet that lists blood groups and reports the one tapped. Before the sheet is
 * shown, the caller supplies the rows with setGroupBeans and the callback with setmListner.
 * onCreateView inflates the layout, and initUiComponents attaches a BGSelectionAdapter that reads
 * groupBeans directly. A tap reads the row position back from the view tag, passes the bean's
 * value to the listener with the key "BloodGroup", then dismisses the sheet.
 */
package app.com.qproject.source.postlogin.features.family.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.bean.BloodGroupBean;

import java.util.ArrayList;
import java.util.Arrays;

public class BloodGroupSelectionDialog extends QupBottomSheetDialogFragment {

    private RecyclerView mRecyclever;
    private TextView mTitle;
    private View mParentView;
    private BGSelectionAdapter mAdapter;
    private ProfileSelectionInterface mListner;
    private ArrayList<String> mBloodGroup;

    private ArrayList<BloodGroupBean> groupBeans;

    public BloodGroupSelectionDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog attaches the returned view itself.
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        String[] allBloodTypes = new String[]{"A+", "B+", "AB+", "O+", "A-", "B-", "AB-", "O-"};
        mBloodGroup = new ArrayList<>(Arrays.asList(allBloodTypes));
        mTitle = mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BGSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        mTitle.setText(R.string.rdBloodGroup);
    }

    public ArrayList<BloodGroupBean> getGroupBeans() {
        return groupBeans;
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setGroupBeans(ArrayList<BloodGroupBean> groupBeans) {
        this.groupBeans = groupBeans;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    /**
     * Inner adapter over the enclosing dialog's groupBeans, so it reaches the dialog's listener
     * and dismiss() directly. Rows bind from whatever list is set when the RecyclerView lays out.
     */
    private class BGSelectionAdapter extends RecyclerView.Adapter<BGSelectionAdapter.BloodGroupHolder> {

        @NonNull
        @Override
        public BloodGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            BloodGroupHolder holder = new BloodGroupHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final BloodGroupHolder holder, final int position) {
            // The click listener is attached once per holder in its constructor. The tag is the
            // only link from a recycled row view to the position it currently shows.
            holder.parent.setTag(position);
            holder.txtTitle.setText(groupBeans.get(position).getValue());
            holder.imageView.setImageResource(R.drawable.blood_group);
        }

        @Override
        public int getItemCount() {
            // There is no null guard, so groupBeans must be set before the sheet is shown.
            return groupBeans.size();
        }


        public class BloodGroupHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtTitle;
            LinearLayout parent;

            public BloodGroupHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int position = (int) v.getTag();
                        // The bean's value fills both the label and the id slot, so a row showing
                        // "O+" sends "O+", "O+", "BloodGroup". The third argument lets one
                        // ProfileSelectionInterface tell this sheet apart from the gender and
                        // language sheets. mListner must be set, because it is called without a
                        // null check.
                        mListner.OnItemSelected(groupBeans.get(position).getValue(), groupBeans.get(position).getValue(), "BloodGroup");
                        // The listener runs before dismiss, so it receives the choice while the
                        // sheet is still attached.
                        dismiss();

                    }
                });
            }
        }
    }
}

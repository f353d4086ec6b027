/*
 * Shows a bottom sheet listing family members by full name. Tapping a row sends the name and the
 * family member id to the listener and closes the sheet, while the extra button opens a screen for
 * adding a member. As with the document type sheet, the caller must call setGroupBeans and
 * setmListner before the view is built. onResume runs initUiComponents again and fetches the
 * current fragment from QupHomeActivity, which the add button then uses to load
 * AddFamilyMemberFragment.
 */
package app.com.qproject.source.postlogin.features.fragment.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;

import java.util.ArrayList;

public class FamilyMemberSelectionDilog extends QupBottomSheetDialogFragment {
    /**
     * Members to list, set by the caller. The adapter reads it on every count query and bind.
     */
    private ArrayList<MyFamilyListResponseBean> groupBeans;
    private ArrayList<MyFamilyListResponseBean> mBloodGroup;
    private View mParentView;
    private ProfileSelectionInterface mListner;
    private RecyclerView mRecyclever;
    private BGSelectionAdapter mAdapter;
    private TextView mTitle;
    private TextView addnewunregisterDoctor;
    /**
     * Current fragment of the hosting QupHomeActivity, set in onResume. The add button's handler
     * uses it, and it is in place by the time the user can click.
     */
    private MasterFragment mMasterFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        return mParentView;
    }

    /**
     * Runs from both onCreateView and onResume. Each run makes a new adapter, rebinds the list and
     * replaces the add button's listener, so coming back to the sheet redraws the rows from the
     * current groupBeans.
     */
    private void initUiComponents() {
        mTitle = mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BGSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        mTitle.setText(R.string.selectFamilyMember);
        addnewunregisterDoctor = mParentView.findViewById(R.id.addnewunregisterDoctorbtn);
        // The layout's shared add button is reused here for adding a family member.
        addnewunregisterDoctor.setText(R.string.addfamilyMember);
        addnewunregisterDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFamilyMemberFragment fragment = new AddFamilyMemberFragment();
                // Loads the add-member screen through the host fragment, passing true as
                // loadFragment's second argument. The sheet is then dismissed so it does not stay
                // over the new screen.
                mMasterFragment.loadFragment(fragment, true);
                FamilyMemberSelectionDilog.this.dismiss();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        initUiComponents();
        // The cast requires the host activity to be QupHomeActivity; any other host throws
        // ClassCastException.
        mMasterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment();
    }

    public ArrayList<MyFamilyListResponseBean> getGroupBeans() {
        return groupBeans;
    }

    public void setGroupBeans(ArrayList<MyFamilyListResponseBean> groupBeans) {
        this.groupBeans = groupBeans;
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    private class BGSelectionAdapter extends RecyclerView.Adapter<BGSelectionAdapter.BloodGroupHolder> {
        @Override
        public BloodGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            return new BloodGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(BloodGroupHolder holder, int position) {
            holder.parent.setTag(position);
            // The row title joins first and last name with a single space, so first name "A" and
            // last name "B" give "A B".
            holder.txtTitle.setText(groupBeans.get(position).getFirstName() + " " + groupBeans.get(position).getLastName());
            // Only the first name feeds the icon.
            holder.imageView.setImageDrawable(Utils.getInitial(groupBeans.get(position).getFirstName()));

        }

        @Override
        public int getItemCount() {
            return groupBeans.size();
        }

        public class BloodGroupHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtTitle;
            LinearLayout parent;

            public BloodGroupHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position=(int)v.getTag();
                        // Sends the same full name shown in the row as the title and the family
                        // member id as the selection id, tagged "SelectedFamilyMember".
                        mListner.OnItemSelected(groupBeans.get(position).getFirstName() + " " + groupBeans.get(position).getLastName(), groupBeans.get(position).getFamilyMemberId(), "SelectedFamilyMember");
                        dismiss();
                    }
                });
            }


        }
    }
}

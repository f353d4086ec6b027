/*
 * Shows a bottom sheet listing document types and reports the one the user taps to a listener,
 * then closes itself. The caller must call setGroupBeans and setmListner before the sheet's view
 * is created. onCreateView builds the adapter at once, and the adapter reads groupBeans for its
 * row count and row text, while a tap calls mListner. Each row's position is stored as the row
 * container's tag at bind time and read back on click to find the chosen bean.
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
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectDocumentTypeBean;

import java.util.ArrayList;

public class DocumentTypeSelectionDilog extends QupBottomSheetDialogFragment {
    /**
     * Items to show, supplied by the caller. The adapter reads this list directly on every count
     * query and bind, so it must be non-null by the time the list is first laid out.
     */
    private ArrayList<SelectDocumentTypeBean> groupBeans;
    private ArrayList<SelectDocumentTypeBean> mBloodGroup;
    private View mParentView;
    /**
     * Receives the chosen document type on a row tap; set by the caller through setmListner.
     */
    private ProfileSelectionInterface mListner;
    private RecyclerView mRecyclever;
    private BGSelectionAdapter mAdapter;
    private TextView mTitle;
    private TextView addnewunregisterDoctor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mTitle = mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BGSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        // The title is set in code because the same selection layout serves several sheets.
        mTitle.setText("Select Document Type");
        addnewunregisterDoctor = mParentView.findViewById(R.id.addnewunregisterDoctorbtn);
        // This sheet offers no add action, so the layout's shared add button is hidden.
        addnewunregisterDoctor.setVisibility(View.GONE);

    }


    public ArrayList<SelectDocumentTypeBean> getGroupBeans() {
        return groupBeans;
    }

    public void setGroupBeans(ArrayList<SelectDocumentTypeBean> groupBeans) {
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
            // The position is cached on the clickable container because the holder's only click
            // listener is set once in its constructor. A recycled holder gets its new position
            // here on each rebind.
            holder.parent.setTag(position);
            holder.txtTitle.setText(groupBeans.get(position).getDocumentType());
            // The icon is built by Utils.getInitial from the same document type text used as the
            // title.
            holder.imageView.setImageDrawable(Utils.getInitial(groupBeans.get(position).getDocumentType()));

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
                        // Reads back the Integer tag set in onBindViewHolder and unboxes it.
                        int position=(int)v.getTag();

                        // The document type is passed as both title and selection id. The tag
                        // "SelectedDocumentType" lets a listener that serves several sheets tell
                        // which sheet replied.
                        mListner.OnItemSelected(groupBeans.get(position).getDocumentType(), groupBeans.get(position).getDocumentType(), "SelectedDocumentType");
                        dismiss();
                    }
                });
            }


        }
    }
}

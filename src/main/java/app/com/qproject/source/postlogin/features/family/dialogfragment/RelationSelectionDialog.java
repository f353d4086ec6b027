/*
 * Shows a bottom sheet that lists the relations handed in through setmRelation, one row per entry,
 * each with the same relation icon and the relation's name. The caller must set the list and the
 * listener before showing the sheet. Tapping a row sends the chosen name and id to the listener
 * with the tag "Relation" and then closes the sheet. Each row keeps its position as the clicked
 * container's tag, so one shared click handler can find the chosen entry.
 */
package app.com.qproject.source.postlogin.features.family.dialogfragment;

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
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;

import java.util.ArrayList;

public class RelationSelectionDialog extends QupBottomSheetDialogFragment {
    private View mParentView;
    /**
     * Holds the list reference the caller passes in, and the adapter reads it directly; a null
     * list just gives an empty sheet.
     */
    private ArrayList<RelationReaponceBean> mRelation;
    TextView mTitle;
    RecyclerView mRecyclever;
    RelationSelectionAdapter mAdapter;
    /**
     * Gets every selection from this sheet; it must be set before a row is tapped, or the click
     * handler will dereference null.
     */
    private ProfileSelectionInterface mListner;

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
        mAdapter = new RelationSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        // The title is a fixed string resource, so this layout can be reused by other selection
        // sheets with a different title.
        mTitle.setText(R.string.selectRelation);
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public ArrayList<RelationReaponceBean> getmRelation() {
        return mRelation;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    public void setmRelation(ArrayList<RelationReaponceBean> mRelation) {
        this.mRelation = mRelation;
    }

    /**
     * Adapter over mRelation; it has no list of its own, so it always shows whatever list the
     * dialog holds when it binds.
     */
    private class RelationSelectionAdapter extends RecyclerView.Adapter<RelationSelectionAdapter.LanguageHolder> {

        @Override
        public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bottom_sheet_selection_item, parent, false);
            return new LanguageHolder(view);
        }

        @Override
        public void onBindViewHolder(LanguageHolder holder, int position) {
            // Rebinding a recycled holder overwrites the tag, so the click handler always reads
            // the position of the entry shown now.
            holder.parent.setTag(position);
            holder.txtTitle.setText(mRelation.get(position).getRelationName());
            holder.imageView.setImageResource(R.drawable.relation);
        }



        @Override
        public int getItemCount() {
            // The relation list may not have been loaded yet
            return mRelation == null ? 0 : mRelation.size();
        }

        /**
         * Holder for one row: the icon, the name, and the container that takes the tap.
         */
        public class LanguageHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtTitle;
            LinearLayout parent;

            public LanguageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  int index = (int) view.getTag();
                                                  // The literal "Relation" is the key the listener
                                                  // matches on to tell this choice from other
                                                  // selection sheets that share the same callback.
                                                  mListner.OnItemSelected(mRelation.get(index).getRelationName(), mRelation.get(index).getRelationId(), "Relation");
                                                  // Closing right after reporting allows only one
                                                  // selection each time the sheet is shown.
                                                  dismiss();
                                              }
                                          }
                );
            }
        }
    }
}

/*
 * Shows a bottom sheet of gender options supplied by the caller and reports the one tapped. Before
 * the sheet is shown, the caller sets the options with setmGender and the callback with
 * setmListner. initUiComponents attaches a GenderSelectionAdapter that reads mGender directly.
 * Each row shows the option text with an icon that Utils.getInitial builds from that text, and a
 * tap passes the text to the listener with the key "Gender", then dismisses.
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
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;

import java.util.ArrayList;

public class GenderSelectionDialog extends QupBottomSheetDialogFragment {

    RecyclerView mRecyclever;
    TextView mTitle;
    private View mParentView;
    private GenderSelectionAdapter mAdapter;
    private ProfileSelectionInterface mListner;
    private ArrayList<String> mGender;

    public GenderSelectionDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same selection layout as the blood group and language sheets; only the
        // title and the rows differ.
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {

        mTitle = mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GenderSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);
        mTitle.setText(R.string.rdSelectGender);


    }

    public ArrayList<String> getmGender() {
        return mGender;
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmGender(ArrayList<String> mGender) {
        this.mGender = mGender;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    /**
     * Inner adapter over the enclosing dialog's mGender, so rows reflect whatever list is set when
     * the RecyclerView binds them.
     */
    private class GenderSelectionAdapter extends RecyclerView.Adapter<GenderSelectionAdapter.LanguageHolder> {

        @NonNull
        @Override
        public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            LanguageHolder holder = new LanguageHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final LanguageHolder holder, final int position) {
            // The tag carries the current position to the listener, which is attached once per
            // holder.
            holder.parent.setTag(position);
            holder.txtTitle.setText(mGender.get(position));
            // The icon is derived from the same text that is shown, so each option gets its own
            // initial-style drawable.
            holder.imageView.setImageDrawable(Utils.getInitial(mGender.get(position)));
        }

        @Override
        public int getItemCount() {
            // Unlike LanguageSelectionDialog, this has no null guard, so mGender must be set
            // before the sheet is shown.
            return mGender.size();
        }


        public class LanguageHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtTitle;
            LinearLayout parent;

            public LanguageHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int position = (int) v.getTag();
                        // The option text fills both the label and the id slot, so a row reading
                        // "Male" sends "Male", "Male", "Gender". mListner is called without a null
                        // check and must be set.
                        mListner.OnItemSelected(mGender.get(position), mGender.get(position), "Gender");
                        // The listener runs before dismiss, so it receives the choice while the
                        // sheet is still attached.
                        dismiss();

                    }
                });
            }
        }
    }
}

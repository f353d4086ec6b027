/*
 * Shows a bottom sheet of languages, supplied by the caller as LanguageResponseBean objects, and
 * reports the one tapped. The caller sets the list with setmLanguages and the callback with
 * setmListner; initUiComponents attaches a LanguageSelectionAdapter that reads mLanguages
 * directly. Rows show each bean's display name with an initial-style icon. A tap sends the display
 * name as the label and the language id as the id, with the key "Language", then dismisses. The
 * dialog also implements NetworkResponseHandler, and loadLanguages wraps the dialog as the handler
 * for a language-list request.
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
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

public class LanguageSelectionDialog extends QupBottomSheetDialogFragment implements NetworkResponseHandler {

    RecyclerView mRecyclever;
    TextView mTitle;
    LanguageSelectionAdapter mAdapter;
    private View mParentView;
    private ProfileSelectionInterface mListner;
    private ArrayList<LanguageResponseBean> mLanguages;

    public LanguageSelectionDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        return mParentView;
    }

    /**
     * Unlike the other sheets, the title is set before the adapter is attached; the order makes no
     * difference because both are plain view setup.
     */
    private void initUiComponents() {

        mTitle = mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mTitle.setText(R.string.selectLanguage);
        mAdapter = new LanguageSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);

    }

    private void loadLanguages() {
        // The dialog itself goes in as the NetworkResponseHandler, wrapped with the host activity.
        // getActivity() is null once the fragment is detached, so this request needs an attached
        // dialog.
        QupPostLoginNetworkManager preLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        preLoginNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getLanguageList(preLoginNetworkManager);
    }

    public ArrayList<LanguageResponseBean> getmLanguages() {
        return mLanguages;
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onSuccess(Object responseBean) {

    }

    public void setmLanguages(ArrayList<LanguageResponseBean> mLanguages) {
        this.mLanguages = mLanguages;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    /**
     * Inner adapter over the enclosing dialog's mLanguages, using each bean's display name for
     * both the text and the icon.
     */
    private class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.LanguageHolder> {

        @NonNull
        @Override
        public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            LanguageHolder holder = new LanguageHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final LanguageHolder holder, final int position) {
            // The position is tagged so the one listener per holder can find its bean after
            // recycling.
            holder.parent.setTag(position);
            holder.txtTitle.setText(mLanguages.get(position).getDisplayName());
            // The icon is built from the display name, so it matches the text shown in the row.
            holder.imageView.setImageDrawable(Utils.getInitial(mLanguages.get(position).getDisplayName()));
        }

        @Override
        public int getItemCount() {
            // If mLanguages has not been set, the sheet shows zero rows instead of failing. This
            // is the only one of these sheets that can be shown before its list is supplied.
            return mLanguages == null ? 0 : mLanguages.size();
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
                        // Unlike the gender and blood group sheets, the label and the id differ
                        // here: the listener gets getDisplayName as the label and getLanguageId as
                        // the id. mListner must be set, because it is called without a null check.
                        mListner.OnItemSelected(mLanguages.get(position).getDisplayName(), mLanguages.get(position).getLanguageId(), "Language");
                        // The listener runs before dismiss, so it receives the choice while the
                        // sheet is still attached.
                        dismiss();
                    }
                });
            }
        }
    }
}

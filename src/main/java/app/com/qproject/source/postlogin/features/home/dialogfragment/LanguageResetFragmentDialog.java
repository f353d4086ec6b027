/*
 * Shows a bottom sheet listing languages, lets the user pick one and sends the choice to the
 * server. setmLanguages must be called before the view is created, because building the view marks
 * the language whose id matches the cached user_language_id. Tapping a row moves the single
 * selected flag and records that row's id and name in shared fields. Update posts that id together
 * with the cached user_qup_id. On success the choice is cached, applied through LanguageUtils, the
 * delegate is asked to restart the activity, and the sheet is dismissed. Cancel only dismisses.
 */
package app.com.qproject.source.postlogin.features.home.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

public class LanguageResetFragmentDialog extends QupBottomSheetDialogFragment implements NetworkResponseHandler, View.OnClickListener {


    private View mParentView;

    Button btnCancel;
    Button btnUpdate;
    RecyclerView mRecyclever;
    LanguageSelectionAdapter mAdapter;
    private ArrayList<LanguageResponseBean> mLanguages;
    /**
     * These hold the id and name of the row currently marked. Both stay null if no cached id
     * matches and no row is tapped. updateLanguage sends the id, and onSuccess stores both.
     */
    String selectedLanguageId;
    String selectedLanguageName;
    private LanguageChangeInterface delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.language_home_view, null);
        initUiComponents();
        return mParentView;
    }


    private void initUiComponents() {
        // Each row whose id equals the cached user_language_id is flagged and every other row is
        // cleared. This resets flags left on the shared list from an earlier showing. The cached
        // value is the receiver of equals, so it has to exist.
        for (int i = 0; i < mLanguages.size(); i++){
            if (DataCacheManager.getInstance(getActivity()).getData("user_language_id").equals(mLanguages.get(i).getLanguageId())){
               mLanguages.get(i).setDefaultLanguage(true);
               selectedLanguageId = mLanguages.get(i).getLanguageId();
               selectedLanguageName = mLanguages.get(i).getLanguageName();
            } else mLanguages.get(i).setDefaultLanguage(false);
        }
        btnCancel = (Button) mParentView.findViewById(R.id.cancelButton);
        btnCancel.setOnClickListener(this);
        btnUpdate = (Button) mParentView.findViewById(R.id.updateButton);
        btnUpdate.setOnClickListener(this);
        mRecyclever = (RecyclerView) mParentView.findViewById(R.id.selectionRecycler);
        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LanguageSelectionAdapter();
        mRecyclever.setAdapter(mAdapter);

    }

    public ArrayList<LanguageResponseBean> getmLanguages() {
        return mLanguages;
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The id and name are written to the cache only in this success callback, so the stored
        // language changes only once the request reports success.
        DataCacheManager.getInstance(getActivity()).storeData("user_language_id", selectedLanguageId);
        DataCacheManager.getInstance(getActivity()).storeData("user_language_name", selectedLanguageName);
        // setLanguage is given the language name, not its id, and setSavedLanguage follows it. If
        // no delegate was set, no restart happens and the sheet just dismisses.
        LanguageUtils.getInstance(getActivity()).setLanguage(selectedLanguageName);
        LanguageUtils.getInstance(getActivity()).setSavedLanguage();
        if (delegate != null)delegate.restartActivity();
        dismiss();
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelButton:{
                dismiss();
                break;
            }case R.id.updateButton:{
                updateLanguage();
                break;
            }
        }
    }

    private void updateLanguage(){
        String qupId=DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(LanguageResetFragmentDialog.this,getActivity()));
        // Sends the qup id and selected language id. GenericResponseHandler routes the reply back
        // to this dialog's onSuccess or onError.
        qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class).getUpdateLanguage(qupId,selectedLanguageId,qupPostLoginNetworkManager);
    }

    /**
     * This callback is implemented by the host. Only restartActivity is called from this class.
     */
    public interface LanguageChangeInterface{
        public void resetField();
        public void restartActivity();
    }

    private class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.LanguageHolder> {
        @NonNull
        @Override
        public LanguageSelectionAdapter.LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item,parent,false);
            return new LanguageSelectionAdapter.LanguageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageSelectionAdapter.LanguageHolder holder, int position) {
            // The position is stored as the row's tag so the click listener built in the holder
            // knows which language was tapped.
            holder.parent.setTag(position);
            holder.txtTitle.setText(mLanguages.get(position).getDisplayName());
            holder.imageView.setImageDrawable(Utils.getInitial(mLanguages.get(position).getDisplayName()));
            // The selected row gets the ice_blue background and all other rows get white. Rows are
            // recycled, so both branches must set a colour.
            if (mLanguages.get(position).isDefaultLanguage()){
                holder.parent.setBackgroundColor(getResources().getColor(R.color.ice_blue));
            }else {
                holder.parent.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }

        @Override
        public int getItemCount() {
            return mLanguages.size();
        }

        public class LanguageHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView txtTitle;
            LinearLayout parent;
            public LanguageHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.selectionTitle);
                txtTitle = (TextView) itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every flag and then sets the tapped row, so only one row stays
                        // selected. The range notify rebinds the whole list, which redraws both
                        // the old and the new highlight. For example, with three languages and row
                        // 0 selected, tapping row 2 clears row 0, flags row 2 and rebinds rows 0
                        // to 2.
                        int pos = (int)v.getTag();

                        for (int i = 0; i < mLanguages.size(); i++){
                            mLanguages.get(i).setDefaultLanguage(false);
                        }
                        mLanguages.get(pos).setDefaultLanguage(true);
                        selectedLanguageId = mLanguages.get(pos).getLanguageId();
                        selectedLanguageName = mLanguages.get(pos).getLanguageName();
                        notifyItemRangeChanged(0,mLanguages.size());
                    }
                });
            }
        }
    }

    public void setDelegate(LanguageChangeInterface delegate) {
        this.delegate = delegate;
    }

    /**
     * Must be called before the view is created. The reference is kept, and the selection flags
     * are changed in place on the caller's list.
     */
    public void setmLanguages(ArrayList<LanguageResponseBean> mLanguages) {
        this.mLanguages = mLanguages;
    }


}

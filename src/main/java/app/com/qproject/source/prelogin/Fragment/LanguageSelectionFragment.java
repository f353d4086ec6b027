/*
 * Shows the languages fetched from the pre-login service in a list and, when Next is tapped,
 * applies the chosen one and moves on to patient sign-up. The fetch starts when the view is
 * created, and onSuccess fills languageList and the adapter together from the reply. onClick then
 * maps the adapter's selected name to a LanguageUtils constant and looks up that name's id and
 * stored spelling in languageList to cache them. Navigation uses the PreLoginMasterFragment found
 * by tag in onResume.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;
import app.com.qproject.source.prelogin.adapter.LanguageAdapter;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

public class LanguageSelectionFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener {

    private View mParentView;
    private RecyclerView mRecyclerView;
    private LanguageAdapter mAdapter;
    private Button mNextButton;
    private PreLoginMasterFragment mMasterFragment;
    /**
     * Set together with mAdapter in onSuccess, so this list is non-null whenever mAdapter is.
     */
    private ArrayList<LanguageResponseBean> languageList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.language_fragment, container, false);
        initUiComponents();
        return mParentView;
    }

    /**
     * A default divider is added here, and onSuccess adds a second decoration with the
     * list_seperator drawable once data arrives.
     */
    private void initUiComponents(){
        mRecyclerView = mParentView.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mNextButton = mParentView.findViewById(R.id.language_next);
        mNextButton.setOnClickListener(this);
        loadLanguages();
        setupContactPage();
        configureAppforTheme();
    }

    private void setupContactPage() {
        TextView mNeedHelpTextView = mParentView.findViewById(R.id.need_help);
        mNeedHelpTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mNeedHelpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreLoginContactUsFragment preLoginContactUsFragment = new PreLoginContactUsFragment();
                preLoginContactUsFragment.show(getChildFragmentManager(),"PreLoginContactUsFragment");
            }
        });
    }

    private void loadLanguages(){
        QupNetworkManager qupNetworkManager = new QupNetworkManager(new GenericResponseHandler(this,getActivity()));
        PreLoginServiceInterface service = qupNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        service.getLanguageList(qupNetworkManager);
    }

    /**
     * Fetches the master fragment again, hides any open soft keyboard using this view's window
     * token, and reapplies the saved language label to the list if the list has loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        if(mAdapter != null)
            mAdapter.setSelected(LanguageUtils.getInstance(getActivity()).getSelectedLanguageLabel());
        ((PreLoginActivity) getActivity()).setStatusBarColor(0);
    }

    /**
     * Drops the reply if the fragment is detached. The reply is cast to ArrayList and used only
     * when it is non-empty and its first item is a LanguageResponseBean; an empty list leaves the
     * adapter null, so Next stays inert. The saved language label is then marked as selected.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (getActivity() == null)
            return;
        if(((ArrayList<?>) responseBean).size() > 0 && ((ArrayList<?>) responseBean).get(0) instanceof LanguageResponseBean) {
            languageList = (ArrayList<LanguageResponseBean>)responseBean;
            mAdapter = new LanguageAdapter(languageList);
            mRecyclerView.setAdapter(mAdapter);
            DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_seperator));
            mRecyclerView.addItemDecoration(itemDecorator);
            mAdapter.notifyDataSetChanged();
            if(mAdapter != null)
                mAdapter.setSelected(LanguageUtils.getInstance(getActivity()).getSelectedLanguageLabel());
        }
    }

    /**
     * A failed fetch leaves mAdapter null, so the Next button does nothing.
     */
    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.language_next:
                // Clicking Next before the list loads does nothing. A
                // null selection would make the switch throw.
                if (mAdapter == null)
                    break;
                String selectedLanguage = mAdapter.getmLanguageSelected();
                // The switch matches names exactly, and any other name, including one with
                // different casing, falls back to English. Example: Hindi sets HINDI and caches
                // the id of the list entry named Hindi.
                switch (selectedLanguage){
                    case "English":
                        LanguageUtils.getInstance(getActivity()).setLanguage(LanguageUtils.LANGUAGES_SUPPORTED.ENGLISH);
                        break;

                    case "Marathi":
                        LanguageUtils.getInstance(getActivity()).setLanguage(LanguageUtils.LANGUAGES_SUPPORTED.MARATHI);
                        break;

                    case "Hindi":
                        LanguageUtils.getInstance(getActivity()).setLanguage(LanguageUtils.LANGUAGES_SUPPORTED.HINDI);
                        break;

                    case "Gujrati":
                        LanguageUtils.getInstance(getActivity()).setLanguage(LanguageUtils.LANGUAGES_SUPPORTED.GUJRATI);
                        break;

                    default:
                        LanguageUtils.getInstance(getActivity()).setLanguage(LanguageUtils.LANGUAGES_SUPPORTED.ENGLISH);
                }
                // Both lookups scan languageList ignoring case and return null when no entry
                // matches, so a null value may be cached.
                DataCacheManager.getInstance(getActivity()).storeData("user_language_id", getSelectedLanguageId(selectedLanguage));
                DataCacheManager.getInstance(getActivity()).storeData("user_language_name", getSelectedLanguageName(selectedLanguage));
                LanguageUtils.getInstance(getActivity()).setSavedLanguage();
                mMasterFragment.loadFragment(new PatientSignUpFragment(), true);
                break;
        }
    }

    /**
     * Returns the id of the first entry whose name equals name ignoring case, or null if none
     * matches. languageList is non-null here because onClick only gets this far when the adapter
     * is loaded.
     */
    private String getSelectedLanguageId(String name){
        String id = null;
        for (int  i = 0; i < languageList.size(); i++) {
            if(name.equalsIgnoreCase(languageList.get(i).getLanguageName())){
                id = languageList.get(i).getLanguageId();
                break;
            }
        }
        return id;
    }

    /**
     * Same scan as getSelectedLanguageId, but returns the list's own spelling of the name; for
     * example, the input english with an entry named English returns English.
     */
    private String getSelectedLanguageName(String name){
        String status = null;
        for (int  i = 0; i < languageList.size(); i++) {
            if(name.equalsIgnoreCase(languageList.get(i).getLanguageName())){
                status = languageList.get(i).getLanguageName();
                break;
            }
        }
        return status;
    }

    private void configureAppforTheme(){
    }
}

/*
 * Shows a list of FAQ entries fetched from the CMS service. When the view is created, the fragment
 * wires the back button and fires one request whose reply comes back to this fragment through
 * onSuccess or onError. A successful reply builds a new FAQAdapter and attaches it to the
 * recycler. The back button hands control to the activity's back handling, and onResume records
 * the home activity's current master fragment.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.home.adapter.FAQAdapter;
import app.com.qproject.source.postlogin.features.home.bean.FAQResponseBean;

import java.util.List;

public class TestimonialFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler {

    private View mParentView;
    private MasterFragment mMasterFragment;
    private FAQAdapter mAdapter;
    private ImageView back;
    private RecyclerView faq_recyclar;
    List<FAQResponseBean.Faq> faqResponseBean ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.faq_fragment_layout, container, false);
        // Registering even a null click listener makes the root clickable, so taps on empty areas
        // stop here instead of reaching views behind this fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }
    private void initUiComponents(){
        back = mParentView.findViewById(R.id.back);
        faq_recyclar = mParentView.findViewById(R.id.faq_recyclar);
        back.setOnClickListener(this);
        // A request is sent each time the view is created, so returning to this screen fetches the
        // list again.
        getfaq();
    }

    private void getfaq(){
        // The handler wraps this fragment, which routes the service reply to onSuccess or onError
        // below.
        QupPostLoginCMSNetworkManager qupPostLoginAuthNetworkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeDynamicPageInterface homeDynamicPageInterface = qupPostLoginAuthNetworkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class);
        homeDynamicPageInterface.getFAQ(qupPostLoginAuthNetworkManager);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back){
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity must be a QupHomeActivity; any other host makes this cast throw.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The reply can arrive after the fragment has detached, and then getContext() is null and
        // the reply is dropped; replies of other types are ignored too.
        if (getContext() != null && responseBean instanceof FAQResponseBean) {
            FAQResponseBean faqResponseBean = (FAQResponseBean) responseBean;
            // Each successful reply installs a fresh layout manager and adapter, replacing any
            // list shown before.
            faq_recyclar.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new FAQAdapter(faqResponseBean.getFaq(), getContext());
            faq_recyclar.setAdapter(mAdapter);
        }
    }

    /**
     * Failures are ignored, so the recycler stays empty when the request fails.
     */
    @Override
    public void onError(Object errorBean) {

    }
}

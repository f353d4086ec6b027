/*
 * Shows a list of FAQ entries, or a no-FAQ message when there are none. Building the view reads
 * the FAQResponseBean passed under the payload argument, so that argument must be set before the
 * view is created. getfaq requests the same data from the CMS service. onSuccess handles that
 * response the same way, replacing the adapter. The back button hands control to the activity's
 * back handling.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class FAQFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler {

    private View mParentView;
    FAQResponseBean faqResponseBeanArg;
    List<FAQResponseBean.Faq> faqResponseBean;
    private RecyclerView faq_recyclar;
    private FAQAdapter mAdapter;
    private ImageView back;
    private MasterFragment mMasterFragment;
    private TextView nofaq;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.faq_fragment_layout, container, false);
        // Setting a null listener still makes the root clickable, so taps on empty space do not
        // reach views beneath this fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        // getArguments() must be non-null and must hold a FAQResponseBean under the key payload.
        faqResponseBeanArg = (FAQResponseBean) getArguments().getSerializable("payload");
        back = mParentView.findViewById(R.id.back);
        faq_recyclar = mParentView.findViewById(R.id.faq_recyclar);
        nofaq = mParentView.findViewById(R.id.nofaq);
        back.setOnClickListener(this);
        // Only a null FAQ list shows the no-FAQ text. An empty list still shows the recycler, just
        // with no rows.
        if (faqResponseBeanArg.getFaq()!= null) {
            nofaq.setVisibility(View.GONE);
            faq_recyclar.setVisibility(View.VISIBLE);
            faq_recyclar.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new FAQAdapter(faqResponseBeanArg.getFaq(), getContext());
            faq_recyclar.setAdapter(mAdapter);
        }else{
            nofaq.setVisibility(View.VISIBLE);
            faq_recyclar.setVisibility(View.GONE);
        }
    }

    private void getfaq() {
        // Uses the CMS network manager, and the reply reaches this fragment's onSuccess or
        // onError.
        QupPostLoginCMSNetworkManager qupPostLoginNetworkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getFAQ(qupPostLoginNetworkManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current master fragment is fetched again on each resume. The host must be a
        // QupHomeActivity, or the cast throws.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The context check skips a response that arrives after the fragment is detached, and the
        // instanceof check ignores other response types.
        if (getContext() != null && responseBean instanceof FAQResponseBean) {
            FAQResponseBean faqResponseBeann = (FAQResponseBean) responseBean;
            if (faqResponseBeann.getFaq()!= null) {
                nofaq.setVisibility(View.GONE);
                faq_recyclar.setVisibility(View.VISIBLE);
                faq_recyclar.setLayoutManager(new LinearLayoutManager(getActivity()));
                mAdapter = new FAQAdapter(faqResponseBeann.getFaq(), getContext());
                faq_recyclar.setAdapter(mAdapter);
            }else{
                nofaq.setVisibility(View.VISIBLE);
                faq_recyclar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

}

/*
 * Shows the signed-in user's patient templates as a paged list with pull-to-refresh, and opens the
 * template the user picks. onCreateView sets up the views and requests page 0. The pagination
 * listener then asks for each next page, and onSuccess appends it, adds or removes the adapter's
 * loading row and decides when the last page has been reached. currentPage, isLoading and
 * isLastPage are the shared paging state that the scroll listener, the network callbacks and
 * onRefresh all read and reset. Tapping a row opens an image or PDF in the in-app browser, or a
 * link in a video fragment, through the host's current master fragment.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.fragment.YoutubeViewFragment;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.template.adapter.PatientTemplateAdapter;
import app.com.qproject.source.postlogin.features.template.bean.GetPatientTemplateBean;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class TemplateLandingFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, PatientTemplateAdapter.onItemSelectedListner {
    private RecyclerView recyclerView;
    /**
     * Built in onCreateView before initUiComponents runs, because the RecyclerView and the
     * pagination listener are both given this same instance.
     */
    LinearLayoutManager layoutManager;
    private PatientTemplateAdapter patientTemplateAdapter;
    /**
     * Page size sent with every request; set to 10 in initUiComponents.
     */
    int PAGE_SIZE;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView back, no_template;
    /**
     * Holds only the items of the most recently received page; the adapter keeps the accumulated
     * rows.
     */
    private List<PatientTemplateBean.PatientTemplateMappingResourceList> mDataList;
    private View mParentView;
    /**
     * Taken from the host activity in onResume; onClick and onItemSelected navigate through it.
     */
    private MasterFragment mMasterFragment;

    private boolean isLoading;
    private boolean isLastPage;
    /**
     * currentPage is zero-based and is the page the next request sends; totalPage is the page
     * count from the last successful response.
     */
    private int currentPage, totalPage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.template_landing_fragment_layout, container, false);
        layoutManager = new LinearLayoutManager(getContext());
        initUiComponents();
        // Requests page 0. Later pages come from the scroll listener, and a fresh page 0 comes
        // from onRefresh.
        getAllPatientTemplate();
        return mParentView;
    }

    private void initUiComponents() {
        // Resets paging so that a recreated view starts again from the first page.
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        PAGE_SIZE = 10;
        back = mParentView.findViewById(R.id.back);
        back.setOnClickListener(this);

        recyclerView = mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        no_template = mParentView.findViewById(R.id.no_templates_data);


        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and grows through addItems as pages arrive.
        patientTemplateAdapter = new PatientTemplateAdapter(getContext(), new ArrayList<PatientTemplateBean.PatientTemplateMappingResourceList>(), this);
        recyclerView.setAdapter(patientTemplateAdapter);
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout.setOnRefreshListener(this);

        // isLoading is set before the request and cleared in onSuccess or onError, so the listener
        // asks for one page at a time.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page is advanced before the request because getAllPatientTemplate reads
                // currentPage; onError steps it back if the request fails.
                currentPage = currentPage + 1;
                getAllPatientTemplate();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    public void getAllPatientTemplate() {
        // GenericResponseHandler wraps this fragment, so the response arrives in onSuccess or
        // onError.
        QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(new GenericResponseHandler((NetworkResponseHandler) this, getActivity()));
        HomeServiceClass hsc = manager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);

        // The clinic id comes from the cached entity configuration and the user id from the cached
        // user_qup_id, so both must already be stored when this screen loads.
        EntityIdListResposeBean data = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);

        GetPatientTemplateBean bean = new GetPatientTemplateBean();
        bean.setIndiClinicId(data.getAppId());
        bean.setMappedAppUserId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));

        hsc.getAllPatientTemplates(currentPage, PAGE_SIZE, bean, manager);

    }


    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof PatientTemplateBean) {
            PatientTemplateBean patientTemplateBean = (PatientTemplateBean) responseBean;
            if (patientTemplateBean.getEmbedded() != null) {
                no_template.setVisibility(View.GONE);
                mDataList = patientTemplateBean.getEmbedded().getPatientTemplateMappingResourceList();
                totalPage = patientTemplateBean.getPage().getTotalPages();
                // manage progress view
                if (currentPage != 0) patientTemplateAdapter.removeLoading();
                patientTemplateAdapter.addItems(mDataList);
                swipeRefreshLayout.setRefreshing(false);
                // Example with totalPages 3: pages 0 and 1 pass 0 < 2 and 1 < 2 and get a loading
                // row; page 2 fails 2 < 2, so isLastPage is set and further loads stop.
                if (currentPage < totalPage - 1) {
                    patientTemplateAdapter.addLoading();
                } else {
                    isLastPage = true;
                }
                isLoading = false;

            } else {
                swipeRefreshLayout.setRefreshing(false);
                no_template.setVisibility(View.VISIBLE);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            no_template.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(Object errorBean) {
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed scroll-triggered load is rolled back, so the next scroll retries the same
        // page; a failure on page 0 leaves it at 0.
        if (isLoading && currentPage > 0) {
            currentPage = currentPage - 1;
        }
        isLoading = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            mMasterFragment.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is cleared and currentPage and isLastPage are reset, so page 0 is added to
        // an empty list and onSuccess skips removeLoading for it.
        currentPage = 0;
        isLastPage = false;
        patientTemplateAdapter.clear();
        getAllPatientTemplate();
    }

    @Override
    public void onResume() {
        super.onResume();
         // Assumes the host is QupHomeActivity. The reference is refreshed on each resume so
         // navigation uses whichever master fragment is current.
         mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    @Override
    public void onItemSelected(int position) {
        PatientTemplateBean.PatientTemplateMappingResourceList item = patientTemplateAdapter.getItem(position);
        // A file name takes priority over a link. A file whose extension is neither png nor pdf
        // opens nothing, and the comparison is case-sensitive.
        if (item.getTemplate().getFileName() != null) {
            // Only the text after the last dot is taken, so "a.b.png" gives "png".
            String fileExtension = item.getTemplate().getFileName().substring(item.getTemplate().getFileName().lastIndexOf('.') + 1);
            if (String.valueOf(fileExtension).equals("png")) {
                initiateWebView(item.getTemplate().getFileName(), item);
            } else if (String.valueOf(fileExtension).equals("pdf")) {
                initiateWebView(item.getTemplate().getFileName(), item);
            }
        } else if (item.getTemplate().getLink() != null) {
            // The link is passed to the video fragment under the "payload" argument key.
            YoutubeViewFragment youtubeViewFragment = new YoutubeViewFragment();
            Bundle bundle=new Bundle();
            bundle.putString("payload",item.getTemplate().getLink());
            youtubeViewFragment.setArguments(bundle);
            mMasterFragment.loadFragment(youtubeViewFragment,true);
        }
    }

    /**
     * Builds the file URL from the base_url string resource plus the template id, then starts
     * InAppBrowser with it in the "payload" extra.
     */
    private void initiateWebView(String fileName, PatientTemplateBean.PatientTemplateMappingResourceList bean) {
        String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1);
        switch (fileExtension) {
            case "png":
                final String url1 = "custom-booking-admin/templates/" + bean.getTemplate().getId() + "/file/image";
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", getString(R.string.base_url) + url1);
                startActivity(intent);
                break;
            case "pdf":
                // A PDF's URL is appended unencoded to an embedded online document viewer address,
                // while an image URL is opened directly.
                final String url = "custom-booking-admin/templates/" + bean.getTemplate().getId() + "/file/pdf";
                Intent intentPdf = new Intent(getActivity(), InAppBrowser.class);
                intentPdf.putExtra("payload", String.valueOf("https://drive.google.com/viewerng/viewer?embedded=true&url=") + getString(R.string.base_url) + url);
                startActivity(intentPdf);
                break;
        }
    }


}

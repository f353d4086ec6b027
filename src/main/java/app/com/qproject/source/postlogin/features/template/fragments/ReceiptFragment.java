/*
 * Lists the signed-in patient's billing receipts page by page and opens a tapped receipt as a PDF.
 * onCreateView sets up the list and scroll listener, then requests page 0 straight away. Further
 * pages are requested by the scroll listener with currentPage and PAGE_SIZE, and onSuccess appends
 * each page while managing a loading footer and the isLastPage flag. Pull to refresh resets the
 * paging state and starts again from page 0.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.PdfViewActivity;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.template.adapter.ReceiptAdapter;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptRequestBean;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptResponseBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiptFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, ReceiptAdapter.OnItemSelectedListner {

    View mParentView;

    private ReceiptAdapter receiptAdapter;
    LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView no_template;

    MasterFragment masterFragment;
    int PAGE_SIZE;
    private boolean isLastPage;
    private boolean isLoading;
    private int currentPage;
    private int totalPage;

    private List<ReceiptResponseBean.BillingReceiptResourceList> mDataList;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.template_landing_fragment_layout, container, false);
        // Must run before getAllPatientReceipt, since it sets the PAGE_SIZE of 10 and the
        // currentPage of 0 that the request reads.
        initUiComponents();

        getAllPatientReceipt();
        return mParentView;
    }

    private void getAllPatientReceipt() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass serviceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        ReceiptRequestBean requestBean = new ReceiptRequestBean();
        // The clinic id is a fixed string; only the mobile number varies with the signed-in user.
        requestBean.setIndiClinicId("app.com.qproject.democlinic");
        // The cached mobile number must parse as a long, or Long.valueOf throws
        // NumberFormatException, so a stored number is needed for every receipt request.
        requestBean.setPatientMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        // Pages are counted from zero, matching the currentPage < totalPage - 1 test in onSuccess:
        // with PAGE_SIZE 10, currentPage 2 asks for the third page of ten receipts.
        serviceClass.getPatientReceipts(currentPage, PAGE_SIZE, requestBean, networkManager);
    }

    private void initUiComponents() {
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        PAGE_SIZE = 10;


        recyclerView = (RecyclerView) mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
        no_template = (ImageView) mParentView.findViewById(R.id.no_templates_data);


        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        receiptAdapter = new ReceiptAdapter(getContext(), this, new ArrayList<>());

        recyclerView.setAdapter(receiptAdapter);
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout.setOnRefreshListener(this);


        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {

            @Override
            protected void loadMoreItems() {
                // The flag blocks repeat triggers until onSuccess or onError clears it. After a
                // failure the same page is requested again on further scrolling.
                isLoading = true;
                currentPage += 1;
                getAllPatientReceipt();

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

    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() != null && responseBean instanceof ReceiptResponseBean) {
            ReceiptResponseBean receiptResponseBean = (ReceiptResponseBean) responseBean;
            // A null embedded block is treated as no receipts and shows the placeholder; the
            // paging flags are left as they were.
            if (receiptResponseBean.getEmbedded() != null) {
                no_template.setVisibility(View.GONE);
                mDataList = ((ReceiptResponseBean) responseBean).getEmbedded().getBillingReceiptResourceList();
                totalPage = receiptResponseBean.getPage().getTotalPages();
                // Page 0 follows a cleared adapter with no footer; later pages first remove the
                // footer that the previous page added.
                if (currentPage != 0) receiptAdapter.removeLoading();
                receiptAdapter.addItems(mDataList);
                swipeRefreshLayout.setRefreshing(false);
                // Example: with 4 total pages, currentPage 1 gives 1 < 3 and adds a footer, while
                // at currentPage 3 the test fails and isLastPage is set.
                if (currentPage < totalPage - 1) {
                    receiptAdapter.addLoading();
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
        Toast.makeText(getContext(), "Some Error occured!", Toast.LENGTH_LONG).show();
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed scroll load steps back; a failed first load or refresh leaves currentPage
        // at 0. For example, a failed page 3 returns currentPage to 2.
        if (isLoading && currentPage > 0) currentPage -= 1;
        isLoading = false;

    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        isLastPage = false;
        // Clearing before the request leaves the list empty while page 0 reloads.
        receiptAdapter.clear();
        getAllPatientReceipt();
    }

    @Override
    public void onReceiptSelected(ReceiptResponseBean.BillingReceiptResourceList item) {
        // Only a non-empty s3Path allows opening. The path itself is not used; the URL is built
        // from base_url and the receipt id.
        if (item.getS3Path() != null
                && item.getS3Path().toString().length() > 0) {
            String pdfUrl = "master-service/billing/" + item.getReceiptId() + "/file/pdf";
            Intent intent = new Intent(requireActivity(), PdfViewActivity.class);
            intent.putExtra("receiptId", item.getReceiptId());
            intent.putExtra("pdfUrl", getString(R.string.base_url) + pdfUrl);
            startActivity(intent);
        } else {
            Utils.showSnackBarNotificationError("Oops Something went wrong!", getView());

        }

    }


}

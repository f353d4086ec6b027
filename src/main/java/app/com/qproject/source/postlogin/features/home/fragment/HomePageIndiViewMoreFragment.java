/*
 * Lists every item of one home section, fetching pages of PAGE_LIMIT items from the CMS as the
 * user scrolls, and opens or shares an item. getSectionData asks for the page at mOffset.
 * onSuccess appends that page to mItems, which the adapter shares, advances the offset and marks
 * the last page. The PaginationListener reads isLoading and isLastPage to decide whether scrolling
 * asks for more. The adapter kind is fixed by the first page, and a tapped item is opened by
 * handleItemClick only after updateViewCount's own handler gets a success reply.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.home.adapter.HomeIndiViewMoreAdapter;
import app.com.qproject.source.postlogin.features.home.adapter.ViewMoreVideoAdapter;
import app.com.qproject.source.postlogin.features.home.bean.HomeViewMoreResponseBean;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;

import java.util.ArrayList;

/**
 * "View more" page of one home section: every item of the section, loaded page by page. The
 * section id comes in "payload" and its name in "payloadnew". A section made only of videos is
 * shown with ViewMoreVideoAdapter, any other with HomeIndiViewMoreAdapter, which also shows the
 * descriptions of links and articles. Opening an item works as on the home page: the view count
 * is updated first, then the item opens by its type.
 */
public class HomePageIndiViewMoreFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        HomeIndiViewMoreAdapter.ItemSelectListner, ViewMoreVideoAdapter.ItemSelectListner {

    /**
     * Items asked for per page; a shorter page is the last one.
     */
    private static final int PAGE_LIMIT = 10;

    private View mParentView;
    private RecyclerView mItemList;
    private ProgressBar mLoading;
    private TextView mNoData;
    private MasterFragment mMasterFragment;
    private String mSectionId;
    /**
     * Handed to the adapter when it is made, so appended pages appear after notifyDataSetChanged
     * without a new adapter.
     */
    private final ArrayList<HomeViewMoreResponseBean.DataItem> mItems = new ArrayList<>();
    /**
     * One of the two view-more adapters, chosen when the first page arrives.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * The number of items received so far, which is also the offset of the next page.
     */
    private int mOffset = 0;
    /**
     * True from a page request until its reply, so the scroll listener does not ask for the same
     * page twice.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.home_indi_view_more_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        // Coming back from an opened item, the items loaded so far are shown again.
        if (mAdapter != null) {
            mItemList.setAdapter(mAdapter);
        } else {
            // Only the first creation fetches, with mOffset still 0.
            getSectionData();
        }
        return mParentView;
    }

    private void initUIComponents() {
        // The fragment must be given arguments; this section id goes with every page request.
        mSectionId = getArguments().getString("payload");
        ImageView back = mParentView.findViewById(R.id.view_more_back);
        back.setOnClickListener(this);
        TextView title = mParentView.findViewById(R.id.view_more_title);
        title.setText(getArguments().getString("payloadnew"));
        mLoading = mParentView.findViewById(R.id.view_more_loading);
        mNoData = mParentView.findViewById(R.id.view_more_no_data);
        mItemList = mParentView.findViewById(R.id.view_more_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mItemList.setLayoutManager(layoutManager);
        // Before loadMoreItems fetches the next page, the listener is asked through isLoading and
        // isLastPage.
        mItemList.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                getSectionData();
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
    public void onResume() {
        super.onResume();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    private void getSectionData() {
        isLoading = true;
        mLoading.setVisibility(View.VISIBLE);
        QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        // Limit and offset are sent as strings: the first request has offset 0, and each later one
        // the number of items already received.
        networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class)
                .getSectionsData(mSectionId, String.valueOf(PAGE_LIMIT), String.valueOf(mOffset), networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (getContext() != null && responseBean instanceof HomeViewMoreResponseBean) {
            isLoading = false;
            mLoading.setVisibility(View.GONE);
            ArrayList<HomeViewMoreResponseBean.DataItem> page = ((HomeViewMoreResponseBean) responseBean).getData();
            if (page == null) {
                page = new ArrayList<>();
            }
            // Example: a section of 24 items arrives as 10, 10 and 4, at offsets 0, 10 and 20; the
            // page of 4 is short, so paging stops. With exactly 20 items, a third request returns
            // 0 items, which ends it too.
            isLastPage = page.size() < PAGE_LIMIT;
            mOffset += page.size();
            mItems.addAll(page);
            if (mAdapter == null) {
                // With nothing loaded, the no-data text shows and no adapter is made; isLastPage
                // is already true, since 0 is below PAGE_LIMIT.
                if (mItems.isEmpty()) {
                    mNoData.setVisibility(View.VISIBLE);
                    return;
                }
                // The choice is made once, from the first page only; later pages stay in the
                // adapter chosen then, whatever their types.
                mAdapter = isVideoSection() ? new ViewMoreVideoAdapter(mItems, getActivity(), this)
                        : new HomeIndiViewMoreAdapter(mItems, getActivity(), this);
                mItemList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A section whose items are all videos.
     */
    private boolean isVideoSection() {
        // One item without a type, or of another type, makes it a mixed section. On an empty list
        // the loop gives true, but onSuccess calls this only once items exist.
        for (HomeViewMoreResponseBean.DataItem item : mItems) {
            if (item.getType() == null || !item.getType().equalsIgnoreCase("video")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onError(Object errorBean) {
        isLoading = false;
        mLoading.setVisibility(View.GONE);
        // Items already shown stay, and the no-data text appears only when nothing was ever
        // loaded. isLastPage is unchanged, so scrolling can ask for the same offset again.
        if (mItems.isEmpty()) {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_more_back) {
            mMasterFragment.onBackPressed();
        }
    }

    @Override
    public void onItemSelected(HomeViewMoreResponseBean.DataItem dataItem, int position) {
        updateViewCount(dataItem);
    }

    @Override
    public void onShareItem(HomeViewMoreResponseBean.DataItem dataItem) {
        String appName = getString(R.string.app_name);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName + " App");
        String appLine = "For more such knowledge, Download " + appName + " App "
                + Html.fromHtml(" https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
        // The shared text is the item's URL followed by a store link built from this app's package
        // name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Share via " + appName + " App - " + dataItem.getUrl() + "\n\n" + appLine);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Select"));
    }

    /**
     * The item opens only once the view count has been updated, as on the home page.
     */
    private void updateViewCount(HomeViewMoreResponseBean.DataItem dataItem) {
        QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(new NetworkResponseHandler() {
            @Override
            public void onSuccess(Object responseBean) {
                if (getContext() == null) {
                    return;
                }
                // Whichever adapter was chosen for the section updates the item before it opens;
                // an item can only be tapped once an adapter exists.
                if (mAdapter instanceof HomeIndiViewMoreAdapter) {
                    ((HomeIndiViewMoreAdapter) mAdapter).updateItem(dataItem);
                } else {
                    ((ViewMoreVideoAdapter) mAdapter).updateItem(dataItem);
                }
                handleItemClick(dataItem);
            }

            @Override
            public void onError(Object errorBean) {
            }
        }, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).updateViewCount(dataItem.getUnique_cont_id(), networkManager);
    }

    private void handleItemClick(HomeViewMoreResponseBean.DataItem dataItem) {
        // Types match regardless of case; a null type becomes the empty string and falls through
        // to the default toast.
        switch (dataItem.getType() == null ? "" : dataItem.getType().toLowerCase()) {
            case "video":
                YoutubeViewFragment youtubeViewFragment = new YoutubeViewFragment();
                Bundle bundle = new Bundle();
                // The video page gets the item's URL as its payload.
                bundle.putString("payload", dataItem.getUrl());
                youtubeViewFragment.setArguments(bundle);
                mMasterFragment.loadFragment(youtubeViewFragment, true);
                break;
            case "link":
                openUrlInChromeCustomTab(dataItem.getUrl());
                break;
            case "article":
                // Articles carry a path under the CMS article URL.
                Utils.browserNavigateTo(getString(R.string.cms_article_url).concat(dataItem.getUrl()), getActivity());
                break;
            default:
                Toast.makeText(requireContext(), "Unknown media type", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void openUrlInChromeCustomTab(String url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        // The Custom Tab's toolbar takes the app's primary colour and shows the page title.
        intentBuilder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        intentBuilder.setShowTitle(true);
        intentBuilder.build().launchUrl(requireContext(), Uri.parse(url));
    }
}

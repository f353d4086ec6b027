/*
 * Builds the signed-in home page from three CMS requests sent on each view creation: home content,
 * FAQ and testimonials. Each request's result comes back to this fragment's onSuccess or onError,
 * which tells them apart by the response bean's class. Home data fills a vertical section list and
 * an optional social-link row, stores the content version and hides the loading animation. FAQ
 * data shows a card that opens an FAQ screen, and testimonial data fills a horizontal strip that a
 * Timer scrolls. Tapping a section item first reports a view to the server, then opens the item as
 * a video screen, custom tab or browser page. Navigation goes through mMasterFragment, which
 * onResume takes from the host activity.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.postlogin.features.home.adapter.BannerAdapter;
import app.com.qproject.source.postlogin.features.home.adapter.HomeIndiSectionAdapter;
import app.com.qproject.source.postlogin.features.home.adapter.HomeSocialLinkAdapter;
import app.com.qproject.source.postlogin.features.home.bean.FAQResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.HomeDynamicContentBean;
import app.com.qproject.source.postlogin.features.home.bean.TestimonialResponceBean;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

/**
 * Implements NetworkResponseHandler itself, so one onSuccess/onError pair serves the home, FAQ and
 * testimonial requests alike.
 */
public class HomeIndiBannerHostFragment extends Fragment implements NetworkResponseHandler {

    /**
     * Cleared by the binder's unbind; onSuccess finds it again from mParentView when it is null.
     */
    @BindView(R.id.page_parent)
    RecyclerView mParentScroll;

    @BindView(R.id.social_list)
    RecyclerView mSocialParentScroll;

    @BindView(R.id.social_parent)
    CardView mSocialParent;

    /**
     * Keeps the layout's own visibility until a FAQ response arrives.
     */
    @BindView(R.id.faq_cardBtn)
    CardView faq_cardBtn;

    /**
     * Root of the inflated layout; onError can hide it and a later home response shows it again.
     */
    private View mParentView;
    private HomeIndiSectionAdapter mAdapter;
    private HomeSocialLinkAdapter mSocialAdapter;

    private RecyclerView rvBanners;
    /**
     * Its visibility also tells onError whether home data has been shown yet.
     */
    private LottieAnimationView loading;
    /**
     * Null until the first onResume; every navigation callback calls loadFragment on it.
     */
    private MasterFragment mMasterFragment;
    /**
     * Latest home response, kept so section banner clicks can look up the tapped media link by
     * position.
     */
    private HomeDynamicContentBean homeDynamicContentBean;

    /**
     * Rebuilt on every testimonial response and read by the timer task on each tick.
     */
    private BannerAdapter bannerAdapter;

    private LinearLayoutManager layoutManagerBanners;

    private Timer timer;

    /**
     * Optional listener, set through setmLogoLoaderInterface, that gets the hospital logo from
     * each home response.
     */
    private HomeIndiBannerHostFragment.TopLoaderInterfaceCallback mLogoLoaderInterface;

    private Unbinder mUnbinder;

    public HomeIndiBannerHostFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.home_indi_banner_host_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mParentView);

        // Starts the home request; initui then starts the FAQ and testimonial requests, so each
        // new view sends all three.
        getIndiClinicHomeData();
        initui();
        return mParentView;
    }

    private void initui() {
           // These two views are looked up directly rather than bound, so the binder's unbind
           // leaves them set.
           loading = mParentView.findViewById(R.id.loading);
           rvBanners=mParentView.findViewById(R.id.rvBanners);
           getfaq();
           getTestimonial();
    }
   /**
    * Each request gets its own network manager around a handler that reports to this fragment, and
    * that manager is also passed into the interface call.
    */
   private  void  getfaq(){
       QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));

       networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getFAQ(networkManager);
   }

    private  void  getTestimonial(){
        QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));

        networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getTestimonial(networkManager);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Casts the host to QupHomeActivity and refreshes the navigation target on every resume.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    private void getIndiClinicHomeData() {
        QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));

        networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getHomePageData(networkManager);
    }

    /**
     * Refresh hook that requests only the home content again; FAQ and testimonials are not
     * reloaded.
     */
    public void loadNewData() {
        getIndiClinicHomeData();
    }

    /** The testimonial and section banner scrollers stop with the view; a new view starts its own. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) timer.cancel();
        if (mParentScroll != null) mParentScroll.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding happens in onDestroy, so the bound fields stay set between onDestroyView and
        // onDestroy.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Passes the media URL as the "payload" argument of a new YoutubeViewFragment and loads it
     * through mMasterFragment.
     */
    private void watchYoutubeVideo(Context context, String id) {
        YoutubeViewFragment youtubeViewFragment = new YoutubeViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("payload", id);
        youtubeViewFragment.setArguments(bundle);
        mMasterFragment.loadFragment(youtubeViewFragment, true);
    }

    /**
     * Each call replaces the previous Timer with a new 3-second scroller, which onDestroyView
     * cancels; the timer thread hands each scroll to the main thread.
     */
    private void autoScrollBanners() {
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        if (timer != null) timer.cancel();
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                rvBanners.post(() -> {
                    // Auto-scroll to the next item position
                    if (layoutManagerBanners.findLastCompletelyVisibleItemPosition() < (bannerAdapter.getItemCount() - 1)) {
                        // Example with 5 banners: a last fully visible position of 2 scrolls to 3,
                        // and 4 scrolls back to 0. When no banner is fully visible the position is
                        // -1, which is below 4, so the strip scrolls to 0.
                        layoutManagerBanners.smoothScrollToPosition(rvBanners, new RecyclerView.State(), layoutManagerBanners.findLastCompletelyVisibleItemPosition() + 1);
                    } else if (layoutManagerBanners.findLastCompletelyVisibleItemPosition() == (bannerAdapter.getItemCount() - 1)) {
                        // Scroll to the first item when reaching the end
                        layoutManagerBanners.smoothScrollToPosition(rvBanners, new RecyclerView.State(), 0);
                    }
                });
            }
        }, 0, 3000); // Every 3000 milliseconds (3 seconds)
    }


@Override
public void onSuccess(Object responseBean) {
    if (getContext() != null && responseBean instanceof FAQResponseBean) {
        FAQResponseBean faqResponseBeans = (FAQResponseBean) responseBean;

        if (faqResponseBeans.getFaq() != null) {
            // Data is available, show the CardView
            faq_cardBtn.setVisibility(View.VISIBLE);
            faq_cardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FAQFragment faq = new FAQFragment();

                    Bundle data = new Bundle();
                    // The FAQ screen gets the whole response bean, serialized under "payload", not
                    // just the list.
                    data.putSerializable("payload", faqResponseBeans);
                    faq.setArguments(data);

                    mMasterFragment.loadFragment(faq,true);
                }
            });
            List<FAQResponseBean.Faq> faqs = faqResponseBeans.getFaq();

        } else {
            // No data available, hide the CardView
            faq_cardBtn.setVisibility(View.GONE);
        }
    }
    if(getContext()!=null && responseBean instanceof TestimonialResponceBean){

        final   TestimonialResponceBean testimonialResponceBean= (TestimonialResponceBean) responseBean;
         if(testimonialResponceBean.getFaq()!=null){
             final    List<TestimonialResponceBean.Faq> list=testimonialResponceBean.getFaq();


             rvBanners.setVisibility(View.VISIBLE);
             // Each testimonial response gets a new horizontal layout manager and adapter, and
             // autoScrollBanners then restarts the timer on them.
             layoutManagerBanners = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvBanners.setLayoutManager(layoutManagerBanners);




             bannerAdapter = new BannerAdapter(getContext(), list, new BannerAdapter.OnItemSelectedListner() {
                 @Override
                 public void onBannerClicked(int sectionPosition, int dataPosition) {
                     String type = list.get(sectionPosition).getType().toLowerCase();
                 }
             });

             rvBanners.setAdapter(bannerAdapter);
             autoScrollBanners();



        } else {
            // No data available, hide the banners
            rvBanners.setVisibility(View.GONE);
        }
    }
    if (getView() != null && responseBean instanceof HomeDynamicContentBean) {
        final HomeDynamicContentBean mHomeContentBean = (HomeDynamicContentBean) responseBean;
        if (mHomeContentBean.getData().size() >= 0) {
            // Stored in the field so the banner click callback below reads this same response.
            homeDynamicContentBean = (HomeDynamicContentBean) responseBean;

            if (mLogoLoaderInterface != null) {
                mLogoLoaderInterface.loadHomePageLogo(mHomeContentBean.getHospital_logo());
            }

            // Item taps go through updateViewCount. "View more" opens HomePageIndiViewMoreFragment
            // with the URL as "payload" and the section name as "payloadnew".
            mAdapter = new HomeIndiSectionAdapter(mHomeContentBean.getData(), getActivity(), getViewLifecycleOwner(), new HomeIndiSectionAdapter.OnItemSelectedListner() {
                @Override
                public void onItemSelected(HomeDynamicContentBean.DataItem dataItem, int dataPosition, int sectionPosition) {
                    updateViewCount(dataItem.getUnique_cont_id(), dataItem, sectionPosition, dataPosition);
                }

                @Override
                public void onViewMoreClicked(String url, String name) {
                    Bundle bundle = new Bundle();
                    bundle.putString("payload", url);
                    bundle.putString("payloadnew", name);

                    HomePageIndiViewMoreFragment homePageIndiViewMoreFragment = new HomePageIndiViewMoreFragment();
                    homePageIndiViewMoreFragment.setArguments(bundle);

                    mMasterFragment.loadFragment(homePageIndiViewMoreFragment, true);
                }

                @Override
                public void onBannerClicked(int sectionPosition, int dataPosition) {
                    // Checks the positions against the stored data before indexing. For example,
                    // with 2 sections a sectionPosition of 2 shows "Invalid media content" instead
                    // of reading past the list.
                    if (homeDynamicContentBean != null &&
                            homeDynamicContentBean.getData() != null &&
                            sectionPosition < homeDynamicContentBean.getData().size() &&
                            dataPosition < homeDynamicContentBean.getData().get(sectionPosition).getMedia_links().size()) {

                        String type = homeDynamicContentBean.getData().get(sectionPosition).getMedia_links().get(dataPosition).getType();
                        String url = homeDynamicContentBean.getData().get(sectionPosition).getMedia_links().get(dataPosition).getUrl();

                        if (type != null && url != null) {
                            switch (type.toLowerCase()) {
                                case "video":
                                    watchYoutubeVideo(requireContext(), url);
                                    break;
                                case "link":
                                    openUrlInChromeCustomTab(url);
                                    break;
                                case "article":
                                    // The article URL is the cms_article_url string resource
                                    // followed by the item's url, so it always passes
                                    // isTrustedDomain. It opens in the browser when it parses, and
                                    // otherwise the custom tab path shows "Invalid URL".
                                    String articleUrl = getString(R.string.cms_article_url).concat(homeDynamicContentBean.getData().get(sectionPosition).getMedia_links().get(dataPosition).getUrl());
                                    if (isValidUrl(articleUrl) && isTrustedDomain(articleUrl)) {
                                        Utils.browserNavigateTo(articleUrl, getActivity());
                                    } else {
                                        openUrlInChromeCustomTab(articleUrl);
                                    }
                                    break;
                                default:
                                    Toast.makeText(requireContext(), "Unknown media type", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } else {
                            Toast.makeText(requireContext(), "Invalid media link or URL", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(requireContext(), "Invalid media content", Toast.LENGTH_SHORT).show();
                    }
                }



            });

            // Unbind sets this field to null, so it is found again from the root view before use.
            if (mParentScroll == null) {
                mParentScroll = mParentView.findViewById(R.id.page_parent);
            }

            mParentScroll.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mParentScroll.setAdapter(mAdapter);

            // store page data only if success
            DataCacheManager.getInstance(getContext()).storeData("home_content_version", mHomeContentBean.getVersion_count());

            // social media buttons
            if (mHomeContentBean.getSocial_links() != null && mHomeContentBean.getSocial_links().size() > 0) {
                // Social buttons show only for a non-empty list. Each tap opens the link's URL in
                // a custom tab, and a missing or empty URL shows a toast instead.
                mSocialParentScroll.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                mSocialParentScroll.setAdapter(new HomeSocialLinkAdapter(getActivity(), mHomeContentBean.getSocial_links(), new HomeSocialLinkAdapter.clickListenerSocialLink() {
                    @Override
                    public void onclick(HomeDynamicContentBean.SocialLinkData bean) {
                        String url = bean.getUrl();
                        if (url != null && !url.isEmpty()) {
                            openUrlInChromeCustomTab(url);
                        } else {
                            Toast.makeText(getContext(), "URL is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));

                mSocialParent.setVisibility(View.VISIBLE);
            } else {
                mSocialParent.setVisibility(View.GONE);
            }

            // The spinner is hidden only by home data. FAQ and testimonial responses leave it as
            // it is. The page shows again if a FAQ or testimonial error hid it first.
            loading.setVisibility(View.GONE);
            mParentView.setVisibility(View.VISIBLE);
            mParentScroll.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.VISIBLE);
            mParentScroll.setVisibility(View.GONE);
        }
    }
}

    /**
     * Plain prefix comparison against the cms_article_url string resource.
     */
    private boolean isTrustedDomain(String url) {
        return url.startsWith(getString(R.string.cms_article_url));
    }

    /**
     * Only URLs that pass isValidUrl are launched, and others show an "Invalid URL" toast. The
     * toolbar colour is set both directly and through the default colour scheme params.
     */
    private void openUrlInChromeCustomTab(String url) {
        if (isValidUrl(url)) {
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            intentBuilder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            intentBuilder.setShowTitle(true);
            intentBuilder.setDefaultColorSchemeParams(
                    new CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                            .build()
            );

            CustomTabsIntent customTabsIntent = intentBuilder.build();
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url));
        } else {
            Toast.makeText(requireContext(), "Invalid URL", Toast.LENGTH_SHORT).show();
        }
    }


    private boolean isValidUrl(String url) {
        try {
            URL newURL = new URL(url);
            newURL.toURI(); // Attempt to convert the URL to a URI
            return true; // URL is valid
        } catch (Exception e) {
            return false; // URL is invalid
        }
    }



    /**
     * Sends the item's content id as a view-count update through its own anonymous handler, so
     * this response never reaches the fragment's onSuccess or onError. The adapter is updated and
     * the item is opened only on success. On error nothing happens.
     */
    private void updateViewCount(String sectionId, HomeDynamicContentBean.DataItem data, final int sectionPosition, final int dataPosition) {
        QupPostLoginCMSNetworkManager networkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(new NetworkResponseHandler() {
            @Override
            public void onSuccess(Object responseBean) {
                // The adapter takes the data position before the section position.
                mAdapter.updateItem(data, dataPosition, sectionPosition);

                handleItemClick(data); // Handle the click event based on type and URL
            }

            @Override
            public void onError(Object errorBean) {
            }
        }, getActivity()));

        networkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).updateViewCount(sectionId, networkManager);
    }

    private void handleItemClick(HomeDynamicContentBean.DataItem data) {
        // A null type is an unknown type. Matching is case-insensitive, so "Video" and "VIDEO" both
        // count as video.
        String type = data.getType() == null ? "" : data.getType().toLowerCase();

        switch (type) {
            case "video":
                // The item's URL becomes the YouTube screen's "payload".
                watchYoutubeVideo(getActivity(), data.getUrl());
                break;
            case "link":
                openUrlInChromeCustomTab(data.getUrl());
                break;
            case "article":
                // Same article rule as for section banners: the base string from resources plus
                // the item's url.
                String url = getString(R.string.cms_article_url).concat(data.getUrl());
                if (isValidUrl(url) && isTrustedDomain(url)) {
                    Utils.browserNavigateTo(url, getActivity());
                } else {
                    openUrlInChromeCustomTab(url);
                }
                break;
            default:
                Toast.makeText(requireContext(), "Unknown media type", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onError(Object errorBean) {
        // An error before the home data is shown (the spinner is still up) hides the whole page; a
        // failure of FAQ or testimonials alone after it leaves the page as it is.
        if (loading.getVisibility() == View.VISIBLE)
            mParentView.setVisibility(View.GONE);
        // HTTP 412 is handled as a session end: both caches are cleared and the user is sent back
        // to the pre-login screen, by the host still shown (a replaced one has no activity).
        if (getActivity() != null && errorBean instanceof RetrofitError && ((RetrofitError) errorBean).getResponse() != null && ((RetrofitError) errorBean).getResponse().getStatus() == Integer.parseInt("412")) {
            logout();
        }
    }

    /**
     * Clears the network cache, then the data cache, then starts the pre-login screen and finishes
     * the host activity so it leaves the back stack.
     */
    private void logout() {
        NetworkCacheManager.getInstance(getActivity()).clearAllData();
        DataCacheManager.getInstance(getActivity()).clearAllData();

        Intent prelogin = new Intent(getActivity(), PreLoginActivity.class);
        getActivity().startActivity(prelogin);
        getActivity().finish();
    }

    /**
     * Set this before a home response arrives, or that response's logo is not delivered; null
     * turns delivery off.
     */
    public void setmLogoLoaderInterface(HomeIndiBannerHostFragment.TopLoaderInterfaceCallback mLogoLoaderInterface) {
        this.mLogoLoaderInterface = mLogoLoaderInterface;
    }

    public interface TopLoaderInterfaceCallback {
        /**
         * Called once per home response with the response's hospital logo value.
         */
        void loadHomePageLogo(String jsonStr);
    }
}

package app.com.qproject.source.postlogin.features.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.adapter.NotificationAdapter2;
import app.com.qproject.source.postlogin.features.home.bean.AllNotificationResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificationAppIdBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificationByTypeBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificatonCategoryUnReadCountBean;
import app.com.qproject.source.postlogin.features.home.bean.UnReadNotificationResponseBean;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Lists notifications for one category, or for all categories when the type is "ALL", loading
 * pages of totalPage items as the list scrolls.
 */
public class NotificationsFragment extends MasterFragment implements View.OnClickListener, NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, NotificationAdapter2.changeNotificationStatus {
    public int currentPage;
    int itemCount = 0;
    private View mParentView;
    private RecyclerView recyclerViewNotification;
    private boolean isLoading;
    private boolean isLastPage;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView no_notifications;
    private NotificationAdapter2 notificationsAdapter;
    /**
     * Page size sent with every request, not a page count.
     */
    private int totalPage = 10;
    private CardView cardViewNotification;
    private NotificatonCategoryUnReadCountBean notificatonCategoryUnReadCountBean;
    private reduceNotificationCategoryReadCount reduceNotificationCategoryReadCount;
    private boolean isAllNotificationReadAPIStatus = false;
    private int notificationCategoryIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_notifications, container, false);
        notificatonCategoryUnReadCountBean = (NotificatonCategoryUnReadCountBean) getArguments().getSerializable("notificationCategory");
        notificationCategoryIndex = getArguments().getInt("notificationCategoryIndex");
        initUIComponents();
        return mParentView;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onClick(View view) {

    }


    private void initUIComponents() {
        currentPage = 0;
        isLastPage = false;
        isLoading = false;
        recyclerViewNotification = (RecyclerView) mParentView.findViewById(R.id.rv_notifications);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewNotification.setLayoutManager(linearLayoutManager);
        // Starts with an empty list; items arrive in onSuccess as pages load.
        notificationsAdapter = new NotificationAdapter2(getContext(), new AllNotificationResponseBean(), new ArrayList<>(), NotificationsFragment.this, notificationCategoryIndex);
        recyclerViewNotification.setAdapter(notificationsAdapter);
        swipeRefresh = (SwipeRefreshLayout) mParentView.findViewById(R.id.rv_swipe_refresh);
        no_notifications = (ImageView) mParentView.findViewById(R.id.no_notification_data);
        swipeRefresh.setOnRefreshListener(this);
        recyclerViewNotification.setHasFixedSize(true);
        // Each next page comes from the same call as the first: the category's, or all for "ALL".
        recyclerViewNotification.addOnScrollListener(new PaginationListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the scroll listener does not request the same page
                // twice; onSuccess clears it.
                isLoading = true;
                currentPage = currentPage + 1;
                getNotifictions(currentPage, totalPage);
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
        // Clears the list and reloads from the first page so a resume does not append a second
        // copy of the current page.
        currentPage = 0;
        isLastPage = false;
        notificationsAdapter.clear();
        getNotifictions(currentPage, totalPage);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Resets paging and the unread-count flag so a pull to refresh fetches the count and then
        // page 0 again.
        itemCount = 0;
        isAllNotificationReadAPIStatus = false;
        currentPage = 0;
        isLastPage = false;
        notificationsAdapter.clear();
        getNotifictions(currentPage, totalPage);
    }

    /**
     * For "ALL", the first call fetches the unread count and only its response triggers the page
     * request; later calls fetch the page directly.
     */
    private void getNotifictions(int currentPage, int pageSize) {
        if (notificatonCategoryUnReadCountBean.getNotificationType().equals("ALL")) {
            if (!isAllNotificationReadAPIStatus) {
                callGetAllCategoryNotificationReadCount();
            } else {
                getAllCategoriesNotification(currentPage, pageSize);
            }
        } else {
            getNotificationCategoryWise(currentPage, pageSize);
        }
    }

    private void callGetAllCategoryNotificationReadCount() {
        // Set before the request so the follow-up call made after the count arrives goes to the
        // page request instead of looping back here.
        isAllNotificationReadAPIStatus = true;
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // Reads the app id from cached entity config; a missing cache entry fails at getAppId.
        EntityIdListResposeBean entityConfigDetailsBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        NotificationAppIdBean notificationAppIdBean = new NotificationAppIdBean();
        notificationAppIdBean.setIndividualAppId(entityConfigDetailsBean.getAppId());
        notificationAppIdBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        homeServiceClass.getUserUnreadNotificationCount(notificationAppIdBean, qupPostLoginNetworkManager);
    }

    private void getNotificationCategoryWise(int currentPage, int pageSize) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        EntityIdListResposeBean entityConfigDetailsBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        NotificationByTypeBean notificationByTypeBean = new NotificationByTypeBean();
        notificationByTypeBean.setIndividualAppId(entityConfigDetailsBean.getAppId());
        notificationByTypeBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        notificationByTypeBean.setNotificationType(notificatonCategoryUnReadCountBean.getNotificationType());
        homeServiceClass.getCategoryWiseNotifications(notificationByTypeBean, currentPage, pageSize, qupPostLoginNetworkManager);
    }

    private void getAllCategoriesNotification(int currentPage, int pageSize) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        EntityIdListResposeBean entityConfigDetailsBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        NotificationAppIdBean notificationAppIdBean = new NotificationAppIdBean();
        notificationAppIdBean.setIndividualAppId(entityConfigDetailsBean.getAppId());
        notificationAppIdBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        homeServiceClass.getAllNotifications(notificationAppIdBean, currentPage, pageSize, qupPostLoginNetworkManager);
    }

    @Override
    public void onSuccess(Object object) {
        // A page response is only applied while the fragment is attached, since the adapter and
        // views need a context.
        if (getContext() != null && object instanceof AllNotificationResponseBean) {
            AllNotificationResponseBean allNotificationResponseBean = (AllNotificationResponseBean) object;
            if (allNotificationResponseBean.getEmbedded() != null) {
                // Total pages, not items, from the paging block of the response.
                int totalCount = allNotificationResponseBean.getPage().getTotalPages();
                // Pages after the first have a loading row at the end that must go before the new
                // items are added.
                if (currentPage != 0) {
                    notificationsAdapter.removeLoading();
                }
                notificationsAdapter.addItems(allNotificationResponseBean.getEmbedded().getNotificationForPatientResourceList());
                swipeRefresh.setRefreshing(false);
                // Pages are zero based: with 3 total pages, a loading row is added after pages 0
                // and 1, and page 2 marks the last page.
                if (currentPage < totalCount - 1) {
                    notificationsAdapter.addLoading();
                } else {
                    isLastPage = true;
                }
                isLoading = false;
            } else {
                // This branch is reached only for an AllNotificationResponseBean with no embedded
                // list, so neither instanceof test below can match and it always shows the empty
                // image.
                if (object instanceof Response) {
                    Response response = (Response) object;
                    if (response.getStatus() == 200) {
                        cardViewNotification.setBackgroundResource(R.color.white);
                    }
                } else if (getContext() != null && object instanceof UnReadNotificationResponseBean) {
                    UnReadNotificationResponseBean unReadNotificationResponseBean = (UnReadNotificationResponseBean) object;
                    setAllNotificationCategoryTotalUnReadCount(unReadNotificationResponseBean.getUnreadCount());
                } else {
                    swipeRefresh.setRefreshing(false);
                    no_notifications.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A raw 200 response comes from the mark-as-read call and whitens the card that was
            // clicked.
            if (object instanceof Response) {
                Response response = (Response) object;
                if (response.getStatus() == 200) {
                    cardViewNotification.setBackgroundResource(R.color.white);
                }
            } else if (getContext() != null && object instanceof UnReadNotificationResponseBean) {
                UnReadNotificationResponseBean allNotificationResponseBean = (UnReadNotificationResponseBean) object;
                setAllNotificationCategoryTotalUnReadCount(allNotificationResponseBean.getUnreadCount());
            } else {
                swipeRefresh.setRefreshing(false);
                no_notifications.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setAllNotificationCategoryTotalUnReadCount(Integer unreadCount) {
        ((reduceNotificationCategoryReadCount) getParentFragment()).setAllNotificationCategoryIntialCount(unreadCount);
        // With the status flag already set, this call goes to the page request and not back to the
        // count.
        getNotifictions(currentPage, totalPage);
    }

    @Override
    public void onError(Object object) {
        if (isLoading) {
            isLoading = false;
            currentPage = currentPage - 1;
        }
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void unReadNotificationClicked(String notificationForPatientId, CardView cardViewNotification, int position) {
        // Kept so the 200 response from the status change can restyle this card.
        this.cardViewNotification = cardViewNotification;
        ((reduceNotificationCategoryReadCount) getParentFragment()).notificationCategoryReadCountReduceClicked(notificationCategoryIndex);
        callChangeNotificationStatusChange(notificationForPatientId);
    }

    private void callChangeNotificationStatusChange(String notificationForPatientId) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass notificationservice = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        notificationservice.changeNotificationReadStatus(notificationForPatientId, qupPostLoginNetworkManager);
    }


    /**
     * Implemented by the parent fragment so it can update the per-category and overall unread
     * counts.
     */
    public interface reduceNotificationCategoryReadCount {
        void notificationCategoryReadCountReduceClicked(int position);

        void setAllNotificationCategoryIntialCount(Integer unreadCount);
    }

}

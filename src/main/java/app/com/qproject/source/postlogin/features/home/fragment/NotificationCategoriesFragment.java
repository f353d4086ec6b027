/*
 * Shows a horizontal row of notification categories, led by an "ALL" entry, and below it the
 * notifications of the selected category in a child NotificationsFragment. The category request
 * reads the app id and user id from DataCacheManager. Its reply, or an empty list on error, goes
 * to showCategories, which rebuilds mCategories and selects a category. selectCategory records
 * mSelectedCategory, redraws the selection markers and swaps the child fragment. The child reports
 * reads and the "ALL" total back through the reduceNotificationCategoryReadCount callbacks, which
 * change the counts in mCategories in place.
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
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.adapter.NotificationCategoryAdapter;
import app.com.qproject.source.postlogin.features.home.bean.NotificationAppIdBean;
import app.com.qproject.source.postlogin.features.home.bean.NotificatonCategoryUnReadCountBean;

import java.util.ArrayList;

/**
 * Notification categories with their unread counts, led by an "ALL" category, over the
 * notifications of the selected category. The list of a category is a NotificationsFragment
 * shown as a child of this fragment, and it reports read notifications back here through
 * reduceNotificationCategoryReadCount. Optional arguments: "allUnreadNotificationCount" (the
 * unread total for "ALL") and "notification_category" (the category a deep link opens).
 */
public class NotificationCategoriesFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener,
        NotificationsFragment.reduceNotificationCategoryReadCount {

    private static final String ALL_CATEGORY = "ALL";

    private View mParentView;
    private RecyclerView mCategoryList;
    private NotificationCategoryAdapter mCategoryAdapter;
    /**
     * Shared with the adapter. Once showCategories has run, index 0 is always "ALL", and the
     * child's reports use these indices.
     */
    private final ArrayList<NotificatonCategoryUnReadCountBean> mCategories = new ArrayList<>();
    /**
     * -1 until the first selection, so no row shows the marker before the categories arrive.
     */
    private int mSelectedCategory = -1;
    private MasterFragment mMasterFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.notification_categories_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        getNotificationCategories();
        return mParentView;
    }

    private void initUIComponents() {
        ImageView back = mParentView.findViewById(R.id.notification_categories_back);
        back.setOnClickListener(this);
        mCategoryList = mParentView.findViewById(R.id.notification_category_list);
        mCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCategoryAdapter = new NotificationCategoryAdapter(getActivity(), mCategories);
        mCategoryList.setAdapter(mCategoryAdapter);
        // The adapter has no click callback of its own, so each category row gets its listener
        // and its selection marker when it is attached to the list.
        mCategoryList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        int position = mCategoryList.getChildAdapterPosition(row);
                        // Tapping the category already shown does nothing, so its list is not
                        // rebuilt; NO_POSITION is skipped because the row has no adapter position.
                        if (position != RecyclerView.NO_POSITION && position != mSelectedCategory) {
                            selectCategory(position);
                        }
                    }
                });
                // Rows scrolled into view after a selection get their marker here, since
                // selectCategory reaches only the rows attached at that moment.
                markSelection(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume; the back button goes through it.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    private void getNotificationCategories() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // Relies on the config bean having been cached under this key; its app id and the cached
        // user id say whose categories to fetch.
        EntityIdListResposeBean entityConfigDetailsBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        NotificationAppIdBean notificationAppIdBean = new NotificationAppIdBean();
        notificationAppIdBean.setIndividualAppId(entityConfigDetailsBean.getAppId());
        notificationAppIdBean.setMappedAppUserId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        homeServiceClass.getNotificationCatagories(notificationAppIdBean, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Elements of any other type are dropped, so a list without any categories still gives a
        // row holding only "ALL".
        if (getContext() != null && responseBean instanceof ArrayList) {
            ArrayList<?> list = (ArrayList<?>) responseBean;
            ArrayList<NotificatonCategoryUnReadCountBean> categories = new ArrayList<>();
            for (Object item : list) {
                if (item instanceof NotificatonCategoryUnReadCountBean) {
                    categories.add((NotificatonCategoryUnReadCountBean) item);
                }
            }
            showCategories(categories);
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Without the category list, "ALL" still shows every notification.
        if (getContext() != null) {
            showCategories(new ArrayList<>());
        }
    }

    /**
     * Puts "ALL" first, with the unread total it was given or else the sum of the categories, and
     * opens the deep link's category when there is one, otherwise "ALL".
     */
    private void showCategories(ArrayList<NotificatonCategoryUnReadCountBean> categories) {
        long total = 0;
        for (NotificatonCategoryUnReadCountBean category : categories) {
            // Null counts add nothing to the total.
            if (category.getUnreadCount() != null) {
                total += category.getUnreadCount();
            }
        }
        // A total given in the arguments, even 0, wins over the sum. With categories at 3 and 2
        // unread, "ALL" shows 5 unless the argument says otherwise.
        if (getArguments() != null && getArguments().containsKey("allUnreadNotificationCount")) {
            total = getArguments().getLong("allUnreadNotificationCount");
        }
        NotificatonCategoryUnReadCountBean all = new NotificatonCategoryUnReadCountBean();
        all.setNotificationType(ALL_CATEGORY);
        all.setUnreadCount(total);
        // Cleared first, so a second reply replaces the categories instead of adding to them.
        mCategories.clear();
        mCategories.add(all);
        mCategories.addAll(categories);
        mCategoryAdapter.notifyDataSetChanged();

        int selected = 0;
        String deepLinkCategory = getArguments() != null ? getArguments().getString("notification_category") : null;
        if (deepLinkCategory != null) {
            for (int i = 0; i < mCategories.size(); i++) {
                // The deep-link category matches regardless of case; no match leaves "ALL"
                // selected.
                if (deepLinkCategory.equalsIgnoreCase(mCategories.get(i).getNotificationType())) {
                    selected = i;
                    break;
                }
            }
        }
        selectCategory(selected);
    }

    /**
     * Shows the notifications of one category below the category row.
     */
    private void selectCategory(int position) {
        mSelectedCategory = position;
        for (int i = 0; i < mCategoryList.getChildCount(); i++) {
            markSelection(mCategoryList.getChildAt(i));
        }
        mCategoryList.scrollToPosition(position);

        Bundle bundle = new Bundle();
        // The child gets the category and its index, and the index comes back in
        // notificationCategoryReadCountReduceClicked.
        bundle.putSerializable("notificationCategory", mCategories.get(position));
        bundle.putInt("notificationCategoryIndex", position);
        NotificationsFragment notificationsFragment = new NotificationsFragment();
        notificationsFragment.setArguments(bundle);
        // Committed allowing state loss, as this can run from a network reply after the fragment's
        // state was saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.notification_list_container, notificationsFragment)
                .commitAllowingStateLoss();
    }

    private void markSelection(View row) {
        View footer = row.findViewById(R.id.view_category_footter);
        if (footer != null) {
            // Only the row at mSelectedCategory shows its footer; INVISIBLE keeps the others'
            // space, so rows keep their height.
            footer.setVisibility(mCategoryList.getChildAdapterPosition(row) == mSelectedCategory ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.notification_categories_back) {
            mMasterFragment.onBackPressed();
        }
    }

    /**
     * A read notification lowers its category and, for a single category, "ALL" as well. A read
     * under "ALL" lowers only "ALL", since the list does not say which category it belongs to.
     */
    @Override
    public void notificationCategoryReadCountReduceClicked(int position) {
        reduceUnreadCount(position);
        // Example: a read in category 2 lowers row 2 and then row 0, while a read in "ALL" lowers
        // row 0 once.
        if (position != 0) {
            reduceUnreadCount(0);
        }
    }

    private void reduceUnreadCount(int position) {
        // Indices past the list are ignored, and a count never drops below 0: at 1 it becomes 0,
        // and later reads leave it there.
        if (position < mCategories.size()) {
            NotificatonCategoryUnReadCountBean category = mCategories.get(position);
            if (category.getUnreadCount() != null && category.getUnreadCount() > 0) {
                category.setUnreadCount(category.getUnreadCount() - 1);
                mCategoryAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void setAllNotificationCategoryIntialCount(Integer unreadCount) {
        // Replaces the "ALL" count with the total the child reports; this is ignored before any
        // category row exists.
        if (!mCategories.isEmpty()) {
            mCategories.get(0).setUnreadCount(unreadCount.longValue());
            mCategoryAdapter.notifyItemChanged(0);
        }
    }
}

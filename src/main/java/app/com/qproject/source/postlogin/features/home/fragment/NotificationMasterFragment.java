package app.com.qproject.source.postlogin.features.home.fragment;

import android.os.Bundle;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * Hosts the notification screens and opens on the category list, passing the unread total it was
 * given on to that list.
 */
public class NotificationMasterFragment extends MasterFragment {


    @Override
    public void initialize() {
        Long totalUnreadNotificationCount = getArguments().getLong("allUnreadNotificationCount");
        Bundle bleBundle = new Bundle();
        bleBundle.putLong("allUnreadNotificationCount",totalUnreadNotificationCount);
        NotificationCategoriesFragment notificationCategoriesFragment = new NotificationCategoriesFragment();
        notificationCategoriesFragment.setArguments(bleBundle);
        loadFragment(notificationCategoriesFragment, true);
    }

}

/*
 * Chooses which child screen this container fragment shows first, based on cached entity
 * configuration and a login flag, and swaps between the home, welcome and purchase screens. Each
 * load method pops the top child back-stack entry before adding the new fragment.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.purchase.fragment.PurchaseLandingFragment;

public class HomeMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        EntityIdListResposeBean responseBean =
                DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean",
                        EntityIdListResposeBean.class);
        // Without cached configuration, the welcome screen is loaded and the login flag is never
        // read.
        if(responseBean==null){
            loadWelcomeFragment();
            return;
        }

        // A true isLogin flag selects the welcome screen. A false or unset flag selects the
        // landing screen.
        if (DataCacheManager.getInstance(getContext()).getBooleanData("isLogin")) {
            loadWelcomeFragment();
        } else {
            loadHomeFragment();
        }
    }

    public void loadHomeFragment() {
        // popBackStack is asynchronous, so the pop takes effect when the fragment manager runs its
        // pending operations, not right away.
        getChildFragmentManager().popBackStack();
        loadFragment(new HomeLandingFragment(), true);
    }

    public void loadWelcomeFragment() {
        getChildFragmentManager().popBackStack();
        loadFragment(new WelcomeFragment(), true);
    }

    public void loadPurchaseFragment() {
        getChildFragmentManager().popBackStack();
        loadFragment(new PurchaseLandingFragment(), true);
    }

    public void navigateToLanding() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // When two or more entries exist, everything above the latest entry named
        // HomeLandingFragment is removed while that entry is kept. If no entry has that name,
        // nothing is popped.
        if (fragmentManager.getBackStackEntryCount() > 1)
            fragmentManager.popBackStack("HomeLandingFragment", 0);
    }
}

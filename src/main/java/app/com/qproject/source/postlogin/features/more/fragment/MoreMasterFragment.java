/*
 * Hosts the More section's child fragments: initialize loads a new MoreLandingFragment, and
 * navigateToLandingFragment returns to it.
 */
package app.com.qproject.source.postlogin.features.more.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;

public class MoreMasterFragment extends MasterFragment {

    private MoreLandingFragment mLandingFragment;

    @Override
    public void initialize() {
        mLandingFragment = new MoreLandingFragment();
        loadFragment(mLandingFragment, true);
    }

    public void navigateToLandingFragment(){
        FragmentManager mChildFragmentManager = getChildFragmentManager();
        // With one entry or none nothing sits above the landing screen; otherwise flag 0 pops
        // every entry above the one named MoreLandingFragment, keeping it.
        if (mChildFragmentManager.getBackStackEntryCount() > 1) {
            mChildFragmentManager.popBackStack("MoreLandingFragment", 0);
        }
    }
}

/*
 * Child-fragment host for the checkups section: it loads the landing screen first and can later
 * return to it by popping the child entries stacked above it.
 */
package app.com.qproject.source.postlogin.features.checkups.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;

public class CheckupMasterFragment extends MasterFragment {

    private CheckupsLandingFragmentRD mLandingFragment;

    @Override
    public void initialize() {
        mLandingFragment = new CheckupsLandingFragmentRD();
        loadFragment(mLandingFragment, true);
    }

    public void navigateToLandingFragment(){
        FragmentManager fm = getChildFragmentManager();
        int count = fm.getBackStackEntryCount();
        // Only pops when something sits above the first entry; flag 0 keeps the named entry
        // itself.
        if(count > 1){
            fm.popBackStack("CheckupsLandingFragmentRD", 0);
        }
    }
}

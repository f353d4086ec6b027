/*
 * Hosts the family screens as a child back stack: initialize loads MyFamilyLandingFragmentRD
 * first, and navigateToLandingFragment pops the child stack back to the back-stack entry named
 * "MyFamilyLandingFragmentRD".
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;

public class MyFamilyMasterFragment extends MasterFragment
{
    private MyFamilyLandingFragmentRD mLandingFragment;
    @Override
    public void initialize(){
        mLandingFragment = new MyFamilyLandingFragmentRD();
        loadFragment(mLandingFragment, true);
    }

    /**
     * Does nothing when the child stack holds one entry or none; otherwise flag 0 pops every state
     * above the named entry and keeps that entry itself.
     */
    public void navigateToLandingFragment(){
        FragmentManager fm = getChildFragmentManager();
        if(fm.getBackStackEntryCount() > 1){
            fm.popBackStack("MyFamilyLandingFragmentRD", 0);
        }
    }
}

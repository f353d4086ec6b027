/*
 * Hosts the template feature inside the home master fragment. initialize finds it by the
 * "HomeMasterFragment" tag and pushes TemplateLandingFragment onto it; onResume fetches that
 * reference again, and navigateToLandingFragment uses it to go back.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;

public class TemplateMasterFragment extends MasterFragment {


    private HomeMasterFragment mMasterFragment;


    @Override
    public void initialize() {
        mMasterFragment= (HomeMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeMasterFragment");
        mMasterFragment.loadFragment(new TemplateLandingFragment(),true);

    }

    public void navigateToLandingFragment() {
        mMasterFragment.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = (HomeMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeMasterFragment");

    }
}

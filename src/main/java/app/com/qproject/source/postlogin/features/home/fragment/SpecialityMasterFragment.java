/*
 * Hosts the speciality search flow: initialize loads the wizard landing page, and
 * loadResultFragment swaps the top of the child stack for the results screen.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import app.com.qproject.framework.Fragments.MasterFragment;

public class SpecialityMasterFragment extends MasterFragment {
    @Override
    public void initialize() {
        SearchBySpecialityLandingPage mSearchBySpecialityLandingPage = new SearchBySpecialityLandingPage();
        loadFragment(mSearchBySpecialityLandingPage, true);
    }

    public void loadResultFragment(){
        // Popping first makes the results fragment replace the current top of the child back stack
        // rather than sit above it.
        getChildFragmentManager().popBackStack();
        SearchResultsForSearchBySpeciality mSearchResultsForSearchBySpeciality = new SearchResultsForSearchBySpeciality();
        loadFragment(mSearchResultsForSearchBySpeciality, true);
    }
}

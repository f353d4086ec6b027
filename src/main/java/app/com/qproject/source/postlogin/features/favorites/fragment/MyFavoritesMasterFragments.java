/*
 * Hosts the favorites screens as child fragments, starting with the favorites landing list, and
 * can return the child back stack to the entry named "MyFavoritesLandingFragments".
 */
package app.com.qproject.source.postlogin.features.favorites.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;

import java.util.ArrayList;

public class MyFavoritesMasterFragments extends MasterFragment {
    ArrayList<String> doctorIdList = new ArrayList<String>();

    /**
     * Load the landing fragment
     */
    @Override
    public void initialize() {
        loadFragment(new MyFavoritesLandingFragments(), true);
    }

    public void navigateToFavoriteList() {
        FragmentManager fragmentManager = getChildFragmentManager();
        int size = fragmentManager.getBackStackEntryCount();
        // Pops only when more than one entry exists; flag 0 keeps the named entry itself on the
        // stack.
        if (size > 1) {
            getChildFragmentManager().popBackStack("MyFavoritesLandingFragments", 0);
        }
    }
}

/*
 * Hosts the Find screens in its child fragment manager, starting with the landing screen, and
 * handles location lookups for the flow. A location conversion reply stores the city in the cache,
 * and the locality too when one is present. The activity's right menu is refreshed only when both
 * are known. Errors show a snackbar. The navigate methods pop the child back stack down to a named
 * screen.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.location.bean.LocationConversionResponseBean;

public class FindMasterFragment extends MasterFragment implements NetworkResponseHandler {


    @Override
    public void initialize() {
        FindLandingFragment landingFragment = new FindLandingFragment();
        loadFragment(landingFragment, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(Object responseBean) {
        if (!(getContext() == null)) {
            if (responseBean instanceof LocationConversionResponseBean) {
                LocationConversionResponseBean mLocationConversionResponseBean = (LocationConversionResponseBean) responseBean;
                // The area is stored only when a city was stored first, so a reply with an area
                // but no city changes nothing.
                if (mLocationConversionResponseBean.getAreaDetails().getCity() != null) {
                    DataCacheManager.getInstance(getActivity()).storeData("user_seleced_city",
                            ((LocationConversionResponseBean) responseBean).getAreaDetails().getCity());
                    if (mLocationConversionResponseBean.getAreaDetails().getArea() != null) {
                        DataCacheManager.getInstance(getActivity()).storeData("user_selected_locality",
                                ((LocationConversionResponseBean) responseBean).getAreaDetails().getArea());
                        ((QupHomeActivity) getActivity()).setRightMenuFromCache();
                    }
                }
            }
        }
    }

    @Override
    public void onError(Object errorbean) {
        Utils.showSnackBarNotificationError(
                "Error fetching Location",
                getView());
    }

    public void navigateToLanding() {
        // The child fragment manager is read only while the fragment is added to an activity.
        if (isAdded()) {
            FragmentManager mFragmentManager = getChildFragmentManager();

            // With at most one entry there is nothing to pop. popBackStack with flag 0 removes
            // every entry above "FindByNameFragment" and keeps that entry itself.
            if (mFragmentManager.getBackStackEntryCount() > 1) {
                mFragmentManager.popBackStack("FindByNameFragment",
                        0);
            }
        }
    }

    public void navigateToFindLanding() {
        if (isAdded()) {
            FragmentManager mFragmentManager = getChildFragmentManager();

            // Same as navigateToLanding, but it keeps the "FindLandingFragment" entry and drops
            // everything above it.
            if (mFragmentManager.getBackStackEntryCount() > 1) {
                mFragmentManager.popBackStack("FindLandingFragment",
                        0);
            }
        }
    }

    public void closeAndNavigateToMyCheckups() {
    }
}

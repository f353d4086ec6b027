/*
 * Inflates the search-results layout and, on each resume, sets up the home activity's chrome: a
 * left chevron, and hidden right and bottom menus. Its network, click and search-query callbacks
 * take no action.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

public class SearchResultsForSearchBySpeciality extends Fragment implements NetworkResponseHandler, View.OnClickListener, SearchView.OnQueryTextListener {


    private API_MODE mCurrentApiMode = API_MODE.ACTIVE;
    private View mParentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.search_results_for_search_by_speciality, container, false);
        // The root gets the same touch listener as the landing page.
        mParentView.setOnTouchListener(new TouchSupressListner());
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity)getActivity()).setLeftChevron();
        ((QupHomeActivity)getActivity()).hideRightMenu();
        ((QupHomeActivity)getActivity()).hideBottomMenu();

    }

    @Override
    public void onSuccess(Object responseBean) {

    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returning false lets the SearchView fall back to its default handling for both submitted and
     * changed queries.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    private enum API_MODE {
        ACTIVE, LEAVE


    }
}

package app.com.qproject.source.postlogin.features.family.location;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.location.Interface.LocationServiceClass;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;
import app.com.qproject.source.postlogin.features.location.bean.LocationResponseBean;

/**
 * Suggestion list for the location field of the member forms: the names of the cities and areas
 * the backend finds for the typed text. Without a match it suggests nothing and the typed text is
 * taken as it is.
 */
public class PlaceAutoSuggestAdapter extends ArrayAdapter<String> implements NetworkResponseHandler {

    /**
     * Sends the typed text off, in the background and with no loader; the answer replaces the
     * suggestions and the field's drop-down follows. Until it comes the drop-down keeps the last.
     */
    private final Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence typed) {
            // A null text sends no request and leaves the suggestions as they are.
            if (typed != null) {
                // Each filter run starts its own request, and any answer that arrives replaces the
                // whole list.
                QupPostLoginNetworkManager manager = new QupPostLoginNetworkManager(PlaceAutoSuggestAdapter.this);
                manager.getBaseAdapter(getContext(), false).create(LocationServiceClass.class).getSearchedResults(new String[]{typed.toString()}, manager);
            }
            // The result is always empty; the real list is filled in onSuccess.
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence typed, FilterResults results) {
            results.count = getCount();
        }
    };

    public PlaceAutoSuggestAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The reply must be a LocationResponseBean.
        LocationResponseBean places = (LocationResponseBean) responseBean;
        // Cities come first, then areas. For example, one city and two areas give three
        // suggestions with the city on top.
        clear();
        if (places.getCITY() != null) {
            for (LocationDetails city : places.getCITY()) {
                add(city.getCityName());
            }
        }
        if (places.getAREA() != null) {
            for (LocationDetails area : places.getAREA()) {
                add(area.getAreaName());
            }
        }
    }

    /**
     * A failed lookup leaves the suggestions as they are.
     */
    @Override
    public void onError(Object errorBean) {
    }
}

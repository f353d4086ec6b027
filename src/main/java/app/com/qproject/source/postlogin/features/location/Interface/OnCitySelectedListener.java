/*
 * CityAdapter calls this with the LocationDetails of whichever city row the user taps.
 */
package app.com.qproject.source.postlogin.features.location.Interface;

import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

public interface OnCitySelectedListener {

    public void onCitySelected(LocationDetails cityName);
}

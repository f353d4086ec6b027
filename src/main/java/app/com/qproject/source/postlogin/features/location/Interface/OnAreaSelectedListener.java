/*
 * AreaAdapter calls this with the LocationDetails of whichever area row the user taps.
 */
package app.com.qproject.source.postlogin.features.location.Interface;

import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

public interface OnAreaSelectedListener {

    public void onAreaSelected(LocationDetails areaBean);
}

/*
 * Holds the Context passed at construction; getLocationUpdate takes no arguments and returns
 * nothing.
 */
package app.com.qproject.source.postlogin.features.location.utils;

import android.content.Context;

public class LocationManager {

    private Context ctx;

    public LocationManager(final Context ctx) {
        this.ctx = ctx;
    }

    public void getLocationUpdate() {
    }


}

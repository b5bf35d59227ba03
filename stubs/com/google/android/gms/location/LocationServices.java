// Stand-in for Google Play services' LocationServices. play-services-location is served, but its
// fused location provider runs in Google Play services, which this host lacks (the request would
// never succeed): the stand-in client answers from the device's own LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}

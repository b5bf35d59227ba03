/*
 * A no-argument function object that redraws the map screen's marker. It clears the map and places
 * one marker at the activity's current latitude and longitude, using its title as the heading and
 * its address as the snippet, then opens the info window. It reads those MapsActivity fields at
 * each call, so running it after they change shows the new place, and clearing first keeps only
 * one marker on the map.
 */
package app.purchase;


import com.google.android.gms.maps.model.LatLng;
import com.drabevik.nsvolleyscoutpro.MapsActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MapRefreshAction extends Lambda implements Function0 {
    public final MapsActivity activity;

    public MapRefreshAction(MapsActivity mapsActivity) {
        super(0);
        this.activity = mapsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        GoogleMap mapController = this.activity.mMap;
        if (mapController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        mapController.clear();
        GoogleMap mapController2 = this.activity.mMap;
        if (mapController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        MarkerOptions markerSpec = new MarkerOptions();
        MapsActivity mapsActivity = this.activity;
        markerSpec.position(new LatLng(mapsActivity.latitude, mapsActivity.longitude));
        MapsActivity mapsActivity2 = this.activity;
        markerSpec.title(mapsActivity2.title);
        markerSpec.snippet(mapsActivity2.address);
        Marker marker = mapController2.addMarker(markerSpec);
        // addMarker can return null, and then no info window is opened.
        if (marker != null) {
            marker.showInfoWindow();
        }
        return Unit.INSTANCE;
    }
}

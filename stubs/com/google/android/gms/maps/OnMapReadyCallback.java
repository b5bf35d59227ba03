// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps needs Google Play services, which
// this host lacks; see SupportMapFragment): told when the map of a SupportMapFragment can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

// Stand-in for Google Maps' Marker (see com.google.android.gms.maps.SupportMapFragment): a marker the
// map holds; showInfoWindow shows its title and snippet over the map.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final Consumer<Marker> infoWindowHost;

    /** Made by GoogleMap.addMarker; infoWindowHost shows this marker's info window on the map. */
    public Marker(MarkerOptions options, Consumer<Marker> infoWindowHost) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.infoWindowHost = infoWindowHost;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        infoWindowHost.accept(this);
    }
}

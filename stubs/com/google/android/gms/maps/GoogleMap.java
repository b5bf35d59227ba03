// Stand-in for Google Maps' GoogleMap (see SupportMapFragment): keeps the map type, the camera
// position, the markers and the listeners. Camera moves take effect at once (no animation); the map
// counts as loaded once its view has been laid out (there are no tiles to fetch); a marker's info
// window shows its title and snippet over the map; a tap on the map view is reported to the click
// listener as the point under it, projected as a flat north-up Web Mercator map around the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    /** Pixels (dp) of the whole world's width at zoom 0. */
    private static final double WORLD_SIZE = 256.0;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapSurfaceView surface;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    private int mapType = 1;
    private OnMapClickListener onMapClickListener;

    GoogleMap(MapSurfaceView surface) {
        this.surface = surface;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, surface::showInfoWindow);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker (and so the info window shown). */
    public void clear() {
        markers.clear();
        surface.showInfoWindow(null);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            surface.post(callback::onMapLoaded);
        }
    }

    /** A tap at (x, y) pixels of the map view: the click listener hears of the point under it. */
    void onTap(float x, float y) {
        if (onMapClickListener == null) {
            return;
        }
        float density = surface.getResources().getDisplayMetrics().density;
        double size = WORLD_SIZE * Math.pow(2.0, cameraPosition.zoom);
        LatLng target = cameraPosition.target;
        double sinLatitude = Math.sin(Math.toRadians(target.latitude));
        double centreX = (target.longitude + 180.0) / 360.0 * size;
        double centreY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * size;
        double pointX = centreX + (x - surface.getWidth() / 2.0) / density;
        double pointY = centreY + (y - surface.getHeight() / 2.0) / density;
        double longitude = pointX / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * pointY / size))));
        onMapClickListener.onMapClick(new LatLng(latitude, longitude));
    }
}

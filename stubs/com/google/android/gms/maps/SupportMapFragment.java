// Stand-in for Google Maps' SupportMapFragment. play-services-maps is served, but its map is drawn by
// Google Play services, which this host lacks, so no map would ever become ready: this stand-in and
// its package (GoogleMap, CameraUpdate(Factory), OnMapReadyCallback, model.LatLng, CameraPosition,
// MarkerOptions, Marker) keep the camera, markers and listeners the app uses and render no map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurfaceView surface = new MapSurfaceView(inflater.getContext());
        map = new GoogleMap(surface);
        surface.map = map;
        for (OnMapReadyCallback callback : waiting) {
            getMapAsync(callback);
        }
        waiting.clear();
        return surface;
    }

    /** Tells the callback, on the main thread, once the map can be used. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
            return;
        }
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}

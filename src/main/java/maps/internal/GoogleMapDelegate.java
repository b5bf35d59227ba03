/*
 * Declares the binder interface that controls a map. Camera moves and animations take
 * IObjectWrapper handles such as those made by CameraUpdateFactoryDelegate, and it also sets
 * listeners, markers, the map type, traffic and overlays.
 */
package maps.internal;

import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
    void moveCamera(@RecentlyNonNull IObjectWrapper cameraUpdate);

    m5.g_2 addMarker(t5.d_2 markerOptions);

    void clear();

    boolean isOverlayVisible(t5.b_2 tileOverlayOptions);

    void setMapType(int i);

    void setOnMapClickListener(OnMapClickListener onMapClickListener);

    void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback);

    void setTrafficEnabled(boolean z);

    void animateCamera(@RecentlyNonNull IObjectWrapper cameraUpdate);
}

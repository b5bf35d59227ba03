// Stand-in for Google Maps' CameraUpdate (see SupportMapFragment): a camera move that GoogleMap's
// moveCamera/animateCamera apply, either to a new target keeping the zoom, tilt and bearing, or to a
// whole camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final CameraPosition position;

    CameraUpdate(LatLng target, CameraPosition position) {
        this.target = target;
        this.position = position;
    }

    /** The camera position after this move, starting from the current one. */
    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
    }
}

/*
 * Declares the binder interface that builds camera updates: each method takes a target point or a
 * full camera position and returns an IObjectWrapper handle for the change.
 */
package maps.internal;

import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @RecentlyNonNull
    IObjectWrapper newLatLng(@RecentlyNonNull LatLng latLng);

    @RecentlyNonNull
    IObjectWrapper newCameraPosition(@RecentlyNonNull CameraPosition cameraPosition);
}

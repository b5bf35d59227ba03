/*
 * Declares the binder interface that mirrors a fragment's lifecycle on a map fragment. Each
 * lifecycle callback is forwarded, onCreateView returns the view as an IObjectWrapper, and
 * getMapAsync registers a callback that receives the map later.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

public interface MapFragmentDelegate extends IInterface {
    @RecentlyNonNull
    IObjectWrapper onCreateView(@RecentlyNonNull IObjectWrapper layoutInflater, @RecentlyNonNull IObjectWrapper container, @RecentlyNonNull Bundle savedInstanceState);

    void onCreate(@RecentlyNonNull Bundle savedInstanceState);

    void onDestroy();

    void onDestroyView();

    /**
     * GoogleMapOptions is the only parameter here that is not marked RecentlyNonNull.
     */
    void onInflate(@RecentlyNonNull IObjectWrapper context, GoogleMapOptions mapOptions, @RecentlyNonNull Bundle bundle);

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(@RecentlyNonNull Bundle bundle);

    void onStop();

    void onStart();

    void getMapAsync(OnMapReadyCallback onMapReadyCallback);
}

/*
 * Forwards each fragment lifecycle call to a map fragment behind an IBinder. Calls with no result
 * fill a parcel from B1 and hand it to E1. onCreateView and onSaveInstanceState use y1 instead and
 * read the reply before recycling it. The inflater, container, context and callback are written as
 * binders with m5.a_2.b, while bundles and options are written with m5.a_2.a.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

public final class MapFragmentDelegateProxy extends g5.a_2 implements MapFragmentDelegate {

    public MapFragmentDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 5);
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, Bundle bundle) {
        Parcel data = B1();
        m5.a_2.b(data, iObjectWrapper);
        m5.a_2.b(data, iObjectWrapper2);
        // The parcel holds the inflater, then the container, then the bundle, so the reader sees
        // each value in that slot.
        m5.a_2.a(data, bundle);
        Parcel reply = y1(4, data);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel data = B1();
        m5.a_2.a(data, bundle);
        E1(3, data);
    }

    @Override
    public final void onDestroy() {
        E1(16, B1());
    }

    @Override
    public final void onDestroyView() {
        E1(15, B1());
    }

    @Override
    public final void onInflate(IObjectWrapper context, GoogleMapOptions mapOptions, Bundle savedInstanceState) {
        Parcel data = B1();
        m5.a_2.b(data, context);
        m5.a_2.a(data, mapOptions);
        m5.a_2.a(data, savedInstanceState);
        E1(2, data);
    }

    @Override
    public final void onLowMemory() {
        E1(9, B1());
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) {
        Parcel data = B1();
        m5.a_2.b(data, onMapReadyCallback);
        E1(12, data);
    }

    @Override
    public final void onPause() {
        E1(7, B1());
    }

    @Override
    public final void onResume() {
        E1(6, B1());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Parcel data = B1();
        m5.a_2.a(data, bundle);
        Parcel reply = y1(10, data);
        // The reply carries an int flag before the saved state. Non-zero means a bundle follows,
        // and it is read into the caller's bundle in place; zero leaves the bundle unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onStop() {
        E1(8, B1());
    }

    @Override
    public final void onStart() {
        E1(5, B1());
    }
}

/*
 * Drives a map that sits behind an IBinder. Each method fills a parcel from B1. Calls with no
 * result hand it to E1, while addMarker and isOverlayVisible pass it to y1, read their answer from
 * the reply and then recycle it. Listener and camera-update arguments are written with m5.a_2.b,
 * and option objects are written with m5.a_2.a.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class GoogleMapDelegateProxy extends g5.a_2 implements GoogleMapDelegate {
    public GoogleMapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 5);
    }

    @Override
    public final void moveCamera(IObjectWrapper iObjectWrapper) {
        Parcel data = B1();
        m5.a_2.b(data, iObjectWrapper);
        E1(5, data);
    }

    @Override
    public final m5.g_2 addMarker(t5.d_2 markerOptions) {
        Parcel data = B1();
        m5.a_2.a(data, markerOptions);
        Parcel reply = y1(11, data);
        IBinder binder = reply.readStrongBinder();
        int ignored = m5.f_2.a;
        m5.g_2 marker;
        // A null binder in the reply gives a null marker rather than a wrapper.
        if (binder == null) {
            marker = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            // If the binder's local interface is already an m5.g_2, that object is returned as is;
            // otherwise the binder is wrapped in a new m5.e_2.
            marker = local instanceof m5.g_2 ? (m5.g_2) local : new m5.e_2(binder);
        }
        reply.recycle();
        return marker;
    }

    @Override
    public final void clear() {
        E1(14, B1());
    }

    @Override
    public final boolean isOverlayVisible(t5.b_2 tileOverlayOptions) {
        Parcel data = B1();
        m5.a_2.a(data, tileOverlayOptions);
        Parcel reply = y1(91, data);
        // Any non-zero int reads as true: 1 gives true and 0 gives false.
        boolean flag = reply.readInt() != 0;
        reply.recycle();
        return flag;
    }

    @Override
    public final void setMapType(int i) {
        Parcel data = B1();
        // The map type value is written as given, with no range check here.
        data.writeInt(i);
        E1(16, data);
    }

    @Override
    public final void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        Parcel data = B1();
        m5.a_2.b(data, onMapClickListener);
        E1(28, data);
    }

    @Override
    public final void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback) {
        Parcel data = B1();
        m5.a_2.b(data, onMapLoadedCallback);
        E1(42, data);
    }

    @Override
    public final void setTrafficEnabled(boolean z) {
        Parcel data = B1();
        int i = m5.a_2.a;
        // The boolean is sent as an int: true writes 1 and false writes 0.
        data.writeInt(z ? 1 : 0);
        E1(22, data);
    }

    @Override
    public final void animateCamera(IObjectWrapper iObjectWrapper) {
        Parcel data = B1();
        m5.a_2.b(data, iObjectWrapper);
        E1(4, data);
    }
}

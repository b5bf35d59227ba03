/*
 * Receives the map-ready notification over a binder. For code 1 it reads the map delegate's binder
 * and uses the local GoogleMapDelegate when one exists, or wraps the binder in
 * GoogleMapDelegateProxy otherwise. It then passes a new GoogleMap built on that delegate to a.r.
 * A null binder gives a GoogleMap over a null delegate, and any other code returns false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.GoogleMap;

public abstract class OnMapReadyCallbackStub extends l5.j_2 implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean c(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            GoogleMapDelegate delegate;
            if (binder == null) {
                delegate = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                delegate = local instanceof GoogleMapDelegate ? (GoogleMapDelegate) local : new GoogleMapDelegateProxy(binder);
            }
            ((r5.h_2) this).a.r(new GoogleMap(delegate));
            reply.writeNoException();
            return true;
        }
        return false;
    }
}

/*
 * Implements CameraUpdateFactoryDelegate over an IBinder. Each method writes its one argument into
 * a parcel from B1 with m5.a_2.a and passes it to y1 with a fixed number. It then reads a strong
 * binder from the returned reply and wraps it as an IObjectWrapper.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactoryDelegateProxy extends g5.a_2 implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 5);
    }

    @Override
    public final IObjectWrapper newLatLng(LatLng latLngIn) {
        Parcel data = B1();
        m5.a_2.a(data, latLngIn);
        Parcel reply = y1(8, data);
        // A null binder in the reply gives a null wrapper, because Stub.asInterface returns null
        // for null input.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read, because a recycled parcel
        // must not be read again.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) {
        Parcel data = B1();
        m5.a_2.a(data, cameraPosition);
        Parcel reply = y1(7, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}

/*
 * Declares the entry binder interface: it hands out the camera update factory and new map fragment
 * delegates, reports a renderer type, and takes an initialize call.
 */
package maps.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapsInitializerDelegate extends IInterface {
    CameraUpdateFactoryDelegate getCameraUpdateFactory();

    m5.d_2 getRendererType();

    MapFragmentDelegate newMapFragmentDelegate(IObjectWrapper fabricFragment);

    void initialize(IObjectWrapper context, int flag);
}

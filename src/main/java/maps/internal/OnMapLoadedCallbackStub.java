/*
 * Handles the map-loaded notification from a binder by centring the activity's map on stored
 * coordinates. For code 1 it takes the coordinates and the MapsActivity from a ScreenObserver pair
 * and builds a camera position from them. It moves the map there through its delegate and
 * schedules a MapRefreshAction 400 ms later. Any other code returns false without writing a reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.purchase.MapRefreshAction;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.drabevik.nsvolleyscoutpro.MapsActivity;

import kotlin.jvm.internal.Intrinsics;
import observer.ScreenObserver;
import utils.CoroutineUtils;

public abstract class OnMapLoadedCallbackStub extends l5.j_2 implements OnMapLoadedCallback {

    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean c(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            // The activity's map loaded handler runs here: it moves the camera to the stored coordinates
            ScreenObserver observer = (ScreenObserver) ((r5.k_2) this).a;
            LatLng myCoordinates = (LatLng) observer.first;
            MapsActivity activity = (MapsActivity) observer.second;
            String[] values = MapsActivity.VALUES;
            Intrinsics.i(myCoordinates, "$myCoordinates");
            Intrinsics.i(activity, "this$0");
            Preconditions.checkNotNull(myCoordinates, "location must not be null.");
            // Zoom 16, tilt 30 and bearing 0 open the map close in, tilted, and facing north.
            CameraPosition position = new CameraPosition(myCoordinates, 16.0F, 30.0F, 0.0F);
            GoogleMap map = activity.mMap;
            // If mMap is null, the call ends in a throw instead of moving the camera.
            if (map == null) {
                Intrinsics.r("mMap");
                throw null;
            }
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            try {
                // never runs; lets the RemoteException handler below compile
                if (false) {
                    throw (RemoteException) null;
                }
                Preconditions.checkNotNull(update, "CameraUpdate must not be null.");
                // The update's handle goes straight to the delegate's moveCamera, so the camera
                // jumps at once rather than animating.
                map.a.moveCamera(update.a);
            } catch (RemoteException e) {
                // A RemoteException from the delegate is rethrown unchecked as a
                // RuntimeRemoteException.
                throw new RuntimeRemoteException(e);
            }
            // The refresh is queued 400 ms later, only after the camera move has been issued.
            CoroutineUtils.postDelayed(new MapRefreshAction(activity), 400L);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}

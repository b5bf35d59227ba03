/*
 * Receives map clicks over a binder and shows the address of the tapped point. For code 1 it reads
 * a LatLng from the parcel and looks it up with Geocoder on a new thread. It then posts the result
 * to the main looper, where MapsActivity shows the first address line and locality, or a toast
 * when nothing is found. Any other code returns false.
 */
package maps.internal;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import app.purchase.MapLocationHandler;
import com.google.android.gms.maps.model.LatLng;
import com.drabevik.nsvolleyscoutpro.MapsActivity;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

public abstract class OnMapClickListenerStub extends l5.j_2 implements OnMapClickListener {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean c(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
            int ignored = m5.a_2.a;
            // An int flag comes before the point: zero means no LatLng was sent and the value is
            // null; otherwise LatLng.CREATOR reads the fields that follow.
            LatLng latLng = (LatLng) (data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data));
            // The activity's map click handler runs here: it looks up the address of the clicked point
            MapsActivity activity = ((MapLocationHandler) ((r5.l_2) this).a).activity;
            String[] values = MapsActivity.VALUES;
            Intrinsics.i(activity, "this$0");
            Geocoder geocoder = new Geocoder(App.getContext());
            // The lookup runs on its own thread, so the reply is written and true is returned at
            // once; the address appears later.
            new Thread(() -> {
            try {
                // This blocks on a network lookup on a background thread; only the first match is
                // requested.
                List fromLocation = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                Intrinsics.h(fromLocation, "geocoder.getFromLocation\u2026ude, latLng.longitude, 1)");
                // Results go back to the main looper so that the message and the toast are shown
                // on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                // An empty result shows a long toast.
                if (!fromLocation.isEmpty()) {
                    String string = activity.getString(R.string.mapTitle);
                    Intrinsics.h(string, "getString(R.string.mapTitle)");
                    activity.showMessage(string,
                            ((Address) fromLocation.get(0)).getAddressLine(0) + ", "
                            + ((Address) fromLocation.get(0)).getLocality());
                } else {
                    Toast.makeText(App.getContext(), R.string.no_address_found, Toast.LENGTH_LONG).show();
                }
                });
            } catch (IOException e) {
                // A failed lookup only prints the stack trace, so the user sees neither a message
                // nor a toast.
                e.printStackTrace();
            }
            }).start();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}

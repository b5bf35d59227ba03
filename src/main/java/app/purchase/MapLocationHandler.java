/*
 * Handles the device location result for the map screen and then frames the map. onSuccess fills
 * any unset coordinate from the location and jumps the camera there. When the activity has no
 * address it reverse-geocodes the point to tell the user where they are; otherwise it derives the
 * marker title and address from the activity's team or match. It ends by animating to a fixed zoom
 * and tilt and, once the map has loaded, hands the point to the activity's onMapLoaded. All state
 * lives in the shared MapsActivity fields latitude, longitude, address, title and mMap.
 */
package app.purchase;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.drabevik.nsvolleyscoutpro.MapsActivity;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.internal.Preconditions;
import kotlin.text.StringsKt;

public final class MapLocationHandler implements OnSuccessListener, GoogleMap.OnMapClickListener {
    public final MapsActivity activity;

    public MapLocationHandler(MapsActivity mapsActivity, int i) {
        this.activity = mapsActivity;
    }

    @Override // OnSuccessListener
    public void onSuccess(Object obj) {
        MapsActivity mapsActivity = this.activity;
        Location location = (Location) obj;
        String[] strArr = MapsActivity.PERMISSIONS;
        Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
        // A null location ends the call with a connection-problem toast; the map and the
        // coordinates stay unchanged.
        if (location == null) {
            Toast.makeText(mapsActivity, mapsActivity.getString(R.string.connectionProblem), Toast.LENGTH_LONG).show();
            return;
        }
        GoogleMap mapController = mapsActivity.mMap;
        // mMap must be set before this runs; if it is still null the uninitialized-property
        // exception is thrown, and the throw null after it is never reached.
        if (mapController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        // Map type 1 is the library's normal road map.
        mapController.setMapType(1);
        // Each coordinate is replaced on its own and only when it is exactly 0.0, so values
        // already chosen win over the device position; e.g. a stored latitude of 45.5 with
        // longitude 0.0 gives a point at 45.5 and the device's longitude.
        if (mapsActivity.latitude == 0.0d) {
            mapsActivity.latitude = location.getLatitude();
        }
        if (mapsActivity.longitude == 0.0d) {
            mapsActivity.longitude = location.getLongitude();
        }
        LatLng latLng = new LatLng(mapsActivity.latitude, mapsActivity.longitude);
        GoogleMap mapController2 = mapsActivity.mMap;
        if (mapController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        Preconditions.checkNotNull(latLng, "latLng must not be null");
        CameraUpdate cameraTarget;
        // moveCamera recenters at once without changing the zoom; zoom and tilt come from the
        // animation further down.
        cameraTarget = CameraUpdateFactory.newLatLng(latLng);
        Objects.requireNonNull(cameraTarget, "null reference");
        mapController2.moveCamera(cameraTarget);
        // An empty address means nothing is known about the place, so the point is
        // reverse-geocoded; the address found is only shown in a dialog and is not stored in
        // address.
        if (Intrinsics.areEqual(mapsActivity.address, "")) {
            Geocoder geocoder = new Geocoder(App.getContext());
            try {
                // The geocoder is queried once for the point; an empty result is reported like a
                // connection problem.
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addresses == null || addresses.isEmpty()) {
                    Toast.makeText(mapsActivity, mapsActivity.getString(R.string.connectionProblem), Toast.LENGTH_LONG).show();
                } else {
                    String str = addresses.get(0).getAddressLine(0) + ", " + addresses.get(0).getLocality();
                    String string = mapsActivity.getResources().getString(R.string.youAreHere);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.youAreHere)");
                    mapsActivity.showInfoDialog(string, str);
                }
            } catch (IOException unused) {
                Toast.makeText(mapsActivity, mapsActivity.getString(R.string.connectionProblem), Toast.LENGTH_LONG).show();
            }
        } else {
            // With an address already present, title and address are rebuilt from the activity's
            // own data, and a team, when set, takes precedence over the match.
            Team team = mapsActivity.team;
            String str2;
            // Without a team the match must be set, or checkNotNull throws. The title becomes
            // "<team1> vs <team2>" and the address is getPalestra() with every "@*" removed, e.g.
            // "Hall A@*" becomes "Hall A".
            if (team == null) {
                Match match = mapsActivity.match;
                Intrinsics.checkNotNull(match);
                String nomeSquadra = match.getTeam1().getNomeSquadra();
                Match match2 = mapsActivity.match;
                Intrinsics.checkNotNull(match2);
                mapsActivity.title = nomeSquadra + " vs " + match2.getTeam2().getNomeSquadra();
                Match match3 = mapsActivity.match;
                Intrinsics.checkNotNull(match3);
                str2 = StringsKt.replace(match3.getPalestra(), "@*", "", false);
            } else {
                Intrinsics.checkNotNull(team);
                mapsActivity.title = team.getNomeSquadra();
                Team team2 = mapsActivity.team;
                Intrinsics.checkNotNull(team2);
                str2 = team2.getSedeSquadra();
            }
            mapsActivity.address = str2;
        }
        // Holds the same values as latLng, since nothing after the first fill changes the
        // coordinates.
        LatLng latLng2 = new LatLng(mapsActivity.latitude, mapsActivity.longitude);
        Preconditions.checkNotNull(latLng2, "location must not be null.");
        // Target, zoom 12, tilt 30 degrees and bearing 0, in the library's constructor order.
        CameraPosition cameraPosition = new CameraPosition(latLng2, 12.0f, 30.0f, 0.0f);
        GoogleMap mapController3 = mapsActivity.mMap;
        if (mapController3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        CameraUpdate cameraMove = CameraUpdateFactory.newCameraPosition(cameraPosition);
        Preconditions.checkNotNull(cameraMove, "CameraUpdate must not be null.");
        mapController3.animateCamera(cameraMove);
        GoogleMap mapController4 = mapsActivity.mMap;
        if (mapController4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        // onMapLoaded receives the final point only once the map reports it has finished loading,
        // not at once.
        mapController4.setOnMapLoadedCallback(() -> mapsActivity.onMapLoaded(latLng2));
    }

    /** A tap on the map: the activity looks up the address of the tapped point. */
    @Override // GoogleMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        activity.onMapClick(latLng);
    }
}

/*
 * Routes one click to one of two screens, chosen by which constructor was used: the map screen or
 * the scouting fragment. On the map screen a tap asks for an address when none is set, or shows
 * the current one in an info dialog. In the scouting fragment a tap toggles live cloud status. If
 * the cloud button is tagged "on" it is switched off; otherwise the active match's record is read
 * once from the Firebase realtime database and the result goes to a LiveStatusCallback for that
 * fragment.
 */
package app.purchase;

import android.view.View;

import com.drabevik.nsvolleyscoutpro.MapsActivity;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Match;

import app.binding.FragmentBindingHolder;
import app.scout.LiveStatusCallback;
import app.scout.ScoutFragment2;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import app.firebase.FirebaseMatchController;
import app.firebase.MatchLiveListener;
import app.firebase.MainController;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    /**
     * 0 for the map screen and 1 for the scouting fragment; onClick casts target by this value and
     * sends any nonzero value to the fragment branch.
     */
    public final int type;

    public ClickHandler(MapsActivity mapsActivity) {
        this.type = 0;
        this.target = mapsActivity;
    }

    public ClickHandler(ScoutFragment2 scoutFragment2) {
        this.type = 1;
        this.target = scoutFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MapsActivity mapsActivity = (MapsActivity) this.target;
                String[] strArr = MapsActivity.PERMISSIONS;
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // An empty address means none has been chosen yet, so the user is prompted instead
                // of being shown a blank dialog.
                if (Intrinsics.areEqual(mapsActivity.address, "")) {
                    mapsActivity.requestAddress();
                    return;
                }
                String string = mapsActivity.getString(R.string.mapTitle);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mapTitle)");
                mapsActivity.showInfoDialog(string, mapsActivity.address);
                return;
            default:
                ScoutFragment2 scoutFragment2 = (ScoutFragment2) this.target;
                int i = ScoutFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(scoutFragment2, "this$0");
                FragmentBindingHolder fragmentBindingHolder = scoutFragment2.binding;
                Intrinsics.checkNotNull(fragmentBindingHolder);
                // The button's tag carries the on/off state; any tag other than the string "on",
                // null included, counts as off.
                if (Intrinsics.areEqual(fragmentBindingHolder.cloudButton.getTag(), "on")) {
                    scoutFragment2.deactivateCloud();
                    return;
                }
                FirebaseMatchController firebaseMatchController = FirebaseMatchController.INSTANCE;
                Match currentMatch = MainController.activeMatch;
                LiveStatusCallback liveStatusCallback = new LiveStatusCallback(scoutFragment2);
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
                // With no active match nothing is read and the tap has no effect. The path read is
                // matchList/<owner>/<idMatch>, and addListenerForSingleValueEvent delivers one
                // snapshot and then detaches.
                if (currentMatch != null) {
                    MatchLiveListener matchLiveListener = new MatchLiveListener(liveStatusCallback, currentMatch);
                    reference.child("matchList").child(currentMatch.getOwner()).child(currentMatch.getIdMatch()).addListenerForSingleValueEvent(matchLiveListener);
                }
                return;
        }
    }
}

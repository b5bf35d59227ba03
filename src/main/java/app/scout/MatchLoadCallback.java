/*
 * Runs once a match has loaded in the archive screen: it chooses a point to make current, then
 * deducts one token when the stored count is between 1 and 10. The deduction writes the new count
 * to Firebase with a TokenUpdateListener that holds a TokenSaveCallback. Without a deduction, the
 * loader is stopped and the fragment is set to state 2 right here.
 */
package app.scout;

import android.content.SharedPreferences;

import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import app.firebase.MainController;
import app.firebase.TokenUpdateListener;
import callbacks.FragmentHost;
import callbacks.IntegerCallback;
import callbacks.LoaderCommand;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import prefs.PrefsHelper2;
import g4.TokenStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MatchLoadCallback implements IntegerCallback {

    public MatchLoadCallback(ArchiveFragment fragment) {
        this.host = fragment;
    }
    public final ArchiveFragment host;

    @Override
    public void onResult(Integer result) {
        // A null result ends here with nothing selected and the loader left running.
        if (result != null) {
            ArchiveFragment host = this.host;
            result.intValue();
            MainController controller = MainController.INSTANCE;
            Point point = controller.getLastPoint();
            // The last point is used only when both its id and its player id are non-empty.
            if (Intrinsics.areEqual(point.getIdPoint(), "") || Intrinsics.areEqual(point.getPlayer().getIdGiocatore(), "")) {
                if (controller.getPointCount() == 0) {
                    // With no points yet, a getPalestra() value containing "@*" gets the default
                    // point, and any other match gets a new point for the first player of team 1.
                    // Otherwise the first point of the match list is used.
                    if (StringsKt.contains(MainController.activeMatch.getPalestra(), "@*", false)) {
                        point = Point.Companion.createDefault();
                    } else {
                        MatchPlayers player = (MatchPlayers) MainController.activeMatch.getPlayers1().get(0);
                        point = controller.createPoint(player);
                    }
                } else {
                    point = (Point) controller.getMatchPointFromList().get(0);
                }
            }
            controller.selectPoint(point, true);
            SharedPreferences tokenPrefs = App.context().getSharedPreferences("myPrefs", 0);
            boolean inRange = false;
            long tokens = tokenPrefs.getLong("tokens", 0);
            long tokenCost = 1;
            // Only counts from 1 to 10 are charged, so 0 or more than 10 skip the charge. Example:
            // 4 tokens writes 3, and 11 tokens writes nothing.
            if (1 <= tokens && tokens <= 10) {
                inRange = true;
            }
            if (inRange) {
                SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", 0);
                long remainingTokens = prefs.getLong("tokens", 0) - tokenCost;
                TokenSaveCallback saveCallback = new TokenSaveCallback(host);
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
                DatabaseReference users = databaseReference.child("users");
                String userMail = PrefsHelper2.getString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "usermail", "");
                // A missing mail becomes an empty string before the token reference is built.
                if (userMail == null) {
                    userMail = "";
                }
                // This branch leaves stopping the loader and the state change to the listener and
                // callback passed to setValue, and returns before the code below.
                TokenStore.getTokenRef(userMail, users, "userToken")
                        .setValue(remainingTokens, new TokenUpdateListener(saveCallback, remainingTokens, databaseReference));
                return;
            }
            FragmentHost fragmentHost = host.fragmentHost;
            if (fragmentHost != null) {
                fragmentHost.sendCommand(LoaderCommand.STOP_LOADER);
            }
            ArchiveFragment.setState(host, 2);
        }
    }
}

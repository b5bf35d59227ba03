/*
 * Makes the picked match the active match in MainController and replaces the shared pointsById and
 * playerStats maps with empty ones. It then starts a single read of points/<match id> from the
 * Firebase Realtime Database. MatchPointListener gets the new list and the match, and
 * PlayerPointsResultHandler carries the same fragment and player on to the next step.
 */
package app.scout;

import app.firebase.MainController;
import app.firebase.MatchPointListener;
import callbacks.MatchCallback;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Player;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Loads the points of the match picked from a player's match list.
 */
public final class PlayerMatchSelectHandler implements MatchCallback {
    public final PlayersFragment fragment;
    public final Player player;

    public PlayerMatchSelectHandler(PlayersFragment f, Player p) {
        this.fragment = f;
        this.player = p;
    }

    @Override
    public void onMatch(Match m) {
        // A null match is ignored and leaves MainController untouched.
        if (m != null) {
            MainController.INSTANCE.setMatch(m);
            PlayerPointsResultHandler callback = new PlayerPointsResultHandler(fragment, player);
            ArrayList<Point> list = new ArrayList<>();
            // The maps are replaced before the read starts, so values from an earlier loaded match
            // are not combined with this one.
            MainController.pointsById = new HashMap<>();
            new HashMap<>();
            MainController.playerStats = new HashMap<>();
            DatabaseReference database = FirebaseDatabase.getInstance().getReference();
            MatchPointListener listener = new MatchPointListener(callback, list, m);
            // addListenerForSingleValueEvent delivers the current data once and then detaches, so
            // later changes under this path do not call the listener again.
            database.child("points").child(m.getIdMatch()).addListenerForSingleValueEvent(listener);
        }
    }
}

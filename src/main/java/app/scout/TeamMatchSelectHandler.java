/*
 * Team counterpart of PlayerMatchSelectHandler. It sets the picked match as active in
 * MainController and resets the shared pointsById and playerStats maps. It then reads
 * points/<match id> from the Firebase Realtime Database once, through a MatchPointListener. The
 * result goes to TeamPointsResultHandler, which keeps the same fragment and team.
 */
package app.scout;

import app.firebase.MainController;
import app.firebase.MatchPointListener;
import callbacks.MatchCallback;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Loads the points of the match picked from a team's match list.
 */
public final class TeamMatchSelectHandler implements MatchCallback {
    public final TeamsFragment fragment;
    public final Team team;

    public TeamMatchSelectHandler(TeamsFragment f, Team t) {
        this.fragment = f;
        this.team = t;
    }

    @Override
    public void onMatch(Match m) {
        // A null match is ignored, and no read is started.
        if (m != null) {
            MainController.INSTANCE.setMatch(m);
            TeamPointsResultHandler callback = new TeamPointsResultHandler(fragment, team);
            ArrayList<Point> list = new ArrayList<>();
            // Replacing the maps before the read keeps an earlier match's values from mixing into
            // this one.
            MainController.pointsById = new HashMap<>();
            new HashMap<>();
            MainController.playerStats = new HashMap<>();
            DatabaseReference database = FirebaseDatabase.getInstance().getReference();
            MatchPointListener listener = new MatchPointListener(callback, list, m);
            // Being a single-value listener, it fires once with the current points and does not
            // follow later changes.
            database.child("points").child(m.getIdMatch()).addListenerForSingleValueEvent(listener);
        }
    }
}

/*
 * Team counterpart of PlayerPointsResultHandler. When a team's match points have loaded, it checks
 * MainController's point count and shows the emptyMatch toast when it is zero. Otherwise it
 * initializes MainController's defaults and opens the stats screen with an empty player id and
 * this team's id.
 */
package app.scout;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import callbacks.PointsCallback;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

import java.util.ArrayList;

/**
 * Opens the scout screen for a team once the match points are loaded.
 */
public final class TeamPointsResultHandler implements PointsCallback {
    public final TeamsFragment fragment;
    public final Team team;

    public TeamPointsResultHandler(TeamsFragment f, Team t) {
        this.fragment = f;
        this.team = t;
    }

    @Override
    public void onPointsLoaded(ArrayList<Point> list) {
        MainController mc = MainController.INSTANCE;
        if (mc.getPointCount() == 0) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.emptyMatch),Toast.LENGTH_LONG).show();
        } else {
            mc.initDefaults();
            Context context = fragment.getContext();
            // The stats screen starts only while the fragment still has a context, but
            // initDefaults has already run either way.
            if (context != null) {
                Intent intent = MatchFormatter.createStatsIntent(context,"", team.getIdSquadra(), 0);
                fragment.startActivity(intent);
            }
        }
    }
}

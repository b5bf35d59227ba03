/*
 * Runs when a player's match points have loaded. It reads the point count from MainController
 * rather than from the list it is given. When there are no points it shows the emptyMatch toast.
 * Otherwise it initializes MainController's defaults and opens the stats screen for this player's
 * id and team.
 */
package app.scout;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import callbacks.PointsCallback;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Player;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

/**
 * Opens the scout screen for a player once the match points are loaded.
 */
public final class PlayerPointsResultHandler implements PointsCallback {
    public final PlayersFragment fragment;
    public final Player player;

    public PlayerPointsResultHandler(PlayersFragment f, Player p) {
        this.fragment = f;
        this.player = p;
    }

    @Override
    public void onPointsLoaded(ArrayList<Point> list) {
        MainController mc = MainController.INSTANCE;
        if (mc.getPointCount() == 0) {
            // Fragment.getContext returns null once the fragment is detached, which can happen
            // before an asynchronous load finishes, so both branches check it before use.
            Context emptyContext = fragment.getContext();
            if (emptyContext != null) {
                Toast.makeText(emptyContext, emptyContext.getString(R.string.emptyMatch),Toast.LENGTH_LONG).show();
            }
        } else {
            // initDefaults runs even when the context turns out to be null and no screen opens.
            mc.initDefaults();
            Context context = fragment.getContext();
            if (context != null) {
                Intent intent = MatchFormatter.createStatsIntent(context,player.getIdGiocatore(), player.getSquadraGiocatore(), 0);
                fragment.startActivity(intent);
            }
        }
    }
}

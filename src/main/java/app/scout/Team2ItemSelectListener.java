package app.scout;

import com.drabevik.nsvolleyscoutpro.myApp.App;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import callbacks.ItemSelectListener;

/**
 * When a stat of a player row is picked, opens the stats screen for that player of team 2.
 */
public final class Team2ItemSelectListener implements ItemSelectListener {

    public final GeneralStatsFragment handler;

    public Team2ItemSelectListener(GeneralStatsFragment handler) {
        this.handler = handler;
    }

    @Override public void onItemSelected(String idItem, int position) {
        // Defaults are reset before the stats screen opens, so that filters left from an earlier
        // visit do not carry into it.
        MainController.INSTANCE.initDefaults();
        handler.startActivity(MatchFormatter.createStatsIntent(App.context(), idItem, MainController.activeMatch.getTeam2().getIdSquadra(), position));
    }
}

package app.scout;

import com.drabevik.nsvolleyscoutpro.myApp.App;

import app.firebase.MainController;
import app.firebase.MatchFormatter;
import callbacks.ItemSelectListener;

/**
 * When an item is picked, rebuilds the stats headers for team 1 of the active match.
 */
public final class Team1ItemSelectListener implements ItemSelectListener {
    public final GeneralStatsFragment handler;

    public Team1ItemSelectListener(GeneralStatsFragment statsFragment) {
        this.handler = statsFragment;
    }

    @Override
    public void onItemSelected(String idItem, int position) {
        // Defaults are reset before formatting so that values left from an earlier selection do
        // not carry into the headers.
        MainController.INSTANCE.initDefaults();
        handler.updateHeaders(MatchFormatter.format(App.context(), idItem,
                MainController.activeMatch.getTeam1().getIdSquadra(), position));
    }
}

/*
 * A one-argument callback for a player picker on the stats screen. The chosen item is cast to
 * MatchPlayers, and its id and team 1 of the active match become the screen's player and team. The
 * dialog then closes and the stats reload.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerSelectedAction extends Lambda<Unit> implements Function1<Object, Unit> {

    public PlayerSelectedAction(StatsFragment fragment, AlertDialog alertDialog) {
        super(1);
        this.screen = fragment;
        this.dialog = alertDialog;
    }
    public final StatsFragment screen;
    public final AlertDialog dialog;

    @Override
    public Unit invoke(Object selected) {
        MatchPlayers matchPlayers = (MatchPlayers) selected;
        screen.playerId = matchPlayers.getIdGiocatore();
        // The team is set to team 1 whichever player is picked.
        screen.setTeamId(MainController.activeMatch.getTeam1().getIdSquadra());
        dialog.dismiss();
        screen.updateInfo();
        return Unit.INSTANCE;
    }
}

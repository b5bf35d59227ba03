/*
 * Handles the first-team choice in a dialog. It clears the fragment's playerId, sets the
 * fragment's team to the active match's first team, closes the dialog and calls updateInfo.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectTeam1Action2 extends Lambda implements Function0 {
    public final StatsFragment screen;
    public final AlertDialog dialog;

    public SelectTeam1Action2(StatsFragment dataTrajectoriesScreen, AlertDialog alertDialog) {
        super(0);
        this.screen = dataTrajectoriesScreen;
        this.dialog = alertDialog;
    }

    @Override
    public Object invoke() {
        // playerId is cleared before the team changes, so updateInfo at the end sees the new team
        // with no player selected.
        this.screen.playerId = "";
        StatsFragment dataTrajectoriesScreen = this.screen;
        dataTrajectoriesScreen.setTeamId(MainController.activeMatch.getTeam1().getIdSquadra());
        this.dialog.dismiss();
        // Runs last, after both fields are set and the dialog is closed.
        this.screen.updateInfo();
        return Unit.INSTANCE;
    }
}

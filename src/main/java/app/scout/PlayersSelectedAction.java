/*
 * Handles a player picked in a dialog. It stores the player's id on the StatsFragment, sets the
 * team id to the active match's team 2, closes the dialog and refreshes the screen.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayersSelectedAction extends Lambda<Unit> implements Function1<Object, Unit> {
   public final StatsFragment screen;
   public final AlertDialog dialog;

   public PlayersSelectedAction(StatsFragment screen, AlertDialog dialog) {
      super(1);
      this.screen = screen;
      this.dialog = dialog;
   }

   @Override
   public Unit invoke(Object selected) {
      // The argument must be a MatchPlayers; any other type throws ClassCastException here, before
      // any state changes.
      MatchPlayers player = (MatchPlayers) selected;
      this.screen.playerId = player.getIdGiocatore();
      // The team id is set to team 2 whichever player was chosen.
      this.screen.setTeamId(MainController.activeMatch.getTeam2().getIdSquadra());
      this.dialog.dismiss();
      // updateInfo runs after both ids are set and the dialog is closed, so it sees the new
      // selection.
      this.screen.updateInfo();
      return Unit.INSTANCE;
   }
}

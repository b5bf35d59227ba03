package app.scout;

import androidx.appcompat.app.AlertDialog;
import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

/**
 * Confirms the team choice: hides the keyboard, closes the dialog, then clears the team.
 */
public final class ConfirmTeamAction extends zc.g_2 implements yc.a_2 {
   public final TeamsFragment fragment;
   public final AlertDialog dialog;
   public final Team team;

   public ConfirmTeamAction(TeamsFragment fragment, AlertDialog dialog, Team team) {
      super(0);
      this.fragment = fragment;
      this.dialog = dialog;
      this.team = team;
   }

   @Override
   public final Object a() {
      TeamsFragment.hideKeyboard(this.fragment, null, 1);
      this.dialog.dismiss();
      // The dialog is closed before clearing, so it is not left open while the team changes.
      MainController.INSTANCE.clearTeam(this.team, true);
      return qc.i_2.a;
   }
}

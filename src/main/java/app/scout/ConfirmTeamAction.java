/*
 * A no-argument callback that closes a team confirmation dialog and then clears the captured team
 * through the shared controller, passing true as the second argument.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;
import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmTeamAction extends Lambda implements Function0 {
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
   public final Object invoke() {
      TeamsFragment.hideKeyboard(this.fragment, null, 1);
      this.dialog.dismiss();
      // clearTeam runs only after the dismissal, so the dialog is already gone whatever the
      // controller does next.
      MainController.INSTANCE.clearTeam(this.team, true);
      return Unit.INSTANCE;
   }
}

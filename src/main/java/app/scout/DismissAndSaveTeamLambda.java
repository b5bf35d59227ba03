/*
 * Refreshes the teams fragment list, closes the dialog, and then calls MainController.clearTeam on
 * the held team with false as its second argument.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.Team;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAndSaveTeamLambda extends Lambda implements Function0 {
    public final AlertDialog dialog;
    public final TeamsFragment screen;
    public final Team team;

    @Override
    public Object invoke() {
        TeamsFragment.refreshList(this.screen, null, 1);
        this.dialog.dismiss();
        // clearTeam runs after dismiss, so the dialog is already closed even if clearing the team
        // throws.
        MainController.INSTANCE.clearTeam(this.team, false);
        return Unit.INSTANCE;
    }

    public DismissAndSaveTeamLambda(TeamsFragment listAdapterScreen, AlertDialog dialog, Team team) {
        super(0);
        this.screen = listAdapterScreen;
        this.dialog = dialog;
        this.team = team;
    }
}

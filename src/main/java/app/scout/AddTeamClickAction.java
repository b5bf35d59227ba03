/*
 * Handles the add-team action. It closes the keyboard, then compares the number of stored team ids
 * with a team limit kept in preferences. Below the limit it opens the team editor for a new team;
 * otherwise it shows an upgrade dialog labelled with the teams string.
 */
package app.scout;

import android.content.Context;
import android.content.SharedPreferences;

import app.dialogs.UpgradeDialog;
import app.firebase.MatchFormatter;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddTeamClickAction extends Lambda implements Function0 {
    public final TeamsFragment screen;

    public AddTeamClickAction(TeamsFragment teamsFragment) {
        super(0);
        this.screen = teamsFragment;
    }

    @Override
    public Object invoke() {
        TeamsFragment.hideKeyboard(this.screen, null, 1);
        int size = app.firebase.MainController.INSTANCE.getTeamIds().size();
        SharedPreferences sharedPreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context().getSharedPreferences(PREFS_NAME, 0)");
        // The limit is read from the "maxTeams" preference and falls back to 30 when it was never
        // written. With that default, 29 stored teams opens the editor and 30 shows the upgrade
        // dialog.
        if (size < sharedPreferences.getInt("maxTeams", 30)) {
            this.screen.startActivity(MatchFormatter.editTeamIntent(App.context(), ""));
        } else {
            String string = this.screen.getString(R.string.teams);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.teams)");
            UpgradeDialog.newInstance(string).show(this.screen.getParentFragmentManager(), "upgradeDialog");
        }
        return Unit.INSTANCE;
    }
}

/*
 * Opens the roster screen for the team being edited and waits for its result under request code 4.
 * It passes the current team's id and whatever is typed in the binding's team-name field.
 */
package app.scout;

import android.content.Context;

import app.binding.EditTeamBinding;
import app.firebase.MatchFormatter;

import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myScreens.EditTeam;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditTeamRosterLauncher extends Lambda implements Function0 {
    public final EditTeam team;

    public EditTeamRosterLauncher(EditTeam editTeam) {
        super(0);
        this.team = editTeam;
    }

    @Override
    public Object invoke() {
        EditTeam editTeam = this.team;
        Context context = App.context();
        String idSquadra = this.team.currentTeam.getIdSquadra();
        EditTeamBinding binding = this.team.b;
        // The binding is assigned late. Reading it before it exists throws the
        // uninitialized-property exception naming "b" rather than a plain null pointer error.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        editTeam.startActivityForResult(MatchFormatter.rosterIntent(context, idSquadra, String.valueOf(binding.teamName.getText()), true), 4);
        return Unit.INSTANCE;
    }
}

package app.scout;

import android.content.Context;

import app.binding.EditTeamBinding;
import app.firebase.MatchFormatter;

import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myScreens.EditTeam;

/**
 * Opens the roster screen for the team being edited, passing the team id and the name currently
 * typed, not the saved one.
 */
public final class EditTeamRosterLauncher extends zc.g_2 implements yc.a_2 {
    public final EditTeam team;

    public EditTeamRosterLauncher(EditTeam editTeam) {
        super(0);
        this.team = editTeam;
    }

    @Override
    public Object a() {
        EditTeam editTeam = this.team;
        Context context = App.context();
        String idSquadra = this.team.currentTeam.getIdSquadra();
        EditTeamBinding binding = this.team.b;
        if (binding == null) {
            d3.k_2.r("b");
            throw null;
        }
        // Request code 4 is how the edit screen recognises the roster result when it comes back.
        editTeam.startActivityForResult(MatchFormatter.rosterIntent(context, idSquadra, String.valueOf(binding.teamNameEdit.getText()), true), 4);
        return qc.i_2.a;
    }
}

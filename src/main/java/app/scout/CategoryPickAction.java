/*
 * No-argument callback that opens the championship selection dialog on the edit-team screen's
 * fragment manager under the tag "categoria", then returns Unit.
 */
package app.scout;

import app.dialogs.ChampionshipSelectDialog;

import com.drabevik.nsvolleyscoutpro.myScreens.EditTeam;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoryPickAction extends Lambda implements Function0 {
    public final EditTeam team;

    public CategoryPickAction(EditTeam editTeam) {
        super(0);
        this.team = editTeam;
    }

    @Override
    public Object invoke() {
        new ChampionshipSelectDialog().show(this.team.getSupportFragmentManager(), "categoria");
        return Unit.INSTANCE;
    }
}

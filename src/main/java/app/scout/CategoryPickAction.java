package app.scout;

import app.dialogs.ChampionshipSelectDialog;

import com.drabevik.nsvolleyscoutpro.myScreens.EditTeam;

/**
 * Shows the championship picker for the team being edited, tagged "categoria".
 */
public final class CategoryPickAction extends zc.g_2 implements yc.a_2 {
    public final EditTeam team;

    public CategoryPickAction(EditTeam editTeam) {
        super(0);
        this.team = editTeam;
    }

    @Override
    public Object a() {
        new ChampionshipSelectDialog().y0(this.team.D(), "categoria");
        return qc.i_2.a;
    }
}

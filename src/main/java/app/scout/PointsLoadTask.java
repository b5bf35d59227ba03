package app.scout;

import app.firebase.MainController;

import java.util.ArrayList;

public final class PointsLoadTask extends zc.g_2 implements yc.a_2 {
    public final TeamsFragment screen;

    public PointsLoadTask(TeamsFragment teamsFragment) {
        super(0);
        this.screen = teamsFragment;
    }

    @Override
    public Object a() {
        // Reloads the teams. The search bar hides and the selection dialog opens only when at
        // least one category exists.
        TeamsFragment.reloadTeams$default(this.screen, null, 1);
        if (!((ArrayList) MainController.INSTANCE.getCategories()).isEmpty()) {
            this.screen.hideSearchBar();
            TeamsFragment.showSelectionDialog(this.screen, 0);
        }
        return qc.i_2.a;
    }
}

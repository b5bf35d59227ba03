/*
 * Sets ScoutFragment's teamSlot to 1, then shows a TeamSelectDialog2 with argument team=1 on the
 * parent fragment manager under tag "Team 1".
 */
package app.scout;

import android.os.Bundle;

import app.dialogs.TeamSelectDialog2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SelectTeam1Action extends Lambda implements Function0 {
    public final ScoutFragment screen;

    @Override
    public Object invoke() {
        this.screen.teamSlot = 1;
        TeamSelectDialog2 dialog = new TeamSelectDialog2();
        Bundle bundle = new Bundle();
        bundle.putInt("team", 1);
        dialog.setArguments(bundle);
        dialog.show(this.screen.getParentFragmentManager(), "Team 1");
        return Unit.INSTANCE;
    }

    public SelectTeam1Action(ScoutFragment screen) {
        super(0);
        this.screen = screen;
    }
}

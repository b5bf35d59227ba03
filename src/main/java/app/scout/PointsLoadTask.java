/*
 * Reloads the teams screen with its default argument, and when the controller has any categories
 * it hides the search bar and opens the selection dialog with 0.
 */
package app.scout;

import app.firebase.MainController;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PointsLoadTask extends Lambda implements Function0 {
    public final TeamsFragment screen;

    public PointsLoadTask(TeamsFragment teamsFragment) {
        super(0);
        this.screen = teamsFragment;
    }

    @Override
    public Object invoke() {
        // The mask 1 marks the first parameter as defaulted, so the null passed for it is ignored.
        TeamsFragment.reloadTeams$default(this.screen, null, 1);
        if (!((ArrayList) MainController.INSTANCE.getCategories()).isEmpty()) {
            this.screen.hideSearchBar();
            TeamsFragment.showSelectionDialog(this.screen, 0);
        }
        return Unit.INSTANCE;
    }
}

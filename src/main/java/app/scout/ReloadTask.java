/*
 * Resets the archive screen and then refreshes its list. The refresh runs only when the controller
 * holds at least one team by match; otherwise only the reset happens.
 */
package app.scout;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadTask extends Lambda
        implements Function0 {
    public final ArchiveFragment screen;

    public ReloadTask(ArchiveFragment archiveFragment) {
        super(0);
        this.screen = archiveFragment;
    }

    @Override
    public Object invoke() {
        ArchiveFragment.resetView(this.screen, null, 1);
        if (MainController.INSTANCE.getTeamsByMatch().size() > 0) {
            ArchiveFragment.refreshList(this.screen, true);
        }
        return Unit.INSTANCE;
    }
}

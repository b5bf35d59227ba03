/*
 * One-argument callback that receives a picked player and opens the assign screen's edit dialog
 * for it. It passes side 1 when built with home true and 2 otherwise.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerSelectedCallback extends Lambda implements Function1 {
    public final AssignPlayerScreen screen;
    public final boolean home;

    public PlayerSelectedCallback(AssignPlayerScreen scoutTeamsFragment, boolean home) {
        super(1);
        this.screen = scoutTeamsFragment;
        this.home = home;
    }

    @Override
    public Object invoke(Object obj) {
        MatchPlayers player = (MatchPlayers) obj;
        // A null player fails here with the parameter name "pl" before any dialog opens.
        Intrinsics.checkNotNullParameter(player, "pl");
        this.screen.showEditPlayerDialog(player, this.home ? 1 : 2);
        return Unit.INSTANCE;
    }
}

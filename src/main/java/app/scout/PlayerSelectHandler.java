/*
 * One-argument callback for taps on a Screen2Teams roster. A tap on the player whose id equals
 * MainController.filterText opens the edit dialog for team 1 or 2. Any other tap selects that
 * player in MainController, sets them on the active point and redraws both team adapters.
 */
package app.scout;

import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerSelectHandler extends Lambda implements Function1 {
    public final Screen2Teams fragment;
    public final boolean home;

    public PlayerSelectHandler(Screen2Teams f, boolean home) {
        super(1);
        this.fragment = f;
        this.home = home;
    }

    @Override public Object invoke(Object o) {
        MatchPlayers pl = (MatchPlayers) o;
        // Objects.equals lets a null id or a null filterText be compared without throwing.
        if (Objects.equals(pl.getIdGiocatore(), MainController.filterText)) {
            fragment.showPlayerEditDialog(pl, home ? 1 : 2);
        } else {
            MainController.INSTANCE.selectPlayer(pl.getIdGiocatore());
            MainController.activePoint.setPlayer(pl);
            // Both adapters are refreshed because a selection change can affect rows in either
            // team's list; the null checks skip an adapter that is not set.
            if (fragment.adapterTeam1 != null) fragment.adapterTeam1.notifyDataSetChanged();
            if (fragment.adapterTeam2 != null) fragment.adapterTeam2.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

}

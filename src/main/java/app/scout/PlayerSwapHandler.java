/*
 * Same tap logic as PlayerSelectHandler, but for AssignPlayerScreen. A tap on the player whose id
 * matches MainController.filterText opens the edit dialog for team 1 or 2. Any other tap selects
 * the player in MainController and refreshes both player adapters. Unlike the Screen2Teams
 * version, it does not change the active point.
 */
package app.scout;

import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerSwapHandler extends Lambda implements Function1 {
    public final AssignPlayerScreen fragment;
    public final boolean home;

    public PlayerSwapHandler(AssignPlayerScreen f, boolean home) {
        super(1);
        this.fragment = f;
        this.home = home;
    }

    @Override public Object invoke(Object o) {
        MatchPlayers pl = (MatchPlayers) o;
        if (Objects.equals(pl.getIdGiocatore(), MainController.filterText)) {
            fragment.showEditPlayerDialog(pl, home ? 1 : 2);
        } else {
            MainController.INSTANCE.selectPlayer(pl.getIdGiocatore());
            if (fragment.playersAdapter1 != null) fragment.playersAdapter1.notifyDataSetChanged();
            if (fragment.playersAdapter2 != null) fragment.playersAdapter2.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

}

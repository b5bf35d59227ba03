package app.scout;

import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

import java.util.Objects;

public final class PlayerSelectHandler extends zc.g_2 implements yc.l_2 {
    public final Screen2Teams fragment;
    public final boolean home;

    public PlayerSelectHandler(Screen2Teams f, boolean home) {
        super(1);
        this.fragment = f;
        this.home = home;
    }

    /**
     * A second tap on the already selected player (its id equals filterText) opens the edit
     * dialog. A tap on any other player selects it.
     */
    @Override public Object c(Object o) {
        MatchPlayers pl = (MatchPlayers) o;
        if (Objects.equals(pl.getIdGiocatore(), MainController.filterText)) {
            // home maps to team slot 1 and away to slot 2.
            fragment.showPlayerEditDialog(pl, home ? 1 : 2);
        } else {
            MainController.INSTANCE.selectPlayer(pl.getIdGiocatore());
            MainController.activePoint.setPlayer(pl);
            // Both adapters are refreshed, because the selection mark may move between the two
            // team lists.
            if (fragment.adapterTeam1 != null) fragment.adapterTeam1.notifyDataSetChanged();
            if (fragment.adapterTeam2 != null) fragment.adapterTeam2.notifyDataSetChanged();
        }
        return qc.i_2.a;
    }

}

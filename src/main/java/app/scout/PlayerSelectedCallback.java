package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

/**
 * Opens the edit dialog for a tapped player: side 1 for the home team, 2 for the away team.
 */
public final class PlayerSelectedCallback extends zc.g_2 implements yc.l_2 {
    public final ScoutTeamsFragment screen;
    public final boolean home;

    public PlayerSelectedCallback(ScoutTeamsFragment scoutTeamsFragment, boolean home) {
        super(1);
        this.screen = scoutTeamsFragment;
        this.home = home;
    }

    @Override
    public Object c(Object obj) {
        MatchPlayers player = (MatchPlayers) obj;
        d3.k_2.i(player, "pl");
        this.screen.showEditPlayerDialog(player, this.home ? 1 : 2);
        return qc.i_2.a;
    }
}

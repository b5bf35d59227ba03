package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;

/**
 * Any tap on a bench player opens the edit dialog for it, with home in slot 1 and away in slot 2.
 */
public final class BenchPlayerSelectHandler extends zc.g_2 implements yc.l_2 {
    public final Screen2Teams fragment;
    public final boolean home;

    public BenchPlayerSelectHandler(Screen2Teams f, boolean home) {
        super(1);
        this.fragment = f;
        this.home = home;
    }

    @Override public Object c(Object o) {
        MatchPlayers pl = (MatchPlayers) o;
        fragment.showPlayerEditDialog(pl, home ? 1 : 2);
        return qc.i_2.a;
    }

}

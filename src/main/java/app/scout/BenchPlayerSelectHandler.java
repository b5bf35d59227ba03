/*
 * One-argument callback that takes a tapped bench MatchPlayers entry and opens the Screen2Teams
 * player edit dialog for it, passing team number 1 when home is true and 2 otherwise.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BenchPlayerSelectHandler extends Lambda implements Function1 {
    public final Screen2Teams fragment;
    public final boolean home;

    public BenchPlayerSelectHandler(Screen2Teams f, boolean home) {
        super(1);
        this.fragment = f;
        this.home = home;
    }

    @Override public Object invoke(Object o) {
        MatchPlayers pl = (MatchPlayers) o;
        fragment.showPlayerEditDialog(pl, home ? 1 : 2);
        return Unit.INSTANCE;
    }

}

/*
 * Function0 that reapplies the StatsFragment's set box values by passing its current topValues to
 * applySetBoxValues; topValues is read when invoked, not when this object is built.
 */
package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction3 extends Lambda implements Function0 {
    public final StatsFragment screen;

    @Override
    public Object invoke() {
        StatsFragment.applySetBoxValues(this.screen, this.screen.topValues);
        return Unit.INSTANCE;
    }

    public RefreshAction3(StatsFragment dataTrajectoriesScreen) {
        super(0);
        this.screen = dataTrajectoriesScreen;
    }
}

/*
 * No-argument callback that asks the given PointsFragment to show its item dialog through the
 * static PointsFragment.showItemDialog helper, then returns Unit.
 */
package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction2 extends Lambda implements Function0 {
    public final PointsFragment lineup;

    public RefreshAction2(PointsFragment f) {
        super(0);
        this.lineup = f;
    }

    @Override public Object invoke() {
        PointsFragment.showItemDialog(lineup);
        return Unit.INSTANCE;
    }

}

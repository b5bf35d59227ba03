/*
 * Applies StatsFragment's midValues to its rotation boxes through applyRotationBoxValues, packaged
 * as a Kotlin no-argument function for deferred posting.
 */
package app.scout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowStatsLayoutAction extends Lambda implements Function0 {
    public final StatsFragment screen;

    @Override
    public Object invoke() {
        StatsFragment screen = this.screen;
        StatsFragment.applyRotationBoxValues(screen, screen.midValues);
        return Unit.INSTANCE;
    }

    public ShowStatsLayoutAction(StatsFragment screen) {
        super(0);
        this.screen = screen;
    }
}

/*
 * Wraps StatsVideoFragment.startLoading for its owner as a Kotlin no-argument function, so it fits
 * wherever a Function0 is expected.
 */
package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {

    public final StatsVideoFragment owner;

    public RefreshAction(StatsVideoFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        StatsVideoFragment.startLoading(this.owner);
        return Unit.INSTANCE;
    }
}

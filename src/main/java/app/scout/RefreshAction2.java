package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This shows the lineup's item dialog when invoked.
 */
public final class RefreshAction2 extends Lambda implements Function0 {
    public final ScoutFragment4 lineup;

    public RefreshAction2(ScoutFragment4 f) {
        super(0);
        this.lineup = f;
    }

    @Override public Object a() {
        ScoutFragment4.showItemDialog(lineup);
        return Unit.INSTANCE;
    }

}

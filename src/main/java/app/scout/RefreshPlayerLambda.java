/*
 * Highlights the player at the stored index on ScoutFragment2, but only while the fragment's
 * binding is non-null.
 */
package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshPlayerLambda extends Lambda implements Function0 {
    public final int index;
    public final ScoutFragment2 screen;

    @Override
    public Object invoke() {
        // With a null binding the highlight is skipped, so an invocation that arrives late does
        // nothing instead of throwing.
        if (this.screen.binding != null) {
            ScoutFragment2.highlightSelected(this.screen, this.index);
        }
        return Unit.INSTANCE;
    }

    public RefreshPlayerLambda(ScoutFragment2 storicoFragment, int i) {
        super(0);
        this.screen = storicoFragment;
        this.index = i;
    }
}

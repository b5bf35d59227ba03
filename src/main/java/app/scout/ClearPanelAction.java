/*
 * No-argument callback that passes the scouting screen and selection index 0 to its static
 * highlightSelected helper, then returns Unit.
 */
package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearPanelAction extends Lambda implements Function0 {
    public final ScoutFragment2 screen;

    public ClearPanelAction(ScoutFragment2 scoutFragment2) {
        super(0);
        this.screen = scoutFragment2;
    }

    @Override
    public Object invoke() {
        ScoutFragment2.highlightSelected(this.screen, 0);
        return Unit.INSTANCE;
    }
}

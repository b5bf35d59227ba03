/*
 * No-argument callback that highlights the set number in ScoutFragment2. It reads that number from
 * MainController.activeMatch's active point at call time, not from a point field the fragment
 * holds.
 */
package app.scout;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateSetNumAction extends Lambda implements Function0 {
    public final ScoutFragment2 fragment;

    public UpdateSetNumAction(ScoutFragment2 f) {
        super(0);
        this.fragment = f;
    }

    @Override public Object invoke() {
        ScoutFragment2.highlightSelected(fragment, MainController.activeMatch.getActivePoint().getSetNum());
        return Unit.INSTANCE;
    }
}

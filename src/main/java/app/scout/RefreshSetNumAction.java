/*
 * No-argument callback that highlights the set number in ScoutFragment2. It reads that number from
 * the fragment's own activePoint field, whereas UpdateSetNumAction reads it from MainController's
 * active match.
 */
package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshSetNumAction extends Lambda implements Function0 {
    public final ScoutFragment2 fragment;

    public RefreshSetNumAction(ScoutFragment2 f) {
        super(0);
        this.fragment = f;
    }

    @Override public Object invoke() {
        ScoutFragment2.highlightSelected(fragment, fragment.activePoint.getSetNum());
        return Unit.INSTANCE;
    }
    }

/*
 * One-argument action that makes a captured view INVISIBLE, hiding it while it keeps its layout
 * space; the argument is ignored.
 */
package app.ui.animation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InvisibleViewAction extends Lambda implements Function1 {
    public final View view;

    public InvisibleViewAction(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object p1) {
        this.view.setVisibility(View.INVISIBLE);
        return Unit.INSTANCE;
    }
}

/*
 * Typed one-argument action that sets a captured view to GONE so it no longer takes layout space;
 * it returns Unit and ignores its argument.
 */
package app.ui.animation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HideViewGoneAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final View view;

    public HideViewGoneAction(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(Object p1) {
        this.view.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}

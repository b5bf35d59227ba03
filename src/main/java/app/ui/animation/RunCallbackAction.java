/*
 * Adapts a no-argument callback to a one-argument function: invoking it runs the callback, ignores
 * the argument and returns Unit.
 */
package app.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RunCallbackAction extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public RunCallbackAction(Function0<Unit> function0) {
        super(1);
        this.callback = function0;
    }

    @Override
    public Object invoke(Object p1) {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that only runs the onDone callback and completes with Unit.
 * PreparePlayerListsCoroutine launches it on the main dispatcher after both team lists are built.
 */
package app.scout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2Teams$preparePlayerLists$2$3", f = "Screen2Teams.kt", l = {}, m = "invokeSuspend")
public final class NotifyDoneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The callback to run. It is passed unchanged to every copy made by create or invoke.
    public final Function0<Unit> onDone;

    public NotifyDoneCoroutine(Function0<Unit> onDone, Continuation<? super NotifyDoneCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.onDone = onDone;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotifyDoneCoroutine(this.onDone, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once on a fresh copy. With no suspension point, the callback has
        // already run when this returns.
        return new NotifyDoneCoroutine(this.onDone, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}

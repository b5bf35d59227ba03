/*
 * Runs MainController.updateRotations as a Kotlin coroutine body. create and invoke each build a
 * fresh instance for the given continuation, and invoke then runs its invokeSuspend at once.
 */
package app.scout;

import app.firebase.MainController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Run after every set change: the setter-first order of both line-ups (MainController
 * .updateRotations) follows the new active point's rotations.
 */
public final class RefreshAfterSetJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public RefreshAfterSetJob(Continuation<?> completion) {
        // The arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RefreshAfterSetJob((Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new RefreshAfterSetJob(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so rotations are updated only on a successful resume.
        ResultKt.throwOnFailure(result);
        MainController.INSTANCE.updateRotations();
        // No suspension point, so the body always completes in one call.
        return Unit.INSTANCE;
    }
}

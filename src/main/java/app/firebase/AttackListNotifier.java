/*
 * Runs the callback handed over by AttackListCoroutine as a coroutine body. invoke and create each
 * build a fresh instance bound to the given continuation. invokeSuspend calls the callback exactly
 * once and completes with Unit.
 */
package app.firebase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myControllers.MainController$getAttackList$2$1", f = "MainController.kt", l = {}, m = "invokeSuspend")
public final class AttackListNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> callback;


    @Override
    public Object invoke(Object scope, Object continuation) {
        return (new AttackListNotifier(callback, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public AttackListNotifier(Function0<Unit> callback, Continuation<? super AttackListNotifier> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new AttackListNotifier(this.callback, (Continuation) completion));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before the callback, so the callback runs only after a
        // successful start.
        ResultKt.throwOnFailure(result);
        Function0<Unit> action = this.callback;
        action.invoke();
        return Unit.INSTANCE;
    }
}

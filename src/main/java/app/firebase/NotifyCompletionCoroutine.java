/*
 * Coroutine body that runs a stored completion once and returns Unit. MatchPointProcessor launches
 * it on the main dispatcher, so the completion runs there after the match is saved.
 */
package app.firebase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myControllers.MyArtificialIntelligence$processMatchPointList$2$2", f = "MyArtificialIntelligence.kt", l = {}, m = "invokeSuspend")
public final class NotifyCompletionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0<Unit> completion;

    public NotifyCompletionCoroutine(final Function0<Unit> completion, final Continuation<? super NotifyCompletionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.completion = completion;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        // Builds a new instance holding the same completion, so each launch gets its own coroutine
        // object.
        return (Continuation<Unit>) (Continuation) new NotifyCompletionCoroutine(completion, (Continuation) continuation);
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        return ((NotifyCompletionCoroutine) (Continuation) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the coroutine was resumed with a failure result, before the completion is
        // run.
        ResultKt.throwOnFailure(o);
        this.completion.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * A one-step suspending job over a Screen2Teams. invoke builds a fresh copy bound to the caller's
 * continuation and starts invokeSuspend. invokeSuspend runs TeamsChangeTask.run, passing the job
 * itself as the continuation. label records whether that call has been made.
 */
package app.scout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Run after a tap on a set that already has points, once its last point is active: the benches are rebuilt for that point's line-ups and the teams tab redrawn (TeamsChangeTask).
 */
public final class ShowExistingSetJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Screen2Teams screen;
    /**
     * Set to 1 before the task starts, so a resume after suspension goes to case 1 and does not
     * run the task again.
     */
    public int label;

    public ShowExistingSetJob(Screen2Teams screen, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.screen = screen;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowExistingSetJob(this.screen, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each run gets its own instance, so label starts at 0.
        return new ShowExistingSetJob(this.screen, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // The suspension marker is returned upward. The job later resumes with label 1; a
                // task that completes at once falls through to Unit.
                if (new TeamsChangeTask(this.screen).run(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached only for a label other than 0 or 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that invokes the given callback once and completes with Unit.
 * PreparePlayerListsCoroutine2 launches it on the Main dispatcher, so the callback runs on the
 * main thread after the player lists are built.
 */
package app.scout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(
   c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2bTeams$preparePlayerLists$2$3",
   f = "Screen2bTeams.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PreparePlayerListsCallback extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0<Unit> callback;

   public PreparePlayerListsCallback(Function0<Unit> callback, Continuation<? super PreparePlayerListsCallback> completion) {
      super(2, (Continuation) completion);
      this.callback = callback;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // create and invoke each make a fresh instance holding the same callback. invoke runs the
      // body immediately with Unit as input.
      return (Continuation<Unit>) (Continuation) new PreparePlayerListsCallback(this.callback, (Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return new PreparePlayerListsCallback(this.callback, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure the coroutine was resumed with is rethrown here, and the callback is then not
      // called.
      ResultKt.throwOnFailure(result);
      this.callback.invoke();
      return Unit.INSTANCE;
   }
}

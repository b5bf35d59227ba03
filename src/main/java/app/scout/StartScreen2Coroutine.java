/*
 * Coroutine body that moves on from ScoutFragment to the next screen. It cancels the fragment's
 * countdown, starts Screen2b when openSecondScreen is true or Screen2 otherwise, and then sets a
 * fade transition on the host activity. It has no suspension points, so everything runs in one
 * pass when invoked.
 */
package app.scout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabevik.nsvolleyscoutpro.Screen2;
import com.drabevik.nsvolleyscoutpro.Screen2b;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen1Scout$startScreen2$2", f = "Screen1Scout.kt", l = {}, m = "invokeSuspend")
public final class StartScreen2Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public StartScreen2Coroutine(ScoutFragment screen, boolean openSecondScreen, Continuation<? super StartScreen2Coroutine> continuation) {
    super(2, (Continuation) continuation);
    this.screen = screen;
    this.openSecondScreen = openSecondScreen;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    // The countdown is cancelled first, even when no screen can be started afterwards.
    this.screen.cancelCountdown();
    if (this.openSecondScreen) {
      Context context = this.screen.getContext();
      // Without a context no screen is started, but the transition step below still runs.
      if (context != null) {
        ScoutFragment scoutFragment = this.screen;
        Intent intent = new Intent(context, Screen2b.class);
        scoutFragment.startActivity(intent);
      }
    } else {
      Context context2 = this.screen.getContext();
      if (context2 != null) {
        ScoutFragment scoutFragment2 = this.screen;
        Intent intent2 = new Intent(context2, Screen2.class);
        scoutFragment2.startActivity(intent2);
      }
    }
    // With no activity the body returns null instead of Unit, and no transition is set.
    Activity activity = this.screen.getActivity();
    if (activity == null) {
      return null;
    }
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    return Unit.INSTANCE;
  }

  public final ScoutFragment screen;
  public final boolean openSecondScreen;

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Fresh instance with the same fragment and flag; obj is unused.
    return new StartScreen2Coroutine(this.screen, openSecondScreen, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    // Runs the fresh instance's body at once, with Unit as the resumed value.
    return ((StartScreen2Coroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}

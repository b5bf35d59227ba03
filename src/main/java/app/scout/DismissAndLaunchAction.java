/*
 * Dialog action that dismisses the dialog and then starts ShowScoutTypeCoroutine for the
 * ScoutFragment in a new scope on the Default dispatcher.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class DismissAndLaunchAction extends Lambda implements Function0 {
  public final AlertDialog $dialog;
  public final ScoutFragment this$0;

  public DismissAndLaunchAction(AlertDialog alertDialog, ScoutFragment fragment) {
    super(0);
    this.$dialog = alertDialog;
    this.this$0 = fragment;
  }

  @Override
  public final Object invoke() {
    this.$dialog.dismiss();
    // The scope is created on the spot and the returned Job is discarded, so no caller holds a
    // handle to cancel it. The coroutine is built with a null completion, and launch supplies its
    // continuation.
    BuildersKt.launch(
        CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
        EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT,
        new ShowScoutTypeCoroutine(this.this$0, null));
    return Unit.INSTANCE;
  }
}

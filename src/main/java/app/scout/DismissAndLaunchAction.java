package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

/**
 * Zero-argument callback that dismisses the dialog, then launches ShowScoutTypeCoroutine for the
 * fragment.
 */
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
    // Dismissal happens first, so the dialog is closed before the coroutine is started.
    this.$dialog.dismiss();
    vb.b_2.l(
        vc.c_2.a(Dispatchers.getDefault()),
        null,
        0,
        new ShowScoutTypeCoroutine(this.this$0, null),
        3,
        null);
    return Unit.INSTANCE;
  }
}

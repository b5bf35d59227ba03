/*
 * Function0 action that only dismisses the captured AlertDialog and returns Unit.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissDialogAction extends Lambda implements Function0 {
  public final AlertDialog $dialog;

  public DismissDialogAction(AlertDialog alertDialog) {
    super(0);
    this.$dialog = alertDialog;
  }

  @Override
  public final Object invoke() {
    this.$dialog.dismiss();
    return Unit.INSTANCE;
  }
}

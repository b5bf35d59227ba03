/*
 * Dismisses the given AlertDialog when invoked and returns Unit, so it fits wherever a Kotlin
 * no-argument function is expected.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction7 extends Lambda<Object> implements Function0<Object> {
   public final AlertDialog dialog;

   public DismissDialogAction7(AlertDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public Object invoke() {
      this.dialog.dismiss();
      return Unit.INSTANCE;
   }
}

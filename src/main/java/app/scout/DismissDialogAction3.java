/*
 * A no-argument callback that only dismisses the dialog it was built with; UserLookupCallback
 * binds it to the Cancel text of its user-not-found dialog.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction3 extends Lambda implements Function0 {
   public final AlertDialog dialog;

   public DismissDialogAction3(AlertDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      this.dialog.dismiss();
      return Unit.INSTANCE;
   }
}

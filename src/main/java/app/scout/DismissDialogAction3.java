package app.scout;

import androidx.appcompat.app.AlertDialog;

/**
 * Action that only closes the dialog it was given.
 */
public final class DismissDialogAction3 extends zc.g_2 implements yc.a_2 {
   public final AlertDialog dialog;

   public DismissDialogAction3(AlertDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public final Object a() {
      this.dialog.dismiss();
      return qc.i_2.a;
   }
}

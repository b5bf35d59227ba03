/*
 * Dismisses the dialog, then starts ArtificialIntelligence.initDefences with a
 * StateChangeListener. That listener moves the ArchiveFragment to state 3 when a non-null result
 * comes back.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import app.firebase.ArtificialIntelligence;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissWithListenerAction extends Lambda<Object> implements Function0<Object> {
   public final AlertDialog dialog;
   public final ArchiveFragment screen;

   public DismissWithListenerAction(AlertDialog dialog, ArchiveFragment screen) {
      super(0);
      this.dialog = dialog;
      this.screen = screen;
   }

   @Override
   public Object invoke() {
      this.dialog.dismiss();
      ArtificialIntelligence.instance.initDefences(new StateChangeListener(this.screen));
      return Unit.INSTANCE;
   }
}

/*
 * When invoked, asks the ScoutFragment's host to start its loader, dismisses the dialog, and
 * launches ScoutTypeTask for the same fragment on the Default dispatcher.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import callbacks.FragmentHost;
import callbacks.LoaderCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class DismissLoaderAction2 extends Lambda<Object> implements Function0<Object> {
   public final ScoutFragment screen;
   public final AlertDialog dialog;

   public DismissLoaderAction2(ScoutFragment screen, AlertDialog dialog) {
      super(0);
      this.screen = screen;
      this.dialog = dialog;
   }

   @Override
   public Object invoke() {
      FragmentHost host = this.screen.host;
      if (host != null) {
         // This is skipped when the fragment has no host; the dismissal and launch still run.
         host.sendCommand(LoaderCommand.START_LOADER);
      }

      // The order is loader command, then dismissal, then launch. launch returns at once, so
      // invoke does not wait for ScoutTypeTask to finish.
      this.dialog.dismiss();
      // Continues the work in a new coroutine
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScoutTypeTask(this.screen, null));
      return Unit.INSTANCE;
   }
}

/*
 * Completion step after a match's points load: it stops the host's loader if a host is attached,
 * dismisses the selection dialog and sends status 3 through ArchiveFragment.dispatchStatus.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import callbacks.FragmentHost;
import callbacks.LoaderCommand;
import callbacks.PointsCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionCallback implements PointsCallback {
  public final ArchiveFragment this$0;
  public final AlertDialog $dialog;

  public SelectionCallback(ArchiveFragment fragment, AlertDialog alertDialog) {
    this.this$0 = fragment;
    this.$dialog = alertDialog;
  }

  @Override
  public void onPointsLoaded(ArrayList<Point> points) {
    // A null list throws here, before any UI change.
    Intrinsics.checkNotNullParameter(points, "pointList");
    FragmentHost host = this$0.host;
    if (host != null) {
      host.sendCommand(LoaderCommand.STOP_LOADER);
    }
    $dialog.dismiss();
    ArchiveFragment.dispatchStatus(this$0, 3);
  }
}

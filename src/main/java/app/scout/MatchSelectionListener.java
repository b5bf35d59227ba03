/*
 * Handles a pick from a list of shared matches. The chosen index selects the match, which becomes
 * MainController's match; the loader starts, the per-match maps are replaced and the match's
 * points are read once from the database. SelectionCallback later stops the loader, dismisses the
 * dialog and reports status 3 to ArchiveFragment.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;
import callbacks.FragmentHost;
import callbacks.IntegerCallback;
import callbacks.LoaderCommand;
import app.firebase.MainController;
import app.firebase.MatchPointListener;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class MatchSelectionListener implements IntegerCallback {
  public final ArchiveFragment this$0;
  public final ArrayList<Match> $sharedMatches;
  public final AlertDialog $dialog;

  public MatchSelectionListener(ArchiveFragment fragment, ArrayList<Match> arrayList, AlertDialog alertDialog) {
    this.this$0 = fragment;
    this.$sharedMatches = arrayList;
    this.$dialog = alertDialog;
  }

  @Override
  public void onResult(Integer number) {
    // A null result is ignored: no loader is started and no match is selected.
    if (number != null) {
      ArchiveFragment fragment = this.this$0;
      ArrayList<Match> matchArray = this.$sharedMatches;
      AlertDialog dialog = this.$dialog;
      int position = number.intValue();
      FragmentHost host = fragment.host;
      if (host != null) {
        host.sendCommand(LoaderCommand.START_LOADER);
      }
      // position must be a valid index into sharedMatches; otherwise get throws before any state
      // is reset.
      Match m = (Match) matchArray.get(position);
      Intrinsics.checkNotNullExpressionValue(m, "sharedMatches[position]");
      MainController.INSTANCE.setMatch(m);
      SelectionCallback callback = new SelectionCallback(fragment, dialog);
      Intrinsics.checkNotNullParameter(m, "match");
      Intrinsics.checkNotNullParameter(callback, "myCallback");
      ArrayList<Point> allPoints = new ArrayList<>();
      // pointsById and playerStats are replaced with new empty maps before the read starts.
      MainController.pointsById = new HashMap<>();
      new HashMap<>();
      MainController.playerStats = new HashMap<>();
      DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
      MatchPointListener listener = new MatchPointListener(callback, allPoints, m);
      // Reads points/<idMatch> once. MatchPointListener receives the callback, the empty allPoints
      // list and the match.
      reference.child("points").child(m.getIdMatch()).addListenerForSingleValueEvent(listener);
    }
  }
}

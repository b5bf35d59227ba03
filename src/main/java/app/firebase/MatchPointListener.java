/*
 * A value listener over a match's points that rebuilds the list and upgrades old positions. Each
 * child is read as a Point, registered with MainController.putPoint and appended to points. A
 * position below 10000 with a nonzero set number gets the set number times 10000 added, is cached
 * in MainController.pointsById and is written back to points/<idMatch>/<idPoint>. The callback
 * gets the list once the countdown of children reaches zero, or at once when the snapshot has no
 * children.
 */
package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Listener che carica i Points di un match.
 * Carica i points nell'array points della classe,
 * quando completa il caricamento passa l'array completo al listener esterno callback.
 */
public final class MatchPointListener implements ValueEventListener {

    public final callbacks.PointsCallback callback;
    public final ArrayList<Point> points;
    public final Match match;

    @Override
    public void onCancelled(DatabaseError error) {
        ErrorLogger.logError(
                ErrorMessageBuilder.newErrorBuilder(error, "error", "getMatchPointList error: message = ").append(error.getMessage()).append(", details = ")
                        .append(error.getDetails()).append(", code = "), error.getCode(),
                "FirebasePointController.getMatchPointList");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnap) {
        long len =  dataSnap.getChildrenCount();

        if (len == 0L) {
            callback.onPointsLoaded(points);
        }

        for (DataSnapshot child : dataSnap.getChildren()) {
            // Counting down before the null check makes children that deserialize to null still
            // count, so the callback fires after the last child either way.
            len = len - 1L;

            Point point = child.getValue( Point.class);

            if (point != null) {
                // a position below 10000 doesn't include the set number yet: add it and save the point
                if (point.getPositionInList() < 10000 && point.getSetNum() != 0) {
                    // Example: set 2 and position 37 give 20037; a set number of 0 leaves the
                    // position unchanged.
                    int exp = point.getSetNum() * 10000;
                    point.setPositionInList(exp + point.getPositionInList());

                    final String matchId = PointKeys.getMatchId(match, point, "point", "idMatch");
                    DatabaseReference database = FirebaseDatabase.getInstance().getReference();
                    // The cached copy already carries the new position.
                    MainController.pointsById.put(point.getIdPoint(), Point.Companion.copyOf(point));
                    DatabaseReference pointNode = database.child("points").child(matchId).child(point.getIdPoint());

                    ErrorLogListener updatePointLogger = ErrorLogListener.updatePointLogger;
                    // The write does not wait; its outcome goes only to updatePointLogger while
                    // loading continues.
                    pointNode.setValue(point, updatePointLogger);
                }

                // add the point to the list
                MainController.INSTANCE.putPoint(point);

                points.add(point);
            }

            if (len == 0L) {
                callback.onPointsLoaded(points);
            }
        }
    }

    public MatchPointListener(callbacks.PointsCallback callback, ArrayList<Point> points, Match match) {
        this.callback = callback;
        this.points = points;
        this.match = match;
    }
}

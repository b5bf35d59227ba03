/*
 * Keeps MainController's point state in step with Firebase child events and reports each change to
 * a PointCallback. An added point is skipped if its id is already in getPointIds. Otherwise an
 * unshifted position is moved into its set's range and written back, and the point is added
 * locally. A changed point refreshes pointsById and is reported with true. A removed point is
 * dropped from pointsById and reported with false. Moves are ignored, and a cancellation is
 * logged.
 */
package app.firebase;

import app.callback.PointCallback;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PointChildListener implements ChildEventListener {
    public final Match match;
    public final PointCallback listener;

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");

        Point point;
        // getValue gives null for a snapshot without data, and such events are dropped without
        // notifying the listener.
        if ((point = dataSnapshot.getValue(Point.class)) != null) {
            List<String> pointIds = MainController.INSTANCE.getPointIds();
            String pointId = point.getIdPoint();
            // A point already known by id is neither re-added nor reported.
            if (pointIds.indexOf(pointId) != -1) {
                return;
            }

            // a position without the set offset is moved into its set's range and written back
            if (point.getPositionInList() < 10000 && point.getSetNum() != 0) {
                // For example, position 37 in set 2 becomes 37 + 2 * 10000 = 20037. Positions of
                // 10000 or more, or points in set 0, are left unchanged.
                point.setPositionInList(point.getPositionInList() + point.getSetNum() * 10000);
                String matchId = PointKeys.getMatchId(match, point, "point", "idMatch");
                DatabaseReference rootReference = FirebaseDatabase.getInstance().getReference();
                MainController.pointsById.put(point.getIdPoint(), Point.Companion.copy(point));
                DatabaseReference pointReference = rootReference.child("points").child(matchId).child(point.getIdPoint());
                // The write's outcome goes to updatePointLogger; the local add below does not
                // wait for it.
                pointReference.setValue(point, null, ErrorLogListener.updatePointLogger);
            }

            // The listener always receives true for an added point, after addPoint has stored the
            // possibly shifted position.
            MainController.INSTANCE.addPoint(point);
            listener.onPointChanged(point, true);
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");

        Point point;
        if ((point = dataSnapshot.getValue(Point.class)) != null) {
            // Unlike an add, a change is not checked against known ids and does not go through
            // addPoint.
            MainController.pointsById.put(point.getIdPoint(), Point.Companion.copy(point));
            listener.onPointChanged(point, true);
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");

        Point point;
        if ((point = dataSnapshot.getValue(Point.class)) != null) {
            // The entry is removed by the id read from the removed snapshot.
            MainController.pointsById.remove(point.getIdPoint());
            listener.onPointChanged(point, false);
        }
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
        // Moves change nothing locally and are not reported.
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        StringBuilder message = ErrorMessageBuilder.newErrorBuilder(databaseError, "error", "startPointListener error: message = ")
                .append(databaseError.getMessage()).append(", details = ")
                .append(databaseError.getDetails()).append(", code = ");
        // The error code goes to the logger as its own argument; the message text ends at "code =
        // ".
        ErrorLogger.logError(message, databaseError.getCode(), "FirebasePointController.startPointListener");
    }

    public PointChildListener(Match match, PointCallback listener) {
        this.match = match;
        this.listener = listener;
    }
}

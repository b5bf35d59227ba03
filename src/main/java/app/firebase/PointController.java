/*
 * Writes points to the Firebase tree at points/{idMatch}/{idPoint}, updating MainController's
 * local point store before each write. addPoint reports through CompletionCallback kind 1, while
 * updatePoint only logs failures.
 */
package app.firebase;

import utils.CoroutineUtils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PointController {

    public static final PointController INSTANCE = new PointController();

    public static void addPoint(final Point point, Match match, final Function0<Unit> completion) {
        // With an empty id the point is logged and dropped: it is neither stored nor written, and
        // the completion never runs.
        if (point.getIdPoint().length() == 0) {
            CoroutineUtils.logError("addPoint error: ID POINT IS EMPTY", "FirebasePointController.addPoint");
            return;
        }
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // The local store is updated before the write, so it holds the point even if the write
        // later fails.
        MainController.INSTANCE.putPoint(point);
        DatabaseReference pRef = mDatabase
                .child("points")
                .child(match.getIdMatch())
                .child(point.getIdPoint());
        CompletionCallback completionCallback = new CompletionCallback(completion, 1);
        pRef.setValue(point, completionCallback);
    }

    public static void updatePoint(Point point, String idMatch) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // The store entry is keyed by the point's id and holds the value returned by
        // Point.Companion.copyOf(point).
        MainController.pointsById.put(point.getIdPoint(), Point.Companion.copyOf(point));
        DatabaseReference pRef = mDatabase
                .child("points")
                .child(idMatch)
                .child(point.getIdPoint());
        ErrorLogListener errorLogCallback = ErrorLogListener.updatePointLogger;
        pRef.setValue(point, errorLogCallback);
    }
}

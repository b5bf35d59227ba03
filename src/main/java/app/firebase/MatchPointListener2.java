package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Callback listener che, per ogni figlio, carica un singolo Point e, se riuscito,
 * lo aggiunge alla lista points nella classe. Quando tutti i points sono stati letti,
 * il listener esterno viene chiamato e restituisce i points raccolti.
 */
public final class MatchPointListener2 implements ValueEventListener {

    public final ArrayList<Point> points;
    public final callbacks.PointsCallback listener;

    public MatchPointListener2(ArrayList<Point> points, callbacks.PointsCallback listener) {
        this.points = points;
        this.listener = listener;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // On error the listener is never called.
        ErrorLogger.logError(
                ErrorMessageBuilder.newErrorBuilder(error, "error", "getMatchPointList2 error: message = ").append(error.getMessage()).append(", details = ")
                        .append(error.getDetails()).append(", code = "), error.getCode(),
                "FirebasePointController.getMatchPointList2");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnap) {
        for (DataSnapshot child : dataSnap.getChildren()) {
            Point point = child.getValue( Point.class);

            // Every decoded point is registered, including when the snapshot has children only
            // partly decodable.
            if (point != null) {
                // register the Point in the main controller too
                MainController.INSTANCE.putPoint(point);
            }

            if (point != null) {
                points.add(point);
            }
        }

        // Delivered once after the loop, also for an empty snapshot.
        listener.onPointsLoaded(points);
    }
}

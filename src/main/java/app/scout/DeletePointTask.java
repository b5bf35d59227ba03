/*
 * Deletes the currently active point. It is dropped from the controller's map and from the
 * realtime database when the controller knows it, then removed from the screen's list and adapter.
 * A neighbour becomes active, or a fresh point if none remain. The screen is then flagged for
 * reload and refreshed.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import app.firebase.ErrorLogCallback;
import app.firebase.MainController;
import app.firebase.PointKeys;
import app.scout.adapters.PointAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class DeletePointTask extends Lambda
        implements Function0 {
    public final ScoutFragment3 screen;

    public DeletePointTask(ScoutFragment3 screen) {
        super(0);
        this.screen = screen;
    }

    @Override
    public Object invoke() {
        MainController mainController = MainController.INSTANCE;
        String idPoint = MainController.activePoint.getIdPoint();
        // Taken before any removal; this position drives both the adapter notification and the
        // choice of the next active point.
        int index = this.screen.pointIds.indexOf(idPoint);

        if (mainController.getPointIds().indexOf(idPoint) != -1) {
            Point p = mainController.getPointById(idPoint);
            String matchName = PointKeys.getMatchId(MainController.activeMatch, p, "point", "idMatch");
            DatabaseReference mRef = FirebaseDatabase.getInstance().getReference();
            MainController.pointsById.remove(p.getIdPoint());
            // Writing null at points/<match id>/<point id> deletes that node; completion goes to
            // the error-logging callback.
            mRef.child("points").child(matchName).child(p.getIdPoint()).setValue(null, ErrorLogCallback.deletePointLogger);
        }
        this.screen.pointIds.remove(index);

        RecyclerView.Adapter adapter = this.screen.pointAdapter;
        if (adapter != null) {
            adapter.notifyItemRemoved(index);
        }

        if (this.screen.pointIds.size() > 0) {
            ScoutFragment3 screen = this.screen;
            Object idPointway;
            // Prefers the previous point; at index 0 the former next point has shifted into index
            // 0. With ids a, b, c, deleting b activates a and deleting a activates b.
            if (index > 0) {
                idPointway = screen.pointIds.get(index - 1);
            } else {
                idPointway = screen.pointIds.get(index);
            }
            mainController.setActivePoint(mainController.getPointById((String) idPointway));
        } else {
            // The list is never left empty: a new point is created, made active and added.
            mainController.setActivePoint(ScoutFragment3.newPoint(this.screen));
            this.screen.pointIds.add(MainController.activePoint.getIdPoint());
        }

        PointAdapter pointAdapter = this.screen.pointAdapter;
        if (pointAdapter != null) {
            pointAdapter.setActivePointId(MainController.activePoint.getIdPoint());
        }
        ScoutFragment3 screen = this.screen;
        screen.needsLoad = true;
        screen.refreshScout();
        return Unit.INSTANCE;
    }
}

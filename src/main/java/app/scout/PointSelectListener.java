/*
 * Handles a tap on a point in the points list. Tapping the point that is already active opens its
 * dialog. Tapping another one records the active point's list position, drops that entry from the
 * local list when the controller no longer knows its id, selects the new point in the adapter and
 * saves it.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PointListener2;
import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.Objects;

public final class PointSelectListener implements PointListener2 {
    public final PointsFragment screen;

    public PointSelectListener(PointsFragment pointsFragment) {
        this.screen = pointsFragment;
    }

    @Override
    public void onPointSelected(Point point) {
        PointsFragment screen = this.screen;
        String idPoint = point.getIdPoint();
        MainController mainController = MainController.INSTANCE;
        // Ids are compared with Objects.equals, so two null ids count as equal.
        if (Objects.equals(idPoint, MainController.activePoint.getIdPoint())) {
            int i = PointsFragment.UNSET_INDEX;
            screen.showPointDialog();
        } else {
            // The old active point's position is kept in pendingNotifyPos, so it is still
            // available after this call.
            screen.pendingNotifyPos = screen.pointIds.indexOf(MainController.activePoint.getIdPoint());
            // The active point no longer exists globally: drop it from the local list too
            if (mainController.getPointIds().indexOf(MainController.activePoint.getIdPoint()) == -1) {
                // remove is called with an int, so it removes by position; the adapter is then
                // told that same position went away.
                screen.pointIds.remove(screen.pendingNotifyPos);
                RecyclerView.Adapter adapter = screen.pointAdapter;
                if (adapter != null) {
                    adapter.notifyItemRemoved(screen.pendingNotifyPos);
                }
            }
            PointAdapter pointAdapter = screen.pointAdapter;
            if (pointAdapter != null) {
                pointAdapter.selectPoint(point.getIdPoint());
            }
            // savePoint receives the newly tapped point.
            screen.savePoint(point);
        }
    }
}

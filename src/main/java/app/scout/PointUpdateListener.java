/*
 * Reacts to a point tapped in ScoutFragment3's point list. Tapping the already active point opens
 * its dialog, or a no-players dialog when neither team has anyone present. Tapping a different
 * point moves the selection: the old and new rows of pointIds are redrawn through the adapter.
 * MainController's active point then becomes the stored point with that id, and the scout view is
 * refreshed.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;
import java.util.Objects;

import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import app.callbacks.PointListener2;

public final class PointUpdateListener implements PointListener2 {
    public final ScoutFragment3 screen;

    public PointUpdateListener(ScoutFragment3 screen2bScout) {
        this.screen = screen2bScout;
    }

    @Override
    public void onPointSelected(Point changedPoint) {
        ScoutFragment3 this$0 = this.screen;
        String idPoint = changedPoint.getIdPoint();
        // Ids are compared with Objects.equals, so two null ids count as the same point.
        boolean same = Objects.equals(idPoint, MainController.activePoint.getIdPoint());
        int i3 = 0;
        if (same) {
            Iterable result = MainController.activePoint.getTeamPresent1();
            ArrayList arrayList = new ArrayList();
            // Empty strings are dropped, so ["a", "", "b"] leaves ["a", "b"]; a list counts as
            // empty only when it has no non-empty entry.
            for (Object element : result) {
                if (!Objects.equals(element, "")) {
                    arrayList.add(element);
                }
            }
            Iterable result2 = MainController.activePoint.getTeamPresent2();
            ArrayList arrayList2 = new ArrayList();
            for (Object element2 : result2) {
                if (!Objects.equals(element2, "")) {
                    arrayList2.add(element2);
                }
            }
            if (arrayList.isEmpty() && arrayList2.isEmpty()) {
                this$0.showNoPlayersDialog("");
                return;
            }
            // i3 serves as a flag here: it becomes 1 only for a non-empty id, so an active point
            // with an empty id shows no dialog and just returns.
            if (MainController.activePoint.getIdPoint().length() > 0) {
                i3 = 1;
            }
            if (i3 != 0) {
                this$0.showPointDialog();
                return;
            }
            return;
        }
        int indexOld;
        found:
        {
            // An active point with a non-empty id is looked up in pointIds; a miss falls through
            // to indexOld = -1.
            if (!(MainController.activePoint.getIdPoint().length() == 0)) {
                int index = 0;
                for (String item : this$0.pointIds) {
                    if (Objects.equals(item, MainController.activePoint.getIdPoint())) {
                        indexOld = index;
                        break found;
                    }
                    index++;
                }
            } else {
                // When the active point's id is empty, the last entry of pointIds is dropped and
                // its row removed before the new point is selected.
                int lastIndex = this$0.pointIds.size() - 1;
                this$0.pointIds.remove(lastIndex);
                RecyclerView.Adapter pointAdapter = this$0.pointAdapter;
                if (pointAdapter != null) {
                    pointAdapter.notifyItemRemoved(lastIndex);
                }
            }
            // Reached both after the empty-id removal and when the search finds nothing; only a
            // found index skips it through break found.
            indexOld = -1;
        }
        PointAdapter pointAdapter2 = this$0.pointAdapter;
        if (pointAdapter2 != null) {
            // The selected id is set before the rows are notified, so their rebinds use the new
            // selection.
            pointAdapter2.setSelectedId(changedPoint.getIdPoint());
        }
        if (indexOld != -1) {
            RecyclerView.Adapter oldAdapter = this$0.pointAdapter;
            if (oldAdapter != null) {
                oldAdapter.notifyItemChanged(indexOld);
            }
        }
        // i3 is always 0 here, so the search starts at index 0. It matches the newly selected
        // point's id.
        int idx = i3;
        int newIndex = -1;
        for (String item2 : this$0.pointIds) {
            if (Objects.equals(item2, changedPoint.getIdPoint())) {
                newIndex = idx;
                break;
            }
            idx++;
        }
        if (newIndex != -1) {
            RecyclerView.Adapter pointAdapter = this$0.pointAdapter;
            if (pointAdapter != null) {
                pointAdapter.notifyItemChanged(newIndex);
            }
        }
        // The active point is taken from MainController's stored point for this id rather than the
        // passed object, and refreshScout then redraws from it.
        Point newActivePoint = MainController.INSTANCE.getPointById(changedPoint.getIdPoint());
        MainController.INSTANCE.setActivePoint(newActivePoint);
        this$0.refreshScout();
    }
}

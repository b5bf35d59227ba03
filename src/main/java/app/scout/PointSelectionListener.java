/*
 * Reacts to a point chosen in StatsVideoFragment's history list. It notes the previous point's
 * row, makes the new point current, moves the adapter's selection to its id, redraws the old row,
 * and passes the new point to PointUtils. It then refreshes the point info, and either rewinds
 * playback when the video is ready or draws the court otherwise.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PointListener2;
import app.purchase.PointUtils;
import app.scout.adapters.PointAdapter;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

public final class PointSelectionListener implements PointListener2 {
    public final StatsVideoFragment screen;

    @Override
    public void onPointSelected(Point p) {
        // The old point's index must be taken before screen.point is replaced. Afterwards the
        // lookup would find the new point, and the old row would not be redrawn.
        int i = this.screen.historyIdList.indexOf(this.screen.point.getIdPoint());
        this.screen.point = p;
        PointAdapter pointAdapter = this.screen.historyAdapter;
        if (pointAdapter != null) {
            pointAdapter.setSelectedId(p.getIdPoint());
        }
        RecyclerView.Adapter adapter = this.screen.historyAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
        PointAdapter pointAdapter2 = this.screen.historyAdapter;
        if (pointAdapter2 != null) {
            PointUtils.selectPointIndex(this.screen.point, this.screen.historyIdList, pointAdapter2);
        }
        StatsVideoFragment.refreshPointInfo(this.screen);
        if (this.screen.videoReady) {
            StatsVideoFragment.rewindPlayback(this.screen);
        } else {
            StatsVideoFragment.drawCourt(this.screen);
        }
    }

    public PointSelectionListener(StatsVideoFragment statsVideoFragment) {
        this.screen = statsVideoFragment;
    }
}

/*
 * Advances the stats video playback to the next point in the history list during autoplay. It acts
 * only when the binding exists, the play button's tag is "on" and the court canvas is visible.
 * With a later point present, it makes that point current, moves the adapter selection, repaints
 * the old and new rows and scrolls to the new one. It then refreshes point info, redraws the court
 * and calls scheduleAdvance. At the last point it turns autoplay off, tints the play button black
 * and shows the interval picker.
 */
package app.scout;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VideoControlsBinding;
import app.ui.ClickBinder;
import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoNextTask extends Lambda implements Function0 {
    public final StatsVideoFragment screen;

    public VideoNextTask(StatsVideoFragment statsVideoFragment) {
        super(0);
        this.screen = statsVideoFragment;
    }

    @Override
    public Object invoke() {
        StatsVideoFragment screen = this.screen;
        VideoControlsBinding videoControlsBinding = screen.binding;
        if (videoControlsBinding != null) {
            // The play button's tag holds the autoplay state as "on" or "off".
            if (Objects.equals(videoControlsBinding.screenVideoPlayActions.getTag(), "on")) {
                VideoControlsBinding videoControlsBinding2 = screen.binding;
                if (videoControlsBinding2.screenVideoCampoCanvas.getVisibility() == View.VISIBLE) {
                    // With 5 ids and the current point at 2 it advances to 3; at 4 it stops. A
                    // current point missing from the list gives -1 and so moves to position 0.
                    if (screen.historyIdList.indexOf(screen.point.getIdPoint()) < screen.historyIdList.size() - 1) {
                        // Advance to the next point in the history list
                        int oldIndex = screen.historyIdList.indexOf(screen.point.getIdPoint());
                        MainController mainController = MainController.INSTANCE;
                        ArrayList<String> arrayList = screen.historyIdList;
                        int newIndex = oldIndex + 1;
                        String str = arrayList.get(newIndex);
                        // The fragment's point is replaced before the adapter and views are
                        // refreshed, which all read the new point.
                        Point point = screen.point = mainController.getPointById(str);
                        PointAdapter pointAdapter = screen.historyAdapter;
                        if (pointAdapter != null) {
                            pointAdapter.selectPoint(point.getIdPoint());
                        }
                        RecyclerView.Adapter adapter = screen.historyAdapter;
                        if (adapter != null) {
                            // Both the old and the new rows are notified so the selection change
                            // is redrawn on each.
                            adapter.notifyItemChanged(oldIndex);
                        }
                        RecyclerView.Adapter adapter2 = screen.historyAdapter;
                        if (adapter2 != null) {
                            adapter2.notifyItemChanged(newIndex);
                        }
                        VideoControlsBinding videoControlsBinding3 = screen.binding;
                        MyRecyclerView screenVideoRecycleStorico = videoControlsBinding3.screenVideoRecycleStorico;
                        ClickBinder.scrollToItem(screenVideoRecycleStorico, newIndex);
                        StatsVideoFragment.refreshPointInfo(screen);
                        StatsVideoFragment.drawCourt(screen);
                        // Runs after the court redraw, so each advance ends by calling it again
                        // until the list runs out.
                        StatsVideoFragment.scheduleAdvance(screen);
                    } else {
                        // End of the list: stop autoplay
                        VideoControlsBinding videoControlsBinding4 = screen.binding;
                        // Setting the tag to "off" makes any later call of this task do nothing.
                        videoControlsBinding4.screenVideoPlayActions.setTag("off");
                        VideoControlsBinding videoControlsBinding5 = screen.binding;
                        NSImageButton nSImageButton = videoControlsBinding5.screenVideoPlayActions;
                        nSImageButton.applyTint(R.color.colorBlack);
                        VideoControlsBinding videoControlsBinding6 = screen.binding;
                        videoControlsBinding6.intervalPicker.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

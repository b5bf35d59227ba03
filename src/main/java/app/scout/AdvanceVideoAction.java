/*
 * Polls the YouTube player while it plays and moves the selected point forward along historyIdList
 * once playback passes the next point's videoMillis. Each pass reposts a new instance of itself
 * after 100 ms. Polling stops when the binding is gone, the player is missing or paused, the
 * current point is the last in the list, or the next point has a videoMillis of -1.
 */
package app.scout;

import app.firebase.MainController;
import app.binding.VideoControlsBinding;
import app.scout.adapters.PointAdapter;
import utils.CoroutineUtils;
import com.google.android.youtube.player.YouTubePlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdvanceVideoAction extends Lambda implements Function0 {
    public final StatsVideoFragment this$0;

    public AdvanceVideoAction(StatsVideoFragment statsVideoFragment) {
        super(0);
        this.this$0 = statsVideoFragment;
    }

    // While the video plays, selects the next point once its timestamp is passed, then polls again
    @Override
    public Object invoke() {
        int size;
        if (this.this$0.binding != null) {
            YouTubePlayer videoController = this.this$0.player;
            // size is the current point's index, and the test requires a following entry; an id
            // missing from the list gives -1, so entry 0 becomes the candidate.
            if (videoController != null && videoController.isPlaying() && (size = this.this$0.historyIdList.indexOf(this.this$0.point.getIdPoint())) < this.this$0.historyIdList.size() - 1) {
                // A next point without a timestamp ends the loop, because this branch posts
                // nothing.
                if (MainController.INSTANCE.getPointById(this.this$0.historyIdList.get(size + 1)).getVideoMillis() != -1) {
                    YouTubePlayer videoController2 = this.this$0.player;
                    final int positionMillis = videoController2 != null ? videoController2.getCurrentTimeMillis() : -1;
                    MainController mainController = MainController.INSTANCE;
                    // Strictly greater: with the next point at 12000 ms, a position of 12000 waits
                    // and 12050 advances.
                    if (positionMillis > mainController.getPointById(this.this$0.historyIdList.get(size + 1)).getVideoMillis()) {
                        int oldPoint = this.this$0.historyIdList.indexOf(this.this$0.point.getIdPoint());
                        this.this$0.point = mainController.getPointById(this.this$0.historyIdList.get(oldPoint + 1));
                        PointAdapter pointAdapter = this.this$0.historyAdapter;
                        if (pointAdapter != null) {
                            pointAdapter.setSelectedId(this.this$0.point.getIdPoint());
                        }
                        PointAdapter pointAdapter2 = this.this$0.historyAdapter;
                        if (pointAdapter2 != null) {
                            // Both the old row and the new row are redrawn so that the highlight
                            // moves from one to the other.
                            pointAdapter2.notifyItemChanged(size);
                        }
                        PointAdapter pointAdapter3 = this.this$0.historyAdapter;
                        if (pointAdapter3 != null) {
                            pointAdapter3.notifyItemChanged(oldPoint + 1);
                        }
                        VideoControlsBinding videoControlsBinding = this.this$0.binding;
                        // Safe to assert here, because the binding was checked non-null at entry
                        // and nothing in between clears it.
                        Intrinsics.checkNotNull(videoControlsBinding);
                        videoControlsBinding.screenVideoRecycleStorico.smoothScrollToPosition(oldPoint + 1);
                        StatsVideoFragment.refreshPointInfo(this.this$0);
                        final StatsVideoFragment statsVideoFragment = this.this$0;
                        // Keeps following playback from the newly selected point.
                        CoroutineUtils.postDelayed(new AdvanceVideoAction(statsVideoFragment), 100L);
                    } else {
                        final StatsVideoFragment statsVideoFragment2 = this.this$0;
                        // Position not reached yet, so check again in 100 ms.
                        CoroutineUtils.postDelayed(new AdvanceVideoAction(statsVideoFragment2), 100L);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Follows video playback through the point list of ScoutFragment2 by running repeatedly. Each run
 * looks up the point after the active one. While the YouTube player is playing and that point has
 * a video time, the run checks whether playback is within a second of it. If so, it advances the
 * active point, the adapter selection, the list scroll and the rotations. Either way it posts a
 * fresh NextPointAction 100 ms later. The chain ends when the binding is null, the active point is
 * last, playback stops or the next point's video time is -1.
 */
package app.scout;

import utils.CoroutineUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.google.android.youtube.player.YouTubePlayer;

import app.binding.FragmentBindingHolder;
import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import app.ui.ClickBinder;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NextPointAction extends Lambda implements Function0 {

    public final ScoutFragment2 owner;

    public NextPointAction(ScoutFragment2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        ScoutFragment2 owner = this.owner;
        if (owner.binding != null) {
            // indexOf gives -1 when the active id is missing from the list; the check below then
            // treats the first entry as next.
            int oldIndex = owner.pointIdList.indexOf(owner.activePoint.getIdPoint());
            int size = owner.pointIdList.size();
            // Example: with 5 ids and the active point at index 4, 4 < 4 fails and the chain
            // stops; at index 3 the next id is at index 4.
            if (oldIndex < size - 1) {
                MainController controller = MainController.INSTANCE;
                ArrayList<String> pointIdList = owner.pointIdList;
                int nextIndex = oldIndex + 1;
                Object nextId = pointIdList.get(nextIndex);
                Intrinsics.checkNotNullExpressionValue(nextId, "storicoIdList[oldPoint + 1]");
                Point nextPoint = controller.getPointById((String) nextId);
                YouTubePlayer player = owner.youTubePlayer;
                // A missing or paused player, or a next point whose video time is -1, ends the
                // chain here because nothing is reposted.
                if (player != null && player.isPlaying() && nextPoint.getVideoMillis() != -1) {
                    YouTubePlayer currentPlayer = owner.youTubePlayer;
                    if (currentPlayer != null) {
                        NextPointAction nextAction;
                        // Move the selection on once the video reaches the next point
                        if (currentPlayer.getCurrentTimeMillis() > nextPoint.getVideoMillis() - 1000) {
                            // With the next point at 60000 ms, the switch happens once playback
                            // passes 59000 ms, up to one polling interval of 100 ms later.
                            Object id = owner.pointIdList.get(nextIndex);
                            Intrinsics.checkNotNullExpressionValue(id, "storicoIdList[oldPoint + 1]");
                            owner.activePoint = controller.getPointById((String) id);
                            PointAdapter storicoAdapter = owner.storicoAdapter;
                            if (storicoAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
                                throw null;
                            }
                            Object selectedId = owner.pointIdList.get(nextIndex);
                            Intrinsics.checkNotNullExpressionValue(selectedId, "storicoIdList[oldPoint + 1]");
                            storicoAdapter.setSelectedPoint((String) selectedId);
                            RecyclerView.Adapter oldAdapter = owner.storicoAdapter;
                            if (oldAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
                                throw null;
                            }
                            // Both the old and the new row are notified, so the adapter redraws
                            // the deselected and the selected item.
                            oldAdapter.notifyItemChanged(oldIndex);
                            RecyclerView.Adapter newAdapter = owner.storicoAdapter;
                            if (newAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
                                throw null;
                            }
                            newAdapter.notifyItemChanged(nextIndex);
                            FragmentBindingHolder binding = owner.binding;
                            Intrinsics.checkNotNull(binding);
                            MyRecyclerView recycleStorico = binding.recycleStorico;
                            Intrinsics.checkNotNullExpressionValue(recycleStorico, "b.recycleStorico");
                            ClickBinder.scrollToItem(recycleStorico, nextIndex);
                            owner.updateRotations();
                            // A new instance reads the updated active point on its next run, so
                            // the chain then watches the point after this one.
                            nextAction = new NextPointAction(owner);
                        } else {
                            nextAction = new NextPointAction(owner);
                        }
                        // Each run posts at most one follow-up, so one started chain keeps
                        // checking every 100 ms until a stop condition holds.
                        CoroutineUtils.postDelayed(nextAction, 100L);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

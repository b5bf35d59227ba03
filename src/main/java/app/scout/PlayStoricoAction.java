/*
 * Plays back the point history on ScoutFragment2 one step per tick. Each tick moves the screen's
 * activePoint to the next id in storicoIdList and moves the adapter's selection to match. It then
 * redraws rotations and the drawing view, scrolls the list and posts a fresh copy of itself. The
 * play button's tag is the on/off switch read at every tick. Reaching the last id turns it "off"
 * and tints the button black.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentBindingHolder;
import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import utils.CoroutineUtils;
import app.ui.ClickBinder;

import java.util.ArrayList;

public final class PlayStoricoAction extends Lambda implements Function0 {
    public final ScoutFragment2 screen;

    public PlayStoricoAction(ScoutFragment2 screen) {
        super(0);
        this.screen = screen;
    }

    // Steps to the next point of the history while playback is on, then schedules itself again
    @Override
    public Object invoke() {
        FragmentBindingHolder binding = this.screen.binding;
        // A null binding ends the chain without posting again.
        if (binding != null) {
            Intrinsics.checkNotNull(binding);
            // Setting the tag to anything other than "on" between ticks stops playback at the next
            // tick.
            if (!Intrinsics.areEqual(binding.playActions.getTag(), "on")) {
                return Unit.INSTANCE;
            }
            // With 5 ids, index 4 stops here and index 3 advances to 4. An empty list gives size -
            // 1 = -1, so indexOf's -1 also stops. A point missing from a non-empty list gives -1,
            // which passes and steps to index 0.
            if (this.screen.storicoIdList.indexOf(this.screen.activePoint.getIdPoint()) >= this.screen.storicoIdList.size() - 1) {
                FragmentBindingHolder binding2 = this.screen.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.playActions.setTag("off");
                FragmentBindingHolder binding3 = this.screen.binding;
                Intrinsics.checkNotNull(binding3);
                NSImageButton nSImageButton = binding3.playActions;
                Intrinsics.checkNotNullExpressionValue(nSImageButton, "b.playActions");
                nSImageButton.applyTint(R.color.colorBlack);
                return Unit.INSTANCE;
            }
            int oldPoint = this.screen.storicoIdList.indexOf(this.screen.activePoint.getIdPoint());
            MainController controller = MainController.INSTANCE;
            ArrayList<String> arrayListPointIdList = this.screen.storicoIdList;
            Object arrayListIdPoint = arrayListPointIdList.get(oldPoint + 1);
            Intrinsics.checkNotNullExpressionValue(arrayListIdPoint, "storicoIdList[oldPoint + 1]");
            this.screen.activePoint = controller.getPointById((String) arrayListIdPoint);
            PointAdapter pointAdapter = this.screen.storicoAdapter;
            if (pointAdapter == null) {
                // storicoAdapter must be assigned before playback runs, or Kotlin's
                // uninitialized-property exception is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
                throw null;
            }
            Object arrayListIdPoint2 = this.screen.storicoIdList.get(oldPoint + 1);
            Intrinsics.checkNotNullExpressionValue(arrayListIdPoint2, "storicoIdList[oldPoint + 1]");
            pointAdapter.setSelectedPoint((String) arrayListIdPoint2);
            RecyclerView.Adapter adapter = this.screen.storicoAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
                throw null;
            }
            // Both the previous row and the new row are refreshed so the selection highlight moves
            // from one to the other.
            adapter.notifyItemChanged(oldPoint);
            RecyclerView.Adapter adapter2 = this.screen.storicoAdapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storicoAdapter");
                throw null;
            }
            adapter2.notifyItemChanged(oldPoint + 1);
            this.screen.updateRotations();
            this.screen.updateDrawingView();
            FragmentBindingHolder binding4 = this.screen.binding;
            Intrinsics.checkNotNull(binding4);
            MyRecyclerView myRecyclerView = binding4.recycleStorico;
            Intrinsics.checkNotNullExpressionValue(myRecyclerView, "b.recycleStorico");
            ClickBinder.scrollToItem(myRecyclerView, oldPoint + 1);
            // A new instance is posted every 1000 ms; only the checks at the top break the loop.
            CoroutineUtils.postDelayed(new PlayStoricoAction(this.screen), 1000L);
        }
        return Unit.INSTANCE;
    }
}

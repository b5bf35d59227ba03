/*
 * Toggles the points overlay on the PointsFragment board and keeps the on/off state in the toggle
 * view's tag. Switching off clears the highlight and restores the board. Switching on highlights
 * the toggle, clears the canvas and draws the points MainController returns for the active team
 * and rotation.
 */
package app.scout;

import utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import app.binding.BoardBinding;
import app.firebase.MainController;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PointsToggleAction extends Lambda implements Function0 {

    public final PointsFragment owner;

    public PointsToggleAction(PointsFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        BoardBinding binding = this.owner.binding;
        Intrinsics.checkNotNull(binding);
        // Any tag other than "on", including none at all, counts as off, so the first tap turns
        // the overlay on.
        if (Intrinsics.areEqual(binding.pointsToggle.getTag(), "on")) {
            BoardBinding binding1 = this.owner.binding;
            Intrinsics.checkNotNull(binding1);
            binding1.pointsToggle.setTag("off");
            BoardBinding binding2 = this.owner.binding;
            Intrinsics.checkNotNull(binding2);
            // Color 0 is fully transparent, which removes the highlight.
            binding2.pointsToggle.setBackgroundColor(0);
            this.owner.restoreBoard(true);
        } else {
            BoardBinding binding1 = this.owner.binding;
            Intrinsics.checkNotNull(binding1);
            binding1.pointsToggle.setTag("on");
            BoardBinding binding2 = this.owner.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.pointsToggle.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
            BoardBinding binding3 = this.owner.binding;
            Intrinsics.checkNotNull(binding3);
            // The canvas is cleared so earlier drawings do not remain under the new points. The
            // active point's invert flag then chooses the data: 0 gives team 1 with rotA, and any
            // other value gives team 2 with rotB.
            binding3.campoCanvas.clear();
            // Points of the current rotation of the team on the active side
            ArrayList<Point> points = MainController.INSTANCE.getRotationPoints(
                    (MainController.activePoint.getInvert() == 0 ? MainController.activeMatch.getTeam1()
                            : MainController.activeMatch.getTeam2()).getIdSquadra(),
                    MainController.activePoint.getInvert() == 0 ? MainController.activePoint.getRotA()
                            : MainController.activePoint.getRotB());
            PointsFragment.drawPoints(this.owner, points);
        }
        return Unit.INSTANCE;
    }
}

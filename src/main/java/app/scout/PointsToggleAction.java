package app.scout;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import app.binding.BoardBinding;
import app.firebase.MainController;

import java.util.ArrayList;

public final class PointsToggleAction extends zc.g_2 implements yc.a_2 {

    public final ScoutFragment4 owner;

    public PointsToggleAction(ScoutFragment4 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object a() {
        BoardBinding binding = this.owner.binding;
        d3.k_2.c(binding);
        // The button tag stores the toggle state; any tag other than "on" counts as off.
        if (d3.k_2.b(binding.pointsToggle.getTag(), "on")) {
            BoardBinding binding1 = this.owner.binding;
            d3.k_2.c(binding1);
            binding1.pointsToggle.setTag("off");
            BoardBinding binding2 = this.owner.binding;
            d3.k_2.c(binding2);
            binding2.pointsToggle.setBackgroundColor(0);
            // Turning off removes the highlight and puts the board back.
            this.owner.restoreBoard(true);
        } else {
            BoardBinding binding1 = this.owner.binding;
            d3.k_2.c(binding1);
            binding1.pointsToggle.setTag("on");
            BoardBinding binding2 = this.owner.binding;
            d3.k_2.c(binding2);
            binding2.pointsToggle.setBackgroundColor(x7.i_2.d(R.color.colorWhite));
            BoardBinding binding3 = this.owner.binding;
            d3.k_2.c(binding3);
            // The board is cleared before drawing so that only this rotation's points are shown.
            binding3.boardView.clear();
            // Points of the current rotation of the team on the active side
            ArrayList<Point> points = MainController.INSTANCE.getRotationPoints(
                    (MainController.activePoint.getInvert() == 0 ? MainController.activeMatch.getTeam1()
                            : MainController.activeMatch.getTeam2()).getIdSquadra(),
                    MainController.activePoint.getInvert() == 0 ? MainController.activePoint.getRotA()
                            : MainController.activePoint.getRotB());
            ScoutFragment4.drawPoints(this.owner, points);
        }
        return qc.i_2.a;
    }
}

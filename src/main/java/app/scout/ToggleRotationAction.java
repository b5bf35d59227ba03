package app.scout;

import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import utils.CoroutineUtils;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// When switched on, shows the points of the current rotation on the court
public final class ToggleRotationAction extends Lambda implements Function0 {
    public final PointsFragment lineup;

    public ToggleRotationAction(PointsFragment l) {
        super(0);
        this.lineup = l;
    }

    @Override public Object invoke() {
        if (Objects.equals(lineup.binding.rotationButton.getTag(), "on")){
            lineup.binding.rotationButton.setTag("off");
            lineup.binding.rotationButton.setBackgroundColor(0x00000000);
            lineup.refreshScoreboard(true);
        }else {
            lineup.binding.rotationButton.setTag("on");
            lineup.binding.rotationButton.setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
            // The court is reset before the rotation points are drawn, so only that rotation is
            // shown.
            lineup.binding.campoCanvas.reset();
            MainController mc = MainController.INSTANCE;
            // With invert 1, team1's id is used, otherwise team2's. Note that rotA is chosen on
            // invert 1 too, so team1 goes with rotA and team2 with rotB.
            ArrayList<Point> rp = mc.getRotationPoints(MainController.activePoint.getInvert() == 1 ? MainController.activeMatch.getTeam1().getIdSquadra() : MainController.activeMatch.getTeam2().getIdSquadra(), MainController.activePoint.getInvert() == 1 ? MainController.activePoint.getRotA() : MainController.activePoint.getRotB() );
            PointsFragment.drawPoints(lineup, rp);
        }
        return Unit.INSTANCE;
    }

}

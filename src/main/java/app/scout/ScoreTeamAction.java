/*
 * Action on one Point in PointsFragment. It selects the point in the adapter when one exists, then
 * calls addServePoint with whether the point's player is on the expected team.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

import app.purchase.PointUtils;
import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ScoreTeamAction extends Lambda implements Function0 {
  public final Point $point;
  public final PointsFragment this$0;

  public ScoreTeamAction(PointsFragment fragment, Point point) {
    super(0);
    this.this$0 = fragment;
    this.$point = point;
  }

  @Override
  public final Object invoke() {
    // Selection is skipped when there is no adapter, but addServePoint still runs.
    PointAdapter pointAdapter = this.this$0.pointAdapter;
    if (pointAdapter != null) {
      ArrayList<String> pointIds = this.this$0.pointIds;
      Point point = this.$point;
      PointUtils.selectPointIndex(point, pointIds, pointAdapter);
    }
    // The expected team is team 1 when getVoto() is 5 and team 2 otherwise. For example, voto 5
    // with a team-1 player passes true, and voto 3 with a team-1 player passes false.
    this.this$0.addServePoint(
        Intrinsics.areEqual(
            this.$point.getPlayer().getTeamGiocatore(),
            (this.$point.getVoto() == 5)
                ? MainController.activeMatch.getTeam1().getIdSquadra()
                : MainController.activeMatch.getTeam2().getIdSquadra()));
    return Unit.INSTANCE;
  }
}

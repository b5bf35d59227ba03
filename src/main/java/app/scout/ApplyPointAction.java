/*
 * Selects an existing point in the PointsFragment list and updates the serve state.
 * PointUtils.selectPointIndex works on the fragment's pointIds and adapter, then addServePoint
 * receives whether the point's player belongs to team 2.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import app.firebase.MainController;
import app.purchase.PointUtils;
import app.scout.adapters.PointAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyPointAction extends Lambda<Unit> implements Function0<Unit> {
    public final Point point;
    public final PointsFragment screen;

    public ApplyPointAction(PointsFragment fragment, Point point) {
        super(0);
        this.screen = fragment;
        this.point = point;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        PointAdapter adapter = screen.pointAdapter;
        if (adapter != null) {
            // Selection is skipped while the adapter does not exist yet, but the serve update
            // below still runs.
            PointUtils.selectPointIndex(point, screen.pointIds, adapter);
        }
        screen.addServePoint(Intrinsics.areEqual(
                point.getPlayer().getTeamGiocatore(),
                MainController.activeMatch.getTeam2().getIdSquadra()));
        return Unit.INSTANCE;
    }
}

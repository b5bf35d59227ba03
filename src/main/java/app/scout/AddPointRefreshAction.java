/*
 * Adds a newly recorded point to the PointsFragment list and updates the serve state. The point's
 * id is appended to the fragment's pointIds, and the adapter is told about the new row and the row
 * before it. addServePoint is then called with whether the scoring player is on team 2.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddPointRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final Point point;
    public final PointsFragment screen;

    public AddPointRefreshAction(PointsFragment fragment, Point point) {
        super(0);
        this.screen = fragment;
        this.point = point;
    }

    @Override
    public Unit invoke() {
        screen.pointIds.add(point.getIdPoint());
        RecyclerView.Adapter adapter = screen.pointAdapter;
        if (adapter != null) {
            // indexOf returns the first match, so the new row's position is right only while each
            // id appears once.
            adapter.notifyItemInserted(screen.pointIds.indexOf(point.getIdPoint()));
        }
        RecyclerView.Adapter changedAdapter = screen.pointAdapter;
        if (changedAdapter != null) {
            // Redraws the row above the new one, so when the list was empty this passes -1.
            changedAdapter.notifyItemChanged(screen.pointIds.indexOf(point.getIdPoint()) - 1);
        }
        screen.addServePoint(Intrinsics.areEqual(
                point.getPlayer().getTeamGiocatore(),
                MainController.activeMatch.getTeam2().getIdSquadra()));
        return Unit.INSTANCE;
    }
}

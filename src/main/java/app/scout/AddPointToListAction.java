/*
 * Appends a point's id to the fragment's id list and tells the RecyclerView adapter about the new
 * row and the row before it. It then records the serve side through addServePoint, based on the
 * scoring player's team.
 */
package app.scout;

import androidx.recyclerview.widget.RecyclerView;

import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddPointToListAction extends Lambda<Object> implements Function0<Object> {
   public final PointsFragment owner;
   public final Point point;

   public AddPointToListAction(PointsFragment owner, Point point) {
      super(0);
      this.owner = owner;
      this.point = point;
   }

   @Override
   public Object invoke() {
      this.owner.pointIds.add(this.point.getIdPoint());
      RecyclerView.Adapter adapter = this.owner.pointAdapter;
      if (adapter != null) {
         // indexOf returns the first occurrence. If the same id is already in the list, the
         // notified position is the earlier entry, not the appended one.
         adapter.notifyItemInserted(this.owner.pointIds.indexOf(this.point.getIdPoint()));
      }

      RecyclerView.Adapter currentAdapter = this.owner.pointAdapter;
      if (currentAdapter != null) {
         // The row just before the new one is refreshed too. For example, a new id at index 4
         // refreshes row 3.
         currentAdapter.notifyItemChanged(this.owner.pointIds.indexOf(this.point.getIdPoint()) - 1);
      }

      // Passes true when the scoring player's team id equals team 2's id of the active match, and
      // false otherwise.
      this.owner.addServePoint(Intrinsics.areEqual(this.point.getPlayer().getTeamGiocatore(), MainController.activeMatch.getTeam2().getIdSquadra()));
      return Unit.INSTANCE;
   }
}

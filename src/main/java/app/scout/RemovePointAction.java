/*
 * Deletes the active point and moves the selection in the points list. When the controller knows
 * the point's id, the point is dropped from the controller's map and erased from the database
 * under points/matchId/pointId. The screen's own id list and adapter are updated either way. If
 * points remain, the previous one (or the new first one, when the removed point was first) is
 * selected and saved. If none remain, a fresh point is built from the active point's set,
 * line-ups, invert flag and rotations and saved, so the list holds one point afterwards.
 */
package app.scout;

import app.firebase.ArtificialIntelligence;
import app.firebase.ErrorLogCallback;
import app.firebase.FirebasePlayerController;
import app.firebase.MainController;
import app.firebase.PointKeys;
import app.scout.adapters.PointAdapter;

import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class RemovePointAction extends Lambda implements Function0 {
    public final PointsFragment screen;

    public RemovePointAction(PointsFragment scoutFragment4) {
        super(0);
        this.screen = scoutFragment4;
    }

    @Override
    public Object invoke() {
        String str;
        Object selectedId;
        MainController mainController = MainController.INSTANCE;
        String idPoint = MainController.activePoint.getIdPoint();
        // Position in the screen's list, taken before anything is removed. It drives both the
        // adapter notifications and the choice of the next point.
        int index = this.screen.pointIds.indexOf(idPoint);
        if (mainController.getPointIds().indexOf(idPoint) != -1) {
            Point pointById = mainController.getPointById(idPoint);
            String matchId = PointKeys.getMatchId(MainController.activeMatch, pointById, "point", "idMatch");
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            Intrinsics.checkNotNullParameter(pointById, "p");
            MainController.pointsById.remove(pointById.getIdPoint());
            // Writing null deletes the node, and the logger callback receives the completion
            // result. The local map entry is removed first, without waiting for the write.
            reference.child("points").child(matchId).child(pointById.getIdPoint()).setValue(null, ErrorLogCallback.deletePointLogger);
        }
        this.screen.pointIds.remove(index);
        PointAdapter pointAdapter = this.screen.pointAdapter;
        if (pointAdapter != null) {
            pointAdapter.notifyItemRemoved(index);
        }
        if (this.screen.pointIds.size() > 0) {
            PointsFragment scoutFragment4 = this.screen;
            // Example: removing the point at position 3 selects the one now at 2, while removing
            // position 0 selects the point that moved up into 0.
            if (index > 0) {
                selectedId = scoutFragment4.pointIds.get(index - 1);
                str = "storicoIdList[pos - 1]";
            } else {
                selectedId = scoutFragment4.pointIds.get(index);
                str = "storicoIdList[pos]";
            }
            Intrinsics.checkNotNullExpressionValue(selectedId, str);
            Point point = mainController.getPointById((String) selectedId);
            // A chosen point with a non-empty muroPoint has it cleared and its vote set to 4
            // before it is saved.
            if (!Intrinsics.areEqual(point.getMuroPoint(), "")) {
                point.setVoto(4);
                point.setMuroPoint("");
            }
            PointAdapter pointAdapter2 = this.screen.pointAdapter;
            if (pointAdapter2 != null) {
                pointAdapter2.selectPoint(point.getIdPoint());
            }
            this.screen.savePoint(point);
            PointAdapter pointAdapter3 = this.screen.pointAdapter;
            if (pointAdapter3 != null) {
                // Refreshes the row just before the removed position, which is the row the
                // selection moved to when the index was above 0.
                pointAdapter3.notifyItemChanged(index - 1);
            }
        } else {
            // Nothing is left, so a replacement point takes a new random id. Its extras and player
            // are looked up from the first entry of the active point's teamPresent1 list, and the
            // player is only set when getPlayerById returns non-null.
            Point newPoint = new Point();
            newPoint.setIdPoint(FirebasePlayerController.INSTANCE.generateRandomId());
            ArtificialIntelligence artificialIntelligence = ArtificialIntelligence.instance;
            Object firstPlayerId = MainController.activePoint.getTeamPresent1().get(0);
            Intrinsics.checkNotNullExpressionValue(firstPlayerId, "activePoint.teamPresent1[0]");
            newPoint.setExtras(artificialIntelligence.getMostFrequentExtra((String) firstPlayerId));
            Object playerId = MainController.activePoint.getTeamPresent1().get(0);
            Intrinsics.checkNotNullExpressionValue(playerId, "activePoint.teamPresent1[0]");
            MatchPlayers playerById = artificialIntelligence.getPlayerById((String) playerId);
            if (playerById != null) {
                newPoint.setPlayer(playerById);
            }
            newPoint.setSetNum(MainController.activePoint.getSetNum());
            newPoint.setTeamPresent1(MainController.activePoint.getTeamPresent1());
            newPoint.setTeamPresent2(MainController.activePoint.getTeamPresent2());
            newPoint.setInvert(MainController.activePoint.getInvert());
            newPoint.setRotA(MainController.activePoint.getRotA());
            newPoint.setRotB(MainController.activePoint.getRotB());
            // Position key is the set number times 10000; for example, set 2 gives 20000.
            newPoint.setPositionInList(MainController.activePoint.getSetNum() * 10000);
            this.screen.pointIds.add(newPoint.getIdPoint());
            PointAdapter pointAdapter4 = this.screen.pointAdapter;
            if (pointAdapter4 != null) {
                pointAdapter4.selectPoint(newPoint.getIdPoint());
            }
            this.screen.savePoint(newPoint);
            PointAdapter pointAdapter5 = this.screen.pointAdapter;
            if (pointAdapter5 != null) {
                // The adapter is told of an insert at position 0 because the list was empty before
                // this id was added.
                pointAdapter5.notifyItemInserted(0);
            }
        }
        return Unit.INSTANCE;
    }
}

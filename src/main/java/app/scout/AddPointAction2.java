/*
 * Builds and selects the opening point of set setNum, or resumes that set from its last recorded
 * point. If MainController already holds points for the set, a copy of the last one is selected
 * and ShowExistingSetJob is launched. Otherwise a fresh Point is built from the active point with
 * a zero score. Its side and serve come from the first point of set 0, flipped for sets 1 and 3.
 * The server is the first player of the serving team. ShowNewSetJob is then launched. Both paths
 * end by launching RefreshAfterSetJob on the default dispatcher.
 */
package app.scout;

import app.firebase.ArtificialIntelligence;
import app.firebase.FirebasePlayerController;
import app.firebase.MainController;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin no-argument lambda that captures the owning screen and the set number; invoke runs the
 * whole set start and returns Unit.
 */
public final class AddPointAction2 extends Lambda implements Function0 {
    public final Screen2Teams this$0;
    public final int $setNum;

    public AddPointAction2(Screen2Teams screen2Teams, int i) {
        super(0);
        this.this$0 = screen2Teams;
        this.$setNum = i;
    }

    @Override
    public Object invoke() {
        Screen2Teams screen2Teams = this.this$0;
        int setNum = this.$setNum;
        MainController mainController = MainController.INSTANCE;
        // Whether this list is empty decides the branch: resume the set or build its first point.
        ArrayList<Point> setPoints = mainController.getSetPoints(setNum);
        if (!setPoints.isEmpty()) {
            // The set already has points: continue from its last one
            Point point = Point.Companion.copyOf(CollectionsKt.last(setPoints));
            // Starts on a background coroutine scope, so it runs concurrently with selectPoint
            // below and is not ordered with it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowExistingSetJob(screen2Teams, null));
            mainController.selectPoint(point, true);
        } else {
            // First point of the set, built from the active point
            Point activePoint = MainController.activePoint;
            Point point = new Point();
            point.setIdPoint(ArtificialIntelligence.INSTANCE.generateId());
            point.setGestoTecnico(0);
            point.setServe(0);
            point.setExtras(0);
            point.setRotA(activePoint.getRotA());
            point.setRotB(activePoint.getRotB());
            point.setPlayer(activePoint.getPlayer());
            point.setTeamPresent1(activePoint.getTeamPresent1());
            point.setTeamPresent2(activePoint.getTeamPresent2());
            // A new set starts at 0-0 with all court coordinates at 0.
            point.setPuntiA(0);
            point.setPuntiB(0);
            point.setxA(0);
            point.setyA(0);
            point.setxB(0);
            point.setyB(0);
            point.setMuroPoint("");
            // Invert and serve stay 0 only when set 0 has no points; the block below otherwise
            // overwrites them.
            point.setInvert(0);
            point.setSetNum(setNum);
            point.setVoto(4);
            // Orders points by set, for example set 2 gives 20000 and set 3 gives 30000.
            point.setPositionInList(setNum * 10000);
            // -1 is the value AdvanceVideoAction treats as a point with no video timestamp.
            point.setVideoMillis(-1);
            ArrayList<Point> firstSetPoints = mainController.getSetPoints(0);
            // With an empty set 0 the new point keeps the active point's player and default invert
            // and serve.
            Point firstPoint = firstSetPoints.isEmpty() ? null : firstSetPoints.get(0);
            if (firstPoint != null) {
                Object serverId;
                // Sets 1 and 3 swap side and serve relative to the first set
                if (setNum != 1 && setNum != 3) {
                    // Sets 0, 2 and 4 repeat the first set's orientation; a serve of 0 means
                    // teamPresent1 serves, so its first id is taken.
                    point.setInvert(firstPoint.getInvert());
                    point.setServe(firstPoint.getServe());
                    if (firstPoint.getServe() == 0) {
                        serverId = MainController.activePoint.getTeamPresent1().get(0);
                    } else {
                        serverId = MainController.activePoint.getTeamPresent2().get(0);
                    }
                } else {
                    // Flips both flags. For example, if set 0 began with invert 0 and serve 1, set
                    // 1 gets invert 1 and serve 0, and the server comes from teamPresent1. Serve 0
                    // is always paired with teamPresent1 in both branches.
                    point.setInvert(firstPoint.getInvert() == 0 ? 1 : 0);
                    point.setServe(firstPoint.getServe() == 0 ? 1 : 0);
                    if (firstPoint.getServe() != 0) {
                        serverId = MainController.activePoint.getTeamPresent1().get(0);
                    } else {
                        serverId = MainController.activePoint.getTeamPresent2().get(0);
                    }
                }
                // Looks up the server by id; if no player matches, the active point's player is
                // kept.
                MatchPlayers players = FirebasePlayerController.INSTANCE.getPlayer((String) serverId);
                point.setPlayer(players == null ? MainController.activePoint.getPlayer() : players);
            }
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowNewSetJob(screen2Teams, null));
            mainController.selectPoint(point, true);
        }
        // Runs after either branch, so both resumed and new sets get the same refresh.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAfterSetJob(null));
        return Unit.INSTANCE;
    }
}

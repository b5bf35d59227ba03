/*
 * Rebuilds the shared MainController.pointsByTeamAndRotation map from the sorted point list. Each
 * qualifying attack is filed under its player's team and a rotation index. Control then passes to
 * AttackListNotifier on the main dispatcher, which runs the callback. invoke and create each build
 * a fresh instance bound to the given continuation, and invoke runs invokeSuspend at once. The map
 * is replaced at the start of every run, so attacks filed by an earlier run are dropped.
 */
package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myControllers.MainController$getAttackList$2", f = "MainController.kt", l = {}, m = "invokeSuspend")
public final class AttackListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Action passed to AttackListNotifier once the map is rebuilt; this class never calls it
    // directly.
    public final Function0<Unit> callback;


    @Override
    public Object invoke(Object scope, Object continuation) {
        return new AttackListCoroutine(callback, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here before any state is touched.
        ResultKt.throwOnFailure(obj);
        MainController mainController = MainController.INSTANCE;
        MainController.pointsByTeamAndRotation = new HashMap<>();
        ArrayList<Point> sortedPoints = mainController.getSortedPoints();
        int size = sortedPoints.size();

        // an attack (gesture 3) that follows a gesture 0 or 1 two points earlier is stored per team and rotation
        for (int i = 2; i < size; ++i) {
            // Starting at 2 makes index i - 2 always valid, and lists under three points file
            // nothing. With five points, i runs 2, 3, 4 and compares pairs (0,2), (1,3) and (2,4).
            Point previousPoint = sortedPoints.get(i - 2);
            Intrinsics.checkNotNullExpressionValue(previousPoint, "fullList[i - 2]");

            int rotB;
            Point currentPoint = sortedPoints.get(i);
            Intrinsics.checkNotNullExpressionValue(currentPoint, "fullList[i]");
            Point attackPoint = Point.Companion.copy(currentPoint);
            if (attackPoint.getGestoTecnico() == 3 && (previousPoint.getGestoTecnico() == 0 || previousPoint.getGestoTecnico() == 1)) {
                // When PointTeamMatcher matches the point against team2's id of the active match,
                // the B rotation is used; otherwise the A rotation is used.
                if (PointTeamMatcher.isSamePlayerTeam(attackPoint, MainController.activeMatch.getTeam2().getIdSquadra())) {
                    rotB = attackPoint.getRotB();
                } else {
                    rotB = attackPoint.getRotA();
                }

                // The rotation list is fetched, extended and written back at index rotB of the
                // team's list, so rotB must be below that list's size or ArrayList.set throws
                // IndexOutOfBoundsException.
                ArrayList<Point> rotationPoints = mainController.getRotationPoints(attackPoint.getPlayer().getTeamGiocatore(), rotB);
                rotationPoints.add(attackPoint);
                ArrayList<ArrayList<Point>> rotations = MainController.pointsByTeamAndRotation.get(attackPoint.getPlayer().getTeamGiocatore());
                if (rotations != null) {
                    rotations.set(rotB, rotationPoints);
                }
            }
        }

        // the callback runs on the main dispatcher
        AttackListNotifier notifier = new AttackListNotifier(callback, null);
        // launch starts the notifier in a new scope and returns its Job without waiting, so the
        // callback runs later on the main thread.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, notifier);
    }

    public AttackListCoroutine(Function0<Unit> callback, Continuation<? super AttackListCoroutine> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke takes.
        super(2, (Continuation) continuation);
        this.callback = callback;

    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new AttackListCoroutine(this.callback, (Continuation) completion));
    }
}

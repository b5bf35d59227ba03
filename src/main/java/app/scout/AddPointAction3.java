/*
 * Starts a new rally point in the given set when invoked as a Kotlin no-argument function. It
 * creates a Point, copies both team lineups from the set's previous point, makes it the active
 * match's current point, and hands it to a SetChangeTask coroutine on the main dispatcher.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myModels.Point;

import java.util.ArrayList;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import app.firebase.MainController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

public final class AddPointAction3 extends Lambda<Unit> implements Function0<Unit> {
    public final AssignPlayerScreen pointFragment;
    public final int setNumber;

    public AddPointAction3(AssignPlayerScreen scoutTeamsFragment, int i) {
        super(0);
        this.pointFragment = scoutTeamsFragment;
        this.setNumber = i;
    }

    @Override
    public Unit invoke() {
        Point previous;
        AssignPlayerScreen scoutTeamsFragment = this.pointFragment;
        int setNum = this.setNumber;
        int defaultValue = AssignPlayerScreen.defaultValue;
        MainController mainController = MainController.INSTANCE;
        ArrayList<Point> pointsForSet = mainController.getPointsForSet(setNum);
        Point newPoint = Point.Companion.create();
        newPoint.setSetNum(setNum);
        // The new point takes the lineups of the set's last point, or of the active point if the set is empty.
        if (pointsForSet.isEmpty()) {
            newPoint.setTeamPresent1(MainController.activePoint.getTeamPresent1());
            previous = MainController.activePoint;
        } else {
            newPoint.setTeamPresent1(CollectionsKt.last(pointsForSet).getTeamPresent1());
            previous = CollectionsKt.last(pointsForSet);
        }
        // Team 2 is copied from the same point already chosen for team 1, so both lineups always
        // come from one source point.
        newPoint.setTeamPresent2(previous.getTeamPresent2());
        // Pending text is cleared before the point becomes active and before the task is launched,
        // so the task starts with empty pending text.
        mainController.setPendingText("");
        MainController.activeMatch.setActivePoint(newPoint);
        // The scope is built fresh on Dispatchers.Main and the returned Job is discarded, so the
        // task runs on the UI thread and nothing here can cancel it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetChangeTask(scoutTeamsFragment, newPoint));
        return Unit.INSTANCE;
    }
}

/*
 * Finishes resuming the points list once the fragment is ready. If the fragment still has a
 * binding, it clears viewReady and asks the activity to stop its loader. It then builds a
 * PointAdapter over pointIds with the active point's id, scrolls to the last entry and refreshes
 * the warning layout. When the list is non-empty, it compares the active match's stored score for
 * the active point's set with the active point's score. If either team's stored value is lower, it
 * stores the set score of the last listed point. Both create and invoke build a fresh instance
 * bound to the same fragment.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.Screen2;

import java.util.ArrayList;

import app.binding.BoardBinding;
import app.firebase.ArtificialIntelligence;
import app.firebase.MainController;
import callbacks.LoaderCommand;
import app.scout.adapters.PointAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2Scout$completeResume$2", f = "Screen2Scout.kt", l = {}, m = "invokeSuspend")
public final class CompleteResumeCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object> {
    // The fragment whose binding, pointIds, pointAdapter and viewReady this body reads and
    // replaces.
    public final PointsFragment fragment;

    public CompleteResumeCoroutine3(PointsFragment pointsFragment, Continuation<? super CompleteResumeCoroutine3> continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, (Continuation) continuation);
        this.fragment = pointsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The first argument is ignored; only the fragment and the new continuation are carried
        // over.
        return (Continuation<Unit>) (Continuation) new CompleteResumeCoroutine3(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs its body at once with Unit. Nothing in the body
        // suspends, so the value returned here is the body's final result.
        return new CompleteResumeCoroutine3(this.fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BoardBinding boardBinding = this.fragment.binding;
        // Without a binding there is no view to fill, so the body returns null before any state
        // changes; viewReady and the loader are left as they were.
        if (boardBinding == null) {
            return null;
        }
        PointsFragment pointsFragment = this.fragment;
        pointsFragment.viewReady = false;
        Screen2 screen2 = pointsFragment.activity;
        if (screen2 != null) {
            // Without an activity the loader command is skipped, but the list is still rebuilt.
            screen2.sendCommand(LoaderCommand.STOP_LOADER);
        }
        if (pointsFragment.binding != null) {
            String idPoint = MainController.activePoint.getIdPoint();
            ArrayList<String> pointIds = pointsFragment.pointIds;
            PointSelectListener pointSelectListener = new PointSelectListener(pointsFragment);
            // Each resume replaces any previous adapter with a new one over the same pointIds list
            // and the active point's id.
            pointsFragment.pointAdapter = new PointAdapter(idPoint, true, pointIds, pointSelectListener);
            BoardBinding boardBinding2 = pointsFragment.binding;
            boardBinding2.recycleStorico.setAdapter(pointsFragment.pointAdapter);
        }
        BoardBinding boardBinding3 = pointsFragment.binding;
        // Scrolls to the last index, which is size minus one; for example, 12 ids scroll to
        // position 11.
        boardBinding3.recycleStorico.scrollToPosition(pointsFragment.pointIds.size() - 1);
        pointsFragment.refreshWarningLayout();
        // when the last stored point is ahead of the saved set score, store it
        if (!pointsFragment.pointIds.isEmpty()) {
            // Set numbers 0 to 3 select the Match1 to Match4 getters, and any other value, such as
            // 4, selects Match5. For example, in set 2 with a stored score of 20–18 and an active
            // point at 21–18, 20 < 21 holds, so the last listed point's score is stored.
            switch (MainController.activePoint.getSetNum()) {
                case 0:
                    if (MainController.activeMatch.getPunti1Match1() < MainController.activePoint.getPuntiA() || MainController.activeMatch.getPunti2Match1() < MainController.activePoint.getPuntiB()) {
                        ArrayList<String> ids = pointsFragment.pointIds;
                        String lastId = ids.get(ids.size() - 1);
                        ArtificialIntelligence.INSTANCE.storeSetScore(MainController.INSTANCE.getPointById(lastId));
                    }
                    break;
                case 1:
                    if (MainController.activeMatch.getPunti1Match2() < MainController.activePoint.getPuntiA() || MainController.activeMatch.getPunti2Match2() < MainController.activePoint.getPuntiB()) {
                        ArrayList<String> ids = pointsFragment.pointIds;
                        String lastId = ids.get(ids.size() - 1);
                        ArtificialIntelligence.INSTANCE.storeSetScore(MainController.INSTANCE.getPointById(lastId));
                    }
                    break;
                case 2:
                    if (MainController.activeMatch.getPunti1Match3() < MainController.activePoint.getPuntiA() || MainController.activeMatch.getPunti2Match3() < MainController.activePoint.getPuntiB()) {
                        ArrayList<String> ids = pointsFragment.pointIds;
                        String lastId = ids.get(ids.size() - 1);
                        ArtificialIntelligence.INSTANCE.storeSetScore(MainController.INSTANCE.getPointById(lastId));
                    }
                    break;
                case 3:
                    if (MainController.activeMatch.getPunti1Match4() < MainController.activePoint.getPuntiA() || MainController.activeMatch.getPunti2Match4() < MainController.activePoint.getPuntiB()) {
                        ArrayList<String> ids = pointsFragment.pointIds;
                        String lastId = ids.get(ids.size() - 1);
                        ArtificialIntelligence.INSTANCE.storeSetScore(MainController.INSTANCE.getPointById(lastId));
                    }
                    break;
                default:
                    if (MainController.activeMatch.getPunti1Match5() < MainController.activePoint.getPuntiA() || MainController.activeMatch.getPunti2Match5() < MainController.activePoint.getPuntiB()) {
                        ArrayList<String> ids = pointsFragment.pointIds;
                        String lastId = ids.get(ids.size() - 1);
                        ArtificialIntelligence.INSTANCE.storeSetScore(MainController.INSTANCE.getPointById(lastId));
                    }
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Rebuilds the scout screen's point list once the screen resumes, as a coroutine body with no
 * suspension points that runs to the end in one call. When the fragment still has a binding, it
 * stops the host's loader and builds a new PointAdapter over the fragment's pointIds, with the
 * active point preselected. It attaches that adapter to playList, scrolls to the newest entry and
 * calls refreshScout. Without a binding it touches nothing and yields null instead of Unit.
 */
package app.scout;

import app.binding.StatsScreenBinding;
import callbacks.LoaderCommand;
import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import kotlin.ResultKt;
import com.drabevik.nsvolleyscoutpro.Screen2b;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2bScout$completeResume$2", f = "Screen2bScout.kt", l = {}, m = "invokeSuspend")
public final class CompleteResumeCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScoutFragment3 screen;

    public CompleteResumeCoroutine2(ScoutFragment3 scoutFragment3, Continuation<? super CompleteResumeCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.screen = scoutFragment3;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a fresh instance bound to the same fragment, so no state carries over
        // between runs.
        return (Continuation<Unit>) (Continuation) new CompleteResumeCoroutine2(this.screen, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        Continuation d_ = (Continuation) continuation;
        // Runs the body at once on a new instance; the argument passed to invokeSuspend is only a
        // success value for throwOnFailure.
        return new CompleteResumeCoroutine2(this.screen, d_).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        ScoutFragment3 screen = this.screen;
        Unit unit;
        // Without a binding there are no views to fill, so the body ends here and the result is
        // null.
        if (screen.binding == null) {
            unit = null;
        } else {
            // ready is cleared before the adapter is swapped, and nothing in this body sets it
            // back.
            screen.ready = false;
            Screen2b screen2b = screen.screen;
            if (screen2b != null) {
                screen2b.sendCommand(LoaderCommand.STOP_LOADER);
            }
            String str = MainController.activePoint.getIdPoint();
            ArrayList<String> pointIds = screen.pointIds;
            PointUpdateListener pointListener = new PointUpdateListener(screen);
            // The adapter is given the active point's id and a listener that receives the
            // fragment, so list taps reach the fragment.
            screen.pointAdapter = new PointAdapter(str, true, pointIds, pointListener);
            StatsScreenBinding statsScreenBinding = screen.binding;
            statsScreenBinding.playList.setAdapter(screen.pointAdapter);
            StatsScreenBinding statsScreenBinding2 = screen.binding;
            // Scrolls to the last id in pointIds; with 12 ids that is position 11.
            statsScreenBinding2.playList.scrollToPosition(screen.pointIds.size() - 1);
            screen.refreshScout();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}

package app.scout;

import app.binding.StatsScreenBinding;
import app.callbacks.LoaderCommand;
import app.firebase.MainController;
import app.scout.adapters.PointAdapter;
import app.utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.Screen2b;

import java.util.ArrayList;

/**
 * Coroutine step that rebuilds the point list once the scout screen resumes.
 */
@uc.e_2(c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2bScout$completeResume$2", f = "Screen2bScout.kt", l = {}, m = "invokeSuspend")
public final class CompleteResumeCoroutine2 extends uc.h_2 implements yc.p_2 {
    public final ScoutFragment3 screen;

    public CompleteResumeCoroutine2(ScoutFragment3 scoutFragment3, sc.d_2<? super CompleteResumeCoroutine2> continuation) {
        super(2, (sc.d_2) continuation);
        this.screen = scoutFragment3;
    }

    @Override
    public final sc.d_2<qc.i_2> f(Object obj, sc.d_2<?> continuation) {
        return (sc.d_2<qc.i_2>) (sc.d_2) new CompleteResumeCoroutine2(this.screen, (sc.d_2) continuation);
    }

    @Override
    public Object d(Object obj, Object continuation) {
        sc.d_2 d_ = (sc.d_2) continuation;
        return new CompleteResumeCoroutine2(this.screen, d_).h(qc.i_2.a);
    }

    @Override
    public final Object h(Object obj) {
        CoroutineUtils.checkResult(obj);
        ScoutFragment3 screen = this.screen;
        qc.i_2 unit;
        // Does nothing and returns null when the binding is gone. This is the case where the view
        // was destroyed before the coroutine resumed.
        if (screen.binding == null) {
            unit = null;
        } else {
            screen.ready = false;
            Screen2b screen2b = screen.screen;
            if (screen2b != null) {
                screen2b.onLoadingStateChanged(LoaderCommand.STOP_LOADER);
            }
            MainController mainController = MainController.INSTANCE;
            String str = MainController.activePoint.getIdPoint();
            ArrayList<String> pointIds = screen.pointIds;
            PointListener pointListener = new PointListener(screen);
            // The new adapter marks the active point as selected.
            screen.pointAdapter = new PointAdapter(str, true, pointIds, pointListener);
            StatsScreenBinding statsScreenBinding = screen.binding;
            statsScreenBinding.playList.setAdapter(screen.pointAdapter);
            StatsScreenBinding statsScreenBinding2 = screen.binding;
            // Scrolls to the last point. With an empty list this is position -1.
            statsScreenBinding2.playList.f0(screen.pointIds.size() - 1);
            screen.refreshScout();
            unit = qc.i_2.a;
        }
        return unit;
    }
}

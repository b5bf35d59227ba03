/*
 * Coroutine body that flashes ScoutFragment3's scoreboard warning. It makes the view visible,
 * fades it from alpha 1 to 0 over 500 ms, and lets GoneViewAction hide it when the fade ends.
 * create makes a fresh instance per launch. invoke runs the body at once, since it has no
 * suspension points.
 */
package app.scout;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.pdf.coroutines.AnimationEndListener;
import app.ui.animation.GoneViewAction;
import app.binding.StatsScreenBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myScreens.Screen2bScout$warnScore$1", f = "Screen2bScout.kt", l = {}, m = "invokeSuspend")
public final class WarnScoreAnimator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScoutFragment3 screen;

    public WarnScoreAnimator(ScoutFragment3 screen, Continuation<? super WarnScoreAnimator> continuation) {
        super(2, (Continuation) continuation);
        this.screen = screen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance keeps the same screen; the receiver object passed in is ignored.
        return (Continuation<Unit>) (Continuation) new WarnScoreAnimator(screen, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // invokeSuspend is called directly and Unit returned, because the body finishes without
        // ever suspending.
        WarnScoreAnimator animator = new WarnScoreAnimator(screen, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        animator.invokeSuspend(unit);
        return unit;
    }

    // Flashes the score warning once and hides it when the fade ends
    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows an exception carried by the resumed result before any view is
        // touched.
        ResultKt.throwOnFailure(result);
        StatsScreenBinding binding = this.screen.binding;
        Intrinsics.checkNotNull(binding);
        View scoreboardWarning = binding.scoreboardWarning;
        Intrinsics.checkNotNullExpressionValue(scoreboardWarning, "b.scoreboardWarning");
        Intrinsics.checkNotNullParameter(scoreboardWarning, "view");
        // The view must be visible for the fade to show. Without the end action it would stay
        // visible at full alpha once the animation finishes, since the animation does not keep its
        // final alpha.
        scoreboardWarning.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500L);
        scoreboardWarning.startAnimation(alphaAnimation);
        AnimationEndListener animationEndListener = new AnimationEndListener();
        animationEndListener.setEndAction(new GoneViewAction(scoreboardWarning));
        alphaAnimation.setAnimationListener(animationEndListener);
        return Unit.INSTANCE;
    }
}

/*
 * Cycles the stats screen through three check box panels in the order set, rotation, voto and back
 * to set. The first visible panel found is translated along y by its own height over 300 ms. When
 * that animation ends, SlideUpAction gets that panel, the next one and the negated height. Leaving
 * set also posts RefreshAction3, and leaving voto posts ShowStatsLayoutAction, both after 400 ms;
 * leaving rotation posts nothing.
 */
package app.scout;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.binding.ScreenStatsBinding;
import app.pdf.coroutines.AnimationEndListener;
import app.ui.animation.SlideUpAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import utils.CoroutineUtils;

public final class StatsPanelHideAction extends Lambda implements Function0 {
    public final StatsFragment screen;

    public StatsPanelHideAction(StatsFragment screen) {
        super(0);
        this.screen = screen;
    }

    // Slides the visible check box panel away and shows the next one
    @Override
    public Object invoke() {
        // Nothing runs until the screen's ready flag is set, and nothing happens if no panel is
        // visible.
        if (this.screen.ready) {
            ScreenStatsBinding binding = this.screen.binding;
            Intrinsics.checkNotNull(binding);
            // Checks run in the order set, rotation, voto, and each branch returns, so only one
            // panel moves per call even if two are visible.
            if (binding.screenStatsSetCheckBoxLayout.getVisibility() == View.VISIBLE) {
                ScreenStatsBinding binding2 = this.screen.binding;
                Intrinsics.checkNotNull(binding2);
                View viewLayout1 = binding2.screenStatsSetCheckBoxLayout;
                Intrinsics.checkNotNullExpressionValue(viewLayout1, "b.screenStatsSetCheckBoxLayout");
                ScreenStatsBinding binding3 = this.screen.binding;
                Intrinsics.checkNotNull(binding3);
                LinearLayout viewLayout2 = binding3.screenStatsRotationCheckBoxLayout;
                Intrinsics.checkNotNullExpressionValue(viewLayout2, "b.screenStatsRotationCheckBoxLayout");
                Intrinsics.checkNotNullParameter(viewLayout1, "view1");
                Intrinsics.checkNotNullParameter(viewLayout2, "view2");
                // The height is negated twice. A 120 px panel gives iHeight2 = -120 and an
                // animation from 0 to +120 px, downward on screen, while SlideUpAction receives
                // -120.
                int iHeight2 = -viewLayout1.getHeight();
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -iHeight2);
                translateAnimation.setDuration(300L);
                viewLayout1.startAnimation(translateAnimation);
                AnimationEndListener animationEndListener = new AnimationEndListener();
                animationEndListener.setEndAction(new SlideUpAction(viewLayout1, viewLayout2, iHeight2));
                translateAnimation.setAnimationListener(animationEndListener);
                // RefreshAction3 runs 400 ms later, after the 300 ms translation has ended.
                CoroutineUtils.postDelayed(new RefreshAction3(this.screen), 400L);
                return Unit.INSTANCE;
            }
            ScreenStatsBinding binding4 = this.screen.binding;
            Intrinsics.checkNotNull(binding4);
            if (binding4.screenStatsRotationCheckBoxLayout.getVisibility() == View.VISIBLE) {
                ScreenStatsBinding binding5 = this.screen.binding;
                Intrinsics.checkNotNull(binding5);
                View viewLayout12 = binding5.screenStatsRotationCheckBoxLayout;
                Intrinsics.checkNotNullExpressionValue(viewLayout12, "b.screenStatsRotationCheckBoxLayout");
                ScreenStatsBinding binding6 = this.screen.binding;
                Intrinsics.checkNotNull(binding6);
                LinearLayout viewLayout22 = binding6.screenStatsVotoCheckBoxLayout;
                Intrinsics.checkNotNullExpressionValue(viewLayout22, "b.screenStatsVotoCheckBoxLayout");
                Intrinsics.checkNotNullParameter(viewLayout12, "view1");
                Intrinsics.checkNotNullParameter(viewLayout22, "view2");
                View viewLayout = viewLayout12;
                LinearLayout viewLayout2 = viewLayout22;
                // Same translation from rotation to voto, with no delayed follow-up.
                int iHeight22 = -viewLayout.getHeight();
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -iHeight22);
                translateAnimation2.setDuration(300L);
                viewLayout.startAnimation(translateAnimation2);
                AnimationEndListener animationEndListener2 = new AnimationEndListener();
                animationEndListener2.setEndAction(new SlideUpAction(viewLayout, viewLayout2, iHeight22));
                translateAnimation2.setAnimationListener(animationEndListener2);
                return Unit.INSTANCE;
            }
            ScreenStatsBinding binding7 = this.screen.binding;
            Intrinsics.checkNotNull(binding7);
            if (binding7.screenStatsVotoCheckBoxLayout.getVisibility() == View.VISIBLE) {
                ScreenStatsBinding binding8 = this.screen.binding;
                Intrinsics.checkNotNull(binding8);
                View viewLayout13 = binding8.screenStatsVotoCheckBoxLayout;
                Intrinsics.checkNotNullExpressionValue(viewLayout13, "b.screenStatsVotoCheckBoxLayout");
                ScreenStatsBinding binding9 = this.screen.binding;
                Intrinsics.checkNotNull(binding9);
                LinearLayout viewLayout23 = binding9.screenStatsSetCheckBoxLayout;
                Intrinsics.checkNotNullExpressionValue(viewLayout23, "b.screenStatsSetCheckBoxLayout");
                Intrinsics.checkNotNullParameter(viewLayout13, "view1");
                Intrinsics.checkNotNullParameter(viewLayout23, "view2");
                View viewLayout3 = viewLayout13;
                LinearLayout viewLayout24 = viewLayout23;
                int iHeight23 = -viewLayout3.getHeight();
                TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -iHeight23);
                translateAnimation3.setDuration(300L);
                viewLayout3.startAnimation(translateAnimation3);
                AnimationEndListener animationEndListener3 = new AnimationEndListener();
                animationEndListener3.setEndAction(new SlideUpAction(viewLayout3, viewLayout24, iHeight23));
                translateAnimation3.setAnimationListener(animationEndListener3);
                // Once the cycle is back on the set panel, midValues are reapplied to the rotation
                // boxes 400 ms later.
                CoroutineUtils.postDelayed(new ShowStatsLayoutAction(this.screen), 400L);
            }
        }
        return Unit.INSTANCE;
    }
}

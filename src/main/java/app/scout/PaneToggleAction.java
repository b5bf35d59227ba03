/*
 * Swaps which of two check box panels on the general stats screen is shown, by animating the
 * visible panel sideways and handing both panels to a delayed slide action. The rotation panel's
 * current visibility decides everything. If it is showing, it slides left over 500 ms with an
 * anticipate curve. Otherwise the set panel slides right over 1000 ms with an anticipate-overshoot
 * curve. The toggle button's icon is switched first.
 */
package app.scout;

import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.ui.animation.OvershootSlideViewsAction;
import app.ui.animation.SlideViewsAction;
import app.binding.ScreenBindingHolder;
import com.drabevik.nsvolleyscoutpro.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import utils.CoroutineUtils;

public final class PaneToggleAction extends Lambda implements Function0 {
    public final GeneralStatsFragment screen;

    public PaneToggleAction(GeneralStatsFragment screen) {
        super(0);
        this.screen = screen;
    }

    @Override
    public Object invoke() {
        ScreenBindingHolder binding = this.screen.binding;
        Intrinsics.checkNotNull(binding);
        // True when the rotation panel is the one on screen.
        boolean blnCBvisible = binding.statsRotationCheckBoxLayout.getVisibility() == View.VISIBLE;
        ScreenBindingHolder binding1 = this.screen.binding;
        Intrinsics.checkNotNull(binding1);
        // The icon follows the state before the swap: ic_close_pane while the rotation panel is
        // showing, ic_open_pane otherwise.
        binding1.statsRotSetToggleBt.setImageResource(blnCBvisible ? R.drawable.ic_close_pane : R.drawable.ic_open_pane);
        GeneralStatsFragment screen = this.screen;
        View viewLayout1;
        // layout1 is the panel now on screen and layout2 the one to bring in; each checkNotNull
        // throws if the screen's binding has been cleared.
        if (blnCBvisible) {
            ScreenBindingHolder binding2 = screen.binding;
            Intrinsics.checkNotNull(binding2);
            viewLayout1 = binding2.statsRotationCheckBoxLayout;
        } else {
            ScreenBindingHolder binding2 = screen.binding;
            Intrinsics.checkNotNull(binding2);
            viewLayout1 = binding2.statsSetCheckBoxLayout;
        }
        Intrinsics.checkNotNullExpressionValue(viewLayout1, "if (cbVisible) b.statsRo… b.statsSetCheckBoxLayout");
        GeneralStatsFragment screen2 = this.screen;
        LinearLayout viewLayout2;
        if (blnCBvisible) {
            ScreenBindingHolder binding3 = screen2.binding;
            Intrinsics.checkNotNull(binding3);
            viewLayout2 = binding3.statsSetCheckBoxLayout;
        } else {
            ScreenBindingHolder binding3 = screen2.binding;
            Intrinsics.checkNotNull(binding3);
            viewLayout2 = binding3.statsRotationCheckBoxLayout;
        }
        Intrinsics.checkNotNullExpressionValue(viewLayout2, "if (cbVisible) b.statsSe…atsRotationCheckBoxLayout");
        Intrinsics.checkNotNullParameter(viewLayout1, "layout1");
        Intrinsics.checkNotNullParameter(viewLayout2, "layout2");
        View viewLayout = viewLayout1;
        LinearLayout viewLayout3 = viewLayout2;
        // Width is the slide distance, read before animating; a panel not yet laid out has width 0
        // and moves nowhere. For example, a 300 px rotation panel moves from 0 to -300.
        int i = viewLayout.getWidth();
        if (blnCBvisible) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, -i, 0.0f, 0.0f);
            translateAnimation.setDuration(500L);
            translateAnimation.setInterpolator(new AnticipateInterpolator());
            viewLayout.startAnimation(translateAnimation);
            // The follow-up starts 100 ms into the 500 ms animation and gets both panels and the
            // width; what it does with them is up to SlideViewsAction.
            CoroutineUtils.postDelayed(new SlideViewsAction(viewLayout, viewLayout3, i), 100L);
        } else {
            TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, i, 0.0f, 0.0f);
            translateAnimation2.setDuration(1000L);
            translateAnimation2.setInterpolator(new AnticipateOvershootInterpolator());
            viewLayout.startAnimation(translateAnimation2);
            // Here the follow-up starts at 500 ms, halfway through the 1000 ms overshoot
            // animation.
            CoroutineUtils.postDelayed(new OvershootSlideViewsAction(viewLayout, viewLayout3, i), 500L);
        }
        return Unit.INSTANCE;
    }
}

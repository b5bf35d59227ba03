/*
 * Swaps a FancyButton's icon and slides the button in from startX pixels offset to its own
 * position over 500 ms. The anticipate-overshoot interpolator first pulls back past the start,
 * then overshoots the end before settling. The icon is set before the animation starts, and the
 * argument is ignored.
 */
package app.ui.animation;

import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import mehdi.sakout.fancybuttons.FancyButton;

public final class SlideIconButtonAction extends Lambda implements Function1 {
    public final FancyButton button;
    public final int iconResource;
    public final int startX;

    public SlideIconButtonAction(FancyButton fancyButton, int i, int i2) {
        super(1);
        this.button = fancyButton;
        this.iconResource = i;
        this.startX = i2;
    }

    @Override
    public Object invoke(Object p1) {
        this.button.setIconResource(this.iconResource);
        Animation translateAnimationSlide =
                new TranslateAnimation((float) this.startX, 0.0f, 0.0f, 0.0f);
        translateAnimationSlide.setDuration(500);
        translateAnimationSlide.setInterpolator(new AnticipateOvershootInterpolator());
        this.button.startAnimation(translateAnimationSlide);
        return Unit.INSTANCE;
    }
}

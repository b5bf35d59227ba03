/*
 * Replaces a FancyButton's text and reveals it by growing the button vertically from zero to full
 * height about its center over 200 ms. The text is set before the animation starts, so the new
 * label is what grows in; the argument is ignored.
 */
package app.ui.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import mehdi.sakout.fancybuttons.FancyButton;

public final class ScaleFancyButtonTextAction extends Lambda implements Function1 {
    public final FancyButton button;
    public final String text;

    public ScaleFancyButtonTextAction(FancyButton button, String text) {
        super(1);
        this.button = button;
        this.text = text;
    }

    @Override
    public Object invoke(Object p1) {
        Animation scaleAnimation2 =
                new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(200);
        this.button.setText(this.text);
        this.button.startAnimation(scaleAnimation2);
        return Unit.INSTANCE;
    }
}

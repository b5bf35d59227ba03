/*
 * Animation listener that acts only on end, passing the finished animation to an optional
 * callback.
 */
package app.pdf.coroutines;

import android.view.animation.Animation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimationEndListener implements Animation.AnimationListener {

    public Function1<? super Animation, ?> endAction;

    /**
     * setEndAction and setOnEnd write the same field, so the later call replaces the earlier
     * action.
     */
    public final void setEndAction(Function1<? super Animation, ?> action) {
        endAction = action;
    }

    public final void setOnEnd(Function1<? super Animation, ?> action) {
        endAction = action;
    }



    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // With no action set, ending does nothing.
        Function1<? super Animation, ?> action = endAction;
        if (action != null) {
            action.invoke(animation);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}

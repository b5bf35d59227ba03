/*
 * Sets the first animation's duration, starts the second on the view, and returns an end listener
 * that is not yet attached; callers here pass one animation as both arguments.
 */
package app.purchase;

import android.view.animation.TranslateAnimation;
import android.view.View;

import app.pdf.coroutines.AnimationEndListener;

public final class AnimationHelper {
    public static AnimationEndListener startSlideAnimation(TranslateAnimation animationOut, long duration, View view, TranslateAnimation animationIn) {
        animationOut.setDuration(duration);
        view.startAnimation(animationIn);
        return new AnimationEndListener();
    }
}

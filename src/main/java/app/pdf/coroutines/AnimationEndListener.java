package app.pdf.coroutines;

import android.view.animation.Animation;

/**
 * Runs one optional action when an animation ends. Start and repeat are ignored.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public yc.l_2<? super Animation, qc.i_2> endAction;

    public final void setEndAction(yc.l_2<? super Animation, qc.i_2> action) {
        endAction = action;
    }



    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Read once into a local, so a concurrent setEndAction cannot make it null between the
        // check and the call.
        yc.l_2<? super Animation, qc.i_2> action = endAction;
        if (action != null) {
            action.c(animation);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}

package app.purchase;

import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import app.pdf.coroutines.AnimationEndListener;

public final class AnimationHelper {
    /**
     * Duration is set on animationOut but animationIn is started; callers pass the same object for
     * both. The listener it returns is not attached yet.
     */
    public static AnimationEndListener startSlideAnimation(TranslateAnimation animationOut, long duration, RelativeLayout view, TranslateAnimation animationIn) {
        animationOut.setDuration(duration);
        view.startAnimation(animationIn);
        return new AnimationEndListener();
    }
}

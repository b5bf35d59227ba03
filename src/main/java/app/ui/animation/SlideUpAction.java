package app.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * End action of a view sliding away vertically: replaces hiddenView with shownView, then slides
 * shownView in from offsetY (below it when positive) over 300 ms.
 */
public final class SlideUpAction extends Lambda implements Function1 {
    public final View hiddenView;
    public final View shownView;
    public final int offsetY;

    public SlideUpAction(View hiddenView, View shownView, int offsetY) {
        super(1);
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.offsetY = offsetY;
    }

    @Override
    public Object invoke(Object p1) {
        // Visibility is swapped before animating, so shownView slides within its laid-out place.
        this.hiddenView.setVisibility(View.GONE);
        this.shownView.setVisibility(View.VISIBLE);
        // For offsetY 200, it starts 200 px below. A negative value starts above; 0 gives no
        // movement.
        Animation anim = new TranslateAnimation(0.0f, 0.0f, (float) this.offsetY, 0.0f);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        // The end-callback argument p1 is ignored.
        this.shownView.startAnimation(anim);
        return Unit.INSTANCE;
    }
}

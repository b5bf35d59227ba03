package app.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * End action of a view that slid out to the left: runs the action (which refills the view), then slides
 * the view back in from the right over 300 ms.
 */
public final class SlideOutLeftAction extends Lambda implements Function1 {
    public final Function0 action;
    public final int width;
    public final View view;

    public SlideOutLeftAction(Function0 action, int width, View view) {
        super(1);
        this.action = action;
        this.width = width;
        this.view = view;
    }

    @Override
    public Object invoke(Object p1) {
        // The action runs first, so the view slides in already showing its new content.
        this.action.invoke();
        // Starts width pixels right of its place. For width 1080, it starts at +1080 px.
        Animation anim = new TranslateAnimation((float) this.width, 0.0f, 0.0f, 0.0f);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        // The end-callback argument p1 is ignored.
        this.view.startAnimation(anim);
        return Unit.INSTANCE;
    }
}

/*
 * Swaps two views and slides the revealed one in. hiddenView goes GONE, and shownView becomes
 * VISIBLE and moves from offsetX pixels offset to its place over 1000 ms with
 * anticipate-overshoot. A positive offsetX starts it to the right, unlike
 * OvershootSlideViewsAction, which negates its offset.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SlideViewsAction extends Lambda implements Function0 {
    public final View hiddenView;
    public final View shownView;
    public final int offsetX;

    public SlideViewsAction(View hiddenView, View shownView, int offsetX) {
        super(0);
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.offsetX = offsetX;
    }

    @Override
    public Object invoke() {
        this.hiddenView.setVisibility(View.GONE);
        this.shownView.setVisibility(View.VISIBLE);
        Animation anim = new TranslateAnimation((float) this.offsetX, 0.0f, 0.0f, 0.0f);
        anim.setDuration(1000);
        anim.setInterpolator(new AnticipateOvershootInterpolator());
        this.shownView.startAnimation(anim);
        return Unit.INSTANCE;
    }
}

/*
 * Swaps two views and slides the revealed one into place. Invoking it removes hiddenView with GONE
 * and shows shownView. It then moves shownView from offsetX pixels left of its position back to it
 * over 500 ms, overshooting the end before settling.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OvershootSlideViewsAction extends Lambda implements Function0 {
    public final View hiddenView;
    public final View shownView;
    public final int offsetX;

    public OvershootSlideViewsAction(View hiddenView, View shownView, int offsetX) {
        super(0);
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.offsetX = offsetX;
    }

    @Override
    public Object invoke() {
        this.hiddenView.setVisibility(View.GONE);
        this.shownView.setVisibility(View.VISIBLE);
        Animation anim =
                new TranslateAnimation((float) (-this.offsetX), 0.0f, 0.0f, 0.0f);
        anim.setDuration(500);
        anim.setInterpolator(new OvershootInterpolator());
        this.shownView.startAnimation(anim);
        return Unit.INSTANCE;
    }
}

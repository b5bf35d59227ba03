/*
 * Runs a callback, then shows an integer in a text view, growing the view vertically from its top
 * edge (pivot Y 0.0) to full height over 100 ms. The callback runs before the text changes, and
 * the Animation argument is ignored.
 */
package app.ui.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScaleTextTopAction extends Lambda<Unit> implements Function1<Animation, Unit> {
    public final Function0<Unit> callback;
    public final TextView textView;
    public final int value;

    public ScaleTextTopAction(Function0<Unit> function0, TextView textView, int value) {
        super(1);
        this.callback = function0;
        this.textView = textView;
        this.value = value;
    }

    @Override
    public Unit invoke(Animation p1) {
        this.callback.invoke();
        Animation animSwap =
                new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
        animSwap.setDuration(100);
        this.textView.setText(String.valueOf(this.value));
        this.textView.startAnimation(animSwap);
        return Unit.INSTANCE;
    }
}

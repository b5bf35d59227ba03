/*
 * Restores a row of number pickers and slides their container back into place. invoke sets each
 * picker to the value at the same index, in list order. It then animates the layout from startX
 * pixels offset to its own position over 300 ms with deceleration.
 */
package app.ui.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetPickersSlideAction extends Lambda implements Function1 {
    public final ArrayList<NumberPicker> pickers;
    /**
     * Indexed in step with pickers, so it must hold at least as many entries as there are pickers.
     */
    public final int[] values;
    public final int startX;
    public final LinearLayout layout;

    public ResetPickersSlideAction(ArrayList<NumberPicker> pickers,
            int[] values,
            int startX,
            LinearLayout layout) {
        super(1);
        this.pickers = pickers;
        this.values = values;
        this.startX = startX;
        this.layout = layout;
    }

    @Override
    public Object invoke(Object p1) {
        // An empty picker list skips the value loop but the slide still runs.
        int size = this.pickers.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                this.pickers.get(i).setValue(this.values[i]);
                if (next > size) {
                    break;
                }
                i = next;
            }
        }
        TranslateAnimation animSlide = new TranslateAnimation((float) this.startX, 0.0f, 0.0f, 0.0f);
        animSlide.setDuration(300);
        animSlide.setInterpolator(new DecelerateInterpolator());
        this.layout.startAnimation(animSlide);
        return Unit.INSTANCE;
    }
}

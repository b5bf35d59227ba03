/*
 * One-argument Kotlin function that, when called with any animation, hides the host activity's
 * offline warning and returns Unit; the animation itself is not read.
 */
package app.pdf.coroutines;

import android.view.View;
import android.view.animation.Animation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HideOnAnimationEnd extends Lambda<Unit> implements Function1<Animation, Unit> {

    public final OfflineAwareActivity host;

    public HideOnAnimationEnd(OfflineAwareActivity host) {
        // Arity 1 matches the single Animation argument of invoke.
        super(1);
        this.host = host;
    }

    @Override
    public Unit invoke(Animation animation) {
        OfflineAwareActivity host = this.host;
        // GONE, so the warning stops taking layout space rather than just turning invisible.
        host.getOfflineWarning().setVisibility(View.GONE);

        return Unit.INSTANCE;
    }
}

package app.pdf.coroutines;

import android.view.animation.Animation;

/**
 * Animation end action that hides the host's offline warning once its animation finishes.
 */
public final class HideOnAnimationEnd extends zc.g_2 implements yc.l_2<Animation, qc.i_2> {

    public final OfflineAwareActivity host;

    public HideOnAnimationEnd(OfflineAwareActivity host) {
        super(1);
        this.host = host;
    }

    @Override
    public qc.i_2 c(Animation animation) {
        OfflineAwareActivity host = this.host;
        // 8 is View.GONE, so the warning stops taking layout space rather than just turning
        // invisible.
        host.getOfflineWarning().setVisibility(8);

        return qc.i_2.a;
    }
}

/*
 * Lottie failure listener for an NSStoricoButton, holding the point it shows and whether it was
 * selected so it can bind the same state again.
 */
package app.pdf.coroutines;

import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.NSStoricoButton;

import app.firebase.MatchFormatter;
import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieListener;

public final class StoricoFailureCallback implements LottieListener {

    public final Point point;
    public final NSStoricoButton button;
    public final boolean selected;

    public StoricoFailureCallback(Point point, NSStoricoButton button, boolean selected) {
        this.point = point;
        this.button = button;
        this.selected = selected;
    }

    // On a loading failure, forgets the animation URL, rebinds the point and resets the icon.
    @Override
    public final void onResult(Object obj) {
        Point point = this.point;
        Intrinsics.checkNotNullParameter(point, "$point");
        NSStoricoButton owner = this.button;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Throwable th = (Throwable) obj;
        // A null result does nothing; for an error, the key comes from the point's getGestoTecnico
        // value through MatchFormatter.skillKeyForGesture, and the null entry is then seen by
        // every reader of that key.
        if (th != null) {
            AppConstants.lottieUrls.put(MatchFormatter.skillKeyForGesture(point.getGestoTecnico()), null);
            owner.bindPoint(point, this.selected);
            owner.animatedIcon.cancelAnimation();
        }
    }
}

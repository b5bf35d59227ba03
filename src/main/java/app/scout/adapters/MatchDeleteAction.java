/*
 * Wraps a listener and a match as a no-argument Kotlin function. Invoking it calls
 * navigateToPalestra with the stored match and returns Unit, for use as a () -> Unit callback.
 */
package app.scout.adapters;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import cb.MatchListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchDeleteAction extends Lambda implements Function0 {
    public final MatchListener listener;
    public final Match match;

    @Override
    public Object invoke() {
        this.listener.navigateToPalestra(this.match);
        return Unit.INSTANCE;
    }

    public MatchDeleteAction(MatchListener matchListener, Match match) {
        super(0);
        this.listener = matchListener;
        this.match = match;
    }
}

/*
 * Deferred click action for button6, which MatchAdapter shows only to users who do not own the
 * match. When invoked, it passes the captured match to the listener's showSharedWith and returns
 * Unit.
 */
package app.scout.adapters;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import cb.MatchListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedMatchAction extends Lambda implements Function0 {
    public final MatchListener listener;

    public final Match match;

    @Override
    public Object invoke() {
        this.listener.showSharedWith(this.match);
        return Unit.INSTANCE;
    }

    public SharedMatchAction(MatchListener listener2, Match match2) {
        super(0);
        this.listener = listener2;
        this.match = match2;
    }
}

/*
 * Deferred click action for a match row's button4. When invoked, it passes the listener's
 * selectMatch the captured match, the row position captured at bind time, and that row's button4
 * view. It then returns Unit, as Function0 requires.
 */
package app.scout.adapters;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import cb.MatchListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelMatchAction extends Lambda implements Function0 {
    public final MatchListener listener;

    public final Match match;
    public final int position;

    public final MatchAdapter.MatchViewHolder holder;

    @Override
    public Object invoke() {
        this.listener.selectMatch(this.match, this.position, this.holder.button4);
        return Unit.INSTANCE;
    }

    /**
     * Position is the index at the time of binding and is not re-read at click time, so it holds
     * until the row is bound again.
     */
    public CancelMatchAction(MatchListener listener2, Match match2, int position2, MatchAdapter.MatchViewHolder holder2) {
        super(0);
        this.listener = listener2;
        this.match = match2;
        this.position = position2;
        this.holder = holder2;
    }
}

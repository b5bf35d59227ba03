package app.scout.adapters;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import cb.MatchListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred click action of the owner's edit button: forwards this row's match to the listener's
 * shareMatch, which opens the screen where the owner edits who the match is shared with.
 */
public final class EditMatchAction extends Lambda implements Function0 {
    public final MatchListener listener;

    public final Match match;

    @Override
    public Object invoke() {
        this.listener.shareMatch(this.match);
        return Unit.INSTANCE;
    }

    public EditMatchAction(MatchListener listener2, Match match2) {
        super(0);
        this.listener = listener2;
        this.match = match2;
    }
}

package app.scout.adapters;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import callbacks.MatchListener;
import qc.i_2;
import yc.a_2;
import zc.g_2;

/**
 * Deferred call that asks the listener to archive the match when invoked; super(0) passes the
 * arity of a no-argument function.
 */
public final class MatchArchiveAction extends g_2 implements a_2 {
    public final MatchListener listener;
    public final Match match;

    @Override
    public Object a() {
        // The listener does the work; the returned value only fills the required result.
        this.listener.onMatchArchive(this.match);
        return i_2.a;
    }

    public MatchArchiveAction(MatchListener matchListener, Match match) {
        super(0);
        this.listener = matchListener;
        this.match = match;
    }
}

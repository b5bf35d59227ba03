package app.scout;

/**
 * Deferred action that restarts loading in the stats video fragment.
 */
public final class RefreshAction extends zc.g_2 implements yc.a_2 {

    public final StatsVideoFragment owner;

    public RefreshAction(StatsVideoFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object a() {
        StatsVideoFragment.startLoading(this.owner);
        return qc.i_2.a;
    }
}

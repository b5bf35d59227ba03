package app.scout;

/**
 * This shows the lineup's item dialog when invoked.
 */
public final class RefreshAction2 extends zc.g_2 implements yc.a_2 {
    public final ScoutFragment4 lineup;

    public RefreshAction2(ScoutFragment4 f) {
        super(0);
        this.lineup = f;
    }

    @Override public Object a() {
        ScoutFragment4.showItemDialog(lineup);
        return qc.i_2.a;
    }

}

package app.scout;

/**
 * This highlights the set of the fragment's own active point.
 */
public final class RefreshSetNumAction extends zc.g_2 implements yc.a_2 {
    public final ScoutFragment2 fragment;

    public RefreshSetNumAction(ScoutFragment2 f) {
        super(0);
        this.fragment = f;
    }

    @Override public Object a() {
        // This reads fragment.activePoint, while UpdateSetNumAction reads the shared active match.
        ScoutFragment2.highlightSelected(fragment, fragment.activePoint.getSetNum());
        return qc.i_2.a;
    }
    }

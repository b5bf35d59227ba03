package app.scout;

/**
 * Clears the panel by passing 0 to highlightSelected.
 */
public final class ClearPanelAction extends zc.g_2 implements yc.a_2 {
    public final ScoutFragment2 screen;

    public ClearPanelAction(ScoutFragment2 scoutFragment2) {
        super(0);
        this.screen = scoutFragment2;
    }

    @Override
    public Object a() {
        ScoutFragment2.highlightSelected(this.screen, 0);
        return qc.i_2.a;
    }
}

package app.purchase;

/**
 * Closes the given dialog; returns the unit value, as the action type needs a result.
 */
public final class DialogDismissAction extends zc.g_2 implements yc.a_2 {
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public Object a() {
        this.dialog.dismiss();
        return qc.i_2.a;
    }

    public DialogDismissAction(androidx.appcompat.app.b_2 b_22) {
        super(0);
        this.dialog = b_22;
    }
}

package app.scout;

import androidx.appcompat.app.AlertDialog;

/**
 * This dismisses the given dialog when it is invoked.
 */
public final class DismissDialogAction2 extends zc.g_2 implements yc.a_2 {
    public final AlertDialog dialog;

    public DismissDialogAction2(AlertDialog d) {
        super(0);
        this.dialog = d;
    }

    @Override public Object a() {
        dialog.dismiss();
        return qc.i_2.a;
    }

}

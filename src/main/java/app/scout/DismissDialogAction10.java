package app.scout;

import androidx.appcompat.app.AlertDialog;

/**
 * Click action that dismisses the given dialog.
 */
public final class DismissDialogAction10 extends zc.g_2 implements yc.a_2 {
    public final AlertDialog dialog;

    @Override
    public Object a() {
        this.dialog.dismiss();
        return qc.i_2.a;
    }

    public DismissDialogAction10(AlertDialog alertDialog) {
        super(0);
        this.dialog = alertDialog;
    }
}

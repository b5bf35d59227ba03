package app.dialogs;

import androidx.appcompat.app.b_2;

import qc.i_2;
import yc.a_2;
import zc.g_2;

/**
 * Click action that dismisses the dialog it was given.
 */
public final class DismissDialogAction extends g_2 implements a_2 {

    public final b_2 dialog;

    public DismissDialogAction(b_2 dialog) {

        super(0);
        this.dialog = dialog;
    }
    @Override
    public Object a() {
        dialog.dismiss();
        // Returns i_2.a as the action's result value.
        return i_2.a;
    }
}

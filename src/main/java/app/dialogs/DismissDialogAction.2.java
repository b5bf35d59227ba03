package app.dialogs;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function that dismisses the held dialog when invoked.
 */
public final class DismissDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final AlertDialog dialog;

    @Override
    public Unit invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}

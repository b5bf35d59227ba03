package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click action that closes the given dialog. It returns Unit so that it can be used with
 * ClickBinder.
 */
public final class DismissDialogAction extends Lambda implements Function0 {
    public final AlertDialog dialog;

    public DismissDialogAction(AlertDialog alertDialog) {
        super(0);
        this.dialog = alertDialog;
    }

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}

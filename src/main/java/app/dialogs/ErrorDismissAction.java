/*
 * Closes the AlertDialog it was built with when invoked, then returns Unit; ErrorDialogFragment
 * binds it to the dialog's confirm view.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ErrorDismissAction extends Lambda implements Function0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public ErrorDismissAction(AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}

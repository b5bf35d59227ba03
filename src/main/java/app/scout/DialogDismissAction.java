/*
 * Wraps an alert dialog in a Kotlin no-argument function, so that calling it dismisses the dialog
 * and returns Unit.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DialogDismissAction extends Lambda implements Function0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DialogDismissAction(AlertDialog alertDialog) {
        super(0);
        this.dialog = alertDialog;
    }
}

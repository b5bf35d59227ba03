/*
 * Zero-argument callback that dismisses the dialog it was built with and returns Unit, for use
 * where a Kotlin function value is expected.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogTask extends Lambda
        implements Function0 {
    public final AlertDialog dialog;

    public DismissDialogTask(AlertDialog alertDialog) {
        super(0);
        this.dialog = alertDialog;
    }

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}

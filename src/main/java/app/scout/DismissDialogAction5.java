/*
 * No-argument Kotlin function that closes the given AlertDialog on invoke and returns Unit,
 * matching the Function0 shape expected by callers that take one.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction5 extends Lambda implements Function0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction5(AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}

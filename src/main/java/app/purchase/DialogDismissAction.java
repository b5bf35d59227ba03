/*
 * Wraps an AlertDialog in a no-argument Kotlin function that dismisses it and returns Unit, so the
 * dialog can be closed wherever a Function0 callback is expected.
 */
package app.purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AlertDialog;

public final class DialogDismissAction extends Lambda implements Function0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DialogDismissAction(AlertDialog b_22) {
        super(0);
        this.dialog = b_22;
    }
}

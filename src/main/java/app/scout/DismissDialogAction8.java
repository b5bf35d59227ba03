/*
 * Kotlin no-argument lambda that closes the captured AlertDialog when invoked and returns Unit.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction8 extends Lambda implements Function0 {
    public final AlertDialog $dialog;

    public DismissDialogAction8(AlertDialog alertDialog) {
        super(0);
        this.$dialog = alertDialog;
    }

    @Override
    public Object invoke() {
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}

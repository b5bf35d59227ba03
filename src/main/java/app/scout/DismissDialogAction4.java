/*
 * Wraps an AlertDialog in a no-argument Kotlin function that dismisses it and returns Unit, for
 * callers that take a Function0.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction4 extends Lambda implements Function0 {
    public final AlertDialog $dialog;

    public DismissDialogAction4(AlertDialog dialog) {
        super(0);
        this.$dialog = dialog;
    }

    @Override
    public Object invoke() {
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}

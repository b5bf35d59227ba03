/*
 * Holds one AlertDialog and dismisses it each time invoke runs, returning Unit, so it can be
 * handed over as a no-argument Kotlin function value.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction10 extends Lambda implements Function0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction10(AlertDialog alertDialog) {
        super(0);
        this.dialog = alertDialog;
    }
}

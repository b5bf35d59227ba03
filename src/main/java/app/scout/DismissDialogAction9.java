/*
 * Wraps an AlertDialog in a Kotlin no-argument function whose invoke dismisses it, so it can be
 * passed wherever a Function0 action is expected.
 */
package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AlertDialog;

public final class DismissDialogAction9 extends Lambda<Unit> implements Function0<Unit> {
    public final AlertDialog dialog;

    public DismissDialogAction9(AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}

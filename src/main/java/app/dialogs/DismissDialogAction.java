/*
 * A zero-argument function object that closes the AlertDialog passed in; the tutorial dialog binds
 * it to its cancel text.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function0 {

    public final AlertDialog dialog;

    public DismissDialogAction(AlertDialog dialog) {

        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.dialog = dialog;
    }
    @Override
    public Object invoke() {
        dialog.dismiss();
        // Returns Unit.INSTANCE as the action's result value.
        return Unit.INSTANCE;
    }
}

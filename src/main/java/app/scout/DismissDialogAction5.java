package app.scout;

import androidx.appcompat.app.AlertDialog;

import app.core.Unit;
import app.functions.Function0;
import app.lambdas.LambdaBase;

/**
 * Closes the given dialog when invoked.
 */
public final class DismissDialogAction5 extends LambdaBase implements Function0 {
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

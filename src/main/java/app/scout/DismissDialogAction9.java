package app.scout;

import app.core.Unit;
import app.functions.Function0;
import app.runtime.LambdaBase;

/**
 * Dismisses the given dialog on invoke, for use as a Function0 callback.
 */
public final class DismissDialogAction9 extends LambdaBase implements Function0<Unit> {
    public final androidx.appcompat.app.b_2 dialog;

    public DismissDialogAction9(androidx.appcompat.app.b_2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}

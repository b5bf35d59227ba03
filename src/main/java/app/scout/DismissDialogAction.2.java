package app.scout;

import androidx.appcompat.app.AlertDialog;
import core.Unit;
import functions.Function0;
import lambdas.LambdaBase;

public final class DismissDialogAction extends LambdaBase implements Function0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}

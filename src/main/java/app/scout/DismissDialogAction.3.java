package app.scout;

import androidx.appcompat.app.AlertDialog;

import core.UnitValue;
import functions.NoArgFunction;
import lambdas.LambdaBase;

/**
 * Click action that closes the given dialog. It returns Unit so that it can be used with
 * ClickBinder.
 */
public final class DismissDialogAction extends LambdaBase implements NoArgFunction {
    public final AlertDialog dialog;

    public DismissDialogAction(AlertDialog alertDialog) {
        super(0);
        this.dialog = alertDialog;
    }

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return UnitValue.INSTANCE;
    }
}

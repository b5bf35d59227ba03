package app.dialogs;

import androidx.appcompat.app.AlertDialog;

import callbacks.Callback0;

import core.VoidResult;

import lambdas.LambdaBase;

/**
 * Closes the error dialog; nothing else happens on confirm.
 */
public final class ErrorDismissAction extends LambdaBase implements Callback0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return VoidResult.INSTANCE;
    }

    public ErrorDismissAction(AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}

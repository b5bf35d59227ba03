package app.dialogs;

import androidx.appcompat.app.AlertDialog;

import callbacks.Callback0;

import core.VoidResult;

import lambdas.LambdaBase;

/**
 * Closes the dialog without telling the caller, so edits to the point are not reported.
 */
public final class CancelAction extends LambdaBase implements Callback0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return VoidResult.INSTANCE;
    }

    public CancelAction(AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}

/*
 * Dismisses the AlertDialog given to its constructor whenever it is invoked as a no-argument
 * Kotlin function, then returns Unit; EditPointDialog binds it to its cancel view.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda implements Function0 {
    public final AlertDialog dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public CancelAction(AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}

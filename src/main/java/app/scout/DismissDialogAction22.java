/*
 * A zero-argument callback that only closes the AlertDialog given at construction and returns
 * Unit, for places that expect a Kotlin Function0.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction22 extends Lambda<Unit> implements Function0<Unit> {
    public final AlertDialog dialog;

    public DismissDialogAction22(AlertDialog alertDialog) {
        super(0);
        this.dialog = alertDialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}

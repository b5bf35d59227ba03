/*
 * No-argument callback that dismisses the AlertDialog it was built with; invoke just delegates to
 * a(), so both entry points have the same effect and both return Unit.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction2 extends Lambda implements Function0 {
    public final AlertDialog dialog;

    public DismissDialogAction2(AlertDialog d) {
        super(0);
        this.dialog = d;
    }

    public Object a() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override public Object invoke() {
        return a();
    }

}

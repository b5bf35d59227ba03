/*
 * Closes the given dialog, then starts initDefences with a TokenCheckListener built around the
 * archive fragment.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import app.firebase.ArtificialIntelligence;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAndRunAction extends Lambda implements Function0 {
    public final AlertDialog dialog;
    public final ArchiveFragment listener;

    public DismissAndRunAction(AlertDialog alertDialog, ArchiveFragment archiveFragment) {
        super(0);
        this.dialog = alertDialog;
        this.listener = archiveFragment;
    }

    @Override
    public Object invoke() {
        // The dialog is closed first, so it is already gone before initDefences runs.
        this.dialog.dismiss();
        ArtificialIntelligence.INSTANCE.initDefences(new TokenCheckListener(this.listener));
        return Unit.INSTANCE;
    }
}

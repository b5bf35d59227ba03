package app.scout;

import androidx.appcompat.app.AlertDialog;

import app.firebase.ArtificialIntelligence;

/**
 * Dialog action that closes the dialog and then starts the defences initialisation for the archive
 * screen.
 */
public final class DismissAndRunAction extends zc.g_2 implements yc.a_2 {
    public final AlertDialog dialog;
    public final ArchiveFragment listener;

    public DismissAndRunAction(AlertDialog alertDialog, ArchiveFragment archiveFragment) {
        super(0);
        this.dialog = alertDialog;
        this.listener = archiveFragment;
    }

    @Override
    public Object a() {
        this.dialog.dismiss();
        // The result comes back through TokenCheckListener, not through this return value.
        ArtificialIntelligence.INSTANCE.initDefences(new TokenCheckListener(this.listener));
        return qc.i_2.a;
    }
}

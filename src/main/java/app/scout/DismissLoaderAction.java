/*
 * Closes a dialog in the archive screen and stops the loader. invoke sends STOP_LOADER through the
 * ArchiveFragment's fragmentHost, then dismisses the dialog given at construction.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import callbacks.FragmentHost;
import callbacks.LoaderCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissLoaderAction extends Lambda<Unit> implements Function0<Unit> {
    public final ArchiveFragment host;
    public final AlertDialog dialog;

    public DismissLoaderAction(ArchiveFragment fragment, AlertDialog alertDialog) {
        super(0);
        this.host = fragment;
        this.dialog = alertDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        FragmentHost fragmentHost = host.fragmentHost;
        // With no host attached, the loader command is skipped, but the dialog is still dismissed.
        if (fragmentHost != null) {
            fragmentHost.sendCommand(LoaderCommand.STOP_LOADER);
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}

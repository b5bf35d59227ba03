package callbacks;

import androidx.fragment.app.DialogFragment;

/**
 * Main screen steps driven by the new-match dialogs.
 */
public interface ScreenCallbacks {
    void onDialogConfirmed(DialogFragment dialog);

    /**
     * Both calls pass the dialog, so the screen can read it or dismiss it.
     */
    void onTeamNamesConfirmed(DialogFragment dialog);
}

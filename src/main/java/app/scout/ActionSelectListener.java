/*
 * Takes an integer selection and, half a second later, opens the follow-up dialog for that entry
 * through PointMenuDialogAction. It passes along the fragment, the name list and this dialog, so
 * the follow-up can dismiss it.
 */
package app.scout;

import utils.CoroutineUtils;
import callbacks.IntegerCallback;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;

public final class ActionSelectListener implements IntegerCallback {

    public final SettingScoutFragment fragment;

    public final ArrayList<String> names;

    public final AlertDialog dialog;

    public ActionSelectListener(SettingScoutFragment fragment, ArrayList<String> names, AlertDialog dialog) {
        this.fragment = fragment;
        this.names = names;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Integer selectedAction) {
        // A null result schedules nothing, so no second dialog appears.
        if (selectedAction != null) {
            SettingScoutFragment fragment = this.fragment;
            ArrayList<String> names = this.names;
            AlertDialog dialog = this.dialog;
            selectedAction.intValue();
            CoroutineUtils.postDelayed(new PointMenuDialogAction(fragment, names, selectedAction, dialog), 500L);
        }
    }
}

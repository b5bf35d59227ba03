/*
 * Receives an integer picked in a dialog and, when it is not null, posts a SelectionUpdateAction
 * after 500 ms, carrying which selector it came from, the teams fragment and the dialog.
 */
package app.scout;

import androidx.appcompat.app.AlertDialog;

import callbacks.IntegerCallback;
import utils.CoroutineUtils;

public final class IntegerSelectionCallback implements IntegerCallback {
    public final int which;
    public final TeamsFragment fragment;
    public final AlertDialog dialog;

    public IntegerSelectionCallback(int which, TeamsFragment teamsFragment, AlertDialog alertDialog) {
        this.which = which;
        this.fragment = teamsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onResult(Integer selectedInt) {
        // A null result is dropped, so the dialog stays open and nothing is stored.
        if (selectedInt == null) {
            return;
        }
        int i = this.which;
        TeamsFragment this$0 = this.fragment;
        AlertDialog dialog = this.dialog;
        CoroutineUtils.postDelayed(new SelectionUpdateAction(i, this$0, selectedInt, dialog), 500L);
    }
}

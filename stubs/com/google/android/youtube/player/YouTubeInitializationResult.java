// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the player library is
// not served here): the outcome of initializing a player. The stand-in player needs no service
// app, so its initialization always succeeds.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    /**
     * Only SUCCESS here; the real enum also names failures.
     */
    SUCCESS;

    /** Whether the user could mend the failure (e.g. by installing an app); never so here. */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}

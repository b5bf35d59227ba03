/*
 * Completion listener for one player write: mode 0 follows a delete, any other mode follows a
 * save. On success it passes the player to the static callback held in FirebasePlayerController,
 * through deletePlayerList or changePlayerList, so the in-app list follows the database. If that
 * callback is unset, the result is dropped. On error it only logs, and the list stays unchanged.
 */
package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Player;

import callbacks.PlayerCallback;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import utils.CoroutineUtils;

public final class PlayerSaveDeleteListener implements DatabaseReference.CompletionListener {
    public final Player player;
    /**
     * 0 means delete; every other value means save.
     */
    public final int mode;

    public PlayerSaveDeleteListener(final Player player, final int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void onComplete(final DatabaseError databaseError, final DatabaseReference databaseReference) {
        final var player = this.player;
        switch (mode) {
            case 0:
                if (databaseError != null) {
                    final var errMsg = "deletePlayer error: message = " + databaseError.getMessage()
                            + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();

                    CoroutineUtils.logError(errMsg, "FirebasePlayerController.deletePlayer");
                    return;
                }

                // Read when the write completes, not at construction, so whichever callback is
                // registered at that moment gets the update.
                final var callback = FirebasePlayerController.callback;
                if (callback != null) {
                    callback.deletePlayerList(player);
                }
                return;

            default:
                if (databaseError != null) {
                    final var errMsg = "savePlayer error: message = " + databaseError.getMessage()
                            + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();

                    CoroutineUtils.logError(errMsg, "FirebasePlayerController.savePlayer");
                    return;
                }
                // Same null guard as the delete branch; without it a save that finishes while no
                // callback is registered would throw.
                final var callback2 = FirebasePlayerController.callback;
                if (callback2 != null) {
                    callback2.changePlayerList(player);
                }
        }
    }
}

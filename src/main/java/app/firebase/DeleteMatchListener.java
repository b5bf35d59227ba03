/*
 * Runs the steps of deleting a match as completion callbacks chosen by mode. Mode 0 follows an
 * earlier delete, logged as the points step, then clears the match's node under "matches" and
 * continues in mode 2. Mode 2, the default branch, reads the match's sharedWith entries once and
 * passes them to DeleteMatchSharedWithListener. That listener clears each sharer's matchList entry
 * and the sharedWith node. Mode 1 removes only the current user's entry from the match's
 * sharedWith node. An error is logged and ends that chain, and no caller callback is notified at
 * any step.
 */
package app.firebase;

import android.content.Context;

import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import utils.CoroutineUtils;

public final class DeleteMatchListener implements DatabaseReference.CompletionListener {
    public final Match match;
    /**
     * 0 and 1 pick their own branches; every other value runs the default branch.
     */
    public final int mode;

    public DeleteMatchListener(final Match match, final int mode) {
        this.mode = mode;
        this.match = match;
    }

    @Override
    public final void onComplete(final DatabaseError error, final DatabaseReference databaseReference) {
        switch (mode) {
            case 0:
                Match match = this.match;
                if (error != null) {
                    final var error2 = "deleteMatch points 1 error: message = " + error.getMessage() + ", details = "
                            + error.getDetails() + ", code = " + error.getCode();
                    CoroutineUtils.logError(error2, "FirebaseMatchController.deleteMatch");
                    return;
                }
                DatabaseReference.CompletionListener listener = new DeleteMatchListener(match, 2);
                // Setting null removes the node. Its completion lands in the default branch
                // because mode 2 matches no case.
                FirebaseMatchController.database.child("matches").child(match.getIdMatch()).setValue(null, listener);
                return;

            case 1:
                Match match1 = this.match;
                if (error != null) {
                    final var error3 = "deleteMatch matchList 2 error: message = " + error.getMessage()
                            + ", details = " + error.getDetails() + ", code = " + error.getCode();
                    CoroutineUtils.logError(error3, "FirebaseMatchController.deleteMatch");
                    return;
                }

                final var sharedWithRef = FirebaseMatchController.database.child("sharedWith").child(match1.getIdMatch());
                final var preferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                final var sharedWithRef2 = preferences.getString("usermail", "");
                // Builds the same encoded-mail key that AddMatchListener writes, so only the
                // current user's sharedWith entry is removed.
                sharedWithRef.child(MatchFormatter.encodeKey(sharedWithRef2 != null ? sharedWithRef2 : "")).setValue(null, ErrorLogListener.deleteMatchSharedWithLogger);
                return;

            default:
                Match match2 = this.match;
                if (error != null) {
                    final var errMsg = "deleteMatch matches 1 error: message = " + error.getMessage()
                            + ", details = " + error.getDetails() + ", code = " + error.getCode();
                    CoroutineUtils.logError(errMsg, "FirebaseMatchController.deleteMatch");
                    return;
                }

                final var sharedWithDatabase = FirebaseMatchController.database.child("sharedWith").child(match2.getIdMatch());
                // A single-value read rather than a persistent listener, so the clean-up runs once
                // even though it later deletes the node it read.
                sharedWithDatabase.addListenerForSingleValueEvent(new DeleteMatchSharedWithListener(match2));
        }
    }
}

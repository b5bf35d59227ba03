/*
 * Completes the two writes that follow adding a match. Mode 0 handles the first write, whose error
 * text names the matches node. It then records the current user under the match's sharedWith node
 * and passes a new instance in mode 1 to that write. Any other mode handles that second write: on
 * success it marks the match live with the current time and hands the match to the callback. An
 * error at either step is logged, the callback receives null and the chain stops.
 */
package app.firebase;

import android.content.Context;

import callbacks.MatchCallback;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import utils.CoroutineUtils;

public final class AddMatchListener implements DatabaseReference.CompletionListener {
    public final MatchCallback callback;
    public final String matchId;
    public final Match match;
    /**
     * Selects the step: 0 for the first write's completion, any other value for the sharedWith
     * write's completion.
     */
    public final int mode;

    public AddMatchListener(final MatchCallback mCallback, final String id, final Match match, final int i) {
        this.mode = i;
        this.callback = mCallback;
        this.matchId = id;
        this.match = match;
    }

    @Override
    public final void onComplete(final DatabaseError error, final DatabaseReference databaseReference) {
        switch (mode) {
            case 0:
                final var callback = this.callback;
                final var matchId = this.matchId;
                final var match = this.match;
                if (error != null) {
                    final var errMsg = "addMatch matches error: message = " + error.getMessage()
                            + ", details = " + error.getDetails() + ", code = " + error.getCode();
                    CoroutineUtils.logError(errMsg, "FirebaseMatchController.addMatch");
                    callback.onMatch(null);
                    return;
                }
                // A missing stored mail falls back to the empty string, so the child key is never
                // built from null.
                final var userMail = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usermail", "");
                final var mailRef = FirebaseMatchController.database.child("sharedWith").child(matchId).child(MatchFormatter.encodeKey(userMail != null ? userMail : ""));

                final var userId = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "");
                // The stored value is "1" followed by the user id; DeleteMatchSharedWithListener
                // and UpdateMatchSharedWithListener strip that first character to get the
                // matchList key. The same callback, id and match go to the mode 1 instance, so the
                // second step reports to the original caller.
                mailRef.setValue("1" + (userId != null ? userId : ""), new AddMatchListener(callback, matchId, match, 1));
                return;
            default:
                final var mCallback = this.callback;
                final var id = this.matchId;
                final var mMatch = this.match;
                if (error != null) {
                    final var errMsg = "addMatch sharedWith error: message = " + error.getMessage()
                            + ", details = " + error.getDetails() + ", code = " + error.getCode();
                    CoroutineUtils.logError(errMsg, "FirebaseMatchController.addMatch");
                    mCallback.onMatch(null);
                    return;
                }

                // Reached only after both writes succeed, and the match is marked live before the
                // caller is told.
                FirebaseMatchController.INSTANCE.setMatchLive(id, System.currentTimeMillis());
                mCallback.onMatch(mMatch);
        }

    }
}

/*
 * Reads a match's live timestamp once and reports 1 for live, 0 for not live, or null when the
 * read is cancelled. A stored 0 means not live. A timestamp older than three hours is reported as
 * 0 and reset to 0 through setMatchLive, the method AddMatchListener uses to mark a new match
 * live. If no value is stored, the callback is not called.
 */
package app.firebase;

import callbacks.IntegerCallback;
import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class MatchLiveListener implements ValueEventListener {
    public final IntegerCallback callback;
    public final Match match;

    public MatchLiveListener(final IntegerCallback mCallback, final Match match) {
        this.callback = mCallback;
        this.match = match;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "getMatchLive error: message = " + databaseError.getMessage() + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseMatchController.getMatchLive");
        callback.onResult(null);
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() != null) {
            final var timeStamp = dataSnapshot.getValue(Long.TYPE);
            // Example: a stored 1000 with now at 10,801,001 gives 10,800,000 and one, which
            // exceeds 10800000 (3 × 60 × 60 × 1000), so the match counts as stale.
            final var timeDif = System.currentTimeMillis() - timeStamp;

            if (timeStamp == 0L) {
                callback.onResult(0);
            } else if (timeDif > 10800000L) {
                // live for more than three hours: reset to not live
                callback.onResult(0);
                FirebaseMatchController.INSTANCE.setMatchLive(match.getIdMatch(), 0L);
            } else {
                // A difference of exactly three hours still counts as live, because the test above
                // is strictly greater.
                callback.onResult(1);
            }
        }

    }
}

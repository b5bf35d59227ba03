/*
 * After a match changes, reads its sharedWith node once and writes the given timestamp into each
 * sharer's matchList entry for that match. Each sharedWith value loses its first character to form
 * the matchList key, as in DeleteMatchSharedWithListener. The writes pass no completion listener.
 * A cancelled read is logged and nothing is written.
 */
package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class UpdateMatchSharedWithListener implements ValueEventListener {
    public final Match match;
    /**
     * Value the caller supplies, written as is into every sharer's entry.
     */
    public final long timestamp;

    public UpdateMatchSharedWithListener(final Match match, final long timestamp) {
        this.match = match;
        this.timestamp = timestamp;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "updateMatch sharedWith error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseMatchController.updateMatch");
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        for (final var e : dataSnapshot.getChildren()) {
            final var mail = e.getValue(String.class);
            if (mail != null) {
                final var database2 = FirebaseMatchController.database.child("matchList");
                // Example: "1abc" becomes "abc", so matchList/abc/<match id> receives the
                // timestamp.
                final var substring = mail.substring(1);
                database2.child(substring).child(match.getIdMatch()).setValue(timestamp);
            }

        }
    }
}

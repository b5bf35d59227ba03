/*
 * Finishes deleting a match once its sharedWith node has been read. Each child value becomes a
 * matchList key, and the match's entry under that key is removed. Then the whole sharedWith node
 * for the match is removed. A cancelled read is only logged, and nothing is deleted.
 */
package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class DeleteMatchSharedWithListener implements ValueEventListener {
    public final Match match;

    public DeleteMatchSharedWithListener(final Match match) {
        this.match = match;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "deleteMatch sharedWith 1 error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseMatchController.deleteMatch");
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        for (final var e : dataSnapshot.getChildren()) {
            final var mail = e.getValue(String.class);
            if (mail == null) {
                continue;
            }

            // the stored value has a one-character prefix before the matchList key
            final var substring = mail.substring(1);
            // Example: a stored "1abc" gives "abc", so matchList/abc/<match id> is set to null.
            FirebaseMatchController.database.child("matchList").child(substring).child(match.getIdMatch()).setValue(null, ErrorLogCallback.deleteMatchLogger);

        }
        // Issued right after the matchList deletes without waiting for them, so their completion
        // order is not fixed.
        FirebaseMatchController.database.child("sharedWith").child(match.getIdMatch()).setValue(null, ErrorLogListener.deleteMatchSharedWithOneLogger);

    }
}

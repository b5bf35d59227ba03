/*
 * Reads a single integer value once and gives it to the callback. An absent value or a cancelled
 * read is logged first and reported as null.
 */
package app.firebase;

import callbacks.IntegerCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class UserMxTeamsListener implements ValueEventListener {
    public final IntegerCallback callback;

    public UserMxTeamsListener(final IntegerCallback mCallback) {
        this.callback = mCallback;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "getUserMxTeams error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseUser.getUserMxTeams.onCancelled");
        // Each failure path still calls the callback once, so a waiting caller is never left
        // without a result.
        callback.onResult(null);
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // Comes back as a boxed Integer; a node with no value yields null, which the else branch
        // handles.
        final var tms = dataSnapshot.getValue(Integer.TYPE);
        if (tms != null) {
            callback.onResult(tms);
        } else {
            CoroutineUtils.logError("getUserMxTeams tms is null", "FirebaseUser.getUserMxTeams");
            callback.onResult(null);
        }
    }
}

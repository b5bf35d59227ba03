/*
 * Reads one integer value once and passes it to the callback. A missing value or a cancelled read
 * is logged and reported as null, so each event gives the callback exactly one result.
 */
package app.firebase;

import callbacks.IntegerCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class UserMxMatchesListener implements ValueEventListener {
    public final IntegerCallback callback;

    public UserMxMatchesListener(final IntegerCallback mCallback) {
        this.callback = mCallback;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "getUserMxMatches error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseUser.getUserMxMatches.onCancelled");
        // Null tells the caller the read failed, as opposed to a stored value.
        callback.onResult(null);
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // Integer.TYPE asks Firebase for an int, but the result comes back boxed, so an absent
        // node arrives as null and reaches the branch below.
        final var mts = dataSnapshot.getValue(Integer.TYPE);
        if (mts != null) {
            callback.onResult(mts);
        } else {
            CoroutineUtils.logError("getUserMxMatches mts is null", "FirebaseUser.getUserMxMatches");
            callback.onResult(null);
        }
    }
}

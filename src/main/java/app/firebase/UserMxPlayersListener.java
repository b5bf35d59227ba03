/*
 * Reads one integer value once and forwards it to the callback. Both a missing value and a
 * cancelled read are logged, and the callback gets null in either case.
 */
package app.firebase;

import callbacks.IntegerCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class UserMxPlayersListener implements ValueEventListener {
    public final IntegerCallback callback;

    public UserMxPlayersListener(final IntegerCallback mCallback) {
        this.callback = mCallback;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "getUserMxPlayers error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseUser.getUserMxPlayers.onCancelled");
        // Callers must treat null as failure, distinct from a stored zero.
        callback.onResult(null);
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // The value is boxed despite the primitive class token, so the null test below catches an
        // absent node before it is passed on.
        final var plrs = dataSnapshot.getValue(Integer.TYPE);
        if (plrs != null) {
            callback.onResult(plrs);
        } else {
            CoroutineUtils.logError("getUserMxPlayers plrs is null", "FirebaseUser.getUserMxPlayers");
            callback.onResult(null);
        }
    }
}

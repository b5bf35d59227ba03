/*
 * Reads the user's token value once as a long and passes it straight to the callback. A cancelled
 * read is logged and reported as null.
 */
package app.firebase;

import cb.LongCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class UserTokenListener implements ValueEventListener {
    public final LongCallback callback;

    public UserTokenListener(final LongCallback mCallback) {
        this.callback = mCallback;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "getUserTks error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError( errMsg, "FirebaseUser.getUserTks.onCancelled");
        callback.onResult(null);
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // There is no null check here, unlike the integer listeners: the boxed Long, including
        // null for an absent node, goes to the callback as is.
        final var expires = dataSnapshot.getValue(Long.TYPE);
        callback.onResult(expires);
    }
}

/*
 * Reads one string value once and reports its first character, parsed as an integer, to the
 * callback. A missing value or a cancelled read is logged and reported as null.
 */
package app.firebase;

import callbacks.IntegerCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class UserEditorListener implements ValueEventListener {
    public final IntegerCallback callback;

    public UserEditorListener(final IntegerCallback mCallback) {
        this.callback = mCallback;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "isUserEditor error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseUser.isUserEditor");
        callback.onResult(null);
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        final var id = dataSnapshot.getValue(String.class);
        if (id != null) {
            // the first character of the id is the editor flag
            final var substring = id.substring(0, 1);
            // Example: "1xyz" gives "1", reported as 1. A non-digit first character makes parseInt
            // throw NumberFormatException, and then the callback is not called.
            callback.onResult(Integer.parseInt(substring));
        } else {
            CoroutineUtils.logError("isUserEditor id is NULL", "FirebaseUser.isUserEditor");
            callback.onResult(null);
        }
    }
}

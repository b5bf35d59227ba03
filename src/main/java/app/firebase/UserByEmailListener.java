/*
 * Searches a snapshot's children for the first whose value equals "1" followed by the given email.
 * It takes that child's key and loads users/<encoded key> once through UserValueListener, which
 * passes the user to the callback via UserResultForwarder. The callback gets null when nothing
 * matches, the key is empty, or the read is cancelled.
 */
package app.firebase;

import java.util.Objects;

import callbacks.UserCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class UserByEmailListener implements ValueEventListener {
    public final String email;
    public final UserCallback callback;

    public UserByEmailListener(final String email, final UserCallback mCallback) {
        this.email = email;
        this.callback = mCallback;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "getUser error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseUser.getUser.onCancelled");
        callback.onResult(null);
    }

    /**
     * If no child matches, or the stored mail is empty, the callback receives null.
     */
    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // only the first entry holding "1" + email is looked up
        for (final var e : dataSnapshot.getChildren()) {
            if (!Objects.equals("1" + email, e.getValue())) {
                continue;
            }
            final var mail = e.getKey();

            // Wraps the caller's callback; UserResultForwarder passes the user through unchanged.
            final var myCallback = new UserResultForwarder(callback);

            if (mail != null && !mail.isEmpty()) {
                final var database = FirebaseDatabase.getInstance().getReference();
                // The return is needed: without it the callback would also receive null below
                // before the user has loaded.
                database.child("users").child(MatchFormatter.encodeKey(mail)).addListenerForSingleValueEvent(new UserValueListener(myCallback));
                return;
            } else {
                CoroutineUtils.logError("getUser mail is empty or null = " + mail, "FirebaseUser.getUser");
            }
            // Stops at the first matching child even when its key is empty, so later matches are
            // not tried.
            break;
        }
        // Reached only when no child matched or the matched key was empty.
        callback.onResult(null);
    }
}

/*
 * Reads one user node once and maps it onto Users, handing the object to the callback. A cancelled
 * read is logged and reported as null.
 */
package app.firebase;

import callbacks.UserCallback;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import utils.CoroutineUtils;

public final class UserValueListener implements ValueEventListener {
    public final UserCallback callback;

    public UserValueListener(final UserCallback mCallback) {
        this.callback = mCallback;
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        final var errMsg = "getUser error: message = " + databaseError.getMessage()
                + ", details = " + databaseError.getDetails() + ", code = " + databaseError.getCode();
        CoroutineUtils.logError(errMsg, "FirebaseUser.getUser.onCancelled");
        callback.onResult(null);
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // Firebase's class mapping fills Users from the node's children, which needs Users to have
        // a no-argument constructor. An absent node yields null, which is forwarded without
        // logging.
        final var user = dataSnapshot.getValue(Users.class);
        callback.onResult(user);
    }
}

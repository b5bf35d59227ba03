/*
 * Passes a user result unchanged to the wrapped callback; UserByEmailListener places it between
 * UserValueListener and its caller.
 */
package app.firebase;

import callbacks.UserCallback;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

public final class UserResultForwarder implements UserCallback {
    public final UserCallback callback;

    public UserResultForwarder(UserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Users user) {
        callback.onResult(user);
    }
}

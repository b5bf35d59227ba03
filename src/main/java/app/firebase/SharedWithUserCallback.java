package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.ArrayList;

/**
 * Callback da interfaccia UserCallback nel caso in cui in sharedWith sia presente
 * solo l'utente corrente: l'utente viene inserito nell'ArrayList dei users, che viene restituito.
 */
public final class SharedWithUserCallback implements callbacks.UserCallback {

    public final ArrayList<Users> users;
    public final callbacks.UserListCallback callback;

    @Override
    public void onResult(Users user) {
        if (user != null) {
            users.add(user);
        }

        // Delivers even when the load returned null, giving the list without that user.
        callback.onUserListLoaded(users);
    }

    public SharedWithUserCallback(ArrayList<Users> users, callbacks.UserListCallback callback) {
        this.users = users;
        this.callback = callback;
    }
}

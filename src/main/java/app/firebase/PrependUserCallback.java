package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.ArrayList;

/**
 * Callback da interfaccia UserCallback per l'utente corrente, caricato dopo aver ordinato
 * gli altri utenti condivisi: l'utente corrente viene inserito in testa alla lista di users,
 * che viene poi restituita.
 */
public final class PrependUserCallback implements callbacks.UserCallback {

    public final ArrayList<Users> users;
    public final callbacks.UserListCallback callback;

    @Override
    public void onResult(Users user) {
        if (user != null) {
            // Inserting at index 0 keeps the sorted order of the other users after the current
            // user.
            users.add(0, user);
        }

        // Delivers even on a null load, giving only the sorted shared users.
        callback.onUserListLoaded(users);
    }

    public PrependUserCallback(ArrayList<Users> users, callbacks.UserListCallback callback) {
        this.users = users;
        this.callback = callback;
    }
}

package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.ArrayList;
import java.util.Collections;
import com.google.firebase.database.DataSnapshot;
import kotlin.collections.CollectionsKt;

/**
 * Callback per il singolo utente caricato da UserListLoader. Quando sono stati caricati tanti utenti
 * quanti i figli dello snapshot, ordina la lista e la restituisce.
 */
public final class UserLoadCallback implements callbacks.UserCallback {

    public final ArrayList<Users> users;
    public final DataSnapshot dataSnapshot;
    public final callbacks.UserListCallback callback;

    @Override
    public void onResult(Users user) {
        if (user != null) {
            users.add(user);
        } else {
            users.add(null);
        }

        // Completion is detected by count: with 3 children the list is sorted and delivered on the
        // third load. Null users hold a place until then and are removed before sorting.
        if (users.size() == dataSnapshot.getChildrenCount()) {
            users.removeAll(Collections.singleton(null));
            CollectionsKt.sortWith(users, sorting.UserComparators.SHARED_USERS);
            callback.onUserListLoaded(users);
        }
    }

    public UserLoadCallback(ArrayList<Users> users, DataSnapshot dataSnapshot, callbacks.UserListCallback callback) {
        this.users = users;
        this.dataSnapshot = dataSnapshot;
        this.callback = callback;
    }
}

package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.ArrayList;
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
        }

        // Completion is detected by count: with 3 children the list is sorted and delivered on the
        // third successful load. Null users are not counted, so one failed load means the list is
        // never delivered.
        if (users.size() == dataSnapshot.getChildrenCount()) {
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

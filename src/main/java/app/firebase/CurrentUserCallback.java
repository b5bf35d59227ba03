package app.firebase;

import android.content.Context;
import utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.ArrayList;
import java.util.Collections;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.collections.CollectionsKt;

/**
 * Callback interni come listeners di singolo utente durante la ricerca degli utenti per sharedWith.
 * Quando tutti gli utenti sono stati caricati li ordina e carica l'utente corrente.
 */
public final class CurrentUserCallback implements callbacks.UserCallback {

    public final ArrayList<Users> users;
    public final ArrayList<String> emails;
    public final callbacks.UserListCallback callback;

    @Override
    public void onResult(Users user) {
        if (user != null) {
            users.add(user);
        } else {
            users.add(null);
        }

        // Runs once, when every load is in; a null user holds a place until then and is removed
        // before sorting.
        if (users.size() == emails.size()) {
            users.removeAll(Collections.singleton(null));
            // sorts the users
            CollectionsKt.sortWith(users, sharing.SharedWithComparators.SHARED_WITH);

            // get the current user details, which are put at the head of the list
            String userEmail = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usermail", "");
            if (userEmail == null) {
                userEmail = "";
            }

            final PrependUserCallback myCallback = new PrependUserCallback(users, callback);

            // empty mails are only logged
            if (userEmail.length() == 0) {
                CoroutineUtils.logError("getUser mail is empty or null = " + userEmail,
                        "FirebaseUser.getUser");
            } else {
                // Initialize database
                DatabaseReference database = FirebaseDatabase.getInstance().getReference();

                // the key by which the user is stored in db is the encoded email
                String currentUserKey = MatchFormatter.encodeKey(userEmail);

                // Initialize listener on the current user node
                UserValueListener userValueEventListener = new UserValueListener(myCallback);

                DatabaseReference currentUserNode = database.child("users").child(currentUserKey);
                currentUserNode.addListenerForSingleValueEvent(userValueEventListener);
            }
        }
    }

    public CurrentUserCallback(ArrayList<Users> users, ArrayList<String> emails, callbacks.UserListCallback callback) {
        this.users = users;
        this.emails = emails;
        this.callback = callback;
    }
}

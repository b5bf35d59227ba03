package app.firebase;

import utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.ArrayList;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Callback listener che carica tutte le informazioni degli utenti salvate nel database.
 * Le chiavi dei figli dello snapshot sono le mail degli utenti. Carica in modo asincrono
 * tutti gli utenti. Quando tutti gli utenti sono stati caricati, restituisce la lista degli
 * utenti alla funzione che l'ha richiamata grazie alla interfaccia UserListCallback.
 */
public final class UserListLoader implements ValueEventListener {

    /**
     * Receives the final list either empty on error or as filled by the per-user callbacks.
     */
    public final callbacks.UserListCallback callback;
    public final ArrayList<Users> users;

    @Override
    public void onCancelled(DatabaseError error) {
        ErrorLogger.logError(ErrorMessageBuilder.newErrorBuilder(error, "error", "startSharedUserListListener error: message = ")
                        .append(error.getMessage()).append(", details = ").append(error.getDetails()).append(", code = "), error.getCode(),
                "FirebaseUser.startSharedUserListListener.onCancelled");

        // A cancelled read still answers the caller, with an empty list instead of silence.
        callback.onUserListLoaded(new ArrayList<>());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // ensure a callBack is executed in case there are no children.
        if (dataSnapshot.getChildrenCount() == 0) {
            // With no children no per-user callback ever fires, so this is the only delivery; the
            // loop below then does nothing.
            callback.onUserListLoaded(users);
        }

        for (DataSnapshot child : dataSnapshot.getChildren()) {
            // get the user details for each user (the key of the child is the mail)
            String mail = child.getKey();

            // Every callback shares the same users list and snapshot, so the shared count decides
            // when loading is done.
            final UserLoadCallback myCallback = new UserLoadCallback(users, dataSnapshot, callback);

            // empty or null mails are only logged
            if (mail != null && mail.length() != 0) {
                // Initialize database
                DatabaseReference database = FirebaseDatabase.getInstance().getReference();

                // the key by which the user is stored in db is the encoded email
                String currentUserKey = MatchFormatter.encodeKey(mail);

                // Initialize listener on the user node
                UserValueListener userValueEventListener = new UserValueListener(myCallback);

                DatabaseReference currentUserNode = database.child("users").child(currentUserKey);
                currentUserNode.addListenerForSingleValueEvent(userValueEventListener);
            } else {
                // A skipped mail never adds a user, so the completion count in UserLoadCallback
                // cannot be reached for this snapshot.
                CoroutineUtils.logError("getUser mail is empty or null = " + mail,
                        "FirebaseUser.getUser");
            }
        }
    }

    public UserListLoader(callbacks.UserListCallback callback, ArrayList<Users> users) {
        this.callback = callback;
        this.users = users;
    }
}

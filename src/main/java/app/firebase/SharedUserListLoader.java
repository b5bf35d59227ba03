package app.firebase;

import android.content.Context;
import utils.CoroutineUtils;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.ArrayList;
import java.util.Objects;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * callback listener che carica tutte le informazioni degli utenti, salvate nel database,
 * con le quali è stato condiviso il match in esame. Carica prima le mail
 * poi, in modo asincrono, gli utenti completi dalla loro mail. Quando tutti gli utenti sono stati
 * caricati, restituisce la lista degli utenti alla funzione che l'ha richiamata grazie alla
 * interfaccia UserListCallback.
 */
public final class SharedUserListLoader implements ValueEventListener {

    public final ArrayList<String> emails;
    public final ArrayList<Users> users;
    public final callbacks.UserListCallback callback;

    @Override
    public void onCancelled(DatabaseError error) {
        ErrorLogger.logError(ErrorMessageBuilder.newErrorBuilder(error, "error", "startSharedWithListener error: message = ")
                        .append(error.getMessage()).append(", details = ").append(error.getDetails()).append(", code = "), error.getCode(),
                "FirebaseUser.startSharedWithListener.onCancelled");

        // A cancelled read answers with an empty list so the caller is not left waiting.
        callback.onUserListLoaded(new ArrayList<>());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            // get the mail of the user saved for that match
            String email = child.getKey();

            // SharedWith contains the current user email too
            String userEmail = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usermail", "");
            // The stored keys are encoded mails, so the current mail is encoded before comparing;
            // the current user is left out here and added separately.
            if (!Objects.equals(email, MatchFormatter.encodeKey(userEmail != null ? userEmail : ""))) {
                if (email != null) {
                    emails.add(email);
                }
            }
        }

        // if every shared With user except the current one has been collected, load each of them
        if (emails.size() == dataSnapshot.getChildrenCount() - 1) {

            // Only the current user is shared: load just that user and return a one-element list.
            if (emails.size() == 0) {
                // In this case only the current user was found in sharedWith
                // Get the current user info
                String userEmail = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usermail", "");
                if (userEmail == null) {
                    userEmail = "";
                }

                // Delivers once, whatever the load result.
                final SharedWithUserCallback myCallback = new SharedWithUserCallback(users, callback);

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

            } else {
                // other shared with users besides current user have been found
                for (String email : emails) {
                    // get the user details for each user
                    final CurrentUserCallback myCallback = new CurrentUserCallback(users, emails, callback);

                    // empty or null mails are only logged
                    if (email != null && email.length() != 0) {
                        // Initialize database
                        DatabaseReference database = FirebaseDatabase.getInstance().getReference();

                        // the key by which the user is stored in db is the encoded email
                        String currentUserKey = MatchFormatter.encodeKey(email);

                        // Initialize listener on the user node
                        UserValueListener userValueEventListener = new UserValueListener(myCallback);

                        DatabaseReference currentUserNode = database.child("users").child(currentUserKey);
                        currentUserNode.addListenerForSingleValueEvent(userValueEventListener);
                    } else {
                        // A skipped email is never added, so users.size() can never equal
                        // emails.size() and no list is delivered.
                        CoroutineUtils.logError("getUser mail is empty or null = " + email,
                                "FirebaseUser.getUser");
                    }
                }
            }
        }
    }

    public SharedUserListLoader(ArrayList<String> emails, ArrayList<Users> users, callbacks.UserListCallback callback) {
        this.emails = emails;
        this.users = users;
        this.callback = callback;
    }
}

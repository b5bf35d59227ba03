package g4;

import com.google.firebase.database.DatabaseReference;

import app.firebase.MatchFormatter;

/**
 * Database paths of one user's record.
 */
public final class TokenStore {

    /**
     * The child {@code key} of the user's record under {@code usersRef} (users/), keyed by the
     * user's mail made safe as a key.
     */
    public static DatabaseReference getTokenRef(String mail, DatabaseReference usersRef, String key) {
        // The mail is encoded before it becomes a key, since database keys cannot hold its dots;
        // encoding an already encoded mail leaves it unchanged.
        return usersRef.child(MatchFormatter.encodeKey(mail)).child(key);
    }
}

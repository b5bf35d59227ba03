package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Listener generico che carica le informazioni di un utente dal database e le passa al callback;
 * in caso di errore passa null.
 */
public final class UserValueListener2 implements ValueEventListener {

    public final callbacks.UserCallback callback;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        final Users user = dataSnapshot.getValue( Users.class);

        callback.onResult(user);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A read error is turned into a null user, so callers treat failure like a missing user.
        callback.onResult((Users) null);
    }

    public UserValueListener2(callbacks.UserCallback callback) {
        this.callback = callback;
    }
}

/*
 * Adds a user to a match's sharedWith list by writing sharedWith/<idMatch>/<encoded mail>, with a
 * SharedWithListener receiving the write's completion.
 */
package app.firebase;

import android.content.Context;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.Objects;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class SharedWithStore {

    public static final void addSharedWith(final Users user, String idMatch, final callbacks.IntegerCallback callback) {
        final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        DatabaseReference matchNode = database.child("sharedWith").child(idMatch).child(MatchFormatter.encodeKey(user.getUserMail()));

        // The user id in the preferences decides the prefix; an absent entry compares as an empty
        // string.
        String userId = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "");

        // it is added a prefix to the userId, which corresponds to a 1 value if the current
        // user is being added.
        final int currentUser = Objects.equals(user.getUserId(), userId != null ? userId : "") ? 1 : 0;

        SharedWithListener valueEventListener = new SharedWithListener(callback, database, user, idMatch, 0);

        matchNode.setValue(currentUser + user.getUserId(), valueEventListener);
    }
}

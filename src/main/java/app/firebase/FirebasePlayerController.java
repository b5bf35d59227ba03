/*
 * Static helpers for one user's players in the Firebase Realtime Database, all kept under
 * players/<userid>, with the id read from the "myPrefs" preferences on each call. setPlayer and
 * deletePlayer write or clear players/<userid>/<player id> and report through a
 * PlayerSaveDeleteListener. PlayerListCheck stores its child listener in authListener, and
 * removeListener detaches it from that same node. The callback set by setListener is read by
 * PlayerListListener whenever a new player is appended.
 */
package app.firebase;

import android.content.Context;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers;
import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.CharRange;

/** Controller per salvare e caricare i giocatori su firebase. **/
public final class FirebasePlayerController {

    /**
     * Root reference shared by the save, delete and id methods; removeListener builds its own root
     * reference instead.
     */
    public static final DatabaseReference database;
    /** callback esterna che riceve la lista dei giocatori aggiornata. **/
    public static callbacks.PlayerCallback callback;

    /**
     * Holds the listener that PlayerListCheck registers; it is null when none is attached, which
     * also stops PlayerListListener.onCancelled from logging.
     */
    public static ChildEventListener authListener;

    public static final FirebasePlayerController INSTANCE = new FirebasePlayerController();

    static {
        database = FirebaseDatabase.getInstance().getReference();
    }

    public static void deletePlayer(Player player) {
        final DatabaseReference playersNode = database.child("players");
        String userId = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "");
        DatabaseReference query = playersNode.child(userId != null ? userId : "").child(player.getIdGiocatore());

        // The second argument is 0 here and 1 in setPlayer; that is the only difference between
        // the two completion listeners.
        PlayerSaveDeleteListener playerSaveUpdateListener = new PlayerSaveDeleteListener(player, 0);

        // Writing null removes the node in Firebase, so the player disappears from
        // players/<userid>.
        query.setValue(null, playerSaveUpdateListener);
    }

    public static String generateRandomId() {

        String newId = database.push().getKey();
        if (newId == null) {
            // If push() gives no key, generate a random ID of 16 letters and digits
            StringBuilder sb = new StringBuilder();
            for (int counter = 0; counter < 16; ++counter) {

                CharRange lowerCase = new CharRange('a', 'z');
                CharRange upperCase = new CharRange('A', 'Z');
                List characterPool;
                if ((Object) lowerCase instanceof Collection) {
                    characterPool = CollectionsKt.plus((Collection) (Object) lowerCase, upperCase);
                } else {
                    ArrayList letters = new ArrayList<>();
                    CollectionsKt.addAll(letters, lowerCase);
                    CollectionsKt.addAll(letters, upperCase);
                    characterPool = letters;
                }

                // The pool holds 62 characters: 26 lowercase, 26 uppercase and 10 digits, so index
                // 0 is 'a', 26 is 'A' and 52 is '0'.
                List pool = CollectionsKt.plus(characterPool, new CharRange('0', '9'));

                Random random = Random.Default;

                if (pool.isEmpty()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                // nextInt(size) gives a value from 0 to 61, so each of the 16 characters is drawn
                // uniformly from the pool.
                int index = random.nextInt(pool.size());
                sb.append(((Character) pool.get(index)).charValue());
            }
            newId = sb.toString();
        }
        return newId;
    }

    public static void removeListener() {
        // The null check makes a second call, or a call before PlayerListCheck has run, do
        // nothing.
        if (authListener != null) {

            final DatabaseReference playersNode = FirebaseDatabase.getInstance().getReference()
                    .child("players");

            String userId = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "");

            DatabaseReference query = playersNode.child(userId != null ? userId : "");

            query.removeEventListener(authListener);

            // Clearing the field lets a later PlayerListCheck register afresh, and it keeps
            // onCancelled from logging after removal.
            authListener = null;
        }
    }

    public static void setPlayer(Player player) {
        final DatabaseReference playersNode = database.child("players");
        String userId = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("userid", "");
        DatabaseReference query = playersNode.child(userId != null ? userId : "").child(player.getIdGiocatore());

        PlayerSaveDeleteListener playerSaveUpdateListener = new PlayerSaveDeleteListener(player, 1);

        query.setValue(player, playerSaveUpdateListener);
    }

    /** The list callback the player chain reports to (the first screen's lists). */
    public static void setListener(callbacks.PlayerCallback listener) {
        callback = listener;
    }

    /** A player of the active match by id, or null. */
    public static MatchPlayers getPlayer(String idPlayer) {
        return ArtificialIntelligence.INSTANCE.getPlayerById(idPlayer);
    }
}

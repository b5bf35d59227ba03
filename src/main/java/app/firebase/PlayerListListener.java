package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.ArrayList;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Listener sui giocatori dell'utente su firebase: aggiunge alla lista ogni giocatore
 * non ancora presente e notifica il callback del FirebasePlayerController.
 */
public final class PlayerListListener implements ChildEventListener {

    public final ArrayList<Player> players;

    public PlayerListListener(ArrayList<Player> playerList) {
        players = playerList;
    }

    @Override
    public void b(DataSnapshot dataSnapshot, String previousChildName) {
        final Player newPlayer = w8.a_2.b(dataSnapshot.a.p.getValue(),
                Player.class);

        if (newPlayer != null) {
            // first it checks if the newPlayer is already in players before adding it

            // Create a list of String to check against
            ArrayList<String> playerIdList = new ArrayList<>(players.size());
            for (Player player : players) {
                playerIdList.add(player.getIdGiocatore());
            }
            if (!playerIdList.contains(newPlayer.getIdGiocatore())) {
                // Only new players notify the callback; repeated children are silently ignored.
                players.add(newPlayer);

                // the callback receives the list updated with the new player.
                callbacks.PlayerCallback callback = FirebasePlayerController.callback;
                // The controller callback may be unset; the list is still updated then.
                if (callback != null) {
                    callback.setPlayerList(players);
                }
            }
        }
    }

    @Override
    public void e(DataSnapshot dataSnapshot) {
    }

    @Override
    public void c(DataSnapshot p0, String p1) {
    }

    @Override
    public void d(DataSnapshot p0, String p1) {
    }

    @Override
    public void a(DatabaseError error) {
        // Failed to read value
        if (FirebasePlayerController.authListener != null) {
            ErrorLogger.logError(new StringBuilder("playerListCheck error: message = ").append(error.b)
                            .append(", details = ").append(error.c).append(", code = "), error.a,
                    "FirebasePlayerController.playerListCheck");
        }
    }

}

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
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        final Player newPlayer = dataSnapshot.getValue(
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
    public void onChildRemoved(DataSnapshot dataSnapshot) {
    }

    @Override
    public void onChildChanged(DataSnapshot p0, String p1) {
    }

    @Override
    public void onChildMoved(DataSnapshot p0, String p1) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Failed to read value
        if (FirebasePlayerController.authListener != null) {
            ErrorLogger.logError(new StringBuilder("playerListCheck error: message = ").append(error.getMessage())
                            .append(", details = ").append(error.getDetails()).append(", code = "), error.getCode(),
                    "FirebasePlayerController.playerListCheck");
        }
    }

}

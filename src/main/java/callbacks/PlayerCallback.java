package callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.ArrayList;

/**
 * Keeps a screen's player list in step with the database: the whole list, one saved player, one deleted player.
 */
public interface PlayerCallback {
    /**
     * setPlayerList replaces the whole list; the two calls below change one entry.
     */
    void setPlayerList(ArrayList<Player> players);

    void changePlayerList(Player player);

    void deletePlayerList(Player player);
}

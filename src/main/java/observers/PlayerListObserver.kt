package observers

import androidx.lifecycle.Observer
import app.firebase.MatchFormatter
import app.scout.PlayersFragment
import com.drabevik.nsvolleyscoutpro.myModels.Player

/**
 * Refills the Players tab's list, in place as its adapter holds it, with the players the stored
 * listing filters select, each time the player list changes.
 */
class PlayerListObserver(private val fragment: PlayersFragment) : Observer<ArrayList<Player>> {
    override fun onChanged(value: ArrayList<Player>) {
        // The list is cleared and refilled rather than replaced because the adapter holds this
        // same instance. The observed value itself is not used.
        fragment.players.clear()
        fragment.players.addAll(MatchFormatter.getPlayerList())
        fragment.getAdapter().notifyDataSetChanged()
    }
}

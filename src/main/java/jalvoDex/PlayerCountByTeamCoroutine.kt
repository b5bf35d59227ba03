/*
 * Counts players per squadraGiocatore into MainController's team rotation map, then loads the
 * teams on Dispatchers.Default. A team with no players gets no entry.
 */
package jalvoDex

import app.firebase.MainController
import app.firebase.TeamListLoader
import com.drabevik.nsvolleyscoutpro.myModels.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getNumbersOfPlayers(players: ArrayList<Player>) {
    MainController.setTeamRotationMap(HashMap<String, Int>().apply {
        players.forEach {
            this[it.squadraGiocatore] = this[it.squadraGiocatore]?.plus(1) ?: 1
        }
    })
    withContext(Dispatchers.Default) { TeamListLoader().load() }
}

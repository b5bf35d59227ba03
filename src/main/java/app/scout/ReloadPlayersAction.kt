/*
 * Removes the player from MainController's freeform players, refreshes both adapters, saves the
 * match and closes the dialog.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers

class ReloadPlayersAction(
    private val screen: Screen2bTeams,
    private val players: MatchPlayers,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        // Every step, dismissing the dialog included, runs only when playersAdapter1 is set;
        // otherwise the dialog stays open.
        screen.playersAdapter1?.let {
            MainController.removeFreeformPlayer(players.idGiocatore)
            it.notifyDataSetChanged()
            screen.playersAdapter2?.notifyDataSetChanged()
            // The save passes -1L as its timestamp, unlike SaveMatchScoreAction, which passes the
            // current time.
            FirebaseMatchController.saveMatchWithTimestamp(MainController.activeMatch, -1L)
            dialog.dismiss()
        }
    }
}

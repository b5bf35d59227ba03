/*
 * Finishes a player edit: when the screen still has a binding, it refreshes the player in
 * MainController, redraws both team adapters, saves the active match and closes the dialog.
 */
package app.scout

import android.annotation.SuppressLint
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import androidx.appcompat.app.AlertDialog
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers

internal class EditPlayerDoneAction(
    private val screen: Screen2Teams,
    private val player: MatchPlayers,
    private val dialog: AlertDialog
) : () -> Any {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(): Any {
        // A null binding skips every step, including the dismiss, so the dialog stays open.
        if (screen.binding != null) {
            val players = player
            val dialog = dialog
            MainController.refreshPlayer(players.idGiocatore)
            screen.adapterTeam1?.notifyDataSetChanged()
            screen.adapterTeam2?.notifyDataSetChanged()
            // -1L is passed as the timestamp here, while the other save actions pass the current
            // time.
            FirebaseMatchController.saveMatchWithTimestamp(MainController.activeMatch, -1L)
            dialog.dismiss()
        }
        return Unit
    }
}

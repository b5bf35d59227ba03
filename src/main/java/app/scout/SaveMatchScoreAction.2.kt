/*
 * Copies the pending points picked for both teams on ManualSetInputHost into one set of the active
 * match. It then saves the match with the current time and closes the dialog shortly after.
 * SetTeam1ScoreAction and SetTeam2ScoreAction fill the pending points beforehand.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import app.firebase.FirebaseMatchController
import app.firebase.MainController
import utils.CoroutineUtils

class SaveMatchScoreAction(
    private val matchIndex: Int,
    private val screen: ManualSetInputHost,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {

        // aggiorna il modello corretto
        when (matchIndex) {
            0 -> {
                MainController.activeMatch.punti1Match1 = screen.pendingPoints1
                MainController.activeMatch.punti2Match1 = screen.pendingPoints2
            }

            1 -> {
                MainController.activeMatch.punti1Match2 = screen.pendingPoints1
                MainController.activeMatch.punti2Match2 = screen.pendingPoints2
            }

            2 -> {
                MainController.activeMatch.punti1Match3 = screen.pendingPoints1
                MainController.activeMatch.punti2Match3 = screen.pendingPoints2
            }

            3 -> {
                MainController.activeMatch.punti1Match4 = screen.pendingPoints1
                MainController.activeMatch.punti2Match4 = screen.pendingPoints2
            }

            else -> {
                MainController.activeMatch.punti1Match5 = screen.pendingPoints1
                MainController.activeMatch.punti2Match5 = screen.pendingPoints2
            }
        }

        FirebaseMatchController.saveMatchWithTimestamp(
            MainController.activeMatch, System.currentTimeMillis()
        )

        // The save is issued first; DismissDialogAfterDelay closes the dialog 200 ms later.
        CoroutineUtils.postDelayed(
            DismissDialogAfterDelay(dialog), 200L
        )
    }
}

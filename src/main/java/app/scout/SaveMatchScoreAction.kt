/*
 * Stores the score picked in the dialog for one set and saves the match. setIndex chooses which
 * pair of set fields on the active match receives the screen's punti1Input and punti2Input, which
 * the score actions fill in. The match is then saved with the current time and the dialog
 * dismissed.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import app.firebase.FirebaseMatchController
import app.firebase.MainController

internal class SaveMatchScoreAction(
    private val setIndex: Int,
    private val screen: Screen2Teams,
    private val dialog: AlertDialog
) : () -> Any {
    override fun invoke(): Any {
        // Indexes 0 to 3 map to the Match1 to Match4 fields; any other value, such as 4, 7 or -1,
        // writes the Match5 fields.
        when (setIndex) {
            0 -> {
                MainController.activeMatch.punti1Match1 = screen.punti1Input
                MainController.activeMatch.punti2Match1 = screen.punti2Input
            }

            1 -> {
                MainController.activeMatch.punti1Match2 = screen.punti1Input
                MainController.activeMatch.punti2Match2 = screen.punti2Input
            }

            2 -> {
                MainController.activeMatch.punti1Match3 = screen.punti1Input
                MainController.activeMatch.punti2Match3 = screen.punti2Input
            }

            3 -> {
                MainController.activeMatch.punti1Match4 = screen.punti1Input
                MainController.activeMatch.punti2Match4 = screen.punti2Input
            }

            else -> {
                MainController.activeMatch.punti1Match5 = screen.punti1Input
                MainController.activeMatch.punti2Match5 = screen.punti2Input
            }
        }

        // Saving comes after the fields are written, so the stored match carries the new score,
        // and only then is the dialog closed.
        FirebaseMatchController.saveMatchWithTimestamp(MainController.activeMatch, System.currentTimeMillis())
        dialog.dismiss()
        return Unit
    }
}

/*
 * Suspending step that hands an EditPlayerDoneAction for the same screen, player and dialog to the
 * screen's withMain, so the post-edit refresh runs through it.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers

internal class EditPlayerDialogCoroutine(
    private val screen: Screen2Teams,
    private val player: MatchPlayers,
    private val dialog: AlertDialog
) {
    suspend fun run() {
        screen.withMain(EditPlayerDoneAction(screen, player, dialog))
    }
}

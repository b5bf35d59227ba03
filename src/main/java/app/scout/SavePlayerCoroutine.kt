/*
 * Hands a ReloadPlayersAction to the screen's withLoading; EditPlayerSaveAction launches this
 * after saving a player edit.
 */
package app.scout

import androidx.appcompat.app.AlertDialog
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers

suspend fun savePlayerCoroutine(
    screen: Screen2bTeams,
    players: MatchPlayers,
    dialog: AlertDialog
) {
    screen.withLoading(ReloadPlayersAction(screen, players, dialog))
}

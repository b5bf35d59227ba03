/*
 * Saves the player edit dialog: the number typed in nameInput becomes the jersey number,
 * teamInput's text becomes the name, and the tagged role button sets the role. The MatchPlayers
 * object then replaces its entry in, or is added to, the active match roster chosen by teamNumber,
 * and that roster is sorted and written back. When the remember box is ticked, a Player copy is
 * also stored through FirebasePlayerController. Finally a Default-dispatcher coroutine runs
 * savePlayerCoroutine, which saves the match and closes the dialog.
 */
package app.scout

import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.firebase.ArtificialIntelligence
import app.firebase.FirebasePlayerController
import app.firebase.MainController
import com.google.android.material.textfield.TextInputEditText
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlinx.coroutines.Dispatchers

class EditPlayerSaveAction(
    private val nameInput: EditText,
    private val screen: Screen2bTeams,
    private val player: MatchPlayers,
    private val teamInput: TextInputEditText,
    private val roleButton1: NSImageButton,
    private val roleButton2: NSImageButton,
    private val roleButton3: NSImageButton,
    private val roleButton4: NSImageButton,
    private val roleButton5: NSImageButton,
    private val teamNumber: Int,
    private val originalPlayer: MatchPlayers?,
    private val rememberCheckBox: CheckBox,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {

        // Any text that is not a whole number, including an empty field, gives null here and stops
        // with the erroreMancaNome2 error before anything in the match is changed.
        val validationResult = nameInput.editableText.toString().toIntOrNull()
        if (validationResult == null) {
            // La funzione ha restituito null, gestisci l'errore
            nameInput.error = screen.getString(R.string.erroreMancaNome2)
            return
        }

        if (nameInput.editableText.toString() != "")
            // Negative numbers parse but are rejected: -3 shows erroreMancaNome2 and returns,
            // while 0 is accepted as a jersey number.
            if (nameInput.editableText.toString().toInt() >= 0) player.numeroMaglia = nameInput.editableText.toString().toInt() else {
                nameInput.error = screen.getString(R.string.erroreMancaNome2)
                return
            } else {
                nameInput.error = screen.getString(R.string.erroreMancaNome)
                return
            }
        player.nomeGiocatore = teamInput.editableText.toString().lowercase(Locale.getDefault()).trim()
        // The first button in order 1 to 5 whose tag equals 1 wins, so with buttons 2 and 4 both
        // tagged the role is 2; with none tagged it is 0.
        if (roleButton1.tag == 1) player.ruoloGiocatore = 1
        else if (roleButton2.tag == 1) player.ruoloGiocatore = 2
        else if (roleButton3.tag == 1) player.ruoloGiocatore = 3
        else if (roleButton4.tag == 1) player.ruoloGiocatore = 4
        else if (roleButton5.tag == 1) player.ruoloGiocatore = 5
        else player.ruoloGiocatore = 0
        // Any teamNumber other than 1 edits team 2's roster.
        if (teamNumber == 1) {
            val squadra = MainController.activeMatch.team1.idSquadra
            val players = MainController.activeMatch.players1
            // When editing, the entry with the original player's id is replaced in place and
            // teamGiocatore is left as it was; if that id is not in the list the player is
            // appended. Only new players get the team id set.
            if (originalPlayer != null) {
                val index = players.indexOfFirst { it.idGiocatore == originalPlayer.idGiocatore }
                if (index != -1) {
                    players[index] = player
                } else players.add(player)
            } else {
                player.teamGiocatore = squadra
                players.add(player)
            }
            players.sort()
            MainController.activeMatch.players1 = players
        } else {
            val squadra = MainController.activeMatch.team2.idSquadra
            val players = MainController.activeMatch.players2
            if (originalPlayer != null) {
                val index = players.indexOfFirst { it.idGiocatore == originalPlayer.idGiocatore }
                if (index != -1) {
                    players[index] = player
                } else players.add(player)
            } else {
                player.teamGiocatore = squadra
                players.add(player)
            }
            players.sort()
            MainController.activeMatch.players2 = players
        }
        if (rememberCheckBox.isChecked) {
            var newPlayer = Player()
            newPlayer.numeroMaglia = player.numeroMaglia
            newPlayer.ruoloGiocatore = player.ruoloGiocatore
            newPlayer.nomeGiocatore = player.nomeGiocatore
            newPlayer.squadraGiocatore = player.teamGiocatore
            newPlayer.idGiocatore = player.idGiocatore
            FirebasePlayerController.setPlayer(newPlayer)
        }
        ArtificialIntelligence.addPlayer(player)
        CoroutineScope(Dispatchers.Default).launch {
            savePlayerCoroutine(screen, player, dialog)
        }
    }

}

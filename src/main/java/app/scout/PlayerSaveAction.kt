/*
 * Validates the player dialog's input and saves it into the active match's roster. It writes the
 * shirt number, name and role from five toggle buttons into the given MatchPlayers, then replaces
 * or appends it in players1 or players2 depending on teamNumber. It can also store a standalone
 * Player record, makes the player the active point's player and registers it with
 * ArtificialIntelligence. Finally it launches EditPlayerDialogCoroutine on the IO dispatcher to
 * refresh the lists and close the dialog. An invalid number only sets an error on the number field
 * and leaves the dialog open.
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
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlayerSaveAction(
    private val numberInput: EditText,
    private val screen: Screen2Teams,
    private val player: MatchPlayers,
    private val nameInput: TextInputEditText,
    private val roleButton1: NSImageButton,
    private val roleButton2: NSImageButton,
    private val roleButton3: NSImageButton,
    private val roleButton4: NSImageButton,
    private val roleButton5: NSImageButton,
    private val teamNumber: Int,
    private val originalPlayer: MatchPlayers?,
    private val autoSaveCheck: CheckBox,
    private val dialog: AlertDialog
) : () -> Any {
    override fun invoke(): Any {
        // Only text that parses as an Int gets past this check; non-numeric text such as "7a" gets
        // the erroreMancaNome2 error at the bottom.
        if (numberInput.editableText.toString().toIntOrNull() != null) {
            if (numberInput.editableText.toString() == "") {
                numberInput.error = screen.getString(R.string.erroreMancaNome)
                return Unit
            }
            // A negative number such as -3 parses but is rejected with the same erroreMancaNome2
            // error.
            if (numberInput.editableText.toString().toInt() >= 0) {
                player.numeroMaglia = numberInput.editableText.toString().toInt()
                // The name is stored lowercased with the device locale and then trimmed, so "
                // Rossi " becomes "rossi".
                player.nomeGiocatore = nameInput.editableText.toString().lowercase(Locale.getDefault()).trim()

                // The first button whose tag equals 1 sets the role, checked from 1 to 5, so if
                // buttons 2 and 4 are both tagged the role is 2; with none tagged the role is 0.
                when {
                    roleButton1.getTag() == 1 -> player.ruoloGiocatore = 1
                    roleButton2.getTag() == 1 -> player.ruoloGiocatore = 2
                    roleButton3.getTag() == 1 -> player.ruoloGiocatore = 3
                    roleButton4.getTag() == 1 -> player.ruoloGiocatore = 4
                    roleButton5.getTag() == 1 -> player.ruoloGiocatore = 5
                    else                              -> player.ruoloGiocatore = 0
                }

                // Any teamNumber other than 1 goes to team 2's list.
                if (teamNumber == 1) {
                    val teamID = MainController.activeMatch.team1.idSquadra
                    val playerList = MainController.activeMatch.players1
                    if (originalPlayer != null) {
                        // An edited player replaces the entry that has the original player's id;
                        // if that id is no longer in the list, the player is appended instead.
                        val j = playerList.indexOfFirst { it.idGiocatore == originalPlayer.idGiocatore }
                        if (j != -1) playerList[j] = player else playerList.add(player)
                    } else {
                        // Only a new player gets the team id set before being appended.
                        player.teamGiocatore = teamID
                        playerList.add(player)
                    }
                    // The list is sorted by the natural ordering of MatchPlayers and then assigned
                    // back to the match.
                    playerList.sort()
                    MainController.activeMatch.players1 = playerList
                } else {
                    val teamID = MainController.activeMatch.team2.idSquadra
                    val playerList = MainController.activeMatch.players2
                    if (originalPlayer != null) {
                        // Same replace-or-append rule as team 1, keyed on the original player's
                        // id.
                        val j = playerList.indexOfFirst { it.idGiocatore == originalPlayer.idGiocatore }
                        if (j != -1) playerList[j] = player else playerList.add(player)
                    } else {
                        player.teamGiocatore = teamID
                        playerList.add(player)
                    }
                    playerList.sort()
                    MainController.activeMatch.players2 = playerList
                }

                // When the checkbox is ticked, a Player record is built from the updated fields
                // and stored through FirebasePlayerController.
                if (autoSaveCheck.isChecked) {
                    val playerFinal = Player().apply {
                        numeroMaglia = player.numeroMaglia
                        ruoloGiocatore = player.ruoloGiocatore
                        nomeGiocatore = player.nomeGiocatore
                        squadraGiocatore = player.teamGiocatore
                        // A new player gets a freshly generated random id; an edited one keeps the
                        // player's current id.
                        idGiocatore = if (originalPlayer == null) FirebasePlayerController.generateRandomId() else player.idGiocatore
                    }
                    FirebasePlayerController.setPlayer(playerFinal)
                }

                // The saved player becomes the active point's player before ArtificialIntelligence
                // is given it.
                MainController.activeMatch.activePoint.player = player
                ArtificialIntelligence.addPlayer(player)

                // The rest runs in a new scope on Dispatchers.IO, so invoke returns before the
                // lists are redrawn and the dialog closes.
                CoroutineScope(Dispatchers.IO).launch {
                    EditPlayerDialogCoroutine(screen, player, dialog).run()
                }
            } else {
                numberInput.error = screen.getString(R.string.erroreMancaNome2)
            }
        } else {
            numberInput.error = screen.getString(R.string.erroreMancaNome2)
        }
        return Unit
    }
}

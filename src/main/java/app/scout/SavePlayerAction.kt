/*
 * Copies the EditPlayer form into screen.player, saves it through FirebasePlayerController and
 * closes the screen. An empty shirt number stops the save with an error on that field and leaves
 * the screen open.
 */
package app.scout

import app.firebase.FirebasePlayerController
import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SavePlayerAction(private val screen: EditPlayer) : () -> Unit {
    override fun invoke() {

        val f = screen.b
        if (f.editNumber.editableText.toString() == "") {
            f.editNumber.error = screen.getString(R.string.erroreMancaNome)
        } else {

            screen.player.numeroMaglia = f.editNumber.editableText.toString().toInt()
            // Names are stored lowercased with the device locale and trimmed.
            screen.player.nomeGiocatore = f.editName.editableText.toString().lowercase(Locale.getDefault()).trim()
            // Any gender tag other than "M" saves true.
            screen.player.sessoGiocatore = !(f.btnGender.getTag() == "M")

            // Role buttons are checked in order and the first whose tag is 1 gives the role; with
            // none selected the role is 0.
            when {
                f.btnRole1.getTag() == (1) -> { screen.player.ruoloGiocatore = 1 }
                f.btnRole2.getTag() == (1) -> { screen.player.ruoloGiocatore = 2 }
                f.btnRole3.getTag() == (1) -> { screen.player.ruoloGiocatore = 3 }
                f.btnRole4.getTag() == (1) -> { screen.player.ruoloGiocatore = 4 }
                f.btnRole5.getTag() == (1) -> { screen.player.ruoloGiocatore = 5 }
                else -> { screen.player.ruoloGiocatore = 0 }
            }

            //Data di nascita
            if(screen.birthDate.isEmpty()){
                screen.player.dataDiNascitaGiocatore = 0
            } else {
                try {
                    // Expects dd/MM/yyyy text, which becomes the epoch millis of that day's
                    // midnight in the device time zone; on a ParseException the player keeps its
                    // previous birth date.
                    val fromUser = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(screen.birthDate)
                    if(fromUser==null){
                        screen.player.dataDiNascitaGiocatore = 0
                    } else {
                        screen.player.dataDiNascitaGiocatore = fromUser.time
                    }

                } catch (e: ParseException){
                    e.printStackTrace()
                }
            }

            screen.player.telefonoGiocatore = f.editPhone.editableText.toString().trim()
            screen.player.mailGiocatore = f.editMail.editableText.toString().trim()

            // Only a player without an id gets a generated one, so editing an existing player
            // keeps its stored id.
            if (screen.player.idGiocatore == ""){
                screen.player.idGiocatore = FirebasePlayerController.generateRandomId()
            }

            // The id is left in MainController.pendingText before the save and finish.
            MainController.pendingText = screen.player.idGiocatore
            FirebasePlayerController.setPlayer(screen.player)

            screen.finish()

        }



    }
}

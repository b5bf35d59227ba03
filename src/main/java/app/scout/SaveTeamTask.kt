/*
 * Reads the EditTeam form into screen.team, writes it under teams/<user id>/<team id> in the
 * Firebase Realtime Database, and closes the screen returning the team id. The steps run in order:
 * check the name, normalise the fields, make sure the team has an id, start the write, finish. The
 * write is asynchronous and reports to TeamWriteCallback; the activity finishes without waiting
 * for it.
 */
package app.scout

import android.app.Activity
import android.content.Intent
import app.firebase.FirebasePlayerController
import app.firebase.TeamWriteCallback
import app.firebase.getUserId
import com.google.firebase.database.FirebaseDatabase
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myScreens.EditTeam
import java.util.Locale

class SaveTeamTask(private val screen: EditTeam) : () -> Unit {
    override fun invoke() {

        val binding = screen.binding

        val name = binding.teamName.editableText.toString()

        // When the name is empty the error is shown on the field and nothing is modified or saved.
        if (name == "") {
            binding.teamName.error = screen.getString(R.string.erroreMancaNomeTeam)
            return
        }

        // Team names are stored upper-cased and trimmed, e.g. " Volley a " becomes "VOLLEY A"; the
        // text fields below are lower-cased instead, while phone and mail are only trimmed.
        screen.team.nomeSquadra =
            binding.teamName.editableText.toString().uppercase(Locale.getDefault()).trim()

        // The placeholder text means no championship was picked, so an empty category is stored.
        if (binding.championship.text.toString() == screen.getString(R.string.selectChampionship))
            screen.team.categoriaSquadra = "" else
            screen.team.categoriaSquadra =
                binding.championship.text.toString().lowercase(Locale.getDefault()).trim()

        screen.team.annoStagione = binding.season.getValue()
        screen.team.allenatoreSquadra =
            binding.coach.editableText.toString().lowercase(Locale.getDefault()).trim()
        screen.team.viceAllenatoreSquadra =
            binding.viceCoach.editableText.toString().lowercase(Locale.getDefault()).trim()
        screen.team.scoutmanSquadra =
            binding.scout.editableText.toString().lowercase(Locale.getDefault()).trim()
        screen.team.dirigenteSquadra =
            binding.manager.editableText.toString().lowercase(Locale.getDefault()).trim()
        screen.team.telefonoSquadra = binding.phone.editableText.toString().trim()
        screen.team.mailSquadra =
            binding.mail.editableText.toString().trim()

        // A new team gets a random id here, and later edits reuse it so they overwrite the same
        // node.
        if (screen.team.idSquadra == "")
            screen.team.idSquadra = FirebasePlayerController.generateRandomId()
        val teamRef = FirebaseDatabase.getInstance()
            .reference.child("teams")
        val userId = getUserId()

        val teamRef2 = teamRef.child(userId ?: "")
        var newTeamRef = teamRef2.child(screen.team.idSquadra)
        // setValue replaces the whole team node; its completion goes to TeamWriteCallback with 0.
        newTeamRef.setValue(
            screen.team,
            TeamWriteCallback(screen.team, 0)
        )

        //manage result
        val intent = Intent().apply {
            // The caller reads the saved team's id from the "teamId" extra.
            putExtra("teamId", screen.team.idSquadra)
        }
        // The result is set before finish so it is delivered to the caller.
        screen.setResult(Activity.RESULT_OK, intent)
        screen.finish()
    }
}

package com.drabevik.nsvolleyscoutpro.myScreens

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.EditTeamBinding
import app.dialogs.ChampionshipSelectDialog
import app.firebase.MainController
import app.listeners.ChampionshipSelectListener
import app.scout.CategoryPickAction
import app.scout.EditTeamRosterLauncher
import app.scout.SaveTeamTask
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Team
import java.util.Calendar

/**
 * Team editor: name, championship, season and staff of one team, saved at teams/<uid>/<id>; a new
 * team's id comes back to the caller as the "teamId" result. Opened with MatchFormatter.editTeamIntent
 * (a team's id to edit it, empty for a new team).
 */
class EditTeam : AppCompatActivity(), ChampionshipSelectListener {
    /** The form's views (EditTeamRosterLauncher reads the field). */
    lateinit var b: EditTeamBinding

    /** The name SaveTeamTask uses for the form's views. */
    val binding: EditTeamBinding get() = b

    /** The team being edited: a copy of the stored one, or a new one without an id. */
    @JvmField
    var currentTeam = Team()

    /** The name SaveTeamTask uses for the team being edited. */
    val team: Team get() = currentTeam

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = EditTeamBinding.inflate(layoutInflater)
        setContentView(b.root)

        val id = intent.getStringExtra(EXTRA_ID) ?: ""
        // An empty or unknown id keeps the new Team(); edits go to the copy, not the stored team.
        MainController.teamsById[id]?.let { currentTeam = it.copy() }
        showTeam()

        b.btnSaveTeam.setOnClickListener { SaveTeamTask(this).invoke() }
        b.btnRoster.setOnClickListener { EditTeamRosterLauncher(this).invoke() }
        b.championship.setOnClickListener { CategoryPickAction(this).invoke() }
    }

    /** Fills the form from the team; a team without championship shows the prompt. */
    private fun showTeam() {
        with(b) {
            teamName.setText(currentTeam.nomeSquadra)
            // An empty championship shows the prompt instead of a blank label.
            championship.text = if (currentTeam.categoriaSquadra == "") getString(R.string.selectChampionship)
                else currentTeam.categoriaSquadra
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)
            // The picker runs from FIRST_SEASON to next year, widened to hold the team's own
            // season; otherwise NumberPicker would clamp the value to the range.
            season.minValue = minOf(FIRST_SEASON, currentTeam.annoStagione)
            season.maxValue = maxOf(thisYear + 1, currentTeam.annoStagione)
            // Set after the bounds, so the value always lies inside them.
            season.value = currentTeam.annoStagione
            coach.setText(currentTeam.allenatoreSquadra)
            viceCoach.setText(currentTeam.viceAllenatoreSquadra)
            scout.setText(currentTeam.scoutmanSquadra)
            manager.setText(currentTeam.dirigenteSquadra)
            phone.setText(currentTeam.telefonoSquadra)
            mail.setText(currentTeam.mailSquadra)
        }
    }

    override fun onChampionshipSelected(dialog: ChampionshipSelectDialog, championship: String) {
        b.championship.text = championship
    }

    /** The dialog's no-championship entry or its cancel: the prompt shows again, saved as no championship. */
    override fun onNoChampionshipSelected(dialog: ChampionshipSelectDialog) {
        b.championship.text = getString(R.string.selectChampionship)
    }

    /** A new championship typed in the dialog's name entry. */
    override fun onNameEntered(dialog: ChampionshipSelectDialog, name: String) {
        b.championship.text = name
    }

    /** The name entry was left empty: it stays open for another try. */
    override fun onEmptyName(dialog: ChampionshipSelectDialog) {
        Toast.makeText(this, getString(R.string.erroreMancaNome), Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** The id of the team to edit; empty for a new team. */
        const val EXTRA_ID = "id"

        /** The earliest season the season picker offers. */
        const val FIRST_SEASON = 2000
    }
}

package com.drabevik.nsvolleyscoutpro.myScreens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.binding.EditPlayerViews
import app.dialogs.TeamSelectDialog
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.listeners.TeamSelectListener
import app.purchase.DispatchClickListener
import app.scout.EditPlayerClickListener
import app.scout.SavePlayerAction
import app.ui.animation.ButtonAnimations
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton
import java.util.Calendar

/**
 * Player editor: number, name, gender, role, birth date, team, phone and mail of one player, saved
 * at players/<uid>/<id>. Opened with MatchFormatter.createPlayersIntent (a player's id to edit it,
 * or a team's id, possibly empty, for a new player) or MatchFormatter.rosterIntent.
 */
class EditPlayer : AppCompatActivity(), TeamSelectListener {
    /** The form's views (DateSetListener reads the field). */
    lateinit var binding: EditPlayerViews

    /** The name the save and click actions use for the form's views. */
    val b: EditPlayerViews get() = binding

    /** The player being edited: a copy of the stored one, or a new one without an id. */
    var player = Player()

    /** Birth date from the picker: day, zero-based month and year, and its dd/MM/yyyy text. */
    @JvmField
    var day = 0

    @JvmField
    var month = 0

    @JvmField
    var year = 0

    @JvmField
    var dateString = ""

    /** The birth date text that SavePlayerAction saves (empty: none). */
    val birthDate: String get() = dateString

    /** The five role buttons, in the order of the roles 1 to 5; the one tagged 1 is the player's role. */
    val roleButtons: ArrayList<NSImageButton> by lazy {
        arrayListOf(binding.btnRole1, binding.btnRole2, binding.btnRole3, binding.btnRole4, binding.btnRole5)
    }

    /** Picks a phone contact: its name and number fill the form. */
    val contactsIntent: Intent
        get() = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPlayerViews.inflate(layoutInflater)
        setContentView(binding.root)

        // An absent extra reads as an empty id.
        val id = intent.getStringExtra(EXTRA_ID) ?: ""
        // The id names a player only when EXTRA_IS_PLAYER is true; an unknown player id falls back
        // to a new player.
        val stored = if (intent.getBooleanExtra(EXTRA_IS_PLAYER, false)) MainController.playersById[id] else null
        if (stored != null) {
            player = Player.copyOf(stored)
        } else {
            // A new player reached from a player id has no team; otherwise the id is the team's,
            // possibly empty for no team.
            player.squadraGiocatore = if (intent.getBooleanExtra(EXTRA_IS_PLAYER, false)) "" else id
        }
        // teamName is null when the caller passed none; showTeam then looks the team up.
        showPlayer(intent.getStringExtra(EXTRA_TEAM_NAME))

        binding.btnSave.setOnClickListener { SavePlayerAction(this).invoke() }
        // EditPlayerClickListener's modes: 0 contacts, 1 gender, 2 team, 3 birth date, 4 invitation.
        binding.btnContacts.setOnClickListener(EditPlayerClickListener(this, 0))
        binding.btnGender.setOnClickListener(EditPlayerClickListener(this, 1))
        binding.btnTeam.setOnClickListener(EditPlayerClickListener(this, 2))
        binding.dateField.setOnClickListener(EditPlayerClickListener(this, 3))
        binding.btnInvite.setOnClickListener(EditPlayerClickListener(this, 4))
        // A role button toggles within the group: the chosen one is tagged 1, the others 0.
        for (button in roleButtons) button.setOnClickListener(DispatchClickListener(button, this))
    }

    /** Fills the form from the player; teamName names a team that may not be stored yet. */
    private fun showPlayer(teamName: String?) {
        with(binding) {
            // A new player (empty id) keeps the number field empty rather than showing
            // numeroMaglia's starting value.
            if (player.idGiocatore != "") editNumber.setText(player.numeroMaglia.toString())
            editName.setText(player.nomeGiocatore)
            editPhone.setText(player.telefonoGiocatore)
            editMail.setText(player.mailGiocatore)
            // sessoGiocatore true is "F" (SavePlayerAction saves any gender but "M" as true).
            btnGender.tag = if (player.sessoGiocatore) "F" else "M"
            btnGender.setIconResource(if (player.sessoGiocatore) R.mipmap.ic_female else R.mipmap.ic_male)
        }
        // Every role button starts unchosen (tag 0); the player's role, if any, is toggled on.
        for (button in roleButtons) button.tag = 0
        // Roles 1 to 5 map to button indexes 0 to 4; any other value, such as 0, leaves every role
        // unchosen.
        if (player.ruoloGiocatore in 1..roleButtons.size) {
            ButtonAnimations.toggleSelection(roleButtons[player.ruoloGiocatore - 1], roleButtons)
        }
        // With no stored birth date (0), the picker starts at today, but dateString stays empty,
        // so no date is shown or saved.
        val calendar = Calendar.getInstance()
        if (player.dataDiNascitaGiocatore != 0L) {
            calendar.timeInMillis = player.dataDiNascitaGiocatore
        }
        day = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH)
        year = calendar.get(Calendar.YEAR)
        if (player.dataDiNascitaGiocatore != 0L) {
            dateString = MatchFormatter.formatDate(day, month, year)
            binding.dateField.text = dateString
        }
        showTeam(player.squadraGiocatore, teamName)
    }

    /** Shows the player's team on the team button, or the prompt when the player has none. */
    private fun showTeam(teamId: String, teamName: String? = null) {
        // Order matters: no team always shows the prompt; a passed name wins over the lookup, so a
        // team not yet stored still shows its name.
        val name = when {
            teamId == "" -> getString(R.string.selectTeam)
            !teamName.isNullOrEmpty() -> teamName
            else -> MainController.getTeamById(teamId).nomeSquadra
        }
        binding.btnTeam.setText(name)
    }

    /** A team picked in the team dialog; an empty id is its add-team entry, which opens the team editor. */
    override fun onTeamSelected(dialog: TeamSelectDialog, teamId: String) {
        dialog.dismiss()
        if (teamId == "") {
            // Request 4 returns to onActivityResult with the new team's id as "teamId".
            startActivityForResult(MatchFormatter.editTeamIntent(this, ""), 4)
        } else {
            player.squadraGiocatore = teamId
            showTeam(teamId)
        }
    }

    /** The team dialog's no-team entry: the player belongs to no team. */
    override fun onNoTeamSelected(dialog: TeamSelectDialog) {
        dialog.dismiss()
        player.squadraGiocatore = ""
        showTeam("")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // A contact picked from the phone book.
            1 -> data.data?.let { uri ->
                contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // A null column gives an empty field.
                        binding.editName.setText(cursor.getString(0) ?: "")
                        binding.editPhone.setText(cursor.getString(1) ?: "")
                    }
                }
            }
            // A team made on the team screen becomes the player's team.
            4 -> data.getStringExtra("teamId")?.let { teamId ->
                player.squadraGiocatore = teamId
                // The name is looked up now because the team was saved on the team screen.
                showTeam(teamId, MainController.getTeamById(teamId).nomeSquadra)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 2 asks for the contacts: once granted, the contact picker opens.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // Request 1 is read back in onActivityResult as the picked contact.
            startActivityForResult(contactsIntent, 1)
        }
    }

    /**
     * A message dialog (my_textview_dialog) with a cancel and a positive button; the mode says what
     * the positive button does: 3 sends an invitation to the app through a share chooser.
     */
    fun dialogErrorWithFabList(title: String, message: String, positiveText: String, mode: Int) {
        // No parent here; the dialog takes the view through setView.
        val view = layoutInflater.inflate(R.layout.my_textview_dialog, null)
        val dialog = AlertDialog.Builder(this, R.style.AnimDialog).create()
        dialog.setTitle(title)
        dialog.setIcon(R.mipmap.ic_launcher)
        dialog.setView(view)
        view.findViewById<TextView>(R.id.myTextViewText).text = message
        val positive = view.findViewById<TextView>(R.id.myTaxtViewOk)
        positive.text = positiveText
        positive.setOnClickListener {
            dialog.dismiss()
            // Any other mode only dismisses the dialog.
            if (mode == 3) startActivity(Intent.createChooser(MatchFormatter.inviteIntent(), positiveText))
        }
        view.findViewById<TextView>(R.id.myTaxtViewAnnulla).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        /** A player's id (EXTRA_IS_PLAYER true) or the id of the new player's team (false). */
        const val EXTRA_ID = "id"
        /**
         * Absent, it reads as false: the id is then a team's.
         */
        const val EXTRA_IS_PLAYER = "isPlayer"

        /** The name of the new player's team as typed on the team screen, which may not be saved yet. */
        const val EXTRA_TEAM_NAME = "teamName"
    }
}

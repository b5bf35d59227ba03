/*
 * Drives the player and team editors the way a user would and checks what they show and what they
 * write to the in-memory Firebase database. Each test starts from the state set by userInTrial: an
 * empty database, a signed-in user in a trial period and one known team. Taps run through
 * Robolectric, and the main looper is idled after each one so that dialogs, listeners and database
 * callbacks finish before the checks. The read helper waits for a database value at a path, and
 * pickRow lays out a picker list so that one of its rows can be tapped.
 */
package com.drabevik.nsvolleyscoutpro.myScreens

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.firebase.MainController
import app.firebase.MatchFormatter
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.drabevik.nsvolleyscoutpro.myModels.Users
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The editors' pickers and buttons: team, championship, birth date, gender, role, invitation, contacts, roster. */
@RunWith(RobolectricTestRunner::class)
class EditorFormsTest {
    /**
     * The user's key in preferences and the first path segment under players, sharedList and teams
     * in every read.
     */
    private val uid = "user1"
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so no database data or MainController lists carry over between tests.
     */
    @Before
    fun userInTrial() {
        FirebaseDatabase.getInstance().resetForTests()
        // The trial end is set 86,400,000 ms (one day) after now.
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
            .putString("userid", uid).putString("usermail", "coach@club.it")
            .putLong("trial", System.currentTimeMillis() + 86_400_000L).commit()
        // LIONS with id t1 is the only team, so row 0 of the team picker is LIONS and t1 is the id
        // expected after saving.
        val lions = Team(idSquadra = "t1", nomeSquadra = "LIONS", categoriaSquadra = "serie c")
        MainController.teamList = arrayListOf(lions)
        MainController.setTeams(arrayListOf(lions))
        MainController.setTeamsById(mapOf("t1" to lions))
        MainController.setPlayersById(emptyMap())
    }

    @Test
    fun aPlayerGetsATeamGenderRoleAndBirthDate() {
        val screen = newPlayer()
        screen.b.editNumber.setText("4")
        screen.b.btnTeam.performClick()
        idle()
        pickRow(ShadowDialog.getLatestDialog().findViewById(R.id.teamSelectTeamList)!!, 0)
        screen.b.btnGender.performClick()
        screen.b.btnRole2.performClick()
        screen.b.dateField.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so (2001, 2, 5) is 5 March 2001, shown as 05/03/2001.
        picker.updateDate(2001, 2, 5)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("LIONS", screen.b.btnTeam.getText().toString())
        assertEquals("05/03/2001", screen.b.dateField.text.toString())
        screen.b.btnSave.performClick()
        idle()

        // The test takes MainController.pendingText as the key the new player was saved under.
        val id = MainController.pendingText
        assertEquals("t1", read("players/$uid/$id/squadraGiocatore"))
        // One tap on the gender button is expected to store true, and the Role2 button stores 2,
        // read back as a Long.
        assertEquals(true, read("players/$uid/$id/sessoGiocatore"))
        assertEquals(2L, read("players/$uid/$id/ruoloGiocatore"))
        // The birth date is stored as milliseconds and checked as year, zero-based month and day
        // in the default time zone.
        val born = Calendar.getInstance().apply { timeInMillis = read("players/$uid/$id/dataDiNascitaGiocatore") as Long }
        assertEquals(listOf(2001, 2, 5), listOf(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH)))
    }

    @Test
    fun withoutTeamsTheTeamButtonOpensTheNewTeamScreenAndTakesItsTeam() {
        // Emptying the team list makes the team button open the new-team editor instead of the
        // picker.
        MainController.teamList = ArrayList()
        val screen = newPlayer()
        screen.b.btnTeam.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EditTeam::class.java.name, started.intent.component!!.className)
        // The same request code 4 is expected when the roster button opens a player editor from a
        // team.
        assertEquals(4, started.requestCode)

        // A result carrying teamId t1 becomes the player's team.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("teamId", "t1"))
        assertEquals("t1", screen.player.squadraGiocatore)
    }

    @Test
    fun aKnownMailIsAddedToTheSharedListAndAnUnknownOneIsOfferedAnInvitation() {
        FirebaseDatabase.getInstance().reference.child("users/" + MatchFormatter.encodeKey("bea@club.it"))
            .setValue(Users(userMail = "bea@club.it"))
        val screen = newPlayer()
        screen.b.editMail.setText("bea@club.it")
        screen.b.btnInvite.performClick()
        idle()
        // A known mail is stored as true under sharedList/user1/<encoded mail>.
        assertEquals(true, read("sharedList/$uid/" + MatchFormatter.encodeKey("bea@club.it")))
        assertTrue(ShadowToast.getTextOfLatestToast().contains(context.getString(R.string.userAddedToList)))

        // A mail with no users record opens the dialog whose OK button starts a chooser to send
        // the invitation.
        screen.b.editMail.setText("new@club.it")
        screen.b.btnInvite.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(context.getString(R.string.sendInvitation), dialog.findViewById<TextView>(R.id.myTaxtViewOk).text.toString())
        dialog.findViewById<TextView>(R.id.myTaxtViewOk).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun aBadMailIsRefused() {
        val screen = newPlayer()
        // "bea@" has no domain, so the field gets an error and sharedList/user1 stays empty (read
        // returns null).
        screen.b.editMail.setText("bea@")
        screen.b.btnInvite.performClick()
        idle()

        assertTrue(screen.b.editMail.error.toString().contains(context.getString(R.string.erroreMancaMail)))
        assertNull(read("sharedList/$uid"))
    }

    @Test
    fun aContactFillsNameAndPhoneOnceContactsMayBeRead() {
        // Registers Contacts for the contacts authority so the editor's query on the picked
        // contact URI reaches it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val screen = newPlayer()
        screen.b.btnContacts.performClick()
        // Without READ_CONTACTS the first tap requests the permission with code 2; after the grant
        // the same tap starts the picker with code 1.
        assertEquals(2, shadowOf(screen).lastRequestedPermission.requestCode)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        screen.b.btnContacts.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1, picker.requestCode)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")))
        assertEquals("Carla Bianchi", screen.b.editName.text.toString())
        assertEquals("333 123", screen.b.editPhone.text.toString())
    }

    @Test
    fun aTeamGetsAChampionshipPickedOrAdded() {
        // An empty id opens the editor for a new team.
        val screen = Robolectric.buildActivity(EditTeam::class.java, MatchFormatter.editTeamIntent(context, "")).setup().get()
        screen.b.championship.performClick()
        idle()
        // Row 0 is expected to hold "serie c", the championship of the known team LIONS.
        pickRow(ShadowDialog.getLatestDialog().findViewById(R.id.teamSelectTeamList)!!, 0)
        assertEquals("serie c", screen.b.championship.text.toString())

        screen.b.championship.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.teamSelectAddTeam)!!.performClick()
        idle()
        val nameDialog = ShadowDialog.getLatestDialog()
        // The trailing space and capital letter are expected to be dropped, giving "under 18".
        nameDialog.findViewById<EditText>(R.id.myEditText)!!.setText("Under 18 ")
        nameDialog.findViewById<TextView>(R.id.championshipNameOk)!!.performClick()
        idle()
        assertEquals("under 18", screen.b.championship.text.toString())
        screen.b.teamName.setText("Lions")
        screen.b.btnSaveTeam.performClick()
        idle()
        // Saving returns the new team's id in the result intent, and the category is read under
        // that id.
        val teamId = shadowOf(screen).resultIntent.getStringExtra("teamId")
        assertEquals("under 18", read("teams/$uid/$teamId/categoriaSquadra"))
    }

    @Test
    fun theRosterButtonOpensANewPlayerOfTheTeamUnderItsTypedName() {
        // Team t1 is stored as LIONS, but the player editor is expected to show the unsaved typed
        // name "Lions B".
        val screen = Robolectric.buildActivity(EditTeam::class.java, MatchFormatter.editTeamIntent(context, "t1")).setup().get()
        screen.b.teamName.setText("Lions B")
        screen.b.btnRoster.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(4, started.requestCode)

        val player = Robolectric.buildActivity(EditPlayer::class.java, started.intent).setup().get()
        assertEquals("t1", player.player.squadraGiocatore)
        assertEquals("Lions B", player.b.btnTeam.getText().toString())
    }

    private fun newPlayer(): EditPlayer =
        Robolectric.buildActivity(EditPlayer::class.java, MatchFormatter.createPlayersIntent(context, "", false)).setup().get()

    /**
     * Dialog lists are not laid out by themselves in Robolectric; measuring and laying them out at
     * 1080x1920 binds the view holders, without which findViewHolderForAdapterPosition returns
     * null.
     */
    private fun pickRow(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.stringSelectTextView).performClick()
        idle()
    }

    /**
     * Advances the main looper by one second so tasks posted with short delays, such as click
     * animations, also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Returns the value at path, or null when nothing is stored there; a cancelled read fails the
     * test.
     */
    private fun read(path: String): Any? {
        var value: Any? = null
        var done = false
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value; done = true }
            override fun onCancelled(error: DatabaseError) = fail(error.message)
        })
        // Keeps running main-looper tasks until the single-value listener has fired, since
        // database callbacks arrive on that looper.
        while (!done) shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /** The phone book with one contact, as the contact picker's result points at it. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row with the requested columns: "333 123" for the phone number
         * column and "Carla Bianchi" for every other column.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            cursor.addRow(projection!!.map {
                if (it == ContactsContract.CommonDataKinds.Phone.NUMBER) "333 123" else "Carla Bianchi"
            })
            return cursor
        }
        /**
         * The provider only answers queries; the other operations do nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}

/*
 * Drives the team and player editors under Robolectric, each opened with the intent MatchFormatter
 * builds, and checks what their save buttons write to the database and hand back to the caller.
 * userInTrial runs before each test. It clears the database, stores the user id and a trial ending
 * one day (86,400,000 ms) later in the myPrefs preferences, and empties MainController's team and
 * player maps. Tests that need an existing record put it in those maps before building the
 * activity. After each click the main looper is idled, and read then fetches the value at a
 * database path.
 */
package com.drabevik.nsvolleyscoutpro.myScreens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.scout.ScoutFragment
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.Screen1
import com.drabevik.nsvolleyscoutpro.myModels.Player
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The team and player editors, started with the intents their callers build, against the database stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditorsTest {
    /**
     * Must match the userid put in preferences, because the editors' writes are read back under
     * teams/ and players/ with this id.
     */
    private val uid = "user1"
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun userInTrial() {
        // Cleared first so that records left by an earlier test cannot satisfy or break the
        // assertNull checks.
        FirebaseDatabase.getInstance().resetForTests()
        // What a signed-in user in a running trial has stored.
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
            .putString("userid", uid).putString("usermail", "coach@club.it")
            .putLong("trial", System.currentTimeMillis() + 86_400_000L).commit()
        // Emptied so that an editor opened with an id finds only what the current test puts there.
        MainController.setTeamsById(emptyMap())
        MainController.setPlayersById(emptyMap())
    }

    @Test
    fun newTeamIsSavedUnderTheUserAndItsIdComesBack() {
        // The Teams tab's add button and the new-match team pick open the editor with an empty id.
        val controller = Robolectric.buildActivity(EditTeam::class.java, MatchFormatter.editTeamIntent(context, "")).setup()
        val screen = controller.get()
        // The trailing space and mixed case test the stored form: the name is saved trimmed and in
        // capitals (LIONS), and the coach in lower case (mario).
        screen.b.teamName.setText("lions ")
        screen.b.coach.setText("Mario")
        screen.b.btnSaveTeam.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails at once if no teamId extra came back; that id keys the reads below.
        val teamId = shadowOf(screen).resultIntent.getStringExtra("teamId")!!
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        assertEquals("LIONS", read("teams/$uid/$teamId/nomeSquadra"))
        assertEquals("mario", read("teams/$uid/$teamId/allenatoreSquadra"))
        // No championship picked: the prompt is not saved as one.
        assertEquals("", read("teams/$uid/$teamId/categoriaSquadra"))
    }

    @Test
    fun aTeamWithoutNameIsNotSaved() {
        val screen = Robolectric.buildActivity(EditTeam::class.java, MatchFormatter.editTeamIntent(context, "")).setup().get()
        screen.b.btnSaveTeam.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Three checks together show that the save stopped before writing: the error text on the
        // name field, no node under teams for the user, and an activity that is not finishing.
        assertEquals(context.getString(R.string.erroreMancaNomeTeam), screen.b.teamName.error.toString())
        assertNull(read("teams/$uid"))
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun anExistingTeamIsEditedUnderItsId() {
        // A team card's edit entry opens the editor with the team's id.
        MainController.setTeamsById(mapOf("t1" to Team(idSquadra = "t1", nomeSquadra = "LIONS", categoriaSquadra = "serie c")))
        // Opened with t1, the editor fills its fields from the team in MainController's map, which
        // is checked here through the championship field.
        val screen = Robolectric.buildActivity(EditTeam::class.java, MatchFormatter.editTeamIntent(context, "t1")).setup().get()
        assertEquals("serie c", screen.b.championship.text.toString())
        screen.b.teamName.setText("Tigers")
        screen.b.btnSaveTeam.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("TIGERS", read("teams/$uid/t1/nomeSquadra"))
        assertEquals("serie c", read("teams/$uid/t1/categoriaSquadra"))
    }

    @Test
    fun aTeamAddedFromTheNewMatchPickBecomesTeam1() {
        // What login leaves for the main screen: the user's record and id.
        val root = FirebaseDatabase.getInstance().reference
        root.child("users/" + MatchFormatter.encodeKey("coach@club.it")).setValue(Users("Coach", uid, "coach@club.it", "", 0L, 50, 800, 100))
        root.child("userIDs/$uid").setValue("coach@club.it")
        // Robolectric's MediaPlayer needs media info for each data source; this gives every source
        // a 50 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
        val main = Robolectric.buildActivity(Screen1::class.java, Intent(context, Screen1::class.java)).setup().get()
        main.b.viewPager.setCurrentItem(1, false)
        idle()
        val scout = main.supportFragmentManager.findFragmentByTag("f1") as ScoutFragment
        scout.binding!!.scoutTeam1.performClick()
        idle()
        (main.supportFragmentManager.findFragmentByTag("Team 1") as DialogFragment).dialog!!
            .findViewById<View>(R.id.teamSelectAddTeam).performClick()
        idle()

        // The editor is started for a result. Its intent builds the editor, and receiveResult
        // below hands the editor's result code and teamId back to the main screen for that same
        // intent.
        val started = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditTeam::class.java, started.intent).setup().get()
        editor.b.teamName.setText("Eagles")
        editor.b.btnSaveTeam.performClick()
        idle()
        shadowOf(main).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        idle()
        // The returned id becomes MainController.team1Id, and the Team 1 button shows the saved
        // name in capitals.
        assertEquals(shadowOf(editor).resultIntent.getStringExtra("teamId"), MainController.team1Id)
        assertEquals("EAGLES", scout.binding!!.scoutTeam1.getText().toString())
    }

    @Test
    fun anExistingPlayerIsShownAndSavedUnderItsId() {
        // A player row opens the editor with the player's id.
        MainController.setPlayersById(mapOf("p1" to Player("p1", "bea", 9, 0L, false, 3, "t1", "", "")))
        val screen = Robolectric.buildActivity(EditPlayer::class.java,
            MatchFormatter.createPlayersIntent(context, "p1", true)).setup().get()
        assertEquals("9", screen.b.editNumber.text.toString())
        assertEquals(1, screen.b.btnRole3.tag)
        screen.b.editNumber.setText("10")
        screen.b.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Firebase gives whole numbers back as Long, so the number 10 and role 3 are compared as
        // 10L and 3L.
        assertEquals(10L, read("players/$uid/p1/numeroMaglia"))
        assertEquals(3L, read("players/$uid/p1/ruoloGiocatore"))
        assertEquals("M", screen.b.btnGender.tag)
        assertEquals(false, read("players/$uid/p1/sessoGiocatore"))
    }

    @Test
    fun aPlayerWithoutNumberIsNotSaved() {
        val screen = Robolectric.buildActivity(EditPlayer::class.java,
            MatchFormatter.createPlayersIntent(context, "", false)).setup().get()
        screen.b.editName.setText("Anna")
        screen.b.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(context.getString(R.string.erroreMancaNome), screen.b.editNumber.error.toString())
        assertNull(read("players/$uid"))
    }

    /**
     * Advances the looper clock by one second, so tasks posted with short delays also run, not
     * only those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun read(path: String): Any? {
        var value: Any? = null
        var done = false
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            // A path with no data gives a null value, which the assertNull checks rely on.
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value; done = true }
            override fun onCancelled(error: DatabaseError) = fail(error.message)
        })
        // Keeps idling the main looper until a callback has set done, so read returns only once a
        // value has been delivered.
        while (!done) shadowOf(Looper.getMainLooper()).idle()
        return value
    }
}

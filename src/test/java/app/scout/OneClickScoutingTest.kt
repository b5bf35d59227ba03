/*
 * Exercises the scouting screen, Screen2, under Robolectric with a Firebase Realtime Database that
 * is reset before each test, checking both the in-memory MainController state and the values
 * written under matches, points, players and matchList. coachOnTrial must run first: it clears the
 * database and shared MainController state and leaves a coach with a running trial. openScreen2
 * then builds two seven-player teams, creates the match through MainController.createMatch, can
 * fill both line-ups, and starts Screen2. The tab helpers find the pager's fragments by tag. tap
 * and idle advance the main looper's clock so click actions that run after an animation fire.
 * waitUntil and read spin the same looper until asynchronous database results have arrived.
 */
package app.scout

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.EditPointDialog
import app.dialogs.PointVoteDialog
import app.firebase.ArtificialIntelligence
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.firebase.PointController
import app.firebase.computeRotation
import callbacks.MatchCallback
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.Screen2
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.drabevik.nsvolleyscoutpro.myModels.Users
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * One-click scouting (Screen2) as a coach on a running trial opens it after starting a new match:
 * the line-up tab (Screen2Teams), the scout tab (PointsFragment) and the screen's own jobs, against
 * the database stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OneClickScoutingTest {
    /**
     * Written to the prefs and used as the node key under teams, players and matchList.
     */
    private val uid = "user1"
    private val mail = "coach@club.it"
    /**
     * Taken again after each reset, so every read and write in a test goes through the database as
     * it is after that reset.
     */
    private lateinit var root: DatabaseReference
    /**
     * Set by openScreen2 from the createMatch callback; its idMatch builds every matches and
     * points path the tests read.
     */
    private lateinit var match: Match
    /**
     * Holds the running Screen2, so tests can pause, resume or recreate it, not only reach the
     * activity.
     */
    private lateinit var screen: ActivityController<Screen2>

    // Two teams of the coach, seven players each: setter, outside, middle, opposite, outside,
    // middle, libero.
    private val roles = intArrayOf(1, 2, 3, 4, 2, 3, 5)

    @Before
    fun coachOnTrial() {
        // The reset comes before the reference is taken, so nothing written by an earlier test is
        // seen here.
        FirebaseDatabase.getInstance().resetForTests()
        root = FirebaseDatabase.getInstance().reference
        // Robolectric's media player needs media info for every source it is given; this gives any
        // source a 50 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
        // What starting the 7-day trial leaves: the end date and the token count in the prefs, the
        // user's token node at 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
            .putString("userid", uid).putString("usermail", mail).putString("settingScout", "Default ")
            .putLong("trial", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L).putLong("tokens", 0L)
            .commit()
        // The users node is keyed by the encoded mail, not by uid; its token of 0 matches the
        // token count put in the prefs.
        root.child("users").child(MatchFormatter.encodeKey(mail))
            .setValue(Users(userId = uid, userMail = mail, userToken = 0L), null)
        // MainController's lists and maps outlive a single test, so they are replaced here to keep
        // an earlier test's matches, points and filter from leaking in.
        MainController.allMatches = ArrayList()
        MainController.pointsById = HashMap()
        MainController.filterText = ""
    }

    /**
     * What the New match tab does for a one-click match of the coach's two teams (NewMatchTask):
     * rosters from the loaded players, the match written, then Screen2 started with no extras.
     */
    private fun openScreen2(lineUpsEntered: Boolean) {
        // Team ids t1 and t2 are the ones later passed to setTeam1Id, setTeam2Id and fillRoster.
        val teams = listOf(Team(idSquadra = "t1", nomeSquadra = "Lions"), Team(idSquadra = "t2", nomeSquadra = "Tigers"))
        val players = ArrayList<Player>()
        for ((t, team) in teams.withIndex()) {
            // Each team is stored under teams, in the node of the uid, keyed by its own id.
            root.child("teams/$uid/${team.idSquadra}").setValue(team, null)
            for (i in 0..6) {
                // Ids run t1p0 to t1p6 and t2p0 to t2p6. Shirt numbers are 10 * (t + 1) + i, so
                // the first team wears 10 to 16 and the second 20 to 26.
                val player = Player(idGiocatore = "${team.idSquadra}p$i", nomeGiocatore = "player$t$i",
                    numeroMaglia = 10 * (t + 1) + i, ruoloGiocatore = roles[i], squadraGiocatore = team.idSquadra)
                root.child("players/$uid/${player.idGiocatore}").setValue(player, null)
                players.add(player)
            }
        }
        // The id maps are what fillRoster reads from when it builds the rosters a few lines below.
        MainController.setTeamsById(teams.associateBy { it.idSquadra })
        MainController.setPlayersById(players.associateBy { it.idGiocatore })
        MainController.setTeam1Id("t1")
        MainController.setTeam2Id("t2")
        // Starts empty for this match; the !! on getPlayerById in the line-up step fails the test
        // if t1p0 still can't be found by then.
        ArtificialIntelligence.setPlayersById(HashMap())
        val roster1 = ArrayList<MatchPlayers>()
        val roster2 = ArrayList<MatchPlayers>()
        // fillRoster fills the list it is handed; the same two lists are then passed to
        // createMatch.
        MainController.fillRoster("t1", roster1)
        MainController.fillRoster("t2", roster2)
        var created: Match? = null
        MainController.createMatch(false, System.currentTimeMillis(), MatchTeam("t1", "Lions"), MatchTeam("t2", "Tigers"),
            roster1, roster2, object : MatchCallback {
                override fun onMatch(match: Match?) { created = match }
            })
        // The match is written asynchronously, so the callback only runs once the main looper has
        // been turned.
        waitUntil { created != null }
        match = created!!
        if (lineUpsEntered) {
            // A match whose line-ups were entered before: slot i holds player i of each team.
            val point = MainController.activePoint
            point.teamPresent1 = ArrayList((0..6).map { "t1p$it" })
            point.teamPresent2 = ArrayList((0..6).map { "t2p$it" })
            // Each rotation number is computed from its team's presence list, so rotA and rotB
            // agree with the slots just set.
            point.rotA = computeRotation(point.teamPresent1)
            point.rotB = computeRotation(point.teamPresent2)
            // Team 1's first player holds the point, so the serve starts with team 1;
            // tappingTheServeBallPassesTheServe expects t2p0 after the serve passes.
            point.player = ArtificialIntelligence.getPlayerById("t1p0")!!
            MainController.selectPoint(point, true)
        }
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start, resume and visible, so both tabs'
        // first loads have started before any test step runs.
        screen = Robolectric.buildActivity(Screen2::class.java, Intent(app, Screen2::class.java)).setup()
        idle(100)
    }

    /**
     * A ViewPager2 FragmentStateAdapter tags its fragments "f" plus the item id, so f0 is the
     * first page when the ids are the positions.
     */
    private fun teamsTab() = screen.get().supportFragmentManager.findFragmentByTag("f0") as Screen2Teams

    /**
     * The scout page is only created once the pager moves to it, and its adapter is set later
     * still; returning before that would hand back a fragment with no pointAdapter.
     */
    private fun scoutTab(): PointsFragment {
        screen.get().b.viewPager.currentItem = 1
        waitUntil { (screen.get().supportFragmentManager.findFragmentByTag("f1") as? PointsFragment)?.pointAdapter != null }
        return screen.get().supportFragmentManager.findFragmentByTag("f1") as PointsFragment
    }

    /** A tap on a view bound through ClickBinder: the click animation plays, then its action runs. */
    private fun tap(view: View) {
        // The action of a ClickBinder view runs when its animation ends, so the 700 ms idle must
        // cover that animation or the asserts would run before the action.
        view.performClick()
        idle(700)
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        // A row's view holder is null until the RecyclerView has bound and laid it out, so the
        // loop waits for it first.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun benchPlayersTakeCourtSlotsAndSubstitute() {
        openScreen2(lineUpsEntered = false)
        val teams = teamsTab()
        // All seven players of team 1 start on the bench, because this match was opened without
        // line-ups.
        waitUntil { teams.adapterTeam1?.itemCount == 7 }
        val first = teams.teamList1[0]
        // A player is picked from the bench first, and only then placed by tapping court slot P1.
        tapRow(teams.binding!!.screen2teamsPlayers1, 0)
        tap(teams.binding!!.screen2teamsP1T1)
        assertEquals(first.idGiocatore, MainController.activePoint.teamPresent1[0])
        // The line-up change is written into the match's activePoint node as well as kept in
        // memory.
        assertEquals(first.idGiocatore, read("matches/${match.idMatch}/activePoint/teamPresent1/0"))
        // A player who takes a court slot leaves the bench list, so seven become six.
        assertEquals(6, teams.teamList1.size)

        // A substitution: the next bench player takes the slot, the first goes back to the bench.
        val second = teams.teamList1[0]
        tapRow(teams.binding!!.screen2teamsPlayers1, 0)
        tap(teams.binding!!.screen2teamsP1T1)
        assertEquals(second.idGiocatore, MainController.activePoint.teamPresent1[0])
        // The player who was replaced is back in the bench list, not lost.
        assertTrue(teams.teamList1.any { it.idGiocatore == first.idGiocatore })
    }

    @Test
    fun rotatingATeamMovesEveryPlayerOneSlot() {
        openScreen2(lineUpsEntered = true)
        // The rotation number is read before the tap, so the expected value can be derived from
        // it.
        val rotation = MainController.activePoint.rotA
        tap(teamsTab().binding!!.screen2teamsRot1)
        // Extra time for the rotate animation, beyond what tap already idles.
        idle(600)
        // The asserts expect each court slot to move down one index, with slot 0 wrapping round to
        // slot 5: t1p1 reaches slot 0 and t1p0 reaches slot 5.
        assertEquals("t1p1", MainController.activePoint.teamPresent1[0])
        assertEquals("t1p0", MainController.activePoint.teamPresent1[5])
        // rotA goes down by one and wraps from 1 to 6; for example 3 becomes 2, and 1 becomes 6.
        assertEquals(if (rotation == 1) 6 else rotation - 1, MainController.activePoint.rotA)
        assertEquals("t1p1", read("matches/${match.idMatch}/activePoint/teamPresent1/0"))
    }

    @Test
    fun tappingTheServeBallPassesTheServe() {
        openScreen2(lineUpsEntered = true)
        val binding = teamsTab().binding!!
        // With team 1 serving, only team 1's serve ball is visible.
        assertEquals(View.VISIBLE, binding.screen2teamsBattuta1.visibility)
        tap(binding.screen2teamsBattuta1)
        // serve 1 stands for team 2 serving, and the point's player becomes t2p0, the first slot
        // of team 2's line-up.
        assertEquals(1, MainController.activePoint.serve)
        assertEquals("t2p0", MainController.activePoint.player.idGiocatore)
        assertEquals(View.VISIBLE, binding.screen2teamsBattuta2.visibility)
        assertEquals(View.INVISIBLE, binding.screen2teamsBattuta1.visibility)
    }

    @Test
    fun invertingSwapsTheSides() {
        openScreen2(lineUpsEntered = true)
        val binding = teamsTab().binding!!
        assertEquals("Lions", binding.screen2teamsTeam1.text.toString())
        tap(binding.screen2teamsInvertTeams)
        // Waits for the swap animation before checking which name the team 1 label now shows.
        idle(1000)
        // The side swap is kept in the point as invert 1, while the label now shows the second
        // team's name.
        assertEquals(1, MainController.activePoint.invert)
        assertEquals("Tigers", binding.screen2teamsTeam1.text.toString())
    }

    @Test
    fun addedMatchPlayerIsSavedToTheMatchAndToPlayers() {
        openScreen2(lineUpsEntered = false)
        val teams = teamsTab()
        waitUntil { teams.adapterTeam1?.itemCount == 7 }
        // performClick is called without tap here, since only the dialog has to appear, which 100
        // ms of idling covers.
        teams.binding!!.screen2teamsAddPlayerBt1.performClick()
        idle(100)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_match_numeroMaglia)!!.setText("99")
        dialog.findViewById<TextView>(R.id.edit_match_player_name)!!.text = "Zoe"
        // With this box checked, the new player goes into the players node as well as into the
        // match roster.
        dialog.findViewById<CheckBox>(R.id.edit_match_update_player)!!.isChecked = true
        // This role button gives the role value 3 that the assert below expects.
        tap(dialog.findViewById(R.id.edit_match_player_ruoloCentro)!!)
        tap(dialog.findViewById(R.id.scoutEditPlayerSave)!!)
        waitUntil { !dialog.isShowing }
        // The name was typed with a capital but is looked for in lower case, so the match stores
        // it lower-cased.
        val added = MainController.activeMatch.players1.single { it.nomeGiocatore == "zoe" }
        assertEquals(99, added.numeroMaglia)
        assertEquals(3, added.ruoloGiocatore)
        // The bench list updates asynchronously, so the test waits for the new player to appear in
        // it.
        waitUntil { teams.teamList1.any { it.idGiocatore == added.idGiocatore } }
        // The players node is read back as a map from player id to that player's fields.
        val saved = read("players/$uid") as Map<*, *>
        assertTrue(saved.values.any { (it as Map<*, *>)["nomeGiocatore"] == "zoe" && it["squadraGiocatore"] == "t1" })
    }

    @Test
    fun aLongPressOnABenchPlayerEditsHimInTheMatch() {
        openScreen2(lineUpsEntered = false)
        val teams = teamsTab()
        waitUntil { teams.adapterTeam1?.itemCount == 7 }
        val list = teams.binding!!.screen2teamsPlayers1
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val player = teams.teamList1[0]
        // performLongClick returns true only if a long-click listener handled the press.
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick())
        idle(100)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The editor opens filled with the player's current shirt number.
        assertEquals(player.numeroMaglia.toString(), dialog.findViewById<EditText>(R.id.edit_match_numeroMaglia)!!.text.toString())
        dialog.findViewById<EditText>(R.id.edit_match_numeroMaglia)!!.setText("77")
        tap(dialog.findViewById(R.id.scoutEditPlayerSave)!!)
        waitUntil { !dialog.isShowing }
        assertEquals(77, MainController.activeMatch.players1.single { it.idGiocatore == player.idGiocatore }.numeroMaglia)
        // The edit changes the existing roster entry in place; the roster still has seven players,
        // so no copy is added.
        assertEquals(7, MainController.activeMatch.players1.size)
        // The database gives whole numbers back as Long, hence the comparison with 77L.
        waitUntil { (read("matches/${match.idMatch}/players1") as List<*>).any { (it as Map<*, *>)["numeroMaglia"] == 77L } }
    }

    @Test
    fun aSetsPointsAreTypedOnThePads() {
        openScreen2(lineUpsEntered = true)
        // A long press, not a tap, on the first set button opens the set-points dialog.
        assertTrue(teamsTab().binding!!.screen2teamsSetBt1.performLongClick())
        idle(100)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val pad1 = dialog.findViewById<LinearLayout>(R.id.setPointPad1)!!
        val pad2 = dialog.findViewById<LinearLayout>(R.id.setPointPad2)!!
        // The expected 25 and 18 fit a row index giving the tens and a child index giving the
        // units: row 2 and child 5, then row 1 and child 8.
        tap((pad1.getChildAt(2) as LinearLayout).getChildAt(5))
        tap((pad2.getChildAt(1) as LinearLayout).getChildAt(8))
        tap(dialog.findViewById(R.id.setPointConfirm)!!)
        assertEquals(25, MainController.activeMatch.punti1Match1)
        assertEquals(18, MainController.activeMatch.punti2Match1)
        // The typed score is saved to the match node, where it reads back as a Long.
        assertEquals(25L, read("matches/${match.idMatch}/punti1Match1"))
    }

    @Test
    fun aSetButtonStartsThatSetWithSidesAndServeSwapped() {
        openScreen2(lineUpsEntered = true)
        // The first set has been scouted: its opening serve is stored.
        PointController.addPoint(MainController.activePoint, match) { }
        // The second set button starts set index 1.
        tap(teamsTab().binding!!.screen2teamsSetBt2)
        idle(1000)
        assertEquals(1, MainController.activePoint.setNum)
        // Against the first set, where both invert and serve are still 0, the sides and the serve
        // both come out swapped.
        assertEquals(1, MainController.activePoint.invert)
        assertEquals(1, MainController.activePoint.serve)
        assertEquals("t2p0", MainController.activePoint.player.idGiocatore)
        // The new set number is written to the match's activePoint node.
        assertEquals(1L, read("matches/${match.idMatch}/activePoint/setNum"))
    }

    /** A serve drawn from team 1's service zone across the court. */
    private fun drawServe(fragment: PointsFragment) {
        val court = fragment.binding!!.campoCanvas
        val w = court.width.toFloat()
        val h = court.height.toFloat()
        // The court must already be laid out, because every touch point is a fraction of its width
        // and height.
        assertTrue(w > 0 && h > 0)
        val t = SystemClock.uptimeMillis()
        // All events share one down time; the stroke runs from 5% of the width at half height to
        // 80% of the width at 40% of the height.
        court.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.05f, h * 0.5f, 0))
        court.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.4f, h * 0.5f, 0))
        court.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, w * 0.8f, h * 0.4f, 0))
        court.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, w * 0.8f, h * 0.4f, 0))
        // Gives the court time to handle the finished gesture before the test checks anything.
        idle(300)
    }

    @Test
    fun aTouchOnTheCourtRecordsThePointAndProposesTheNext() {
        openScreen2(lineUpsEntered = true)
        val scout = scoutTab()
        val serve = MainController.activePoint.idPoint
        drawServe(scout)
        // The drawn serve is saved under points with gesture 0.
        assertEquals(0L, read("points/${match.idMatch}/$serve/gestoTecnico"))
        // Two ids are listed: the recorded serve, plus the new point it proposes next.
        assertEquals(2, scout.pointIds.size)
        assertEquals(2, scout.pointAdapter!!.itemCount)
        assertNotEquals(serve, MainController.activePoint.idPoint)
        // The proposed next point already has a nonzero gesture, unlike the serve.
        assertNotEquals(0, MainController.activePoint.gestoTecnico)
    }

    @Test
    fun thePointButtonGivesTheRallyToATeam() {
        openScreen2(lineUpsEntered = true)
        val scout = scoutTab()
        drawServe(scout)
        // This follows a drawn serve, so a rally exists for team 1's point button to end.
        tap(scout.binding!!.scoutPuntoTeam1)
        // The point goes to team 1 and so does the serve (0); the next point's gesture resets to
        // 0.
        assertEquals(1, MainController.activePoint.puntiA)
        assertEquals(0, MainController.activePoint.serve)
        assertEquals(0, MainController.activePoint.gestoTecnico)
    }

    @Test
    fun aSwipeOnAScoreChangesIt() {
        openScreen2(lineUpsEntered = true)
        val score = scoutTab().binding!!.titoloPunti1
        val t = SystemClock.uptimeMillis()
        // An upward drag from y 200 to y 50 on team 1's score adds one point, taking it from 0 to
        // 1.
        score.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 200f, 0))
        score.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10f, 150f, 0))
        score.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f, 50f, 0))
        idle(300)
        assertEquals(1, MainController.activePoint.puntiA)
        assertEquals("1", score.text.toString())
    }

    @Test
    fun aTimeOutButtonRecordsTheScore() {
        openScreen2(lineUpsEntered = true)
        // The first tap stores the current score "0-0" in time-out slot 0 and in the database.
        tap(scoutTab().binding!!.titoloTimeOut11)
        assertEquals("0-0", MainController.activeMatch.timeOuts[0])
        assertEquals("0-0", read("matches/${match.idMatch}/timeOuts/0"))
        // A second tap on the same button clears that slot back to an empty string.
        tap(scoutTab().binding!!.titoloTimeOut11)
        assertEquals("", MainController.activeMatch.timeOuts[0])
    }

    @Test
    fun theTeamIconsSwitchTheRotationAndPointsOverlays() {
        openScreen2(lineUpsEntered = true)
        val binding = scoutTab().binding!!
        // The tags show which overlay each tap switched on or off: team 1's icon turns the points
        // overlay on, team 2's icon the rotation overlay, and team 1's again turns points off.
        tap(binding.activeAttacco1)
        assertEquals("on", binding.pointsToggle.tag)
        tap(binding.activeAttacco2)
        assertEquals("on", binding.rotationButton.tag)
        tap(binding.activeAttacco1)
        assertEquals("off", binding.pointsToggle.tag)
    }

    @Test
    fun aRecordedPointIsEditedFromTheHistory() {
        openScreen2(lineUpsEntered = true)
        val scout = scoutTab()
        val serve = MainController.activePoint.idPoint
        drawServe(scout)
        // Proves that the vote of 2 checked at the end comes from this edit.
        assertNotEquals(2L, read("points/${match.idMatch}/$serve/voto"))
        // The first tap makes the recorded serve active, the second opens its editor.
        tapRow(scout.binding!!.recycleStorico, 0)
        tapRow(scout.binding!!.recycleStorico, 0)
        val editor = scout.parentFragmentManager.findFragmentByTag("itemDialog") as EditPointDialog
        // The third vote button stores voto 2.
        tap(editor.voteButtons[2])
        tap(editor.dialog!!.findViewById(R.id.eidtPointOk))
        assertEquals(2L, read("points/${match.idMatch}/$serve/voto"))
    }

    @Test
    fun aPointDialogOpenWhenTheScreenTurnsCloses() {
        openScreen2(lineUpsEntered = true)
        // Leaves the fault dialog open under the itemDialog tag just before the activity is
        // recreated.
        tap(scoutTab().binding!!.falloButton)
        screen.recreate()
        idle(700)
        // After recreation no dialog is left under itemDialog, neither the fault dialog nor, after
        // the second recreate, the point editor.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("itemDialog"))
        val scout = scoutTab()
        drawServe(scout)
        tapRow(scout.binding!!.recycleStorico, 0)
        tapRow(scout.binding!!.recycleStorico, 0)
        assertTrue(scout.parentFragmentManager.findFragmentByTag("itemDialog") is EditPointDialog)
        screen.recreate()
        idle(700)
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("itemDialog"))
    }

    @Test
    fun theFaultButtonRecordsAFaultInTheChosenRotation() {
        openScreen2(lineUpsEntered = true)
        val scout = scoutTab()
        val point = MainController.activePoint.idPoint
        tap(scout.binding!!.falloButton)
        assertTrue(scout.parentFragmentManager.findFragmentByTag("itemDialog") is PointVoteDialog)
        val rotations = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.teamSelectTeamList)
        // The dialog's list has no window to lay it out, so it is measured and laid out by hand;
        // otherwise no view holder would exist for position 2.
        rotations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rotations.layout(0, 0, 1080, 1920)
        tap(rotations.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.stringSelectTextView))
        // Picking the rotation at position 2 records a fault as voto 6 with extras 3.
        assertEquals(6L, read("points/${match.idMatch}/$point/voto"))
        assertEquals(3L, read("points/${match.idMatch}/$point/extras"))
    }

    @Test
    fun undoDeletesTheActivePoint() {
        openScreen2(lineUpsEntered = true)
        val scout = scoutTab()
        val serve = MainController.activePoint.idPoint
        drawServe(scout)
        // The recorded serve made active again, then deleted.
        tapRow(scout.binding!!.recycleStorico, 0)
        // A single tap on the row only makes the recorded serve active again.
        assertEquals(serve, MainController.activePoint.idPoint)
        tap(scout.binding!!.storicoUndo)
        // The active point is removed from the database, whose read gives null for an absent path,
        // and from the fragment's id list.
        assertNull(read("points/${match.idMatch}/$serve"))
        assertTrue(serve !in scout.pointIds)
    }

    @Test
    fun anExtraButtonSetsThePointsExtra() {
        openScreen2(lineUpsEntered = true)
        tap(scoutTab().binding!!.scoutExtra2T1)
        // Extra button 2 of team 1 sets extras to 2, both in memory and in the activePoint node.
        assertEquals(2, MainController.activePoint.extras)
        assertEquals(2L, read("matches/${match.idMatch}/activePoint/extras"))
    }

    @Test
    fun theMatchIsLiveForEverySharedUserWhileTheScreenIsShown() {
        openScreen2(lineUpsEntered = true)
        // Adds a share entry for another user, so the live stamp is written for that user too, as
        // well as for the owner.
        root.child("sharedWith/${match.idMatch}/friend,mail").setValue("1friend", null)
        screen.pause()
        idle(100)
        // While the screen is paused, matchList holds 0 for both the owner and the shared user.
        assertEquals(0L, read("matchList/$uid/${match.idMatch}"))
        assertEquals(0L, read("matchList/friend/${match.idMatch}"))
        screen.resume()
        idle(100)
        // Once the screen resumes, both entries hold a positive time.
        assertTrue((read("matchList/friend/${match.idMatch}") as Long) > 0L)
        assertTrue((read("matchList/$uid/${match.idMatch}") as Long) > 0L)
    }

    @Test
    fun backRecomputesTheWonSetsBeforeLeaving() {
        openScreen2(lineUpsEntered = true)
        // A 25-20 first set is left in the match, so going back has a set to count.
        MainController.activeMatch.punti1Match1 = 25
        MainController.activeMatch.punti2Match1 = 20
        screen.get().onBackPressed()
        waitUntil { screen.get().isFinishing }
        // Leaving the screen counts that set as won by team 1.
        assertEquals(1, MainController.activeMatch.set1Match)
    }

    private fun idle(millis: Long) {
        // Moves the main looper's clock forward and runs every task due by the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper until the condition holds: background loads post their results to it. */
    private fun waitUntil(condition: () -> Boolean) {
        // A wall-clock limit of 60 s; each 10 ms step also moves the looper's clock on, so delayed
        // posts come due.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * Reads any database path once, giving the value the database returns for it: a Long, String,
     * Map or List, or null when nothing is stored there.
     */
    private fun read(path: String): Any? {
        var value: Any? = null
        var done = false
        root.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value; done = true }
            override fun onCancelled(error: DatabaseError) = fail(error.message)
        })
        // The listener's callback is delivered on the main looper, so the looper is run until the
        // callback has run.
        while (!done) shadowOf(Looper.getMainLooper()).idle()
        return value
    }
}

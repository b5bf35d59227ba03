package app.scout

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.firebase.MainController
import app.firebase.MatchFormatter
import callbacks.PointsCallback
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenData
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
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
 * The detailed stats screen (ScreenData) as the stats tab and the team and player match lists
 * open it, through MatchFormatter's intent, on a match whose points are read from the database
 * stand-in the way the app reads them.
 */
@RunWith(RobolectricTestRunner::class)
class DetailedStatsTest {
    private val anna = MatchPlayers("p1", "Anna", 7, 1, "t1")
    private val bea = MatchPlayers("p2", "Bea", 9, 2, "t1")
    private val cleo = MatchPlayers("p3", "Cleo", 4, 3, "t2")
    /**
     * Built only by openStats, so closeScreen checks isInitialized before tearing it down.
     */
    private lateinit var screen: ActivityController<ScreenData>

    @Before
    fun coachOnTrial() {
        // The database and MainController's lists live for the whole process, so each test starts
        // from empty ones; otherwise points written by an earlier test would be loaded and drawn
        // too.
        FirebaseDatabase.getInstance().resetForTests()
        // Every media source reports a 50 ms length with no preparation delay, so any sound the
        // screen plays is prepared and finished at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
        // What the 7-day trial leaves in the prefs of the signed-in coach.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
            .putString("userid", "user1").putString("usermail", "coach@club.it").putString("settingScout", "Default ")
            .putLong("trial", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L).putLong("tokens", 0L)
            .commit()
        MainController.pointsById = HashMap()
        MainController.pointList = ArrayList()
    }

    @After
    fun closeScreen() {
        if (::screen.isInitialized) screen.pause().stop().destroy()
    }

    /**
     * Every point gets the same trajectory, (100, 500) to (800, 300), and rotB 1. videoMillis -1
     * means no video time, so only points given one can be played.
     */
    private fun point(id: String, position: Int, player: MatchPlayers, gesture: Int, vote: Int, set: Int = 0,
                      rotation: Int = 1, extras: Int = 0, videoMillis: Int = -1) = Point().apply {
        idPoint = id
        positionInList = position
        this.player = player
        gestoTecnico = gesture
        voto = vote
        setNum = set
        rotA = rotation
        rotB = 1
        this.extras = extras
        this.videoMillis = videoMillis
        xA = 100; yA = 500; xB = 800; yB = 300
    }

    /**
     * A read match: the match and its points in the database, loaded as Screen3 and the match
     * lists load them (MainController.loadPointsGenericMatch), with the default filters.
     * Set 1: a serve, reception, set and attack rally, then two attacks; set 2: one attack.
     */
    private fun openStats(idPlayer: String, idTeam: String, type: Int, videoIds: ArrayList<String> = arrayListOf("", "", "", "", "")) {
        // players1 lists Bea before Anna, so the picker test shows that order comes from shirt
        // numbers (Anna 7, Bea 9) and not from the roster.
        val match = Match(idMatch = "m1", owner = "user1", team1 = MatchTeam("t1", "Lions"), team2 = MatchTeam("t2", "Tigers"),
            players1 = arrayListOf(bea, anna), players2 = arrayListOf(cleo), videoIdList = videoIds,
            settings = MainController.getSettings("Default "), timeOuts = ArrayList(List(20) { "" }))
        val root = FirebaseDatabase.getInstance().reference
        root.child("matches/m1").setValue(match)
        // positionInList gives match order: set 1 runs 10001 to 10005 and set 2's one point comes
        // after. Gestures 0 to 3 are serve, reception, set and attack, so d and e are team 1's
        // only set 1 attacks.
        val points = listOf(
            point("a", 10001, cleo, 0, 4),
            point("b", 10002, bea, 1, 3, videoMillis = 12_000),
            point("c", 10003, anna, 2, 4),
            point("d", 10004, bea, 3, 5, extras = 2, videoMillis = 15_000).apply { puntiA = 3 },
            point("e", 10005, anna, 3, 0, rotation = 3).apply { puntiA = 4 },
            point("f", 20001, anna, 3, 1, set = 1)
        )
        for (p in points) root.child("points/m1/${p.idPoint}").setValue(p)
        MainController.loadMatch(match)
        MainController.initDefaults()
        // loadPointsGenericMatch answers through the callback after the database read, so the
        // screen is built only once the points are in MainController.
        var loaded = false
        MainController.loadPointsGenericMatch(object : PointsCallback {
            override fun onPointsLoaded(points: ArrayList<Point>) { loaded = true }
        }, match)
        waitUntil { loaded }
        val app = RuntimeEnvironment.getApplication()
        screen = Robolectric.buildActivity(ScreenData::class.java, MatchFormatter.createStatsIntent(app, idPlayer, idTeam, type)).setup()
        // The charts are filled after setup returns; every test reads the charts or the drawn
        // list, so all three are waited for.
        waitUntil { stats().binding != null && stats().ready && stats().binding!!.barChart.data != null }
    }

    /**
     * ViewPager2's FragmentStateAdapter tags its pages "f" plus the item id, here position 0: the
     * trajectories page.
     */
    private fun stats() = screen.get().supportFragmentManager.findFragmentByTag("f0") as StatsFragment

    /**
     * The screen rewrites MainController.pointList with the points that pass its filters, so this
     * is what the court draws.
     */
    private fun drawnIds() = MainController.pointList.map { it.idPoint }

    /**
     * Idles the main looper in 10 ms steps and sleeps between them so database work on other
     * threads can post its results; gives up after 5 s of wall time.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(5)
        }
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    @Test
    fun aTeamsSkillShowsItsPointsOnTheCourtAndInTheCharts() {
        openStats("", "t1", 3)
        val binding = stats().binding!!
        assertEquals("Lions", binding.screenStatsNome.text.toString())
        // the team's attacks of set 1, the default set filter
        assertEquals(listOf("d", "e"), drawnIds())
        assertEquals(2, binding.lineChart.data.entryCount)
        // one "=" (vote 0) and one "#" (vote 5) bar
        val bars = binding.barChart.data.getDataSetByIndex(0)
        // Bar index is vote plus one: index 1 holds e (vote 0), index 6 holds d (vote 5).
        assertEquals(listOf(0f, 1f, 0f, 0f, 0f, 0f, 1f), (0..6).map { bars.getEntryForIndex(it).y })
    }

    private fun tap(view: View) {
        view.performClick()
        idle(500)
        // Waits for ready again so the assertions read the list recomputed for the new filter.
        waitUntil { stats().ready }
    }

    /** A tap at (x, y) of a chart, as the finger gives it. */
    private fun tapAt(view: View, x: Float, y: Float) {
        // Down and up at one spot 50 ms apart, so the chart takes it as a tap and not a drag.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(500)
        waitUntil { stats().ready }
    }

    @Test
    fun aPlayersStatsAndThePlayerPickerShowThatPlayersPoints() {
        // as a player's row of the stats tab opens it
        openStats("p2", "t1", 3)
        val binding = stats().binding!!
        assertEquals("Bea", binding.screenStatsNome.text.toString())
        assertEquals(listOf("d"), drawnIds())
        // the name opens the picker of both teams' players, by shirt number: Anna (7) before Bea (9)
        tap(binding.screenStatsNome)
        val dialog = ShadowDialog.getLatestDialog()
        val team1 = dialog.findViewById<RecyclerView>(R.id.statsTeam1TeamList)
        // Nothing lays out the dialog's list here; measuring and laying it out creates the view
        // holders the click needs.
        team1.measure(0, 0); team1.layout(0, 0, 400, 800)
        assertEquals(2, team1.adapter!!.itemCount)
        team1.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(500)
        waitUntil { stats().ready }
        assertEquals("Anna", binding.screenStatsNome.text.toString())
        // Anna's only set 1 attack; f is in set 2, which the default set filter leaves out.
        assertEquals(listOf("e"), drawnIds())
    }

    @Test
    fun theSetRotationAndVoteBoxesFilterThePoints() {
        openStats("", "t1", 3)
        val binding = stats().binding!!
        tap(binding.screenStatsSetCheckBox2)
        assertEquals(listOf("d", "e", "f"), drawnIds())
        // The rotation boxes start checked: this tap drops rotation 3, where only e was scouted.
        tap(binding.screenStatsRotationCheckBoxP3)
        assertEquals(listOf("d", "f"), drawnIds())
        // d is the only vote 5 point, so unticking vote 5 leaves f alone.
        tap(binding.screenStatsVoto5CheckBox)
        assertEquals(listOf("f"), drawnIds())
    }

    @Test
    fun theExtrasReceptionAndRoleFiltersKeepTheirPoints() {
        openStats("", "t1", 3)
        val binding = stats().binding!!
        tap(binding.screenStatsSetCheckBox2)
        // extras 2 of an attack
        tap(binding.screenStatsExtra2)
        assertEquals(listOf("d"), drawnIds())
        // attacks built on a reception (the touch two before), then on anything else
        tap(binding.screenStatsRice)
        // d's touch two before is b, a reception; e's is c, a set.
        assertEquals(listOf("d"), drawnIds())
        tap(binding.screenStatsDife)
        assertEquals(listOf("e", "f"), drawnIds())
        tap(binding.screenStatsTot)
        // the sets, by the role of the attacker they went to: the outside hitter's attack
        tap(binding.screenStatsPalleggio)
        tap(binding.screenStatsX2)
        tap(binding.screenStatsExtra2)
        assertEquals(listOf("d"), drawnIds())
    }

    @Test
    fun aTapOnALinePointOrABarShowsJustThosePoints() {
        openStats("", "t1", 3)
        // the second point of the line (vote 0, at the foot of the -1..6 range): that touch is
        // drawn and its extras label lights up
        val line = stats().binding!!.lineChart
        val density = line.resources.displayMetrics.density
        // The plot sits 15 dp inside each edge and spans votes -1 to 6, seven units, so vote 0 is
        // one seventh of the plot height above its bottom; the last point, e, is at the right
        // edge. With a 300 dp chart that is 15 + 270 / 7 ≈ 53.6 dp up from the bottom.
        tapAt(line, line.width - 15 * density, line.height - 15 * density - (line.height - 30 * density) / 7f)
        assertEquals(1, stats().highlightIndex)
        waitUntil { stats().selectedIndex == 0 }
        val bars = stats().binding!!.barChart
        val width = bars.width - 20 * density
        // the "#" bar (vote 5) is the last of seven on an x range of -0.4..6.4
        tapAt(bars, 10 * density + width * 6.4f / 6.8f, bars.height / 2f)
        assertEquals(listOf("d"), drawnIds())
        // a tap between two bars selects none: all the points again
        tapAt(bars, 10 * density + width * 5.9f / 6.8f, bars.height / 2f)
        assertEquals(listOf("d", "e"), drawnIds())
    }

    /** The video page, once it shows the points the trajectories page drew. */
    private fun videoPage(): StatsVideoFragment {
        // The video page is only built once the pager moves to it.
        screen.get().binding.viewPager.currentItem = 1
        waitUntil { (screen.get().supportFragmentManager.findFragmentByTag("f1") as? StatsVideoFragment)?.historyAdapter != null }
        return screen.get().supportFragmentManager.findFragmentByTag("f1") as StatsVideoFragment
    }

    @Test
    fun theVideoPageStepsThroughTheDrawnPointsOnTheCourtAtThePickedInterval() {
        openStats("", "t1", 3)
        val video = videoPage()
        // the drawn points, in match order
        assertEquals(listOf("d", "e"), video.historyIdList)
        assertEquals("d", video.point.idPoint)
        val binding = video.binding!!
        // a history row shows its point: the score after it, the point on the court
        binding.screenVideoRecycleStorico.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(500)
        // The score after e is 4 and after d is 3, the puntiA the points were given.
        assertEquals("4", binding.screenVideoTitoloPunti1.text.toString())
        binding.screenVideoRecycleStorico.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(500)
        assertEquals("3", binding.screenVideoTitoloPunti1.text.toString())
        binding.intervalPicker.value = 18 // 1.0s
        binding.screenVideoPlayActions.performClick()
        idle(500)
        assertEquals(View.GONE, binding.intervalPicker.visibility)
        idle(1000)
        // At the 1.0 s interval the next drawn point comes up after one second.
        assertEquals("e", video.point.idPoint)
        // the last point: auto-next stops and the picker comes back
        idle(1000)
        assertEquals("off", binding.screenVideoPlayActions.tag)
        assertEquals(View.VISIBLE, binding.intervalPicker.visibility)
    }

    @Test
    fun theVideoButtonPlaysThePointsWithAVideoTimeAndTheLoopRepeatsOne() {
        openStats("", "t1", 3, arrayListOf("vid1", "", "", "", ""))
        val video = videoPage()
        val binding = video.binding!!
        binding.screenVideoVideoTuggle.performClick()
        waitUntil { video.player != null && binding.screenVideoYoutubeFragment.visibility == View.VISIBLE }
        // only the attack with a video time, played from a second before it
        assertEquals(listOf("d"), video.historyIdList)
        assertEquals(View.GONE, binding.screenVideoCampoCanvas.visibility)
        // d's video time is 15 s, so playback starts at 14 s; the half second of slack covers the
        // idle after the click.
        assertTrue(video.player!!.currentTimeMillis in 14_000..14_500)
        binding.screenVideoLoopSelected.performClick()
        // the loop window ends 2 s (the picker's default) after the point: playback goes back to 14 s
        idle(5000)
        assertEquals("on", binding.screenVideoLoopSelected.tag)
        // The loop runs from 14 s to 17 s (15 s plus 2 s); after 5 s of play the position must
        // have wrapped back inside that window.
        assertTrue(video.player!!.currentTimeMillis in 14_000..17_500)
    }

    @Test
    fun theVideoButtonWithNoPointOfAVideoAsksForOneAndStaysOnTheCourt() {
        // the serves have no video time
        openStats("", "t2", 0, arrayListOf("vid1", "", "", "", ""))
        val video = videoPage()
        video.binding!!.screenVideoVideoTuggle.performClick()
        waitUntil { video.parentFragmentManager.findFragmentByTag("errorDialog") != null && video.historyIdList.isNotEmpty() }
        val dialog = video.parentFragmentManager.findFragmentByTag("errorDialog") as DialogFragment
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pleaseSelectVideo), dialog.requireArguments().getString("message"))
        assertFalse(video.videoReady)
        assertEquals(View.VISIBLE, video.binding!!.screenVideoCampoCanvas.visibility)
    }
}

/*
 * Robolectric tests drive Screen1's Teams tab (pager page 2) and Players tab (page 3) against the
 * database the base class sets up. Each test writes teams, players, matches and points under the
 * user's uid before startScreen1, so the screen loads them as it opens. The test then reaches the
 * tab fragment by its pager tag and waits for its list to reach the expected size. RecyclerViews
 * get a fixed size so their rows exist without a window. Match lists and match summaries open as
 * dialog fragments, which the tests find by tag and tap through, checking the stats screen's
 * intent extras or a toast.
 */
package com.drabevik.nsvolleyscoutpro

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.scout.PlayersFragment
import app.scout.TeamsFragment
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.drabevik.nsvolleyscoutpro.myScreens.EditTeam
import com.drabevik.nsvolleyscoutpro.myUtils.NSStatsButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch

/**
 * The Teams and Players tabs of Screen1, with the match list and match summary dialogs,
 * driven through the real screen against the database stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TeamsAndPlayersTest : MainScreenTestBase() {

    @Test
    fun theTeamsTabSearchesByPrefixThenContainsAndFiltersByChampionship() {
        // Three teams over two championships and two seasons, written before the screen starts, so
        // teamsTab can wait for all three rows.
        team("t1", "Lions", "U18", 2023)
        team("t2", "Ali Bears", "U18", 2024)
        team("t3", "Tigers", "Serie C", 2024)
        val teams = teamsTab(startScreen1(), 3)
        // The same button opens and closes the search field.
        tap(teams.binding!!.searchTeamsBt)
        // "li" starts "Lions" and only occurs inside "Ali Bears", so the assertion checks that
        // prefix matches are listed before contains matches.
        teams.binding!!.searchTeamsText.setText("li")
        assertEquals(listOf("Lions", "Ali Bears"), teams.teams.map { it.nomeSquadra })
        // Closing the search clears the query and brings back all three teams.
        tap(teams.binding!!.searchTeamsBt)
        assertEquals(3, teams.teams.size)

        tap(teams.binding!!.selectChampionship)
        // Picking "U18" keeps Lions and Ali Bears and drops Tigers, which plays in Serie C.
        pick("U18")
        idle(600)
        // The chosen championship is stored in prefs under "categoria", so the filter outlasts the
        // tab.
        assertEquals("U18", prefs.getString("categoria", ""))
        assertEquals(listOf("Ali Bears", "Lions"), teams.teams.map { it.nomeSquadra })
        tap(teams.binding!!.selectChampionship)
        // The "no team" entry of the same picker removes the championship filter.
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.teamSelectNoTeam))
        assertEquals(3, teams.teams.size)
    }

    @Test
    fun theTeamsTabFiltersBySeasonAndBackToAll() {
        team("t1", "Lions", "U18", 2023)
        team("t2", "Tigers", "U18", 2024)
        val teams = teamsTab(startScreen1(), 2)
        tap(teams.binding!!.selectSeason)
        // Only Tigers is from 2024, so the list shrinks to one row.
        pick("2024")
        idle(600)
        // The season filter is stored as an int under "anno", unlike the championship string.
        assertEquals(2024, prefs.getInt("anno", 0))
        assertEquals(listOf("Tigers"), teams.teams.map { it.nomeSquadra })
        tap(teams.binding!!.selectSeason)
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.teamSelectNoTeam))
        assertEquals(2, teams.teams.size)
    }

    @Test
    fun addingATeamUnderTheQuotaOpensTheTeamEditor() {
        team("t1", "Lions", "U18", 2023)
        val screen = startScreen1()
        val teams = teamsTab(screen, 1)
        tap(teams.binding!!.addTeamBt)
        val started = nextStarted(teams.binding!!.addTeamBt)
        assertEquals(EditTeam::class.java.name, started.component!!.className)
        // An empty id extra tells EditTeam to create a team rather than load one.
        assertEquals("", started.getStringExtra(EditTeam.EXTRA_ID))
    }

    @Test
    fun deletingATeamWithItsPlayersDeletesThemToo() {
        team("t1", "Lions", "U18", 2023)
        // Twenty players p10 to p29; only p10, p11 and p12 belong to t1, and the other seventeen
        // have no team.
        for (number in 10..29) player("p$number", "Player $number", if (number < 13) "t1" else "", 1, number)
        val screen = startScreen1()
        val teams = teamsTab(screen, 1)
        // In both delete tests, MainController's value for t1 equals the team's player count: 3
        // here and 1 below. The test waits for it before tapping delete.
        waitUntil { MainController.getTeamRotation("t1") == 3 }
        val cancel = row(teams.binding!!.recyclerViewTeam, 0).findViewById<View>(R.id.recycler_team_item_button_cancel_team)
        // The delete button takes two taps on the same view before anything happens.
        tap(cancel)
        tap(cancel)
        // Dispatchers.IO's 64 threads are held until all the deletes are made, so the background
        // work they start runs together, as on a busy phone
        val busy = CountDownLatch(1)
        repeat(64) { CoroutineScope(Dispatchers.IO).launch { busy.await() } }
        // The OK button of the confirmation deletes the team together with its players.
        tap(waitForDialog().findViewById<TextView>(R.id.myTaxtViewOk))
        busy.countDown()
        // 20 players minus the 3 of t1 leaves 17, and the team node must be gone too.
        waitUntil { read("teams/$uid/t1") == null && (read("players/$uid") as Map<*, *>).size == 17 }
        // the Players tab lists exactly the players left in the database
        screen.b.viewPager.setCurrentItem(3, false)
        idle(100)
        // "f3" is the tag ViewPager2's FragmentStateAdapter gives the fragment at position 3.
        val players = (screen.supportFragmentManager.findFragmentByTag("f3") as PlayersFragment).players
        assertEquals((13..29).map { "p$it" }, players.map { it.idGiocatore })
    }

    @Test
    fun deletingATeamWithPlayersAsksWhetherToKeepThem() {
        team("t1", "Lions", "U18", 2023)
        player("p1", "Anna", "t1", 1, 7)
        val screen = startScreen1()
        val teams = teamsTab(screen, 1)
        waitUntil { MainController.getTeamRotation("t1") == 1 }
        val cancel = row(teams.binding!!.recyclerViewTeam, 0).findViewById<View>(R.id.recycler_team_item_button_cancel_team)
        tap(cancel)
        tap(cancel)
        val dialog = waitForDialog()
        // The cancel choice keeps the player but still deletes the team, so the player's team
        // field is cleared to "".
        tap(dialog.findViewById<TextView>(R.id.myTaxtViewAnnulla))
        waitUntil { read("teams/$uid/t1") == null }
        assertEquals("", read("players/$uid/p1/squadraGiocatore"))
    }

    @Test
    fun aTeamsMatchOpensItsStatsOrSaysItIsEmpty() {
        team("t1", "Lions", "U18", 2023)
        // m1 gets no points and m2 gets one serve point, so the two rows in the team's match list
        // behave differently.
        store(match("m1", uid, "Lions", "Tigers", year(2024)).apply { team1.idSquadra = "t1" })
        store(match("m2", uid, "Lions", "Bears", year(2023)).apply { team1.idSquadra = "t1" })
        point("m2", "t1")
        val screen = startScreen1()
        // archiveList is asked to wait for the two matches stored above.
        archiveList(screen, 2)
        val teams = teamsTab(screen, 1)
        val teamRow = row(teams.binding!!.recyclerViewTeam, 0).findViewById<View>(R.id.recycler_team_item_layout)
        tap(teamRow)
        waitUntil { screen.supportFragmentManager.findFragmentByTag("itemDialog") != null }
        // Lions vs Bears is m2, which has a point, so picking it opens the stats screen for the
        // whole team: empty player id, team t1.
        pickMatch(screen, "Lions vs Bears")
        val started = nextStarted(teamRow)
        assertEquals("", started.getStringExtra("extra_id_player"))
        assertEquals("t1", started.getStringExtra("extra_id_team"))

        tap(teamRow)
        waitUntil { screen.supportFragmentManager.findFragmentByTag("itemDialog") != null }
        // Lions vs Tigers is m1, which has no points, so a toast replaces the stats screen.
        pickMatch(screen, "Lions vs Tigers")
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.emptyMatch), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTeamsMatchListOpenWhenTheScreenTurnsCloses() {
        team("t1", "Lions", "U18", 2023)
        store(match("m1", uid, "Lions", "Tigers", year(2024)).apply { team1.idSquadra = "t1" })
        val screen = startScreen1()
        archiveList(screen, 1)
        tap(row(teamsTab(screen, 1).binding!!.recyclerViewTeam, 0).findViewById(R.id.recycler_team_item_layout))
        waitUntil { screen.supportFragmentManager.findFragmentByTag("itemDialog") != null }
        // Recreating the activity stands for a screen rotation, and the test then looks up the new
        // resumed instance.
        screen.recreate()
        idle(100)
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as Screen1
        // The match list dialog is not restored after the recreation.
        assertNull(turned.supportFragmentManager.findFragmentByTag("itemDialog"))
    }

    @Test
    fun aTeamsChartPointOpensTheMatchSummaryWhoseStatButtonOpensTheStats() {
        team("t1", "Lions", "U18", 2023)
        // scored() gives m1 a 25-20 first set and default settings, which the team row's
        // percentage and chart need.
        store(scored(match("m1", uid, "Lions", "Tigers", year(2024)).apply { team1.idSquadra = "t1" }))
        point("m1", "t1")
        val screen = startScreen1()
        archiveList(screen, 1)
        val teamRow = row(teamsTab(screen, 1).binding!!.recyclerViewTeam, 0)
        // 25-20: the team won 55% of the points played
        assertEquals("55%", teamRow.findViewById<TextView>(R.id.recycler_team_item_total_points).text.toString())
        tapNewestPoint(teamRow.findViewById(R.id.recycler_team_item_chart))
        val started = openServeStats(screen, "errorDialog")
        assertEquals("", started.getStringExtra("extra_id_player"))
        assertEquals("t1", started.getStringExtra("extra_id_team"))
        // The type extra is 0, the same value as the gesture of the serve point the button counts.
        assertEquals(0, started.getIntExtra("extra_type", -1))
        // a button with nothing to count says so instead
        val summary = (screen.supportFragmentManager.findFragmentByTag("errorDialog") as androidx.fragment.app.DialogFragment).dialog!!
        // Only a serve was recorded, so the reception button has nothing to count.
        tap(summary.findViewById(R.id.itemRicezione))
        assertEquals(app.getString(R.string.nothingToShow), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addingATeamPastTheQuotaOffersTheUpgrade() {
        team("t1", "Lions", "U18", 2023)
        // The quota is set both in prefs and in the user's record, keyed by the encoded email, so
        // whichever one the screen reads, one existing team already fills it.
        prefs.edit().putInt("maxTeams", 1).commit()
        root.child("users").child(MatchFormatter.encodeKey(mail)).child("maxTeams").setValue(1)
        val screen = startScreen1()
        val teams = teamsTab(screen, 1)
        tap(teams.binding!!.addTeamBt)
        // Past the quota, the add button shows the upgrade dialog instead of starting EditTeam.
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("upgradeDialog"))
    }

    @Test
    fun thePlayersTabListsSearchesFiltersAndDeletes() {
        team("t1", "Lions", "U18", 2023)
        team("t2", "Tigers", "U18", 2023)
        player("p1", "Anna", "t1", 1, 7)
        player("p2", "Bea", "t2", 2, 9)
        player("p3", "Carla", "t1", 5, 3)
        val players = playersTab(startScreen1(), 3)
        tap(players.binding!!.searchPlayersBt)
        // "bE" finds only "Bea", so the search ignores case and matches inside names.
        players.binding!!.searchPlayersText.setText("bE")
        assertEquals(listOf("Bea"), players.players.map { it.nomeGiocatore })
        tap(players.binding!!.searchPlayersBt)

        players.binding!!.selectPlayerTeam.performClick()
        pick("Lions")
        // The team filter keeps Anna and Carla of Lions; the list is sorted here because this
        // check is about membership, not order.
        assertEquals(listOf("Anna", "Carla"), players.players.map { it.nomeGiocatore }.sorted())
        players.binding!!.selectPlayerRole.performClick()
        // Of the two Lions players, only Carla (role 5) remains under the libero filter, while
        // Anna has role 1.
        pick(app.getString(R.string.libero))
        assertEquals(listOf("Carla"), players.players.map { it.nomeGiocatore })

        val list = players.binding!!.recyclerViewPlayer
        layout(list)
        val cancel = row(list, 0).findViewById<View>(R.id.recycler_player_item_button_cancel_player)
        // Two clicks delete the only remaining row, p3, with no confirmation dialog, as the
        // database check shows.
        cancel.performClick()
        cancel.performClick()
        waitUntil { read("players/$uid/p3") == null }
    }

    @Test
    fun aPlayersMatchWithPointsOpensItsStats() {
        team("t1", "Lions", "U18", 2023)
        player("p1", "Anna", "t1", 1, 7)
        store(match("m1", uid, "Lions", "Tigers", year(2024)).apply {
            team1.idSquadra = "t1"
            // Anna is listed in team1's lineup of m1, so the match appears in her match list.
            players1 = arrayListOf(MatchPlayers("p1", "Anna", 7, 1, "t1"))
        })
        point("m1", "t1")
        val screen = startScreen1()
        archiveList(screen, 1)
        val players = playersTab(screen, 1)
        val list = players.binding!!.recyclerViewPlayer
        layout(list)
        row(list, 0).findViewById<View>(R.id.recycler_player_item_player_layout).performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("itemDialog") != null }
        // The match row's text starts with "Lions", which pickMatch uses as a prefix.
        pickMatch(screen, "Lions")
        val started = nextStarted(list)
        // Unlike a team's stats, a player's stats carry both the player id and her team.
        assertEquals("p1", started.getStringExtra("extra_id_player"))
        assertEquals("t1", started.getStringExtra("extra_id_team"))
    }

    @Test
    fun aPlayersChartPointOpensTheMatchSummaryWhoseStatButtonOpensTheStats() {
        team("t1", "Lions", "U18", 2023)
        player("p1", "Anna", "t1", 1, 7)
        store(scored(match("m1", uid, "Lions", "Tigers", year(2024)).apply {
            team1.idSquadra = "t1"
            // doppiopiu and doppiomeno are set to 3 and 1, which the player row turns into its
            // percentage.
            players1 = arrayListOf(MatchPlayers("p1", "Anna", 7, 1, "t1").apply { doppiopiu = 3; doppiomeno = 1 })
        }))
        point("m1", "t1")
        val screen = startScreen1()
        archiveList(screen, 1)
        val list = playersTab(screen, 1).binding!!.recyclerViewPlayer
        layout(list)
        val playerRow = row(list, 0)
        // three "#" and one "=": (100 + 100 * 2 / 4) / 2
        assertEquals("75%", playerRow.findViewById<TextView>(R.id.recycler_player_item_total_points).text.toString())
        // The row's chart has one point for m1, at its right edge.
        tapNewestPoint(playerRow.findViewById(R.id.recycler_player_item_chart))
        val started = openServeStats(screen, "itemDialog")
        assertEquals("p1", started.getStringExtra("extra_id_player"))
        assertEquals("t1", started.getStringExtra("extra_id_team"))
    }

    @Test
    fun aChartPointOfAMatchNotHeldLocallyReadsItAndCountsItsStats() {
        team("t1", "Lions", "U18", 2023)
        player("p1", "Anna", "t1", 1, 7)
        store(scored(match("m1", uid, "Lions", "Tigers", year(2024)).apply {
            team1.idSquadra = "t1"
            players1 = arrayListOf(MatchPlayers("p1", "Anna", 7, 1, "t1"))
        }))
        point("m1", "t1")
        val screen = startScreen1()
        archiveList(screen, 1)
        val list = playersTab(screen, 1).binding!!.recyclerViewPlayer
        layout(list)
        // The summary then reads the match from the database
        MainController.allMatches = ArrayList()
        tapNewestPoint(row(list, 0).findViewById(R.id.recycler_player_item_chart))
        assertEquals("p1", openServeStats(screen, "itemDialog").getStringExtra("extra_id_player"))
    }

    @Test
    fun orderingPlayersByRoleListsThemRoleByRole() {
        player("p1", "Anna", "", 5, 7)
        player("p2", "Bea", "", 1, 9)
        player("p3", "Carla", "", 3, 3)
        val players = playersTab(startScreen1(), 3)
        tap(players.binding!!.orderPlayerByRole)
        // Ordering by role is stored in prefs under "listingplayerbyrole" as -2.
        assertEquals(-2, prefs.getInt("listingplayerbyrole", 0))
        // Roles 1, 3 and 5 give the order Bea, Carla, Anna, whatever the names or shirt numbers.
        assertEquals(listOf("Bea", "Carla", "Anna"), players.players.map { it.nomeGiocatore })
    }

    @Test
    fun orderingPlayersByTeamOrByNameListsThemUnderSectionHeaders() {
        team("t1", "Lions", "U18", 2023)
        team("t2", "Tigers", "U18", 2023)
        player("p1", "Anna", "t1", 1, 7)
        player("p2", "Bea", "t2", 2, 9)
        player("p3", "Amelia", "t1", 5, 3)
        val players = playersTab(startScreen1(), 3)
        val list = players.binding!!.recyclerViewPlayer
        tap(players.binding!!.orderPlayerByTeam)
        // By team, Amelia and Anna of Lions come first, sorted by name, then Bea of Tigers.
        assertEquals(listOf("Amelia", "Anna", "Bea"), players.players.map { it.nomeGiocatore })
        // Sections start at row 0 (Lions) and row 2 (Tigers).
        assertEquals(listOf(0, 2), headerRows(list))

        tap(players.binding!!.orderPlayerByName)
        assertEquals(listOf("Amelia", "Anna", "Bea"), players.players.map { it.nomeGiocatore })
        // one section a first letter
        assertEquals(listOf(0, 2), headerRows(list))
    }

    @Test
    fun addingAPlayerPastTheQuotaOffersTheUpgrade() {
        player("p1", "Anna", "", 5, 7)
        // Here the quota of 1 is set only in the database, and the wait on prefs shows that the
        // screen copies it locally before the add button is tapped.
        root.child("users").child(MatchFormatter.encodeKey(mail)).child("maxPlayers").setValue(1)
        val screen = startScreen1()
        waitUntil { prefs.getInt("maxPlayers", 0) == 1 }
        val players = playersTab(screen, 1)
        tap(players.binding!!.addPlayerBt)
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("upgradeDialog"))
    }

    // Helpers

    private fun team(id: String, name: String, championship: String, season: Int) =
        root.child("teams").child(uid).child(id).setValue(Team(id, name, championship, season))

    /**
     * Writes a Player under players/uid/id. An empty team string means the player has no team.
     */
    private fun player(id: String, name: String, team: String, role: Int, number: Int) =
        root.child("players").child(uid).child(id)
            .setValue(Player(idGiocatore = id, nomeGiocatore = name, numeroMaglia = number, ruoloGiocatore = role, squadraGiocatore = team))

    /** A match played 25-20 in its first set, with the scout settings a new match takes. */
    private fun scored(match: Match) = match.apply {
        // 25 to 20 is 45 points played, of which the team won 25, or about 55%.
        punti1Match1 = 25
        punti2Match1 = 20
        settings = MainController.getSettings("Default ")
    }

    /** A "#" serve (gesture 0, vote 5) of Anna, of the given team, in the match. */
    private fun point(matchId: String, team: String) {
        // Every point has the id "pt1", so a second call for the same match overwrites the first
        // instead of adding to it.
        val point = Point()
        point.idPoint = "pt1"
        // The scorer is always Anna (p1, shirt 7, role 1), whichever team is given.
        point.player = MatchPlayers("p1", "Anna", 7, 1, team)
        point.gestoTecnico = 0
        point.voto = 5
        root.child("points").child(matchId).child("pt1").setValue(point)
    }

    /** A tap on a row's chart at its newest match, the highest point at the right edge. */
    private fun tapNewestPoint(chart: View) {
        val time = SystemClock.uptimeMillis()
        // The touch lands one pixel inside the right edge and one pixel from the top, where the
        // newest and highest point of the chart is drawn.
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, chart.width - 1f, 1f, 0))
        // A matching ACTION_UP 50 ms later completes the tap, so the chart sees a click and not
        // just a press.
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, chart.width - 1f, 1f, 0))
        // Gives the chart's click handler time to open the summary dialog.
        idle(100)
    }

    /** In the open match summary, taps the serve button once it counts the match's serve. */
    private fun openServeStats(screen: Screen1, tag: String): android.content.Intent {
        // The summary opens asynchronously, so the fragment is awaited before its dialog is read.
        waitUntil { screen.supportFragmentManager.findFragmentByTag(tag) != null }
        val dialog = (screen.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog!!
        val serve = dialog.findViewById<NSStatsButton>(R.id.itemBattuta)
        // The serve button fills in once the match's points are counted; tapping it earlier could
        // find nothing to show.
        waitUntil { serve.getTot() == 1 }
        tap(serve)
        // The started intent is read from the pager, since the summary dialog is not part of the
        // activity's view tree.
        return nextStarted(screen.b.viewPager)
    }

    private fun teamsTab(screen: Screen1, rows: Int): TeamsFragment {
        // Switching without smooth scrolling attaches the page at once, and idle lets the fragment
        // be created.
        screen.b.viewPager.setCurrentItem(2, false)
        idle(100)
        val tab = screen.supportFragmentManager.findFragmentByTag("f2") as TeamsFragment
        // Waits until the tab has loaded exactly the expected number of teams.
        waitUntil { tab.teams.size == rows }
        settle()
        // Only the Teams list is laid out here; playersTab leaves that to each test.
        layout(tab.binding!!.recyclerViewTeam)
        return tab
    }

    private fun playersTab(screen: Screen1, rows: Int): PlayersFragment {
        screen.b.viewPager.setCurrentItem(3, false)
        idle(100)
        val tab = screen.supportFragmentManager.findFragmentByTag("f3") as PlayersFragment
        waitUntil { tab.players.size == rows }
        settle()
        return tab
    }

    private fun layout(list: RecyclerView) {
        // EXACTLY specs of 1080 by 1920 force the list to bind its rows with no window, which
        // row() and the taps depend on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** The rows of the laid-out list that start a section: the sticky header decoration insets them. */
    private fun headerRows(list: RecyclerView): List<Int> {
        layout(list)
        // A row starts a section when the layout manager gives it a top decoration height above
        // zero, which is the space the sticky header insets.
        return (0 until list.adapter!!.itemCount).filter { list.layoutManager!!.getTopDecorationHeight(row(list, it)) > 0 }
    }

    /** Taps the row of the open match list dialog that shows the given text. */
    private fun pickMatch(screen: Screen1, text: String) {
        val dialog = (screen.supportFragmentManager.findFragmentByTag("itemDialog") as androidx.fragment.app.DialogFragment).dialog!!
        val list = dialog.findViewById<RecyclerView>(R.id.itemStatsList)
        layout(list)
        // first throws if no row's name starts with the text, which fails the test with a clear
        // error instead of tapping a wrong row.
        val position = (0 until list.adapter!!.itemCount).first {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.recycler_match_item_name).text.startsWith(text)
        }
        // The tap goes to the whole row view, as a user's tap on the match would.
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }
}

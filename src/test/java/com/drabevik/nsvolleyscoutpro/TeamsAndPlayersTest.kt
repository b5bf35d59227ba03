package com.drabevik.nsvolleyscoutpro

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.scout.PlayersFragment
import app.scout.TeamsFragment
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Team
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The Teams and Players tabs of Screen1 (issue 8), with the match list and match summary dialogs,
 * driven through the real screen against the database stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TeamsAndPlayersTest : MainScreenTestBase() {

    @Test
    fun theTeamsTabSearchesByPrefixThenContainsAndFiltersByChampionship() {
        team("t1", "Lions", "U18", 2023)
        team("t2", "Ali Bears", "U18", 2024)
        team("t3", "Tigers", "Serie C", 2024)
        val teams = teamsTab(startScreen1(), 3)
        tap(teams.binding!!.searchTeamsBt)
        teams.binding!!.searchTeamsText.setText("li")
        assertEquals(listOf("Lions", "Ali Bears"), teams.teams.map { it.nomeSquadra })
        tap(teams.binding!!.searchTeamsBt)
        assertEquals(3, teams.teams.size)

        tap(teams.binding!!.selectChampionship)
        pick("U18")
        idle(600)
        assertEquals("U18", prefs.getString("categoria", ""))
        assertEquals(listOf("Ali Bears", "Lions"), teams.teams.map { it.nomeSquadra })
        tap(teams.binding!!.selectChampionship)
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.teamSelectNoTeam))
        assertEquals(3, teams.teams.size)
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
        tap(dialog.findViewById<TextView>(R.id.myTaxtViewAnnulla))
        waitUntil { read("teams/$uid/t1") == null }
        assertEquals("", read("players/$uid/p1/squadraGiocatore"))
    }

    @Test
    fun aTeamsMatchOpensItsStatsOrSaysItIsEmpty() {
        team("t1", "Lions", "U18", 2023)
        store(match("m1", uid, "Lions", "Tigers", year(2024)).apply { team1.idSquadra = "t1" })
        val screen = startScreen1()
        archiveList(screen, 1)
        val teams = teamsTab(screen, 1)
        tap(row(teams.binding!!.recyclerViewTeam, 0).findViewById(R.id.recycler_team_item_layout))
        waitUntil { screen.supportFragmentManager.findFragmentByTag("itemDialog") != null }
        pickMatch(screen, "Lions")
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.emptyMatch), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addingATeamPastTheQuotaOffersTheUpgrade() {
        team("t1", "Lions", "U18", 2023)
        prefs.edit().putInt("maxTeams", 1).commit()
        root.child("users").child(MatchFormatter.encodeKey(mail)).child("maxTeams").setValue(1)
        val screen = startScreen1()
        val teams = teamsTab(screen, 1)
        tap(teams.binding!!.addTeamBt)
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
        players.binding!!.searchPlayersText.setText("bE")
        assertEquals(listOf("Bea"), players.players.map { it.nomeGiocatore })
        tap(players.binding!!.searchPlayersBt)

        players.binding!!.selectPlayerTeam.performClick()
        pick("Lions")
        assertEquals(listOf("Anna", "Carla"), players.players.map { it.nomeGiocatore }.sorted())
        players.binding!!.selectPlayerRole.performClick()
        pick(app.getString(R.string.libero))
        assertEquals(listOf("Carla"), players.players.map { it.nomeGiocatore })

        val list = players.binding!!.recyclerViewPlayer
        layout(list)
        val cancel = row(list, 0).findViewById<View>(R.id.recycler_player_item_button_cancel_player)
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
            players1 = arrayListOf(com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers("p1", "Anna", 7, 1, "t1"))
        })
        val point = com.drabevik.nsvolleyscoutpro.myModels.Point()
        point.idPoint = "pt1"
        point.player = com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers("p1", "Anna", 7, 1, "t1")
        root.child("points").child("m1").child("pt1").setValue(point)
        val screen = startScreen1()
        archiveList(screen, 1)
        val players = playersTab(screen, 1)
        val list = players.binding!!.recyclerViewPlayer
        layout(list)
        row(list, 0).findViewById<View>(R.id.recycler_player_item_player_layout).performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("itemDialog") != null }
        pickMatch(screen, "Lions")
        val started = nextStarted(list)
        assertEquals("p1", started.getStringExtra("extra_id_player"))
        assertEquals("t1", started.getStringExtra("extra_id_team"))
    }

    @Test
    fun orderingPlayersByRoleListsThemRoleByRole() {
        player("p1", "Anna", "", 5, 7)
        player("p2", "Bea", "", 1, 9)
        player("p3", "Carla", "", 3, 3)
        val players = playersTab(startScreen1(), 3)
        tap(players.binding!!.orderPlayerByRole)
        assertEquals(-2, prefs.getInt("listingplayerbyrole", 0))
        assertEquals(listOf("Bea", "Carla", "Anna"), players.players.map { it.nomeGiocatore })
    }

    @Test
    fun addingAPlayerPastTheQuotaOffersTheUpgrade() {
        player("p1", "Anna", "", 5, 7)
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

    private fun player(id: String, name: String, team: String, role: Int, number: Int) =
        root.child("players").child(uid).child(id)
            .setValue(Player(idGiocatore = id, nomeGiocatore = name, numeroMaglia = number, ruoloGiocatore = role, squadraGiocatore = team))

    private fun teamsTab(screen: Screen1, rows: Int): TeamsFragment {
        screen.b.viewPager.setCurrentItem(2, false)
        idle(100)
        val tab = screen.supportFragmentManager.findFragmentByTag("f2") as TeamsFragment
        waitUntil { tab.teams.size == rows }
        settle()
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** Taps the row of the open match list dialog that shows the given text. */
    private fun pickMatch(screen: Screen1, text: String) {
        val dialog = (screen.supportFragmentManager.findFragmentByTag("itemDialog") as androidx.fragment.app.DialogFragment).dialog!!
        val list = dialog.findViewById<RecyclerView>(R.id.itemStatsList)
        layout(list)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
    }
}

/*
 * Each test starts Screen1 from the trial state the base class prepares. It drives the screen only
 * through taps, dialogs and tab changes, then checks the views, the shared preferences and stored
 * database paths. Matches are written with store() before the screen starts, so the archive loads
 * them itself. waitUntil and read pump the main looper, because the screen posts loaded data
 * there. A started activity is checked by the class name of the next intent the screen recorded;
 * that activity is never run. Licence, quota and live-match cases come from values seeded into the
 * users record, the trial pref and the matchList entry.
 */
package com.drabevik.nsvolleyscoutpro

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.scout.ArchiveFragment
import app.scout.ScoutFragment
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Users
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Screen1's jobs: the tabs behind the licence, the offline banner, the invite, the archive
 * and the new-match tab, driven through the real screen against the database stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : MainScreenTestBase() {
    @Test
    fun theTrialOpensFourTabsOnNewMatchAndReadsThePlanLimits() {
        val screen = startScreen1()
        // The plan limits arrive asynchronously from the users record seeded with 50, 800 and 100.
        // Waiting on maxMatches reaching 100 means the load has been copied, so maxTeams and
        // maxPlayers can be asserted directly after.
        waitUntil { prefs.getInt("maxMatches", 0) == 100 }
        val tabs = screen.b.tabLayout
        // Titles are resolved by string-resource name through id(), so the check holds in any
        // locale. It also fixes the tab order as archive, new match, teams, players.
        assertEquals(listOf("archive", "newMatch", "teams", "players").map { screen.getString(id(it)) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Index 1 is the new-match tab, the page a running trial opens on.
        assertEquals(1, screen.b.viewPager.currentItem)
        assertEquals(50, prefs.getInt("maxTeams", 0))
        assertEquals(800, prefs.getInt("maxPlayers", 0))
    }

    @Test
    fun withNoTokensAndTheTrialOverOnlyTheArchiveOpens() {
        // One millisecond in the past, with the zero tokens runningTrial stores, leaves no licence
        // at all.
        prefs.edit().putLong("trial", System.currentTimeMillis() - 1).commit()
        val screen = startScreen1()
        assertEquals(1, screen.b.tabLayout.tabCount)
        assertEquals(0, screen.b.viewPager.currentItem)
        assertEquals(View.VISIBLE, archive(screen).binding!!.buySubscription1.visibility)
        // maxTeams staying at the default 0 shows that the plan limits are not copied into prefs
        // when the licence has lapsed.
        assertEquals(0, prefs.getInt("maxTeams", 0))
    }

    @Test
    fun losingTheNetworkShowsTheOfflineBanner() {
        val screen = startScreen1()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every network callback the screen registered is told the active network was lost, as the
        // system would report it.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        // The banner update is posted to the main looper, so the paused clock is advanced before
        // the banner is checked.
        idle(600)
        assertEquals(View.VISIBLE, screen.getOfflineWarning.visibility)
        assertEquals(screen.getString(R.string.offLineWarning), screen.getOfflineWarning.text.toString())
    }

    @Test
    fun theInviteDialogSharesTheApp() {
        // The extra makes Screen1 open the invite dialog as soon as it starts.
        val screen = startScreen1 { putExtra("show_invite_dialog", true) }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById<TextView>(R.id.myTaxtViewOk)!!)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        // The chooser wraps a plain ACTION_SEND intent, read back from EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        assertFalse(dialog.isShowing)
    }


    @Test
    fun theArchiveListsTheUsersMatchesAndFiltersThemByTeamAndSeason() {
        // year() gives April 10 of each year, so the two matches fall into different seasons and
        // have no team in common.
        store(match("m1", uid, "Lions", "Tigers", year(2023)))
        store(match("m2", uid, "Bears", "Wolves", year(2024)))
        val list = archiveList(startScreen1(), 2)
        val archive = archive(list.context as Screen1)

        tap(archive.binding!!.teamButton)
        pick("Bears")
        assertEquals(listOf("m2"), archive.items)
        // The filter is kept in prefs under the team id. The match() helper makes that id the
        // lowercased name, so choosing Bears stores "bears".
        assertEquals("bears", prefs.getString("matchteam", ""))
        tap(archive.binding!!.teamButton)
        // The no-team entry clears the team filter, bringing back both rows.
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.teamSelectNoTeam))
        assertEquals(2, list.adapter!!.itemCount)

        tap(archive.binding!!.seasonButton)
        pick("2023")
        assertEquals(listOf("m1"), archive.items)
        // The season filter is stored as an int, so picking the 2023 row stores 2023 and keeps
        // only m1.
        assertEquals(2023, prefs.getInt("matchanno", 0))
    }

    @Test
    fun theOwnerDeletesAMatchWithTwoTapsOnItsCancelButton() {
        store(match("m1", uid, "Lions", "Tigers", year(2024)))
        // A point stored under the match, so the test can check that points go with it.
        root.child("points").child("m1").child("p1").setValue(mapOf("idPoint" to "p1"))
        val list = archiveList(startScreen1(), 1)
        val cancel = row(list, 0).findViewById<View>(R.id.recycler_match_item_button_cancel_match)
        tap(cancel)
        // The first tap on the cancel button must not delete; the match is still present after it.
        assertNotNull(read("matches/m1"))
        tap(cancel)
        waitUntil { read("matches/m1") == null }
        // By the time matches/m1 is gone, the match's points are gone as well.
        assertNull(read("points/m1"))
        waitUntil { read("matchList/$uid/m1") == null }
    }

    @Test
    fun aMatchSharedWithTheUserLeavesOnlyTheirList() {
        // The match belongs to another user. store() writes no owner share here, so only the
        // "0"-prefixed share added below links it to this user.
        store(match("m9", "user2", "Lions", "Tigers", year(2024)))
        root.child("sharedWith").child("m9").child(MatchFormatter.encodeKey(mail)).setValue("0$uid")
        val list = archiveList(startScreen1(), 1)
        val cancel = row(list, 0).findViewById<View>(R.id.recycler_match_item_button_cancel_match)
        tap(cancel)
        tap(cancel)
        waitUntil { read("matchList/$uid/m9") == null }
        // The non-owner's delete removes their list entry and their share entry, while the match
        // itself stays for its owner.
        assertNotNull(read("matches/m9"))
        waitUntil { read("sharedWith/m9/${MatchFormatter.encodeKey(mail)}") == null }
    }

    @Test
    fun readingAMatchOpensScreen3() {
        store(match("m1", uid, "Lions", "Tigers", year(2024)))
        val list = archiveList(startScreen1(), 1)
        tap(row(list, 0))
        val dialog = waitForDialog()
        // The cancel-labelled button of the open dialog is the read path, which starts Screen3
        // instead of the editor.
        tap(dialog.findViewById<TextView>(R.id.myTaxtViewAnnulla))
        assertEquals(Screen3::class.java.name, nextStarted(list).component!!.className)
    }

    @Test
    fun editingAMatchSpendsATokenAndOpensScreen2() {
        // Tokens are seeded to 5 in both prefs and the users record, so the spend can be checked
        // in both places.
        prefs.edit().putLong("tokens", 5L).commit()
        root.child("users").child(MatchFormatter.encodeKey(mail)).child("userToken").setValue(5L)
        store(match("m1", uid, "Lions", "Tigers", year(2024)))
        val list = archiveList(startScreen1(), 1)
        tap(row(list, 0))
        tap(waitForDialog().findViewById<TextView>(R.id.myTaxtViewOk))
        assertEquals(Screen2::class.java.name, nextStarted(list).component!!.className)
        // One edit costs one token: 5 becomes 4 in the database and in prefs.
        assertEquals(4L, read("users/${MatchFormatter.encodeKey(mail)}/userToken"))
        assertEquals(4L, prefs.getLong("tokens", 0))
    }


    @Test
    fun aLiveMatchWarnsBeforeASecondScoutEditsIt() {
        // A non-zero matchList value, here the current time, marks the match as live. With 0 there
        // is no warning.
        store(match("m1", uid, "Lions", "Tigers", year(2024)), live = System.currentTimeMillis())
        val list = archiveList(startScreen1(), 1)
        tap(row(list, 0))
        tap(waitForDialog().findViewById<TextView>(R.id.myTaxtViewOk))
        val warning = waitForDialog()
        // The warning comes after the edit choice, and its OK still leads to Screen2. The warning
        // does not block editing.
        assertEquals(app.getString(R.string.no_two_scouts), warning.findViewById<TextView>(R.id.myTextViewText).text.toString())
        tap(warning.findViewById<TextView>(R.id.myTaxtViewOk))
        assertEquals(Screen2::class.java.name, nextStarted(list).component!!.className)
    }

    @Test
    fun theSharedByDialogOpensTheOwnersMatchToRead() {
        val coach2 = "other@club.it"
        // The owner's users record supplies the name the shared-by dialog shows.
        root.child("users").child(MatchFormatter.encodeKey(coach2)).setValue(Users("Other", "user2", coach2, "", 0L))
        store(match("m9", "user2", "Lions", "Tigers", year(2024)))
        // "1" before a uid marks the owner's share and "0" marks the other user's share, matching
        // what store() writes for an owner.
        root.child("sharedWith").child("m9").child(MatchFormatter.encodeKey(coach2)).setValue("1user2")
        root.child("sharedWith").child("m9").child(MatchFormatter.encodeKey(mail)).setValue("0$uid")
        val list = archiveList(startScreen1(), 1)
        tap(row(list, 0).findViewById(R.id.recycler_match_item_button_shared_match))
        val dialog = waitForDialog()
        assertEquals("Other", dialog.findViewById<TextView>(R.id.recycler_shared_item_name2).text.toString())
        // The shared dialog has its own list id, so pick is given that list instead of the team
        // picker's.
        pick("Lions", R.id.recycler_share_item_matchListShared)
        assertEquals(Screen3::class.java.name, nextStarted(list).component!!.className)
        // Opening from this dialog also makes m9 the controller's active match.
        assertEquals("m9", MainController.activeMatch.idMatch)
    }

    @Test
    fun theNewMatchTabSetsTheDateAndShowsTheTrialEnd() {
        val scout = newMatch(startScreen1())
        val binding = scout.binding!!
        // During the trial the tokens label shows the trial's end date, formatted by the same
        // MatchFormatter call the screen uses.
        assertEquals(app.getString(R.string.endDate) + " " + MatchFormatter.formatDate(prefs.getLong("trial", 0)), binding.scoutTokens.getText().toString())
        tap(binding.scoutCalendarBt)
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePicker months are zero-based, so month 2 is March. The fragment stores it one-based,
        // which is why month is asserted as 3 and day as 9.
        picker.updateDate(2024, 2, 9)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(100)
        assertEquals(MainController.getDateString(), binding.scoutCalendarBt.getText().toString())
        assertEquals(9, scout.day)
        assertEquals(3, scout.month)
        // A long click resets the date to today, so day becomes the current day of the month.
        binding.scoutCalendarBt.performLongClick()
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DATE), scout.day)
    }

    @Test
    fun startingAOneClickMatchCreatesItAndOpensScreen2() {
        val scout = newMatch(startScreen1())
        tap(scout.binding!!.scoutStartBt)
        val choice = waitForDialog()
        // In the start-match dialog, the cancel-labelled button carries the one-click scout choice
        // rather than closing the dialog.
        assertEquals("ONE CLICK SCOUT", choice.findViewById<TextView>(R.id.myTaxtViewAnnulla).text.toString())
        tap(choice.findViewById<TextView>(R.id.myTaxtViewAnnulla))
        assertEquals(Screen2::class.java.name, nextStarted(scout.binding!!.root).component!!.className)
        val created = MainController.activeMatch
        // Creating the match writes the owner field and the user's matchList entry before Screen2
        // opens.
        assertEquals(uid, read("matches/${created.idMatch}/owner"))
        assertNotNull(read("matchList/$uid/${created.idMatch}"))
    }

    @Test
    fun startingAMatchPastTheQuotaOffersTheUpgrade() {
        // The quota is lowered to 1 before the screen starts. With one stored match, the user is
        // already at the limit.
        root.child("users").child(MatchFormatter.encodeKey(mail)).child("maxMatches").setValue(1)
        store(match("m1", uid, "Lions", "Tigers", year(2024)))
        val screen = startScreen1()
        archiveList(screen, 1)
        // The lowered limit must reach prefs before the start tap, otherwise the check would still
        // see the old limit of 100.
        waitUntil { prefs.getInt("maxMatches", 0) == 1 }
        val scout = newMatch(screen)
        tap(scout.binding!!.scoutStartBt)
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("upgradeDialog"))
    }

    @Test
    fun aFreeformMatchOpensScreen2bToEdit() {
        // A palestra value of "@*" marks the stored match as freeform, so the same edit path opens
        // Screen2b instead of Screen2.
        store(match("m1", uid, "Lions", "Tigers", year(2024), gym = "@*"))
        val list = archiveList(startScreen1(), 1)
        tap(row(list, 0))
        tap(waitForDialog().findViewById<TextView>(R.id.myTaxtViewOk))
        assertEquals(Screen2b::class.java.name, nextStarted(list).component!!.className)
    }

    @Test
    fun theTeamPickersSetBothTeams() {
        root.child("teams").child(uid).child("t1").setValue(com.drabevik.nsvolleyscoutpro.myModels.Team("t1", "Lions"))
        root.child("teams").child(uid).child("t2").setValue(com.drabevik.nsvolleyscoutpro.myModels.Team("t2", "Tigers"))
        val screen = startScreen1()
        // The picker lists MainController.teamList, so both teams must be loaded before it opens.
        waitUntil { MainController.teamList.size == 2 }
        val scout = newMatch(screen)
        tap(scout.binding!!.scoutTeam1)
        // The first team's picker is shown as a fragment tagged "Team 1".
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("Team 1"))
        pick("Tigers")
        idle(500)
        // Picking by name stores the team's id, so Tigers sets team1Id to t2.
        assertEquals("t2", MainController.team1Id)
        assertEquals("Tigers", scout.binding!!.scoutTeam1.getText().toString())
        tap(scout.binding!!.scoutTeam2)
        pick("Lions")
        idle(500)
        assertEquals("Lions", scout.binding!!.scoutTeam2.getText().toString())
    }

    @Test
    fun lessThanADayLeftShowsACountdown() {
        // Two hours of trial left switches the tokens label from an end date to a running
        // countdown.
        prefs.edit().putLong("trial", System.currentTimeMillis() + 2 * 60 * 60 * 1000L).commit()
        val scout = newMatch(startScreen1())
        // 1.5 seconds of looper time lets the countdown tick at least once.
        idle(1500)
        // The hour reads 01 or 02, since up to two hours remain minus the time the test has taken.
        // Minutes and seconds must stay within 00 to 59.
        assertTrue(scout.binding!!.scoutTokens.getText().toString().matches(Regex(app.getString(R.string.timeLeft) + " 0[12]:[0-5][0-9]:[0-5][0-9]")))
    }

    @Test
    fun startingAFreeformMatchOpensScreen2b() {
        val scout = newMatch(startScreen1())
        tap(scout.binding!!.scoutStartBt)
        // The OK choice of the start dialog is the freeform match, which opens Screen2b.
        tap(waitForDialog().findViewById<TextView>(R.id.myTaxtViewOk))
        assertEquals(Screen2b::class.java.name, nextStarted(scout.binding!!.root).component!!.className)
    }
}

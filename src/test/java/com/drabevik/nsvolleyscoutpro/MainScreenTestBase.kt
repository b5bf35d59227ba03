/*
 * Shared setup and helpers for Screen1 tests. Before each test, runningTrial clears the database
 * and writes matching prefs and users records for one user on a running trial. Tests then seed
 * matches with store() and start the screen with startScreen1. Helpers reach the archive and
 * new-match tabs by fragment tag, tap views, pick dialog rows, and wait for started intents or
 * database values. Each wait runs the main looper in short steps with a five-second limit, because
 * the screen's loads deliver their results through that looper.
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
 * Starts Screen1 the way the app does, behind the licence: the prefs and users/ record a running
 * 7-day trial leaves, against the database stand-in; and taps, lists and reads for the tests.
 */
abstract class MainScreenTestBase {
    protected val uid = "user1"
    protected val mail = "coach@club.it"
    /**
     * Milliseconds in one day: 86,400,000.
     */
    protected val day = 24 * 60 * 60 * 1000L
    protected lateinit var root: DatabaseReference
    /**
     * Read through getters each time, so every test sees the application Robolectric created for
     * that test.
     */
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val prefs get() = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    /** The state login and the start of the 7-day trial leave: the user's prefs and users/ record. */
    @Before
    fun runningTrial() {
        // Clears stored data so matches and users written by an earlier test cannot appear in this
        // one.
        FirebaseDatabase.getInstance().resetForTests()
        root = FirebaseDatabase.getInstance().reference
        // commit() writes synchronously, so the prefs are in place before the screen reads them at
        // start.
        prefs.edit().putString("usermail", mail).putString("userid", uid).putString("username", "Coach")
            .putLong("tokens", 0L).putLong("trial", System.currentTimeMillis() + 7 * day).commit()
        // The last three values are the plan limits the screen copies into prefs as maxTeams 50,
        // maxPlayers 800 and maxMatches 100.
        root.child("users").child(MatchFormatter.encodeKey(mail)).setValue(Users("Coach", uid, mail, "", 0L, 50, 800, 100))
        root.child("userIDs").child(uid).setValue(mail)
        // The controller's static match list survives between tests in the same process, so it is
        // emptied here.
        MainController.allMatches = ArrayList()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
    }

    // Helpers

    protected fun newMatch(screen: Screen1): ScoutFragment {
        // Passing false switches pages without smooth scrolling, so the page is selected at once.
        screen.b.viewPager.setCurrentItem(1, false)
        idle(100)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f1"
        // is the second page.
        return screen.supportFragmentManager.findFragmentByTag("f1") as ScoutFragment
    }

    /**
     * Team ids are the lowercased names, and each match gets one player for the home team.
     */
    protected fun match(id: String, owner: String, home: String, away: String, date: Long, gym: String = "") = Match(
        idMatch = id, owner = owner, team1 = MatchTeam(home.lowercase(), home), team2 = MatchTeam(away.lowercase(), away),
        players1 = arrayListOf(MatchPlayers("p$id", "Anna", 7, 1, home.lowercase())), dataMatch = date, palestra = gym
    )

    /** A match as MainController.createMatch stores it: the match, the user's list entry and the owner's share. */
    protected fun store(match: Match, live: Long = 0L) {
        root.child("matches").child(match.idMatch).setValue(match)
        // The list entry's value is the live timestamp: 0 for a match nobody is scouting, a time
        // for a live one.
        root.child("matchList").child(uid).child(match.idMatch).setValue(live)
        // Only the owner's share is written, prefixed "1". Shares for other users are added by the
        // tests themselves.
        if (match.owner == uid) root.child("sharedWith").child(match.idMatch).child(MatchFormatter.encodeKey(mail)).setValue("1$uid")
    }

    /**
     * Calendar months are zero-based, so 3 is April, giving April 10 of the year at local
     * midnight.
     */
    protected fun year(year: Int) = java.util.GregorianCalendar(year, 3, 10).timeInMillis

    /** The archive tab's match list once it shows the given number of rows. */
    protected fun archiveList(screen: Screen1, rows: Int): RecyclerView {
        screen.b.viewPager.setCurrentItem(0, false)
        idle(100)
        val list = archive(screen).binding!!.matchList
        // The archive loads asynchronously, so the row count is waited on before anything is
        // tapped.
        waitUntil { list.adapter?.itemCount == rows }
        // The list is measured and laid out so view holders exist; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    protected fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps the row of the open pick-one dialog whose text starts with the given text. */
    protected fun pick(text: String, listId: Int = R.id.teamSelectTeamList) {
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(listId)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 1920)
        // first throws NoSuchElementException when no row starts with the text. A row is either a
        // TextView itself or holds one with id stringSelectTextView.
        val position = (0 until rows.adapter!!.itemCount).first {
            (rows.findViewHolderForAdapterPosition(it)!!.itemView as? TextView ?: rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.stringSelectTextView)).text.startsWith(text)
        }
        tap(rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.stringSelectTextView))
    }

    protected fun waitForDialog(): android.app.Dialog {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    protected fun nextStarted(view: View): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so each started activity can be read
        // only once.
        waitUntil { started = shadowOf(view.context as Screen1).nextStartedActivity; started != null }
        return started!!
    }

    protected fun startScreen1(extras: Intent.() -> Unit = {}): Screen1 {
        // The caller's lambda runs on the new intent, so it can add extras before the activity is
        // built.
        val intent = Intent(app, Screen1::class.java).apply(extras)
        val screen = Robolectric.buildActivity(Screen1::class.java, intent).setup().get()
        idle(100)
        return screen
    }

    protected fun archive(screen: Screen1) = screen.supportFragmentManager.findFragmentByTag("f0") as ArchiveFragment

    protected fun id(name: String) = app.resources.getIdentifier(name, "string", app.packageName)

    /** A tap on a view bound with ClickBinder: its click animation runs, then the action. */
    protected fun tap(view: View) {
        view.performClick()
        idle(1000)
    }

    /**
     * Advances the paused main looper's clock by the given time, running everything posted within
     * it.
     */
    protected fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets the background loads the screen started finish and post their results. */
    protected fun settle() {
        repeat(15) {
            idle(20)
            Thread.sleep(20)
        }
    }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            // Gives up after five seconds of real time, failing the test instead of hanging it.
            if (System.currentTimeMillis() > end) fail("timed out")
            idle(20)
            // The real sleep gives background threads time to finish work the looper alone cannot
            // advance.
            Thread.sleep(5)
        }
    }

    protected fun read(path: String): Any? {
        var value: Any? = null
        var done = false
        root.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value; done = true }
            override fun onCancelled(error: DatabaseError) = fail(error.message)
        })
        // The listener fires on the main looper, so the looper is pumped until it has run. A
        // missing path reads as null.
        waitUntil { done }
        return value
    }
}

/*
 * Builds the defence and scout-rating settings activities without extras over a match held in
 * MainController and ArtificialIntelligence, taps their views, and checks what lands in the
 * database, the preferences and the error dialog. The @Before step resets the database, stores the
 * user id and an active trial, and fills the match, a point in rotation 1 with team 1 serving, six
 * players per team and default defences for rotations 0 to 6. defencePage and settingsScreen only
 * build the activities, so any extra state a test needs must be in place before it calls them.
 * Database reads go through read, which idles the main looper until its single-value listener
 * answers.
 */
package com.drabevik.nsvolleyscoutpro

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialogs.ErrorDialogFragment
import app.firebase.ArtificialIntelligence
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.scout.SettingScoutFragment
import app.scout.SetupTeam1Fragment
import app.scout.TeamTwoSettingsFragment
import app.scout.adapters.MatchPagerAdapter
import callbacks.IntegerCallback
import com.drabevik.nsvolleyscoutpro.myModels.Defence
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScoutList
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * The defence and scout-rating settings screens, opened as the scouting tabs open them (no
 * extras), over a match being scouted, against the database stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val uid = "user1"
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun matchBeingScouted() {
        FirebaseDatabase.getInstance().resetForTests()
        // The trial ends a day from now, and "Default " with its trailing space is the active
        // setting name, which the tests later expect back exactly.
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
            .putString("userid", uid).putString("usermail", "coach@club.it")
            .putLong("trial", System.currentTimeMillis() + 86_400_000L).putString("settingScout", "Default ").commit()
        // What the scouting screens hold while a match is open: the match, its point in rotation 1
        // with team 1 serving, both line-ups and both teams' defences.
        val match = Match()
        match.idMatch = "m1"
        match.owner = uid
        match.team1 = MatchTeam("t1", "LIONS")
        match.team2 = MatchTeam("t2", "TIGERS")
        match.settings = MainController.getSettings("Default ")
        MainController.activeMatch = match
        MainController.activePoint = point(rotation = 1)
        // An empty name map, so the only named settings are those a test adds through useSetting.
        MainController.settingsByName = HashMap()
        val players = HashMap<String, MatchPlayers>()
        for (i in 1..6) {
            // Team 1's players wear numbers 1 to 6 and team 2's 11 to 16, so a number shown on a
            // cell tells whose player it is.
            players["a$i"] = MatchPlayers("a$i", "anna$i", i, 0, "t1")
            players["b$i"] = MatchPlayers("b$i", "bea$i", 10 + i, 0, "t2")
        }
        ArtificialIntelligence.playersById = players
        ArtificialIntelligence.playerIdsTeam1 = ArrayList((1..6).map { "a$it" })
        ArtificialIntelligence.fixedTeam2 = ArrayList((1..6).map { "b$it" })
        // Seven defences per team, one for each rotation 0 to 6, taken from MatchFormatter's
        // default for that rotation; a list index is the rotation, so [1] is rotation 1.
        ArtificialIntelligence.defenceListTeam1 = ArrayList((0..6).map { Defence(MatchFormatter.defaultDefence(it)) })
        ArtificialIntelligence.defenceListTeam2 = ArrayList((0..6).map { Defence(MatchFormatter.defaultDefence(it)) })
    }

    private fun point(rotation: Int): Point {
        val point = Point()
        point.rotA = rotation
        point.rotB = rotation
        point.serve = 0
        // Six player ids and an empty seventh entry, the slot 6 that reads as nobody in the libero
        // row.
        point.teamPresent1 = ArrayList((1..6).map { "a$it" } + "")
        point.teamPresent2 = ArrayList((1..6).map { "b$it" } + "")
        return point
    }

    @Test
    fun aTeam1PlayerPlacedInACellIsSavedForTheRotation() {
        val team1 = defencePage(0) as SetupTeam1Fragment
        // Button 1 is line-up index 1, shirt 2; the cell then stores 2, and cell views run twelve
        // per row, so view 30 is row 2, cell 6 (2 × 12 + 6).
        team1.getCourtButtons()[1].performClick()
        // Label 30 is court 3 (defence row 2, shifted to 9 while serving), cell 6.
        team1.playerViews[30].performClick()
        idle()

        assertEquals("000000200000", read("defence/$uid/t1/1/defenceList/9"))
        // The cell shows the number of the player in slot 2.
        assertEquals("2", team1.playerViews[30].text.toString())
    }

    @Test
    fun theSetterOfARotationIsTheSelectedPlayer() {
        val team1 = defencePage(0) as SetupTeam1Fragment
        // Button 3 is line-up index 3, shirt 4; the setter row keeps 3 first for serving while the
        // receiving digit stays 0, hence "30".
        team1.getCourtButtons()[3].performClick()
        team1.binding!!.setterButton.performClick()
        idle()

        // Row 16 keeps the setter's 0-based slot, first for serving.
        assertEquals("30", read("defence/$uid/t1/1/defenceList/16"))
        assertEquals("4", team1.binding!!.setterButton.numero)
    }

    @Test
    fun nextRotationAndReceiveShowThatRotationsDefence() {
        // Rotation 2's defence is changed before the page is built, so the next-rotation tap has
        // something to show.
        ArtificialIntelligence.defenceListTeam1[2].updateDefencePlayer(5, 0, 0)
        val team1 = defencePage(0) as SetupTeam1Fragment
        // Next moves from rotation 1 to 2, shown as P2, and the serve icon switches the page to
        // receiving.
        team1.binding!!.scoutNextIcon.performClick()
        team1.binding!!.serveIcon.performClick()
        idle()

        assertEquals("P2", team1.binding!!.positionRotText.text.toString())
        assertEquals(false, team1.isServing)
        // Receiving reads rows 0 to 6: row 0 cell 0 holds slot 5, shown with that player's number.
        assertEquals("5", team1.playerViews[0].text.toString())
    }

    @Test
    fun aSavedDefenceIsReadBackWhenTheMatchIsOpened() {
        val stored = MatchFormatter.defaultDefence(1)
        stored[9] = "000000200000"
        // A rotation 1 defence with cell 6 of row 9 set is stored before loading, so the page can
        // only show it by reading the database.
        FirebaseDatabase.getInstance().reference.child("defence/$uid/t1/1").setValue(Defence(stored))
        // Opening a match for scouting loads both teams' defences from the database.
        var loaded = false
        // The page is built only after the load callback has fired, since it reads the lists the
        // load fills.
        ArtificialIntelligence.initDefences(IntegerCallback { loaded = true })
        waitUntil { loaded }
        val team1 = defencePage(0) as SetupTeam1Fragment

        // Row 9 (court 3 while serving), cell 6 shows the number of the player in slot 2.
        assertEquals("2", team1.playerViews[30].text.toString())
    }

    @Test
    fun aPlayerTappedTwiceIsTheOneTheLiberoReplaces() {
        val team1 = defencePage(0) as SetupTeam1Fragment
        // Two taps on the same button mark line-up index 4, shirt 5, as the player the libero
        // replaces.
        team1.getCourtButtons()[4].performClick()
        team1.getCourtButtons()[4].performClick()
        idle()

        // Row 15 keeps the replaced player's 0-based slot, first for serving (6: nobody).
        assertEquals("46", read("defence/$uid/t1/1/defenceList/15"))
        // The label under that slot shows the replaced player's number instead of "Lib".
        assertEquals("5", team1.getCourtTexts()[4].text.toString())
    }

    @Test
    fun rotationZeroCannotBeEdited() {
        // The selection is refused on rotation 0; only the error dialog opens.
        MainController.activePoint = point(rotation = 0)
        val team1 = defencePage(0) as SetupTeam1Fragment
        team1.getCourtButtons()[1].performClick()
        idle()

        assertEquals(context.getString(R.string.p0_can_not_be_edited), errorMessage(team1.requireActivity()))
    }

    @Test
    fun aTeam2PlayerPlacedInACellIsSavedAndTheSetterStaysOutOfTheNetRow() {
        val team2 = defencePage(1) as TeamTwoSettingsFragment
        // Team 2's button 2 is line-up index 2, stored as 3 in cell 6 of row 2, matching the
        // 1-based digits of team 1.
        team2.getPlayerButtons()[2].performClick()
        team2.cellViews[30].performClick()
        idle()
        // Team 2 receives (team 1 serves): row 2 unshifted.
        assertEquals("000000300000", read("defence/$uid/t2/1/defenceList/2"))

        // The setter (row 16 of the receiving column: slot 0, the first player) cannot go to row 6.
        team2.getPlayerButtons()[0].performClick()
        // View 72 is row 6, cell 0 (6 × 12); the setter is refused there, so row 6 stays all
        // zeros.
        team2.cellViews[72].performClick()
        idle()
        assertEquals(context.getString(R.string.thisPlayerIsSetter), errorMessage(team2.requireActivity()))
        assertEquals("000000000000", read("defence/$uid/t2/1/defenceList/6"))
    }

    @Test
    fun aDefenceIsCopiedFromAnotherTeam() {
        val stored = MatchFormatter.defaultDefence(0)
        stored[9] = "400000000000"
        // Team t3 gets the same defence in all seven rotations, each a fresh copy of the list,
        // with slot 4 in cell 0 of row 9.
        for (i in 0..6) FirebaseDatabase.getInstance().reference.child("defence/$uid/t3/$i").setValue(Defence(ArrayList(stored)))
        // Of the three known teams, t1 and t2 play this match, leaving t3 as the only one offered.
        MainController.teamList = arrayListOf(Team("t1", "LIONS"), Team("t2", "TIGERS"), Team("t3", "EAGLES"))
        val team1 = defencePage(0) as SetupTeam1Fragment
        team1.binding!!.scoutCopyIcon.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val teams = dialog.findViewById<RecyclerView>(R.id.teamSelectTeamList)!!
        // The dialog's list is laid out by hand so its row holder exists to be clicked.
        layOut(teams)
        // Only the team outside the match is offered.
        assertEquals(1, teams.adapter!!.itemCount)
        teams.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.stringSelectTextView).performClick()
        // The dialog closes once the copy has ended, so its disappearance marks that the lists
        // have been updated.
        waitUntil { !dialog.isShowing }

        assertEquals("400000000000", ArtificialIntelligence.defenceListTeam1[1].defenceList[9])
        // Row 9 (court 3 while serving), cell 0 shows the number of the player in slot 4.
        assertEquals("4", team1.playerViews[24].text.toString())
    }

    @Test
    fun aNewSettingIsSavedUnderItsNameAndActivatedForTheMatch() {
        val settings = settingsScreen()
        // The title opens the settings list and its add entry opens the name dialog; confirming
        // "Mine" stores a six-entry setting, makes it the preference and the match's setting, and
        // reports it as active.
        settings.binding!!.settingScoutTitle.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.teamSelectAddTeam).performClick()
        idle()
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<android.widget.EditText>(R.id.myEditText_SS).setText("Mine")
        nameDialog.findViewById<TextView>(R.id.settingScoutNameOk).performClick()
        idle()

        assertEquals(6, (read("settingScout/$uid/Mine") as List<*>).size)
        assertEquals("Mine", context.getSharedPreferences("myPrefs", 0).getString("settingScout", ""))
        assertEquals("Mine", read("matches/m1/settings/0/nome"))
        assertEquals(context.getString(R.string.nowActive) + " Mine", errorMessage(settings.requireActivity()))
    }

    @Test
    fun aSettingSavedAgainUnderItsOwnNameIsKept() {
        useSetting("Mine", "Other")
        // Mine is stored first, so the positive button below saves it again under its own name,
        // and it must still hold six entries in the database and in memory.
        FirebaseDatabase.getInstance().reference.child("settingScout/$uid/Mine").setValue(MainController.settingsByName["Mine"])
        val settings = settingsScreen()
        settingMenu(settings, "Mine").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<android.widget.EditText>(R.id.myEditText_SS).setText("Mine")
        nameDialog.findViewById<TextView>(R.id.settingScoutNameOk).performClick()
        idle()

        assertEquals(6, (read("settingScout/$uid/Mine") as List<*>).size)
        assertEquals(6, MainController.settingsByName["Mine"]?.size)
    }

    @Test
    fun aSettingWithoutNameIsNotSaved() {
        val settings = settingsScreen()
        // Opens the name dialog directly; confirming with the field left empty only shows a toast
        // and writes nothing under the user.
        SettingScoutFragment.showSettingNameDialog(settings, true)
        idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.settingScoutNameOk).performClick()
        idle()

        assertEquals(context.getString(R.string.erroreMancaTitoloSetting), ShadowToast.getTextOfLatestToast())
        assertNull(read("settingScout/$uid"))
    }

    @Test
    fun theValuesOfASkillTypeAreSavedInTheActiveSetting() {
        useSetting("Mine", "Other")
        val settings = settingsScreen()
        // Picker index 7 stands for 20%.
        settings.binding!!.settingScoutNumberPicker5.value = 7
        // Saving writes 20 as value5 of entry 0, both in the user's Mine setting and in the
        // match's copy of it.
        settings.binding!!.saveSettingsBt.performClick()
        idle()

        assertEquals(20L, read("settingScout/$uid/Mine/0/value5"))
        assertEquals(20L, read("matches/m1/settings/0/value5"))
    }

    @Test
    fun anotherSettingIsActivatedForTheMatch() {
        useSetting("Mine", "Other")
        val settings = settingsScreen()
        // In a name's menu the neutral button activates it, the negative one deletes it and the
        // positive one opens the name dialog for saving, as the other tests use them.
        settingMenu(settings, "Other").getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()

        assertEquals("Other", context.getSharedPreferences("myPrefs", 0).getString("settingScout", ""))
        assertEquals("Other", read("matches/m1/settings/0/nome"))
        assertEquals(context.getString(R.string.nowActive) + " Other", errorMessage(settings.requireActivity()))
    }

    @Test
    fun aDeletedSettingLeavesTheDefaultActive() {
        useSetting("Mine", "Other")
        FirebaseDatabase.getInstance().reference.child("settingScout/$uid/Mine").setValue(MainController.settingsByName["Mine"])
        val settings = settingsScreen()
        // Deleting the active setting removes it from the database and falls back to "Default " in
        // the preferences and the match.
        settingMenu(settings, "Mine").getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()

        assertNull(read("settingScout/$uid/Mine"))
        assertEquals("Default ", context.getSharedPreferences("myPrefs", 0).getString("settingScout", ""))
        assertEquals("Default ", read("matches/m1/settings/0/nome"))
    }

    @Test
    fun theDefaultSettingIsActivatedAgain() {
        useSetting("Mine")
        val settings = settingsScreen()
        settings.binding!!.settingScoutTitle.performClick()
        idle()
        // The no-team entry of the list stands for the default setting; its message drops the
        // stored name's trailing space.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.teamSelectNoTeam).performClick()
        idle()

        assertEquals("Default ", context.getSharedPreferences("myPrefs", 0).getString("settingScout", ""))
        assertEquals("Default ", read("matches/m1/settings/0/nome"))
        assertEquals(context.getString(R.string.nowActive) + " Default", errorMessage(settings.requireActivity()))
    }

    /** The user's named settings, the first one active for the match. */
    private fun useSetting(vararg names: String) {
        // Each name gets a new SettingScoutList's data, and only names[0] becomes the match's
        // setting and the preference, so at least one name must be passed.
        for (name in names) MainController.putSettings(name, SettingScoutList(name).data)
        MainController.activeMatch.settings = MainController.getSettings(names[0])
        context.getSharedPreferences("myPrefs", 0).edit().putString("settingScout", names[0]).commit()
    }

    /** Opens the settings list from the title and picks a name: its edit/delete/activate menu. */
    private fun settingMenu(settings: SettingScoutFragment, name: String): AlertDialog {
        settings.binding!!.settingScoutTitle.performClick()
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.teamSelectTeamList)!!
        layOut(list)
        // Finds the row by its shown name; first throws NoSuchElementException if no row carries
        // it.
        val row = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.stringSelectTextView)
        }.first { it.text.toString() == name }
        row.performClick()
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun settingsScreen(): SettingScoutFragment {
        // Built without extras, as the scouting tabs open it; the settings fragment is then picked
        // from all fragments by type.
        val activity = Robolectric.buildActivity(ScreenStatsAndSettings::class.java,
            Intent(context, ScreenStatsAndSettings::class.java)).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.first { it is SettingScoutFragment } as SettingScoutFragment
    }

    private fun defencePage(index: Int): androidx.fragment.app.Fragment {
        val activity = Robolectric.buildActivity(ScreenTeamPositionSettings::class.java,
            Intent(context, ScreenTeamPositionSettings::class.java)).setup().get()
        // Page 0 holds team 1's defence and page 1 team 2's; laying out the pager creates the
        // page, which is then fetched from the adapter's fragment list.
        val pager = activity.findViewById<ViewPager2>(R.id.settingsPager)
        pager.setCurrentItem(index, false)
        layOut(pager)
        idle()
        return (pager.adapter as MatchPagerAdapter).fragments[index]
    }

    private fun layOut(view: android.view.View) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun errorMessage(activity: FragmentActivity): String? {
        // The message is read from the dialog's arguments rather than its views; the result is
        // null when no dialog with the errorDialog tag exists.
        val dialog = activity.supportFragmentManager.findFragmentByTag("errorDialog") as ErrorDialogFragment?
        return dialog?.arguments?.getString("message")
    }

    /**
     * Each call advances the main looper by one second, running posted and delayed work due in
     * that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Runs the main looper until the copy, which starts on a background dispatcher, has posted its end. */
    private fun waitUntil(condition: () -> Boolean) {
        // A minute of wall-clock time bounds the loop, so a condition that never holds fails the
        // test instead of hanging it.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            idle()
        }
    }

    private fun read(path: String): Any? {
        var value: Any? = null
        var done = false
        // The listener answers on the main looper, so the loop idles it until done; an empty path
        // yields null, which the deletion tests rely on, and a cancelled read fails the test.
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value; done = true }
            override fun onCancelled(error: DatabaseError) = fail(error.message)
        })
        while (!done) shadowOf(Looper.getMainLooper()).idle()
        return value
    }
}

/*
 * Drives the data layer's controllers against a Firebase database that resetForTests empties
 * before each test, then reads the raw database paths back to check what was written. Before each
 * test the signed-in user's id, mail and scout setting go into the "myPrefs" preferences, and
 * MainController's match and point caches are replaced. Most writes answer asynchronously, so each
 * test calls waitUntil until a callback has fired or a path holds the expected value. Paths are
 * keyed either by the user id or by the mail passed through MatchFormatter.encodeKey. Both
 * waitUntil and read pump the main looper, because database answers are posted there.
 */
package app.firebase

import android.content.Context
import android.os.Looper
import app.scout.callbacks.MatchListCallback
import callbacks.DefenceCallback
import callbacks.IntegerCallback
import callbacks.MatchCallback
import cb.LongCallback
import com.drabevik.nsvolleyscoutpro.myModels.Defence
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.Player
import jalvoDex.ObservableFirstScreen
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.SettingScoutList
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.drabevik.nsvolleyscoutpro.myModels.Users
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data layer's jobs, through the controllers, against the in-memory database stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val uid = "user1"
    private val mail = "coach@club.it"
    private lateinit var root: DatabaseReference

    @Before
    fun signedInUser() {
        FirebaseDatabase.getInstance().resetForTests()
        root = FirebaseDatabase.getInstance().reference
        // The controllers take the user from these prefs: the uid keys the matches, matchList,
        // players, teams, defence and settingScout paths, and the encoded mail keys the sharedWith
        // and users entries.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
            .putString("userid", uid).putString("usermail", mail).putString("settingScout", "Default ").commit()
        // MainController keeps these caches in static fields, so they are replaced to keep matches
        // and points from earlier tests from leaking in.
        MainController.allMatches = ArrayList()
        MainController.pointsById = HashMap()
    }

    @Test
    fun createMatchWritesTheMatchItsListEntryAndTheOwnerShare() {
        var created: Match? = null
        MainController.createMatch(
            false, 1_700_000_000_000L, MatchTeam("t1", "Lions"), MatchTeam("t2", "Tigers"),
            arrayListOf(MatchPlayers("p1", "Anna", 7, 1, "t1")), arrayListOf(MatchPlayers("p2", "Bea", 9, 2, "t2")),
            object : MatchCallback {
                override fun onMatch(match: Match?) { created = match }
            })
        // The callback only fires after the database answers, so the match id can be read only
        // after waiting.
        waitUntil { created != null }
        val id = created!!.idMatch
        assertEquals(uid, read("matches/$id/owner"))
        assertEquals("Lions", read("matches/$id/team1/nomeSquadra"))
        // The owner's share entry holds "1" followed by the uid; in matchIsSharedAndUnshared a
        // shared user gets "0" followed by theirs.
        assertEquals("1$uid", read("sharedWith/$id/${MatchFormatter.encodeKey(mail)}"))
        assertTrue((read("matchList/$uid/$id") as Long) > 0L)
        // the defences of both teams were read (defaults) before the match was handed back
        assertEquals(7, ArtificialIntelligence.defenceListTeam1.size)
        assertEquals(Defence(MatchFormatter.defaultDefence(3)), ArtificialIntelligence.defenceListTeam2[3])
    }

    @Test
    fun teamsAndPlayersAreSavedListedAndDeleted() {
        val team = Team(idSquadra = "t1", nomeSquadra = "Lions")
        // The team is written straight to its path, with TeamWriteCallback as the completion
        // listener.
        root.child("teams/$uid/t1").setValue(team, TeamWriteCallback(team, 0))
        val anna = Player(idGiocatore = "p1", nomeGiocatore = "Anna", numeroMaglia = 7, squadraGiocatore = "t1")
        FirebasePlayerController.setPlayer(anna)
        // The player write completes asynchronously, so the test waits for it before the model
        // starts loading.
        waitUntil { read("players/$uid/p1") != null }
        // the first screen's model starts the player load, whose player count loads the teams
        val lists = ObservableFirstScreen()
        // Both lists are LiveData filled by later answers, so the condition checks membership and
        // tolerates empty values in the meantime.
        waitUntil { lists.playerList.value?.contains(anna) == true && lists.teamList.value?.contains(team) == true }
        assertEquals(1, MainController.getTeamRotation("t1"))
        assertEquals(listOf(anna), MainController.getPlayersByTeam("t1"))

        // With true, clearing the team also removes its players: the test waits for the player
        // node to go and then checks the team node.
        MainController.clearTeam(team, true)
        waitUntil { read("players/$uid/p1") == null }
        assertNull(read("teams/$uid/t1"))
    }

    @Test
    fun pointsAreAddedUpdatedAndDeletedInTheLiveStream() {
        val match = Match(idMatch = "m1")
        val changes = ArrayList<Pair<Int, Boolean>>()
        // Each stream event is recorded as a pair of the point's vote and a flag that is true for
        // an added or changed child and false for a removed one.
        root.child("points/m1").addChildEventListener(PointChildListener(match) { point, addedOrChanged ->
            changes.add(point.voto to addedOrChanged)
        })
        val point = Point()
        point.idPoint = "pt1"
        point.voto = 5
        var saved = false
        PointController.addPoint(point, match) { saved = true }
        waitUntil { saved }
        // The database hands back whole numbers as Long, so the vote is compared with 5L.
        assertEquals(5L, read("points/m1/pt1/voto"))
        // the scout's own point is already cached, so the stream does not add it again
        assertTrue(changes.isEmpty())

        // The same cached object is changed and saved, so the stream reports one change with vote
        // 2 and the cache shows it.
        point.voto = 2
        PointController.updatePoint(point, "m1")
        waitUntil { changes.size == 1 }
        assertEquals(2, MainController.getPointById("pt1").voto)

        // Deleting the node directly makes the stream report a removal carrying the last vote, 2,
        // and the id leaves MainController's cache.
        root.child("points/m1/pt1").setValue(null, ErrorLogCallback.deletePointLogger)
        waitUntil { changes.size == 2 }
        assertEquals(listOf(2 to true, 2 to false), changes)
        assertFalse(MainController.getPointIds().contains("pt1"))
    }

    @Test
    fun archiveLoadDropsMissingMatchesAndResetsStaleLiveFlags() {
        // Four hours before now: 4 × 60 × 60 × 1000 = 14,400,000 ms.
        val stale = System.currentTimeMillis() - 4 * 60 * 60 * 1000L
        root.child("matches/m1").setValue(Match(idMatch = "m1", owner = uid))
        root.child("matches/m2").setValue(Match(idMatch = "m2", owner = uid))
        // m1 is stored as not live (0), m2 holds the old timestamp, and "gone" has no match node
        // behind it.
        root.child("matchList/$uid").setValue(mapOf("m1" to 0L, "m2" to stale, "gone" to 0L))
        root.child("sharedWith/m2/${MatchFormatter.encodeKey(mail)}").setValue("1$uid")
        var loaded: ArrayList<Match>? = null
        FirebaseMatchController.setListener(object : MatchListCallback {
            override fun onMatchesLoaded(matches: ArrayList<Match>) { loaded = matches }
        })
        // loadMatchList is a suspend function; the matches arrive through the listener set just
        // above.
        runBlocking { FirebaseMatchController.loadMatchList() }
        // All three effects are awaited: the list is delivered, the entry without a match is
        // removed, and m2's old timestamp is reset to 0.
        waitUntil { loaded != null && read("matchList/$uid/gone") == null && read("matchList/$uid/m2") == 0L }
        assertEquals(setOf("m1", "m2"), loaded!!.map { it.idMatch }.toSet())
        assertFalse(MainController.isMatchActive("m2"))
    }

    @Test
    fun aStaleLiveEntryOfTheMatchListIsResetAndNotFollowed() {
        root.child("matches/m7").setValue(Match(idMatch = "m7", owner = uid))
        root.child("matchList/$uid/m7").setValue(System.currentTimeMillis() - 4 * 60 * 60 * 1000L)
        root.child("sharedWith/m7/${MatchFormatter.encodeKey(mail)}").setValue("1$uid")
        // Here the match list is followed as a stream rather than loaded once, and the same reset
        // applies.
        FirebaseMatchController.startMatchList()
        waitUntil { read("matchList/$uid/m7") == 0L && MainController.getMatchById("m7") != null }
        assertFalse(MainController.isMatchActive("m7"))
        // After the reset, no per-match listener is registered for m7.
        assertNull(FirebaseMatchController.matchListeners["m7"])
    }

    @Test
    fun matchStatsCountSetsAndDoublesAndSaveTheMatch() {
        val anna = MatchPlayers("p1", "Anna", 7, 1, "t1")
        // Team one wins set 1 at 25-20 and loses set 2 at 24-26, so each team gets one set.
        val match = Match(idMatch = "m1", team1 = MatchTeam("t1"), team2 = MatchTeam("t2"),
            players1 = arrayListOf(anna), punti1Match1 = 25, punti2Match1 = 20, punti1Match2 = 24, punti2Match2 = 26)
        val points = arrayListOf(Point(), Point(), Point())
        // pt0 and pt1 have vote 5 and pt2 has vote 0, all by Anna, which gives the saved counts of
        // 2 and 1 for her entry players1/0.
        points.forEachIndexed { i, p -> p.idPoint = "pt$i"; p.player = anna; p.voto = if (i < 2) 5 else 0 }
        var done = false
        runBlocking { ArtificialIntelligence.updateMatchStats(1L, match, points) { done = true } }
        waitUntil { done }
        assertEquals(1, match.set1Match)
        assertEquals(1, match.set2Match)
        assertEquals(2L, read("matches/m1/players1/0/doppiopiu"))
        assertEquals(1L, read("matches/m1/players1/0/doppiomeno"))
    }

    @Test
    fun defenceFallsBackToTheDefaultAndStoresOnlyChanges() {
        val read = HashMap<Int, Defence>()
        val callback = object : DefenceCallback {
            override fun onDefence(index: Int, defence: Defence) { read[index] = defence }
        }
        // No defence is stored for t1 at index 2, so the callback receives the default one.
        DefenceController.getDefenceList("t1", 2, callback)
        waitUntil { read.containsKey(2) }
        assertEquals(Defence(MatchFormatter.defaultDefence(2)), read.remove(2))

        val changed = Defence(ArrayList(MatchFormatter.defaultDefence(2)))
        // Moving one entry makes it differ from the default, so it is stored and read back equal.
        changed.updateDefencePlayer(9, 0, 0)
        DefenceController.updateDefence("t1", 2, changed)
        DefenceController.getDefenceList("t1", 2, callback)
        waitUntil { read.containsKey(2) }
        assertEquals(changed, read[2])

        // Saving a defence equal to the default removes the stored node instead of writing it.
        DefenceController.updateDefence("t1", 2, Defence(MatchFormatter.defaultDefence(2)))
        waitUntil { read("defence/$uid/t1/2") == null }
    }

    @Test
    fun scoutSettingsAreAddedRenamedAndDeleted() {
        // The loader fills MainController.settingsByName from the settingScout data; the new
        // setting is ready once its six entries are cached.
        SettingScoutListLoader().load()
        var added = false
        root.child("settingScout/$uid/Spiker").setValue(SettingScoutList("Spiker").data, CompletionCallback { added = true })
        waitUntil { added && MainController.settingsByName["Spiker"]?.size == 6 }

        prefs().edit().putString("settingScout", "Spiker").commit()
        var renamed = false
        // With "Spiker" in the prefs, writing under "Blocker" with this callback deletes Spiker's
        // node and puts "Blocker" in the prefs, which the asserts below check.
        root.child("settingScout/$uid/Blocker").setValue(SettingScoutList("Blocker").data, UserWriteCallback(root, "Blocker") { renamed = true })
        waitUntil { renamed && MainController.settingsByName.containsKey("Blocker") }
        assertNull(read("settingScout/$uid/Spiker"))
        assertEquals("Blocker", prefs().getString("settingScout", ""))
        assertEquals("Blocker", MainController.getSettings("Blocker")[0].nome)

        // Once the last setting is deleted, the user's settingScout node is empty and reads as
        // null.
        root.child("settingScout/$uid/Blocker").setValue(null, ErrorLogCallback.deleteSettingScoutLogger)
        waitUntil { read("settingScout/$uid") == null }
    }

    @Test
    fun tokenWriteRecordsTheActivity() {
        var reported: Long? = null
        root.child("users/${MatchFormatter.encodeKey(mail)}/userToken")
            .setValue(10L, TokenUpdateListener(LongCallback { reported = it }, 10L, root))
        waitUntil { reported != null }
        assertEquals(10L, read("users/${MatchFormatter.encodeKey(mail)}/userToken"))
        val activities = read("activities") as Map<*, *>
        assertEquals(1, activities.size)
        assertTrue((activities.keys.single() as String).endsWith(" - And tokens: 10"))
        assertEquals(mail, activities.values.single())
    }

    @Test
    fun matchIsSharedAndUnshared() {
        val friend = Users(userName = "Bea", userId = "user2", userMail = "bea@club.it")
        val key = MatchFormatter.encodeKey(friend.userMail)
        var result: Int? = null
        // Sharing reports 0, stores "0" followed by the friend's id, flags the friend in the
        // owner's sharedList and adds the match to the friend's matchList with 0.
        SharedWithStore.addSharedWith(friend, "m1", IntegerCallback { result = it })
        waitUntil { result != null }
        assertEquals(0, result)
        assertEquals("0user2", read("sharedWith/m1/$key"))
        assertEquals(true, read("sharedList/$uid/$key"))
        assertEquals(0L, read("matchList/user2/m1"))

        // Removing the share with this callback also deletes the match from the friend's
        // matchList; with its only child gone, sharedWith/m1 reads as null.
        root.child("sharedWith/m1/$key").setValue(null, UserWriteCallback(root, friend, "m1"))
        waitUntil { read("matchList/user2/m1") == null }
        assertNull(read("sharedWith/m1"))
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    /** Runs the main looper (where the database answers) until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        // Fails the test after 5 seconds of waiting.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // idle runs the tasks queued on the main looper, which is where database callbacks
            // arrive.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(5)
        }
    }

    private fun read(path: String): Any? {
        var value: Any? = null
        var done = false
        root.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value; done = true }
            override fun onCancelled(error: DatabaseError) = fail(error.message)
        })
        // The listener answers on the main looper, so that looper is pumped until the value is in.
        while (!done) shadowOf(Looper.getMainLooper()).idle()
        return value
    }
}

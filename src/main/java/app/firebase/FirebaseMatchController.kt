/*
 * Reads and writes match data in the Firebase Realtime Database under three nodes: matchList/<user
 * id> maps match ids to a live timestamp, matches/<id> holds each Match, and sharedWith/<id> lists
 * the users a match is shared with. getMatchList reads the user's list once and sorts each id into
 * active or inactive by its timestamp. It starts a persistent listener for the active ones and
 * fetches every match once, so MatchLoadCallback can hand the full list to matchListCallback.
 * Listeners kept in matchListeners and pendingMatchList are detached again by syncPendingMatches
 * and stopSingleMatchListener.
 */
package app.firebase

import android.content.Context
import com.drabevik.nsvolleyscoutpro.myApp.App.context
import com.drabevik.nsvolleyscoutpro.myApp.App.PREFS_NAME
import app.scout.adapters.TeamMatchUtils
import callbacks.MatchCallback
import app.scout.callbacks.MatchListCallback
import app.scout.callbacks.PendingCallback
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FirebaseMatchController {
    @JvmField
    val database: DatabaseReference = FirebaseDatabase.getInstance().reference
    @JvmField
    var pendingMatchList: ChildEventListener? = null
    @JvmField
    var matchCallback: MatchCallback? = null
    @JvmField
    var matchListCallback: MatchListCallback? = null
    @JvmField
    var pendingCallback: PendingCallback? = null

    /**
     * Holds one persistent listener per match id, filled by startSingleMatchListener.
     * syncPendingMatches and stopSingleMatchListener detach listeners but leave the entries in
     * place, and a second start for the same id replaces the entry while the earlier listener
     * stays attached.
     */
    val matchListeners = HashMap<String, ValueEventListener>()

    /**
     * Returns once the one-shot listener is registered, not when data arrives; results come later
     * through MatchListListener and matchListCallback.
     */
    suspend fun getMatchList() {
        withContext(Dispatchers.IO) {
            MainController.cachedMatchesActiveMap = HashMap()
            val matchListListener = MatchListListener()
            val context: Context = context()
            val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val matchListRef = database.child("matchList").child(sp.getString("userid", "") ?: "")
            matchListRef.addListenerForSingleValueEvent(matchListListener)
        }
    }

    /**
     * This only registers a one-shot read on matches/<matchId>; SingleMatchListener delivers the
     * outcome to callback on the main dispatcher, or null when the node is missing.
     */
    suspend fun getSingleMatch(matchId: String, callback: MatchCallback) {
        withContext(Dispatchers.IO) {
            database.child("matches").child(matchId).addListenerForSingleValueEvent(SingleMatchListener(matchId, callback))
        }
    }

    // Rimuove tutti i listener registrati sulle partite e sulla lista partite
    fun syncPendingMatches() {
        // Iterates over a copy of the keys, so the loop does not depend on the live key set of the
        // map.
        for (matchId in ArrayList(matchListeners.keys)) {
            val listener = matchListeners[matchId]
            if (listener != null) {
                FirebaseDatabase.getInstance().reference
                    .child("matches")
                    .child(matchId)
                    .removeEventListener(listener)
            }
        }
        // The local copy lets the nullable var be smart-cast; the matchList path is rebuilt from
        // the stored user id, which must not have changed since the listener was attached.
        val pmatchList = pendingMatchList
        if (pmatchList != null) {
            val matchListId = database.child("matchList")
            val sp = context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            matchListId.child(sp.getString("userid", "") ?: "").removeEventListener(pmatchList)
            pendingMatchList = null
        }
    }

    /**
     * Attaches a persistent listener that fires now and on every later change, and records it by
     * id so it can be removed later; callback may be null when only MainController.allMatches
     * should be kept current.
     */
    fun startSingleMatchListener(matchId: String, callback: MatchCallback?): ValueEventListener {
        val root = FirebaseDatabase.getInstance().reference
        val ref = root.child("matches").child(matchId)
        val matchChangeListener = MatchChangeListener(callback, root)
        matchListeners[matchId] = matchChangeListener
        ref.addValueEventListener(matchChangeListener)
        return matchChangeListener
    }

    fun saveMatchWithTimestamp(match: Match, timestamp: Long) {
        val ref = database.child("matches").child(match.idMatch)
        // MatchUpdateListener receives the match and the timestamp to handle the completion of this
        // write.
        ref.setValue(match, MatchUpdateListener(match, timestamp))
    }

    /**
     * Only detaches the listener; the entry stays in matchListeners, and nothing happens if no
     * listener was started for matchId.
     */
    fun stopSingleMatchListener(matchId: String) {
        val listener = matchListeners[matchId]
        if (listener != null) {
            FirebaseDatabase.getInstance().reference
                .child("matches")
                .child(matchId)
                .removeEventListener(listener)
        }
    }

    // The names other files use for members of this object.
    suspend fun loadMatchList() = getMatchList()
    suspend fun loadSingleMatch(matchId: String, callback: MatchCallback) = getSingleMatch(matchId, callback)
    fun startMatchList() = MatchListStarter.startMatchListListener()
    fun updateMatch(match: Match, timestamp: Long) = saveMatchWithTimestamp(match, timestamp)
    /**
     * Must be set before a getMatchList result arrives for that result to be delivered.
     */
    fun setListener(listener: MatchListCallback) { matchListCallback = listener }

    /**
     * Reads sharedWith/<idMatch> once and, through SetMatchLiveListener, copies liveTime into each
     * listed user's matchList entry; passing 0L makes the next getMatchList treat the match as not
     * active for all of them.
     */
    fun setMatchLive(idMatch: String, liveTime: Long) {
        val sharedWithRef = database.child("sharedWith").child(idMatch)
        sharedWithRef.addListenerForSingleValueEvent(SetMatchLiveListener(idMatch, liveTime))
    }

    // Notifica la lista completa quando tutte le partite sono state caricate
    private class MatchLoadCallback(
        private val remaining: Array<Long>,
        private val loadedMatches: ArrayList<Match>
    ) : MatchCallback {

        /**
         * Runs on the main dispatcher because SingleMatchListener posts its callback there, so the
         * shared counter is only changed on one thread. Example: three ids give remaining[0] = 3,
         * and after the third onMatch it reaches 0 and loadedMatches is delivered. A missing match
         * still decrements the count, so the list simply holds fewer entries.
         */
        override fun onMatch(match: Match?) {
            remaining[0] -= 1L
            if (match != null) {
                loadedMatches.add(match)
            }
            if (remaining[0] == 0L) {
                CoroutineScope(Dispatchers.Main).launch {
                    matchListCallback?.onMatchesLoaded(loadedMatches)
                }
            }
        }
    }

    private class MatchListListener : ValueEventListener {
        /**
         * Logs the message, details and code; the builder text ends with "code = " and error.code
         * is passed separately to logError.
         */
        override fun onCancelled(error: DatabaseError) {
            ErrorLogger.logError(
                ErrorMessageBuilder.newErrorBuilder(error, "error",
                        "getMatchList error: message = ")
                    .append(error.getMessage())
                    .append(
                        ", details = "
                    ).append(error.getDetails())
                    .append(", code = "
                    ),
                error.code,
                "FirebaseMatchController.getMatchList"
            )
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A one-element array used as a mutable counter, shared by every MatchLoadCallback of
            // this load and starting at the number of match ids.
            val remaining = arrayOf(dataSnapshot.childrenCount)
            val matches = ArrayList<Match>()

            // An absent or empty list still reports an empty result, so the caller is not left
            // waiting.
            if (!dataSnapshot.exists() || dataSnapshot.childrenCount == 0L) {
                CoroutineScope(Dispatchers.Main).launch {
                    matchListCallback?.onMatchesLoaded(ArrayList())
                }
            } else {
                for (matchChild in dataSnapshot.getChildren()) {
                    val matchId = matchChild.key

                    if (matchId != null) {
                        // Each child's value is the live timestamp in milliseconds; a null value
                        // is read as 0L.
                        val liveTime = matchChild.getValue(Long::class.java) ?: 0L

                        if (liveTime == 0L) {
                            // L'utente non ha il match attivo
                            MainController.setMatchActive(matchId, false)
                        } else {
                            val timeNow = System.currentTimeMillis()
                            val difference = timeNow - liveTime

                            // 3 * 60 * 60 * 1000 = 10,800,000 ms. Example: a liveTime two hours
                            // old gives a difference of 7,200,000, so the match stays active. One
                            // four hours old gives 14,400,000, so the match is marked inactive and
                            // its live time is reset to 0 for every user it is shared with.
                            if (difference > 3 * 60 * 60 * 1000) {
                                // Partita inattiva da più di 3 ore
                                MainController.setMatchActive(matchId, false)
                                setMatchLive(matchId, 0L)
                            } else {
                                // Partita attiva o modificata recentemente
                                MainController.setMatchActive(matchId, true)
                                // Active matches also get a persistent listener with no callback,
                                // which keeps MainController.allMatches updated as the match
                                // changes.
                                matchListeners[matchId] = startSingleMatchListener(matchId, null)
                            }
                        }

                        // Every id is fetched once, active or not, so each child decrements the
                        // shared counter exactly once.
                        CoroutineScope(Dispatchers.IO).launch {
                            getSingleMatch(matchId, MatchLoadCallback(remaining, matches))
                        }
                    }
                }
            }
        }
    }
    private class SingleMatchListener(
        private val matchId: String,
        private val callback: MatchCallback
    ) : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            ErrorLogger.logError(
                ErrorMessageBuilder.newErrorBuilder(error, "error",
                        "getSingleMatch error: message = ")
                    .append(error.getMessage())
                    .append(
                        ", details = "
                    ).append(error.getDetails())
                    .append(", code = "
                    ),
                error.code,
                "FirebaseMatchController.getSingleMatch"
            )
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Drops players whose team does not match: players1 is checked through
            // TeamMatchUtils.matchesTeam, and players2 by equality with team2.idSquadra.
            val match = dataSnapshot.getValue<Match>(Match::class.java)

            if (match != null) {
                val player1Before = match.players1.size
                val player2Before = match.players2.size

                val filteredPlayers1 = ArrayList<MatchPlayers>()
                for (p in match.players1) {
                    if (TeamMatchUtils.matchesTeam(match, p.teamGiocatore)) {
                        filteredPlayers1.add(p)
                    }
                }
                match.players1 = ArrayList<MatchPlayers>(filteredPlayers1)

                val filteredPlayers2 = ArrayList<MatchPlayers>()
                for (p in match.players2) {
                    if (p.teamGiocatore == match.team2.idSquadra) {
                        filteredPlayers2.add(p)
                    }
                }
                match.players2 = ArrayList<MatchPlayers>(filteredPlayers2)

                // Only a change in list size triggers a write-back. Example: players2 holds 12
                // entries, 2 of which carry another team id, so 10 remain and the cleaned match is
                // saved to matches/<idMatch>.
                val changed = match.players1.size != player1Before
                        || match.players2.size != player2Before

                if (changed) {
                    val updateRef = database.child("matches").child(match.idMatch)
                    updateRef.setValue(match)
                }
            }

            // The callback gets the filtered match, or null if the node was missing, on the main
            // dispatcher; MatchLoadCallback relies on this for its counter.
            CoroutineScope(Dispatchers.Main).launch {
                callback.onMatch(match)
            }

            // A missing match is removed from the current user's matchList, so later loads no
            // longer ask for it.
            if (match == null) {
                val sp = context()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                database.child("matchList").child(sp.getString("userid", "") ?: "").child(matchId).removeValue()
            }
        }
    }

    private class SetMatchLiveListener(
        private val matchId: String,
        private val liveTime: Long
    ) : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            ErrorLogger.logError(
                ErrorMessageBuilder.newErrorBuilder(error, "error",
                        "setMatchLive error: message = ")
                    .append(error.getMessage())
                    .append(
                        ", details = "
                    ).append(error.getDetails())
                    .append(", code = "
                    ),
                error.code,
                "FirebaseMatchController.setMatchLive"
            )
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Writes liveTime into matchList/<user>/<matchId> for each user listed under
            // sharedWith; null values are skipped, and write results go to
            // ErrorLogCallback.setMatchLiveLogger.
            for (child in dataSnapshot.getChildren()) {
                val userId = child.getValue(String::class.java)
                if (userId != null) {
                    // Rimuove il primo carattere del valore letto
                    val cleanUserId = userId.substring(1)

                    database.child("matchList").child(cleanUserId).child(matchId)
                        .setValue(liveTime, ErrorLogCallback.setMatchLiveLogger)
                }
            }
        }
    }
    /**
     * Receives the root reference as database, which shadows the object's field of the same name.
     */
    private class MatchChangeListener(
        private val callback: MatchCallback?,
        private val database: DatabaseReference
    ) : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            ErrorLogger.logError(
                ErrorMessageBuilder.newErrorBuilder(error, "error",
                        "startSingleMatchListener error: message = ")
                    .append(error.getMessage())
                    .append(
                        ", details = "
                    )
                    .append(error.getDetails())
                    .append(
                        ", code = "
                    ),
                error.code,
                "FirebaseMatchController.startSingleMatchListener"
            )
            // Passes null to tell the callback that the listener has stopped.
            if (callback != null) callback.onMatch(null)
        }

        /**
         * Unlike SingleMatchListener, this calls callback directly on the listener's thread
         * instead of posting to Dispatchers.Main, and it runs on every change until removed.
         */
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val matchId = dataSnapshot.key

            if (matchId != null) {
                val match = dataSnapshot.getValue<Match>(Match::class.java)

                if (match != null) {
                    // Inserimento o aggiornamento della partita nella lista locale
                    var index = -1
                    // A linear search by idMatch replaces an existing entry in place, keeping its
                    // position, or appends the match when no entry has that id.
                    for (i in MainController.allMatches.indices) {
                        if (MainController.allMatches.get(i).idMatch == match.idMatch) {
                            index = i
                            break
                        }
                    }
                    if (index == -1) {
                        MainController.allMatches.add(match)
                    } else {
                        MainController.allMatches.set(index, match)
                    }
                    if (callback != null) callback.onMatch(match)
                } else {
                    // A deleted match node is dropped from the current user's matchList and
                    // reported to the callback as null.
                    val sp = context()
                        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    database.child("matchList").child(sp.getString("userid", "") ?: "").child(matchId).removeValue()
                    if (callback != null) callback.onMatch(null)
                }
            }
        }
    }
}

/*
 * Keeps the match set in step with the signed-in user's node under matchList in the Firebase
 * database. startMatchListListener attaches a MatchChildListener there and stores it in the
 * controller's pendingMatchList field. Each child key is a match id and its value a timestamp. The
 * listener marks matches active or inactive, starts or stops per-match listeners kept in the
 * shared matchListeners map, and loads matches not yet held. It reports each event through
 * pendingCallback with 1 for added, 0 for changed and -1 for removed.
 */
package app.firebase

import android.content.Context
import com.drabevik.nsvolleyscoutpro.myApp.App.context
import com.drabevik.nsvolleyscoutpro.myApp.App.PREFS_NAME
import utils.CoroutineUtils
import callbacks.MatchCallback
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.drabevik.nsvolleyscoutpro.myModels.Match
import app.firebase.FirebaseMatchController.database
import app.firebase.FirebaseMatchController.loadSingleMatch
import app.firebase.FirebaseMatchController.matchListeners
import app.firebase.FirebaseMatchController.pendingCallback
import app.firebase.FirebaseMatchController.pendingMatchList
import app.firebase.FirebaseMatchController.startSingleMatchListener
import app.firebase.FirebaseMatchController.stopSingleMatchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MatchListStarter {
    /**
     * Each call attaches a new listener and overwrites pendingMatchList with it.
     */
    fun startMatchListListener() {
        val childEventListener = MatchChildListener()
        val context: Context = context()
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val userid = sharedPref.getString("userid", "") ?: ""
        val matchListRef = database.child("matchList").child(userid)
        matchListRef.addChildEventListener(childEventListener)
        pendingMatchList = childEventListener
    }

    class MatchChildListener : ChildEventListener {
        override fun onCancelled(error: DatabaseError) {
            val location = "FirebaseMatchController.startMatchListListener"
            val code = error.code
            var message = "startMatchListListener error: "
            message += "message = " + error.message + ", details = " + error.details + ", code = " + code
            // Only logs; no match state or listener is changed.
            CoroutineUtils.logError(message, location)
        }

        override fun onChildAdded(snapshot: DataSnapshot, previousChildKey: String?) {
            val matchId = snapshot.key ?: return
            val value = snapshot.value ?: return
            // A null result falls back to 0L, which the branch below treats as inactive.
            var timestamp = snapshot.getValue(Long::class.java) ?: 0L

            if (timestamp == 0L) {
                MatchController.setMatchActive(matchId, false)
            } else {
                // 3 hours in milliseconds = 3 * 60 * 60 * 1000
                val THREE_HOURS_MS = 3 * 60 * 60 * 1000
                val currentTimeInMillis = System.currentTimeMillis()
                // Example: a timestamp two hours old gives 7,200,000 ms, under the 10,800,000
                // limit, so the match is active; a future timestamp gives a negative difference
                // and is also active.
                val timeDifference = currentTimeInMillis - timestamp

                if (timeDifference > THREE_HOURS_MS) {
                    // More than 3 hours old - mark as inactive
                    MatchController.setMatchActive(matchId, false)
                    FirebaseMatchController.setMatchLive(matchId, 0L)
                } else {
                    MatchController.setMatchActive(matchId, true)
                    // Keeping the listener in matchListeners lets onChildChanged and
                    // MatchLoadCallback tell whether the match is watched.
                    val listener = startSingleMatchListener(matchId, null)
                    matchListeners[matchId] = listener
                }
            }
            // Runs for every added child, active or not; the load runs on a new IO scope and
            // finishes in MatchLoadCallback.
            if (MatchController.getMatchById(matchId) == null) {
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    loadSingleMatch(matchId, MatchLoadCallback(matchId))
                }
            }
            // Fires before the load above completes; MatchLoadCallback fires 1 again once the
            // match is added.
            pendingCallback?.onPendingChanged(matchId, 1)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildKey: String?) {
            val matchId = snapshot.key ?: return
            val value = snapshot.value ?: return

            // A change to a non-zero value for a match without a listener starts one; a value of 0
            // marks the match inactive and stops its listener.
            if (matchListeners[matchId] == null && value != 0L) {
                MatchController.setMatchActive(matchId,true)
                matchListeners[matchId] = startSingleMatchListener(matchId, null)
            } else if (value == 0L){
                MatchController.setMatchActive(matchId, false)
                stopSingleMatchListener(matchId)
            }
            // Reported even when nothing changed because a listener already exists and the value
            // is non-zero.
            pendingCallback?.onPendingChanged(matchId, 0)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            val matchId = snapshot.key ?: return
            // Stopped before the lookup, so the listener ends even if the match was never loaded.
            stopSingleMatchListener(matchId)
            if (MatchController.getMatchById(matchId) != null){
                MatchController.setMatchActive(matchId, false)
                // Only the first entry with this id is removed.
                val index = MatchController.allMatches.indexOfFirst {it.idMatch == matchId}
                if (index != -1) {
                    MatchController.allMatches.removeAt(index)
                }
            }

            pendingCallback?.onPendingChanged(matchId, -1)
        }
        /**
         * Child order is not used.
         */
        override fun onChildMoved(snapshot: DataSnapshot, previousChildKey: String?) {}

        private class MatchLoadCallback(private val matchId: String) : MatchCallback {
            override fun onMatch(match: Match?) {
                if (match != null) {
                    // Active state reflects the map when the load finishes, not when it started.
                    MatchController.setMatchActive(matchId, matchListeners[matchId] != null)
                    if (MatchController.allMatches.none { it.idMatch == matchId }) {
                        MatchController.allMatches.add(match)
                    }
                    // Posted to the main dispatcher whatever thread onMatch runs on.
                    CoroutineScope(Dispatchers.Main).launch {
                        pendingCallback?.onPendingChanged(matchId, 1)
                    }
                }
            }
        }
    }
}

/*
 * Keeps a player list for the signed-in user in step with their node under players in the Firebase
 * database. getPlayerList attaches a PlayerListListener that owns one list. On each data change
 * the listener rebuilds that list from the snapshot, hands it to the FirebasePlayerController
 * callback and passes a copy to PlayerListCheck. Failures are only logged.
 */
package app.firebase

import android.content.Context
import com.drabevik.nsvolleyscoutpro.myApp.App.context
import com.drabevik.nsvolleyscoutpro.myApp.App.PREFS_NAME
import utils.CoroutineUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.drabevik.nsvolleyscoutpro.myModels.Player
import app.firebase.FirebasePlayerController.callback
import app.firebase.FirebasePlayerController.database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PlayerListFetcher {
    /**
     * Each call attaches a separate listener with its own list; it fires once with current data
     * and again after every change.
     */
    fun getPlayerList() {
        val list = arrayListOf<Player>()
        // The same list instance is reused by every onDataChange call; each change rebuilds it
        // from the snapshot.
        val valueEventListener = PlayerListListener(list)
        val listRef  = database.child("players")
        val context: Context = context()
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val userid = sharedPref.getString("userid", "") ?: ""
        listRef.child(userid).addValueEventListener(valueEventListener)
    }

    class PlayerListListener(private val list: ArrayList<Player>) : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            val location = "FirebasePlayerController.getPlayerList"
            val code = error.code
            var message = "getPlayerList error: "
            message += "message = " + error.message + ", details = " + error.details + ", code = " + code
            CoroutineUtils.logError(message, location)
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            // Parsing runs at once on the main thread, where the changes arrive in order and the
            // list is read, so the list is always the latest snapshot's.
            val scope = CoroutineScope(Dispatchers.Main.immediate)
            scope.launch {
                withContext(Dispatchers.Main.immediate) {
                    list.clear()
                    for (postSnapshot in snapshot.children) {
                        // Children with a null value are logged and skipped, not parsed.
                        if (postSnapshot.value != null) {
                            val player = postSnapshot.getValue(Player::class.java)
                            // Duplicates by idGiocatore keep the first occurrence: two children
                            // both with id 7 leave only the first one's player.
                            if (player != null && list.none { it.idGiocatore == player.idGiocatore }) {
                                list.add(player)
                            }
                        } else {
                            val location = "FirebasePlayerController.getSinglePlayer"
                            val message = "getSinglePlayer error = postSnapshot.value is NULL"
                            CoroutineUtils.logError(message, location)
                        }
                    }
                    // The callback receives the list object; PlayerListCheck reads a copy of it
                    // on the IO dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        // Dispatched on Main rather than Main.immediate, so the callback runs only
                        // after this block suspends at the IO switch or ends.
                        callback?.setPlayerList(list)
                    }
                    // Copying before the switch keeps PlayerListCheck's input unchanged when a
                    // later change clears and refills list.
                    val listCopy = ArrayList(list)
                    withContext(Dispatchers.IO) {
                        PlayerListCheck(listCopy)
                    }
                }
            }
        }
    }
}

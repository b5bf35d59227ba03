/*
 * Creates a new match from MainController's two active teams and then opens the scouting screen.
 * run builds a MatchTeam for each side and fills a roster for it. A team whose id is the
 * placeholder id gets seven generated players; any other team has its roster loaded by
 * MainController.fillRoster. createMatch receives MatchReadyCallback, and the rest of the flow
 * continues there. When the stored token count is between 1 and 10, the callback first writes the
 * reduced count to the database and then to local preferences through TokenSaveCallback, and only
 * after that launches StartScreen2Coroutine on the main thread.
 */
package app.scout

import android.content.Context
import android.content.SharedPreferences
import app.firebase.ArtificialIntelligence
import app.firebase.MainController
import app.firebase.MatchFormatter
import app.firebase.TokenUpdateListener
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers
import com.drabevik.nsvolleyscoutpro.myModels.MatchTeam
import com.drabevik.nsvolleyscoutpro.myModels.getAnnoStagione
import com.drabevik.nsvolleyscoutpro.myModels.getCategoriaSquadra
import com.drabevik.nsvolleyscoutpro.myModels.getNomeSquadra
import prefs.PrefsHelper2
import g4.TokenStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.database.FirebaseDatabase

object NewMatchTask {
    suspend fun run(fromScratch: Boolean, fragment: ScoutFragment) {
        val myTeam1 = MainController.getTeam1()
        val myTeam2 = MainController.getTeam2()
        val matchKey = MainController.dateMillis
        val fragmentRef = fragment
        val cb = MatchReadyCallback(fragmentRef, fromScratch)
        // The player map is emptied first, so the placeholder players added below are not mixed
        // with players registered by an earlier call.
        ArtificialIntelligence.setPlayersById(HashMap())

        val matchTeam1 = MatchTeam(
            myTeam1.idSquadra, myTeam1.getNomeSquadra(),
            myTeam1.getCategoriaSquadra(), myTeam1.getAnnoStagione()
        )
        val matchTeam2 = MatchTeam(
            myTeam2.idSquadra, myTeam2.getNomeSquadra(),
            myTeam2.getCategoriaSquadra(), myTeam2.getAnnoStagione()
        )

        val roster1 = ArrayList<MatchPlayers>()
        // Squadra segnaposto: i giocatori vengono generati, altrimenti si carica la rosa
        if (myTeam1.idSquadra == "team1") {
            for (i in 0..6) {
                // The loop makes seven players, with i from 0 to 6 and a third argument from 11 to
                // 17. Team 2 uses 21 to 27, so the two ranges never overlap.
                val p = MatchFormatter.placeholderPlayer("team1", i, i + 11)
                roster1.add(p)
                ArtificialIntelligence.addPlayer(p)
            }
        } else {
            MainController.fillRoster(myTeam1.idSquadra, roster1)
        }

        val roster2 = ArrayList<MatchPlayers>()
        if (myTeam2.idSquadra == "team2") {
            for (i in 0..6) {
                val p = MatchFormatter.placeholderPlayer("team2", i, i + 21)
                roster2.add(p)
                ArtificialIntelligence.addPlayer(p)
            }
        } else {
            MainController.fillRoster(myTeam2.idSquadra, roster2)
        }

        // createMatch receives both rosters, and the match reaches MatchReadyCallback.onMatch
        // instead of being returned here.
        MainController.createMatch(fromScratch, matchKey, matchTeam1, matchTeam2, roster1, roster2, cb)
    }

    /**
     * Runs once the match has been created and decides whether a token is used up before the
     * scouting screen starts.
     */
    class MatchReadyCallback(val callerReference: ScoutFragment, val FromScratchBool: Boolean) :
        callbacks.MatchCallback {
        override fun onMatch(m: Match?) {
            val caller = callerReference
            if (caller.binding == null) return // Se la vista non c'è più, usciamo.

            val prefs: SharedPreferences = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
            val tokens: Long = prefs.getLong("tokens", 0L)
            // A token is used only when the count is between 1 and 10. For example, 5 becomes 4. A
            // count of 0, an absent key or a count of 11 or more takes the else branch, and the
            // count is left unchanged.
            if (tokens >= 1L && tokens <= 10L) {
                val newTokenValue: Long = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getLong("tokens", 0L) - 1L
                val callback = TokenSaveCallback(caller, FromScratchBool)
                val db = FirebaseDatabase.getInstance().getReference()
                val usersRef = db.child("users")
                val ref2userToken = TokenStore.getTokenRef(PrefsHelper2.getString("myPrefs", Context.MODE_PRIVATE, "context().getSharedPreferences(PREFS_NAME, 0)", "usermail", "")?:"", usersRef, "userToken")
                val listener = TokenUpdateListener(callback, newTokenValue, db)
                // The database write goes first. The listener is given TokenSaveCallback and the
                // new value, so the local count and the screen start depend on this write.
                ref2userToken.setValue(newTokenValue, listener)
            } else {
                // The screen is started directly, with no token change.
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) { StartScreen2Coroutine(caller, FromScratchBool, null).invokeSuspend(Unit) }
                }
            }
        }
    }

    /**
     * Stores the returned count locally and then starts the screen. A null result does neither.
     */
    class TokenSaveCallback(val caller: ScoutFragment, val FromScratchBool: Boolean) : cb.LongCallback {
        override fun onResult(l: Long?) {
            if (l != null) {
                val editor: SharedPreferences.Editor = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                // commit writes synchronously, so the new count is saved before the screen
                // coroutine is launched.
                editor.putLong("tokens", l).commit()
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) { StartScreen2Coroutine(caller, FromScratchBool, null).invokeSuspend(Unit) }
                }
            }
        }
    }
}

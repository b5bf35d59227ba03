package app.firebase

import com.drabevik.nsvolleyscoutpro.myModels.Match
import com.drabevik.nsvolleyscoutpro.myModels.Player
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myModels.Team
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

// TeamListCheck, PlayerListCheck, SettingScoutCoroutine and MatchPointProcessor are the compiled
// bodies of suspend calls; the Kotlin callers run them as plain calls, which run the body at once.

fun TeamListCheck(teamList: ArrayList<Team>): Any? = TeamListCheck(teamList, null).invoke(null, null)

/**
 * Like its neighbours, this passes null for the continuation and for both invoke arguments, and
 * returns the body's result unchecked.
 */
fun PlayerListCheck(players: ArrayList<Player>): Any? = PlayerListCheck(players, null).invoke(null, null)

fun SettingScoutCoroutine(snapshot: DataSnapshot, database: DatabaseReference): Any? =
    SettingScoutCoroutine(snapshot, database, null).invoke(null, null)

/**
 * completion is handed to the body, so when it runs is up to the body.
 */
fun MatchPointProcessor(match: Match, points: ArrayList<Point>, timestamp: Long, completion: () -> Unit): Any? =
    MatchPointProcessor(match, points, timestamp, completion, null).invoke(null, null)

/*
 * Builds per-player rotation stats for both teams and attaches sorted StatsAdapters to the two
 * lists. Binding is checked again after loading, so a destroyed view gets no adapters, yet ready
 * is still set and the listener still receives -2.
 */
package app.scout

import app.firebase.MainController
import app.scout.adapters.StatsAdapter
import com.drabevik.nsvolleyscoutpro.myModels.MatchPlayers

suspend fun ScreenGeneralStats.loadPlayersSuspend() {
    if (binding == null) return
    rotationStats = HashMap()
    val viewPlayers = ArrayList<MatchPlayers>()
    viewPlayers.addAll(players1)
    viewPlayers.addAll(players2)
    for (player in viewPlayers) {
        // A player with no stored data gets 6 rows of 7 zeros, so every player id has an entry.
        val circles =
            MainController.getCompleteCircleData(player.idGiocatore) ?: Array(
                6,
                { IntArray(7) })
        rotationStats[player.idGiocatore] = circles
    }
    // The view may have been destroyed while the data was loading
    if (binding != null) {
        players1.sort()
        adapter1 = StatsAdapter(
            players1, rotationStats,
            Team1ItemSelectListener(this)
        )
        binding!!.recycleStatsT1.adapter = adapter1
        players2.sort()
        adapter2 = StatsAdapter(
            players2, rotationStats,
            Team2ItemSelectListener(this)
        )
        binding!!.recycleStatsT2.adapter = adapter2
    }

    headersUpdated = false
    ready=true


    listener?.onResult(-2)
}

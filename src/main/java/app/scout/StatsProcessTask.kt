/*
 * Fills the general stats screen with rotation data for both teams of the active match, one
 * rotation position per loop pass from 1 to 6. Each pass reads both teams' matrices off the main
 * thread and writes them to the screen on Dispatchers.Main. After the sixth pass, StatsUpdateTask
 * reloads the players.
 */
package app.scout

import app.firebase.MainController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object StatsProcessTask {
    suspend fun run(screen: ScreenGeneralStats) {
        for (position in 1..6) {
            val team1Id = MainController.activeMatch.team1.idSquadra
            // When no data exists, a 6×7 matrix of zeros is used, so the screen still receives
            // data of the expected shape.
            val team1Matrix = MainController.getCompleteCircleData(team1Id)
                ?: Array(6) { IntArray(7) { 0 } }
            val team2Id = MainController.activeMatch.team2.idSquadra
            val team2Matrix = MainController.getCompleteCircleData(team2Id)
                ?: Array(6) { IntArray(7) { 0 } }
            withContext(Dispatchers.Main) {
                // position - 1 turns rotations 1 to 6 into indices 0 to 5.
                WriteStatsCoroutine(screen, team1Matrix, position - 1, team2Matrix, null).invokeSuspend(Unit)
            }
            // After the last rotation, refresh the remaining stats
            if (position == 6) {
                // This is a separate launch, so run returns without waiting for the players to
                // load.
                CoroutineScope(Dispatchers.Main).launch {
                    StatsUpdateTask.run(screen)
                }
            }
        }
    }

    object StatsUpdateTask {
        suspend fun run(screen: ScreenGeneralStats) {
            withContext(Dispatchers.Main) { screen.loadPlayersSuspend() }
        }
    }
}

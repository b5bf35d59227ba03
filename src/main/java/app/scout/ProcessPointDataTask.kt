/*
 * Loads circle data for a point's team and player into the screen's rotationStats, then launches
 * CompleteSinglePointDataTask for that point on the Main dispatcher. Returns null, loading
 * nothing, when the screen has no binding.
 */
package app.scout

import app.firebase.MainController
import com.drabevik.nsvolleyscoutpro.myModels.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProcessPointDataTask(private val screen: ScreenGeneralStats, private val inputPoint: Point) {
    suspend fun invoke(): Job? {
        if (screen.binding == null) {
            return null
        }
        var point = inputPoint
        var statsMap = screen.rotationStats
        var teamKey = point.player.teamGiocatore
        // Missing data falls back to an empty 6x7 grid
        var grid = MainController.getCompleteCircleData(teamKey) ?:
        Array(6) { IntArray(7) { 0 } }
        statsMap.put(teamKey, grid)
        // The player id serves as a second key in the same map, so team and player grids are
        // stored side by side.
        var key = point.player.idGiocatore
        var grid2 = MainController.getCompleteCircleData(key) ?:
        Array(6) { IntArray(7) { 0 } }
        statsMap.put(key, grid2)
        // Returning the Job lets the caller join or cancel the follow-up work.
        return CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Main) {
                CompleteSinglePointDataTask(screen, point, null).invokeSuspend(Unit)
            }
        }
    }
}
